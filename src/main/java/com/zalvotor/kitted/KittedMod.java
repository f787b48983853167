/*
 * Fabric entry point for the mod: on initialization it sets up kit storage, then the kit load
 * animator, and then registers the commands, in that order.
 */
package com.zalvotor.kitted;

import com.zalvotor.kitted.command.KittedCommands;
import com.zalvotor.kitted.kit.KitLoadAnimator;
import com.zalvotor.kitted.kit.KitStorage;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KittedMod implements ModInitializer {
    public static final String MOD_ID = "kitted";
    public static final Logger LOGGER = LoggerFactory.getLogger("Kitted");

    @Override
    public void onInitialize() {
        KitStorage.init();
        KitLoadAnimator.init();
        KittedCommands.register();
    }
}
