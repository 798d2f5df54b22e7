/*
 * Collision context for one entity whose queries read that entity directly. The superclass is
 * handed fixed constants and an always-false fluid test, and each overridden method consults the
 * stored entity instead.
 */
package dev.ryanhcode.sable.mixinhelpers.entity.entity_collision;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_3610;
import net.minecraft.class_3727;

public class TheFasterEntityCollisionContext extends class_3727 {
    private final class_1297 entity;

    public TheFasterEntityCollisionContext(final class_1297 entity) {
        super(false, 0.0, class_1799.field_8037, fluidState -> false, entity);
        this.entity = entity;
    }

    @Override
    public boolean method_17785(class_1792 item) {
        // False for any entity that is not a living entity. The fluid check below follows the same
        // rule.
        return this.entity instanceof class_1309 livingEntity && livingEntity.method_6047().method_31574(item);
    }

    @Override
    public boolean method_27866(class_3610 aboveState, class_3610 fluidState) {
        // Needs a living entity, the first check on fluidState to pass, and the fluid types of
        // aboveState and fluidState to differ.
        return this.entity instanceof class_1309 livingEntity && (livingEntity.method_26319(fluidState) && !aboveState.method_15772().method_15780(fluidState.method_15772()));
    }

    @Override
    public boolean method_16193() {
        return this.entity.method_21752();
    }

    @Override
    public boolean method_16192(class_265 voxelShape, class_2338 blockPos, boolean bl) {
        // Compares the entity's y with the block's y plus the shape's top on the Y axis, less
        // 1e-5. For a full block at y=64 the bound is 64.99999, so an entity at 65.0 gives true.
        return this.entity.method_23318() > blockPos.method_10264() + voxelShape.method_1105(class_2350.class_2351.field_11052) - 1.0E-5F;
    }
}
