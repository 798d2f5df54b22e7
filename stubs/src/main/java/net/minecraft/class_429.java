// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screen.option.OptionsScreen (intermediary class_429): only the members this mod calls.
package net.minecraft;

public class class_429 extends class_437 {
    public class_429(final class_437 parent, final class_315 options) {
        super(class_2561.method_43471("options.title"));
        this.field_2502 = options;
    }
    public class_315 field_2502;
    public class_8021 method_47628() { return null; }
}
