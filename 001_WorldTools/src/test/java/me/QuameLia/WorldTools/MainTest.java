/*
 * Drives the WorldTools plug-in through the Console class by typing command lines and asserting on
 * the printed transcript. Lines of the form "name: /command" are sent by that joined player; the
 * rest go to the console, where join, op, perm, tp, click and tab add players, grant permissions,
 * move players, click menu slots and request completions. run() starts a run and strips colour
 * codes, so the assertions compare plain text. startWithoutConfig removes config.yml before each
 * test so the plug-in writes its default file, and flags() writes chosen toggles for the tests
 * that need different ones.
 */
package me.QuameLia.WorldTools;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

import standin.Console;

/**
 * Each job typed in the stand-in console, which loads the plug-in from its own plugin.yml in
 * target/classes (the tests run in target/).
 */
public class MainTest {
	/**
	 * Relative path resolved against the working directory; its config.yml is also the expected
	 * default copy in enablesAndWritesItsConfig.
	 */
	private static final File PLUGIN = new File("classes");
	/**
	 * The file the plug-in writes under its data folder; tests either let it be written fresh or
	 * overwrite it through flags().
	 */
	private static final Path CONFIG = Paths.get("plugins", "WorldTools", "config.yml");
	/**
	 * Ends in a newline, so repeat() on "[player] " + REFUSED matches that many refusal lines back
	 * to back with nothing printed between them.
	 */
	private static final String REFUSED = "[WorldTools] You dont have permissions.\n";

	/** The console's output for these lines, without colour codes. */
	private static String run(String... lines) throws Exception {
		// The pattern removes the section sign and the one character after it, so for example
		// "§aTo Day" becomes "To Day".
		return Console.run(PLUGIN, lines).replaceAll("\u00A7.", "");
	}

	/** Writes config.yml with these values of ConsoleOnWorldChange, ConsoleOnTimeChange and ConsoleOnWeatherChange. */
	private static void flags(boolean world, boolean time, boolean weather) throws IOException {
		// createDirectories does nothing when the folders exist, and without it writeString fails
		// when no earlier run has created plugins/WorldTools.
		Files.createDirectories(CONFIG.getParent());
		// Replaces the whole file; for example flags(false, false, true) writes
		// "ConsoleOnWorldChange: false", "ConsoleOnTimeChange: false" and "ConsoleOnWeatherChange:
		// true" on three lines.
		Files.writeString(CONFIG, "ConsoleOnWorldChange: " + world + "\nConsoleOnTimeChange: " + time + "\nConsoleOnWeatherChange: " + weather + "\n");
	}

	/**
	 * Runs before every test, so flags written by one test cannot carry over into the next;
	 * deleteIfExists does not fail when the file is absent.
	 */
	@Before
	public void startWithoutConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	@Test
	public void enablesAndWritesItsConfig() throws Exception {
		String out = run("worldtools config");
		// The written file must match classes/config.yml exactly, i.e. the default is copied
		// without changes.
		assertEquals(Files.readString(Paths.get("classes", "config.yml")), Files.readString(CONFIG));
		assertThat(out, containsString("[INFO] [WorldTools] By SampleAuthor [Info] Enabled .\n"));
		// With the default file all three toggles read true.
		assertThat(out, containsString("[CONSOLE] Console on world change : true\n[CONSOLE] Console on time change : true\n"
				+ "[CONSOLE] Console on weather change : true\n"));
	}

	@Test
	public void helpAnswersTheWtAlias() throws Exception {
		// The player holds no extra permission here, so help needs none; "wt" reaches the same
		// command as "worldtools".
		String out = run("join Steve", "Steve: /wt help");
		assertThat(out, containsString("[Steve] [WorldTools] ---Help---\n"));
		assertThat(out, containsString("[Steve] [WorldTools] Sets info about world\n"));
	}

	@Test
	public void reloadRereadsTheFlags() throws Exception {
		// Creating the Console first enables the plug-in and writes the default config; flags()
		// then overwrites it, so the false values only show if reload rereads the file. Because of
		// &&, "wt config" is typed only when typing "wt reload" returned true.
		Console console = new Console(PLUGIN);
		flags(false, false, true);
		String out = Console.printed(() -> console.type("wt reload") && console.type("wt config")).replaceAll("\u00A7.", "");
		assertThat(out, containsString("[CONSOLE] [WorldTools] Config Reloaded\n[INFO] [WorldTools] By SampleAuthor [Info] Reloaded .\n"));
		assertThat(out, containsString("world change : false\n[CONSOLE] Console on time change : false\n[CONSOLE] Console on weather change : true\n"));
	}

	@Test
	public void configShowsTheFlagsAndTheWorldsInvitation() throws Exception {
		// The same player asks for the config twice, first on world and then after moving to
		// world_nether, so the invitation line changes with the player's current world.
		String out = run("join Steve", "perm Steve worldtools.config", "Steve: /wt config", "tp Steve world_nether", "Steve: /wt config");
		assertThat(out, containsString("[Steve] Console on weather change : true\n[Steve] Invitations for world world is "
				+ "[WorldTools] Welcome to %world, %player! %online players online on %date at %time.\n"));
		// The default config has no invitation for world_nether, so the printed value is null.
		assertThat(out, containsString("[Steve] Invitations for world world_nether is null\n"));
	}

	@Test
	public void menuOpensWithNineSlots() throws Exception {
		// These slot numbers are the ones the click lines in the later menu tests use.
		String out = run("join Steve", "perm Steve worldtools.menu", "Steve: /wt menu");
		assertThat(out, containsString("[Steve] opened WorldTools Menu: 0=Day 1=Night 2=Rain 3=Sun 4=World 5=Players"
				+ " 6=WorldList 7=Config  8=Reload\n"));
	}

	@Test
	public void menuClicksRunTheirActionAndClose() throws Exception {
		// op grants every command; the menu is reopened before each click because each of these
		// actions closes it. Slot 7 is left out since it keeps the menu open and is tested on its
		// own.
		String out = run("join Steve", "op Steve", "Steve: /wt menu", "click Steve 0", "Steve: /wt menu", "click Steve 1",
				"Steve: /wt menu", "click Steve 2", "Steve: /wt menu", "click Steve 3", "Steve: /wt menu", "click Steve 4",
				"Steve: /wt menu", "click Steve 5", "Steve: /wt menu", "click Steve 6", "Steve: /wt menu", "click Steve 8");
		// Each action's effect is followed directly by the closing line, so the menu closes only
		// after the action has run.
		assertThat(out, containsString("To Day\nworld: time 8000\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Night\nworld: time 18000\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Rain\nworld: storm true\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Sun\nworld: storm false\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("You Stay in world : world\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("In world you stay is 1 players. There are [Steve]\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("names are : [world, world_nether, world_the_end]\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("Config Reloaded\n[INFO] [WorldTools] By SampleAuthor [Info] Reloaded .\n[Steve] closed WorldTools Menu\n"));
		// None of the clicks may produce a "took" line in the transcript.
		assertThat(out, not(containsString("took")));
	}

	@Test
	public void configClickLeavesTheMenuOpen() throws Exception {
		// Slot 7 leaves the menu open, so the click outside the slots and the later click on slot
		// 0 both reach the same menu without reopening it.
		String out = run("join Steve", "op Steve", "Steve: /wt menu", "click Steve 7", "click Steve outside", "click Steve 0");
		// The config output comes straight after the menu line, so slot 7 prints the same lines as
		// /wt config.
		assertThat(out, containsString("8=Reload\n[Steve] Console on world change : true\n"));
		// "%time." ends the invitation template; the Day log line follows directly, so the click
		// outside the slots printed nothing.
		assertThat(out, containsString("%time.\n[WorldTools] Player Steve changed Time in world world To Day\n"));
		assertThat(out, not(containsString("took")));
	}

	/** /cmd typed by a player on their own world, then by the console on world_nether; kind is Weather or Time. */
	private static void changesOwnAndNamedWorld(String cmd, String kind, String to, String change) throws Exception {
		// The player holds only the command's own permission and runs it without arguments; the
		// console then names world_nether as the single argument.
		String out = run("join Steve", "perm Steve worldtools." + cmd, "Steve: /" + cmd, cmd + " world_nether");
		// For the player the log line comes first, then the message to the player, then the
		// world's change.
		assertThat(out, containsString("[WorldTools] Player Steve changed " + kind + " in world world To " + to + "\n"
				+ "[Steve] [WorldTools] Changing " + kind + " in world   world  To " + to + "\nworld: " + change + "\n"));
		// For the console the world's change is printed before the log line, which names CONSOLE
		// as the player.
		assertThat(out, containsString("world_nether: " + change + "\n[WorldTools] Player CONSOLE changed " + kind + " in world world_nether To " + to + "\n"));
		// Neither call may fall through to a usage message.
		assertThat(out, not(containsString("Usage: ")));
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
		// The console passes "st", and the expected line shows that this partial name finds the
		// joined player in world_the_end.
		String out = run("join Steve", "perm Steve worldtools.world", "tp Steve world_the_end", "Steve: /world", "world st");
		assertThat(out, containsString("[Steve] [WorldTools] You stay in world  world_the_end\n"));
		assertThat(out, containsString("[CONSOLE] [WorldTools] Player st Stays in world  world_the_end\n"));
	}

	@Test
	public void playersInOwnOrNamedWorld() throws Exception {
		// One of the three players is moved to world_nether, so the player's own world holds two
		// and world_nether one, while world_the_end, empty, gets its own wording.
		String out = run("join Steve", "join Alex", "join Bob", "tp Bob world_nether", "perm Steve worldtools.players", "Steve: /players",
				"players world_nether", "players world_the_end");
		assertThat(out, containsString("[Steve] [WorldTools] In world you stay is 2 players. There are [Steve, Alex]\n"));
		assertThat(out, containsString("[CONSOLE] [WorldTools] In this world  world_nether there are 1 players. There are [Bob]\n"));
		assertThat(out, containsString("[CONSOLE] [WorldTools] There are no players in world world_the_end\n"));
	}

	@Test
	public void worldtpMovesToTheHighestBlockAtZeroZero() throws Exception {
		// The expected height 70.0 is the same Y that worldinfo reports as world_nether's spawn.
		String out = run("join Steve", "perm Steve worldtools.worldtp", "Steve: /worldtp world_nether");
		assertThat(out, containsString("holds worldtools.worldtp\nSteve moved to world_nether 0.0 70.0 0.0\n"));
	}

	@Test
	public void worldlistNamesTheWorlds() throws Exception {
		// The server offers three worlds, listed here in this order.
		String out = run("worldlist");
		assertThat(out, containsString("[CONSOLE] On this server there are 3 worlds , names are : [world, world_nether, world_the_end]\n"));
	}

	@Test
	public void worldinfoOfOwnOrNamedWorld() throws Exception {
		String out = run("join Steve", "perm Steve worldtools.worldinfo", "Steve: /worldinfo", "worldinfo world_nether");
		// The seed is read from the running world through Bukkit.getWorld, so the expected text
		// does not depend on a fixed seed. Entities and Players both read 1 because the player is
		// the only entity in world.
		assertThat(out, containsString("[Steve] [WorldTools] WorldInfo:\n[Steve] [WorldTools] Name: world\n"
				+ "[Steve] [WorldTools] SpawnLocation:  X:0.0 Y:64.0 Z:0.0\n[Steve] [WorldTools] MaxHeight: 256\n"
				+ "[Steve] [WorldTools] Seed: " + Bukkit.getWorld("world").getSeed() + "\n[Steve] [WorldTools] PVP: true\n"
				+ "[Steve] [WorldTools] Difficulty: NORMAL\n[Steve] [WorldTools] Entities: 1\n[Steve] [WorldTools] Players: 1\n"
				+ "[Steve] [WorldTools] Generate structures: true\n"));
		// The console's call names world_nether, whose reported spawn height is 70.0.
		assertThat(out, containsString("[CONSOLE] [WorldTools] Name: world_nether\n[CONSOLE] [WorldTools] SpawnLocation:  X:0.0 Y:70.0 Z:0.0\n"));
		// No player stands in world_nether, so its count is 0.
		assertThat(out, containsString("[CONSOLE] [WorldTools] Players: 0\n"));
	}

	@Test
	public void setinfoOnOwnOrNamedWorld() throws Exception {
		// The op'd player changes their own world with two arguments and the console names
		// world_nether with three; "values" lists the settable infos and the last worldinfo shows
		// the changes stuck.
		String out = run("join Steve", "op Steve", "Steve: /setinfo pvp false", "Steve: /setinfo difficulty hard",
				"setinfo world_nether pvp false", "setinfo world_nether difficulty easy", "Steve: /setinfo values", "Steve: /worldinfo");
		// "world: pvp false" is printed by the world when the value is set, ahead of the plug-in's
		// confirmation.
		assertThat(out, containsString("world: pvp false\n[Steve] [WorldTools] PvP was set on False\n"));
		assertThat(out, containsString("world: difficulty HARD\n[Steve] [WorldTools] Difficulty for world world was set to Hard\n"));
		assertThat(out, containsString("world_nether: pvp false\n[CONSOLE] [WorldTools] PvP was set on False in world world_nether\n"));
		assertThat(out, containsString("world_nether: difficulty EASY\n[CONSOLE] [WorldTools] Difficulty for world world_nether was set to Easy\n"));
		// "values" answers with a hint line followed by the list of infos.
		assertThat(out, containsString("for info values do /setinfo values\n[Steve] [WorldTools] Values are : PVP , difficulty\n"));
		// worldinfo on world now reports the values just set.
		assertThat(out, containsString("[Steve] [WorldTools] PVP: false\n[Steve] [WorldTools] Difficulty: HARD\n"));
	}

	@Test
	public void tabCompletionOfWtOffersItsList() throws Exception {
		// Asks for completions of "wt re" as the joined player.
		String out = run("join Steve", "tab Steve wt re");
		// The completions printed are help, menu and reload in that order, after the "You can use"
		// line.
		assertThat(out, containsString("[Steve] [WorldTools] You can use :\nCompletions: help, menu, reload\n"));
	}

	@Test
	public void enteringAWorldSendsItsInvitationAndIsLogged() throws Exception {
		// Two players are online, and one of them goes to world_nether and back to world.
		String out = run("join Steve", "join Alex", "tp Steve world_nether", "tp Steve world");
		// Entering world_nether only logs the move, since that world has no invitation.
		assertThat(out, containsString("Steve moved to world_nether 0.0 70.0 0.0\n[INFO] [WorldTools] Player Steve has been teleported to world world_nether\n"));
		// The date and time in the invitation change from run to run, so a regex matches them as
		// dd.dd.dddd and hh:mm; "2 players online" counts both joined players.
		assertTrue(out, Pattern.compile("Steve moved to world 0.0 64.0 0.0\n\\[Steve\\] \\[WorldTools\\] Welcome to world, Steve! 2 players online on "
				+ "\\d\\d\\.\\d\\d\\.\\d{4} at \\d\\d:\\d\\d\\.\n\\[INFO\\] \\[WorldTools\\] Player Steve has been teleported to world world\n").matcher(out).find());
		// The invitation goes only to the player who moved, so the other player's message list
		// stays empty.
		assertTrue(Bukkit.getServer().getPlayerExact("Alex").getMessages().isEmpty());
	}

	@Test
	public void consoleLinesFollowTheFlags() throws Exception {
		// With every toggle off, changing time, weather or world should print no log lines.
		flags(false, false, false);
		String out = run("join Steve", "op Steve", "Steve: /day", "Steve: /rain", "tp Steve world_nether", "tp Steve world");
		// Player messages, world changes and moves follow one another with no log line between
		// them, and the invitation is still sent.
		assertThat(out, containsString("is now an operator\n[Steve] [WorldTools] Changing Time in world   world  To Day\n"
				+ "world: time 8000\n[Steve] [WorldTools] Changing Weather in world   world  To Rain\nworld: storm true\n"
				+ "Steve moved to world_nether 0.0 70.0 0.0\nSteve moved to world 0.0 64.0 0.0\n[Steve] [WorldTools] Welcome"));
		// The world-change log line is off as well.
		assertThat(out, not(containsString("teleported")));
	}

	@Test
	public void refusedPermissionsChangeNothing() throws Exception {
		// A player with no permissions tries each command; then, holding only worldtools.setinfo,
		// tries a three-argument setinfo; then, holding worldtools.menu, opens the menu and clicks
		// slot 6 and then slot 0.
		String out = run("join Alex", "Alex: /wt reload", "Alex: /wt config", "Alex: /wt menu", "Alex: /sun", "Alex: /rain world", "Alex: /day",
				"Alex: /night world", "Alex: /world", "Alex: /world Alex", "Alex: /players", "Alex: /players world", "Alex: /worldtp world_nether",
				"Alex: /worldinfo", "Alex: /setinfo pvp false", "Alex: /worldlist", "perm Alex worldtools.setinfo", "Alex: /setinfo world pvp false",
				"perm Alex worldtools.menu", "Alex: /wt menu", "click Alex 6", "click Alex 0");
		// Fourteen refusals follow the join back to back, and a three-argument setinfo is still
		// refused with only worldtools.setinfo.
		assertThat(out, containsString("joined the game\n" + ("[Alex] " + REFUSED).repeat(14) + "Alex now holds worldtools.setinfo\n[Alex] " + REFUSED
				+ "Alex now holds"));
		// The refused click still closes the menu, so the next click finds no menu open.
		assertThat(out, containsString("8=Reload\n[Alex] " + REFUSED + "[Alex] closed WorldTools Menu\nAlex has no menu open\n"));
		// Nothing printed by a world and no player moved, so no refused call took effect.
		assertThat(out, not(containsString("world: ")));
		assertThat(out, not(containsString("moved")));
	}

	@Test
	public void threeArgumentsChangeAWorldOnlyThroughSetinfoWithBothPermissions() throws Exception {
		// worldinfo with extra arguments only shows info, and setinfo on a named world is refused
		// when the player holds worldtools.setinfo.others but not worldtools.setinfo.
		String out = run("join Alex", "perm Alex worldtools.worldinfo", "perm Alex worldtools.setinfo.others", "Alex: /worldinfo world_nether pvp false",
				"Alex: /setinfo world_nether pvp false");
		// The worldinfo output ends with "Generate structures" and the refusal of setinfo follows
		// directly.
		assertThat(out, containsString("[Alex] [WorldTools] Generate structures: true\n[Alex] " + REFUSED + "[INFO]"));
		assertThat(out, not(containsString("world_nether: ")));
	}

	@Test
	public void unknownWorldOrPlayerIsNamed() throws Exception {
		// Seven console commands name the unknown world "nowhere", then the op'd player tries
		// /worldtp to it and the console asks for an unknown player.
		String out = run("join Steve", "op Steve", "sun nowhere", "rain nowhere", "day nowhere", "night nowhere", "players nowhere", "worldinfo nowhere",
				"setinfo nowhere pvp true", "Steve: /worldtp nowhere", "world Bob");
		// Each unknown world gets the same line, sent to whoever typed the command.
		assertThat(out, containsString("[CONSOLE] [WorldTools] This world doesn't exists :  nowhere\n".repeat(7)
				+ "[Steve] [WorldTools] This world doesn't exists :  nowhere\n[CONSOLE] [WorldTools] Player  Bob Does Not Exists\n"));
	}

	@Test
	public void consoleIsNotAPlayer() throws Exception {
		// The console types ten commands that need a player.
		String out = run("sun", "rain", "day", "night", "world", "players", "wt menu", "worldtp world", "worldinfo", "setinfo pvp true");
		// The wording differs by command: sun and rain print "You Are", day "You are", the next
		// five "You Are" again, and worldinfo and setinfo "You are not a Player " with a trailing
		// space and no full stop.
		assertThat(out, containsString("Enabled .\n" + "[CONSOLE] [WorldTools] You Are not a Player.\n".repeat(2)
				+ "[CONSOLE] [WorldTools] You are not a Player.\n" + "[CONSOLE] [WorldTools] You Are not a Player.\n".repeat(5)
				+ "[CONSOLE] [WorldTools] You are not a Player \n".repeat(2)));
	}

	@Test
	public void wrongArgumentCountOrValueIsRefused() throws Exception {
		// Each of the six commands gets two arguments; then "wt" alone and "wt bogus", /worldtp
		// without a world, bad values for pvp and difficulty, an unknown info for the player, and
		// the console's three-argument setinfo with an unknown info.
		String out = run("join Steve", "op Steve", "sun a b", "rain a b", "day a b", "night a b", "world a b", "players a b", "wt", "wt bogus",
				"Steve: /worldtp", "Steve: /setinfo pvp maybe", "Steve: /setinfo difficulty extreme", "Steve: /setinfo speed 3",
				"setinfo world_nether color red");
		// Six "Bad usage" lines for the two-argument calls, two "Use /wt help." for the wt calls,
		// then one hint for each wrong player input in the order typed.
		assertThat(out, containsString("[CONSOLE] [WorldTools] Bad usage , use /wt help .\n".repeat(6) + "[CONSOLE] [WorldTools] Use /wt help.\n".repeat(2)
				+ "[Steve] [WorldTools] Use /worldtp <worldname>.\n[Steve] [WorldTools] Do true or false\n"
				+ "[Steve] [WorldTools] Do Peaceful , Easy , Normal , Hard\n[Steve] [WorldTools] Do /setinfo <info> <value> or"));
		// The console's three-argument form gets a hint that also shows the form with a world
		// name.
		assertThat(out, containsString("[CONSOLE] [WorldTools] Do /setinfo <info> <true or false> or /setinfo <world>"));
		// No world printed a change, so every refused input left world and world_nether unchanged.
		assertThat(out, not(containsString("world: ")));
		assertThat(out, not(containsString("world_nether: ")));
	}
}
