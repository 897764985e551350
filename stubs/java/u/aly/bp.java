// Stand-in for the Umeng analytics class u.aly.bp, written from the app's calls.
package u.aly;

import java.util.Map;

/** What one collection pass gathered; any part may be null. */
public class bp {
    public ao session;
    public aq appInfo;
    public at_2 deviceInfo;
    public bh networkInfo;
    public ar installInfo;
    public bc identity;
    public bb sensorInfo;
    public ap account;
    public Map<String, Integer> counts;

    public void a(ao session) { this.session = session; }
    public void a(aq appInfo) { this.appInfo = appInfo; }
    public void a(at_2 deviceInfo) { this.deviceInfo = deviceInfo; }
    public void a(bh networkInfo) { this.networkInfo = networkInfo; }
    public void a(ar installInfo) { this.installInfo = installInfo; }
    public void a(bc identity) { this.identity = identity; }
    public void a(bb sensorInfo) { this.sensorInfo = sensorInfo; }
    public void a(ap account) { this.account = account; }
    public void a(Map<String, Integer> counts) { this.counts = counts; }
}
