/*
 * Shows the arrays lesson: onCreate sets the ff layout and keeps its toolbar, then onStart, which
 * always runs after onCreate, titles it 数组 ("Arrays") with a JavaScript-tutorial subtitle.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ArrayActivity extends AppCompatActivity {
		    Toolbar toolbar;

		    @Override
		    protected void onCreate(Bundle savedInstanceState) {
		    	ADRTLogCatReader.onContext(this,"com.aide.ui");
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.ff);
		        toolbar = (Toolbar) findViewById(R.id.aaff);
		       
		    }

		    @Override
		    protected void onStart(){
		        super.onStart();
		        toolbar.setTitle("数组");
		        toolbar.setSubtitle("JavaScript教程");
		    }
		    
		}
