/*
 * Implements a Bukkit plugin that lets players and the console change time and weather, look up
 * worlds and players, teleport to another world and open a nine-slot menu that triggers the same
 * actions. onEnable loads config.yml and copies three boolean logging flags into fields, which the
 * reload paths read again. onCommand dispatches on the command name, and onClick handles clicks in
 * the menu that /wt menu builds. The menu item fields are shared state: /wt menu writes their
 * display name and lore, and onClick recognises a click by its slot and by equality with those
 * same stacks. worldChange sends the config's invitation message for the world a player enters,
 * with placeholders filled in.
 */
package me.QuameLia.WorldTools;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and its own event listener; onEnable registers this instance, so onClick
 * and worldChange run on the same object and share its fields.
 */
public class Main extends JavaPlugin implements Listener{
	/**
	 * The nine menu stacks are created once and reused. /wt menu overwrites their meta on each
	 * call, and onClick matches clicked items against these objects with equals, which compares
	 * type, amount and meta. Day and night share a material, so only their display names tell them
	 * apart.
	 */
	public ItemStack day = new ItemStack(Material.WATCH);
	public ItemStack night = new ItemStack(Material.WATCH);
	public ItemStack rain = new ItemStack(Material.WATER_BUCKET);
	public ItemStack sun = new ItemStack(Material.BUCKET);
	public ItemStack world = new ItemStack(Material.MAP);
	public ItemStack config = new ItemStack(Material.PAPER);
	public ItemStack reload = new ItemStack(Material.BOW);
	public ItemStack players = new ItemStack(397, 1, (short) 3);
	public ItemStack worlds = new ItemStack(Material.GRASS);
	/**
	 * Copied from the config keys of the same name in onEnable and on each reload. When true, the
	 * matching command paths print a line to the console.
	 */
	public boolean ConsoleOnWorldChange;
	public boolean ConsoleOnTimeChange;
	public boolean ConsoleOnWeatherChange;
	/**
	 * Only onEnable reads through this field; every later config lookup calls getConfig()
	 * directly, so it sees the configuration as last reloaded.
	 */
	public FileConfiguration Config;
	/**
	 * Scratch buffer shared by /players, the players menu slot and worldChange. Each caller clears
	 * it before filling it, so its contents only reflect the most recent caller.
	 */
	public ArrayList<String> onlinePlayers = new ArrayList<String>();
	/**
	 * This is 0 because the list is empty at construction. It is not linked to the list and only
	 * changes where a count of the list assigns it.
	 */
	public int pcount = onlinePlayers.size();
	/**
	 * Scratch buffer for /worldlist and the world list menu slot; it is cleared and refilled on
	 * each use.
	 */
	public ArrayList<String> worldlist = new ArrayList<String>(); 
	/**
	 * Like pcount, this starts at 0 and only changes where a count of the list assigns it.
	 */
	public int wcount = worldlist.size();
	/**
	 * Points at config.yml in the plugin data folder. /wt reload takes its main branch whenever
	 * this is non-null, which holds once onEnable has run.
	 */
	public File CFile;
/**
 * Registers the listener first, then loads the config. copyDefaults together with
 * saveDefaultConfig writes the bundled config.yml when no file exists yet, so the flag reads below
 * have keys to find.
 */
public void onEnable() {	getLogger().info("[WorldTools] By SampleAuthor [Info] Enabling .");
getLogger().info("[WorldTools] By SampleAuthor [Info] Enabled .");
getServer().getPluginManager().registerEvents(this, this);
Config = this.getConfig();
Config.options().copyDefaults(true);
saveDefaultConfig();
CFile = new File(getDataFolder(),"config.yml");
// Each flag is named after its config key, and every reload path reads the keys with these
// spellings. A missing key reads as false.
ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
// worldinfo and setinfo each get their own executor instance, so Bukkit routes those two commands
// there and not to onCommand.
getCommand("worldinfo").setExecutor(new worldinfo());
getCommand("setinfo").setExecutor(new worldinfo());
}
public void onDisable() {
	getLogger().info("[WorldTools] By SampleAuthor [Info] Disabled .");
}
/**
 * Every plugin command is routed here by name. After one block matches, the later blocks are still
 * tested but cannot match, and the method always ends at return true.
 */
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { if (cmd.getName().equalsIgnoreCase("worldtools")) { if (args.length == 1) {
		// Needs no permission; translateAlternateColorCodes turns each & code into a colour code
		// before the line is sent.
		if (args[0].equals("help")) { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &b---Help---"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aBy SampleAuthor"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aCommands:"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aMain Commands"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/wt help &a,&e /wt menu , &e/wt reload&a,&e /wt config"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aWrites the help , open menu , reloads the config."));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/day &aor &e/day <world>"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSets The Day in world you stay or specific world."));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/night &aor &e/night <world>"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSets The Night in world you stay or specific world."));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/sun &aor &e/sun <world>"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSets Sun in world you stay or specific world."));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/rain &aor &e/rain <world>"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSets Rain in world you stay or specific world."));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/world &aor &e/world <target>"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aTells you the world name you stay (or in Which world stays the target)"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/players &aor &e/players <world>"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aTells you who is in world you stay (or in Which world you wrote )"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/worldlist "));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSays you the server worldlist"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/worldtp "));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aTeleports you to world you wrote (to 0,Y,0)"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/worldinfo &aor &e/worldinfo <world> "));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSays you info about world"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/setinfo &aor &e/setinfo <world> "));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSets info about world"));
			
		} else if (args[0].equals("reload")) { if ((sender.hasPermission("worldtools.reload")) || (sender instanceof ConsoleCommandSender)) { if (CFile!=null) {
			// Reached when the sender has worldtools.reload or is the console, and CFile is set.
			// The config is read from disk again and the three flags are copied from it, so later
			// commands use the new values.
			reloadConfig();
			reloadConfig();
			ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
			ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
			ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aConfig Reloaded"));
			getLogger().info("[WorldTools] By SampleAuthor [Info] Reloaded .");
		}
		else {
			// Runs only while CFile is null. It reloads the config, sets CFile so later reloads
			// take the branch above, and reads the flags again, but it sends no reply.
			reloadConfig();
			CFile = new File(getDataFolder(),"config.yml");
			ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
			ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
			ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
		}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		} else { if (args[0].equals("config")) { if ((sender.hasPermission("worldtools.config")) || (sender instanceof ConsoleCommandSender)) { sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bConsole on world change : &a" + String.valueOf(ConsoleOnWorldChange)));
				// The flags shown are the field values from the last load or reload, not a fresh
				// read of the file.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bConsole on time change : &a" + String.valueOf(ConsoleOnTimeChange)));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bConsole on weather change : &a" + String.valueOf(ConsoleOnWeatherChange)));
				// The invitation line needs a world, so only players get it
				if (sender instanceof Player) { String worldname = ((Player) sender).getWorld().getName();
					// getString returns null for a world with no worldinvitation entry, and string
					// concatenation then prints the text null.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bInvitations for world &a" + worldname + "&b is &a" + this.getConfig().getString("worldinvitation." + worldname)));
				}
			} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		
		} else {
			// Only players can open the menu. The item meta is rebuilt before the permission test,
			// so the shared stacks are rewritten even when the player is refused.
			if (args[0].equals("menu")) {
				if (sender instanceof Player) { ItemMeta daymeta = day.getItemMeta();
					daymeta.setDisplayName(ChatColor.GREEN + "Day");
					daymeta.setLore(Arrays.asList("Click to change The Time in world you stay."));
					day.setItemMeta(daymeta);
					ItemMeta nightmeta = night.getItemMeta();
					nightmeta.setDisplayName(ChatColor.GRAY + "Night");
					nightmeta.setLore(Arrays.asList("Click to change The Time in world you stay."));
					night.setItemMeta(nightmeta);
					ItemMeta rainmeta = rain.getItemMeta();
					rainmeta.setDisplayName(ChatColor.BLUE + "Rain");
					rainmeta.setLore(Arrays.asList("Click to change The Weather in world you stay."));
					rain.setItemMeta(rainmeta);
					ItemMeta sunmeta = sun.getItemMeta();
					sunmeta.setDisplayName(ChatColor.YELLOW + "Sun");
					sunmeta.setLore(Arrays.asList("Click to change The Weather in world you stay."));
					sun.setItemMeta(sunmeta);
					ItemMeta worldmeta = world.getItemMeta();
					worldmeta.setDisplayName(ChatColor.RED + "World");
					worldmeta.setLore(Arrays.asList("Says you the world name you stay."));
					world.setItemMeta(worldmeta);
					ItemMeta configmeta = config.getItemMeta();
					configmeta.setDisplayName(ChatColor.RED + "Config ");
					configmeta.setLore(Arrays.asList("Shows you config"));
					config.setItemMeta(configmeta);
					ItemMeta reloadmeta = reload.getItemMeta();
					reloadmeta.setDisplayName(ChatColor.RED + "Reload");
					reloadmeta.setLore(Arrays.asList("Reloads The config"));
					reload.setItemMeta(reloadmeta);
					ItemMeta playersmeta = players.getItemMeta();
					playersmeta.setDisplayName(ChatColor.RED + "Players");
					playersmeta.setLore(Arrays.asList("Says you player names in world you stay."));
					players.setItemMeta(playersmeta);
					ItemMeta worldsmeta = worlds.getItemMeta();
					worldsmeta.setDisplayName(ChatColor.RED + "WorldList");
					worldsmeta.setLore(Arrays.asList("Says you all world list on server"));
					worlds.setItemMeta(worldsmeta);
					if (sender.hasPermission("worldtools.menu")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] You oppened the worldtools menu."));
						// The menu is one row of nine slots titled WorldTools Menu, and onClick
						// recognises it by that title. The slot numbers set below must match the
						// slot tests in onClick: 0 day, 1 night, 2 rain, 3 sun, 4 world, 5
						// players, 6 worlds, 7 config, 8 reload.
						Inventory inv = Bukkit.createInventory(null, 9, "WorldTools Menu");
					inv.setItem(0, day);
					inv.setItem(1, night);
					inv.setItem(2, rain);
					inv.setItem(3, sun);
					inv.setItem(4, world);
					inv.setItem(5, players);
					inv.setItem(6, worlds);
					inv.setItem(7, config);
					inv.setItem(8, reload);
					((HumanEntity) sender).openInventory(inv);
					}
					else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
					}
				}
				else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You Are not a Player."));
				}
			} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6WorldTools&7] &4Use /wt help."));
			}

		}
	}
	}
	else {
		// Any /wt call with zero arguments or with more than one argument ends here.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Use /wt help."));
	}
} 
// With one argument the world is named explicitly, and the console may use this form even without
// the others permission. With no argument the sender's own world is used, so only a player can use
// that form. Any other argument count gets a usage reply.
if (cmd.getName().equalsIgnoreCase("sun")) { if (args.length == 1) { if ((sender.hasPermission("worldtools.sun.others")) || (sender instanceof ConsoleCommandSender)) { if (Bukkit.getWorld(args[0])!=null) { World world = Bukkit.getWorld(args[0]);
			// setStorm(false) ends rain in the named world.
			world.setStorm(false);
			String player = sender.getName();
			// Printed with System.out rather than the plugin logger, and only when the weather
			// flag is true.
			if (ConsoleOnWeatherChange==true) { System.out.println("[WorldTools] Player " + player+ " changed Weather in world " + args[0] + " To Sun");
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Weather in world &6 " + args[0] + "&a To Sun"));
		}
		else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4This world doesn't exists : "+" &6" +args[0]));
		}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
		}
	}
	else if (args.length == 0) { if (sender instanceof Player) { if (sender.hasPermission("worldtools.sun")) { World world = ((Player) sender).getWorld();
			String player = sender.getName();
			String worldName = ((Entity) sender).getWorld().getName();
			if (ConsoleOnWeatherChange==true) { System.out.println("[WorldTools] Player " + player + " changed Weather in world " + worldName + " To Sun");
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world  &6 " + worldName + "&a  To Sun"));
			world.setStorm(false);
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You Are not a Player."));
		}
	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
	}
}


// Same structure as /sun, with setStorm(true) and the rain permissions.
if (cmd.getName().equalsIgnoreCase("rain")) { if (args.length == 1) { if ((sender.hasPermission("worldtools.rain.others")) || (sender instanceof ConsoleCommandSender)) { if (Bukkit.getWorld(args[0])!=null) { World world = Bukkit.getWorld(args[0]);
			world.setStorm(true);
			String player = sender.getName();
			if (ConsoleOnWeatherChange==true) { System.out.println("[WorldTools] Player " + player + " changed Weather in world " + args[0] + " To Rain");
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Weather in world &6 " + args[0] + "&a To Rain"));
		}
		else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6WorldTools&7] &4This world doesn't exists : " + " &6" +args[0]));
		}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
		}
	}
	else if (args.length == 0) { if (sender instanceof Player) { if (sender.hasPermission("worldtools.rain")) { World world = ((Player) sender).getWorld();
			String worldName = ((Entity) sender).getWorld().getName();
			String player = sender.getName();
			if (ConsoleOnWeatherChange==true) { System.out.println("[WorldTools] Player " + player+ " changed Weather in world " + worldName + " To Rain");
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Weather in world  &6 " + worldName + "&a  To Rain"));
			world.setStorm(true);
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You Are not a Player."));
		}
	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
	}
} if (cmd.getName().equalsIgnoreCase("day")) { if (args.length == 1) { if ((sender.hasPermission("worldtools.day.others")) || (sender instanceof ConsoleCommandSender)) { if (Bukkit.getWorld(args[0])!=null) { World world = Bukkit.getWorld(args[0]);
			world.setTime(8000L);
			String player = sender.getName();
			if (ConsoleOnTimeChange==true) {System.out.println("[WorldTools] Player " + player + " changed Time in world " + args[0] + " To Day");}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world &6 " + args[0] + "&a To Day"));
		}
		else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists : " + " &6" +args[0]));
			}
			} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
		}
	} else if (args.length == 0) { if (sender instanceof Player) { if (sender.hasPermission("worldtools.day")) { World world = ((Player) sender).getWorld();
			String worldName = ((Entity) sender).getWorld().getName();
			String player = sender.getName();
			if (ConsoleOnTimeChange==true) { System.out.println("[WorldTools] Player " + player + " changed Time in world " + worldName + " To Day");
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Time in world  &6 " + worldName + "&a  To Day"));
			world.setTime(8000L);
		}
		else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6WorldTools&7] &4You are not a Player."));
		}
	} else {sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));}
}
// Same structure as /day, with the night permissions and a world time of 18000.
if (cmd.getName().equalsIgnoreCase("night")) { if (args.length == 1) { if ((sender.hasPermission("worldtools.night.others")) || (sender instanceof ConsoleCommandSender)) { if (Bukkit.getWorld(args[0])!=null) { World world = Bukkit.getWorld(args[0]);
			world.setTime(18000L);
			String player = sender.getName();
			if (ConsoleOnTimeChange==true) {System.out.println("[WorldTools] Player " + player + " changed Time in world " + args[0] + " To Night");}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Time in world &6 " + args[0] + "&a To Night"));
		}
		else {sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists : " + " &6" +args[0]));
			}
			} else {sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
		}
	} else if (args.length == 0) { if (sender instanceof Player) { if (sender.hasPermission("worldtools.night")) { World world = ((Player) sender).getWorld();
			String worldName = ((Entity) sender).getWorld().getName();
			String player = sender.getName();
			if (ConsoleOnTimeChange==true) {System.out.println("[WorldTools] Player " + player + " changed Time in world " + worldName + " To Night");}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Time in world  &6 " + worldName + "&a  To Night"));
			world.setTime(18000L);
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		} else {sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6WorldTools&7] &4You Are not a Player."));
		}
	} else {sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4Bad usage , use /wt help ."));}
}
// With no argument a player is told their own world. With one argument the name is looked up among
// online players, and the console may do this without the targets permission.
if (cmd.getName().equalsIgnoreCase("world")) { if (args.length == 0) { if (sender instanceof Player) { if (sender.hasPermission("worldtools.world")) { String worldName = ((Entity) sender).getWorld().getName();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aYou stay in world  &6" + worldName));
		}
		else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
		}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You Are not a Player."));
		}
	} else if (args.length == 1) { if ((sender.hasPermission("worldtools.world.targets")) || (sender instanceof ConsoleCommandSender)) {
			// getPlayer returns null when no online player matches, which leads to the
			// does-not-exist reply.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			if (target!=null) {
				String worldName = target.getWorld().getName();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aPlayer " + "&6" + args[0] + " &aStays in world  &6" + worldName));
			}
			else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6WorldTools&7] &4Player &6 " + args[0] + " &4Does Not Exists"));
			}
		}
		else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
		}
	} else {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
	}
}
// Collects the names of online players whose World object is the same instance as the sender's
// (compared with ==). pcount is reassigned after each online player, so after the loop it equals
// the list size. For example, with three players online and two of them in the sender's world, the
// reply shows 2 and the names in brackets from ArrayList.toString.
if (cmd.getName().equalsIgnoreCase("players")) { if (args.length == 0) { if (sender instanceof Player) { if (sender.hasPermission("worldtools.players")) { World world = ((Entity) sender).getWorld();
			String Worldname = world.getName();
			onlinePlayers.clear();
			for (Player p : Bukkit.getOnlinePlayers()) { if (p.getWorld() == world)
				{ onlinePlayers.add(p.getName());
			}
				pcount = onlinePlayers.size();
		}
			if (pcount > 0) { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aIn world you stay is &6" + pcount + " &aplayers. There are &6" + onlinePlayers.toString()));
		}
		else{sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&7[&6WorldTools&7] &aThere are no players in world &6" + Worldname));
			}
		}
		else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
		}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You Are not a Player."));
		}
	} else if (args.length == 1) { if ((sender.hasPermission("worldtools.players.others")) || (sender instanceof ConsoleCommandSender)) { if (Bukkit.getWorld(args[0])!=null) { World world = Bukkit.getWorld(args[0]);
			// Same count as the no-argument form, but for a world named in the argument; the
			// console may use it without the others permission.
			String Worldname = world.getName();
			onlinePlayers.clear();
			for (Player p : Bukkit.getOnlinePlayers()) { if (p.getWorld() == world) {
					onlinePlayers.add(p.getName());
				}
			}
			pcount = onlinePlayers.size();
			if (pcount > 0) { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aIn this world &6 " + args[0] + " &athere are &6" + pcount + " &aplayers. There are &6"+ onlinePlayers.toString()));
		}
		else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aThere are no players in world &6" + Worldname));
			}
		}
		else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&7[&6WorldTools&7] &4This world doesn't exists : "+" &6" +args[0]));
		}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
		}
	} else {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
	}
}
// Only players can teleport. The target is x 0, z 0 of the named world at the height
// getHighestBlockYAt reports; if that is 64, the player lands at (0.0, 64, 0.0).
if (cmd.getName().equalsIgnoreCase("worldtp")) { if (sender instanceof Player) { if (args.length==1) { if (sender.hasPermission("worldtools.worldtp")) { World world = Bukkit.getWorld(args[0]);
			if (world != null) { int y = world.getHighestBlockYAt(0, 0);
			Location location = new Location(world, 0.0D, y, 0.0D);
			((Entity) sender).teleport(location);
		}
		else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4This world doesn't exists : " + " &6"+ args[0]));
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4Use /worldtp <worldname>."));
		}
	} else { sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You Are not a Player."));
	}
} if (cmd.getName().equalsIgnoreCase("worldlist")) { if (sender.hasPermission("worldtools.worldlist")) {worldlist.clear();
// wcount is reassigned after each world, so after the loop it equals the number of worlds
// getWorlds returned.
for (World w : Bukkit.getWorlds()) {
worldlist.add(w.getName());
wcount = worldlist.size();
}
// ArrayList.toString produces the bracketed, comma-separated name list in the order getWorlds
// returned.
sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aOn this server there are &6"+wcount+"&a worlds , names are : &6" + worldlist.toString()));
}}
// Every path above sends its own reply, so the command counts as handled and Bukkit sends no usage
// text after it.
return true; }

/**
 * For /worldtools with one typed argument it suggests help, menu and reload, and it also sends the
 * sender a chat line each time completion is asked. For later arguments it returns an empty list,
 * so nothing is suggested. For any other command it returns null, which leaves completion to
 * Bukkit's default.
 */
public List<String> onTabComplete(CommandSender sender, Command cmd, String commandLabel, String[] args) { if (cmd.getName().equalsIgnoreCase("worldtools")) {
	ArrayList<String> wt = new ArrayList<String>();
	if (args.length == 1) { sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aYou can use :"));
		wt.clear();
		wt.add("help");
		wt.add("menu");
		wt.add("reload");
		// A null comparator sorts the strings in their natural order.
		wt.sort(null);
	}
	return wt;
}
return null; }

/**
 * Casts the clicker to Player for every inventory click on the server, then acts only when the
 * inventory's title is WorldTools Menu. Each action needs both the expected slot and an item equal
 * to the matching menu stack.
 */
@EventHandler public void onClick(InventoryClickEvent e) { Player p = (Player) e.getWhoClicked();
	// The slot 0 test is a standalone if, and slot 1 starts a separate if-else chain. A slot 0
	// click therefore also runs through that chain and reaches its final else, which cancels
	// again.
	if ("WorldTools Menu".equals(e.getInventory().getTitle())) { if ((e.getSlot() == 0) && (day.equals(e.getCurrentItem()))) { if (p.hasPermission("worldtools.day")) {
			World world = p.getWorld();
			String worldName = p.getWorld().getName();
			String player = p.getName();
			// Menu actions print this line to standard output whatever the ConsoleOnTimeChange and
			// ConsoleOnWeatherChange flags are set to.
			System.out.println("[WorldTools] Player " + player + " changed Time in world " + worldName + " To Day");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 " + worldName + "&a  To Day"));
			world.setTime(8000L);
		}
		else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
			}
		// Cancelling keeps the clicked stack in the menu instead of letting the player take it.
		// The menu is then closed whether or not the action was allowed.
		e.setCancelled(true);
		p.closeInventory();
	}
	
		if ((e.getSlot() == 1) && (night.equals(e.getCurrentItem()))) { if (p.hasPermission("worldtools.night")) { World world = p.getWorld();
				String worldName = p.getWorld().getName();
				String player = p.getName();
				System.out.println("[WorldTools] Player " + player + " changed Time in world " + worldName + " To Night");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Time in world  &6 " + worldName + "&a  To Night"));
				// Uses the same time value as /night, so the menu and the command leave the world
				// in the same state.
				world.setTime(18000L);
				} else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&6WorldTools&7] &4You dont have permissions."));
				}
			e.setCancelled(true);
			p.closeInventory();
			}
		else if ((e.getSlot() == 2) && (rain.equals(e.getCurrentItem()))) { if (p.hasPermission("worldtools.rain")) { World world = p.getWorld();
				String worldName = p.getWorld().getName();
				String player = p.getName();
				System.out.println("[WorldTools] Player " + player + " changed Weather in world " + worldName + " To Rain");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aChanging Weather in world  &6 " + worldName + "&a  To Rain"));
				// Starts rain in the clicker's own world, the same as /rain with no argument.
				world.setStorm(true);
			 }
			else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&6WorldTools&7] &4You dont have permissions."));
				}
			e.setCancelled(true);
			p.closeInventory();
			}
			else { if ((e.getSlot() == 3) && (sun.equals(e.getCurrentItem()))) {
				if (p.hasPermission("worldtools.sun")) { World world = p.getWorld();
					String worldName = p.getWorld().getName();
					String player = p.getName();
					System.out.println("[WorldTools] Player " + player + " changed Weather in world " + worldName + " To Sun");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &a Changing Weather in world &6 " + worldName + "&a To Sun"));
					// Ends rain in the clicker's own world, the same as /sun with no argument.
					world.setStorm(false);
			}
			else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&7[&6WorldTools&7] &4You dont have permissions."));
						}
					e.setCancelled(true);
					p.closeInventory();
			}
			else { if ((e.getSlot() == 4) && (world.equals(e.getCurrentItem()))) {
				// In the test above, world is the menu item field; the World locals of the earlier
				// branches are out of scope there.
				if (p.hasPermission("worldtools.world")) { String worldName = p.getWorld().getName();
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aYou Stay in world :&6 " + worldName));
				}
				else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
				}
					e.setCancelled(true);
					p.closeInventory();
			} else { if ((e.getSlot() == 5) && (players.equals(e.getCurrentItem()))) { if (p.hasPermission("worldtools.players")) {
							// Same per-world filter as /players, but there is no separate reply
							// for an empty list; the clicker's name is counted because they stand
							// in that world.
							World world = p.getWorld();
							onlinePlayers.clear();
							for (Player p1 : Bukkit.getOnlinePlayers()) { if (p1.getWorld() == world) {
									onlinePlayers.add(p1.getName());
								}
								pcount = onlinePlayers.size();
							}
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &aIn world you stay is &6" + pcount + " &aplayers. There are &6"+ onlinePlayers.toString()));
						}
						else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
							}
						e.setCancelled(true);
						p.closeInventory();
						} else { if ((e.getSlot() == 8) && (reload.equals(e.getCurrentItem()))) { if (p.hasPermission("worldtools.reload"))
						{
							// Slot 8 is tested before slot 6 in this chain; since the slot tests
							// are mutually exclusive, the order does not change which action runs.
							// Unlike /wt reload, this path needs the permission and does not look
							// at CFile.
							reloadConfig();
							ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
							ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
							ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aConfig Reloaded"));
							getLogger().info("[WorldTools] By SampleAuthor [Info] Reloaded .");
						}
						else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
								}
							e.setCancelled(true);
							p.closeInventory();
						} else { if ((e.getSlot() == 6) && (worlds.equals(e.getCurrentItem()))) {
							// Rebuilds the world list exactly as /worldlist does, with wcount
							// ending at the list size.
							if (p.hasPermission("worldtools.worldlist")) { worldlist.clear();
								for (World w : Bukkit.getWorlds()) {
								worldlist.add(w.getName());
								wcount = worldlist.size();
							}
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aOn this server there are &6"+wcount+"&a worlds , names are : &6" + worldlist.toString()));
							} else {p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
								}
							e.setCancelled(true);
							p.closeInventory();
							} else {if (config.equals(e.getCurrentItem()))
									{
										// Matched by item equality alone, with no slot test. This
										// branch cancels the click but, unlike the other actions,
										// leaves the menu open.
										if ((p.hasPermission("worldtools.config")) || (p instanceof ConsoleCommandSender)) {
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bConsole on world change : &a" + String.valueOf(ConsoleOnWorldChange)));
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bConsole on time change : &a" + String.valueOf(ConsoleOnTimeChange)));
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bConsole on weather change : &a" + String.valueOf(ConsoleOnWeatherChange)));
										String worldname = p.getWorld().getName();
										// As with /wt config, a world with no invitation entry
										// shows the text null.
										p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bInvitations for world &a" + worldname + "&b is &a" + this.getConfig().getString("worldinvitation." + worldname)));
										e.setCancelled(true);
									}
									else { p.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] &4You dont have permissions."));
										e.setCancelled(true);
									}
									} else {
									// Any other click inside the menu is cancelled, so no item can
									// be taken out or moved.
									e.setCancelled(true);
									}
							}
						}
					}
				}
			}
		}
	}
}
@EventHandler
	public void worldChange(PlayerChangedWorldEvent e) { reloadConfig();
	Player p = e.getPlayer();
	String pname = p.getName();
	String worldname = p.getWorld().getName();
	// When this event fires, p.getWorld() is already the world just entered, so the lookup finds
	// that world's invitation; a world with no entry gets no message.
	if (this.getConfig().getString("worldinvitation." + worldname)!=null) { String msg = this.getConfig().getString("worldinvitation." + worldname);
		// Fill in the placeholders of the world's invitation message
		if (msg.contains("%time")) { DateFormat df = new SimpleDateFormat("HH:mm");
			String date = df.format(new Date());
			msg = msg.replaceAll("%time", date);
		}
		// The date uses day.month.year with dots, taken from the server clock in its default time
		// zone.
		if (msg.contains("%date")) { DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
			String date = df.format(new Date());
			msg = msg.replaceAll("%date", date);
		}
		msg = msg.replaceAll("%player", p.getName());
		onlinePlayers.clear();
		// Counts every online player on the server, not only those in the world entered; pcount
		// ends at that total.
		for (Player p1 : Bukkit.getOnlinePlayers()) { onlinePlayers.add(p1.getName());
		pcount = onlinePlayers.size();
		}
		msg = msg.replaceAll("%online", String.valueOf(pcount));
		msg = msg.replaceAll("%world", p.getWorld().getName());
		// Colour codes are translated after every placeholder is filled, so an & inside an
		// inserted value is also treated as a colour code.
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
		// This notice goes through the plugin logger, while the time and weather notices use
		// System.out.
		if (ConsoleOnWorldChange==true){
		getLogger().info("[WorldTools] Player " + pname + " has been teleported to world " + worldname);
		}
	}
}
