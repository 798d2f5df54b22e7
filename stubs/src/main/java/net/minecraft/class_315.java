// Stand-in for Minecraft 1.21.1's net.minecraft.client.option.GameOptions (intermediary class_315): only the members this mod calls.
package net.minecraft;

public class class_315 {
    public void method_31043(class_5498 arg0) { }
    public class_5498 method_31044() { return null; }
    private final class_7172<class_6597> chunkBuilderMode = new class_7172<>(null);
    public class_7172<class_6597> method_41798() { return this.chunkBuilderMode; }
}
