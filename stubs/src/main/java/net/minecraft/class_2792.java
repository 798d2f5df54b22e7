// Stand-in for Minecraft 1.21.1's class_2792 (intermediary class_2792): only the members this mod calls.
package net.minecraft;

public class class_2792 {
    public void method_12063(class_2828 arg0) { }
}
