package dev.ryanhcode.sable.mixinhelpers.block_outline_render;

import dev.ryanhcode.sable.companion.math.Pose3dc;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

/**
 * Stands in for the frame's camera while the world renders: it answers as the camera it wraps, except that
 * while a sub-level's pose is set its position is given in that sub-level's plot frame.
 */
public class SubLevelCamera extends class_4184 {

    private @Nullable class_4184 camera;
    private @Nullable Pose3dc pose;

    public void setCamera(final class_4184 camera) {
        this.camera = camera;
    }

    /**
     * @param pose the pose of the sub-level whose frame the position is given in, or null for the world frame
     */
    public void setPose(@Nullable final Pose3dc pose) {
        this.pose = pose;
    }

    /**
     * The wrapped camera
     */
    public class_4184 getRenderCamera() {
        return this.camera;
    }

    /**
     * Ends the frame: the position is given in the world frame again
     */
    public void clear() {
        this.pose = null;
    }

    @Override
    public class_243 method_19326() {
        final class_243 position = this.camera.method_19326();
        return this.pose == null ? position : this.pose.transformPositionInverse(position);
    }

    @Override
    public class_2338 method_19328() {
        return this.camera.method_19328();
    }

    @Override
    public float method_19329() {
        return this.camera.method_19329();
    }

    @Override
    public float method_19330() {
        return this.camera.method_19330();
    }

    @Override
    public Quaternionf method_23767() {
        return this.camera.method_23767();
    }

    @Override
    public boolean method_19333() {
        return this.camera.method_19333();
    }

    @Override
    public class_1297 method_19331() {
        return this.camera.method_19331();
    }

    @Override
    public class_5636 method_19334() {
        return this.camera.method_19334();
    }

    @Override
    public class_4184.class_6355 method_36425() {
        return this.camera.method_36425();
    }
}
