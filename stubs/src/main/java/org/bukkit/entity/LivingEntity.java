// Stand-in for the server: a creature in the world.
package org.bukkit.entity;

public class LivingEntity {
}
