/*
 * Lets the user type a file name and writes the text from the launching intent's "save" extra into
 * that file under /sdcard/ModPEIDE. onCreate reads the extra once and hands it, with the name
 * field, to the button's click listener. A click queues a runnable on the current thread's looper.
 * The runnable builds the path, writes the bytes and sets ToolBox.ctx before showing a toast. It
 * clears the name field whether the save worked or not, and an empty name only triggers a prompt.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");super.onCreate(savedInstanceState);
		setContentView(R.layout.save);
		final EditText pn = (EditText) findViewById(R.id.pn);
		// Read once here, so the text saved is whatever the intent carried when the screen was
		// created; it is null if no "save" extra was sent.
		final String ct = getIntent().getStringExtra("save");
		final Button b = (Button) findViewById(R.id.saveB);
		// The button uses the delayed path, which also avoids doubling the extension on names that
		// already end in .js.
		b.setOnClickListener(new DelayedSaveListener(pn, ct));
	}
	
	/**
	 * Writes directly on click and always appends ".js", so a typed name "a.js" becomes the file
	 * "a.js.js".
	 */
	class SaveFileListener implements View.OnClickListener {
		
		private final SaveActivity outer = SaveActivity.this;
		
		private final EditText input;
		
		private final String content;
		
		@Override
		public void onClick(View v) {
			
			if(!input.getText().toString().equals("")) {
				BufferedOutputStream bos = null;
				try {
					File file = new File("/sdcard/ModPEIDE", input.getText() + ".js");
					// Creating the parent first lets the stream open when /sdcard/ModPEIDE does
					// not exist yet.
					if(!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
					// Opened without the append flag, so an existing file with the same name is
					// truncated and overwritten.
					bos = new BufferedOutputStream(new FileOutputStream(file));
					// getBytes() uses the platform default charset, which is UTF-8 on Android.
					byte[] bytes = content.getBytes();
					bos.write(bytes);
					bos.close();
					ToolBox.ctx = outer;
					ToolBox.toast("保存成功！保存在/sdcard/ModPEIDE目录下");
				} catch (IOException e) {
					ToolBox.upCatch(e);
					ToolBox.ctx = outer;
					ToolBox.toast("保存失败！");
				} finally {
					// Runs after success and failure alike, so the name field is always emptied
					// once a save was attempted.
					input.setText("");
				}
			} else {
				ToolBox.ctx = outer;
				ToolBox.toast("请输入文件名！");
			}
		}
		
		SaveFileListener(EditText i, String c) {
			input = i;
			content = c;
		}
	}
	
	class DelayedSaveListener implements View.OnClickListener {
		
		class DelayedSaveRunnable implements Runnable {
			
			private final EditText input;
			
			private final String content;
			
			@Override
			public void run() {
				if(!input.getText().toString().equals("")) {
					BufferedOutputStream bos = null;
					try {
						String joinStr = input.getText().toString();
						// Only append ".js" when the name does not already carry it
						Boolean hasExtension = false;
						// Only an all-lowercase or all-uppercase suffix counts: "a.JS" is kept as
						// typed, while "a.Js" gets ".js" appended and becomes "a.Js.js".
						if(joinStr.endsWith(".js") || joinStr.endsWith(".JS")) {
							hasExtension = true;
						}
						File file = new File("/sdcard/ModPEIDE", input.getText() + (hasExtension ? "" : ".js"));
						if(!file.exists()) {
							file.getParentFile().mkdirs();
							file.createNewFile();
						}
						bos = new BufferedOutputStream(new FileOutputStream(file));
						byte[] bytes = content.getBytes();
						bos.write(bytes);
						bos.close();
						ToolBox.ctx = SaveActivity.this;
						ToolBox.toast("保存成功！保存在/sdcard/ModPEIDE目录下");
					} catch (IOException e) {
						ToolBox.upCatch(e);
						ToolBox.ctx = SaveActivity.this;
						ToolBox.toast("保存失败！");
					} finally {
						input.setText("");
						// On the failure path bos may still be open, or still null if opening the
						// stream threw.
						ToolBox.close(bos);
					}
				} else {
					ToolBox.ctx = SaveActivity.this;
					ToolBox.toast("请输入文件名！");
				}
			}
			
			DelayedSaveRunnable(EditText input, String content) {
				this.input = input;
				this.content = content;
			}
		}
		
		private final EditText input;
		
		private final String content;
		
		@Override
		public void onClick(View v) {
			// A zero delay still defers the save until this click callback returns and the queued
			// message is handled.
			new Handler().postDelayed(new DelayedSaveRunnable(input, content), 0);
		}
		
		DelayedSaveListener(EditText input, String content) {
			this.input = input;
			this.content = content;
		}
	}
}
