/*
 * Wraps the entity getter returned by method_31592 on class_638 in a
 * SubLevelInclusiveLevelEntityGetter, which is built from this level and the original getter.
 */
package dev.ryanhcode.sable.mixin.entity.entity_aabb_lookup;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.ryanhcode.sable.util.SubLevelInclusiveLevelEntityGetter;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_5577;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_638.class)
public class ClientLevelMixin {

    @ModifyReturnValue(method = "method_31592", at = @At("RETURN"))
    private class_5577<class_1297> sable$postGetEntities(final class_5577<class_1297> original) {
        // The cast through Object is what lets the mixin instance be passed as a class_1937,
        // because the compiler only knows this object as ClientLevelMixin.
        return new SubLevelInclusiveLevelEntityGetter<>((class_1937) (Object) this, original);
    }
}
