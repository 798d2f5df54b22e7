// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.screen.Screen (intermediary class_437): only the members this mod calls.
package net.minecraft;

public abstract class class_437 {
    public class_310 field_22787;
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    private final java.util.List<Object> children = new java.util.ArrayList<>();

    protected class_437(final class_2561 title) {
        this.field_22785 = title;
    }

    /** Adds the widgets; called when the screen is opened or resized. */
    protected void method_25426() { }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    protected <T> T method_37063(final T drawableElement) {
        this.children.add(drawableElement);
        return drawableElement;
    }
}
