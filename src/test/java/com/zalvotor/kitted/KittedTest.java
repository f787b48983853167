/*
 * Plays the mod end to end. Each test writes a script of typed lines, and play runs Main.run on a
 * temporary game directory with System.out captured, so the assertions search the printed
 * transcript. The helpers create, screens and inventories turn common actions into lines and cut
 * the transcript into the dumps to check. Each play call starts a new server on the same gameDir,
 * so kits saved by one call are loaded by the next call in the same test, which the paging,
 * storage and delete tests depend on.
 */
package com.zalvotor.kitted;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each test plays the mod as a player does: through the stand-in server, which loads it from
 * fabric.mod.json, with typed lines, and reads back what the players see.
 */
class KittedTest {
    @TempDir
    Path gameDir;

    /**
     * Starts a server on gameDir with Steve joined as an operator, types the lines (strings, or
     * lists of them) and stops it. Returns all that was printed.
     */
    private String play(Object... lines) throws IOException {
        // Steve is joined and opped before any scripted line, so scripts can use him at once;
        // other players need their own join and op lines.
        List<String> typed = new ArrayList<>(List.of("join Steve", "op Steve"));
        for (Object line : lines) {
            // A list is spliced in element by element, which lets create(...) sit among plain
            // lines; an element that is not a String makes the cast throw ClassCastException.
            if (line instanceof List<?> list) {
                list.forEach(item -> typed.add((String) item));
            } else {
                typed.add((String) line);
            }
        }
        // Everything Main.run prints goes to the buffer, and the finally restores the real console
        // even when the run throws.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.run(gameDir, new BufferedReader(new StringReader(String.join("\n", typed))));
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * The lines with which a player saves the inventory as a kit of that name.
     */
    private static List<String> create(String player, String name) {
        // Going by the tests below, slot 10 on the main screen opens Create Kit, 23 is its Kit
        // Name button, rename then 2 enters the name, and 30 saves and closes the screen.
        return List.of("cmd " + player + " kitted", "click " + player + " 10", "click " + player + " 23",
                "rename " + player + " " + name, "click " + player + " 2", "click " + player + " 30");
    }

    /**
     * What each "screen" line printed, with what followed it.
     */
    private static String[] screens(String out) {
        // Part 0 is what was printed before the first dump, so it is dropped; each other part
        // begins with the screen title and runs to the next dump, so it also holds any chat
        // printed in between.
        String[] parts = out.split("\nscreen \"");
        return Arrays.copyOfRange(parts, 1, parts.length);
    }

    /**
     * The slots listed by each "inv" line.
     */
    private static List<List<Integer>> inventories(String out, String player) {
        List<List<Integer>> result = new ArrayList<>();
        // A dump is the header line, then one line per filled slot, indented two spaces with the
        // slot number first; the first unindented line ends it, so an empty inventory gives an
        // empty list.
        String[] parts = out.split("inventory of " + player + "\n");
        for (String part : Arrays.copyOfRange(parts, 1, parts.length)) {
            List<Integer> slots = new ArrayList<>();
            for (String line : part.split("\n")) {
                if (!line.startsWith("  ")) {
                    break;
                }
                // For example "  0 golden_apple x3" trims to "0 golden_apple x3" and adds slot 0.
                slots.add(Integer.parseInt(line.trim().split(" ")[0]));
            }
            result.add(slots);
        }
        return result;
    }

    private Path kitsFile() {
        return gameDir.resolve("config/kitted/kits.dat");
    }

    @Test
    void startHooksTheCommandAndTheStorage() throws IOException {
        assertTrue(play("cmd Steve kitted").contains("[screen] Steve opens \"Kitted\""));
        // Written when the server stops, to the file named when it started.
        assertTrue(Files.exists(kitsFile()));
    }

    @Test
    void kittedOpensTheMainScreenForOperatorsOnly() throws IOException {
        // Alex is joined but never opped, so the requirement hides kitted from him and he gets the
        // red unknown-command reply, while Steve, opped by play, opens Kitted.
        String out = play("join Alex", "cmd Alex kitted", "cmd Steve kitted", "screen Steve");
        assertTrue(out.contains("[chat Alex] (red) Unknown or incomplete command: kitted"));
        assertFalse(out.contains("Alex opens"));
        assertTrue(screens(out)[0].startsWith("Kitted\""));
        assertTrue(out.contains("  10 nether_star x1 \"Create New Kit\" | Save your current inventory as a new kit. | Click to configure the kit."));
    }

    @Test
    void pagesShowTwentySevenKitsThenTwentyEight() throws IOException {
        // Twenty-seven kits fill the first page, K0 at slot 11 to K26 at 43, beside the Create New
        // Kit button at 10, so no arrow appears.
        List<Object> lines = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            lines.add(create("Steve", "K" + i));
        }
        lines.addAll(List.of("cmd Steve kitted", "screen Steve"));
        String page = screens(play(lines.toArray()))[0];
        assertTrue(page.contains("  11 chest x1 \"K0\" | Left-click to load this kit. | Right-click to manage it."));
        assertTrue(page.contains("  43 chest x1 \"K26\""));
        assertFalse(page.contains("arrow"));

        // This run loads the 27 saved kits and adds K27, so 28 kits need a second page; that page
        // has no create button and shows K27 at slot 10.
        String[] pages = screens(play(create("Steve", "K27"), "cmd Steve kitted", "screen Steve", "click Steve 53", "screen Steve"));
        assertTrue(pages[0].contains("  53 arrow x1 \"Next Page\""));
        assertTrue(pages[1].contains("  10 chest x1 \"K27\""));
        assertTrue(pages[1].contains("  45 arrow x1 \"Previous Page\""));
        assertFalse(pages[1].contains("nether_star") || pages[1].contains("Next Page"));

        lines.clear();
        // K28 to K54 bring the total to 55 = 27 + 28, which fills page two exactly, with K54 at 43
        // and still no Next Page.
        for (int i = 28; i < 55; i++) {
            lines.add(create("Steve", "K" + i));
        }
        lines.addAll(List.of("cmd Steve kitted", "click Steve 53", "screen Steve"));
        page = screens(play(lines.toArray()))[0];
        assertTrue(page.contains("  43 chest x1 \"K54\""));
        assertFalse(page.contains("Next Page"));

        // Alex deletes the only kit of page 2 while Steve looks at page 1, so Steve's Next Page
        // asks for a page that is gone and gets the last one.
        pages = screens(play(create("Steve", "K55"), "cmd Steve kitted", "click Steve 53",
                "join Alex", "op Alex", "cmd Alex kitted", "click Alex 53", "click Alex 53", "screen Alex", "click Alex 10 1", "click Alex 24", "click Alex 21",
                "click Steve 53", "screen Steve"));
        // pages[0] is Alex's view after two Next Page clicks, a third page holding only K55. After
        // Alex confirms the delete, Steve, already on page two, clicks Next Page and sees K27 at
        // slot 10 again.
        assertTrue(pages[0].contains("  10 chest x1 \"K55\""));
        assertTrue(pages[1].contains("  10 chest x1 \"K27\""));
    }

    @Test
    void createSavesTheInventoryUnderTheTypedName() throws IOException {
        // Golden apples replace the swords in slot 0 before the Kit Logo click at 21, and the
        // second 23 and 2 with no rename between must keep the name Warrior.
        String out = play("give Steve 0 diamond_sword 5", "cmd Steve kitted", "click Steve 10", "screen Steve",
                "give Steve 0 golden_apple 3", "click Steve 21", "click Steve 23", "rename Steve Warrior", "click Steve 2",
                "click Steve 23", "click Steve 2", "screen Steve", "click Steve 30", "inv Steve", "join Alex", "op Alex", create("Alex", "Empty"),
                "cmd Steve kitted", "click Steve 10", "click Steve 32", "screen Steve");
        String[] screens = screens(out);
        assertTrue(screens[0].contains("  21 diamond_sword x1 \"Kit Logo\""));
        assertTrue(screens[1].contains("  21 golden_apple x1 \"Kit Logo\""));
        assertTrue(screens[1].contains("  23 name_tag x1 \"Kit Name: Warrior\""));
        assertTrue(out.contains("[screen] Steve closes \"Create Kit\"\n[chat Steve] (green) Kit saved: Warrior"));
        // Saving leaves the inventory in place: the three apples are still in slot 0.
        assertTrue(out.contains("inventory of Steve\n  0 golden_apple x3\n"));
        // Alex holds nothing, so his kit is saved with a yellow warning first.
        assertTrue(out.contains("[chat Alex] (yellow) Saved an empty kit.") && out.contains("[chat Alex] (green) Kit saved: Empty"));
        assertTrue(screens[2].startsWith("Kitted\""));
        assertTrue(screens[2].contains("  11 golden_apple x1 \"Warrior\""));
        // With nothing held, no logo item is set, so the kit shows as a chest.
        assertTrue(screens[2].contains("  12 chest x1 \"Empty\""));
    }

    @Test
    void loadFillsHotbarOffhandAndArmorOneSlotEveryThreeTicksThenTheRest() throws IOException {
        String out = play("give Steve 0 iron_sword", "give Steve 2 bow", "give Steve 36 iron_boots", "give Steve 39 iron_helmet",
                "give Steve 40 shield", "give Steve 20 bread 16", "give Steve 41 wolf_armor", "give Steve 42 saddle", create("Steve", "Gear"),
                "give Steve 5 dirt", "cmd Steve kitted", "click Steve 11", "inv Steve",
                "tick", "inv Steve", "tick 2", "inv Steve", "tick", "inv Steve", "tick 3", "inv Steve", "tick 3", "inv Steve",
                "cmd Steve kitted", "click Steve 11", "tick 3", "inv Steve", "tick 2", "inv Steve", "tick", "inv Steve");
        assertTrue(out.contains("[screen] Steve closes \"Kitted\"\n[chat Steve] (green) Loading kit: Gear"));
        assertTrue(out.contains("[chat Steve] (yellow) That kit is already loading."));
        // Traced in ticks after the click: at first the list is empty and the dirt in slot 5 is
        // already gone; slot 0 arrives at tick 1, 2 at 4, offhand 40 at 7, boots 36 at 10, helmet
        // 39 at 13, then bread 20 and slots 41 and 42 together at 16. The second click, between
        // ticks 10 and 13, only warns and leaves the timing unchanged.
        assertEquals(List.of(List.of(), List.of(0), List.of(0), List.of(0, 2), List.of(0, 2, 40), List.of(0, 2, 36, 40),
                List.of(0, 2, 36, 39, 40), List.of(0, 2, 36, 39, 40), List.of(0, 2, 20, 36, 39, 40, 41, 42)), inventories(out, "Steve"));
        assertTrue(out.contains("[sound] entity.player.levelup at Steve\n[chat Steve] (green) Kit loaded successfully.\ninventory of Steve"));
    }

    @Test
    void manageRenamesAndChangesTheLogo() throws IOException {
        // Right-click (button 1) on slot 11 opens Manage Kit, where 20 renames, 22 takes the held
        // item as logo and 40 goes back; after select 1 the hand is empty, so the second 22 fails
        // and the apple logo stays.
        String out = play(create("Steve", "Warrior"), "cmd Steve kitted", "click Steve 11 1", "screen Steve",
                "click Steve 20", "rename Steve Tank", "click Steve 2", "give Steve 0 golden_apple 3", "click Steve 22",
                "select Steve 1", "click Steve 22", "screen Steve", "click Steve 40", "screen Steve");
        String[] screens = screens(out);
        assertTrue(screens[0].startsWith("Manage Kit\""));
        assertTrue(screens[0].contains("  13 chest x1 \"Warrior\" | Selected kit."));
        assertTrue(out.contains("[chat Steve] (green) Kit renamed."));
        assertTrue(out.contains("[chat Steve] (green) Kit logo changed."));
        assertTrue(out.contains("[chat Steve] (red) Hold an item to use it as the kit logo."));
        assertTrue(screens[1].contains("  13 golden_apple x1 \"Tank\""));
        assertTrue(screens[2].startsWith("Kitted\""));
        assertTrue(screens[2].contains("  11 golden_apple x1 \"Tank\""));
    }

    @Test
    void namesMustBeNonBlankAndUniqueInAnyCase() throws IOException {
        String out = play(create("Steve", "Warrior"), create("Steve", "Tank"), create("Steve", "WARRIOR"),
                "cmd Steve kitted", "click Steve 11 1", "click Steve 20", "rename Steve  ", "click Steve 2",
                "click Steve 20", "rename Steve tank", "click Steve 2",
                "click Steve 20", "rename Steve WARRIOR", "click Steve 2", "click Steve 40", "screen Steve");
        // Splitting with limit -1 keeps trailing empty parts, so parts minus one counts matches:
        // creating WARRIOR beside Warrior, then renaming Warrior to tank.
        assertEquals(2, out.split("A kit with this name already exists.", -1).length - 1);
        assertTrue(out.contains("[chat Steve] (red) Please choose a name before saving this kit."));
        // A kit may keep its own name in another case.
        assertEquals(1, out.split("Kit renamed.", -1).length - 1);
        String[] screens = screens(out);
        String main = screens[screens.length - 1];
        assertTrue(main.contains("  11 chest x1 \"WARRIOR\"") && main.contains("  12 chest x1 \"Tank\""));
        assertFalse(main.contains("  13 chest"));
    }

    @Test
    void deleteAsksFirstThenRemovesTheKit() throws IOException {
        // On Manage Kit, 24 asks to delete; on Delete Kit?, 23 goes back to Manage Kit and 21
        // confirms.
        String[] screens = screens(play(create("Steve", "Warrior"), create("Steve", "Tank"), "cmd Steve kitted", "click Steve 11 1",
                "click Steve 24", "screen Steve", "click Steve 23", "screen Steve", "click Steve 24", "click Steve 21", "screen Steve"));
        assertTrue(screens[0].startsWith("Delete Kit?\""));
        assertTrue(screens[0].contains("  21 lime_concrete x1 \"Confirm Delete\""));
        assertTrue(screens[1].startsWith("Manage Kit\""));
        // Each part runs to the next dump, so the check accepts the message in either of the last
        // two parts.
        assertTrue(screens[2].contains("[chat Steve] (green) Kit deleted.") || screens[1].contains("Kit deleted."));
        assertTrue(screens[2].startsWith("Kitted\"") && screens[2].contains("  11 chest x1 \"Tank\""));
        assertFalse(play("cmd Steve kitted", "screen Steve").contains("Warrior"));
    }

    @Test
    void kitsAreReadBackOldestFirst() throws IOException {
        play(create("Steve", "Warrior"), create("Steve", "Tank"));
        CompoundTag root = NbtIo.readCompressed(kitsFile(), NbtAccounter.unlimitedHeap());
        // Saved in creation order; written here newest first, a millisecond apart.
        ListTag kits = root.getListOrEmpty("kits");
        ((CompoundTag) kits.get(1)).putLong("createdAt", ((CompoundTag) kits.get(0)).getLongOr("createdAt", 0) + 1);
        // Setting Tank's createdAt to Warrior's plus one makes it strictly later even when both
        // were made in the same millisecond. After the reverse, the file lists Tank first, yet
        // slot 11 shows Warrior, so the order comes from createdAt, not from file position.
        Collections.reverse(kits);
        NbtIo.writeCompressed(root, kitsFile());
        String main = screens(play("cmd Steve kitted", "screen Steve"))[0];
        assertTrue(main.contains("  11 chest x1 \"Warrior\"") && main.contains("  12 chest x1 \"Tank\""));
    }

    @Test
    void storageCopiesALegacyFileOnlyOnceAndSkipsCorruptEntries() throws IOException {
        play(create("Steve", "Warrior"));
        // Moving the saved file to world/kitted/kits.dat leaves no config file, so the next start
        // must find the kit in the legacy place.
        Path legacy = gameDir.resolve("world/kitted/kits.dat");
        Files.createDirectories(legacy.getParent());
        Files.move(kitsFile(), legacy);
        assertTrue(screens(play("cmd Steve kitted", "screen Steve"))[0].contains("\"Warrior\""));
        assertTrue(Files.exists(legacy));

        // The config file now exists, so the legacy one, without Tank, is not copied again.
        play(create("Steve", "Tank"));
        String main = screens(play("cmd Steve kitted", "screen Steve"))[0];
        assertTrue(main.contains("  11 chest x1 \"Warrior\"") && main.contains("  12 chest x1 \"Tank\""));

        // Entry 0 is Warrior, the older kit; an id that does not parse as a UUID drops only that
        // entry, and Tank moves up to slot 11.
        CompoundTag root = NbtIo.readCompressed(kitsFile(), NbtAccounter.unlimitedHeap());
        ((CompoundTag) root.getListOrEmpty("kits").get(0)).putString("id", "not-a-uuid");
        NbtIo.writeCompressed(root, kitsFile());
        main = screens(play("cmd Steve kitted", "screen Steve"))[0];
        assertTrue(main.contains("  11 chest x1 \"Tank\""));
        assertFalse(main.contains("Warrior"));

        // A file that cannot be read is left as it is, not written over by the next save.
        Files.writeString(kitsFile(), "not a kit file");
        // A full run that creates Mage still leaves the text written above untouched.
        play(create("Steve", "Mage"));
        assertEquals("not a kit file", Files.readString(kitsFile()));
    }

    @Test
    void aNonOperatorsClicksDoNothingAndTheScreenClosesAtTheNextTick() throws IOException {
        String out = play(create("Steve", "Warrior"), "cmd Steve kitted", "deop Steve",
                "click Steve 10", "click Steve 11 1", "click Steve 11", "screen Steve", "tick", "screen Steve");
        // Only output after the deop message is checked, since the create lines before it open and
        // close screens themselves.
        String afterDeop = out.substring(out.indexOf("no longer a server operator"));
        assertFalse(afterDeop.contains("opens") || afterDeop.contains("Loading kit") || afterDeop.contains("[sound]"));
        assertTrue(afterDeop.contains("screen \"Kitted\""));
        // The tick closes the screen, so the dump after it finds none.
        assertTrue(afterDeop.contains("[screen] Steve closes \"Kitted\"\nerror: Steve has no screen open"));
    }

    @Test
    void aLoadIsDroppedWhenThePlayerLeavesDiesOrIsDeopped() throws IOException {
        List<Object> lines = new ArrayList<>(List.of("give Steve 0 iron_sword", "give Steve 1 bow", create("Steve", "Gear")));
        for (String name : List.of("Alex", "Bob", "Cara")) {
            // Alex, Bob and Cara each start loading Gear before Steve does.
            lines.addAll(List.of("join " + name, "op " + name, "cmd " + name + " kitted", "click " + name + " 11"));
        }
        // Gear holds only slots 0 and 1. Going by the load test's rhythm, they land at ticks 1 and
        // 4 and the load ends at 7, inside the ten ticks.
        lines.addAll(List.of("cmd Steve kitted", "click Steve 11", "leave Alex", "kill Bob", "deop Cara", "tick 10", "join Alex", "inv Alex", "inv Cara"));
        String out = play(lines.toArray());
        assertTrue(out.contains("[chat Steve] (green) Kit loaded successfully."));
        // A single success means that the loads of the players who left, died or were deopped
        // never finished.
        assertEquals(1, out.split("Kit loaded successfully.", -1).length - 1);
        assertEquals(List.of(List.of()), inventories(out, "Alex"));
        assertEquals(List.of(List.of()), inventories(out, "Cara"));
    }
}
