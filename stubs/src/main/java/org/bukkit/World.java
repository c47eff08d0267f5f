// Stand-in for the server: a world's name, time and weather.
package org.bukkit;

/**
 * Spawn is fixed at 0.5, 64, 0.5, where Bukkit gives each world's own spawn.
 */
public class World {

    private final String name;
    private long time;
    private boolean storm;
    private boolean thundering;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public String toString() {
        return name + ": time " + time + ", storm " + storm + ", thunder " + thundering;
    }
}
