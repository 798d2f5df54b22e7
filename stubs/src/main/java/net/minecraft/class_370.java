// Stand-in for Minecraft 1.21.1's net.minecraft.client.toast.SystemToast (intermediary class_370): only the members this mod calls.
package net.minecraft;

public class class_370 {

    public static class class_9037 {
    }
}
