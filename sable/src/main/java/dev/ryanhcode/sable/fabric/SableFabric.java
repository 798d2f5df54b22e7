/*
 * Fabric entry point that runs the shared Sable.init() and then connects Sable's pieces to Fabric
 * hooks. It registers commands and selector modifiers, registers the two punch entries and stores
 * the results back into SableAttributes, and wraps three server-data loaders as reload listeners.
 * It also sends Sable's sync packets whenever data pack contents are synced to a player, and
 * registers the common and server config specs through the Forge config API port.
 */
package dev.ryanhcode.sable.fabric;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.SableCommonEvents;
import dev.ryanhcode.sable.SableConfig;
import dev.ryanhcode.sable.SableServerConfig;
import dev.ryanhcode.sable.command.SableCommand;
import dev.ryanhcode.sable.command.argument.SubLevelSelectorModifiers;
import dev.ryanhcode.sable.index.SableAttributes;
import dev.ryanhcode.sable.physics.config.FloatingBlockMaterialDataHandler;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertiesDefinitionLoader;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2378;
import net.minecraft.class_3264;
import net.minecraft.class_7923;
import net.neoforged.fml.config.ModConfig;

public final class SableFabric implements ModInitializer {
    
    @Override
    public void onInitialize() {
        Sable.init();

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> SableCommand.register(dispatcher, registryAccess));
        SubLevelSelectorModifiers.registerModifiers();

        // The value returned by class_2378.method_47985 replaces the static field, so later
        // readers of PUNCH_STRENGTH get the registered result rather than the raw
        // PUNCH_STRENGTH_ATTRIBUTE.
        SableAttributes.PUNCH_STRENGTH = class_2378.method_47985(class_7923.field_41190, Sable.sablePath("player.sub_level_punch_strength"), SableAttributes.PUNCH_STRENGTH_ATTRIBUTE);
        SableAttributes.PUNCH_COOLDOWN = class_2378.method_47985(class_7923.field_41190, Sable.sablePath("player.sub_level_punch_cooldown"), SableAttributes.PUNCH_COOLDOWN_ATTRIBUTE);
        
        SableAttributes.register();
        
        // Listeners added to this helper run on each reload of the resource type held in
        // serverDataStorage.
        ResourceManagerHelper serverDataStorage = ResourceManagerHelper.get(class_3264.field_14190);
        
        // Fabric's registerReloadListener needs a listener that carries its own ID, so each loader
        // instance is paired with its ID in a ResourceReloadDelegate.
        serverDataStorage.registerReloadListener(new ResourceReloadDelegate(PhysicsBlockPropertiesDefinitionLoader.ID, PhysicsBlockPropertiesDefinitionLoader.INSTANCE));
        serverDataStorage.registerReloadListener(new ResourceReloadDelegate(DimensionPhysicsData.ReloadListener.ID, DimensionPhysicsData.ReloadListener.INSTANCE));
        serverDataStorage.registerReloadListener(new ResourceReloadDelegate(FloatingBlockMaterialDataHandler.ReloadListener.ID, FloatingBlockMaterialDataHandler.ReloadListener.INSTANCE));

        // The joined flag is ignored, so a player gets the same packets whether they just joined
        // or data packs were reloaded.
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> 
            SableCommonEvents
                .syncDataPacket(packet -> player.field_13987.method_14364(packet))
        );

        // The port lets these NeoForge ModConfig specs load on Fabric under the mod's ID.
        NeoForgeConfigRegistry.INSTANCE.register(Sable.MOD_ID, ModConfig.Type.COMMON, SableConfig.SPEC);
        NeoForgeConfigRegistry.INSTANCE.register(Sable.MOD_ID, ModConfig.Type.SERVER, SableServerConfig.SPEC);
    }


}
