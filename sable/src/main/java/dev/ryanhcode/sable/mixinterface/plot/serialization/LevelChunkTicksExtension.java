package dev.ryanhcode.sable.mixinterface.plot.serialization;

import net.minecraft.class_6755;

/**
 * Copies the saved scheduled ticks of another chunk tick container
 */
public interface LevelChunkTicksExtension<T> {

    void sable$copy(class_6755<T> ticks);
}
