// Stand-in for the Umeng analytics class u.aly.ak, written from the app's calls.
package u.aly;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Event counters kept in the preferences "umeng_event_count". */
public class ak {
    private final Context context;

    private ak(Context context) {
        this.context = context;
    }

    public static ak a(Context context) {
        return new ak(context);
    }

    /** Every counter by event name; empty when none was kept. */
    public Map<String, Integer> e() {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("umeng_event_count",
                Context.MODE_PRIVATE).getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) {
                counts.put(entry.getKey(), (Integer) entry.getValue());
            }
        }
        return counts;
    }
}
