// Stand-in for Minecraft 1.21.1's net.minecraft.client.particle.Particle (intermediary class_703): only the members this mod calls.
package net.minecraft;

/**
 * Keeps the world and x, y, z given to it; method_3075 returns null where Minecraft's Particle
 * returns itself.
 */
public abstract class class_703 {
    protected class_703(final class_638 world, final double x, final double y, final double z) {
        this.field_3851 = world;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }
    public double field_3850;
    public class_638 field_3851;
    public double field_3852;
    public double field_3854;
    public double field_3869;
    public double field_3871;
    public double field_3874;
    public void method_3069(double arg0, double arg1, double arg2) { }
    public void method_3070() { }
    public class_703 method_3075(float arg0) { return null; }
    public void method_3085() { }
}
