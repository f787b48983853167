package com.zalvotor.kitted.command;

import com.zalvotor.kitted.gui.KitGuiManager;
import com.zalvotor.kitted.util.PermissionHelper;

import com.mojang.brigadier.Command;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;

public final class KittedCommands {
    private KittedCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(Commands.literal("kitted")
                // Operators only, like the screens it opens. The console has no screen to open,
                // so it is refused too.
                .requires(source -> source.getPlayer() != null && PermissionHelper.isOperator(source.getPlayer()))
                .executes(context -> {
                    KitGuiManager.openMain(context.getSource().getPlayer(), 0);
                    return Command.SINGLE_SUCCESS;
                })));
    }
}
