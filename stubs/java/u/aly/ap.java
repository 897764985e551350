// Stand-in for the Umeng analytics class u.aly.ap, written from the app's calls.
package u.aly;

/** The signed-in account: provider and user id. */
public class ap {
    public final String provider;
    public final String userId;

    public ap(String provider, String userId) {
        this.provider = provider;
        this.userId = userId;
    }
}
