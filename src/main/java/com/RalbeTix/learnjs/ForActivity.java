/*
 * Loops lesson screen that uses the layout R.layout.qy, as FindActivity does. onCreate finds its
 * Toolbar and onStart titles it after onCreate has run.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * 循环
 */
public class ForActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy);
		// A literal view id is used here where other screens use an R.id name. It must identify a
		// Toolbar in R.layout.qy, or the cast or the later setTitle fails.
		toolbar = (Toolbar) findViewById(2131427553);
        }

	@Override
	protected void onStart() {
		super.onStart();
		toolbar.setTitle("循环");
		toolbar.setSubtitle("JavaScript教程");
    }
/*
  * 循环可以将代码块执行指定的次数。
  * 在 JavaScript 中有 for、while 以及 do/while 等循环语句。
 */
}
