// Stand-in for Minecraft 1.21.1's net.minecraft.entity.ai.pathing.EntityNavigation (intermediary class_1408): only the members this mod calls.
package net.minecraft;

public abstract class class_1408 {
    /**
     * All public here; Minecraft's EntityNavigation does not declare these fields public.
     */
    public class_2338 field_20293;
    public int field_20294;
    public float field_21642;
    public class_13 field_6673;
    public class_1937 field_6677;
    public class_11 field_6681;
    public class_1308 field_6684;
    public class_11 method_18416(java.util.Set arg0, int arg1, boolean arg2, int arg3, float arg4) { return null; }
    public void method_26085() { }
    public class_11 method_6348(class_2338 arg0, int arg1) { return null; }
    public class_11 method_6349(class_1297 arg0, int arg1) { return null; }
    public boolean method_6358() { return false; }
}
