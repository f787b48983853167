// Stand-in for the dedicated server's start, not the game: it loads the mods named by
// fabric.mod.json as Fabric Loader does, starts a server, and reads one action a line from standard
// input, printing what the players would see. See README.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class Main {
    private static boolean modsLoaded;
    private final MinecraftServer server;
    private int joins;

    private Main(MinecraftServer server) {
        this.server = server;
    }

    /**
     * The game directory is the first argument, run/ by default.
     */
    public static void main(String[] args) throws IOException {
        run(Path.of(args.length > 0 ? args[0] : "run"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /**
     * Runs one server until "stop" or the end of input. Mods are loaded once a process, as Fabric
     * Loader does, so a later run only starts a new server.
     */
    public static void run(Path gameDir, BufferedReader input) throws IOException {
        loadMods();
        FabricLoader.getInstance().setGameDir(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        server.start();
        System.out.println("[server] started in " + gameDir.toAbsolutePath());
        Main host = new Main(server);
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            try {
                host.handle(line.trim().split("\\s+", 3));
            } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
                System.out.println("error: " + ex.getMessage());
            }
        }
        server.stopServer();
        System.out.println("[server] stopped");
    }

    private static synchronized void loadMods() throws IOException {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        Enumeration<URL> files = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                System.out.println("[loader] loading " + mod.get("name").getAsString() + " " + mod.get("version").getAsString());
                // Each entry is taken as a plain class name and built with its no-argument
                // constructor, and each mod's entrypoints run as soon as its file is read. Fabric
                // Loader also accepts adapter objects and Class::member references, and runs main
                // entrypoints only after all mods are found.
                for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
                }
            } catch (ReflectiveOperationException ex) {
                throw new IOException("Cannot start a mod's main entrypoint", ex);
            }
        }
    }

    private void handle(String[] words) {
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].equals("tick")) {
            // Time passes only here, by the given count or else one tick, whereas the game's
            // server ticks by itself twenty times a second.
            for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                server.tickServer();
            }
            return;
        }
        if (words.length < 2) {
            throw new IllegalArgumentException("Which player? " + words[0] + " NAME ...");
        }
        if (words[0].equals("join")) {
            if (server.getPlayerList().getPlayerByName(words[1]) != null) {
                throw new IllegalArgumentException(words[1] + " is already online");
            }
            // Players stand apart, so each hears only the sounds played at them.
            server.getPlayerList().getPlayers().add(new ServerPlayer(server, words[1], new BlockPos(100 * joins++, 64, 0)));
            System.out.println(words[1] + " joined the game");
            return;
        }
        ServerPlayer player = server.getPlayerList().getPlayerByName(words[1]);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + words[1] + " is online");
        }
        String[] args = words.length > 2 ? words[2].split("\\s+") : new String[0];
        String text = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "leave" -> {
                server.getPlayerList().getPlayers().remove(player);
                System.out.println(player.getScoreboardName() + " left the game");
            }
            case "kill" -> {
                // Only health drops to zero here; none of the game's death handling, such as
                // dropping items, runs.
                player.setHealth(0.0F);
                System.out.println(player.getScoreboardName() + " died");
            }
            case "op" -> {
                server.getPlayerList().op(player.getUUID());
                System.out.println("Made " + player.getScoreboardName() + " a server operator");
            }
            case "deop" -> {
                server.getPlayerList().deop(player.getUUID());
                System.out.println("Made " + player.getScoreboardName() + " no longer a server operator");
            }
            case "give" -> player.getInventory().setItem(Integer.parseInt(args[0]), new ItemStack(Item.byId(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 1));
            case "select" -> player.getInventory().setSelectedSlot(Integer.parseInt(args[0]));
            case "cmd" -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/" + text);
            case "click" -> {
                requireScreen(player);
                int button = args.length > 1 ? Integer.parseInt(args[1]) : 0;
                player.containerMenu.clicked(Integer.parseInt(args[0]), button, args.length > 2 ? ContainerInput.valueOf(args[2]) : ContainerInput.PICKUP, player);
            }
            case "rename" -> {
                requireScreen(player);
                if (!(player.containerMenu instanceof AnvilMenu anvil)) {
                    throw new IllegalArgumentException("The open screen has no name field");
                }
                anvil.setItemName(text);
            }
            case "screen" -> {
                requireScreen(player);
                System.out.println("screen \"" + player.getScreenTitle().getString() + "\"");
                print(player.containerMenu.getContainer());
            }
            case "inv" -> {
                System.out.println("inventory of " + player.getScoreboardName());
                print(player.getInventory());
            }
            default -> throw new IllegalArgumentException("Unknown action " + words[0]);
        }
    }

    private static void requireScreen(ServerPlayer player) {
        if (player.containerMenu == player.inventoryMenu) {
            throw new IllegalArgumentException(player.getScoreboardName() + " has no screen open");
        }
    }

    private static void print(Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }
            StringBuilder line = new StringBuilder("  " + slot + " " + stack.getItem().id() + " x" + stack.getCount());
            Component name = stack.get(DataComponents.CUSTOM_NAME);
            if (name != null) {
                line.append(" \"").append(name.getString()).append('"');
            }
            ItemLore lore = stack.get(DataComponents.LORE);
            for (Component loreLine : lore == null ? List.<Component>of() : lore.lines()) {
                line.append(" | ").append(loreLine.getString());
            }
            System.out.println(line);
        }
    }
}
