// Stand-in for Minecraft 1.21.1's net.minecraft.text.MutableText (intermediary class_5250): only the members this mod calls.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;
    private Integer color;

    class_5250(final String text) {
        this.text = text;
    }

    @Override
    public String method_10851() { return this.text; }

    public class_5250 method_54663(final int color) {
        this.color = color;
        return this;
    }

    @Override
    public String toString() { return this.color == null ? this.text : this.text + " (#" + Integer.toHexString(this.color) + ")"; }
}
