package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Pgyer SDK: what an update check calls back, on the main thread.
 */
public abstract class UpdateManagerListener {

	public abstract void onNoUpdateAvailable();

	/** result is the server's JSON of the latest version. */
	public abstract void onUpdateAvailable(String result);

	public static AppBean getAppBeanFromString(String result) {
		try {
			JSONObject version = new JSONObject(result);
			return new AppBean(version.getString("versionName"), version.optString("releaseNote"), version.getString("downloadURL"));
		} catch (JSONException e) {
			throw new IllegalArgumentException("not a version: " + result, e);
		}
	}

	/** Hands the download to the system, which opens the URL. */
	public static void startDownloadTask(Activity activity, String downloadURL) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
	}
}
