// Stand-in for Minecraft 1.21.1's net.minecraft.util.WorldSavePath (intermediary class_5218): only the members this mod calls.
package net.minecraft;

public final class class_5218 {
    /** The world folder itself. */
    public static final class_5218 field_24188 = new class_5218(".");

    private final String relativePath;

    private class_5218(final String relativePath) {
        this.relativePath = relativePath;
    }

    public String method_27423() { return this.relativePath; }
}
