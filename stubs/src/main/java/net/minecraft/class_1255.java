// Stand-in for Minecraft 1.21.1's net.minecraft.util.thread.ThreadExecutor (intermediary class_1255): only the members this mod calls.
package net.minecraft;

public abstract class class_1255<R extends Runnable> {
}
