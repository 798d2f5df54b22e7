// Stand-in for Minecraft 1.21.1's net.minecraft.item.Item (intermediary class_1792): only the members this mod calls.
package net.minecraft;

public class class_1792 {
    public class_3965 method_7872(class_1937 arg0, class_1657 arg1, class_3959.class_242 arg2) { return null; }
}
