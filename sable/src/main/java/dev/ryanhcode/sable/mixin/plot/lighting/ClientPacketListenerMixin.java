/*
 * Handles method_11128 packets that queue work on the client level through method_38536. For
 * chunks inside the sub-level container's bounds, the task runs at once instead of being queued.
 * The level's light engine then gets method_15516, and water occlusion for that chunk is rebuilt.
 * Packets outside the bounds are queued as before.
 */
package dev.ryanhcode.sable.mixin.plot.lighting;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dev.ryanhcode.sable.api.sublevel.ClientSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.water_occlusion.WaterOcclusionContainer;

import net.minecraft.class_1923;
import net.minecraft.class_2672;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_634.class)
public class ClientPacketListenerMixin {

    @WrapOperation(
            method = "method_11128",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_638;method_38536(Ljava/lang/Runnable;)V"
            )
    )
    private void sable$queueLightData(final class_638 instance, final Runnable pTaskFunction, final Operation<Void> original, @Local(argsOnly = true) final class_2672 packet) {
        // The container is read from the client level that would have queued the task.
        final ClientSubLevelContainer container = SubLevelContainer.getContainer(instance);

        // Run the light update immediately and apply it when it's within the plot bounds
        if (container.inBounds(packet.method_11523(), packet.method_11524())) {
            pTaskFunction.run();
            // Must follow the task, since the task's light data has to be in place before
            // method_15516 runs on the engine.
            instance.method_22336().method_15516();
            // The chunk's blocks have arrived, so its sub-level's water occlusion is made again
            WaterOcclusionContainer.onBlocksChanged(instance, new class_1923(packet.method_11523(), packet.method_11524()));
        } else {
            // Unchanged path: the task is handed to method_38536 to run later.
            original.call(instance, pTaskFunction);
        }
    }

}
