package dev.ryanhcode.sable.platform;

import dev.ryanhcode.sable.fabric.FabricSablePlatform;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * What differs between mod loaders
 */
public interface SablePlatform {

    SablePlatform INSTANCE = new FabricSablePlatform();

    /**
     * Whether the loader lets the entity climb the block as a ladder
     */
    boolean isBlockstateLadder(class_2680 state, class_1937 level, class_2338 pos, class_1309 entity);
}
