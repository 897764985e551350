// Stand-in for the Umeng analytics class u.aly.at_2, written from the app's calls.
package u.aly;

/** Device information. */
public class at_2 {
    public String cpu, deviceId, mac, androidId, model, os, osVersion, board, brand, manufacturer, buildId, device;
    public bk resolution;
    public long buildTime;

    public void f(String cpu) { this.cpu = cpu; }
    public void a(String deviceId) { this.deviceId = deviceId; }
    public void b(String mac) { this.mac = mac; }
    public void c(String androidId) { this.androidId = androidId; }
    public void e(String model) { this.model = model; }
    public void g(String os) { this.os = os; }
    public void h(String osVersion) { this.osVersion = osVersion; }
    public void a(bk resolution) { this.resolution = resolution; }
    public void i(String board) { this.board = board; }
    public void j(String brand) { this.brand = brand; }
    public void a(long buildTime) { this.buildTime = buildTime; }
    public void k(String manufacturer) { this.manufacturer = manufacturer; }
    public void l(String buildId) { this.buildId = buildId; }
    public void m(String device) { this.device = device; }
}
