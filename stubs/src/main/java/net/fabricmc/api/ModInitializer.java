// Stand-in for Fabric Loader's ModInitializer: the common entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
