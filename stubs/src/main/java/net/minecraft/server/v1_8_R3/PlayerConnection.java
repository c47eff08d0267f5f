// Stand-in for the server: a client connection; a packet sent on it is printed with its fields.
package net.minecraft.server.v1_8_R3;

import java.lang.reflect.Field;

public class PlayerConnection {

    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    public void sendPacket(Packet<?> packet) {
        StringBuilder text = new StringBuilder("[" + name + "] packet " + packet.getClass().getSimpleName());
        for (Field field : packet.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                text.append(' ').append(field.getName()).append('=').append(field.get(packet));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        System.out.println(text);
    }
}
