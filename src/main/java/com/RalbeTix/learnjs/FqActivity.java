/*
 * Lesson screen on branching with if/else. onCreate inflates R.layout.notification_template_media
 * and caches the Toolbar R.id.mdTextView7, and onStart, which Android calls after onCreate, sets
 * the title "分歧" and the subtitle.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class FqActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_template_media);
		toolbar = (Toolbar) findViewById(R.id.mdTextView7);
        }

	/**
	 * Runs each time the screen returns to the foreground, so the title is applied again each
	 * time.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		toolbar.setTitle("分歧");
		toolbar.setSubtitle("JavaScript教程");
    }
/*
  * 
  * 条件语句在 JavaScript 语言中是用来执行不同动作或方式的语句。JavaScript 的值进行比较。
  * 
  * 我们在提问的时候,通常一个问题AB语句就能说完,例如:
  * 
  * if (我学会了) {
  *         写一篇关于JavaScript的文章;
  *         }
  * else {
  * 	再去学习更加复杂的JavaScript指令;
  * }
 */
}
