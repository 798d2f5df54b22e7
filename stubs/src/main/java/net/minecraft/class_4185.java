// Stand-in for Minecraft 1.21.1's net.minecraft.client.gui.widget.ButtonWidget (intermediary class_4185): only the members this mod calls.
package net.minecraft;

public class class_4185 implements class_8021 {
    private class_2561 message;
    private final class_4185.class_4241 onPress;

    protected class_4185(final class_2561 message, final class_4185.class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_4185.class_7840 method_46430(final class_2561 message, final class_4185.class_4241 onPress) { return new class_4185.class_7840(message, onPress); }

    public void method_25355(final class_2561 message) { this.message = message; }

    public static interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;

        class_7840(final class_2561 message, final class_4185.class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_4185 method_46431() { return new class_4185(this.message, this.onPress); }
        /**
         * Both builder calls drop their arguments in this stub; the game's builder keeps them for
         * the button it builds.
         */
        public class_4185.class_7840 method_46433(int arg0, int arg1) { return this; }
        public class_4185.class_7840 method_46437(int arg0, int arg1) { return this; }
    }
}
