// Stand-in for Fabric Loader's ModInitializer, not the real loader: see README.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
