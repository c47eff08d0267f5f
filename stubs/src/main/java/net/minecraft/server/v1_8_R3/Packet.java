// Stand-in for the server: a packet sent to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet<T> {
}
