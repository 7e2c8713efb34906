// Stand-in for the Bukkit API, which no registry here serves: only what the WorldTools plug-ins call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/** A world with flat ground: each keeps its own time, weather, PvP, difficulty and seed, and prints each change. */
public class World {
	private final String name;
	private final int groundLevel;
	private final long seed = new Random().nextLong();
	private long time;
	private boolean storm;
	private boolean pvp = true;
	private Difficulty difficulty = Difficulty.NORMAL;

	public World(String name, int groundLevel) {
		this.name = name;
		this.groundLevel = groundLevel;
	}

	public String getName() {
		return name;
	}

	public long getSeed() {
		return seed;
	}

	public int getMaxHeight() {
		return 256;
	}

	/** The y of the top block at x, z: the ground, which is flat. */
	public int getHighestBlockYAt(int x, int z) {
		return groundLevel;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, groundLevel, 0);
	}

	/** Every world here is made with structures on. */
	public boolean canGenerateStructures() {
		return true;
	}

	public void setTime(long time) {
		this.time = time;
		System.out.println(name + ": time " + this.time);
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		System.out.println(name + ": storm " + this.storm);
	}

	public boolean getPVP() {
		return pvp;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
		System.out.println(name + ": pvp " + this.pvp);
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
		System.out.println(name + ": difficulty " + this.difficulty);
	}

	/** The online players who stand in this world. */
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				players.add(player);
			}
		}
		return players;
	}

	/** Players are the only entities here. */
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(getPlayers());
	}
}
