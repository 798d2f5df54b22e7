// Stand-in for Minecraft 1.21.1's net.minecraft.entity.attribute.DefaultAttributeRegistry (intermediary class_5135): only the members this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    /** The default attributes of each living entity type; Fabric's registry writes here, as it does through its accessor. */
    public static final Map<class_1299<? extends class_1309>, class_5132> DEFAULT_ATTRIBUTE_REGISTRY = new HashMap<>();

    public static class_5132 method_26873(final class_1299<? extends class_1309> type) {
        return DEFAULT_ATTRIBUTE_REGISTRY.get(type);
    }
}
