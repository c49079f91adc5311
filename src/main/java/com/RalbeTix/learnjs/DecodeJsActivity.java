/*
 * About screen. onCreate inflates R.layout.decode_js and looks up the Toolbar R.id.mdTextView2,
 * then onStart, which runs after onCreate each time the screen is shown, fills in its title and
 * subtitle.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class DecodeJsActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decode_js);
        toolbar = (Toolbar) findViewById(R.id.mdTextView2);

        }

	@Override
	protected void onStart() {
		super.onStart();
        toolbar.setTitle("关于");
        toolbar.setSubtitle("CodeLaboratory工作室出品");
    }
}
