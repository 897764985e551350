// Stand-in for the Umeng analytics class u.aly.bc, written from the app's calls.
package u.aly;

/** The device's identifiers. */
public class bc {
    public String deviceId, androidId, mac;
}
