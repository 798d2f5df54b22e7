/*
 * Calls the clearSpaceForStructure handler of StructureUtilsMixin directly by reflection, with a
 * hand-made CallbackInfo. Two 2x2x2 sub-levels are placed at x 100 and x 200. Clearing the box
 * from (90, 60, 90) to (110, 80, 110) must remove only the first and empty its plot's centre
 * block, leaving the second as the container's only sub-level.
 */
package dev.ryanhcode.sable.mixin.game_test;

import dev.ryanhcode.sable.EntitySubLevelFixture;
import dev.ryanhcode.sable.SableTestStart;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StructureUtilsMixinTest {

    @TempDir
    Path run;

    @Test
    void clearingATestsBoxRemovesItsSubLevels() throws ReflectiveOperationException {
        final class_3218 level = SableTestStart.server(this.run).method_30002();
        final ServerSubLevel inside = EntitySubLevelFixture.subLevel(level, 100.0, 70.0, 100.0, 0.0, EntitySubLevelFixture.cuboid(0, 0, 0, 1, 1, 1, false));
        final ServerSubLevel outside = EntitySubLevelFixture.subLevel(level, 200.0, 70.0, 100.0, 0.0, EntitySubLevelFixture.cuboid(0, 0, 0, 1, 1, 1, false));

        final Method clear = StructureUtilsMixin.class.getDeclaredMethod("clearSpaceForStructure", class_3341.class, class_3218.class, CallbackInfo.class);
        // setAccessible lets the reflective call reach the handler whatever its access, and the
        // null receiver in invoke means the handler is static.
        clear.setAccessible(true);
        clear.invoke(null, new class_3341(90, 60, 90, 110, 80, 110), level, new CallbackInfo("method_22246", false));

        assertTrue(inside.isRemoved());
        assertTrue(level.method_8320(inside.getPlot().getCenterBlock()).method_26215());
        assertFalse(outside.isRemoved());
        assertEquals(List.of(outside), List.copyOf(SubLevelContainer.getContainer(level).getAllSubLevels()));
    }
}
