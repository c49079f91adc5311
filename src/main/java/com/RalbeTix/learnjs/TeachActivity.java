/*
 * Main lesson menu screen. It has a toolbar, an options menu whose items show Minecraft ID
 * reference tables in dialogs, and a list whose row positions open lesson activities. Each menu
 * item builds its message inline or gets it from the Minecraft helper classes and passes it to
 * showDialogs. onStart fills in the toolbar's title, so the toolbar must already be assigned by
 * onCreate.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

public class TeachActivity extends AppCompatActivity {
	
	Toolbar toolbar;
	
	ListView lessonList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// The layout is taken from the nineoldandroids sample R class, so the ids looked up below
		// must exist in that layout or findViewById returns null.
		setContentView(com.jakewharton.nineoldandroids.sample.R.layout.number_indicator_spinner);
		toolbar = (Toolbar) findViewById(R.id.styled_toolbar);
		setSupportActionBar(toolbar);
		// The list view kept in this field is not the one that gets the click listener; clicks are
		// wired on listView5 below.
		lessonList = (ListView) findViewById(R.id.mdTextView6);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ListView lv = (ListView) findViewById(R.id.listView5);
		final DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		// Rows are matched by position rather than id, so reordering the list's entries changes
		// which screen each row opens.
		lv.setOnItemClickListener(new LessonItemClickListener());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ss7, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts empty so the m_num case can append its table; the other cases pass their strings
		// directly.
		String msgs = "";
		switch(item.getItemId()) {
			case R.id.m_num:
				msgs = msgs + "方块模型id简表：\n" + "-1 木牌/头方块\n" + "0 标准正方体（长方体）\n" + "1 一格草（蜘蛛网、甘蔗、地狱疣）\n" + "2 火把\n" + "3 火\n" + "4 水（岩浆）\n" + "6 作物（小麦、胡萝卜、马铃薯、甜菜）\n" + "7 门（铁门）\n" + "8 梯子\n" + "9 铁轨\n" + "10 楼梯\n" + "11 栏杆\n" + "13 仙人掌\n" + "14 床\n" + "18 玻璃板（铁栏杆）\n" + "19 南瓜梗（西瓜梗）\n" + "20 藤蔓\n" + "21 栏杆门\n" + "22 箱子\n" + "23 莲叶\n" + "25 酿造台\n" + "26 末地传送门\n" + "28 可可果\n" + "31 原木\n" + "32 石墙\n" + "42 花盆\n" + "43 铁砧\n" + "65 一格花（蘑菇、枯死的灌木、树苗）\n" + "67 台阶（活板门）\n" + "68 雪片\n";
				showDialogs(this, "方块模型ID", msgs);
				break;
			case R.id.m_rong:
				showDialogs(this, "颜色ID", Minecraft.Colors.getColors());
				break;
			case R.id.m_effect:
				showDialogs(this, "状态效果ID", Minecraft.Well.getWell());
				break;
			case R.id.m_quility:
				showDialogs(this, "粒子效果ID", Minecraft.LiZi.getLiZi());
				break;
		}
		// Returns true for every item, even one no case matches, so the menu event counts as
		// handled.
		return true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible again, so the title and subtitle are reapplied
		// after returning from a lesson.
		toolbar.setTitle("JavaScript教程");
		toolbar.setSubtitle("ModPE脚本");
	}
	
	static public void showDialogs(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog dialog = builder.create();
		dialog.setTitle(title);
		dialog.setMessage(message);
		// setButton(text, listener) adds a single positive button; pressing a dialog button
		// dismisses the dialog, so an empty listener is enough to close it.
		dialog.setButton("关闭", new DismissDialogListener());
		dialog.show();
	}
	
	/**
	 * Needs no outer instance, so the static showDialogs can create it with any context.
	 */
	static class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
		
		DismissDialogListener() {
		}
	}
	
	class LessonItemClickListener implements AdapterView.OnItemClickListener {
		
		private final TeachActivity outer = TeachActivity.this;
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Positions 0 through 12 each start one activity, for example 3 opens HelloWorld. Any
			// other position, such as a fourteenth row at 13, does nothing.
			switch(position) {
				case 0: {
					Intent intent = new Intent(outer, QyActivity.class);
					outer.startActivity(intent);
					break;
				}
				case 1: {
					Intent intent = new Intent(outer, ToolsActivity.class);
					outer.startActivity(intent);
					break;
				}
				case 2:
					outer.startActivity(new Intent(outer, JsActivity.class));
					break;
				
				case 3:
					outer.startActivity(new Intent(outer, HelloWorld.class));
					break;
				case 4:
					outer.startActivity(new Intent(outer, Data_types.class));
					break;
				case 5:
					outer.startActivity(new Intent(outer, CvActivity.class));
					break;
				case 6:
					outer.startActivity(new Intent(outer, ChanTypeActivity.class));
					break;
				case 7:
					outer.startActivity(new Intent(outer, ConstActivity.class));
					break;
				case 8:
					outer.startActivity(new Intent(outer, ArrayActivity.class));
					break;
				case 9:
					outer.startActivity(new Intent(outer, FqActivity.class));
					break;
				case 10:
					outer.startActivity(new Intent(outer, ForActivity.class));
					break;
				case 11:
					outer.startActivity(new Intent(outer, FunctionActivity.class));
					break;
				case 12:
					outer.startActivity(new Intent(outer, ErrorActivity.class));
					break;
			}
		}
	}
}
