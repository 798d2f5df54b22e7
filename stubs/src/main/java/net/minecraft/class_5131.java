// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.AttributeContainer (intermediary class_5131): only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5131 {
    private final class_5132 fallback;
    private final Map<class_6880<class_1320>, class_1324> custom = new HashMap<>();

    public class_5131(final class_5132 fallback) {
        this.fallback = fallback;
    }

    /** The entity's own instance of the attribute, made from the default on first use; null when it has none. */
    public class_1324 method_45329(final class_6880<class_1320> attribute) {
        if (!this.fallback.method_27310(attribute)) {
            return null;
        }
        return this.custom.computeIfAbsent(attribute, a -> new class_1324(a, this.fallback.method_26864(a)));
    }

    public double method_26852(final class_6880<class_1320> attribute) {
        final class_1324 instance = this.custom.get(attribute);
        return instance != null ? instance.method_6194() : this.fallback.method_26861(attribute);
    }
}
