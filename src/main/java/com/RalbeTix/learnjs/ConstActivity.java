/*
 * Lesson screen for JavaScript const that inflates R.layout.jsce and turns two text views into run
 * buttons. Each listener builds an Intent to RunActivity carrying a fixed script in a Bundle under
 * the "runjs" key, so RunActivity receives the code to run. The two listeners differ only in the
 * script text.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class ConstActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsce);
		toolbar = (Toolbar) findViewById(R.id.cs_ff);
		TextView su = (TextView) findViewById(R.id.fl);
		TextView sd = (TextView) findViewById(R.id.sd);
		su.setOnClickListener(new RunConstExampleOne());
		sd.setOnClickListener(new RunConstExampleTwo());
    }
	/* 运行例子一 */
	class RunConstExampleOne implements View.OnClickListener {
		public void onClick(View p1) {
			Intent cst = new Intent(ConstActivity.this, RunActivity.class);
			Bundle data = new Bundle();
			// The whole script travels as one string. Every sender in this package uses the same
			// "runjs" key, so renaming it means changing each of them.
			data.putString("runjs", "const a = 100;print(a);");
			cst.putExtras(data);
			startActivity(cst);
		}
	}
	/* 运行例子2 */
	class RunConstExampleTwo implements View.OnClickListener {
		public void onClick(View p1) {
			Intent cst = new Intent(ConstActivity.this, RunActivity.class);
			Bundle data = new Bundle();
			// Only this literal differs from the first example; the Intent and Bundle handling is
			// identical.
			data.putString("runjs", "const b = 15;print(b++);");
			cst.putExtras(data);
			startActivity(cst);
		}
	}
}
