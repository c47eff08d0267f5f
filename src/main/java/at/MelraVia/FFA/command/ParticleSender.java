/*
 * Holds the settings of one particle effect and turns them into a server particle packet, sent
 * either to every online player or to a single one. The packet is built fresh on each call from
 * the stored fields, so a single instance can be sent more than once.
 */
package at.MelraVia.FFA.command;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ParticleSender
{

  EnumParticle particle;
  boolean longDistance;
  /**
   * The coordinates are narrowed to float when the packet is built.
   */
  Location location;
  float offsetX;
  float offsetY;
  float offsetZ;
  float speed;
  int count;
  int padding;

  public ParticleSender(EnumParticle particle, Location location, boolean longDistance, float offsetX, float offsetY, float offsetZ, float speed, int count)
  {
    this.particle = particle;
    this.location = location;
    this.longDistance = longDistance;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.offsetZ = offsetZ;
    this.speed = speed;
    this.count = count;

  }

  public void sendToAll()
  {
    // Passes one extra data value of 0, while sendTo passes none.
    PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particle, longDistance,
        (float) location.getX(), (float) location.getY(), (float) location.getZ(), offsetX, offsetY, offsetZ, speed, count, 0);
    for (Player all : Bukkit.getOnlinePlayers())
    {
      ((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
    }
  }

  public void sendTo(Player player)
  {
    PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particle, longDistance,
        (float) location.getX(), (float) location.getY(), (float) location.getZ(), offsetX, offsetY, offsetZ, speed, count);
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
  }
}
