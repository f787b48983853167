// Stand-in for Minecraft's CommandBuildContext, not the game: the stand-in has no registries to
// hand to commands. See README.
package net.minecraft.commands;

public interface CommandBuildContext {
}
