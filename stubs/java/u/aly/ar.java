// Stand-in for the Umeng analytics class u.aly.ar, written from the app's calls.
package u.aly;

/** The app's install record: first install and last update, in ms (0 when unknown). */
public class ar {
    public long firstInstallTime;
    public long lastUpdateTime;
}
