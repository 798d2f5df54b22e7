// Stand-in for Veil's VeilRenderSystem: its render-thread executor runs each task at once.
package foundry.veil.api.client.render;

import java.util.concurrent.Executor;

public final class VeilRenderSystem {
    private static final Executor RENDER_THREAD_EXECUTOR = Runnable::run;

    private VeilRenderSystem() {
    }

    public static Executor renderThreadExecutor() {
        return RENDER_THREAD_EXECUTOR;
    }
}
