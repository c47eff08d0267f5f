/*
 * Runs FFA with the coins plug-in jar in plugins/ and checks that a kill pays the killer and tells
 * them so.
 */
package at.MelraVia.FFA;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * FFA with the CoinsAPINB plug-in beside it in plugins/.
 */
public class CoinsIT extends ServerTest {

    @Override
    protected boolean coins() {
        return true;
    }

    @Test
    public void killerGetsCoinsWhileCoinsAPINBIsLoaded() {
        assertTrue(output().contains("§aFound §eCoinsAPINB§a!\n"));
        lines("join A", "join B");
        // The coins stub prints the new balance, so 10 is the payment for one kill on an empty
        // balance.
        assertTrue(lines("A die B").endsWith("[CoinsAPINB] " + server.players.get("B").getUniqueId() + " has 10 coins\n[B] "
                + PREFIX + "§7You got coins for the kill.\n"));
    }
}
