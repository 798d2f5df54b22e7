/*
 * Wraps the plot's level so callers can work in coordinates relative to the plot's centre and
 * reach the matching world locations. Block positions, boxes, vectors and particle coordinates are
 * shifted by the centre block before being handed to the level. Chunk coordinates are shifted by
 * the centre chunk, and biome quarter coordinates by the centre block shifted right by two bits.
 * Calls that take no coordinate go straight to the level. The only state is the plot, its level
 * and the two centre values, all fixed in the constructor, so an instance keeps no state between
 * calls.
 */
package dev.ryanhcode.sable.sublevel.plot;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2784;
import net.minecraft.class_2791;
import net.minecraft.class_2802;
import net.minecraft.class_2806;
import net.minecraft.class_2874;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3568;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_4543;
import net.minecraft.class_5217;
import net.minecraft.class_5423;
import net.minecraft.class_5425;
import net.minecraft.class_5455;
import net.minecraft.class_5575;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_6756;
import net.minecraft.class_6880;
import net.minecraft.class_7699;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * An implementation of a level that redirects block accessing to the plot of the specified
 * sublevel
 */
public class EmbeddedPlotLevelAccessor implements class_5423, class_5425 {

    /**
     * The associated plot
     */
    private final LevelPlot plot;

    /**
     * The block position of the center of the plot
     */
    private final class_2338 center;

    /**
     * The chunk position of the center of this plot
     */
    private final class_1923 centerChunk;

    /**
     * The level the plot resides in
     */
    private final class_1937 level;

    /**
     * Reads the level from the plot's sublevel and copies the centre block and centre chunk once,
     * so every later call uses these stored offsets rather than asking the plot again.
     */
    public EmbeddedPlotLevelAccessor(final LevelPlot plot) {
        this.plot = plot;

        this.level = this.plot.getSubLevel().getLevel();

        // the center of our plot in level coordinates
        this.center = plot.getCenterBlock();
        this.centerChunk = plot.getCenterChunk();
    }

    /**
     * Calls with no coordinate argument, like this one, forward to the level unchanged and return
     * what it returns.
     */
    @Override
    public float method_24852(final class_2350 direction, final boolean shade) {
        return this.level.method_24852(direction, shade);
    }

    @Override
    public class_3568 method_22336() {
        return this.level.method_22336();
    }

    @Override
    public class_2784 method_8621() {
        return this.level.method_8621();
    }

    @Nullable
    @Override
    public class_2586 method_8321(final class_2338 blockPos) {
        // Positions are offset by the centre before the lookup. The caller's position
        // object is passed in as-is and the sum is what the level receives.
        return this.level.method_8321(blockPos.method_10081(this.center));
    }

    /**
     * Worked example: with centre (1000, 64, -2000), a local position (1, 0, 2) reads the state at
     * (1001, 64, -1998) in the level.
     */
    @Override
    public class_2680 method_8320(final class_2338 blockPos) {
        return this.level.method_8320(blockPos.method_10081(this.center));
    }

    @Override
    public class_3610 method_8316(final class_2338 blockPos) {
        return this.level.method_8316(blockPos.method_10081(this.center));
    }

    /**
     * All three centre components are added to the box, so a box around local origin searches
     * around the plot centre; the entities come back exactly as the level returns them, with their
     * own world positions.
     */
    @Override
    public List<class_1297> method_8333(@Nullable final class_1297 entity, final class_238 aabb, final Predicate<? super class_1297> predicate) {
        return this.level.method_8333(entity, aabb.method_989(this.center.method_10263(), this.center.method_10264(), this.center.method_10260()), predicate);
    }

    @Override
    public <T extends class_1297> List<T> method_18023(final class_5575<class_1297, T> entityTypeTest, final class_238 aabb, final Predicate<? super T> predicate) {
        return this.level.method_18023(entityTypeTest, aabb.method_989(this.center.method_10263(), this.center.method_10264(), this.center.method_10260()), predicate);
    }

    /**
     * This is the level's whole player list, with no filtering to the plot's area.
     */
    @Override
    public List<? extends class_1657> method_18456() {
        return this.level.method_18456();
    }

    @Nullable
    @Override
    public class_2791 method_8402(final int chunkX, final int chunkZ, final class_2806 chunkStatus, final boolean create) {
        // Chunk coordinates are shifted by centerChunk, never by center. Adding block offsets here
        // would move the lookup sixteen times too far. For example, chunkX = 2 with
        // centerChunk.field_9181 = 62 asks the level for 64.
        return this.level.method_8402(chunkX + this.centerChunk.field_9181, chunkZ + this.centerChunk.field_9180, chunkStatus, create);
    }

    @Override
    public long method_39224() {
        return this.level.method_39224();
    }

    @Override
    public class_6756<class_2248> method_8397() {
        return this.level.method_8397();
    }

    @Override
    public class_6756<class_3611> method_8405() {
        return this.level.method_8405();
    }

    @Override
    public class_5217 method_8401() {
        return this.level.method_8401();
    }

    /**
     * Uses the same centre shift as the block lookups, so the result matches what the block-state
     * lookup would see at that local position.
     */
    @Override
    public class_1266 method_8404(final class_2338 blockPos) {
        return this.level.method_8404(blockPos.method_10081(this.center));
    }

    @Nullable
    @Override
    public MinecraftServer method_8503() {
        return this.level.method_8503();
    }

    /**
     * The chunk source is the level's own object, so any lookup made through it takes world chunk
     * coordinates, unlike method_8402 here.
     */
    @Override
    public class_2802 method_8398() {
        return this.level.method_8398();
    }

    /**
     * Uses the same centre-chunk offset as method_8402; for example, with centre chunk (62, -125),
     * local chunk (0, 0) checks level chunk (62, -125).
     */
    @Override
    public boolean method_8393(final int chunkX, final int chunkZ) {
        return this.level.method_8393(chunkX + this.centerChunk.field_9181, chunkZ + this.centerChunk.field_9180);
    }

    @Override
    public class_5819 method_8409() {
        return this.level.method_8409();
    }

    @Override
    public void method_8396(@Nullable final class_1657 player, final class_2338 blockPos, final class_3414 soundEvent, final class_3419 soundSource, final float volume, final float pitch) {
        // The sound plays at the shifted block position; player, event, source, volume and pitch
        // pass through untouched.
        this.level.method_8396(player, blockPos.method_10081(this.center), soundEvent, soundSource, volume, pitch);
    }

    @Override
    public void method_8406(final class_2394 particleOptions, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
        // Only the three position values get the centre added; xSpeed, ySpeed and zSpeed pass
        // through unchanged.
        this.level.method_8406(particleOptions, x + this.center.method_10263(), y + this.center.method_10264(), z + this.center.method_10260(), xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void method_8444(@Nullable final class_1657 player, final int eventId, final class_2338 blockPos, final int data) {
        // Only the block position is shifted; the event id and data value reach the level
        // unchanged.
        this.level.method_8444(player, eventId, blockPos.method_10081(this.center), data);
    }

    @Override
    public void method_32888(final class_6880<class_5712> holder, final class_243 vec3, final class_5712.class_7397 context) {
        // The vector is offset by the centre's three components, the same way the entity-query
        // boxes are offset.
        this.level.method_32888(holder, vec3.method_1031(this.center.method_10263(), this.center.method_10264(), this.center.method_10260()), context);
    }

    /**
     * The returned height is passed back as the level gives it; the centre's y component is not
     * subtracted.
     */
    @Override
    public int method_8624(final class_2902.class_2903 types, final int x, final int z) {
        // Only two coordinates are given, so only the centre's x and z components are added.
        return this.level.method_8624(types, x + this.center.method_10263(), z + this.center.method_10260());
    }

    @Override
    public int method_8594() {
        return this.level.method_8594();
    }

    @Override
    public class_4543 method_22385() {
        return this.level.method_22385();
    }

    @Override
    public class_6880<class_1959> method_22387(final int quartX, final int quartY, final int quartZ) {
        // All three ints are quarter-block (biome) coordinates, so each is offset by the matching
        // center block component divided by four.
        return this.level.method_22387(quartX + (this.center.method_10263() >> 2), quartY + (this.center.method_10264() >> 2), quartZ + (this.center.method_10260() >> 2));
    }

    @Override
    public boolean method_8608() {
        return this.level.method_8608();
    }

    @Override
    @Deprecated
    public int method_8615() {
        return this.level.method_8615();
    }

    @Override
    public class_2874 method_8597() {
        return this.level.method_8597();
    }

    @Override
    public class_5455 method_30349() {
        return this.level.method_30349();
    }

    @Override
    public class_7699 method_45162() {
        return this.level.method_45162();
    }

    @Override
    public boolean method_16358(final class_2338 blockPos, final Predicate<class_2680> predicate) {
        // The predicate is applied to the state at the shifted position, the same position the
        // block-state lookup would read.
        return this.level.method_16358(blockPos.method_10081(this.center), predicate);
    }

    @Override
    public boolean method_35237(final class_2338 blockPos, final Predicate<class_3610> predicate) {
        return this.level.method_35237(blockPos.method_10081(this.center), predicate);
    }

    @Override
    public boolean method_30092(final class_2338 blockPos, final class_2680 blockState, final int flags, final int maxUpdateDepth) {
        // Writes land at the shifted position; the flags and update depth are forwarded unchanged,
        // so update behaviour is whatever the level does.
        return this.level.method_30092(blockPos.method_10081(this.center), blockState, flags, maxUpdateDepth);
    }

    @Override
    public boolean method_8650(final class_2338 blockPos, final boolean move) {
        // Removal happens at the shifted position in the level, so it changes the same block the
        // block-state lookup would read.
        return this.level.method_8650(blockPos.method_10081(this.center), move);
    }

    @Override
    public boolean method_30093(final class_2338 blockPos, final boolean drop, @Nullable final class_1297 entity, final int maxUpdateDepth) {
        // The entity argument is forwarded as is; only the block position is shifted.
        return this.level.method_30093(blockPos.method_10081(this.center), drop, entity, maxUpdateDepth);
    }

    @Override
    public class_3218 method_8410() {
        // The stored level is cast directly, so a plot whose level is not a class_3218 makes this
        // call throw ClassCastException.
        return (class_3218) this.level;
    }
}
