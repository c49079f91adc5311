package com.pgyersdk.crash;

import android.content.Context;

import com.pgyersdk.PgyServer;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the Pgyer SDK: sends stack traces to the server (POST /crash).
 */
public class PgyCrashManager {

	/** An uncaught exception is sent, then handed on to the handler that was there before. */
	public static void register(Context context) {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		if (!(previous instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previous));
		}
	}

	public static void reportCaughtException(Context context, Exception e) {
		send(e);
	}

	static Thread send(Throwable e) {
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		return PgyServer.post("/crash", trace.toString());
	}

	static class CrashHandler implements Thread.UncaughtExceptionHandler {
		private final Thread.UncaughtExceptionHandler previous;

		CrashHandler(Thread.UncaughtExceptionHandler previous) {
			this.previous = previous;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable e) {
			try {
				send(e).join();
			} catch (InterruptedException ignored) {
			}
			if (previous != null) {
				previous.uncaughtException(thread, e);
			} else {
				e.printStackTrace();
			}
		}
	}
}
