package com.pgyersdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Pgyer SDK (no registry serves it): its link to the Pgyer server. The server's
 * base URL is the system property pgyer.server; unset or unreachable, the SDK is offline and what
 * it would send goes only to the log.
 */
public class PgyServer {
	static final String TAG = "PgyerSDK";

	/** The body of GET path, or null when offline. */
	public static String get(String path) {
		try {
			HttpURLConnection connection = open(path);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.w(TAG, "offline: GET " + path + " " + e);
			return null;
		}
	}

	/** POSTs text to path on a thread of its own, which it returns. */
	public static Thread post(final String path, final String text) {
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = open(path);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					out.write(text.getBytes("UTF-8"));
					out.close();
					connection.getResponseCode();
				} catch (IOException e) {
					Log.w(TAG, "offline: POST " + path + "\n" + text);
				}
			}
		});
		sender.start();
		return sender;
	}

	static HttpURLConnection open(String path) throws IOException {
		String server = System.getProperty("pgyer.server");
		if (server == null) {
			throw new IOException("pgyer.server is not set");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		return connection;
	}
}
