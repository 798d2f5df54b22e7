/*
 * sable$copy makes this tick container reuse another container's saved pending ticks. It takes the
 * other's field_35528 list and records a class_6760 key in field_35529 for each entry.
 */
package dev.ryanhcode.sable.mixin.plot.serialization;

import dev.ryanhcode.sable.mixinterface.plot.serialization.LevelChunkTicksExtension;

import java.util.List;
import java.util.Set;

import net.minecraft.class_6755;
import net.minecraft.class_6759;
import net.minecraft.class_6760;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Copies the saved pending ticks from another tick container
 */
@Mixin(class_6755.class)
public class LevelChunkTicksMixin<T> implements LevelChunkTicksExtension<T> {

    @Shadow
    private @Nullable List<class_6759<T>> field_35528;

    @Shadow
    @Final
    private Set<class_6760<?>> field_35529;

    @Override
    public void sable$copy(final class_6755<T> ticks) {
        // The list reference is shared, not copied, so both containers see later changes to it; it
        // must be non-null for the loop below.
        this.field_35528 = ((LevelChunkTicksMixin) (Object) ticks).field_35528;
        for (final class_6759<T> savedTick : this.field_35528) {
            this.field_35529.add(class_6760.method_39410(savedTick.comp_248(), savedTick.comp_249()));
        }
    }
}
