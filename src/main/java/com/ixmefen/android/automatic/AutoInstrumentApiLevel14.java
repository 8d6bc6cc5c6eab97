/*
 * Installs automatic instrumentation for a whole application through activity lifecycle callbacks.
 * Each started activity is instrumented and reported to AndroidCSA, and a navigate event is sent
 * unless the orientation changed since the last start. When the ORIENTATION option is given,
 * orientation and gravity sensors are created once in instrument and feed a shared listener. They
 * are registered while an activity is resumed and unregistered when it pauses. All state is
 * static, so the callbacks read whatever options the most recent instrument call stored.
 */
package com.ixmefen.android.automatic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.Utils;
import com.ixmefen.util.OrientationType;

public class AutoInstrumentApiLevel14 {

	/**
	 * Orientation at the last activity start; null until the first start, which therefore always
	 * sends a navigate event.
	 */
	private static OrientationType lastAppOrientation = null;
	/**
	 * Read by every ActivityListener when it instruments a started activity.
	 */
	private static boolean allowWebViewSessionSharing;
	private static SensorEventListenerImpl sensorEventListener;
	private static SensorManager sensorManager;
	private static Sensor orientSensor;
	private static Sensor gravitySensor;




	public static void instrument(Application app, InstrumentationOption... options){
		//remove all registered sensors
		unrgisterSensors();

		//register for orientation change events
		boolean isOrientationTrackingEnabled =
				InstrumentationOption.hasValue(
						InstrumentationOption.ORIENTATION,options);

		// Without ORIENTATION, all four sensor fields are null, and registerSensors and
		// unrgisterSensors then do nothing.
		sensorEventListener =
				isOrientationTrackingEnabled ? new SensorEventListenerImpl(app.getApplicationContext()) : null;

		sensorManager =
				isOrientationTrackingEnabled ?
						(SensorManager) app.getApplicationContext().getSystemService(Context.SENSOR_SERVICE) : null;

		// getDefaultSensor returns null when the device lacks that sensor; registerSensors checks
		// each sensor for null before registering.
		orientSensor =
				isOrientationTrackingEnabled ?
						sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) : null;

		gravitySensor =
				isOrientationTrackingEnabled ?
						sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) : null;

		//instrument existing views and register for changes
		app.registerActivityLifecycleCallbacks(new ActivityListener());

		// Sensors are registered in onActivityResumed and unregistered in onActivityPaused

		allowWebViewSessionSharing =
				InstrumentationOption.hasValue(InstrumentationOption.WEBVIEW_SESSION_SHARING, options);
	}

	private static class ActivityListener implements Application.ActivityLifecycleCallbacks {

		public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

		public void onActivityStarted(Activity activity) {
			AutoInstrument.instrument(activity, allowWebViewSessionSharing);
			AndroidCSA.startActivity(activity);

			OrientationType newOrientation =
					AutoUtils.getAppOrientation(activity);
			// A start with a changed orientation is treated as a rotation restart and sends no
			// navigate. For example, PORTRAIT then LANDSCAPE sends nothing, while LANDSCAPE then
			// LANDSCAPE sends one.
			if(lastAppOrientation == null || lastAppOrientation == newOrientation) {
				CharSequence windowCaption=
						Utils.getTitleForActivity(activity);
				AutoUtils.getApi().sendNavigate(windowCaption, DataCaptureType.AUTOMATIC);
			}
			lastAppOrientation = newOrientation;
		}

		public void onActivityResumed(Activity activity) {
			// Sensors run only while an activity is in the foreground, which limits their battery
			// use.
			registerSensors();
		}

		public void onActivityPaused(Activity activity) {
			unrgisterSensors();

		}

		public void onActivityStopped(Activity activity) {
			AndroidCSA.stopActivity(activity);
		}

		public void onActivitySaveInstanceState(Activity activity, Bundle outState) { /*do nothing*/ }

		public void onActivityDestroyed(Activity activity) { /*do nothing*/ }
	}

	private static void registerSensors(InstrumentationOption... options) {
		try {
			// Orientation readings are requested at the faster game rate and gravity at the normal
			// rate, and both go to the same listener.
			if(sensorManager != null && orientSensor != null)
				sensorManager.registerListener(sensorEventListener, orientSensor, SensorManager.SENSOR_DELAY_GAME);
			if(sensorManager != null && gravitySensor != null)
				sensorManager.registerListener(sensorEventListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
		} catch (Exception e) {
			AndroidCSA.getLogger().logException(e);
		}
	}

	private static void unrgisterSensors() {
		try {
			if(sensorManager != null && sensorEventListener != null){
				sensorManager.unregisterListener(sensorEventListener, orientSensor);
				sensorManager.unregisterListener(sensorEventListener, gravitySensor);
			}
		} catch (Exception e) {
			AndroidCSA.getLogger().logException(e);
		}
	}
}
