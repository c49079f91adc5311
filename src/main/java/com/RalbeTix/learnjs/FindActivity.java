/*
 * Shows a list and, when one of the first three items is clicked, replaces the list with text read
 * from one of three XML resources. onCreate opens three XmlResourceParser instances that stay in
 * fields for the activity's lifetime, and onDestroy closes them. Each click runs loadXml on one
 * parser for one tag name, hides the ListView and shows the result in the TextView.
 * PostDelayedItemClickListener holds the same switch but runs it from a Runnable posted to a
 * Handler. The parsers are shared across clicks and are moved forward by each read.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParserException;

/**
 *this is a XmlResourceParser example
 */
public class FindActivity extends Activity {
	XmlResourceParser settingsParser;
	XmlResourceParser fadeOutParser;
	XmlResourceParser growFadeInParser;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qy);
		
		// loadXml only calls next and does not rewind, so once a read of a parser reaches
		// END_DOCUMENT, later reads of that same parser return an empty string.
		settingsParser = getResources().getXml(R.xml.setting);
		fadeOutParser = getResources().getXml(R.anim.abc_fade_out);
		growFadeInParser = getResources().getXml(R.anim.abc_grow_fade_in_from_bottom);
		
		ListView listView = (ListView) findViewById(R.id.__v__);
		TextView xmlTextView = (TextView) findViewById(R.id.textRead);
		listView.setOnItemClickListener(new LoadXmlItemClickListener(listView, xmlTextView));
	}

	@Override
	protected void onDestroy() {
		// After these calls the parsers must not be read again.
		settingsParser.close();
		fadeOutParser.close();
		growFadeInParser.close();
		super.onDestroy();
	}
	
	/* 读取指定标签的属性值，每个标签一行 */
	@Deprecated
    private String loadXml(XmlResourceParser parsers, String xmlTags, Boolean isActiveSet) {
		// Walks parser events until END_DOCUMENT. For each START_TAG named xmlTags, it appends
		// attribute 0 alone when isActiveSet is true, or attributes 0 and 1 joined with no
		// separator when it is false, then a newline. For example, two <position a="x" b="y"/>
		// tags read with false give "xy\nxy\n".
		StringBuilder buId = new StringBuilder("");
		try {
			while (parsers.getEventType() != XmlResourceParser.END_DOCUMENT) {
				if(parsers.getEventType() == XmlResourceParser.START_TAG
				    && parsers.getName().equals(xmlTags)) {
					// isActiveSet is unboxed here, so a null Boolean throws NullPointerException,
					// which the Throwable catch turns into a null result.
					if(isActiveSet) {
						buId.append(parsers.getAttributeValue(0));
						buId.append("\n");
						parsers.next();
					} else {
						String at1 = parsers.getAttributeValue(0);
						String at2 = parsers.getAttributeValue(1);
						buId.append(at1);
						buId.append(at2);
						buId.append("\n");
						parsers.next();
					}
				} else {
					parsers.next();
				}
			}
		} catch (XmlPullParserException e) {
			ToolBox.upCatch(e);
			return null;
		} catch (Throwable throwable) {
			return null;
		}
        return buId.toString();
    }
	
	class LoadXmlItemClickListener implements AdapterView.OnItemClickListener {
		private final ListView listView;
		private final TextView textView; 

		LoadXmlItemClickListener(ListView listView, TextView textView) {
			this.listView = listView;
			this.textView = textView;
		}
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// arg2 is the clicked position. Positions beyond 2 match no case, so the list stays
			// visible and nothing is read.
			switch (arg2) {
			case 0:
				String a = loadXml(growFadeInParser, "position", false);
				// Swaps the screen from the list to the result text; nothing in this listener
				// shows the list again.
				listView.setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
				textView.setText(a);
				break;
			case 1:
				String b = loadXml(settingsParser, "block", false);
				listView.setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
				textView.setText(b);
				break;
			case 2:
				String c = loadXml(growFadeInParser, "mc_color", true);
				listView.setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
				textView.setText(c);
				break;
			}
		}
	}


	class PostDelayedItemClickListener implements AdapterView.OnItemClickListener {
		private final ListView listView;
		private final TextView textView; 

		PostDelayedItemClickListener(ListView listView, TextView textView) { 
			this.listView = listView;
			this.textView = textView;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int p1, long arg3) {
			// A Handler created with no arguments uses the current thread's Looper, here the main
			// thread that delivers clicks. The zero delay runs the task after the current click
			// handling returns.
			Handler back = new Handler();
			back.postDelayed(new DelayedXmlLoadTask(p1, listView, textView), 0);
		}

		/**
		 * Copies the position and views at click time because run executes later.
		 */
		class DelayedXmlLoadTask implements Runnable  { 
			private final int position;
			private final ListView listView;
			private final TextView textView; 
			DelayedXmlLoadTask(int position, ListView listView, TextView textView) {
				this.position = position;
				this.listView = listView;
				this.textView = textView;
			}
			@Override
			public void run() {
				switch (position) { 
					case 0:
						String a = loadXml(growFadeInParser, "position", false);
						listView.setVisibility(View.GONE);
						textView.setVisibility(View.VISIBLE);
						textView.setText(a);
						break;
					case 1:
						String b = loadXml(settingsParser, "block", false);
						listView.setVisibility(View.GONE);
						textView.setVisibility(View.VISIBLE);
						textView.setText(b);
						break;
					case 2:
						String c = loadXml(growFadeInParser, "mc_color", true);
						listView.setVisibility(View.GONE);
						textView.setVisibility(View.VISIBLE);
						textView.setText(c);
						break;
				}
			}
		}
	}
}
