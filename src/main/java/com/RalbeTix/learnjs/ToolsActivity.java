/*
 * Screen with three buttons, each of which shows a toast. Two of them also open the system
 * uninstall prompt, one for this app and one for another package. onCreate inflates the layout,
 * installs the toolbar, keeps the screen on, points ToolBox.ctx at this activity and wires the
 * buttons.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class ToolsActivity extends AppCompatActivity {

	Toolbar toolbar;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 

		// Must happen before any click, because every listener calls ToolBox.toast, which uses
		// ctx.
		ToolBox.ctx = this;
		Button funButton= (Button) findViewById(R.id.btn1);
		Button minecraftButton= (Button) findViewById(R.id.btn2);
		Button selfButton= (Button) findViewById(R.id.btn3);
		funButton.setOnClickListener(new FunClickListener());
		minecraftButton.setOnClickListener(new MinecraftRemoveListener());
		selfButton.setOnClickListener(new SelfRemoveListener());
	}
	@Override protected void onStart()
	{ super.onStart();
        // toolbar is assigned in onCreate, which always runs before onStart.
        toolbar.setTitle("准备工具");
        toolbar.setSubtitle("JavaScript教程");
    }
	class FunClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ToolBox.toast("获得成就：手贱达人");
		}
	}
	class SelfRemoveListener implements View.OnClickListener {
		private final ToolsActivity activity;

		public SelfRemoveListener() {
			this.activity = ToolsActivity.this;
		}

		@Override
		public void onClick(View v) {
			ToolBox.toast("获得成就：卸载软件");
			// The package is removed only if the user confirms the system prompt.
			activity.startActivity(ToolBox.delete("com.RalbeTix.learnjs"));
		}
	}
	class MinecraftRemoveListener implements View.OnClickListener {
		private final ToolsActivity activity;

		public MinecraftRemoveListener() {
			this.activity = ToolsActivity.this;
		}

		@Override
		public void onClick(View v) {
			ToolBox.toast("获得成就：不爱MC");
			activity.startActivity(ToolBox.delete("com.mojang.minecraftpe"));
		}
	}
}
