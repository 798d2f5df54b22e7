/*
 * Drives the mod's "sable" commands through a Brigadier dispatcher on a server loaded with the
 * example data pack, and checks their effect on the overworld's sub-level container. start builds
 * the server, registers the commands through Fabric's registration event and makes a command
 * source at (10, 70, 10). run executes a command string from that source and returns the command's
 * result, and subLevels lists the container's sub-levels. The tests cover placing schematics,
 * removing sub-levels chosen by selectors (including distance measured from a source inside a
 * plot), and how the plot level accessor forwards game events and biome lookups.
 */
package dev.ryanhcode.sable.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.SableTestStart;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.plot.EmbeddedPlotLevelAccessor;
import dev.ryanhcode.sable.sublevel.plot.LevelPlot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3d;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SableCommandTest {

    @TempDir
    Path run;

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private class_3218 level;
    private class_2168 source;

    @BeforeEach
    void start() {
        // The example pack is looked for in the working directory and one level up; orElseThrow
        // fails the setup if neither folder exists.
        final Path example = Stream.of(Path.of("example"), Path.of("../example")).filter(Files::isDirectory).findFirst().orElseThrow();
        final MinecraftServer server = SableTestStart.server(this.run, example);
        // Invoking the event runs every registered command callback against this test's own
        // dispatcher, with a null build context.
        CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, null, class_2170.class_5364.field_25419);
        this.level = server.method_30002();
        // This source position is where "sable place" puts a schematic when no coordinates are
        // given.
        this.source = new class_2168(server, this.level, new class_243(10.0, 70.0, 10.0));
    }

    private int run(final String command) throws CommandSyntaxException {
        return this.dispatcher.execute(command, this.source);
    }

    private List<ServerSubLevel> subLevels() {
        final ServerSubLevelContainer container = SubLevelContainer.getContainer(this.level);
        // A fixed list lets the tests pick sub-levels by index, in the order the container yields
        // them.
        return List.copyOf(container.getAllSubLevels());
    }

    @Test
    void placesSchematicsAsNewSubLevels() throws CommandSyntaxException {
        // Completing a partial id lists the schematic ids that the example pack provides.
        final List<String> suggested = this.dispatcher.getCompletionSuggestions("sable place ex", this.source).join().getList().stream().map(Suggestion::getText).toList();
        assertTrue(suggested.containsAll(List.of("example:raft", "example:cube")), suggested.toString());

        assertEquals(1, this.run("sable place example:raft"));
        assertEquals(1, this.run("sable place example:cube 0 80 -5"));
        final List<ServerSubLevel> subLevels = this.subLevels();
        assertEquals(2, subLevels.size());
        final ServerSubLevel raft = subLevels.get(0);
        final ServerSubLevel cube = subLevels.get(1);
        // Each placement gets its own plot.
        assertNotEquals(raft.getPlot().getIndex(), cube.getPlot().getIndex());

        // The raft's 3x1x3 planks are centred on the source, the cube's 2x2x2 stone on the given point
        assertSame(class_2246.field_10161.method_9564(), this.level.method_8320(raft.getPlot().getCenterBlock()));
        assertSame(raft, Sable.HELPER.getContaining(this.level, raft.getPlot().getCenterBlock().method_10069(1, 0, -1)));
        assertEquals(new Vector3d(10.0, 70.0, 10.0), raft.logicalPose().position());
        // Placement maps the middle of the centre block onto the source point, so transforming it
        // gives back (10, 70, 10).
        assertEquals(new class_243(10.0, 70.0, 10.0), raft.logicalPose().transformPosition(raft.getPlot().getCenterBlock().method_46558()));
        assertEquals(new Vector3d(0.0, 80.0, -5.0), cube.logicalPose().position());
        // Block bounds are inclusive, so the height is max - min + 1 = 2.
        assertEquals(2, cube.getPlot().getBoundingBox().maxY() - cube.getPlot().getBoundingBox().minY() + 1);

        // An unknown id returns 0, reports by message and adds no sub-level.
        assertEquals(0, this.run("sable place example:nothing"));
        assertEquals("Unknown schematic example:nothing", this.source.getMessages().getLast());
        assertEquals(2, this.subLevels().size());
    }

    @Test
    void removesTheSubLevelsASelectorChooses() throws CommandSyntaxException {
        this.run("sable place example:raft 12 70 10");
        this.run("sable place example:cube 40 70 10");
        this.run("sable place example:cube 80 70 10");
        // Index 2 is the third placement, the cube at x 80.
        final ServerSubLevel far = this.subLevels().get(2);

        // @n picks the nearest sub-level, the raft two blocks from the source, which leaves the
        // cubes at x 40 and x 80.
        assertEquals(1, this.run("sable remove @n"));
        assertEquals(2, this.subLevels().size());
        // With the raft gone, no sub-level lies within 20 blocks of (10, 70, 10), so the command
        // returns 0 and reports it.
        assertEquals(0, this.run("sable remove @a[distance=..20]"));
        assertEquals("No sub-level matched", this.source.getMessages().getLast());

        // The id filter picks the far cube by its unique id, even though the limit allows more.
        assertEquals(1, this.run("sable remove @a[id=" + far.getUniqueId() + ", limit=5]"));
        assertTrue(far.isRemoved());
        // Only the cube at x 40 is left for @a.
        assertEquals(1, this.run("sable remove @a"));
        assertEquals("Removed 1 sub-level(s)", this.source.getMessages().getLast());
        assertTrue(this.subLevels().isEmpty());
    }

    @Test
    void measuresFromASourceInAPlotWhereItsSubLevelIs() throws CommandSyntaxException {
        this.run("sable place example:raft");
        this.run("sable place example:cube 15 70 10");
        final ServerSubLevel raft = this.subLevels().getFirst();
        // The source now sits at the raft's plot centre, which maps to world (10, 70, 10). The
        // raft is 0 blocks away and the cube 5 blocks away, so a distance of ..3 matches only the
        // raft.
        this.source = new class_2168(this.source.method_9211(), this.level, raft.getPlot().getCenterBlock().method_46558());
        assertEquals(1, this.run("sable remove @a[distance=..3]"));
        assertTrue(raft.isRemoved());
    }

    @Test
    void thePlotAccessorSendsGameEventsAndBiomeLookupsIntoThePlot() {
        final List<Object> forwarded = new ArrayList<>();
        // The level records forwarded positions instead of acting on them; its biome lookup
        // returns null.
        final class_3218 level = new class_3218(this.level.method_8503(), class_1937.field_25179) {
            @Override
            public void method_32888(final class_6880<class_5712> event, final class_243 pos, final class_5712.class_7397 emitter) {
                forwarded.add(pos);
            }

            @Override
            public class_6880<class_1959> method_22387(final int biomeX, final int biomeY, final int biomeZ) {
                forwarded.add(new class_2338(biomeX, biomeY, biomeZ));
                return null;
            }
        };
        // The plot is allocated on the recording level, so the accessor forwards to it.
        final LevelPlot plot = SubLevelContainer.<ServerSubLevelContainer>getContainer(level).allocateSubLevel(new Pose3d()).getPlot();
        final EmbeddedPlotLevelAccessor accessor = new EmbeddedPlotLevelAccessor(plot);
        // The event position is plot-local, so (1, 2, 3) arrives offset by the centre block.
        accessor.method_32888(null, new class_243(1.0, 2.0, 3.0), null);
        // Biome lookups take quarter-block coordinates
        accessor.method_22387(1, 2, 3);

        final class_2338 center = plot.getCenterBlock();
        // Shifting each centre coordinate right by 2 gives the centre in quarter-block units, and
        // (1, 2, 3) is added to that.
        assertEquals(List.of(new class_243(center.method_10263() + 1.0, center.method_10264() + 2.0, center.method_10260() + 3.0),
                new class_2338((center.method_10263() >> 2) + 1, (center.method_10264() >> 2) + 2, (center.method_10260() >> 2) + 3)), forwarded);
    }
}
