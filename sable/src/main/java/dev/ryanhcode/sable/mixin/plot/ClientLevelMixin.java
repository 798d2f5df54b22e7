/*
 * Lets the client level hand out its sub-level container by looking it up for this level.
 */
package dev.ryanhcode.sable.mixin.plot;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.plot.SubLevelContainerHolder;

import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Gives the client level's sub-level container to the renderer mixins
 */
@Mixin(class_638.class)
public class ClientLevelMixin implements SubLevelContainerHolder {

    @Override
    public SubLevelContainer sable$getPlotContainer() {
        // Casting through Object lets the mixin pass itself as the client level.
        return SubLevelContainer.getContainer((class_638) (Object) this);
    }
}
