// Stand-in for the Umeng analytics class u.aly.bb, written from the app's calls.
package u.aly;

import java.util.ArrayList;
import java.util.List;

/** The device's sensors, by name. */
public class bb {
    public final List<String> sensors = new ArrayList<String>();
}
