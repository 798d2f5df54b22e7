package dev.ryanhcode.sable.mixin.entity.entity_sublevel_collision;

import dev.ryanhcode.sable.mixinterface.EntityExtension;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Gives the vanilla collision of a motion, which the move's own call no longer is once sub-levels
 * are collided first.
 */
@Mixin(class_1297.class)
public abstract class EntityVanillaCollideMixin implements EntityExtension {

    @Shadow
    protected abstract class_243 method_17835(class_243 motion);

    @Override
    public class_243 sable$vanillaCollide(final class_243 motion) {
        return this.method_17835(motion);
    }
}
