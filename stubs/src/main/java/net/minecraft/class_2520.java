// Stand-in for Minecraft 1.21.1's net.minecraft.nbt.NbtElement (intermediary class_2520): only the members this mod calls.
package net.minecraft;

public interface class_2520 {
    byte field_33251 = 1;
    byte field_33252 = 2;
    byte field_33253 = 3;
    byte field_33254 = 4;
    byte field_33255 = 5;
    byte field_33256 = 6;
    byte field_33257 = 7;
    byte field_33258 = 8;
    byte field_33259 = 9;
    byte field_33260 = 10;
    byte field_33261 = 11;
    byte field_33262 = 12;

    /** The tag's type id. */
    byte method_10711();

    class_2520 method_10707();

    /** Writes the payload only (no type id or name). */
    void method_10713(java.io.DataOutput output) throws java.io.IOException;

    default String method_10714() { return this.toString(); }
}
