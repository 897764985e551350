// Stand-in for the Umeng analytics class u.aly.f, written from the app's calls.
package u.aly;

import android.content.Context;

/** Reads the device's identifiers. */
public class f {
    private final Context context;

    private f(Context context) {
        this.context = context;
    }

    public static f a(Context context) {
        return new f(context);
    }

    public bc a() {
        bc identity = new bc();
        identity.deviceId = bs.f(context);
        identity.androidId = bs.p(context);
        identity.mac = bs.g(context);
        return identity;
    }
}
