// Stand-in for Minecraft 1.21.1's net.minecraft.client.MinecraftClient (intermediary class_310): only the members this mod calls.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    private final class_9779 renderTickCounter = new class_9779() { };

    /** The client; as in Minecraft, the last one made is the instance. */
    public class_310() {
        instance = this;
    }

    public class_638 field_1687;
    public class_315 field_1690;
    public class_1297 field_1719;
    public class_746 field_1724;
    public class_239 field_1765;
    public class_757 field_1773;
    public boolean method_1496() { return false; }
    public void method_1507(class_437 arg0) { }
    public void method_1508() { }
    public boolean method_1536() { return false; }
    public static class_310 method_1551() { return instance; }
    /** The handler of the client's connection, over its level. */
    public class_634 method_1562() { return new class_634(this.field_1687); }
    public class_3695 method_16011() { return null; }
    public class_1041 method_22683() { return null; }
    public class_9779 method_60646() { return this.renderTickCounter; }
}
