package dev.ryanhcode.sable.fabric;

import dev.ryanhcode.sable.platform.SablePlatform;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/**
 * The Fabric form of the loader checks
 */
public class FabricSablePlatform implements SablePlatform {

    /**
     * Fabric has no ladder hook of its own: the climbable tag decides
     */
    @Override
    public boolean isBlockstateLadder(final class_2680 state, final class_1937 level, final class_2338 pos, final class_1309 entity) {
        return state.method_26164(class_3481.field_22414);
    }
}
