// Stand-in for the server: the particles FFA sends.
package net.minecraft.server.v1_8_R3;

public enum EnumParticle {
    CLOUD
}
