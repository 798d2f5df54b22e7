// Stand-in for Minecraft 1.21.1's net.minecraft.world.event.GameEvent (intermediary class_5712): only the members this mod calls.
package net.minecraft;

public class class_5712 {

    public static record class_7397(class_1297 sourceEntity, class_2680 affectedState) {
    }
}
