/*
 * ModPEScript introduction screen. onCreate inflates R.layout.rz and makes the Toolbar
 * R.id.mdTextView13 the support action bar. onStart sets its title and subtitle; it runs after
 * onCreate, so the field is already set.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class JsActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rz);
        toolbar = (Toolbar) findViewById(R.id.mdTextView13);
		setSupportActionBar(toolbar);
        }
	
	@Override
	protected void onStart() {
		super.onStart();
        toolbar.setTitle("ModPEScript介绍");
        toolbar.setSubtitle("JavaScript教程");
    }
}
