/*
 * Drives a WorldTools build through the Console class with a menu of six actions plus Reload and a
 * config file of three toggles that control the log lines. run() starts a run and strips colour
 * codes; startWithoutConfig deletes config.yml before each test, and flags() writes chosen
 * toggles, either before a run or, in reloadRereadsTheFlags, after the Console has started. Lines
 * of the form "name: /command" are sent by that joined player, the others by the console.
 */
package me.QuameLia.WorldTools;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

import standin.Console;

/**
 * Each job typed in the stand-in console, which loads the plug-in from its own plugin.yml in
 * target/classes (the tests run in target/).
 */
public class MainTest {
	/**
	 * Relative path resolved against the working directory; its config.yml is the expected default
	 * in enablesAndWritesItsConfig.
	 */
	private static final File PLUGIN = new File("classes");
	/**
	 * The file the plug-in writes and rereads; the tests delete it or overwrite it through
	 * flags().
	 */
	private static final Path CONFIG = Paths.get("plugins", "WorldTools", "config.yml");

	/** The console's output for these lines, without colour codes. */
	private static String run(String... lines) throws Exception {
		// Drops the section sign and the one character after it, so "§aTo Day" becomes "To Day".
		return Console.run(PLUGIN, lines).replaceAll("\u00A7.", "");
	}

	/** Writes config.yml with these values of ConsoleOnWorldChange, ConsoleOnTimeChange and ConsoleOnWeatherChange. */
	private static void flags(boolean world, boolean time, boolean weather) throws IOException {
		// Creates plugins/WorldTools when no run has yet, so writeString does not fail on a
		// missing folder.
		Files.createDirectories(CONFIG.getParent());
		// Replaces the whole file; flags(false, true, false) gives ConsoleOnWorldChange false,
		// ConsoleOnTimeChange true and ConsoleOnWeatherChange false.
		Files.writeString(CONFIG, "ConsoleOnWorldChange: " + world + "\nConsoleOnTimeChange: " + time + "\nConsoleOnWeatherChange: " + weather + "\n");
	}

	/**
	 * Runs before every test so no test sees toggles written by another.
	 */
	@Before
	public void startWithoutConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	@Test
	public void enablesAndWritesItsConfig() throws Exception {
		String out = run("wt config");
		// The written config must equal classes/config.yml exactly.
		assertEquals(Files.readString(Paths.get("classes", "config.yml")), Files.readString(CONFIG));
		assertThat(out, containsString("[INFO] [WorldTools] By SampleDev [Info] Enabled .\n"));
		assertThat(out, containsString("[CONSOLE] Console on world change : true\n[CONSOLE] Console on time change : true\n"
				+ "[CONSOLE] Console on weather change : true\n"));
	}

	@Test
	public void helpListsTheCommands() throws Exception {
		String out = run("join Steve", "Steve: /wt help");
		assertThat(out, containsString("[Steve] [WorldTools] ---Help---\n"));
		assertThat(out, containsString("[Steve] [WorldTools] /players or /players <world>\n"));
	}

	@Test
	public void reloadRereadsTheFlags() throws Exception {
		// Building the Console first enables the plug-in and writes the default file; the flags
		// written next show up only if reload reads the file again.
		Console console = new Console(PLUGIN);
		flags(false, false, true);
		// Because of &&, "wt config" is typed only when typing "wt reload" returned true.
		String out = Console.printed(() -> console.type("wt reload") && console.type("wt config")).replaceAll("\u00A7.", "");
		assertThat(out, containsString("[CONSOLE] [WorldTools] Config Reloaded\n[INFO] [WorldTools] By SampleDev [Info] Reloaded .\n"));
		assertThat(out, containsString("world change : false\n[CONSOLE] Console on time change : false\n[CONSOLE] Console on weather change : true\n"));
	}

	@Test
	public void configShowsTheFlagsAsWritten() throws Exception {
		// The file is written before the run starts, so the plug-in reads these values when it is
		// enabled.
		flags(false, true, false);
		String out = run("join Steve", "perm Steve worldtools.config", "Steve: /wt config");
		assertThat(out, containsString("[Steve] Console on world change : false\n[Steve] Console on time change : true\n"
				+ "[Steve] Console on weather change : false\n"));
	}

	@Test
	public void menuOpensWithNineSlots() throws Exception {
		String out = run("join Steve", "perm Steve worldtools.menu", "Steve: /wt menu");
		// Slots 6 and 7 carry no action; the click lines in the other tests use these numbers.
		assertThat(out, containsString("[Steve] opened WorldTools Menu: 0=Day 1=Night 2=Rain 3=Sun 4=World 5=Players"
				+ " 6=Comming Soon  7=Comming Soon  8=Reload\n"));
	}

	@Test
	public void menuClicksRunTheirActionAndClose() throws Exception {
		// Every action slot is clicked after reopening the menu, since each one closes it.
		String out = run("join Steve", "op Steve", "Steve: /wt menu", "click Steve 0", "Steve: /wt menu", "click Steve 1",
				"Steve: /wt menu", "click Steve 2", "Steve: /wt menu", "click Steve 3", "Steve: /wt menu", "click Steve 4",
				"Steve: /wt menu", "click Steve 5", "Steve: /wt menu", "click Steve 8");
		assertThat(out, containsString("To Day\nworld: time 8000\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Night\nworld: time 18000\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Rain\nworld: storm true\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Sun\nworld: storm false\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("You Stay in world : world\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("In world you stay is 1 players. There are [Steve]\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("Config Reloaded\n[INFO] [WorldTools] By SampleDev [Info] Reloaded .\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, not(containsString("took")));
	}

	@Test
	public void comingSoonClickIsOnlyCancelled() throws Exception {
		// Slot 7 and the click outside the slots print nothing and keep the menu open, so slot 0
		// still runs Day.
		String out = run("join Steve", "op Steve", "Steve: /wt menu", "click Steve 7", "click Steve outside", "click Steve 0");
		assertThat(out, containsString("8=Reload\n[WorldTools] Player Steve changed Time in world world To Day\n"));
		assertThat(out, not(containsString("took")));
	}

	/** /cmd typed by a player on their own world, then by the console on world_nether; kind is Weather or Time. */
	private static void changesOwnAndNamedWorld(String cmd, String kind, String to, String change) throws Exception {
		// The player holds only the command's own permission and uses their own world; the console
		// names world_nether.
		String out = run("join Steve", "perm Steve worldtools." + cmd, "Steve: /" + cmd, cmd + " world_nether");
		// For the player the log line comes first, then the player's message, then the world's
		// change.
		assertThat(out, containsString("[WorldTools] Player Steve changed " + kind + " in world world To " + to + "\n"
				+ "[Steve] [WorldTools] Changing " + kind + " in world   world  To " + to + "\nworld: " + change + "\n"));
		// For the console the world's change comes first, then the log line naming CONSOLE.
		assertThat(out, containsString("world_nether: " + change + "\n[WorldTools] Player CONSOLE changed " + kind + " in world world_nether To " + to + "\n"));
	}

	@Test
	public void sunOnOwnAndNamedWorld() throws Exception {
		changesOwnAndNamedWorld("sun", "Weather", "Sun", "storm false");
	}

	@Test
	public void rainOnOwnAndNamedWorld() throws Exception {
		changesOwnAndNamedWorld("rain", "Weather", "Rain", "storm true");
	}

	@Test
	public void dayOnOwnAndNamedWorld() throws Exception {
		changesOwnAndNamedWorld("day", "Time", "Day", "time 8000");
	}

	@Test
	public void nightOnOwnAndNamedWorld() throws Exception {
		changesOwnAndNamedWorld("night", "Time", "Night", "time 18000");
	}

	@Test
	public void worldOfSenderOrNamedPlayer() throws Exception {
		// The console's "st" is a partial name that finds the joined player in world_the_end.
		String out = run("join Steve", "perm Steve worldtools.world", "tp Steve world_the_end", "Steve: /world", "world st");
		assertThat(out, containsString("[Steve] [WorldTools] You stay in world  world_the_end\n"));
		assertThat(out, containsString("[CONSOLE] [WorldTools] Player st Stays in world  world_the_end\n"));
	}

	@Test
	public void playersInOwnOrNamedWorld() throws Exception {
		// One of three players is moved to world_nether, so the player's own world lists two and
		// world_nether one.
		String out = run("join Steve", "join Alex", "join Bob", "tp Bob world_nether", "perm Steve worldtools.players", "Steve: /players",
				"players world_nether");
		assertThat(out, containsString("[Steve] [WorldTools] In world you stay is 2 players. There are [Steve, Alex]\n"));
		assertThat(out, containsString("[CONSOLE] [WorldTools] In this world  world_nether there are 1 players. There are [Bob]\n"));
	}

	@Test
	public void worldChangeIsLogged() throws Exception {
		String out = run("join Steve", "tp Steve world_nether");
		// With the default toggles each world change is logged right after the move.
		assertThat(out, containsString("Steve moved to world_nether 0.0 70.0 0.0\n[INFO] [WorldTools] Player Steve has been teleported to world world_nether\n"));
	}

	@Test
	public void consoleLinesFollowTheFlags() throws Exception {
		// Every toggle is off before the run starts.
		flags(false, false, false);
		// The op'd player ends in world_nether and then clicks slot 1, Night, in the menu.
		String out = run("join Steve", "op Steve", "Steve: /day", "Steve: /rain", "tp Steve world_nether", "Steve: /wt menu", "click Steve 1");
		// /day, /rain and the move print no log lines, only the player messages and the world's
		// changes.
		assertThat(out, containsString("is now an operator\n[Steve] [WorldTools] Changing Time in world   world  To Day\n"
				+ "world: time 8000\n[Steve] [WorldTools] Changing Weather in world   world  To Rain\nworld: storm true\n"
				+ "Steve moved to world_nether 0.0 70.0 0.0\n[Steve] [WorldTools] You oppened the worldtools menu.\n"));
		// The menu's Night is still logged, on the player's current world world_nether, with every
		// toggle off.
		assertThat(out, containsString("[WorldTools] Player Steve changed Time in world world_nether To Night\n"));
	}

	@Test
	public void refusedPermissionsChangeNothing() throws Exception {
		// A player without permissions tries eleven commands, then gets worldtools.menu, opens the
		// menu, clicks Reload in slot 8 and then slot 0.
		String out = run("join Alex", "Alex: /wt reload", "Alex: /wt config", "Alex: /wt menu", "Alex: /sun", "Alex: /rain world", "Alex: /day",
				"Alex: /night world", "Alex: /world", "Alex: /world Alex", "Alex: /players", "Alex: /players world", "perm Alex worldtools.menu",
				"Alex: /wt menu", "click Alex 8", "click Alex 0");
		// Each of the eleven commands is refused with the same line, back to back.
		assertThat(out, containsString("joined the game\n" + "[Alex] [WorldTools] You dont have permissions.\n".repeat(11)));
		// The refused Reload click closes the menu, so the next click finds no menu open.
		assertThat(out, containsString("8=Reload\n[Alex] [WorldTools] You dont have permissions.\n[Alex] closed WorldTools Menu\nAlex has no menu open\n"));
		// No refused call changed a world.
		assertThat(out, not(containsString("world: ")));
	}

	@Test
	public void unknownWorldOrPlayerIsNamed() throws Exception {
		// Two commands name the unknown world "nowhere" and one names an unknown player.
		String out = run("sun nowhere", "players nowhere", "world Bob");
		assertThat(out, containsString("[CONSOLE] [WorldTools] This world doesn't exists :  nowhere\n".repeat(2)));
		assertThat(out, containsString("[CONSOLE] [WorldTools] Player  Bob Does Not Exists\n"));
	}

	@Test
	public void consoleIsNotAPlayer() throws Exception {
		// The console types seven commands that need a player.
		String out = run("sun", "rain", "day", "night", "world", "players", "wt menu");
		// sun and rain print "You Are", day prints "You are", and night, world, players and wt
		// menu print "You Are".
		assertThat(out, containsString("Enabled .\n" + "[CONSOLE] [WorldTools] You Are not a Player.\n".repeat(2)
				+ "[CONSOLE] [WorldTools] You are not a Player.\n" + "[CONSOLE] [WorldTools] You Are not a Player.\n".repeat(4)));
	}

	@Test
	public void wrongArgumentCountIsRefused() throws Exception {
		// Each of the six commands gets two arguments; "wt" with no argument, with two and with an
		// unknown one follows.
		String out = run("sun a b", "rain a b", "day a b", "night a b", "world a b", "players a b", "wt", "wt help me", "wt bogus");
		// Six "Bad usage" lines, then "Use /wt help." three times, so "wt help me" is refused like
		// "wt bogus".
		assertThat(out, containsString("Enabled .\n" + "[CONSOLE] [WorldTools] Bad usage , use /wt help .\n".repeat(6)
				+ "[CONSOLE] [WorldTools] Use /wt help.\n".repeat(3)));
	}
}
