/*
 * Adds the sable command tree with two branches that both require method_9259(2) on the source.
 * place loads a template through SchematicLoader, allocates a sub-level posed at the target
 * position, and writes the template into its plot through an EmbeddedPlotLevelAccessor. It then
 * grows the plot bounds over the written blocks and moves the pose's rotation point to the middle
 * of those bounds. remove resolves a parsed SubLevelSelector against the source when the command
 * runs and removes each chosen sub-level from the level's container. Schematic suggestions are
 * built asynchronously from the resource ids SchematicLoader reports.
 */
package dev.ryanhcode.sable.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.command.argument.SubLevelSelector;
import dev.ryanhcode.sable.command.argument.SubLevelSelectorArgument;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.plot.EmbeddedPlotLevelAccessor;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;
import dev.ryanhcode.sable.sublevel.storage.SubLevelRemovalReason;
import dev.ryanhcode.sable.util.SchematicLoader;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;
import net.minecraft.class_2232;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_7157;

/**
 * {@code /sable place <schematic> [<x> <y> <z>]} places a schematic as a new sub-level, centred
 * on the position (default: where the command runs); {@code /sable remove <sub-levels>} removes
 * the sub-levels a selector chooses.
 */
public final class SableCommand {

    /**
     * Stripped from each suggested resource path, so the path must start and end with these. For
     * example, sable:schematics/house.nbt is suggested as sable:house.
     */
    private static final String SCHEMATICS_PREFIX = "schematics/";
    private static final String SCHEMATICS_SUFFIX = ".nbt";

    /**
     * Only static members, so there are no instances.
     */
    private SableCommand() {
    }

    public static void register(final CommandDispatcher<class_2168> dispatcher, final class_7157 registryAccess) {
        // Both place branches reach the same place method: one takes the source's method_9222
        // position, the other takes three plain doubles. remove resolves the selector inside
        // executes, so it sees the sub-levels that exist when the command runs.
        dispatcher.register(LiteralArgumentBuilder.<class_2168>literal("sable")
                .requires(source -> source.method_9259(2))
                .then(LiteralArgumentBuilder.<class_2168>literal("place")
                        .then(RequiredArgumentBuilder.<class_2168, class_2960>argument("schematic", class_2232.method_9441())
                                .suggests(SableCommand::suggestSchematics)
                                .executes(context -> place(context.getSource(), class_2232.method_9443(context, "schematic"), context.getSource().method_9222()))
                                .then(RequiredArgumentBuilder.<class_2168, Double>argument("x", DoubleArgumentType.doubleArg())
                                        .then(RequiredArgumentBuilder.<class_2168, Double>argument("y", DoubleArgumentType.doubleArg())
                                                .then(RequiredArgumentBuilder.<class_2168, Double>argument("z", DoubleArgumentType.doubleArg())
                                                        .executes(context -> place(context.getSource(), class_2232.method_9443(context, "schematic"), new class_243(
                                                                DoubleArgumentType.getDouble(context, "x"),
                                                                DoubleArgumentType.getDouble(context, "y"),
                                                                DoubleArgumentType.getDouble(context, "z")
                                                        ))))))))
                .then(LiteralArgumentBuilder.<class_2168>literal("remove")
                        .then(RequiredArgumentBuilder.<class_2168, SubLevelSelector>argument("sub_levels", SubLevelSelectorArgument.subLevels())
                                .executes(context -> remove(context.getSource(), SubLevelSelectorArgument.getSelector(context, "sub_levels").select(context.getSource()))))));
    }

    /**
     * The schematics of the server's data packs, as the ids {@code /sable place} takes
     */
    private static CompletableFuture<Suggestions> suggestSchematics(final CommandContext<class_2168> context, final SuggestionsBuilder builder) {
        // The suggestions finish only when the loader's future does; each id is offered if it
        // starts with the lowercased text typed so far.
        return SchematicLoader.getSchematics(context.getSource().method_9211()).thenApply(schematics -> {
            for (final class_2960 schematic : schematics) {
                final String path = schematic.method_12832();
                // Keeps the namespace and cuts the prefix and suffix lengths off the path, the
                // reverse of how the argument id maps to a resource path.
                final String id = schematic.method_12836() + ":" + path.substring(SCHEMATICS_PREFIX.length(), path.length() - SCHEMATICS_SUFFIX.length());
                if (id.startsWith(builder.getRemainingLowerCase())) {
                    builder.suggest(id);
                }
            }
            return builder.build();
        });
    }

    /**
     * Places the schematic into a new plot, its footprint centred on the plot's centre, and poses
     * the new sub-level so the centre of its blocks is at the position
     */
    private static int place(final class_2168 source, final class_2960 id, final class_243 position) {
        final class_3218 level = source.method_9225();
        final class_3499 template = SchematicLoader.loadSchematic(level, id);
        // An unknown id sends a failure message and returns 0, so the command counts as failed and
        // no sub-level is allocated.
        if (template == null) {
            source.method_9213(class_2561.method_43470("Unknown schematic " + id));
            return 0;
        }

        final ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        final Pose3d pose = new Pose3d();
        // The position is set on the pose before allocation, so the sub-level starts out posed
        // there.
        pose.position().set(position.field_1352, position.field_1351, position.field_1350);
        final ServerSubLevel subLevel = container.allocateSubLevel(pose);
        final LevelPlot plot = subLevel.getPlot();

        final EmbeddedPlotLevelAccessor accessor = new EmbeddedPlotLevelAccessor(plot);
        final class_2382 size = template.method_15160();
        // Centres the footprint on x and z around the plot's centre, with y starting at 0. Integer
        // division truncates, so a width of 5 gives -2 (covering -2..2) and a width of 4 gives -2
        // (covering -2..1).
        final class_2338 origin = new class_2338(-size.method_10263() / 2, 0, -size.method_10260() / 2);
        // The origin is passed as both the placement position and the pivot, with default
        // class_3492 settings and the accessor's own method_8409 value.
        template.method_15172(accessor, origin, origin, new class_3492(), accessor.method_8409(), 2);
        // Walks the inclusive box from origin to origin + size - 1, which covers every cell the
        // template can fill.
        for (final class_2338 pos : class_2338.method_10094(origin.method_10263(), origin.method_10264(), origin.method_10260(),
                origin.method_10263() + size.method_10263() - 1, origin.method_10264() + size.method_10264() - 1, origin.method_10260() + size.method_10260() - 1)) {
            // Only cells that fail method_26215 grow the bounds, so the bounds fit the written
            // blocks rather than the full template size.
            if (!accessor.method_8320(pos).method_26215()) {
                // Accessor positions are relative to the plot's centre block, so the centre is
                // added before expanding the plot's own bounds.
                plot.expandBounds(pos.method_10081(plot.getCenterBlock()));
            }
        }

        final BoundingBox3ic bounds = plot.getBoundingBox();
        // The block bounds are inclusive, so +1 makes the midpoint land on block edges. For minX =
        // -2 and maxX = 2, this gives (-2 + 2 + 1) / 2.0 = 0.5, the middle of block 0.
        subLevel.logicalPose().rotationPoint().set((bounds.minX() + bounds.maxX() + 1) / 2.0, (bounds.minY() + bounds.maxY() + 1) / 2.0, (bounds.minZ() + bounds.maxZ() + 1) / 2.0);
        // The changed logical pose is copied into the last pose as well.
        subLevel.updateLastPose();

        // The success message carries the new sub-level's unique id and passes true to
        // method_9226.
        source.method_9226(() -> class_2561.method_43470("Placed " + id + " as sub-level " + subLevel.getUniqueId()), true);
        return 1;
    }

    private static int remove(final class_2168 source, final List<ServerSubLevel> subLevels) {
        // An empty match sends a failure and returns 0 instead of silently succeeding.
        if (subLevels.isEmpty()) {
            source.method_9213(class_2561.method_43470("No sub-level matched"));
            return 0;
        }
        // Uses the source's level, the same level select drew the candidates from.
        final ServerSubLevelContainer container = SubLevelContainer.getContainer(source.method_9225());
        // The list comes from Stream.toList, a separate list, so removing from the container does
        // not disturb this loop.
        for (final ServerSubLevel subLevel : subLevels) {
            container.removeSubLevel(subLevel, SubLevelRemovalReason.REMOVED);
        }
        source.method_9226(() -> class_2561.method_43470("Removed " + subLevels.size() + " sub-level(s)"), true);
        // The command result is the number of sub-levels removed.
        return subLevels.size();
    }
}
