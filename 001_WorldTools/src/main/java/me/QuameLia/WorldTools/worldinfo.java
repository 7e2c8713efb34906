/*
 * Handles two chat commands in one executor: /worldinfo reports a world's name, spawn point,
 * maximum height, seed, PvP flag, difficulty, entity and player counts and structure setting,
 * while /setinfo switches PvP or difficulty. The target world is either a loaded world named in
 * the arguments or, when none is named, the world the sending player stands in. Each branch first
 * stores that target in the shared world field and then reads or changes it within the same call.
 * Every branch checks a permission before acting and replies with messages whose colors come from
 * & codes.
 */
package me.QuameLia.WorldTools;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Both commands arrive at the single onCommand, so the command name, not the class, decides which
 * branch runs.
 */
public class worldinfo implements CommandExecutor {
	/**
	 * Holds the target of the current call; each branch assigns it before use, so a value left
	 * from an earlier call is overwritten and never read.
	 */
	public World world;
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The name is compared without case, so a registered command under any capitalization
		// reaches this branch.
		if(cmd.getName().equalsIgnoreCase("worldinfo")) {
			if(sender.hasPermission("worldtools.worldinfo")) {
				// Exactly one argument names a world, e.g. "/worldinfo world_nether"; zero
				// arguments, or two or more, fall through to the sender's own world.
				if(args.length==1) {
	        		// Bukkit.getWorld gives null for a name that is not loaded, so the lookup is
	        		// checked before assignment and world is never null by the time the fields are
	        		// read.
	        		if(Bukkit.getWorld(args[0])==null) {
	        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ("&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0])));
	        			return true;
	        		}
	        		world = Bukkit.getWorld(args[0]);
	        	}else {
	        		// A console or other non-player sender has no world of its own, so it must
	        		// name one.
	        		if(!(sender instanceof Player)) {
	        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You are not a Player "));
	        			return true;
	        		}
	        		world = ((Player)sender).getWorld();
	        	}
				
				String worldname = world.getName();
				int MaxHeight = world.getMaxHeight();
				Location spawnloc = world.getSpawnLocation();
				Difficulty difficulty = world.getDifficulty();
				boolean pvp = world.getPVP();
				long seed = world.getSeed();
				java.util.List<Entity> entities = world.getEntities();
				int ents = entities.size();
				java.util.List<Player> players = world.getPlayers();
				int pls = players.size();
				boolean genstructures = world.canGenerateStructures();

				
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aWorldInfo:"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aName:&6 "+worldname));
				// The coordinates are doubles, so they print with a decimal part, e.g. " X:0.0
				// Y:64.0 Z:0.0".
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSpawnLocation:&6  X:"+String.valueOf(spawnloc.getX())+" Y:"+String.valueOf(spawnloc.getY())+" Z:"+String.valueOf(spawnloc.getZ())));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aMaxHeight:&6 "+String.valueOf(MaxHeight)));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aSeed:&6 "+String.valueOf(seed)));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aPVP:&6 "+String.valueOf(pvp)));
				// String.valueOf on the enum prints its constant name, such as NORMAL, not the
				// mixed-case word used in the setinfo replies.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty:&6 "+String.valueOf(difficulty)));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aEntities:&6 "+String.valueOf(ents)));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aPlayers:&6 "+String.valueOf(pls)));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aGenerate structures:&6 "+String.valueOf(genstructures)));
				

			}else {
				// Reached only when the sender lacks worldtools.worldinfo; nothing about the world
				// is read.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
			}
				
		}
		if(cmd.getName().equalsIgnoreCase("setinfo")) {
			if(sender.hasPermission("worldtools.setinfo")) {
				// The usage text is sent without returning, so the checks below still run;
				// "/setinfo values" therefore gets both the usage line and the list of values.
				// Three arguments skip this and are handled further down.
				if(args.length==1 || args.length==0 || args.length>=4) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Do /setinfo <info> <value> or /setinfo <world> <info> <true or false>  for info values do /setinfo values"));
				}
				if(args.length==1&&args[0].equalsIgnoreCase("values")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aValues are : PVP , difficulty"));
				}
				// Two arguments act on the sender's current world, so only a player can use this
				// form.
				if(args.length==2) {
					if(sender instanceof Player) {
						world = ((Player)sender).getWorld();
						// Both the info name and its value are matched without case, so "PVP TRUE"
						// works like "pvp true".
						if(args[0].equalsIgnoreCase("pvp")) {
							if(args[1].equalsIgnoreCase("true")) {
								world.setPVP(true);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &6PvP was set on True"));
							}else if(args[1].equalsIgnoreCase("false")) {
								world.setPVP(false);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &6PvP was set on False"));
							}else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Do true or false"));
							}
						}else if(args[0].equalsIgnoreCase("difficulty")) {
							if(args[1].equalsIgnoreCase("peaceful")) {
								world.setDifficulty(Difficulty.PEACEFUL);
								// The name is read again from the sender rather than from world,
								// but in this branch both are the same world.
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+((Player) sender).getWorld().getName()+" &awas set to Peaceful"));	
							}else if(args[1].equalsIgnoreCase("easy")) {
								world.setDifficulty(Difficulty.EASY);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+((Player) sender).getWorld().getName()+" &awas set to Easy"));	
							}else if(args[1].equalsIgnoreCase("normal")) {
								world.setDifficulty(Difficulty.NORMAL);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+((Player) sender).getWorld().getName()+" &awas set to Normal"));	
							}else if(args[1].equalsIgnoreCase("hard")) {
								world.setDifficulty(Difficulty.HARD);
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+((Player) sender).getWorld().getName()+" &awas set to Hard"));	
							}else {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Do Peaceful , Easy , Normal , Hard"));
							}
						}else {
							// An info name other than pvp or difficulty gets the usage text; the
							// value is not checked.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Do /setinfo <info> <value> or /setinfo <world> <info> <true or false>  for info values do /setinfo values"));
						}
						
					}else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You are not a Player "));
					}
				}
			}else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
			}
		}
		// The three-argument form of /setinfo names the target world first, e.g. "world_nether pvp
		// false", and needs worldtools.setinfo.others beside worldtools.setinfo.
		if(cmd.getName().equalsIgnoreCase("setinfo") && sender.hasPermission("worldtools.setinfo") && args.length==3) {
			// A sender without worldtools.setinfo never reaches this block, because the condition
			// above fails and the earlier block has already sent the denial, so no message is sent
			// twice.
			if(sender.hasPermission("worldtools.setinfo.others")) {
				if(Bukkit.getWorld(args[0])==null) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ("&7[&6WorldTools&7] &4This world doesn't exists :  &6"+args[0])));
					return true;
				}
				// Assigned only after the null check above, so the setters below always have a
				// loaded world.
				world = Bukkit.getWorld(args[0]);
				if(args[1].equalsIgnoreCase("pvp")) {
					if(args[2].equalsIgnoreCase("true")) {
						world.setPVP(true);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &6PvP was set on True in world "+world.getName()));
					}else if(args[2].equalsIgnoreCase("false")) {
						world.setPVP(false);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &6PvP was set on False in world "+world.getName()));
					}else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Do true or false"));
					}
				}else if(args[1].equalsIgnoreCase("difficulty")) {
					// Only the four listed names are accepted; anything else, such as "2", changes
					// nothing and lists the choices.
					if(args[2].equalsIgnoreCase("peaceful")) {
						world.setDifficulty(Difficulty.PEACEFUL);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+world.getName()+" &awas set to Peaceful"));	
					}else if(args[2].equalsIgnoreCase("easy")) {
						world.setDifficulty(Difficulty.EASY);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+world.getName()+" &awas set to Easy"));	
					}else if(args[2].equalsIgnoreCase("normal")) {
						world.setDifficulty(Difficulty.NORMAL);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+world.getName()+" &awas set to Normal"));	
					}else if(args[2].equalsIgnoreCase("hard")) {
						world.setDifficulty(Difficulty.HARD);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &aDifficulty for world &6"+world.getName()+" &awas set to Hard"));	
					}else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Do Peaceful , Easy , Normal , Hard"));
					}
				}else {
					// Reached when the middle argument is neither pvp nor difficulty; the named
					// world is left unchanged.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4Do /setinfo <info> <true or false> or /setinfo <world> <info> <true or false>  for info values do /setinfo values"));
				}
				
				
			}else {
				// Sent only to senders holding worldtools.setinfo but not
				// worldtools.setinfo.others.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&6WorldTools&7] &4You dont have permissions."));
			}
		}
		// Returning true on every path tells Bukkit the command was handled, so it never adds the
		// command's own usage text to the replies above.
		return true;
	}
}
