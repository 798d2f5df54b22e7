// Stand-in for Minecraft 1.21.1's class_6025 (intermediary class_6025): only the members this mod calls.
package net.minecraft;

public interface class_6025 {
    java.util.UUID method_6139();

    class_1924 method_48926();

    /** getOwner: the owner among the level's players, by id */
    default class_1309 method_35057() {
        final java.util.UUID owner = this.method_6139();
        return owner == null ? null : this.method_48926().method_18470(owner);
    }
}
