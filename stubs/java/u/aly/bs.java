// Stand-in for the Umeng analytics class u.aly.bs, written from the app's calls.
package u.aly;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * What Android reports about the app, the device and the network. Calls that need a permission
 * the app may lack give "" (or false) instead of failing.
 */
public class bs {
    /** The CPU's ABI. */
    public static String a() {
        return Build.CPU_ABI;
    }

    /** The version code as text; "" when the package is unknown. */
    public static String c(Context context) {
        PackageInfo pi = packageInfo(context);
        return pi == null ? "" : String.valueOf(pi.versionCode);
    }

    /** The version name; "" when the package is unknown. */
    public static String d(Context context) {
        PackageInfo pi = packageInfo(context);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    /** The phone's device id (IMEI). */
    public static String f(Context context) {
        try {
            String id = telephony(context).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Wi-Fi MAC address. */
    public static String g(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** {access, subtype}: access is "Wi-Fi", "2G/3G" or "Unknown"; subtype is the mobile network's name or "". */
    public static String[] j(Context context) {
        String[] access = {"Unknown", ""};
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    access[0] = "Wi-Fi";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    access[0] = "2G/3G";
                    access[1] = info.getSubtypeName() == null ? "" : info.getSubtypeName();
                }
            }
        } catch (Exception e) {
            // no network state permission: unknown
        }
        return access;
    }

    /** Whether the phone is roaming. */
    public static boolean m(Context context) {
        try {
            return telephony(context).isNetworkRoaming();
        } catch (Exception e) {
            return false;
        }
    }

    /** {operator name, operator code (MCC+MNC)}. */
    public static String[] n(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            String name = tm.getNetworkOperatorName();
            String code = tm.getNetworkOperator();
            return new String[]{name == null ? "" : name, code == null ? "" : code};
        } catch (Exception e) {
            return new String[]{"", ""};
        }
    }

    /** The Android id. */
    public static String p(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The screen size in pixels as {height, width}. */
    public static int[] r(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.heightPixels, dm.widthPixels};
    }

    /** The network's country code. */
    public static String s(Context context) {
        try {
            String iso = telephony(context).getNetworkCountryIso();
            return iso == null ? "" : iso;
        } catch (Exception e) {
            return "";
        }
    }

    /** The package name. */
    public static String u(Context context) {
        return context.getPackageName();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
