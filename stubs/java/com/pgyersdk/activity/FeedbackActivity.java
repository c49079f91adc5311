package com.pgyersdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pgyersdk.PgyServer;

/**
 * Stand-in for the Pgyer SDK's feedback screen, built in code: the text typed is sent to the
 * server (POST /feedback) and the screen closes.
 */
public class FeedbackActivity extends Activity {
	private static String barBackgroundColor = "#607D8B";
	private static String barButtonPressedColor = "#455A64";
	private static String colorPickerBackgroundColor = "#78909C";
	private static boolean barImmersive;

	public static void setBarBackgroundColor(String color) {
		barBackgroundColor = color;
	}

	public static void setBarButtonPressedColor(String color) {
		barButtonPressedColor = color;
	}

	public static void setColorPickerBackgroundColor(String color) {
		colorPickerBackgroundColor = color;
	}

	public static void setBarImmersive(boolean immersive) {
		barImmersive = immersive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (barImmersive) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(Color.parseColor(barBackgroundColor));
		TextView title = new TextView(this);
		title.setText("意见反馈");
		title.setTextColor(Color.WHITE);
		bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setId(android.R.id.button1);
		send.setText("发送");
		send.setTextColor(Color.WHITE);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(barButtonPressedColor)));
		states.addState(new int[0], new ColorDrawable(Color.parseColor(barBackgroundColor)));
		send.setBackground(states);
		bar.addView(send);
		final EditText text = new EditText(this);
		text.setId(android.R.id.edit);
		text.setBackgroundColor(Color.parseColor(colorPickerBackgroundColor));
		text.setTextColor(Color.WHITE);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The feedback goes to the URL in the pgyer.server system property, or only to the
				// log when that is unset, and not to the Pgyer service as in the SDK.
				PgyServer.post("/feedback", text.getText().toString());
				finish();
			}
		});
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(bar);
		screen.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(screen);
	}
}
