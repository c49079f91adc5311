/*
 * Lesson screen on creating variables that inflates R.layout.cv and keeps its Toolbar in a field.
 * The text view su launches RunActivity with a fixed var script under the "runjs" extra. onCreate
 * must have stored toolbar before onStart titles it, which the Android lifecycle ensures by
 * calling onCreate first.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class CvActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cv);
		toolbar = (Toolbar) findViewById(R.id.jscel);
		TextView su = (TextView) findViewById(R.id.toolbarm);
		su.setOnClickListener(new RunVarExampleOne());
    }

	/**
	 * Titles are set here rather than in onCreate, so they are applied again each time the screen
	 * becomes visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		toolbar.setTitle("创建变量");
		toolbar.setSubtitle("JavaScript教程");
	}
	
	/* 运行例子一 */
	class RunVarExampleOne implements View.OnClickListener {
		public void onClick(View p1) {
			Intent vare = new Intent(CvActivity.this, RunActivity.class);
			Bundle data = new Bundle();
			data.putString("runjs", "var a = 5;print(a);");
			vare.putExtras(data);
			startActivity(vare);
		}
	}
	/* 运行例子2 */
	class RunVarExampleTwo implements View.OnClickListener {

		@Override
		public void onClick(View p1) {
			Intent vare = new Intent(CvActivity.this, RunActivity.class);
			Bundle data = new Bundle();
			// Sends the same script text as RunVarExampleOne.
			data.putString("runjs", "var a = 5;print(a);");
			vare.putExtras(data);
			startActivity(vare);
		}
	}
}
