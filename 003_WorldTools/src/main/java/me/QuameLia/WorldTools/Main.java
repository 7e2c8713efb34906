/*
 * Bukkit plugin that changes time and weather and reports worlds and players, through chat
 * commands and through a nine-slot chest menu. onEnable registers the plugin as its own event
 * listener, writes the default config and loads three boolean flags. onCommand and the menu's
 * click handler then read those flags to decide whether to print a line to the console. The menu
 * items are instance fields shared by both paths: the /wt menu command sets their names and lore
 * and places them in the inventory, and the click handler recognises a click by comparing the
 * clicked stack against those same fields. A shared name list and counter hold the result of the
 * last player count.
 */
package me.QuameLia.WorldTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{


	/**
	 * These stacks are shared between the menu builder and the click handler. Their display name
	 * and lore are set each time /wt menu runs, and ItemStack.equals compares meta as well as type
	 * and amount. A handler test such as day.equals(e.getCurrentItem()) therefore matches only a
	 * stack carrying that same meta.
	 */
	public ItemStack day = new ItemStack (Material.WATCH);
	public ItemStack night = new ItemStack (Material.WATCH);
	public ItemStack rain = new ItemStack (Material.WATER_BUCKET);
	public ItemStack sun = new ItemStack (Material.BUCKET);
	public ItemStack world = new ItemStack (Material.MAP);
	public ItemStack coming = new ItemStack (Material.PAPER);
	public ItemStack reload = new ItemStack (Material.BOW);
	/**
	 * Built with the deprecated numeric id and damage constructor rather than a Material constant.
	 */
	public ItemStack players = new ItemStack(397,1,(short)3);
	
	
	
	/**
	 * Each flag controls one group of console lines. ConsoleOnWorldChange controls worldChange,
	 * ConsoleOnTimeChange controls /day and /night, and ConsoleOnWeatherChange controls /sun and
	 * /rain. The menu click branches print without checking any flag.
	 */
	public boolean ConsoleOnWorldChange;
	public boolean ConsoleOnTimeChange;
	public boolean ConsoleOnWeatherChange;
	
	
	
	/**
	 * Assigned in onEnable only to set copyDefaults; every later read goes through getConfig()
	 * instead of this field.
	 */
	public FileConfiguration Config;
	
	/**
	 * Scratch list reused by /players and by menu slot 5. Each query clears and refills it, so
	 * between queries it holds the names from the last one.
	 */
	public ArrayList<String> onlinePlayers = new ArrayList<String>();
	/**
	 * Evaluated once at construction while the list is empty, so it starts at 0 and changes only
	 * when a player query refills the list.
	 */
	public int pcount = onlinePlayers.size();
	/**
	 * Path of config.yml in the plugin's data folder. The /wt reload branch uses a non-null value
	 * as its test for whether to reload from disk.
	 */
	public File CFile;
	
	@Override
	public void onEnable(){
		getLogger().info("[WorldTools] By SampleDev [Info] Enabling .");
		getLogger().info("[WorldTools] By SampleDev [Info] Enabled .");
		// Without this registration neither onClick nor worldChange would ever be called.
		getServer().getPluginManager().registerEvents(this, this);
		Config = this.getConfig();
		// With copyDefaults on, keys missing from the file are filled from the bundled defaults
		// when read. saveDefaultConfig writes the bundled config.yml only if the file does not
		// exist yet, so the flags below always read a file that exists.
		Config.options().copyDefaults(true);
		this.saveDefaultConfig();
		CFile = new File(this.getDataFolder(), "config.yml");
		// Each flag is named after its config key; getBoolean yields false when the key is absent.
		this.ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
		this.ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
		this.ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
		
	}
	@Override
	public void onDisable(){
		getLogger().info("[WorldTools] By SampleDev [Info] Disabled .");
	}
	/**
	 * Handles every command of the plugin by name. Each block returns true or falls through to the
	 * final return true: each sends its own reply, so Bukkit sends no usage text after it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String [] args){
		// The command name is matched case-insensitively, but each subcommand is matched with
		// equals, so "/wt HELP" falls to the "Use /wt help." reply.
		if(cmd.getName().equalsIgnoreCase("wt")){
			if(args.length == 1){
				// Help has no permission check and lists usage only; it does not mention the
				// reload, config or menu permissions.
				if(args[0].equals("help")){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &b---Help---"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aBy SampleDev"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aCommands:"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aMain Commands"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/wt help &a,&e /wt menu , &e/wt reload&a"));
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
				}
				else if(args[0].equals("reload")){
					// Console senders skip the permission test. Every other sender, players
					// included, needs worldtools.reload.
					if(!sender.hasPermission("worldtools.reload") && !(sender instanceof ConsoleCommandSender)){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					else{
						// CFile is set in onEnable, so this branch normally runs. reloadConfig
						// rereads the file from disk, then the three flags are refreshed from it.
						// The else branch only assigns CFile and re-reads the flags from the
						// config already in memory, and sends no reply.
						if(CFile != null){
							this.reloadConfig();
							this.ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
							this.ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
							this.ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aConfig Reloaded"));
							getLogger().info("[WorldTools] By SampleDev [Info] Reloaded .");
						}
						
						else{
							CFile = new File(this.getDataFolder(), "config.yml");
							this.ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
							this.ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
							this.ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
						}
					}
				}
				else if(args[0].equals("config")){
					if(!sender.hasPermission("worldtools.config") && !(sender instanceof ConsoleCommandSender)){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					else{
						// String.valueOf renders the flag as "true" or "false" after the colour
						// code.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bConsole on world change : &a"+String.valueOf(this.ConsoleOnWorldChange)));
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bConsole on time change : &a"+String.valueOf(this.ConsoleOnTimeChange)));
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&bConsole on weather change : &a"+String.valueOf(this.ConsoleOnWeatherChange)));
					}
				}
				else if(args[0].equals("menu")){
					// Only players can open an inventory, so console senders get the "not a
					// Player" reply.
					if(sender instanceof Player){
						// getItemMeta hands back a copy, so each copy must be written back with
						// setItemMeta before the change shows on the stack. The meta is rebuilt on
						// every /wt menu run, even when the permission check that follows fails.
						ItemMeta daymeta = day.getItemMeta();
						daymeta.setDisplayName(ChatColor.GREEN+"Day");
						daymeta.setLore(Arrays.asList("Click to change The Time in world you stay."));
						day.setItemMeta(daymeta);
						ItemMeta nightmeta = night.getItemMeta();
						nightmeta.setDisplayName(ChatColor.GRAY+"Night");
						nightmeta.setLore(Arrays.asList("Click to change The Time in world you stay."));
						night.setItemMeta(nightmeta);
						ItemMeta rainmeta = rain.getItemMeta();
						rainmeta.setDisplayName(ChatColor.BLUE+"Rain");
						rainmeta.setLore(Arrays.asList("Click to change The Weather in world you stay."));
						rain.setItemMeta(rainmeta);
						ItemMeta sunmeta = sun.getItemMeta();
						sunmeta.setDisplayName(ChatColor.YELLOW+"Sun");
						sunmeta.setLore(Arrays.asList("Click to change The Weather in world you stay."));
						sun.setItemMeta(sunmeta);
						ItemMeta worldmeta = world.getItemMeta();
						worldmeta.setDisplayName(ChatColor.RED+"World");
						worldmeta.setLore(Arrays.asList("Says you the world name you stay."));
						world.setItemMeta(worldmeta);
						ItemMeta comingmeta = coming.getItemMeta();
						comingmeta.setDisplayName(ChatColor.RED+"Comming Soon ");
						comingmeta.setLore(Arrays.asList("Comming Soon ...."));
						coming.setItemMeta(comingmeta);
						ItemMeta reloadmeta = reload.getItemMeta();
						reloadmeta.setDisplayName(ChatColor.RED+"Reload");
						reloadmeta.setLore(Arrays.asList("Reloads The config"));
						reload.setItemMeta(reloadmeta);
						ItemMeta playersmeta = players.getItemMeta();
						playersmeta.setDisplayName(ChatColor.RED+"Players");
						playersmeta.setLore(Arrays.asList("Says you player names in world you stay."));
						players.setItemMeta(playersmeta);
						if(sender.hasPermission("worldtools.menu")){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7[&6WorldTools&7] You oppened the worldtools menu."));
							// No holder and nine slots, one row. The title given here is the only
							// thing onClick uses to recognise the menu. Slots 0 to 8 hold day,
							// night, rain, sun, world, players, coming, coming and reload, in that
							// order.
							Inventory inv = Bukkit.createInventory(null, 9, "WorldTools Menu");
							inv.setItem(0,day);
							inv.setItem(1,night);
							inv.setItem(2,rain);
							inv.setItem(3,sun);
							inv.setItem(4,world);
							inv.setItem(5, players);
							inv.setItem(6, coming);
							inv.setItem(7,coming);
							inv.setItem(8, reload);
							((Player) sender).openInventory(inv);
						}
						else{
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
						}
					}
					else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You Are not a Player."));
					}
					}
						else{
							// Any other single argument, for example "/wt foo", ends here.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Use /wt help."));
						}
			}
			else{
				// Reached for zero arguments or for two or more.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Use /wt help."));
			}
		}
		// One argument names a target world and needs worldtools.sun.others, which console senders
		// bypass. Zero arguments act on the sender's own world and need a player with
		// worldtools.sun. Any other argument count gets the bad-usage reply.
		if(cmd.getName().equalsIgnoreCase("sun")){
			if(args.length == 1){
				if(!sender.hasPermission("worldtools.sun.others")  && !(sender instanceof ConsoleCommandSender)){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					// getWorld returns null when no loaded world has that name. The lookup runs
					// twice, once for the test and once for the assignment.
					if(Bukkit.getWorld(args[0]) != null){
					World world = Bukkit.getWorld(args[0]);
					world.setStorm(false);
					String player = sender.getName();
					if(ConsoleOnWeatherChange){
						// Printed through System.out rather than the plugin logger, so the line
						// carries no plugin prefix from the logger, only the literal text.
						System.out.println("[WorldTools] Player "+player+" changed Weather in world "+args[0]+" To Sun");
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world &6 "+args[0]+"&a To Sun"));
					// Returning here skips the remaining command blocks; the failure paths fall
					// through to the final return true instead.
					return true;
					}
					else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));
					}
				}
				}
			else if(args.length == 0){
				// The no-argument form needs a world to act on, which only a Player sender has, so
				// console senders are refused.
				if(sender instanceof Player){
					if(sender.hasPermission("worldtools.sun")){
						World world = ((Player) sender).getWorld();
						String player = sender.getName();
						String worldName = ((Player) sender).getWorld().getName();
						if(ConsoleOnWeatherChange){
							System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Sun");
						}
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world  &6 "+worldName+"&a  To Sun"));
						world.setStorm(false);
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You Are not a Player."));
				}
			}
			else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
			}
		}
		// Same structure as /sun, with setStorm(true) and the worldtools.rain permissions.
		if(cmd.getName().equalsIgnoreCase("rain")){
			if(args.length == 1){
				if(!sender.hasPermission("worldtools.rain.others")  && !(sender instanceof ConsoleCommandSender)){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					if(Bukkit.getWorld(args[0]) != null){
					World world = Bukkit.getWorld(args[0]);
					world.setStorm(true);
					String player = sender.getName();
					if(ConsoleOnWeatherChange){
						System.out.println("[WorldTools] Player "+player+" changed Weather in world "+args[0]+" To Rain");
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world &6 "+args[0]+"&a To Rain"));
					return true;
					}
					else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));
					}
				}
				}
			else if(args.length == 0){
				if(sender instanceof Player){
					if(sender.hasPermission("worldtools.rain")){
						World world = ((Player) sender).getWorld();
						String worldName = ((Player) sender).getWorld().getName();
						String player = sender.getName();
						if(ConsoleOnWeatherChange){
							System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Rain");
						}
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world  &6 "+worldName+"&a  To Rain"));
						world.setStorm(true);
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You Are not a Player."));
				}
			}
			else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
			}
		}
		// Same structure as the weather commands, but it calls setTime and is gated by
		// ConsoleOnTimeChange. Both forms set the time to 8000 and the reply calls that Day.
		if(cmd.getName().equalsIgnoreCase("day")){
			if(args.length == 1){
				if(!sender.hasPermission("worldtools.day.others")  && !(sender instanceof ConsoleCommandSender)){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					if(Bukkit.getWorld(args[0]) != null){
					World world = Bukkit.getWorld(args[0]);
					world.setTime(8000);
					String player = sender.getName();
					if(ConsoleOnTimeChange){
						System.out.println("[WorldTools] Player "+player+" changed Time in world "+args[0]+" To Day");
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world &6 "+args[0]+"&a To Day"));
					return true;
					}
					else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));
					}
				}
				}
			else if(args.length == 0){
				if(sender instanceof Player){
					if(sender.hasPermission("worldtools.day")){
						World world = ((Player) sender).getWorld();
						String worldName = ((Player) sender).getWorld().getName();
						String player = sender.getName();
						if(ConsoleOnTimeChange){
							System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Day");
						}
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Day"));
						world.setTime(8000);
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You are not a Player."));
				}
			}
			else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
			}
		}
		// Mirrors /day with the value 18000, which the reply calls Night, and the worldtools.night
		// permissions.
		if(cmd.getName().equalsIgnoreCase("night")){
			if(args.length == 1){
				if(!sender.hasPermission("worldtools.night.others")  && !(sender instanceof ConsoleCommandSender)){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					if(Bukkit.getWorld(args[0]) != null){
					World world = Bukkit.getWorld(args[0]);
					world.setTime(18000);
					String player = sender.getName();
					if(ConsoleOnTimeChange){
						System.out.println("[WorldTools] Player "+player+" changed Time in world "+args[0]+" To Night");
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world &6 "+args[0]+"&a To Night"));
					return true;
					}
					else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));
					}
				}
				}
			else if(args.length == 0){
				if(sender instanceof Player){
					if(sender.hasPermission("worldtools.night")){
						World world = ((Player) sender).getWorld();
						String worldName = ((Player) sender).getWorld().getName();
						String player = sender.getName();
						if(ConsoleOnTimeChange){
							System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Night");
						}
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Night"));
						world.setTime(18000);
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You Are not a Player."));
				}
			}
			else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
			}
		}
		// Zero arguments report the sender's own world. One argument looks up an online player by
		// name and needs worldtools.world.targets unless the sender is the console.
		if(cmd.getName().equalsIgnoreCase("world")){
			if(args.length == 0){
				if(sender instanceof Player){
					if(sender.hasPermission("worldtools.world")){
						String worldName = ((Player) sender).getWorld().getName();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aYou stay in world  &6"+worldName));
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You Are not a Player."));
				}
			}
			else if(args.length == 1){
				if(sender.hasPermission("worldtools.world.targets") || sender instanceof ConsoleCommandSender){
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target != null){
						String worldName = target.getWorld().getName();
						// The reply echoes the typed argument, not target.getName(), so the name
						// is shown exactly as the sender entered it.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aPlayer &6"+args[0]+" &aStays in world  &6"+worldName));
					}
					else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Player &6 "+args[0]+" &4Does Not Exists"));
					}
					// Returns true whether or not the player was found; both outcomes have already
					// sent a reply.
					return true;
				}
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
			}
			else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
			}
		}
		// Counts players in a world by scanning every online player and collecting the names of
		// those whose world is the same object as the target world.
		if(cmd.getName().equalsIgnoreCase("players")){
			if(args.length == 0){
				if(sender instanceof Player){
					if(sender.hasPermission("worldtools.players")){
						World world = ((Player) sender).getWorld();
						// Clearing first keeps names from an earlier query, made here or from menu
						// slot 5, out of this result.
						onlinePlayers.clear();
						for(Player p : Bukkit.getOnlinePlayers()){
							if(p.getWorld() == world){
								onlinePlayers.add(p.getName());
							}	
								// Updated on every pass of the loop. The sender is online and so
								// is among the players scanned, which means the loop runs at least
								// once and pcount ends equal to the list size. For example, with
								// three players online and two in the sender's world, the list
								// holds two names and pcount is 2.
								pcount = onlinePlayers.size();
							
							
						}
						// ArrayList.toString renders the names in brackets separated by ", ", for
						// example "[A, B]".
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aIn world you stay is &6"+pcount+" &aplayers. There are &6"+onlinePlayers.toString()));
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
				else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You Are not a Player."));
				}
			}
			else if(args.length == 1){
					// The named-world form is open to the console and to holders of
					// worldtools.players.others.
					if(sender.hasPermission("worldtools.players.others") || sender instanceof ConsoleCommandSender){
					if(Bukkit.getWorld(args[0]) != null){
						World world = Bukkit.getWorld(args[0]);
						onlinePlayers.clear();
						for(Player p : Bukkit.getOnlinePlayers()){
							if(p.getWorld() == world){
								onlinePlayers.add(p.getName());
							}	
							
							
						}
						// Assigned after the loop, so a world with nobody in it yields 0 and the
						// list prints as "[]".
						pcount = onlinePlayers.size();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aIn this world &6 "+args[0]+" &athere are &6"+pcount+" &aplayers. There are &6"+onlinePlayers.toString()));
						return true;
					}
					else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));
					}
					
				}
				else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
				}
			}
			else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Bad usage , use /wt help ."));
			}
		}
		// Every path ends in true, so Bukkit never shows the command's usage text.
		return true;
	}
	/**
	 * Turns clicks in the menu into the same actions as the commands, always acting on the
	 * clicking player's current world.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e){
		// The cast relies on getWhoClicked returning a Player in practice; the declared type is
		// HumanEntity.
		Player p = (Player)e.getWhoClicked();
		// The menu is identified only by its title, the one set when /wt menu builds the
		// inventory.
		if(e.getInventory().getTitle() == "WorldTools Menu"){
			// A branch runs only when both the slot index and the stack match. Each handled branch
			// cancels the event so the item cannot be taken out, then closes the menu.
			if(e.getSlot() == 0 && day.equals(e.getCurrentItem())){
					if(p.hasPermission("worldtools.day")){
						World world = p.getWorld();
						String worldName = p.getWorld().getName();
						String player = p.getName();
							// This console line prints whatever ConsoleOnTimeChange is set to,
							// unlike the /day command.
							System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Day");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Day"));
						world.setTime(8000);
					}
					else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					e.setCancelled(true);
					p.closeInventory();
			}
			// This if starts a new chain, so the slot 0 test above runs on its own. The else-if
			// branches below and the final else all belong to this chain, which means a slot 0
			// click also reaches the final else and is cancelled there again.
			if(e.getSlot() == 1 && night.equals(e.getCurrentItem())){
					if(p.hasPermission("worldtools.night")){
						World world = p.getWorld();
						String worldName = p.getWorld().getName();
						String player = p.getName();
							System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Night");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Night"));
						world.setTime(18000);
					}
					else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					e.setCancelled(true);
					p.closeInventory();
			}
			else if(e.getSlot() == 2 && rain.equals(e.getCurrentItem())){
					if(p.hasPermission("worldtools.rain")){
						World world = p.getWorld();
						String worldName = p.getWorld().getName();
						String player = p.getName();
							System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Rain");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world  &6 "+worldName+"&a  To Rain"));
						world.setStorm(true);
					}
					else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					e.setCancelled(true);
					p.closeInventory();
			}
			else if(e.getSlot() == 3 && sun.equals(e.getCurrentItem())){
					if(p.hasPermission("worldtools.sun")){
						World world = p.getWorld();
						String worldName = p.getWorld().getName();
						String player = p.getName();
							System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Sun");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &a Changing Weather in world &6 "+worldName+"&a To Sun"));
						world.setStorm(false);
					}
					else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					e.setCancelled(true);
					p.closeInventory();
			}
			else if(e.getSlot() == 4 && world.equals(e.getCurrentItem())){
					if(p.hasPermission("worldtools.world")){
						String worldName = p.getWorld().getName();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aYou Stay in world :&6 "+worldName));
					}
					else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					e.setCancelled(true);
					p.closeInventory();
			}
			else if(e.getSlot() == 5 && players.equals(e.getCurrentItem())){
					if(p.hasPermission("worldtools.players")){
						World world = p.getWorld();
						onlinePlayers.clear();
						for(Player p1 : Bukkit.getOnlinePlayers()){
							if(p1.getWorld() == world){
								onlinePlayers.add(p1.getName());
							}	
								// The clicking player is online and is among the players scanned,
								// so the loop runs at least once and pcount ends equal to the list
								// size.
								pcount = onlinePlayers.size();
							
							
						}
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aIn world you stay is &6"+pcount+" &aplayers. There are &6"+onlinePlayers.toString()));
					}

					else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					e.setCancelled(true);
					p.closeInventory();
			}
			else if(e.getSlot() == 8 && reload.equals(e.getCurrentItem())){
					if(p.hasPermission("worldtools.reload")){
						this.reloadConfig();
						this.ConsoleOnWorldChange = this.getConfig().getBoolean("ConsoleOnWorldChange");
						this.ConsoleOnTimeChange = this.getConfig().getBoolean("ConsoleOnTimeChange");
						this.ConsoleOnWeatherChange = this.getConfig().getBoolean("ConsoleOnWeatherChange");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aConfig Reloaded"));
						getLogger().info("[WorldTools] By SampleDev [Info] Reloaded .");
					}
					else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
					}
					e.setCancelled(true);
					p.closeInventory();
			}
			else if(coming.equals(e.getCurrentItem())){
				e.setCancelled(true);
			}
			else{
				// Every other click on an inventory with the menu title is cancelled, including
				// empty slots.
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void worldChange(PlayerChangedWorldEvent e){
		Player p = e.getPlayer();
		String pname = p.getName();
		String worldname = p.getWorld().getName();
		if(ConsoleOnWorldChange){
			getLogger().info("[WorldTools] Player "+pname+" has been teleported to world "+worldname);
		}
	}
}
