// Stand-in for Minecraft 1.21.1's net.minecraft.util.Util (intermediary class_156): only the members this mod calls.
package net.minecraft;

public class class_156 {
    private static final java.util.concurrent.ExecutorService MAIN_WORKER_EXECUTOR = java.util.concurrent.Executors.newCachedThreadPool(task -> {
        final Thread thread = new Thread(task, "Worker-Main");
        thread.setDaemon(true);
        return thread;
    });

    /** getMainWorkerExecutor: a pool of daemon threads. */
    public static java.util.concurrent.ExecutorService method_18349() { return MAIN_WORKER_EXECUTOR; }
}
