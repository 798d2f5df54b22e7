/*
 * Checks what the mod's Fabric entrypoint registers, reading each item back from the Fabric, game
 * or config registries. It looks for the "sable" command root and the "limit" and "id" selector
 * modifiers. It also checks the two punch attributes in the attribute registry, three server-data
 * reload listeners, and the common and server config registrations.
 */
package dev.ryanhcode.sable.fabric;

import com.mojang.brigadier.CommandDispatcher;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.SableConfig;
import dev.ryanhcode.sable.SableServerConfig;
import dev.ryanhcode.sable.SableTestStart;
import dev.ryanhcode.sable.command.argument.SubLevelSelectorModifiers;
import dev.ryanhcode.sable.index.SableAttributes;
import dev.ryanhcode.sable.physics.config.FloatingBlockMaterialDataHandler;
import dev.ryanhcode.sable.physics.config.block_properties.PhysicsBlockPropertiesDefinitionLoader;
import dev.ryanhcode.sable.physics.config.dimension_physics.DimensionPhysicsData;

import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3264;
import net.minecraft.class_7923;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SableFabricStartTest {

    @Test
    void startRegistersCommandsAttributesReloadListenersAndConfigs() {
        // start calls onInitialize only on its first call in the JVM, so this test holds whether
        // or not another test has already started the mod.
        SableTestStart.start();

        final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
        // The root node appears only after the registration event's callbacks have been run
        // against this dispatcher.
        assertTrue(dispatcher.getRoot().getChildren().stream().anyMatch(node -> node.getName().equals("sable")));
        assertNotNull(SubLevelSelectorModifiers.get("limit"));
        assertNotNull(SubLevelSelectorModifiers.get("id"));

        // The registry lookup by the mod's id must return the very same attribute object as the
        // mod's field.
        assertSame(SableAttributes.PUNCH_STRENGTH_ATTRIBUTE, class_7923.field_41190.method_10223(Sable.sablePath("player.sub_level_punch_strength")));
        assertSame(SableAttributes.PUNCH_COOLDOWN_ATTRIBUTE, class_7923.field_41190.method_10223(Sable.sablePath("player.sub_level_punch_cooldown")));
        // The holder's value is that same object, so the holder and the field refer to one
        // attribute.
        assertSame(SableAttributes.PUNCH_STRENGTH_ATTRIBUTE, SableAttributes.PUNCH_STRENGTH.comp_349());
        assertSame(SableAttributes.PUNCH_COOLDOWN_ATTRIBUTE, SableAttributes.PUNCH_COOLDOWN.comp_349());

        final List<IdentifiableResourceReloadListener> listeners = ResourceManagerHelper.get(class_3264.field_14190).getReloadListeners();
        // Listeners are matched by their Fabric id among those for server data.
        assertTrue(listeners.stream().anyMatch(l -> l.getFabricId().equals(PhysicsBlockPropertiesDefinitionLoader.ID)));
        assertTrue(listeners.stream().anyMatch(l -> l.getFabricId().equals(DimensionPhysicsData.ReloadListener.ID)));
        assertTrue(listeners.stream().anyMatch(l -> l.getFabricId().equals(FloatingBlockMaterialDataHandler.ReloadListener.ID)));

        final List<NeoForgeConfigRegistry.Registration> configs = NeoForgeConfigRegistry.INSTANCE.getRegistrations();
        // A newly built Registration is compared, so the mod id, config type and spec must all
        // match.
        assertTrue(configs.contains(new NeoForgeConfigRegistry.Registration("sable", ModConfig.Type.COMMON, SableConfig.SPEC)));
        assertTrue(configs.contains(new NeoForgeConfigRegistry.Registration("sable", ModConfig.Type.SERVER, SableServerConfig.SPEC)));
    }
}
