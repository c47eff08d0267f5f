// Stand-in for the server: tasks that the main thread runs, or starts on a thread of their own, a
// number of 50 ms ticks later.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Object[]> tasks = new ArrayList<>();

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {System.currentTimeMillis() + delay * 50, task});
    }

    public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        runTaskLater(plugin, () -> new Thread(task).start(), delay);
    }

    /** Runs every task that is due, the earliest first; a task's exception is printed. */
    public void runDue() {
        long now = System.currentTimeMillis();
        List<Object[]> due = new ArrayList<>();
        for (Object[] task : tasks) {
            if ((long) task[0] <= now) {
                due.add(task);
            }
        }
        tasks.removeAll(due);
        due.sort(Comparator.comparingLong(task -> (long) task[0]));
        for (Object[] task : due) {
            try {
                ((Runnable) task[1]).run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
