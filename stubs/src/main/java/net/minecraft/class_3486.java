// Stand-in for Minecraft 1.21.1's net.minecraft.registry.tag.FluidTags (intermediary class_3486): only the members this mod calls.
package net.minecraft;

public class class_3486 {
    public static final class_6862<class_3611> field_15517 = of("water");
    public static final class_6862<class_3611> field_15518 = of("lava");

    private static class_6862<class_3611> of(final String id) {
        return class_6862.method_40092(class_7924.field_41270, class_2960.method_60655("minecraft", id));
    }
}
