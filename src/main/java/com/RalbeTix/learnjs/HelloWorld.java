/*
 * Hello World lesson screen with a sample script. onCreate fills the code view with a print call,
 * makes the Toolbar the support action bar, and wires two listeners. One sends the text the view
 * holds at click time to RunActivity under "runjs". The other shows an achievement toast through
 * ToolBox.toast2 and closes the screen. onStart then sets the toolbar's title and subtitle.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class HelloWorld extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openjs);
		final TextView codeText = (TextView) findViewById(R.id.mdTextView11);
		TextView point = (TextView) findViewById(R.id.d);
		TextView su = (TextView) findViewById(R.id.mdTextView12);
		toolbar = (Toolbar) findViewById(R.id.mdTextView10);
		setSupportActionBar(toolbar);
		codeText.setText("print(\"Hello World!\");");
		su.setOnClickListener(new RunEditorTextClickListener(codeText));
		point.setOnClickListener(new FinishActivityClickListener());
    }
	/**
	 * 显示成就提示并关闭页面
	 */
	class FinishActivityClickListener implements View.OnClickListener {

		@Override
		public void onClick(View p1) {
			// finish is requested right after the toast call, so the screen closes on the same
			// click that grants the achievement.
			ToolBox.toast2(HelloWorld.this, "获得成就：JS初学者", false);
			finish();
		}
	}

	/**
	 * 运行编辑器文本
	 */
	class RunEditorTextClickListener implements View.OnClickListener {
		private final TextView codeText;

		RunEditorTextClickListener(TextView codeText) {
			this.codeText = codeText;
		}

		public void onClick(View p1) {
			Intent startRun = new Intent(HelloWorld.this, RunActivity.class);
			Bundle bundle = new Bundle();
			// The text is read when the button is clicked rather than when the listener is built,
			// so whatever the view holds at that moment is what gets run.
			bundle.putString("runjs", codeText.getText().toString());
			startRun.putExtras(bundle);
			startActivity(startRun);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		toolbar.setTitle("Hello World");
		toolbar.setSubtitle("JavaScript教程");
	}
}
