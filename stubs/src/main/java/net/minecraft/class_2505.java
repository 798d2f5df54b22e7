// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtSizeTracker (intermediary class_2505): only the members this mod calls.
package net.minecraft;

/** Counts the bytes an NBT read allocates and stops it past the limit. */
public class class_2505 {
    private final long maxBytes;
    private long allocatedBytes;

    private class_2505(final long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public static class_2505 method_53899(final long maxBytes) { return new class_2505(maxBytes); }

    public void method_48004(final long bytes) {
        this.allocatedBytes += bytes;
        if (this.allocatedBytes > this.maxBytes) {
            throw new IllegalStateException("Tried to read NBT tag that was too big; tried to allocate: " + this.allocatedBytes + " bytes where max allowed: " + this.maxBytes);
        }
    }
}
