// Stand-in for Minecraft 1.21.1's net.minecraft.util.math.random.Random (intermediary class_5819): only the members this mod calls.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return method_43049(System.nanoTime());
    }

    /** A random source with the seed, drawing from java.util.Random. */
    static class_5819 method_43049(final long seed) {
        final java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            @Override
            public int method_43048(final int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }
        };
    }

    int method_43048(int bound);

    float method_43057();

    double method_43058();
}
