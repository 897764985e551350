// Stand-in for the Umeng analytics class u.aly.bk, written from the app's calls.
package u.aly;

/** Screen resolution in pixels. */
public class bk {
    public final int width;
    public final int height;

    public bk(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
