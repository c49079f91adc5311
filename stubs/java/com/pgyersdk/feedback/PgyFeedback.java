package com.pgyersdk.feedback;

import android.app.Activity;
import android.content.Intent;

import com.pgyersdk.activity.FeedbackActivity;

/**
 * Stand-in for the Pgyer SDK: opens its feedback screen.
 */
public class PgyFeedback {
	private static final PgyFeedback instance = new PgyFeedback();

	public static PgyFeedback getInstance() {
		return instance;
	}

	public void showActiivty(Activity activity) {
		activity.startActivity(new Intent(activity, FeedbackActivity.class));
	}
}
