package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pgyersdk.PgyServer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Pgyer SDK: asks the server (GET /update) for the latest version in the
 * background. Offline, nothing is called back.
 */
public class PgyUpdateManager {

	public static void register(Activity activity) {
		register(activity, null);
	}

	public static void register(final Activity activity, final UpdateManagerListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This stub asks the server named by the pgyer.server property, not the Pgyer
				// service, and when offline the thread just ends.
				final String result = PgyServer.get("/update");
				if (result == null) {
					return;
				}
				final boolean newer;
				try {
					int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
					newer = new JSONObject(result).getInt("versionCode") > installed;
				} catch (JSONException | PackageManager.NameNotFoundException e) {
					Log.w("PgyerSDK", "update check failed: " + e);
					return;
				}
				if (listener == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (newer) {
							listener.onUpdateAvailable(result);
						} else {
							listener.onNoUpdateAvailable();
						}
					}
				});
			}
		}).start();
	}
}
