// Stand-in for the server: 36 inventory slots (0 to 8 the hotbar) and 4 armour slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

    private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};
    /**
     * Only 40 slots, so slot 40, the off hand in Bukkit, throws here.
     */
    private final ItemStack[] slots = new ItemStack[40];

    public void clear() {
        Arrays.fill(slots, null);
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public void setBoots(ItemStack item) {
        slots[36] = item;
    }

    public void setLeggings(ItemStack item) {
        slots[37] = item;
    }

    public void setChestplate(ItemStack item) {
        slots[38] = item;
    }

    public void setHelmet(ItemStack item) {
        slots[39] = item;
    }

    /** Prints each slot that holds an item. */
    public void print(String owner) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                System.out.println(owner + " " + (i < 36 ? "slot " + i : ARMOUR[i - 36]) + ": " + slots[i]);
            }
        }
    }
}
