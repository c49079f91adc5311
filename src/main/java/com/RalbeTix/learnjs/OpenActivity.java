/*
 * Lets the user type a script name and, when the button is pressed, reads that file from
 * /sdcard/ModPEIDE. The text and the File go back to the calling activity as result extras with
 * code 0, and the activity finishes. Each click posts its read as a Runnable to a new Handler a
 * few milliseconds later, on the clicking thread's looper. The tasks share the outer contents
 * field, and each read replaces it.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class OpenActivity extends Activity {

	/**
	 * Text of the latest file read, with "\n" after each line; every task run rebuilds it.
	 */
	StringBuilder contents;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.openjs);
		EditText fw = (EditText) findViewById(R.id.fw);
		Button roo = (Button) findViewById(R.id.roo);

		// This is the field's live buffer, so the listener sees whatever has been typed by the
		// time of the click.
		Editable as = fw.getText();
		roo.setOnClickListener(new OpenClickListener(as));
	}

	/**
	 * Works like OpenClickListener, but its task also shows a dialog of the file's attributes
	 * before returning the text.
	 */
	class InfoClickListener implements View.OnClickListener {
		private final OpenActivity activity = OpenActivity.this;
		private final Editable editable;
		public InfoClickListener(Editable editable) {
			this.editable = editable;
		}

		@Override
		public void onClick(View v) {
			// Empty input only shows a toast; nothing is read or returned.
			if (!editable.toString().equals("")) {
				new Handler().postDelayed(new ShowFileInfoTask(editable), 6);
			} else {
				ToolBox.ctx = activity;
				ToolBox.toast("请输入文件名！");
			}
		}

		class ShowFileInfoTask implements Runnable {
			private final Editable editable;
			public ShowFileInfoTask(Editable editable) {
				this.editable = editable;
			}

			@Override
			public void run() {
				try {
					File directory = new File("/sdcard/ModPEIDE");
					// Here ".js" is always appended, so input "a" opens /sdcard/ModPEIDE/a.js.
					File file = new File("/sdcard/ModPEIDE/" + editable + ".js");
					// Creating the folder does not create the file; a missing file still throws
					// FileNotFoundException when it is opened below.
					if (!directory.exists()) {
						directory.mkdirs();
					}
					BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
					String line = "";
					contents = new StringBuilder("");
					while ((line = reader.readLine()) != null) {
						// readLine drops line terminators, so LF and CRLF files both come out
						// joined with "\n", and non-empty text always ends with "\n".
						contents.append(line).append("\n");
					}
					reader.close();
					AlertDialog dialog = new AlertDialog.Builder(activity).create();
					dialog.setTitle("文件信息");
					dialog.setMessage(
						"文件名：" + file.getName() +
						"文件是否为隐藏文件：" + file.isHidden() +
						"文件大小（Bytes）：" + file.length() +
						"文件是否为文件夹？" + file.isDirectory() +
						"文件的最后修改时间：" + file.lastModified() +
						"文件是否存在：" + file.exists() +
						"文件是否可读/写：读取：" +
							file.canRead() + "写入：" +
							file.canWrite() +
						"文件的父路径：" + file.getParent() +
						"文件路径：" + file.getPath() +
						"文件绝对路径：" + file.getAbsolutePath()
					);
					dialog.setCancelable(false);
					dialog.setButton("确定", new DismissListener(dialog));
					dialog.show();
					// The caller gets code 0 with the text under "file"; a missing file instead
					// yields code 1 with no text.
					Intent intent = activity.getIntent();
					intent.putExtra("file", contents.toString());
					activity.setResult(0, intent);
					activity.finish();
				} catch (FileNotFoundException e) {
					ToolBox.upCatch(e);
					Intent intent = activity.getIntent();
					activity.setResult(1, intent);
					activity.finish();
				} catch (IOException e) {
					// Other errors go to ToolBox.upCatch without finishing, so the screen stays
					// open.
					ToolBox.upCatch(e);
				} catch (Exception e) {
					ToolBox.upCatch(e);
				}
			}

			class DismissListener implements DialogInterface.OnClickListener {
				private final AlertDialog dialog;
				public DismissListener(AlertDialog dialog) {
					this.dialog = dialog;
				}

				@Override
				public void onClick(DialogInterface p1, int p2) {
					dialog.dismiss();
				}
			}
		}
	}

	class OpenClickListener implements View.OnClickListener {
		private final OpenActivity activity = OpenActivity.this;
		private final Editable editable;
		public OpenClickListener(Editable editable) {
			this.editable = editable;
		}

		@Override
		public void onClick(View v) {
			if (!editable.toString().equals("")) {
				new Handler().postDelayed(new ReadFileTask(editable), 7);
			} else {
				ToolBox.ctx = activity;
				ToolBox.toast("请输入文件名！");
			}
		}

		class ReadFileTask implements Runnable {
			private final Editable editable;
			public ReadFileTask(Editable editable) {
				this.editable = editable;
			}

			@Override
			public void run() {
				try {
					String name = editable.toString();
					// Only the exact suffixes ".js" and ".JS" count, so "a.Js" becomes "a.Js.js".
					if (!editable.toString().endsWith(".js") && !editable.toString().endsWith(".JS")) {
						name = name + ".js";
					}
					File directory = new File("/sdcard/ModPEIDE");
					// ".js" is added only when the name lacks it; for example, "a" and "a.js" both
					// give /sdcard/ModPEIDE/a.js.
					File file = new File("/sdcard/ModPEIDE/" + name);
					if (!directory.exists()) {
						directory.mkdirs();
					}
					BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
					String line = "";
					contents = new StringBuilder("");
					while ((line = reader.readLine()) != null) {
						contents.append(line).append("\n");
					}
					reader.close();
					
					// The launching Intent is reused, so any extras it arrived with are returned
					// along with "path" and "file".
					Intent intent = activity.getIntent();
					// 文件路径，接收方通过 "path" 获取
					intent.putExtra("path", file);
					// 文件内容，接收方通过 "file" 获取
					intent.putExtra("file", contents.toString());
					// resultCode 交给前一个Activity
					activity.setResult(0, intent);
					activity.finish();
					// finish 掉当前Activity后会将程序的控制权交给前一个Activity；
					// 执行前一个Activity的 onActivityResult方法；
				} catch (FileNotFoundException e) {
					// A missing file shows a dialog and keeps the activity open so the name can be
					// changed; other I/O errors and exceptions also leave it open, with no
					// message.
					Utils.showDialog(activity, "文件不存在！");
				} catch (IOException e) {
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Returns ToolBox.Input's result for the folder and the field's current text under "done_file"
	 * with code 0, then finishes.
	 */
	class ReadAndFinish implements Runnable {
		private final EditText text;
		private final OpenActivity activity = OpenActivity.this;
		public ReadAndFinish(EditText text) {
			this.text = text;
		}
		@Override
		public void run() {
			Intent intent = activity.getIntent();
			intent.putExtra("done_file", ToolBox.Input("/sdcard/ModPEIDE", text.getText().toString()));
			activity.setResult(0, intent);
			activity.finish();
		}
	}
}
