// Stand-in for Minecraft 1.21.1's net.minecraft.world.EntityView (intermediary class_1924): only the members this mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate);

    List<? extends class_1657> method_18456();

    /** getPlayerByUuid */
    default class_1657 method_18470(final java.util.UUID uuid) {
        for (final class_1657 player : this.method_18456()) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate);

    default <T extends class_1297> List<T> method_8390(final Class<T> entityClass, final class_238 box, final Predicate<? super T> predicate) {
        return this.method_18023(class_5575.method_31795(entityClass), box, predicate);
    }
}
