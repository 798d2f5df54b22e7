// Stand-in for Minecraft 1.21.1's net.minecraft.client.world.ClientWorld (intermediary class_638): only the members this mod calls.
package net.minecraft;

public class class_638 extends class_1937 {
    /** A client-side level; it holds what the server tells it. */
    public class_638(final class_5321<class_1937> key) {
        super(key, true);
    }

    /** The stand-in client has no chunk manager. */
    public class_631 method_2935() { return null; }

    public void method_38536(java.lang.Runnable arg0) { }
    public void method_43207(double arg0, double arg1, double arg2, class_3414 arg3, class_3419 arg4, float arg5, float arg6, boolean arg7, long arg8) { }
}
