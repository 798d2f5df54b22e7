package dev.ryanhcode.sable.config;

import dev.ryanhcode.sable.SableClientConfig;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

/**
 * The sub-level settings, reached from the options screen: a button for each client config value, showing
 * it and stepping it on a click
 */
public class SubLevelSettingsScreen extends class_437 {

    public static final class_2561 TITLE = class_2561.method_43471("sable.options.title");

    /**
     * How much a click raises the zoom sensitivity; past its highest it starts again at one step
     */
    private static final double ZOOM_SENSITIVITY_STEP = 0.25;
    private static final double ZOOM_SENSITIVITY_MAX = 4.0;

    private final class_437 parent;

    /**
     * @param options the game's options, as the vanilla option screens take them
     */
    public SubLevelSettingsScreen(final class_437 parent, final class_315 options, final class_2561 title) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        final int x = this.field_22789 / 2 - 100;
        final int y = this.field_22790 / 6;

        this.method_37063(class_4185.method_46430(zoomSensitivityText(), button -> {
            final double next = SableClientConfig.ZOOM_SENSITIVITY.get() + ZOOM_SENSITIVITY_STEP;
            SableClientConfig.ZOOM_SENSITIVITY.set(next > ZOOM_SENSITIVITY_MAX ? ZOOM_SENSITIVITY_STEP : next);
            SableClientConfig.ZOOM_SENSITIVITY.save();
            button.method_25355(zoomSensitivityText());
        }).method_46433(x, y).method_46437(200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.method_25419())
                .method_46433(x, y + 144).method_46437(200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    private static class_2561 zoomSensitivityText() {
        return class_2561.method_43469("sable.options.zoom_sensitivity", String.format(Locale.ROOT, "%.2f", SableClientConfig.ZOOM_SENSITIVITY.get()));
    }
}
