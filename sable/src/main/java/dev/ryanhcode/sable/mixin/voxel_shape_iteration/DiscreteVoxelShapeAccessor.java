/*
 * Exposes three int fields of class_251 through getters, named for its X, Y and Z sizes, for the
 * voxel shape iteration code.
 */
package dev.ryanhcode.sable.mixin.voxel_shape_iteration;

import net.minecraft.class_251;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_251.class)
public interface DiscreteVoxelShapeAccessor {

    @Accessor("field_1374")
    int getXSize();

    @Accessor("field_1373")
    int getYSize();

    @Accessor("field_1372")
    int getZSize();

}
