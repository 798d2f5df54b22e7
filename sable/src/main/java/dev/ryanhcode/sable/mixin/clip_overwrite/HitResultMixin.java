package dev.ryanhcode.sable.mixin.clip_overwrite;

import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_239.class)
public class HitResultMixin {

    @Shadow @Final protected class_243 field_1329;

    /**
     * @reason Route the squared distance through the entity so sub-level offsetting can apply.
     */
    @Overwrite
    public double method_24801(final class_1297 entity) {
        // Any change to method_5707 on the entity now also changes this hit distance.
        return entity.method_5707(this.field_1329);
    }

}
