/*
 * Starts the app from its main activity against the stub server, waits until the home list has
 * rows, and checks the city button and two expected texts. It then renders the whole window into a
 * bitmap and saves it as target/home.png.
 */
package com.talritec.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity opens on home, which loads the located city's ads and merchants. Prints
 * the texts on screen and writes target/home.png.
 */
public class AppStartTest extends AppTest {

    /**
     * The qualifiers fix the screen at 360x640 dp, so the saved picture always has the same size.
     * NATIVE graphics mode makes draw produce real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void homeShowsTheLocatedCitysAdsAndMerchants() throws Exception {
        MainActivity main = startMain();
        final ListView merchants = (ListView) main.findViewById(R.id.listview);
        // The adapter stays null until the first answer is handled on the main looper, which
        // waitFor keeps idling.
        waitFor("home to load", () -> merchants.getAdapter() != null && merchants.getAdapter().getCount() > 0);

        View screen = main.getWindow().getDecorView();
        String shown = texts(screen);
        System.out.println("== home ==\n" + shown);
        // The base class's geocoder answers 上海市, and the button is expected to show 上海.
        assertEquals("上海", ((TextView) main.findViewById(R.id.btn_city)).getText().toString());
        assertTrue(shown, shown.contains("彩虹艺术启蒙馆新班开课"));
        assertTrue(shown, shown.contains("小太阳托管中心"));

        // The decor view has been laid out by now, so its width and height are the screen's.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream png = new FileOutputStream(new File("target", "home.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
