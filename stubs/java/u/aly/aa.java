// Stand-in for the Umeng analytics class u.aly.aa, written from the app's calls.
package u.aly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class aa {
    private final Context context;

    public aa(Context context) {
        this.context = context;
    }

    /** Whether a held session may be handed over now: only while a network is connected. */
    public boolean f() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** The app's install record; throws when the package is unknown. */
    public static ar a(Context context) throws Exception {
        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        ar record = new ar();
        record.firstInstallTime = pi.firstInstallTime;
        record.lastUpdateTime = pi.lastUpdateTime;
        return record;
    }
}
