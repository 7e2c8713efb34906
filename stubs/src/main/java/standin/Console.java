// Stand-in for a Minecraft server's console, which no registry here serves: it runs one plug-in and reads typed lines.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * java -jar bukkit-standin.jar <plug-in jar>, then one line at a time:
 * join, op, perm, click (a slot, or outside), tab and tp with a player's name; "Name: /command" for a player;
 * any other line is a command typed by the console; stop, or the end of input, ends it.
 */
public class Console {
	private static final List<String> LINES = List.of("join", "op", "perm", "click", "tab", "tp");
	/** The slot that a click outside the menu's window carries. */
	private static final int OUTSIDE = -999;
	private final Server server = new Server();
	private final JavaPlugin plugin;
	private boolean running = true;

	/** Starts a server with the plug-in in this jar or folder, and enables it. */
	public Console(File pluginFile) throws Exception {
		Bukkit.setServer(server);
		plugin = JavaPlugin.load(server, pluginFile);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		if (args.length != 1) {
			System.err.println("Usage: java -jar bukkit-standin.jar <plug-in jar>");
			System.exit(2);
		}
		serve(new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Does what main does with these lines as its input, and returns what was printed. */
	public static String run(File pluginFile, String... lines) throws Exception {
		return printed(() -> {
			serve(pluginFile, new BufferedReader(new StringReader(String.join("\n", lines))));
			return null;
		});
	}

	/** Does the work and returns what it printed to System.out. */
	public static String printed(Callable<?> work) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			work.call();
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	private static void serve(File pluginFile, BufferedReader in) throws Exception {
		Console console = new Console(pluginFile);
		String line;
		while ((line = in.readLine()) != null) {
			if (!console.type(line)) {
				return;
			}
		}
		console.stop();
	}

	/** Runs one typed line; false once the server has stopped. */
	public boolean type(String line) {
		String text = line.stripLeading();
		String[] words = text.split(" +", 3);
		String first = words[0];
		if (first.isEmpty()) {
			return true;
		}
		if (first.equals("stop")) {
			stop();
			return false;
		}
		if (first.endsWith(":")) {
			Player player = online(first.substring(0, first.length() - 1));
			if (player != null) {
				server.dispatchCommand(player, command(text.substring(first.length())));
			}
			return true;
		}
		if (!LINES.contains(first)) {
			server.dispatchCommand(server.getConsoleSender(), command(text));
			return true;
		}
		String name = words.length > 1 ? words[1].trim() : "";
		String rest = words.length > 2 ? words[2] : "";
		if (first.equals("join")) {
			if (name.isEmpty() || server.getPlayerExact(name) != null) {
				System.out.println("Usage: join <player>, with a name that is not online yet");
			} else {
				server.join(name);
			}
			return true;
		}
		Player player = online(name);
		if (player != null) {
			playerLine(first, player, rest);
		}
		return true;
	}

	private void playerLine(String first, Player player, String rest) {
		switch (first) {
		case "op":
			player.setOp(true);
			System.out.println(player.getName() + " is now an operator");
			break;
		case "perm":
			if (rest.isBlank()) {
				System.out.println("Usage: perm <player> <node>");
			} else {
				player.addPermission(rest.trim());
				System.out.println(player.getName() + " now holds " + rest.trim());
			}
			break;
		case "click":
			if (player.getOpenInventory() == null) {
				System.out.println(player.getName() + " has no menu open");
			} else if (rest.trim().equals("outside")) {
				player.click(OUTSIDE);
			} else if (!rest.trim().matches("\\d{1,9}") || Integer.parseInt(rest.trim()) >= player.getOpenInventory().getSize()) {
				System.out.println("Usage: click <player> <slot>, a slot of the open menu, or outside");
			} else {
				player.click(Integer.parseInt(rest.trim()));
			}
			break;
		case "tab":
			System.out.println("Completions: " + String.join(", ", server.tabComplete(player, command(rest))));
			break;
		default: // tp
			World world = server.getWorld(rest.trim());
			if (world == null) {
				System.out.println("No world named " + rest.trim());
			} else {
				player.teleport(world.getSpawnLocation());
			}
		}
	}

	private Player online(String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			System.out.println("No player named '" + name + "' is online");
		}
		return player;
	}

	/** The command line without its leading slash. */
	private static String command(String text) {
		String line = text.stripLeading();
		return line.startsWith("/") ? line.substring(1) : line;
	}

	public void stop() {
		if (running) {
			running = false;
			plugin.onDisable();
		}
	}
}
