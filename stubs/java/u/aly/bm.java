// Stand-in for the Umeng analytics class u.aly.bm, written from the app's calls.
package u.aly;

/** SDK platform. */
public enum bm {
    ANDROID
}
