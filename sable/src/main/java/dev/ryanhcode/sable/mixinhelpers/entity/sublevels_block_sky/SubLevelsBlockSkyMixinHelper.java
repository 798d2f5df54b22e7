package dev.ryanhcode.sable.mixinhelpers.entity.sublevels_block_sky;

import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3726;
import net.minecraft.class_3959;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public class SubLevelsBlockSkyMixinHelper {

    /**
     * Checks whether sub-levels block the line of sight from the position up to the sky.
     */
    @ApiStatus.Internal
    public static boolean checkSkyWithSublevels(final class_1937 level, final class_2338 pos) {
        final class_243 startVec = class_243.method_24955(pos);

        // The ray keeps the start x and z and rises to the level's top build height.
        final class_3959 context = new class_3959(startVec, new class_243(startVec.field_1352, level.method_31600(), startVec.field_1350), class_3959.class_3960.field_17558, class_3959.class_242.field_1347, class_3726.method_16194());
        // do not hit main level
        ((ClipContextExtension)context).sable$setIgnoreMainLevel(true);

        // Any hit type other than a miss means some sub-level blocks the sky.
        return level.method_17742(context).method_17783() != class_239.class_240.field_1333;
    }
}
