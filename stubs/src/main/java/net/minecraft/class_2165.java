// Stand-in for Minecraft 1.21.1's class_2165 (intermediary class_2165): only the members this mod calls.
package net.minecraft;

public class class_2165 {
    public void method_43496(class_2561 arg0) { }
}
