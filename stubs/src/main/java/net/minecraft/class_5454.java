// Stand-in for Minecraft 1.21.1's class_5454 (intermediary class_5454): only the members this mod calls.
package net.minecraft;

public class class_5454 {

    public static class class_9823 {
    }
}
