// Stand-in for Minecraft 1.21.1's net.minecraft.resource.ResourceManager (intermediary class_3300): only the members this mod calls.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Reads data pack folders, each holding {@code data/<namespace>/<path>} files. Packs are given
 * lowest first: a later pack's file overrides an earlier pack's file of the same id.
 */
public class class_3300 {
    private final List<Path> packs;

    public class_3300(final List<Path> packs) {
        this.packs = List.copyOf(packs);
    }

    /** The top pack's file with the id. */
    public Optional<class_3298> method_14486(final class_2960 id) {
        final List<class_3298> all = this.method_14489(id);
        return all.isEmpty() ? Optional.empty() : Optional.of(all.getLast());
    }

    /** Every pack's file with the id, lowest pack first. */
    public List<class_3298> method_14489(final class_2960 id) {
        final List<class_3298> found = new ArrayList<>();
        for (final Path pack : this.packs) {
            final Path file = pack.resolve("data").resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) {
                found.add(new class_3298(name(pack), file));
            }
        }
        return found;
    }

    /** The top pack's file of every id under the starting path whose id passes the predicate. */
    public Map<class_2960, class_3298> method_14488(final String startingPath, final Predicate<class_2960> allowedPathPredicate) {
        final Map<class_2960, class_3298> found = new TreeMap<>();
        this.method_41265(startingPath, allowedPathPredicate).forEach((id, all) -> found.put(id, all.getLast()));
        return found;
    }

    /** Every pack's file of every id under the starting path whose id passes the predicate, lowest pack first. */
    public Map<class_2960, List<class_3298>> method_41265(final String startingPath, final Predicate<class_2960> allowedPathPredicate) {
        final Map<class_2960, List<class_3298>> found = new TreeMap<>();
        for (final Path pack : this.packs) {
            final Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (final Stream<Path> namespaces = Files.list(data)) {
                for (final Path namespace : namespaces.filter(Files::isDirectory).toList()) {
                    final Path start = namespace.resolve(startingPath);
                    if (!Files.isDirectory(start)) {
                        continue;
                    }
                    try (final Stream<Path> files = Files.walk(start)) {
                        for (final Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                            final String path = namespace.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                            final class_2960 id = class_2960.method_60655(name(namespace), path);
                            if (allowedPathPredicate.test(id)) {
                                found.computeIfAbsent(id, i -> new ArrayList<>()).add(new class_3298(name(pack), file));
                            }
                        }
                    }
                }
            } catch (final IOException e) {
                throw new UncheckedIOException("Could not list data pack " + pack, e);
            }
        }
        return found;
    }

    /** A folder's name, also for the root of a jar and its folders, which carry a trailing slash */
    private static String name(final Path folder) {
        final Path name = folder.getFileName();
        return name == null ? folder.toString() : name.toString().replace("/", "");
    }
}
