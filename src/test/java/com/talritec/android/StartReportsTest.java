package com.talritec.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talritec.android.activitys.LaunchActivity;
import com.talritec.android.activitys.ServiceDetailsActivity;
import com.talritec.android.activitys.ShopDetailsActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** What a start does besides home: the update check, the install and launch reports, outside links. */
public class StartReportsTest extends AppTest {

    /**
     * Home counts as shown once a merchant name served by the test server appears.
     */
    private static boolean homeShown(Activity a) {
        return texts(a.getWindow().getDecorView()).contains("小太阳托管中心");
    }

    private static MaterialDialog updateDialog() {
        // Shown dialogs include dismissed ones, so only a MaterialDialog still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    private static Activity link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity checks that the manifest's intent filter sends the URI to LaunchActivity
        // before the test builds it directly.
        assertEquals(LaunchActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        assertTrue(launch.isFinishing());
        return launch;
    }

    @Test
    public void updateCheckIsSilentOnTheSameVersion() throws Exception {
        // The server's version equals the app's: no dialog.
        MainActivity main = startMain();
        // Waiting for home first gives the check time to run before the absence of a dialog is
        // asserted.
        waitFor("home", () -> homeShown(main));
        assertNull(updateDialog());
    }

    /** Restarts the server with the catalogue naming the given version as the newest. */
    private void serveVersion(String version) throws Exception {
        String cat = new String(Files.readAllBytes(Paths.get("stubs/data/catalogue.json")), StandardCharsets.UTF_8);
        File newer = File.createTempFile("catalogue", ".json");
        newer.deleteOnExit();
        // Only the exact text "version": "1.0" is replaced; any other spacing in the file would
        // leave the version at 1.0.
        Files.write(newer.toPath(), cat.replace("\"version\": \"1.0\"", "\"version\": \"" + version + "\"").getBytes(StandardCharsets.UTF_8));
        server.stop();
        // Set only around this start and cleared even if it throws, so the temp catalogue does not
        // carry into later starts.
        System.setProperty("api.catalogue", newer.getPath());
        try {
            server = ApiServer.start(0);
        } finally {
            System.clearProperty("api.catalogue");
        }
        // Port 0 gives a new port at each start, so api.url must follow it.
        System.setProperty("api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // A newer server version shows the dialog; 更新 enqueues the download.
        serveVersion("2.0");
        MainActivity main = startMain();
        waitFor("update dialog", () -> updateDialog() != null);
        assertEquals("发现新版本", updateDialog().getTitleView().getText().toString());
        // Pressing 更新 must enqueue exactly one download of the server's page/download.html.
        updateDialog().getActionButton(DialogAction.POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("http://127.0.0.1:" + server.port() + "/page/download.html",
                shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void versionPartsCompareAsNumbers() throws Exception {
        // Installed 1.9, server 1.10: the server's is newer.
        Context app = RuntimeEnvironment.getApplication();
        // As text, 1.9 sorts after 1.10 because '9' is greater than '1' at the third character. As
        // numbers 10 is greater than 9, so the dialog must appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        serveVersion("1.10");
        startMain();
        waitFor("update dialog", () -> updateDialog() != null);
    }

    @Test
    public void firstStartReportsInstallAndLaunchLaterStartsOnlyLaunch() throws Exception {
        // frame/install once per installation, frame/launch on every start.
        MainActivity main = startMain();
        String device = AppContext.getDeviceid();
        // Reports finish in the background, so the test waits for home and a launch count of 1;
        // reports(device) gives the install count, then the launch count.
        waitFor("first start's reports", () -> homeShown(main) && server.reports(device)[1] == 1);
        assertArrayEquals(new int[]{1, 1}, server.reports(device));
        // A second start, moved to Beijing so that home shows another merchant, must raise only
        // the launch count.
        DeviceGeocoder.city = "北京市";
        MainActivity again = startMain();
        waitFor("second start located", () -> texts(again.getWindow().getDecorView()).contains("京华小小托管")
                && server.reports(device)[1] == 2);
        assertArrayEquals(new int[]{1, 2}, server.reports(device));
    }

    @Test
    public void outsideLinkOpensTheNamedScreen() throws Exception {
        // talritec://merchant?id= opens the merchant, goods?id= the goods, anything else home.
        ShopDetailsActivity shop = next(link("talritec://merchant?id=1"), ShopDetailsActivity.class);
        waitFor("merchant 1", () -> texts(shop.getWindow().getDecorView()).contains("小太阳托管中心"));
        ServiceDetailsActivity goods = next(link("talritec://goods?id=3"), ServiceDetailsActivity.class);
        waitFor("goods 3", () -> texts(goods.getWindow().getDecorView()).contains("创意美术"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(link("talritec://home")).getNextStartedActivity().getComponent().getClassName());
    }
}
