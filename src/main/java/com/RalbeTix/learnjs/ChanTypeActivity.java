/*
 * Shows the data-calculation lesson: onCreate sets the finds layout and keeps its toolbar, and
 * onStart, always after onCreate, titles it 数据计算 ("Data calculation") with a JavaScript-tutorial
 * subtitle.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class ChanTypeActivity extends AppCompatActivity {
		    Toolbar toolbar;

		    @Override
		    protected void onCreate(Bundle savedInstanceState) {
		    	ADRTLogCatReader.onContext(this,"com.aide.ui");
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.finds);
		       
		      toolbar = (Toolbar) findViewById(R.id.name_ff);
		       
		    }

		    @Override
		    protected void onStart(){
		        super.onStart();
		        toolbar.setTitle("数据计算");
		        toolbar.setSubtitle("JavaScript教程");
		    }
		    
		}
