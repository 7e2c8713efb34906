/*
 * Adds the /wt, /sun, /rain, /day, /night and /world commands and a one-row chest menu that runs
 * the same world actions by click. onCommand matches each command by name in its own if block,
 * checks argument count, permission and sender type, then changes the weather or time of the
 * sender's world or a named world, logging to standard output and replying in chat. The six
 * ItemStack fields are shared by both paths: "/wt menu" writes their display names and lore and
 * puts them into the menu. onClick recognises that menu by its title and acts only when the
 * clicked item equals the matching field.
 */
package me.QuameLia.WorldTools;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A single instance is both the plugin and its own event listener, so the menu items built in
 * onCommand are the same objects that onClick compares against.
 */
public class Main extends JavaPlugin implements Listener {
	/**
	 * These six items are created once per plugin instance and shared by every player's menu;
	 * their meta stays default until the first "/wt menu" runs.
	 */
	public ItemStack day = new ItemStack(Material.WATCH);
	public ItemStack night = new ItemStack(Material.WATCH);
	public ItemStack rain = new ItemStack(Material.WATER_BUCKET);
	public ItemStack sun = new ItemStack(Material.BUCKET);
	public ItemStack world = new ItemStack(Material.MAP);
	/**
	 * One instance fills slots 5 to 8 of the menu, so all four placeholder slots hold equal items.
	 */
	public ItemStack coming = new ItemStack(Material.PAPER);
	@Override
	public void onEnable() {
		getLogger().info("[WorldTools] By ExampleStudio [Info] Enabling .");
		getLogger().info("[WorldTools] By ExampleStudio [Info] Enabled .");
		// Registering this object is what connects onClick to inventory clicks; without it the
		// menu would open but no click would take effect.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable() {
		getLogger().info("[WorldTools] By ExampleStudio [Info] Disabled .");
	}
	
	/**
	 * All six commands are handled by one method that runs a chain of independent name checks; no
	 * branch returns false, so Bukkit never prints a usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("wt")) {
			// Any argument count other than one, including none, only prints the "/wt help" hint.
			if(args.length == 1) {
				// The match is case-sensitive: "/wt Help" or an unknown word matches neither
				// branch, so nothing is sent.
				if(args[0].equals("help")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &b---Help---"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aBy ExampleStudio"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aCommands:"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aMain Commands"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &e/wt help &a,&e /wt menu"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aWrites the help , open menu."));					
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
				}else if(args[0].equals("menu")) {
					
					// The meta is rewritten on every "/wt menu" with the same names and lore, so
					// the shared items stay equal to what earlier menus hold.
					ItemMeta daymeta = day.getItemMeta();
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
					sunmeta.setLore(Arrays.asList("Click to change The Weather in world you stay.")	);
					sun.setItemMeta(sunmeta);
					
					ItemMeta worldmeta = world.getItemMeta();
					worldmeta.setDisplayName(ChatColor.RED + "World");	
					worldmeta.setLore(Arrays.asList("Says you the world name you stay."));
					world.setItemMeta(worldmeta);
					
					ItemMeta comingmeta = coming.getItemMeta();
					comingmeta.setDisplayName(ChatColor.RED + "Comming Soon ");	
					comingmeta.setLore(Arrays.asList("Comming Soon ....")	);
					coming.setItemMeta(comingmeta);										

					// The item meta above is prepared whether or not the sender holds the menu
					// permission. Only a player can open the menu.
					if(!(sender instanceof Player)) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You Are not a Player."));
					}else if(sender.hasPermission("worldtools.menu")) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] You oppened the worldtools menu."));				    
					    // Nine slots make one row; with no holder, the title string is the only
					    // thing onClick uses to tell this menu from others.
					    Inventory inv = Bukkit.createInventory(null, 9 ,"WorldTools Menu");
	
					    // Slots 0 to 4 match the slot numbers onClick checks, so moving an item
					    // here needs the same change there.
					    inv.setItem(0, day);
					    inv.setItem(1, night);
					    inv.setItem(2, rain);
					    inv.setItem(3, sun);
					    inv.setItem(4, world);
					    inv.setItem(5, coming);
					    inv.setItem(6, coming);
					    inv.setItem(7, coming);
					    inv.setItem(8, coming);
					    ((HumanEntity) sender).openInventory(inv);	
					}else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
					}
				}
			}else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Use /wt help."));
			}
		}
		
		// /sun and the three blocks after it share one pattern: one argument names a target world
		// and needs the ".others" permission, no argument uses the player's own world, and two or
		// more arguments do nothing.
		if(cmd.getName().equalsIgnoreCase("sun")) {
			if(args.length == 1) {
				if(sender.hasPermission("worldtools.sun.others")) {
					// A console sender with the permission gets no reply here, even when it gives
					// a valid world name.
					if(sender instanceof Player) {
						// getWorld is looked up twice, once to test for null and again for use; an
						// unknown name only produces the error message.
						if(Bukkit.getWorld(args[0]) != null) {
							World world = Bukkit.getWorld(args[0]);
							world.setStorm(false);
							String player = sender.getName();
							System.out.println("[WorldTools] Player "+player+" changed Weather in world "+args[0]+" To Sun");	
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world &6 "+args[0]+"&a To Sun"));	
							return true;
						}else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));											
						}
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
				
			}
			// The own-world form needs a Player, since the world comes from the player's location;
			// a non-player sender with permission gets no reply.
			if(args.length == 0) {
				if(sender.hasPermission("worldtools.sun")) {	
					if(sender instanceof Player) {
			    		Player p = (Player) sender;						    		
			    		World world = p.getWorld();
			    		String player = sender.getName();		    		
			    		String worldName = world.getName();			    		
						System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Sun");	
				    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world  &6 "+worldName+"&a  To Sun"));
				    	// The log and chat message are sent before setStorm(false) runs, so they
				    	// report the change before it happens.
				    	world.setStorm(false);				    					    	
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}

			
		}
		// Same structure as /sun, but setStorm(true) starts rain and the permissions are
		// worldtools.rain and worldtools.rain.others.
		if(cmd.getName().equalsIgnoreCase("rain")) {
			if(args.length == 1) {
				if(sender.hasPermission("worldtools.rain.others")) {
					if(sender instanceof Player) {
						if(Bukkit.getWorld(args[0]) != null) {
							World world = Bukkit.getWorld(args[0]);
							world.setStorm(true);				    		
				    		String player = sender.getName();
							System.out.println("[WorldTools] Player "+player+" changed Weather in world "+args[0]+" To Rain");
					    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world &6 "+args[0]+"&a To Rain"));	
							return true;
						}else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));											
						}
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
				
			}
			if(args.length == 0) {
				if(sender.hasPermission("worldtools.rain")) {		       				    				    				    	
			    	if(sender instanceof Player) {
			    		Player p = (Player) sender;		    	
			    		World world = p.getWorld();
			    		String worldName = world.getName();			    		
			    		String player = sender.getName();
						System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Rain");
			    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world  &6 "+worldName+"&a  To Rain"));
			    		world.setStorm(true);
			    		return true;
			    	}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}
			
		}
		
		// Same structure as /sun, but it sets the world clock instead of the weather.
		if(cmd.getName().equalsIgnoreCase("day")) {
			if(args.length == 1) {
				if(sender.hasPermission("worldtools.day.others")) {
					
					if(sender instanceof Player) {
						if(Bukkit.getWorld(args[0]) != null) {
							World world = Bukkit.getWorld(args[0]);							
							// World time is counted in ticks over a 24000-tick cycle; 8000 falls
							// inside the daylight part, and setTime replaces the time of day only.
							world.setTime(8000L);
				    		String player = sender.getName();
							System.out.println("[WorldTools] Player "+player+" changed Time in world "+args[0]+" To Day");
					    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world &6 "+args[0]+"&a To Day"));	
							return true;
						}
						else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));											
						}
					}
					

				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}
			
			if(args.length == 0) {
				if(sender.hasPermission("worldtools.day")) {				
					if(sender instanceof Player) {
			    		Player p = (Player) sender;				    		
			    		World world = p.getWorld();
			    		String worldName = world.getName();
						String player = sender.getName();			    		
						System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Day");
				    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Day"));										
				    	world.setTime(8000L);
				    	return true;	
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}

			
		}
		// Same structure as /day, with 18000 ticks, which is midnight in the 24000-tick cycle.
		if(cmd.getName().equalsIgnoreCase("night")) {
			if(args.length == 1) {
				if(sender.hasPermission("worldtools.night.others")) {
					if(sender instanceof Player) {
						if(Bukkit.getWorld(args[0]) != null) {
							World world = Bukkit.getWorld(args[0]);					
							world.setTime(18000L);
				    		String player = sender.getName();
							System.out.println("[WorldTools] Player "+player+" changed Time in world "+args[0]+" To Night");
					    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world &6 "+args[0]+"&a To Night"));											
							return true;
						}else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0]));											
						}
						
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}
			
			if(args.length == 0) {
				if(sender.hasPermission("worldtools.night")) {				
					if(sender instanceof Player) {
			    		Player p = (Player) sender;			    		
			    		World world = p.getWorld();
			    		String worldName = world.getName();
				    	String player = sender.getName();
				    	System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Night");
				    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Night"));
				    	world.setTime(18000L);
				    	return true;
			    	}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}
		
		}	
		// Unlike the other commands, this one accepts any number of arguments: none reports the
		// sender's own world, one or more looks up a player by the first argument.
		if(cmd.getName().equalsIgnoreCase("world")) {
			if(args.length == 0) {
				if(sender.hasPermission("worldtools.world")) {
					if(sender instanceof Player) {
			    		Player p = (Player) sender;
			    		String worldName = p.getWorld().getName();				    	
				    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aYou stay in world  &6"+worldName));
				    	return true;
			    	}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}	
			// This branch does not require a Player sender, so the console can also ask where a
			// player is.
			if(args.length > 0) {
				if(sender.hasPermission("worldtools.world.targets")) {					
					// The reply echoes args[0] as typed, not the name of the player that getPlayer
					// returned.
					Player target = Bukkit.getServer().getPlayer(args[0]);					
					if(target != null) {
						String worldName = target.getWorld().getName();				    	
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aPlayer &6"+args[0]+" &aStays in world  &6"+worldName));
					} else {
				    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Player &6 "+args[0]+" &4Does Not Exists"));						
				    } 
				    
					// Returns after either reply, but only when the sender holds
					// worldtools.world.targets.
					return true;
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			}	
		}		
		// Every path ends with true, so Bukkit shows no usage text after the replies above.
		return true;
	}
	
	/**
	 * Runs for every inventory click on the server; only clicks whose open inventory has the menu
	 * title reach the branches below.
	 */
	@EventHandler
	public void onClick (InventoryClickEvent e) {
	    // The cast happens before the title check, so it runs for clicks in any inventory.
	    Player p = (Player) e.getWhoClicked();
	    // Only clicks in the plugin's own menu are handled
	    if(!"WorldTools Menu".equals(e.getInventory().getTitle())) {

	    }else {
	    	
		// The check needs both the slot number and an equal item; getInventory() is the menu on
		// top, so clicks in the player's own inventory below also get here, and an item in slot 0
		// there does not match unless it equals the day item.
		if(e.getSlot() == 0 && day.equals(e.getCurrentItem())) {
			if(p.hasPermission("worldtools.day")) {
				World world = p.getWorld();
				String worldName = world.getName();
				String player = p.getName();
				System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Day");
		    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Day"));										
		    	world.setTime(8000L);
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			
		    	// Cancelling keeps the clicked item in the menu; closing follows whether or not
		    	// the permission check passed.
		    	e.setCancelled(true);  
		    	p.closeInventory();
		} if (e.getSlot() == 1 && night.equals(e.getCurrentItem())) {
			if(p.hasPermission("worldtools.night")) {				
					World world = p.getWorld();
					String worldName = world.getName();
					String player = p.getName();
					System.out.println("[WorldTools] Player "+player+" changed Time in world "+worldName+" To Night");
			    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Time in world  &6 "+worldName+"&a  To Night"));
			    	// Uses the same tick values as the /night command, so the menu and the command
			    	// give the same result.
			    	world.setTime(18000L);
			    	
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
			}
			
	    	e.setCancelled(true);  
	    	p.closeInventory();
		
		} else if (e.getSlot() == 2 && rain.equals(e.getCurrentItem())) {
			if(p.hasPermission("worldtools.rain")) {				
		    		World world = p.getWorld();
		    		String worldName = world.getName();	
		    		String player = p.getName();
					System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Rain");
		    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aChanging Weather in world  &6 "+worldName+"&a  To Rain"));
		    		world.setStorm(true);			    	
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
			}
		    	e.setCancelled(true);  
		    	p.closeInventory();
		} else if(e.getSlot() == 3 && sun.equals(e.getCurrentItem())) {
			if(p.hasPermission("worldtools.sun")) {		    		
		    		World world = p.getWorld();
		    		String worldName = world.getName();	
		    		String player = p.getName();
					System.out.println("[WorldTools] Player "+player+" changed Weather in world "+worldName+" To Sun");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &a Changing Weather in world &6 "+worldName+"&a To Sun"));
					world.setStorm(false);			    	
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			    	e.setCancelled(true);   
			    	p.closeInventory();
		} else if(e.getSlot() == 4 && world.equals(e.getCurrentItem())) {
			if(p.hasPermission("worldtools.world")) {
					String worldName = p.getWorld().getName();				    	
			    	// Only a message is sent here; the world itself is not changed.
			    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aYou Stay in world :&6 "+worldName));
			    	
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));					    
				}
			    	e.setCancelled(true);   
			    	p.closeInventory();
		} else if (coming.equals(e.getCurrentItem())){
			e.setCancelled(true);   
		} else {
			e.setCancelled(true);   
		}
	    }
	}
	
	
	
}
