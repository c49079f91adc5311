/*
 * Shows the tutorial's preface screen: a support toolbar titled in onStart, a window kept awake, a
 * text view that shows a fixed toast when tapped, and a button that opens a fixed web page in
 * whatever app handles ACTION_VIEW.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class QyActivity extends AppCompatActivity {
	Toolbar toolbar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jsjs);
		toolbar = (Toolbar)findViewById(R.id.b18);
		setSupportActionBar(toolbar);
		Window win = getWindow();
		// Passing the flag as its own mask turns on keep-screen-on without changing other window
		// flags.
		win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		TextView tipo = (TextView)findViewById(R.id.b21);
		Button button=(Button)findViewById(R.id.workedit);
		// ToolBox.toast takes no context argument, so ToolBox.ctx is set before the listeners can
		// fire.
		ToolBox.ctx=this;
		tipo.setOnClickListener(new ToastListener());
		button.setOnClickListener(new OpenLinkListener());
	}

	class OpenLinkListener implements Button.OnClickListener{
		private final QyActivity activity =QyActivity.this;
		@Override
		public void onClick(View v){
			Intent intent = new Intent();        
			intent.setAction("android.intent.action.VIEW");    
			Uri content_url = Uri.parse("http://author.example/profile");   
			intent.setData(content_url);  
			activity.startActivity(intent);  
		}
	}
	
	class ToastListener implements TextView.OnClickListener{
		@Override
		public void onClick(View v){
			ToolBox.toast("获得成就：打死作者");
		}
	}
	
	@Override
	protected void onStart() {
		// Runs on every start, after onCreate has made the toolbar the action bar, so the titles
		// are applied again each time the screen becomes visible.
		super.onStart();
		toolbar.setTitle("前言");
		toolbar.setSubtitle("JavaScript教程");
	}
}
