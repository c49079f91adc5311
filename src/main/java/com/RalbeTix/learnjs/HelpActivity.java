/*
 * Help screen that inflates R.layout.abc_action_bar_up_container and hides the framework action
 * bar. When attached to a view, OpenRzClickListener opens JsActivity.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HelpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_action_bar_up_container);
		getActionBar().hide();
	}
	
	class OpenRzClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// JsActivity is started with no extras.
			Intent rz = new Intent(HelpActivity.this, JsActivity.class);
			startActivity(rz);
		}
	}
}
