// Stand-in for Minecraft 1.21.1's net.minecraft.block.AbstractBlock (intermediary class_4970): only the members this mod calls.
package net.minecraft;

public abstract class class_4970 {
    protected final class_4970.class_2251 field_23155;

    protected class_4970(final class_4970.class_2251 settings) {
        this.field_23155 = settings;
    }

    /** Settings: whether the block collides, is air, or can be replaced by placing. */
    public static class class_2251 {
        private boolean collidable = true;
        private boolean air;
        private boolean replaceable;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9634() {
            this.collidable = false;
            return this;
        }

        public class_2251 method_51371() {
            this.replaceable = true;
            return this;
        }

        public class_2251 method_26250() {
            this.air = true;
            return this;
        }
    }

    /** A block state: the stand-in blocks have no properties, so each block has one state. */
    public abstract static class class_4971 {
        private final class_2248 owner;

        protected class_4971(final class_2248 block) {
            this.owner = block;
        }

        public class_2248 method_26204() {
            return this.owner;
        }

        public boolean method_26164(final class_6862<class_2248> tag) {
            return class_7923.field_41175.method_47983(this.owner).method_40220(tag);
        }

        public void method_26178(class_1937 arg0, class_2338 arg1, class_1297 arg2) { }

        public boolean method_26215() {
            return this.owner.field_23155.air;
        }

        public boolean method_31709() {
            return this.owner instanceof class_2343;
        }

        public boolean method_27852(final class_2248 block) {
            return this.owner == block;
        }

        public boolean method_45474() {
            return this.owner.field_23155.replaceable;
        }

        /** A full cube for blocks that collide, nothing for the rest. */
        public class_265 method_26220(final class_1922 world, final class_2338 pos) {
            return this.owner.field_23155.collidable ? class_259.method_1077() : class_259.method_1073();
        }

        public class_3610 method_26227() {
            return class_3612.field_15906.method_15785();
        }
    }
}
