/*
 * Drives a WorldTools build through the Console class with a menu of five actions and four
 * "Comming Soon" slots, and checks that naming a world for a time or weather change needs a
 * further ".others" permission. run() starts a run and strips colour codes; no config file is
 * written or removed here. Lines of the form "name: /command" are sent by that player, the others
 * by the console.
 */
package me.QuameLia.WorldTools;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import java.io.File;

import org.junit.Test;

import standin.Console;

/**
 * Each job typed in the stand-in console, which loads the plug-in from its own plugin.yml in
 * target/classes (the tests run in target/).
 */
public class MainTest {
	/** The console's output for these lines, without colour codes. */
	private static String run(String... lines) throws Exception {
		// The pattern drops the section sign and the character after it, so "§aTo Day" becomes "To
		// Day".
		return Console.run(new File("classes"), lines).replaceAll("\u00A7.", "");
	}

	@Test
	public void enablesFromItsPluginYml() throws Exception {
		// "stop" shuts the server down, so the transcript holds both the enable and the disable
		// log lines.
		String out = run("stop");
		assertThat(out, containsString("[INFO] [WorldTools] By ExampleStudio [Info] Enabled ."));
		assertThat(out, containsString("[INFO] [WorldTools] By ExampleStudio [Info] Disabled ."));
	}

	@Test
	public void helpListsTheCommands() throws Exception {
		String out = run("join Steve", "Steve: /wt help");
		assertThat(out, containsString("[Steve] [WorldTools] ---Help---\n"));
		assertThat(out, containsString("[Steve] [WorldTools] /world or /world <target>\n"));
	}

	@Test
	public void menuOpensWithNineSlots() throws Exception {
		// The console's "wt menu" comes first and is refused as not a player; the joined player
		// with worldtools.menu then opens it.
		String out = run("wt menu", "join Steve", "perm Steve worldtools.menu", "Steve: /wt menu");
		assertThat(out, containsString("Enabled .\n[CONSOLE] [WorldTools] You Are not a Player.\nSteve joined"));
		assertThat(out, containsString("[Steve] opened WorldTools Menu: 0=Day 1=Night 2=Rain 3=Sun 4=World"
				+ " 5=Comming Soon  6=Comming Soon  7=Comming Soon  8=Comming Soon \n"));
	}

	@Test
	public void menuClicksRunTheirActionAndClose() throws Exception {
		// Only slots 0 to 4 carry actions, and the menu is reopened before each click because each
		// action closes it.
		String out = run("join Steve", "op Steve", "Steve: /wt menu", "click Steve 0", "Steve: /wt menu", "click Steve 1",
				"Steve: /wt menu", "click Steve 2", "Steve: /wt menu", "click Steve 3", "Steve: /wt menu", "click Steve 4");
		assertThat(out, containsString("To Day\nworld: time 8000\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Night\nworld: time 18000\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Rain\nworld: storm true\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("To Sun\nworld: storm false\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, containsString("You Stay in world : world\n[Steve] closed WorldTools Menu\n"));
		assertThat(out, not(containsString("took")));
	}

	@Test
	public void comingSoonClickIsOnlyCancelled() throws Exception {
		// The click on "Comming Soon" slot 6 prints nothing and keeps the menu open, so the next
		// click on slot 0 still runs Day.
		String out = run("join Steve", "op Steve", "Steve: /wt menu", "click Steve 6", "click Steve 0");
		assertThat(out, containsString("opened WorldTools Menu: 0=Day 1=Night 2=Rain 3=Sun 4=World 5=Comming Soon  6=Comming Soon  7=Comming Soon  8=Comming Soon \n"
				+ "[WorldTools] Player Steve changed Time in world world To Day\n"));
		assertThat(out, not(containsString("took")));
	}

	/** /cmd typed by a player on their own world, then on world_nether; kind is Weather or Time. */
	private static void changesOwnAndNamedWorld(String cmd, String kind, String to, String change) throws Exception {
		// The player holds both the command's permission and its ".others" permission, and runs it
		// on their own world and then on world_nether.
		String out = run("join Steve", "perm Steve worldtools." + cmd, "perm Steve worldtools." + cmd + ".others", "Steve: /" + cmd,
				"Steve: /" + cmd + " world_nether");
		assertThat(out, containsString("[WorldTools] Player Steve changed " + kind + " in world world To " + to + "\n"));
		assertThat(out, containsString("To " + to + "\nworld: " + change + "\n"));
		// For the named world the change is printed before the log line, which names the player.
		assertThat(out, containsString("world_nether: " + change + "\n[WorldTools] Player Steve changed " + kind + " in world world_nether To " + to + "\n"));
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
		// "al" is a partial name; the expected line shows it finds the player who was moved to
		// world_nether.
		String out = run("join Steve", "join Alex", "op Steve", "tp Alex world_nether", "Steve: /world", "Steve: /world al");
		assertThat(out, containsString("[Steve] [WorldTools] You stay in world  world\n"));
		assertThat(out, containsString("[Steve] [WorldTools] Player al Stays in world  world_nether\n"));
	}

	@Test
	public void dayNeedsTheOthersPermissionOnlyForANamedWorld() throws Exception {
		// Holding only worldtools.day, the player may change their own world, but naming
		// world_nether is refused.
		String out = run("join Alex", "perm Alex worldtools.day", "Alex: /day", "Alex: /day world_nether");
		assertThat(out, containsString("now holds worldtools.day\n[WorldTools] Player Alex changed Time in world world To Day\n[Alex] [WorldTools] Changing Time in world   world  To Day\nworld: time 8000\n"
				+ "[Alex] [WorldTools] You dont have permissions.\n[INFO]"));
		// world_nether's time is never changed.
		assertThat(out, not(containsString("world_nether: time")));
	}

	@Test
	public void refusedPermissionsChangeNothing() throws Exception {
		// The player holds only worldtools.menu: the four commands are refused, and the click on
		// slot 0 is refused too and closes the menu.
		String out = run("join Alex", "perm Alex worldtools.menu", "Alex: /sun", "Alex: /rain world", "Alex: /night",
				"Alex: /world Alex", "Alex: /wt menu", "click Alex 0");
		assertThat(out, containsString("holds worldtools.menu\n" + "[Alex] [WorldTools] You dont have permissions.\n".repeat(4)));
		assertThat(out, containsString("[Alex] [WorldTools] You dont have permissions.\n[Alex] closed WorldTools Menu\n"));
		assertThat(out, not(containsString("world: ")));
		// A fresh run without worldtools.menu must not open the menu at all.
		assertThat(run("join Alex", "Alex: /wt menu"), not(containsString("opened")));
	}

	@Test
	public void unknownWorldOrPlayerIsNamed() throws Exception {
		// The op'd player names an unknown world and an unknown player.
		String out = run("join Steve", "op Steve", "Steve: /night nowhere", "Steve: /world Bob");
		assertThat(out, containsString("[Steve] [WorldTools] This world doesn't exists :  nowhere\n"));
		assertThat(out, containsString("[Steve] [WorldTools] Player  Bob Does Not Exists\n"));
		// No time change is printed for the unknown world.
		assertThat(out, not(containsString("time")));
	}
}
