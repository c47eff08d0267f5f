// Stand-in for the server: the materials of FFA's kit.
package org.bukkit;

public enum Material {
    IRON_SWORD, BOW, FISHING_ROD, GRILLED_PORK, ARROW, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
