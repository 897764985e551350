// Stand-in for the Umeng analytics class u.aly.ao, written from the app's calls.
package u.aly;

/** A session; the collector only holds it and hands it over. */
public class ao {
}
