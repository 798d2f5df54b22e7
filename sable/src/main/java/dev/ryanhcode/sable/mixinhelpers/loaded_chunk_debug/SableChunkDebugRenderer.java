/*
 * Draws debug outlines for every chunk listed by the client chunk source's attachment, plus a
 * marker for the camera entity's chunk, into one shared debug buffer with all vertices relative to
 * the camera. Each listed chunk gets a square at the bottom build height and another at the top
 * build height, coloured from red to green over the second after its last recorded update.
 * Zero-alpha vertices at the start and end of each shape hide the segments that join one shape to
 * the next.
 */
package dev.ryanhcode.sable.mixinhelpers.loaded_chunk_debug;

import dev.ryanhcode.sable.mixinterface.loaded_chunk_debug.DebugChunkProviderAttachments;
import dev.ryanhcode.sable.mixinterface.loaded_chunk_debug.DebugLevelChunkExtension;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_1923;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;

import org.jetbrains.annotations.ApiStatus;
import org.joml.Matrix4f;

@ApiStatus.Internal
public class SableChunkDebugRenderer {
    public static void render(class_4587 poseStack, class_4597 bufferSource, final double camX, final double camY, final double camZ) {
        // Read once, so every chunk's age is measured against the same instant.
        final long time = System.currentTimeMillis();

        final class_310 minecraft = class_310.method_1551();
        final class_1297 entity = minecraft.field_1773.method_19418().method_19331();
        final class_4588 builder = bufferSource.getBuffer(class_1921.method_49043(1.0));
        final Matrix4f pose = poseStack.method_23760().method_23761();

        final class_638 level = minecraft.field_1687;
        final int minBuildHeight = level.method_31607();
        final int maxBuildHeight = level.method_31600();

        final DebugChunkProviderAttachments attachments = (DebugChunkProviderAttachments) level.method_2935();

        for (class_2818 chunk : attachments.sable$loadedChunks()) {
            final class_1923 pos = chunk.method_12004();

            // Age since the chunk's last update, clamped to 0..1000 ms and scaled to 0..1. A chunk
            // updated 250 ms ago gives 0.25, so red is 0.75 and green is 0.25; one updated over a
            // second ago is pure green.
            final float diff = class_3532.method_53062(time - ((DebugLevelChunkExtension) chunk).sable$getLastUpdate(), 0L, 1000L) / 1000.0f;

            final float red = 1.0f - diff;

            float x = (float) (pos.method_8326() - camX);
            float z = (float) (pos.method_8328() - camZ);

            float y = (float) (minBuildHeight - camY);

            // A recently updated chunk's floor square moves toward the camera by 0.1 blocks times
            // (1 - diff): 0.1 at diff 0, 0.05 at diff 0.5, and none at diff 1.
            if (camY > minBuildHeight) {
                y += 10.0f * ((1.0f - diff) / 100.0f);
            } else {
                y -= 10.0f * ((1.0f - diff) / 100.0f);
            }

            float y1 = (float) (maxBuildHeight - camY);

            // The ceiling square gets the same shift, again toward the camera side.
            if (camY < maxBuildHeight) {
                y1 -= 10.0f * ((1.0f - diff) / 100.0f);
            } else {
                y1 += 10.0f * ((1.0f - diff) / 100.0f);
            }

            builder.method_22918(pose, x, y, z).method_22915(red, diff, 0.0f, 0.0f);
            builder.method_22918(pose, x, y, z).method_22915(red, diff, 0.0f, 1.0f);

            builder.method_22918(pose, x + 16, y, z).method_22915(red, diff, 0.0f, 1.0f);
            builder.method_22918(pose, x + 16, y, z + 16).method_22915(red, diff, 0.0f, 1.0f);
            builder.method_22918(pose, x, y, z + 16).method_22915(red, diff, 0.0f, 1.0f);
            builder.method_22918(pose, x, y, z).method_22915(red, diff, 0.0f, 0.0f);

            // x and z are kept, so the second square sits directly above the first.
            y = y1;

            builder.method_22918(pose, x, y, z).method_22915(red, diff, 0.0f, 0.0f);
            builder.method_22918(pose, x, y, z).method_22915(red, diff, 0.0f, 1.0f);

            builder.method_22918(pose, x + 16, y, z).method_22915(red, diff, 0.0f, 1.0f);
            builder.method_22918(pose, x + 16, y, z + 16).method_22915(red, diff, 0.0f, 1.0f);
            builder.method_22918(pose, x, y, z + 16).method_22915(red, diff, 0.0f, 1.0f);
            builder.method_22918(pose, x, y, z).method_22915(red, diff, 0.0f, 0.0f);
        }

        // draw player chunk
        class_1923 chunkPos = entity.method_31476();
        // Block-space corner of the camera entity's chunk, taken relative to the camera.
        float x = (float) (chunkPos.field_9181 * 16 - camX);
        float y = (float) (minBuildHeight - camY);
        float y1 = (float) (maxBuildHeight - camY);
        float z = (float) (chunkPos.field_9180 * 16 - camZ);

        // Four vertical yellow lines, one per chunk corner, each running from the bottom to the
        // top build height with zero-alpha ends.
        for(int xO = 0; xO < 2; ++xO) {
            for(int zO = 0; zO < 2; ++zO) {
                builder.method_22918(pose, x + xO * 16, y, z + zO * 16).method_22915(1.0f, 1.0f, 0.0f, 0.0f);
                builder.method_22918(pose, x + xO * 16, y, z + zO * 16).method_22915(1.0f, 1.0f, 0.0f, 1.0f);
                builder.method_22918(pose, x + xO * 16, y1, z + zO * 16).method_22915(1.0f, 1.0f, 0.0f, 1.0f);
                builder.method_22918(pose, x + xO * 16, y1, z + zO * 16).method_22915(1.0f, 1.0f, 0.0f, 0.0f);
            }
        }

        y = minBuildHeight;

        // Truncates toward zero to a multiple of 16: -64 stays -64, while -70 gives (int)(-4.375)
        // = -4, which becomes -64.
        y = (int) (y / 16.0f) * 16;
        y1 = maxBuildHeight;

        // Blue squares every 16 blocks up to and including the top. With heights -64 and 320, this
        // draws 25 rings, the last at 320.
        for(int yO = (int)y; yO <= y1 + 1.0f; yO += 16) {
            builder.method_22918(pose, x, (float) (yO - camY), z).method_22915(0.0f, 0.0f, 1.0f, 0.0f);
            builder.method_22918(pose, x, (float) (yO - camY), z).method_22915(0.0f, 0.0f, 1.0f, 1.0f);
            builder.method_22918(pose, x + 16.0f, (float) (yO - camY), z).method_22915(0.0f, 0.0f, 1.0f, 1.0f);
            builder.method_22918(pose, x + 16.0f, (float) (yO - camY), z + 16.0f).method_22915(0.0f, 0.0f, 1.0f, 1.0f);
            builder.method_22918(pose, x, (float) (yO - camY), z + 16.0f).method_22915(0.0f, 0.0f, 1.0f, 1.0f);
            builder.method_22918(pose, x, (float) (yO - camY), z).method_22915(0.0f, 0.0f, 1.0f, 1.0f);
            builder.method_22918(pose, x, (float) (yO - camY), z).method_22915(0.0f, 0.0f, 1.0f, 0.0f);
        }
    }

}
