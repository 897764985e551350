// Stand-in for the Umeng analytics class u.aly.q, written from the app's calls.
package u.aly;

/** A pending item; it puts itself into the collection under the given id. */
public interface q {
    void a(bp collection, String id);
}
