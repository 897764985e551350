// Stand-in for the Umeng analytics class u.aly.d, written from the app's calls.
package u.aly;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/** Reads the device's sensor list. */
public class d {
    private final Context context;

    private d(Context context) {
        this.context = context;
    }

    public static d a(Context context) {
        return new d(context);
    }

    public bb b() {
        bb info = new bb();
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm != null) {
            for (Sensor sensor : sm.getSensorList(Sensor.TYPE_ALL)) {
                info.sensors.add(sensor.getName());
            }
        }
        return info;
    }
}
