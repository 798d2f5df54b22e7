/*
 * Adds dirty listeners to a render section and replaces its squared camera distance. At the head
 * of method_3654, if listening is on, field_4464 is false and listeners exist, each listener is
 * queued for notification with this section on the render thread. Listeners are registered through
 * the extension method, and the set is created on first use. The distance is measured from the
 * camera to the section box's minimum corner plus 8 on each axis, via
 * distanceSquaredWithSubLevels.
 */
package dev.ryanhcode.sable.mixin.sublevel_render;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.mixinterface.sublevel_render.vanilla.RenderSectionExtension;

import foundry.veil.api.client.render.VeilRenderSystem;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.Set;

import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_846.class_851.class)
public class RenderSectionMixin implements RenderSectionExtension {

    @Shadow
    private class_238 field_4458;
    @Shadow
    private boolean field_4464;

    @Unique
    private Set<DirtyListener> sable$listeners;

    @Unique
    private boolean sable$listening = true;

    @Inject(method = "method_3654", at = @At("HEAD"))
    public void setDirty(final boolean playerChanged, final CallbackInfo ci) {
        // field_4464 is read at HEAD, before the original body can change it. A null set means no
        // listener was ever added.
        if (this.sable$listening && !this.field_4464 && this.sable$listeners != null) {
            // Notification is deferred to the render thread executor, not run inside this call,
            // and it iterates the set as it stands when the task runs.
            VeilRenderSystem.renderThreadExecutor().execute(() -> {
                for (final DirtyListener listener : this.sable$listeners) {
                    listener.markDirty((class_846.class_851) (Object) this);
                }
            });
        }
    }

    @Overwrite
    public double method_3668() {
        final class_638 level = class_310.method_1551().field_1687;
        final class_4184 camera = class_310.method_1551().field_1773.method_19418();

        // For a box starting at (16, 64, -32), the measured point is (24, 72, -24).
        final double x = this.field_4458.field_1323 + 8.0;
        final double y = this.field_4458.field_1322 + 8.0;
        final double z = this.field_4458.field_1321 + 8.0;

        return Sable.HELPER.distanceSquaredWithSubLevels(level, camera.method_19326(), x, y, z);
    }

    @Override
    public void sable$addDirtyListener(final DirtyListener listener) {
        // The set is created lazily, so sections without listeners carry no set. ObjectArraySet
        // keeps each listener only once.
        if (this.sable$listeners == null) {
            this.sable$listeners = new ObjectArraySet<>();
        }

        this.sable$listeners.add(listener);
    }

    @Override
    public void sable$setListening(final boolean listening) {
        // Passing false suppresses notification in setDirty, but registered listeners stay in the
        // set.
        this.sable$listening = listening;
    }
}
