// Stand-in for the Umeng analytics class u.aly.z, written from the app's calls.
package u.aly;

import android.content.Context;
import android.text.TextUtils;

public class z {
    /** The id collected items are filed under: the device's Android id, or null when it has none. */
    public static String g(Context context) {
        String id = bs.p(context);
        return TextUtils.isEmpty(id) ? null : id;
    }
}
