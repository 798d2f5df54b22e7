package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.JOMLConversion;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.sublevel.render.SubLevelRenderData;

import java.util.UUID;

import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;

/**
 * A sub-level as the client knows it, from what the server sends
 */
public class ClientSubLevel extends SubLevel {

    private final Pose3d renderPose = new Pose3d();
    private @Nullable SubLevelRenderData renderData;

    public ClientSubLevel(final class_638 level, final UUID uniqueId, final int plotIndex, final Pose3dc pose) {
        super(level, uniqueId, plotIndex, pose);
    }

    /**
     * The pose for the frame being drawn
     */
    public Pose3dc renderPose() {
        return this.renderPose(class_310.method_1551().method_60646().method_60637(false));
    }

    /**
     * The pose between the last two logical poses, at the given part of a tick
     */
    public Pose3dc renderPose(final float partialTick) {
        return Pose3d.lerp(this.lastPose(), this.logicalPose(), partialTick, this.renderPose);
    }

    /**
     * The renderer's data of the plot's sections, made on first use
     */
    public SubLevelRenderData getRenderData() {
        if (this.renderData == null) {
            this.renderData = new SubLevelRenderData();
        }
        return this.renderData;
    }

    /**
     * Light of the plot's blocks for drawing in the world: the plot lies under open sky, so its sky light is
     * scaled by the world's sky light where the sub-level is
     *
     * @param packedLight block light in bits 4-7, sky light in bits 20-23
     */
    public int scaleLightColor(final int packedLight) {
        final int worldSky = this.getLevel().method_8314(class_1944.field_9284, class_2338.method_49638(JOMLConversion.toMojang(this.logicalPose().position())));
        final int sky = (packedLight >> 20 & 15) * worldSky / 15;
        return packedLight & 0xFFFF | sky << 20;
    }
}
