/*
 * Shows a full-screen start screen with two labels in Roboto-Light and a running chronometer, and
 * makes sure /sdcard/ModPEIDE exists. onCreate compares the hash of the package's first signature
 * with a fixed value and finishes on a mismatch. The tick listener opens SuanActivity for a result
 * once more than four seconds have passed. A canceled result for request 0 closes this screen too.
 * The two dialog listeners each write a word to the shared out stream and then close it.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Random;

public class ShowActivity extends Activity {
	BufferedOutputStream out;
	
	Random random = new Random();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.show);
		// Toasts raised from this screen use it as their context.
		ToolBox.ctx = this;
		Chronometer chr = (Chronometer) findViewById(R.id.ch);
		TextView tex = (TextView) findViewById(R.id.verson_tv);
		TextView hd = (TextView) findViewById(R.id.verr);
		Typeface typeFace =Typeface.createFromAsset(getAssets(),"Roboto-Light.ttf");
		tex.setTypeface(typeFace);
		hd.setTypeface(typeFace);
		// The base is the current uptime, so the tick listener measures time since this screen was
		// created.
		chr.setBase(SystemClock.elapsedRealtime());
		chr.start();
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo("com.RalbeTix.learnjs", PackageManager.GET_SIGNATURES);
			// Close when the APK signature does not match the expected one
			if(pi.signatures[0].hashCode() != -652558919) {
				finish();
			}
		} catch(PackageManager.NameNotFoundException e) {
		}
		// Creating the folder up front gives later writes under it an existing parent.
		File fl = new File("/sdcard/ModPEIDE/");
		if(!fl.exists()) {
			fl.mkdirs();
		}
		// Chronometers tick about once a second, so the redirect happens on the first tick after
		// the four-second mark.
		chr.setOnChronometerTickListener(new ChronoRedirectListener());
	}
	
	@Override
	public void onActivityResult(int req, int res, Intent data) {
		// Request 0 is the SuanActivity launch. RESULT_CANCELED also covers leaving with Back, and
		// then this screen closes too.
		if(req == 0 && res == RESULT_CANCELED) {
			finish();
		}
	}
	
	class ChronoRedirectListener implements Chronometer.OnChronometerTickListener {
		
		private final ShowActivity outer = ShowActivity.this;
		
		@Override
		public void onChronometerTick(Chronometer chronometer) {
			// For example, at 4100 ms past the base, 4100 > 4000, so the chronometer stops and
			// SuanActivity starts; stopping it keeps later ticks from launching it again.
			if(android.os.SystemClock.elapsedRealtime() - chronometer.getBase() > 4000) {
				chronometer.stop();
				Intent intent = new Intent(outer, SuanActivity.class);
				// Request code 0 is the value onActivityResult checks for.
				outer.startActivityForResult(intent, 0);
			}
		}
	}
	
	/**
	 * Same four-second check and redirect as ChronoRedirectListener.
	 */
	class ChronoRedirectListenerAlt implements Chronometer.OnChronometerTickListener {
		
		private final ShowActivity outer = ShowActivity.this;
		
		@Override
		public void onChronometerTick(Chronometer chronometer) {
			if(android.os.SystemClock.elapsedRealtime() - chronometer.getBase() > 4000) {
				chronometer.stop();
				Intent intent = new Intent(outer, SuanActivity.class);
				outer.startActivityForResult(intent, 0);
			}
		}
	}
	
	/**
	 * Write and close errors are both ignored, and the achievement toast shows either way.
	 */
	class YellowChoiceListener implements DialogInterface.OnClickListener {
		
		private final ShowActivity outer = ShowActivity.this;
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				out.write("yellow".getBytes());
			} catch(IOException exception) {
			} finally {
				try {
					out.close();
				} catch(IOException e) {
				}
			}
			ToolBox.ctx = outer;
			ToolBox.toast("获得成就：滑稽达人");
		}
	}
	
	/**
	 * Same as the yellow choice, but it writes "green" and shows no toast.
	 */
	class GreenChoiceListener implements DialogInterface.OnClickListener {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				out.write("green".getBytes());
			} catch(IOException exception) {
			} finally {
				try {
					out.close();
				} catch(IOException e) {
				}
			}
		}
	}
}
