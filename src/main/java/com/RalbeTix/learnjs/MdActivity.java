/*
 * Shows the md layout with its toolbar as the action bar and keeps the screen on while the window
 * is visible. The toolbar title and subtitle are set in onStart, after onCreate has assigned the
 * toolbar.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

public class MdActivity extends AppCompatActivity
{
	Toolbar toolbar;
	@Override
	public void onCreate(Bundle savedInstanceState){
		ADRTLogCatReader.onContext(MdActivity. this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.md);
		toolbar = (Toolbar) findViewById(R.id.toolbarm);
		setSupportActionBar(toolbar); 
		final Window window = this.getWindow();
		// Passing the same value as flag and mask turns on only FLAG_KEEP_SCREEN_ON and leaves
		// other window flags as they are.
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
		                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStart() {
		super.onStart();
		toolbar.setTitle("开发者名单");
		toolbar.setSubtitle("ModPEIDE");
		
	}	
}
