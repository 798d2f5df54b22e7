// Stand-in for Minecraft 1.21.1's net.minecraft.resource.Resource (intermediary class_3298): only the members this mod calls.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** A file of a data pack folder. */
public class class_3298 {
    private final String packId;
    private final Path file;

    public class_3298(final String packId, final Path file) {
        this.packId = packId;
        this.file = file;
    }

    public InputStream method_14482() throws IOException {
        return Files.newInputStream(this.file);
    }

    public BufferedReader method_43039() throws IOException {
        return Files.newBufferedReader(this.file, StandardCharsets.UTF_8);
    }

    /** The name of the pack (its folder's name). */
    public String method_14480() {
        return this.packId;
    }
}
