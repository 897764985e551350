// Stand-in for the Umeng analytics class u.aly.an, written from the app's calls.
package u.aly;

/** Network access type. */
public enum an {
    ACCESS_TYPE_UNKNOWN, ACCESS_TYPE_2G_3G, ACCESS_TYPE_WIFI
}
