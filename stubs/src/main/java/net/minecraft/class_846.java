// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.chunk.ChunkBuilder (intermediary class_846): only the members this mod calls.
package net.minecraft;

public class class_846 {

    public static class class_851 {
        public java.util.Set field_4457;
        public class_238 field_4458;
        public boolean field_4464;
        public void method_3654(boolean arg0) { }
        public double method_3668() { return 0; }
    }
}
