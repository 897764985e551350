// Stand-in for the Umeng analytics class u.aly.aq, written from the app's calls.
package u.aly;

/** App information. */
public class aq {
    public String appkey, channel, wrapperType, wrapperVersion, packageName, sdkVersion, versionName;
    public int versionCode, verticalType;
    public bm sdkType;

    public void a(String appkey) { this.appkey = appkey; }
    public void e(String channel) { this.channel = channel; }
    public void f(String wrapperType) { this.wrapperType = wrapperType; }
    public void g(String wrapperVersion) { this.wrapperVersion = wrapperVersion; }
    public void c(String packageName) { this.packageName = packageName; }
    public void a(bm sdkType) { this.sdkType = sdkType; }
    public void d(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public void b(String versionName) { this.versionName = versionName; }
    public void a(int versionCode) { this.versionCode = versionCode; }
    public void c(int verticalType) { this.verticalType = verticalType; }
}
