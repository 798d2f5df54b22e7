// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.ButtonWidget (intermediary class_4185): only the members this mod calls.
package net.minecraft;

public class class_4185 implements class_8021 {
    public static class_4185.class_7840 method_46430(class_2561 arg0, class_4185.class_4241 arg1) { return null; }

    public static interface class_4241 {
    }

    public static class class_7840 {
        public class_4185 method_46431() { return null; }
        public class_4185.class_7840 method_46433(int arg0, int arg1) { return null; }
        public class_4185.class_7840 method_46437(int arg0, int arg1) { return null; }
    }
}
