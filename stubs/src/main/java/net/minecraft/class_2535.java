// Stand-in for Minecraft 1.21.1's net.minecraft.network.ClientConnection (intermediary class_2535): only the members this mod calls.
package net.minecraft;

public class class_2535 {
    /** getAddress: the stand-in's connections are all in this JVM, so the other end is this machine. */
    public java.net.SocketAddress method_10755() { return new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0); }
    public void method_10743(class_2596 arg0) { }
}
