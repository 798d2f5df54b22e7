/*
 * Runs at the head of method_31837, before the original logic, for the given chunk key. It walks
 * every entity in each section of that chunk. For each entity whose method_31476 position is in
 * the bounds of its level's sub-level container, and which passes the checks, it calls
 * method_29239 on the first entry of method_5685.
 */
package dev.ryanhcode.sable.mixin.entity.entity_unloading;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_5568;
import net.minecraft.class_5572;
import net.minecraft.class_5573;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5579.class)
public class PersistentEntitySectionManagerMixin {

    @Shadow
    @Final
    public class_5573<class_5568> field_27265;

    @Inject(method = "method_31837", at = @At("HEAD"))
    private void processChunkUnload(final long chunkKey, final CallbackInfoReturnable<Boolean> cir) {
        // Before the chunk unloads, vehicles located in plots have their first passenger handled

        final List<class_5572<class_5568>> sections = this.field_27265.method_31782(chunkKey).toList();
        // Both streams are collected into lists before looping, so the loops run over a fixed
        // snapshot even if method_29239 changes the section contents.
        for (final class_5572<class_5568> section : sections) {
            final List<class_5568> entities = section.method_31766().toList();
            for (final class_5568 entityAccess : entities) {
                // Every class_5568 here is cast to class_1297; an element of another type would
                // throw ClassCastException.
                final class_1297 entity = (class_1297) entityAccess;
                final boolean inPlot = SubLevelContainer.getContainer(entity.method_37908()).inBounds(entity.method_31476());
                // Every condition must hold: the entity is inside the plot bounds, method_35049 is
                // null or its method_31487 is true, and both method_5782 and method_5817 return
                // true.
                if (inPlot && (entity.method_35049() == null || entity.method_35049().method_31487()) && entity.method_5782() && entity.method_5817()) {
                    entity.method_5685().getFirst().method_29239();
                }
            }
        }
    }
}
