package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class FunctionActivity extends AppCompatActivity {
	Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_template_part_chronometer);
		// onStart dereferences this field each time the activity becomes visible, so mdTextView8
		// must exist in this layout or a NullPointerException follows.
		toolbar = (Toolbar) findViewById(R.id.mdTextView8);
        }

	@Override
	protected void onStart() {
		super.onStart();
		toolbar.setTitle("自定义函数");
		toolbar.setSubtitle("JavaScript教程");
    }
	/*
	 * 自定义函数的好处就是：避免相同的代码不需要多次调用
	 * 
	 * for(var i = 0; i < 3; i++) {
	 * 	print("我调用了第"+i+"次");  //当作用域需要多次调用时，if/for循环经常使用
	 * }
	 * 
	 * function a() {
	 * 	print("I was call function a()"); //创建一次就能多次调用
	 * }
	 * 
	 * a();
	 * a();
	 * a();
	 * a();
	 * 
	 * 函数深处之间都会继承
	 * 
	 * break循环和return函数均可以中止
	 */
}
