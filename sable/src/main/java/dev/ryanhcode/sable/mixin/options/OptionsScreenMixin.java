/*
 * Wraps the widget returned by method_47628 on class_429 so a button opening
 * SubLevelSettingsScreen can be added after it. The button exists only when field_22787 has a
 * non-null field_1687 and method_1496 returns true. Otherwise the original widget is returned
 * untouched. The click handler passes this screen and the shadowed field_2502 into the new
 * settings screen.
 */
package dev.ryanhcode.sable.mixin.options;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.ryanhcode.sable.config.SubLevelSettingsScreen;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_8021;
import net.minecraft.class_8667;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_429.class)
public abstract class OptionsScreenMixin extends class_437 {

    /**
     * Read inside the click lambda, so the settings screen receives the value this field holds at
     * click time, not when the layout was built.
     */
    @Shadow
    @Final
    private class_315 field_2502;

    protected OptionsScreenMixin(final class_2561 component) {
        super(component);
    }

    // In singleplayer worlds, places a sub-level settings button below the original layout
    @ModifyReturnValue(method = "method_47628", at = @At("RETURN"))
    public class_8021 sable$createSableButton(final class_8021 original) {
        // If either check fails, the caller gets exactly the widget it would have had without this
        // mixin.
        if (this.field_22787.field_1687 != null && this.field_22787.method_1496()) {
            final class_8667 layout = class_8667.method_52741();

            final class_4185 sableButton = class_4185.method_46430(SubLevelSettingsScreen.TITLE,
                            (event) -> this.field_22787.method_1507(new SubLevelSettingsScreen(this, this.field_2502, SubLevelSettingsScreen.TITLE))
                    )
                    .method_46433(0, 30)
                    .method_46437(150, 20)
                    .method_46431();

            // The returned wrapper replaces the original widget, so whatever positions the
            // original now positions the whole group. The 5-unit gap separates the two entries.
            layout.method_52736(original);
            layout.method_52735(5);
            layout.method_52736(sableButton);
            return layout;
        }
        return original;
    }
}
