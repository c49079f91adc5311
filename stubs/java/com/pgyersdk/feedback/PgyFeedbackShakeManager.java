package com.pgyersdk.feedback;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Stand-in for the Pgyer SDK: a shake opens the feedback screen. A shake's strength is the change
 * of acceleration between two readings, |dx|+|dy|+|dz| in m/s², times 100.
 */
public class PgyFeedbackShakeManager {
	private static int threshold = 600;
	private static SensorManager sensorManager;
	private static ShakeListener listener;

	public static void setShakingThreshold(int shakingThreshold) {
		threshold = shakingThreshold;
	}

	public static void register(Activity activity) {
		unregister();
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		listener = new ShakeListener(activity);
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	public static void unregister() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(listener);
		}
		sensorManager = null;
		listener = null;
	}

	static class ShakeListener implements SensorEventListener {
		private final Activity activity;
		private float[] last;

		ShakeListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] now = event.values.clone();
			if (last != null) {
				float change = Math.abs(now[0] - last[0]) + Math.abs(now[1] - last[1]) + Math.abs(now[2] - last[2]);
				if (change * 100 > threshold) {
					PgyFeedback.getInstance().showActiivty(activity);
				}
			}
			last = now;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}
}
