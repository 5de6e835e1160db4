// Stand-in for the measurement SDK's event queue (not served): keeps the logged events in memory.
package n5;

import java.util.ArrayList;
import java.util.List;

public class w1_2 {
    public final List<x1_2> events = new ArrayList<>();

    /** logs an event */
    public synchronized void b(x1_2 event) {
        events.add(event);
    }
}
