/*
 * Data-types lesson screen. onCreate inflates R.layout.notification_media_action and caches the
 * Toolbar with id R.id.mdTextView1, and onStart, which follows onCreate, sets its title and
 * subtitle.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class Data_types extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_media_action);
		toolbar = (Toolbar) findViewById(R.id.mdTextView1);

        }

	/**
	 * Depends on onCreate having found the Toolbar; that id must exist in this layout.
	 */
	@Override
	protected void onStart() {
		super.onStart();
        toolbar.setTitle("数据类型");
        toolbar.setSubtitle("JavaScript脚本");
    }
}
