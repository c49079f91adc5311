/*
 * Exception-handling lesson screen. onCreate inflates R.layout.notification_template_big_media and
 * keeps its Toolbar R.id.mdTextView3, and onStart, run after onCreate, sets the title and
 * subtitle, so toolbar must be found by then.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ErrorActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_template_big_media);
		toolbar = (Toolbar) findViewById(R.id.mdTextView3);
        }

	@Override
	protected void onStart() {
		super.onStart();
		toolbar.setTitle("异常处理");
		toolbar.setSubtitle("JavaScript教程");
    }
/*
  * 此外，您可以使用 try...catch 语句进行异常处理
 */
}
