/*
 * Turns sensor readings into a device orientation, pairs it with the app's current orientation,
 * and sends both along with the display sizes. A send happens at most about once a second, and
 * only when either orientation has changed. Gravity readings set face up or face down, and
 * orientation readings set portrait, landscape or their reverses. Readings between the thresholds
 * keep the previous value. The last sent pair and the send time are kept in fields, so repeated
 * events with the same pair send nothing.
 */
package com.ixmefen.android.automatic;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Display;
import android.view.WindowManager;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.util.OrientationType;

public class SensorEventListenerImpl implements SensorEventListener {

    private final Context context;
    private final WindowManager windowManager;
    private final Resources resources;

    private OrientationType lastSentDeviceOrientation = null;
    private OrientationType lastSentAppOrientation = null;
    private OrientationType currentDeviceOrientation = null;
    private OrientationType currentAppOrientation = null;
    private long lastSentTimestampMillis = -1;

    SensorEventListenerImpl(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.resources = context.getResources();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The first event starts the clock, so nothing can be sent until more than a second after
        // the first reading.
        if (lastSentTimestampMillis == -1) {
            lastSentTimestampMillis = System.currentTimeMillis();
        }

        try {

            if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                float z = event.values[2];
                // Gravity on z is about 9.8 when the screen faces straight up or down. Values
                // between -9 and 9, such as 5 when the device is tilted, leave the device
                // orientation unchanged.
                if (z >= 9) {
                    currentDeviceOrientation = OrientationType.FACEUP;
                } else if (z <= -9) {
                    currentDeviceOrientation = OrientationType.FACEDOWN;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float y = event.values[1];
                float z = event.values[2];

                // values[1] is pitch and values[2] is roll, in degrees. For example, pitch -90 (an
                // upright device) gives PORTRAIT, while pitch 0 with roll 60 gives LANDSCAPE. The
                // pitch checks come first, so they win when both ranges match.
                if (y < -45 && y > -135) {
                    currentDeviceOrientation = OrientationType.PORTRAIT;
                } else if (y > 45 && y < 135) {
                    currentDeviceOrientation = OrientationType.PORTRAITREVERSE;
                } else if (z > 45) {
                    currentDeviceOrientation = OrientationType.LANDSCAPE;
                } else if (z < -45) {
                    currentDeviceOrientation = OrientationType.LANDSCAPEREVERSE;
                }

            }
            // A null app orientation keeps the last known one instead of clearing it.
            OrientationType newAppOrientation = AutoUtils.getAppOrientation(context);
            if (newAppOrientation != null) {
                currentAppOrientation = newAppOrientation;
            }

            // if it is not time to send the orientation. Do nothing.
            if (!isTimeToSend()) {
                return;
            }

            // if one of the above did not find an orientation, return.
            if (currentDeviceOrientation == null || currentAppOrientation == null) {
                return;
            }

            if (lastSentDeviceOrientation == currentDeviceOrientation && lastSentAppOrientation == currentAppOrientation) {
                return;
            }

            Display display = windowManager.getDefaultDisplay();
            int geometryWidth = display.getWidth();
            int geometryHeight = display.getHeight();

            int logicalWidth = geometryWidth;
            // Logical height leaves out the status bar: a 1080 by 1920 display with a 63 pixel
            // status bar gives a logical size of 1080 by 1857.
            int logicalHeight = geometryHeight - getStatusBarHeight();
            AutoUtils.getApi().sendOrientation(currentDeviceOrientation, currentAppOrientation, geometryWidth, geometryHeight, logicalWidth, logicalHeight);

            lastSentDeviceOrientation = currentDeviceOrientation;
            lastSentAppOrientation = currentAppOrientation;
            // The timestamp advances only on an actual send, so a changed orientation goes out on
            // the first event after the one-second gap.
            lastSentTimestampMillis = System.currentTimeMillis();


        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }

    }

    /**
     * Determine whether enough time has elapsed to send another orientation
     *
     * @return true if an orientation should be sent
     */
    private boolean isTimeToSend() {
        // Math.abs keeps sending possible if the system clock is set back.
        return Math.abs(System.currentTimeMillis() - lastSentTimestampMillis) > 1000;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; when it is not found the
        // identifier is 0 and the height counts as 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
