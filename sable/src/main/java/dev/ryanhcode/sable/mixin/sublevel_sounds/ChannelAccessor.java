/*
 * Exposes the private int field_18893 of class_4224 through a generated getter.
 */
package dev.ryanhcode.sable.mixin.sublevel_sounds;

import net.minecraft.class_4224;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4224.class)
public interface ChannelAccessor {

    @Accessor("field_18893")
    int getSource();

}
