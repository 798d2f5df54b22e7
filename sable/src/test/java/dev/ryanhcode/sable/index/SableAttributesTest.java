/*
 * Joins a player and checks that the punch attributes start at 1 for strength and 10 for cooldown,
 * and that they follow changes to the base value. A cooldown base of -5 reads back as 0, so the
 * value does not go below zero.
 */
package dev.ryanhcode.sable.index;

import dev.ryanhcode.sable.SableTestStart;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SableAttributesTest {

    @TempDir
    Path run;

    @Test
    void punchStrengthAndCooldownComeFromThePlayersAttributes() {
        final class_3222 player = SableTestStart.join(SableTestStart.server(this.run), "Alex");

        assertEquals(1.0, player.method_45325(SableAttributes.PUNCH_STRENGTH));
        assertEquals(10.0, player.method_45325(SableAttributes.PUNCH_COOLDOWN));

        player.method_5996(SableAttributes.PUNCH_STRENGTH).method_6192(3.0);
        player.method_5996(SableAttributes.PUNCH_COOLDOWN).method_6192(-5.0);
        assertEquals(3.0, player.method_45325(SableAttributes.PUNCH_STRENGTH));
        assertEquals(0.0, player.method_45325(SableAttributes.PUNCH_COOLDOWN));
    }
}
