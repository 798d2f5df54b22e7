// Stand-in for Minecraft 1.21.1's net.minecraft.block.entity.SignBlockEntity (intermediary class_2625): only the members this mod calls.
package net.minecraft;

/** A sign's block entity; the stand-in keeps only whether it is waxed, not its text. */
public class class_2625 extends class_2586 {
    private boolean field_43297;

    public class_2625(final class_2338 pos, final class_2680 state) {
        super(class_2591.field_11911, pos, state);
    }

    /** setWaxed: true when it changed. */
    public boolean method_49849(final boolean waxed) {
        final boolean changed = this.field_43297 != waxed;
        this.field_43297 = waxed;
        return changed;
    }

    public boolean method_49855() { return this.field_43297; }

    @Override
    protected void method_11014(final class_2487 nbt, final class_7225.class_7874 registries) {
        this.field_43297 = nbt.method_10577("is_waxed");
    }

    @Override
    protected void method_11007(final class_2487 nbt, final class_7225.class_7874 registries) {
        nbt.method_10556("is_waxed", this.field_43297);
    }
}
