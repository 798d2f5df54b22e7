// Stand-in for Minecraft 1.21.1's net.minecraft.block.BeehiveBlock (intermediary class_4481): only the members this mod calls.
package net.minecraft;

public class class_4481 extends class_2248 {
    public class_4481(final class_4970.class_2251 settings) {
        super(settings);
    }

    /** angerNearbyBees (private in the game, widened for the mod): bees near the hive without a target take a nearby player. */
    public void method_23893(final class_1937 world, final class_2338 pos) {
        final class_238 box = new class_238(pos).method_1009(8.0, 6.0, 8.0);
        final java.util.List<class_4466> bees = world.method_8390(class_4466.class, box, bee -> true);
        final java.util.List<class_1657> players = world.method_8390(class_1657.class, box, player -> true);
        for (final class_4466 bee : bees) {
            if (bee.method_5968() == null && !players.isEmpty()) {
                bee.method_5980(players.get(world.method_8409().method_43048(players.size())));
            }
        }
    }
}
