package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.pgyersdk.crash.PgyCrashManager;

/**
 * Application onCreate runs before any activity, so crash reporting covers every screen.
 */
public class CatchWrong extends Application {

    @Override
    public void onCreate() {
    	
    	ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate();

        // Register the Pgyer crash handler for unhandled exceptions
        PgyCrashManager.register(this);
        // Battery changes reach only receivers registered in code
        registerReceiver(new PowerBoard(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

}
