// Stand-in for Fabric Loader's ClientModInitializer (no registry here serves Fabric Loader): the
// client entrypoint that the loader calls.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
