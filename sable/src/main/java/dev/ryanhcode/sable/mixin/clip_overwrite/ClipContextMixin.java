/*
 * Adds four per-context options to the ray clip context, which the block getter's clip reads
 * before it does any work. The options are one sub-level to skip, a predicate that skips others, a
 * flag to skip the main level, and a flag to bypass all sub-level handling. All four start as null
 * or false, so an unchanged context clips the main level and every intersecting sub-level.
 */
package dev.ryanhcode.sable.mixin.clip_overwrite;

import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.function.Predicate;

import net.minecraft.class_3959;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Simple mixin used to store some extra data on the ClipContext
 */
@Mixin(class_3959.class)
public class ClipContextMixin implements ClipContextExtension {

    /**
     * Compared by identity against each intersecting sub-level.
     */
    @Unique
    @Nullable
    private SubLevel sable$ignoredSubLevel = null;

    /**
     * When true, the main-level clip is replaced by a miss at the end point.
     */
    @Unique
    private boolean sable$ignoreMainLevel = false;

    /**
     * When true, the plain clip runs and the endpoints are not moved into world space.
     */
    @Unique
    private boolean sable$doNotProject = false;

    /**
     * Tested on each intersecting sub-level, and a true result skips it. Null means no filtering.
     */
    @Unique
    @Nullable
    private Predicate<SubLevel> sable$subLevelIgnoring = null;

    @Override
    public @Nullable SubLevel sable$getIgnoredSubLevel() {
        return this.sable$ignoredSubLevel;
    }

    @Override
    public @Nullable Predicate<SubLevel> sable$getSubLevelIgnoring() {
        return this.sable$subLevelIgnoring;
    }

    @Override
    public void sable$setIgnoredSubLevel(@Nullable final SubLevel ignoredSubLevel) {
        this.sable$ignoredSubLevel = ignoredSubLevel;
    }

    @Override
    public void sable$setSubLevelIgnoring(@Nullable final Predicate<SubLevel> subLevelIgnoring) {
        this.sable$subLevelIgnoring = subLevelIgnoring;
    }

    @Override
    public void sable$setIgnoreMainLevel(final boolean ignoreMainLevel) {
        this.sable$ignoreMainLevel = ignoreMainLevel;
    }

    @Override
    public boolean sable$isIgnoreMainLevel() {
        return this.sable$ignoreMainLevel;
    }

    @Override
    public void sable$setDoNotProject(final boolean doNotProject) {
        this.sable$doNotProject = doNotProject;
    }

    @Override
    public boolean sable$doNotProject() {
        return this.sable$doNotProject;
    }
}
