/*
 * Runs a one-screen JavaScript editor: an EditText colored by regex passes, a line-number
 * TextView, a row of keys that each splice a symbol in at the caret, and an options menu for new,
 * open, save, run, syntax check, encode and decode. Each key replaces the whole text, which fires
 * LineNumberTextWatcher; it posts a new line-number string and a highlight call, and highlight
 * posts span removal ahead of HighlightSyntaxRunnable on the same UI-thread queue. A looping
 * MediaPlayer, a sticky notification and a check-in counter are set up in onCreate and kept in
 * step by the lifecycle methods.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.pgyersdk.feedback.PgyFeedbackShakeManager;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Scriptable;

/**
 * Compiled patterns and colors are static and shared by every highlight pass; the instance fields
 * hold the player, preferences and back-press time that the lifecycle methods and listeners read.
 */
public class SuanActivity extends AppCompatActivity {
	/**
	 * Time of the last back press that showed the exit hint, in milliseconds; 0 means none yet, so
	 * the first press always shows the hint.
	 */
	private long exitTime = 0;

	/**
	 * Word-bounded digit runs with an optional single dot: in x=3.14; the match is 3.14, and in a1
	 * nothing matches because no word boundary falls between a and 1.
	 */
	static final Pattern mNumbers = Pattern.compile("\\b(\\d*[.]?\\d+)\\b");
	/**
	 * Matches from a double quote to the nearest next one on the same line, since . stops at line
	 * breaks without DOTALL; in print("hi"); the match is "hi" with its quotes.
	 */
	static final Pattern mStrings = Pattern.compile("\"(\\\"|.)*?\"");
	/**
	 * Whole words only, thanks to \b, so format is not caught by for; these are drawn in
	 * COLOR_NOTKEYWORD.
	 */
	static final Pattern mNotKeyWords = Pattern.compile("\\b(const|break|case|catch|continue|const|default|delete|do|else|finally|for|function|if|in|instanceof|new|return|switch|this|throw|try|typeof|var|void|while|with|int|double|float|boolean|long)\\b");
	/**
	 * Applied after mNotKeyWords, so if, else and function, which sit in both lists, get their
	 * COLOR_KEYWORD span last.
	 */
	static final Pattern mKeyWords = Pattern.compile("\\b(if|else|function|true|false|null|NaN|)\\b");
	/**
	 * DOTALL with a lazy .*? runs from a word followed by "(" to the nearest ")", across lines if
	 * need be, plus any ";" right after it. For print(1);\nx=2;\nf(3); the matches are print(1);
	 * and f(3);.
	 */
	static final Pattern mMethods = Pattern.compile("\\w+\\({1}.*?\\){1};*", Pattern.DOTALL);
	/**
	 * A word followed by a dot, dot included: java.lang.Object gives java. and lang., but not
	 * Object, which has no dot after it.
	 */
	static final Pattern mPackages = Pattern.compile("\\w+\\.");
	/**
	 * The escaped "-" inside the brackets is the sign itself, so digits keep the number color.
	 */
	static final Pattern mSigns = Pattern.compile("[\\.+\\-:/\\\\(\\)\\[\\]\\{\\}=!<>;]");
	/**
	 * From // to the end of its line, since . does not cross a line break here.
	 */
	static final Pattern mNotesOne = Pattern.compile("/{2}.*");
	static final Pattern mNotesTwo = Pattern.compile("/\\*.*\\*/", Pattern.DOTALL);
	/**
	 * A word, optional spaces, any run of !, < and > signs, then = or a comparison sign; = is
	 * tried first, so count == 3 matches count = and a!=b matches a!=.
	 */
	static final Pattern mViriables = Pattern.compile("\\w+\\s*!*<*>*(=|==|<|>)");
	String es;
	/**
	 * Handle to the private preferences file count; DecodeWithPointsRunnable reassigns it to the
	 * same file before spending points.
	 */
	SharedPreferences pre;
	/**
	 * Created and started in onCreate, toggled from the menu, paused in onPause, restarted in
	 * onResume, and stopped and released in onDestroy.
	 */
	MediaPlayer mp;
	Toolbar toolbar;//定义toolbar
	/**
	 * Holds the greeting word picked for the sample line; onCreate and NewFileDialogListener both
	 * overwrite it.
	 */
	String str = null;
	/**
	 * The play or pause choice made from the music menu item; onResume restarts the player only
	 * while this is true, so a pause chosen from the menu survives leaving and coming back.
	 */
	boolean isPlaying = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");//日志捕获

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sf);
		toolbar = (Toolbar) findViewById(R.id.toolbar);//获取toolbar

		setSupportActionBar(toolbar);

		// Keeps the display on for as long as this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		pre = this.getSharedPreferences("count", MODE_PRIVATE);
		// Check-in counter: the toast shows the value read and one more is stored, so a first
		// launch shows 0 and leaves 1 for the next launch.
		int count = pre.getInt("count", 0);
		Toast.makeText(this, "签到成功！当前积分：" + count, Toast.LENGTH_SHORT).show();

		SharedPreferences.Editor editor = pre.edit();
		editor.putInt("count", count + 1);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();

		TextView hs = (TextView) findViewById(R.id.hss);
		hs.requestFocus();

		mp = MediaPlayer.create(this, R.raw.music);
		// With looping on, only the menu toggle, onPause and onDestroy stop the sound.
		mp.setLooping(true);
		mp.start(); //播放歌曲

		// Tapping the notification fires this app's own launch intent, with request code 0 and no
		// flags.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), 0);

		NotificationManager manager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
		Notification notification = new Notification();
		notification.flags |= Notification.FLAG_NO_CLEAR;//常驻通知栏(不可清除通知)
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.si;
		notification.defaults = Notification.DEFAULT_ALL;
		notification.tickerText = "ModPEIDE正在运行";
		notification.setLatestEventInfo(this, "ModPEIDE正在运行", "点击快速打开ModPEIDE", pendingIntent);
		// Notification id 123 is the same one onDestroy cancels; both must change together.
		manager.notify(123, notification);

		// Registers the update check; its result arrives in UpdateListener, which may show an
		// upgrade dialog.
		PgyUpdateManager.register(this, new UpdateListener());//这里是蒲公英的更新类

		final EditText work = (EditText) findViewById(R.id.workedit);
		final Button tab = (Button) findViewById(R.id.b1);
		final Button key1 = (Button) findViewById(R.id.b2);
		final Button key2 = (Button) findViewById(R.id.b3);
		final Button key3 = (Button) findViewById(R.id.b4);
		final Button key4 = (Button) findViewById(R.id.b5);
		final Button key5 = (Button) findViewById(R.id.b6);
		final Button key6 = (Button) findViewById(R.id.b7);
		final Button key7 = (Button) findViewById(R.id.b8);
		final Button key8 = (Button) findViewById(R.id.b9);
		final Button key9 = (Button) findViewById(R.id.b10);
		final Button key10 = (Button) findViewById(R.id.b11);
		final Button key11 = (Button) findViewById(R.id.b12);
		final Button key12 = (Button) findViewById(R.id.b13);
		final Button key13 = (Button) findViewById(R.id.b14);
		final Button key14 = (Button) findViewById(R.id.b15);
		final Button key15 = (Button) findViewById(R.id.b16);
		final Button key16 = (Button) findViewById(R.id.b17);
		final Button key17 = (Button) findViewById(R.id.b18);
		final Button key18 = (Button) findViewById(R.id.b19);
		final Button key19 = (Button) findViewById(R.id.b20);
		final Button key20 = (Button) findViewById(R.id.b21);
		final Button key21 = (Button) findViewById(R.id.b22);
		final Button key22 = (Button) findViewById(R.id.b23);
		final Button key23 = (Button) findViewById(R.id.b24);
		final Button key24 = (Button) findViewById(R.id.b25);
		final Button key25 = (Button) findViewById(R.id.b26);

		work.setTypeface(Typeface.createFromAsset(SuanActivity.this.getAssets(), "Roboto-Light.ttf"));//设置编辑框字体(来自谷歌字体)

		// These three keys get their labels from code, matching the characters their listeners
		// insert.
		key9.setText("\"");
		key21.setText("?");
		key25.setText("@");

		//随机文字
		Random random = new Random();
		// nextInt(11) yields 0 to 10, one value per case, so every draw hits a numbered case.
		int i = random.nextInt(11);
		str = null;

		switch (i) {
			case 0:
				str = "What?";
				break;
			case 1:
				str = "DoctorWho?";
				break;
			case 2:
				str = "RegExp!";
				break;
			case 3:
				str = "java.lang.Object";
				break;
			case 4:
				str = "continue;";
				break;
			case 5:
				str = "Code Laboratory!";
				break;
			case 6:
				str = "MinecraftAPP!";
				break;
			case 7:
				str = "catch the exceptions!";
				break;
			case 8:
				str = "iCode!";
				break;
			case 9:
				str = "RuntimeException";
				break;
			case 10:
				str = "BlockLauncher!";
				break;
			default:
				str = "Hello World,MinecraftPE and ModPEIDE!";
		}

		// With i = 2 the editor starts with print("RegExp!"); and a file opened through a VIEW
		// intent then replaces it.
		work.setText("print(\"" + str + "\");");//简单的js代码示例

		Intent intent = getIntent();
		// When started to view a file, the text is read line by line from the path in the intent
		// data and shown instead of the sample.
		if ("android.intent.action.VIEW".equals(intent.getAction())) {

			File f = new File(intent.getDataString().replace("file:", ""));
			BufferedReader reader = null;
			try {
				// A missing file leaves reader null; the read loop then throws
				// NullPointerException, which shows the error dialog.
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			} catch (FileNotFoundException e) {}
			StringBuilder sb = new StringBuilder("");
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					// Each line gets a trailing \n, so a two-line file becomes a\nb\n whatever
					// line endings it had.
					sb.append(line).append("\n");
				}
			} catch (IOException e) {
			} catch (NullPointerException e) {
				Utils.showDialog(this, "文件打开错误！");
			}
			try {
				// Closing a null reader throws NullPointerException, which is swallowed along with
				// IOException.
				reader.close();
			} catch (IOException | NullPointerException e) {
			}
			try {
				// After a failed read sb is empty, so the editor is cleared rather than keeping
				// the sample line.
				work.setText(sb.toString());
			} catch (NullPointerException e) {
				Utils.showDialog(this, "文件打开错误！");
			}
		}

		// Posted rather than called, so the first coloring runs after onCreate returns.
		new Handler().postDelayed(new HighlightRunnable(work), 0);//关键词变色

		// Scans every installed package for one specific package name; a match shows a dialog that
		// cannot be cancelled and offers only uninstall.
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);

		for (int i1 = 0; i1 < packages.size(); i1++) {
			PackageInfo packageInfo = packages.get(i1);
			if (packageInfo.packageName.equals("com.huluxia.mctool")) {
				AlertDialog alertDialog = new AlertDialog.Builder(SuanActivity.this).create();
				alertDialog.setMessage("检测到您安装了葫芦侠我的世界，建议您卸载后再使用本软件，谢谢！");
				alertDialog.setButton("卸载", new UninstallDialogListener());
				alertDialog.setCancelable(false);
				alertDialog.show();
				// Returning here skips the code below, so in that case the text watcher and every
				// key listener stay unattached.
				return;
			}
		}

		// Runs on every edit, including each setText made by the keys, and keeps line numbers and
		// colors current.
		work.addTextChangedListener(new LineNumberTextWatcher(work));
		// key1 to key25 map in order to the symbol listeners below; most key labels come from the
		// layout.
		key1.setOnClickListener(new BracePairClickListener(work));
		key2.setOnClickListener(new CloseBraceClickListener(work));
		key3.setOnClickListener(new OpenParenClickListener(work));
		key4.setOnClickListener(new CloseParenClickListener(work));
		key5.setOnClickListener(new SemicolonClickListener(work));
		key6.setOnClickListener(new CommaClickListener(work));
		key7.setOnClickListener(new DotClickListener(work));
		key8.setOnClickListener(new EqualsClickListener(work));
		key9.setOnClickListener(new QuoteClickListener(work));
		key10.setOnClickListener(new PipeClickListener(work));
		key11.setOnClickListener(new AmpersandClickListener(work));
		key12.setOnClickListener(new BangClickListener(work));
		key13.setOnClickListener(new OpenBracketClickListener(work));
		key14.setOnClickListener(new CloseBracketClickListener(work));
		key15.setOnClickListener(new LessThanClickListener(work));
		key16.setOnClickListener(new GreaterThanClickListener(work));
		key17.setOnClickListener(new PlusClickListener(work));
		key18.setOnClickListener(new MinusClickListener(work));
		key19.setOnClickListener(new SlashClickListener(work));
		key20.setOnClickListener(new StarClickListener(work));
		key21.setOnClickListener(new QuestionClickListener(work));
		key22.setOnClickListener(new ColonClickListener(work));
		key23.setOnClickListener(new UnderscoreClickListener(work));
		key24.setOnClickListener(new PercentClickListener(work));
		key25.setOnClickListener(new AtClickListener(work));
		// A tap inserts one tab, a long press inserts four.
		tab.setOnClickListener(new TabClickListener(work));
		tab.setOnLongClickListener(new TabLongClickListener(work));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The editor is looked up by id on each menu call rather than kept in a field.
		final EditText work = (EditText) findViewById(R.id.workedit);

		// Snapshot of the text taken before the switch; only the save branch uses it.
		final String str = work.getText().toString();

		switch (item.getItemId()) {
			case R.id.clear:
				AlertDialog alertDialog = new AlertDialog.Builder(SuanActivity.this).create();
				alertDialog.setTitle("新建js文件");
				alertDialog.setMessage("警告：当前编辑的文件将被全部清除！");
				// Only the positive button replaces the text, with a freshly drawn sample line.
				alertDialog.setButton("新建", new NewFileDialogListener(work));
				alertDialog.setButton2("取消", new CancelNewFileListener());
				alertDialog.show();
				break;
			case R.id.zs:
				//插入注释符号//
				final int startPosition1 = work.getSelectionStart();//获取游标所在的位置
				String content1 = work.getText().toString();//获得表内内容
				content1 = ToolBox.intoValue(content1, "//", startPosition1);//把"//"加入到EditText内容中游标所在的位置
				work.setText(content1);//把内容重新设置到EditText
				// Moves the caret past the two inserted slashes.
				work.setSelection(startPosition1 + 2);//设置光标位置
				break;
			case R.id.cj:
				//检查语法
				ToolBox.ctx = this;
				// ToolBox.ctx is assigned before each ToolBox.toast call in this class.
				try {
					Context cx = Context.enter();
					// Level -1 makes Rhino interpret the script instead of generating Java
					// bytecode.
					cx.setOptimizationLevel(-1);
					Scriptable scope = cx.initStandardObjects();
					cx.evaluateString(scope, work.getText().toString(), null, 1, null);
					ToolBox.toast("已通过语法检查");
				} catch (EvaluatorException e) {
					// Only EvaluatorException, which covers Rhino's syntax errors, counts as
					// failing; its line number is shown.
					ToolBox.toast("未通过语法检查：" + e.toString() + "\n错误行数：" + e.getLineNumber());
				} catch (Throwable e) {
					// Any other throwable, such as an error thrown while the script runs, is still
					// reported as passing.
					ToolBox.toast("已通过语法检查");
				} finally {
					// Context.exit balances Context.enter on the current thread.
					Context.exit();
				}
				break;
			case R.id.musicss:
				//播放/暂停音乐
				if (mp.isPlaying()) {
					// isPlaying records the choice so onResume knows whether to restart.
					mp.pause();
					isPlaying = false;
				} else if (!mp.isPlaying()) {
					mp.start();
					isPlaying = true;
				}
				break;
			case R.id.abo:
				//跳转至关于
				Intent i = new Intent(this, AboActivity.class);
				// Request code 1365 does not match the file branch in onActivityResult; only a
				// result code of 1 from this screen would show the missing-file toast.
				startActivityForResult(i, 1365);
				break;
			case R.id.jsc:
				//JS常量
				final Intent intent1 = new Intent(this, JscActivity.class);
				startActivity(intent1);
				break;
			case R.id.enc:
				// Posting defers the confirmation dialog until this menu callback has returned.
				new Handler().postDelayed(new EncryptRunnable(work), 0);
				//加密
				break;
			case R.id.dec:
				// Runs with no confirmation dialog and spends five points each time.
				new Handler().postDelayed(new DecodeWithPointsRunnable(work), 0);
				//解密，扣5积分
				break;
			case R.id.exit:
				// The positive button of this dialog finishes the activity with RESULT_CANCELED.
				Utils.showDialog(SuanActivity.this, "退出程序", "要退出程序吗？", new ExitDialogListener());
				break;
			case R.id.hstj:
				AlertDialog alertDialog1 = new AlertDialog.Builder(SuanActivity.this).create();
				alertDialog1.setTitle("统计结果");
				// Both counts use String.length, and trim removes only leading and trailing
				// whitespace, so "  a b " reports 6 and 3.
				alertDialog1.setMessage("字符总数：" + work.getText().toString().length() + "\n" + "去空格总数：" + work.getText().toString().trim().length());
				alertDialog1.setButton("确认", new IgnoreClickListener());
				alertDialog1.show();
				break;
			case R.id.hs:
				ToolBox.ctx = this;//注入上下文
				// getLineCount counts laid-out lines, so a long line that wraps counts more than
				// once.
				ToolBox.toast("行数统计：" + work.getLineCount());
				break;
			case R.id.save:
				//保存(其实就是跳转界面)
				try {
					Bundle bundle_save = new Bundle();//用Bundle类保存数据
					// SaveActivity receives the text under the key save.
					bundle_save.putString("save", str);//将数据放入Bundle
					Intent intent11 = new Intent(SuanActivity.this, SaveActivity.class);//跳转
					intent11.putExtras(bundle_save);
					startActivity(intent11);//运行
				} catch (SecurityException e) {
					Utils.showDialog(this, "打开页面错误！");
				}
				break;
			case R.id.open:
				Intent intent2 = new Intent(SuanActivity.this, OpenActivity.class);
				// Request code 0 pairs with the file branch in onActivityResult.
				startActivityForResult(intent2, 0);
				break;
			case R.id.run:
				AlertDialog run = new AlertDialog.Builder(SuanActivity.this).create();
				run.setMessage("注：由于Player、Item等函数需要启动器支持实现，所以如果您使用了例如定义方块的函数，这里将会报错，请使用启动器来查看这些效果。");
				// The warning dialog has one button; the run screen opens only if it is pressed.
				run.setButton("继续运行", new SuanActivity.RunDialogListener(work));
				run.show();
				break;
		}
		// Every item, known or not, reports the selection as handled.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)//创建Activity菜单时被调用
	{
		getMenuInflater().inflate(R.menu.file_menu, menu);//导入菜单文件
		return true;
	}

	public Editable highlight(Editable e) {
		// Span removal is posted first, so it runs before the coloring posted below.
		clearSpans(e);
		if (e.length() == 0) {
			// Empty text needs no coloring, only the removal already posted.
			return e;
		}
		// Queued after ClearSpansRunnable on the same thread with zero delay, so the old
		// foreground spans are gone before new ones are set.
		new Handler().postDelayed(new HighlightSyntaxRunnable(e), 0);
		return e;
	}

	/**
	 * Background spans go at once in the ClearSpansRunnable constructor; foreground spans go when
	 * the posted run executes.
	 */
	public void clearSpans(Editable e) {
		new Handler().postDelayed(new ClearSpansRunnable(e), 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Result code 0 with request code 0 carries the opened text under file; a result code
			// of 1 from any request means the file was not found.
			if ((requestCode == 0) && (resultCode == 0)) {
				// Null data or extras throws NullPointerException, which is swallowed, leaving the
				// text unchanged.
				String str = data.getExtras().getString("file");
				final EditText work = (EditText) findViewById(R.id.workedit);
				// Setting the text is posted so it happens after this result callback returns.
				new Handler().postDelayed(new LoadFileTextRunnable(work, str), 0);
			} else if (resultCode == 1) {
				ToolBox.ctx = this;
				ToolBox.toast("文件不存在！");
			}
		} catch (NullPointerException e) {}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void exit() {
		// Two presses within 2000 ms exit: a press at 10000 with the field at 0 shows the hint and
		// stores 10000, and a press at 11500 is 1500 apart, so the screen finishes.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToolBox.toast2(this, "再按一次退出程序", false);
			exitTime = System.currentTimeMillis();
		} else {
			Intent intent = getIntent();
			// The caller receives RESULT_CANCELED together with the intent that started this
			// screen.
			setResult(RESULT_CANCELED, intent);
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set on each start, after onCreate has made the toolbar the action bar.
		toolbar.setTitle("ModPEIDE");//设置标题
		toolbar.setSubtitle("新JavaScript工程：UTF-8");//子标题
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts only when the player was halted, as by onPause, and the user had not paused it
		// from the menu.
		if (!mp.isPlaying() && isPlaying) {
			mp.start();//onPause时暂停过的音乐继续播放
		}

		// Shake feedback is active only between onResume and onPause, with threshold 600.
		PgyFeedbackShakeManager.setShakingThreshold(600);
		PgyFeedbackShakeManager.register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the register call in onResume.
		PgyFeedbackShakeManager.unregister();
		if (mp.isPlaying()) {
			mp.pause();//保存播放位置
		}
	}

	@Override
	protected void onDestroy() {
		// The notification id cancelled at the end of this method must match the 123 posted in
		// onCreate.
		super.onDestroy();
		//停止并释放音乐（onPause已暂停过它）
		if (mp != null) {
			// release frees the player's resources; no lifecycle method of this activity runs
			// after onDestroy to touch mp again.
			mp.stop();
			mp.release();
		}
		// The "running" notification goes with the editor.
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(123);
	}

	/**
	 * Colors are ARGB with full alpha; numbers and strings share one red, keywords and signs share
	 * one blue.
	 */
	static final int COLOR_NUMBER = 0xFFFF3534;
	static final int COLOR_KEYWORD = 0xFF0091FF;
	static final int COLOR_METHOD = 0xFF006400;
	static final int COLOR_PACKAGE = 0xFF999999;
	static final int COLOR_SIGN = 0xFF0091FF;
	static final int COLOR_STRING = 0xFFFF3534;
	static final int COLOR_NOTE = 0xFF00CC00;
	static final int COLOR_NOTKEYWORD = 0xFF001677;

	/**
	 * Inserts {} and leaves the caret between the braces: in if(a) with the caret at 5 the text
	 * becomes if(a){} with the caret at 6.
	 */
	protected class BracePairClickListener implements View.OnClickListener {

		protected final EditText work;

		public BracePairClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "{}", start));
			work.setSelection(start + 1);
		}

		/**
		 * Each case mirrors an options-menu action on the same editor text.
		 */
		protected class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
			protected final EditText work;

			public PopupMenuItemClickListener(EditText work) {
				this.work = work;
			}

			@Override
			public boolean onMenuItemClick(MenuItem p1) {
				switch (p1.getItemId()) {
					case R.id.showHome:
						startActivity(new Intent(SuanActivity.this, AboActivity.class));
						break;
					case R.id.action_divider:
						ToolBox.ctx = SuanActivity.this;
						ToolBox.toast("行数统计：" + work.getLineCount());
						break;
					case R.id.line1:
						ToolBox.ctx = SuanActivity.this;
						ToolBox.toast("字数统计：" + work.getText().toString().length());
						break;
					case R.id.time:
						ToolBox.ctx = SuanActivity.this;
						try {
							final Context cx = Context.enter();
							cx.setOptimizationLevel(-1);
							final Scriptable scope = cx.initStandardObjects();
							cx.evaluateString(scope, work.getText().toString(), null, 1, null);
							ToolBox.toast("已通过语法检查");
						} catch (EvaluatorException e) {
							// Unlike the options-menu check, this message carries only the
							// exception text, with no line number.
							ToolBox.toast("未通过语法检查：" + e.toString());
						} catch (Throwable e) {
							ToolBox.toast("已通过语法检查");
						} finally {
							Context.exit();
						}
						break;
					case R.id.chronometer:
						final int startPosition2 = work.getSelectionStart();//获取游标所在的位置
						final String content2 = work.getText().toString();//获得表内内容
						work.setText(ToolBox.intoValue(content2, "//", startPosition2));//把"//"加入到EditText内容中游标所在的位置
						work.setSelection(startPosition2 + 2);//设置游标位置
						break;
					case R.id.text2:
						final Intent intent = new Intent(SuanActivity.this, TeachActivity.class);
						startActivity(intent);
						break;
					case R.id.line3:
						AlertDialog alertDialog = new AlertDialog.Builder(SuanActivity.this).create();
						alertDialog.setTitle("退出程序");
						alertDialog.setMessage("要退出ModPEIDE吗？\n您当前的js文件将丢失。");
						// Exit finishes with RESULT_CANCELED and the starting intent; cancel only
						// closes the dialog.
						alertDialog.setButton("退出", new ExitConfirmListener());
						alertDialog.setButton2("取消", new CancelExitListener());
						alertDialog.show();
						break;
				}
				return true;
			}

			protected class ExitConfirmListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface p1, int p2) {
					Intent intent = getIntent();
					setResult(RESULT_CANCELED, intent);
					finish();
				}
			}

			protected class CancelExitListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface p1, int p2) {
				}
			}
		}
	}

	/**
	 * Inserts } at the caret and moves the caret past it, so the new brace sits left of the caret.
	 */
	protected class CloseBraceClickListener implements View.OnClickListener {

		protected final EditText work;

		public CloseBraceClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			final int start = work.getSelectionStart();
			final String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "}", start));
			work.setSelection(start + 1);
		}

		/**
		 * Sets a prepared line-number string on the given view when run.
		 */
		protected class SetLineNumbersRunnable implements Runnable {

			protected TextView hss;
			protected String i;

			public SetLineNumbersRunnable(TextView hss, String i) {
				this.hss = hss;
				this.i = i;
			}

			@Override
			public void run() {
				hss.setText(i);
			}
		}

		/**
		 * Recolors the editor's current text through highlight when run.
		 */
		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}

			protected class ExitConfirmListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface p1, int p2) {
					final Intent intent = getIntent();
					setResult(RESULT_CANCELED, intent);
					finish();
				}
			}

			protected class CancelClickListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface p1, int p2) {
				}
			}

			protected class IgnoreClickListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface p1, int p2) {
				}
			}
		}
	}

	/**
	 * Inserts ( alone; the closing ) has its own key.
	 */
	protected class OpenParenClickListener implements View.OnClickListener {

		protected final EditText work;

		public OpenParenClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "(", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts ) at the caret: with the caret at 0 in x the text becomes )x with the caret at 1.
	 */
	protected class CloseParenClickListener implements View.OnClickListener {

		protected final EditText work;

		public CloseParenClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, ")", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts ; and advances the caret by one; like every symbol key it rebuilds the whole text,
	 * so spans and line numbers are redone.
	 */
	protected class SemicolonClickListener implements View.OnClickListener {

		protected final EditText work;

		public SemicolonClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, ";", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts a comma, which is not in mSigns and so keeps the default color unless another
	 * pattern covers it.
	 */
	protected class CommaClickListener implements View.OnClickListener {

		protected final EditText work;

		public CommaClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, ",", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * A dot typed right after a word lets mPackages color that word and the dot grey.
	 */
	protected class DotClickListener implements View.OnClickListener {

		protected final EditText work;

		public DotClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, ".", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Typing = after a name lets mViriables color the name with it.
	 */
	protected class EqualsClickListener implements View.OnClickListener {

		protected final EditText work;

		public EqualsClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "=", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts a single quote mark, not a pair, so mStrings colors the string only once the closing
	 * quote is typed.
	 */
	protected class QuoteClickListener implements View.OnClickListener {

		protected final EditText work;

		public QuoteClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "\"", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts | at the caret; two presses form ||.
	 */
	protected class PipeClickListener implements View.OnClickListener {

		protected final EditText work;

		public PipeClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "|", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts & at the caret; two presses form &&.
	 */
	protected class AmpersandClickListener implements View.OnClickListener {

		protected final EditText work;

		public AmpersandClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "&", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Between a name and = it becomes part of an mViriables match, as in a!=b.
	 */
	protected class BangClickListener implements View.OnClickListener {

		protected final EditText work;

		public BangClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "!", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts [ at the caret; mSigns colors it as a sign.
	 */
	protected class OpenBracketClickListener implements View.OnClickListener {

		protected final EditText work;

		public OpenBracketClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "[", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts ] at the caret; mSigns colors it as a sign.
	 */
	protected class CloseBracketClickListener implements View.OnClickListener {

		protected final EditText work;

		public CloseBracketClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "]", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts < at the caret; after a name it can join an mViriables match.
	 */
	protected class LessThanClickListener implements View.OnClickListener {

		protected final EditText work;

		public LessThanClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "<", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts > at the caret; after a name it can join an mViriables match.
	 */
	protected class GreaterThanClickListener implements View.OnClickListener {

		protected final EditText work;

		public GreaterThanClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, ">", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Inserts + at the caret; mSigns colors it as a sign.
	 */
	protected class PlusClickListener implements View.OnClickListener {

		protected final EditText work;

		public PlusClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "+", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * The - sign is in mSigns, so it takes the sign color rather than joining a number.
	 */
	protected class MinusClickListener implements View.OnClickListener {

		protected final EditText work;

		public MinusClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "-", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Two presses form //, which starts a line comment for mNotesOne.
	 */
	protected class SlashClickListener implements View.OnClickListener {

		protected final EditText work;

		public SlashClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "/", start));
			work.setSelection(start + 1);
		}
	}

	/**
	 * Together with / it opens or closes a block comment for mNotesTwo.
	 */
	protected class StarClickListener implements View.OnClickListener {

		protected final EditText work;

		public StarClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "*", start));
			work.setSelection(start + 1);
		}

		/**
		 * Recolors the editor's current text through highlight when run.
		 */
		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Inserts ? at the caret; the key's label is set from code in onCreate.
	 */
	protected class QuestionClickListener implements View.OnClickListener {

		protected final EditText work;

		public QuestionClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "?", start));
			work.setSelection(start + 1);
		}

		public class SetNewlineLinesRunnable implements Runnable {

			protected CharSequence c;
			protected TextView t;

			public SetNewlineLinesRunnable(CharSequence c, TextView t) {
				this.c = c;
				this.t = t;
			}

			@Override
			public void run() {
				if (c == "\n") {
					int b = t.getLineCount();
					for (int a = 0; a == b; a++) {
						t.setText(a + "\n");
					}
					return;
				}
			}
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Inserts : at the caret; mSigns colors it as a sign.
	 */
	protected class ColonClickListener implements View.OnClickListener {

		protected final EditText work;

		public ColonClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, ":", start));
			work.setSelection(start + 1);
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * The underscore is a word character, so it joins the names around it in every \w pattern.
	 */
	protected class UnderscoreClickListener implements View.OnClickListener {

		protected final EditText work;

		public UnderscoreClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "_", start));
			work.setSelection(start + 1);
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * The percent sign is not in mSigns, so it keeps the default color.
	 */
	protected class PercentClickListener implements View.OnClickListener {

		protected final EditText work;

		public PercentClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "%", start));
			work.setSelection(start + 1);
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Inserts @ at the caret; the key's label is set from code in onCreate.
	 */
	protected class AtClickListener implements View.OnClickListener {

		protected final EditText work;

		public AtClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "@", start));
			work.setSelection(start + 1);
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Rebuilds the line-number column on each change and queues a highlight after it.
	 */
	protected class LineNumberTextWatcher implements TextWatcher {

		protected EditText work;

		protected LineNumberTextWatcher(EditText work) {
			this.work = work;
		}

		@Override
		public void afterTextChanged(Editable source) {
			// Queues a highlight of the whole text and gives focus to the line-number view.
			TextView hs = (TextView) findViewById(R.id.hss);
			new Handler().postDelayed(new HighlightTextRunnable(work), 0);
			hs.requestFocus();
		}

		protected class SetLineNumbersRunnable implements Runnable {

			protected TextView hs;
			protected String numbers;

			public SetLineNumbersRunnable(TextView hs, String numbers) {
				this.hs = hs;
				this.numbers = numbers;
			}

			@Override
			public void run() {
				hs.setText(numbers);
			}
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
		}

		@Override
		public void onTextChanged(CharSequence sequence, int start, int before, int count) {
			//生成行号
			StringBuilder nums = new StringBuilder();
			// The list starts with an empty line, so the number 1 sits on the second row of the
			// column.
			nums.append("\n");
			// Carriage returns become newlines before splitting: a\r\nb becomes a\n\nb and gives 3
			// numbers, while a\nb\n gives 2, because split drops trailing empty strings.
			String[] lines = work.getText().toString().replace("\r", "\n").split("\n");

			for (int i = 0; i < lines.length; i++) {
				nums.append((i + 1) + "\n");
			}
			final String numbers = nums.toString();
			TextView hs = (TextView) findViewById(R.id.hss);
			// The font is loaded from assets on each change.
			hs.setTypeface(Typeface.createFromAsset(SuanActivity.this.getAssets(), "Roboto-Light.ttf"));//设置文字字体
			// The new string is set through a posted Runnable rather than from inside this
			// callback.
			new Handler().postDelayed(new SetLineNumbersRunnable(hs, numbers), 0);
		}
	}

	/**
	 * Replaces the whole editor text with a freshly drawn sample line, using the same 11 words as
	 * onCreate.
	 */
	protected class NewFileDialogListener implements DialogInterface.OnClickListener {
		protected final EditText work;

		public NewFileDialogListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(DialogInterface p1, int p2) {
			Random random = new Random();
			int i = random.nextInt(11);
			str = null;

			switch (i) {
				case 0:
					str = "What?";
					break;
				case 1:
					str = "DoctorWho?";
					break;
				case 2:
					str = "RegExp!";
					break;
				case 3:
					str = "java.lang.Object";
					break;
				case 4:
					str = "continue;";
					break;
				case 5:
					str = "Code Laboratory!";
					break;
				case 6:
					str = "MinecraftAPP!";
					break;
				case 7:
					str = "catch the exceptions!";
					break;
				case 8:
					str = "iCode!";
					break;
				case 9:
					str = "RuntimeException";
					break;
				case 10:
					str = "BlockLauncher!";
					break;
				default:
					str = "Hello World,MinecraftPE and ModPEIDE!";
			}
			work.setText("print(\"" + str + "\");");
			// setText already fires the watcher, which queues a highlight; this posts one more.
			new Handler().postDelayed(new HighlightTextRunnable(work), 0);
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Cancel button of the new-file dialog; the text stays as it is.
	 */
	protected class CancelNewFileListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
			//取消
		}

		public class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Posted from onCreate to color the initial text.
	 */
	protected class HighlightRunnable implements Runnable {

		protected final EditText work;

		public HighlightRunnable(EditText work) {
			this.work = work;
		}

		@Override
		public void run() {
			highlight(work.getText());
		}

		protected class DismissClickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface p1, int p2) {
			}
		}

		/**
		 * Starts the update SDK's download of the given build's URL.
		 */
		protected class DownloadClickListener implements DialogInterface.OnClickListener {
			protected final AppBean appBean;

			@Override
			public void onClick(DialogInterface p1, int p2) {
				//下载
				UpdateManagerListener.startDownloadTask(SuanActivity.this, appBean.getDownloadURL());
			}

			public DownloadClickListener(AppBean appBean) {
				this.appBean = appBean;
			}
		}
	}

	/**
	 * Dialog buttons like these only close the dialog.
	 */
	protected class DismissClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
		}
	}

	protected class IgnoreClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
		}
	}

	protected class KeepClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
		}
	}

	protected class CloseClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
		}
	}

	/**
	 * Sets the given text on the editor when run.
	 */
	protected class SetTextRunnable implements Runnable {

		protected final EditText work;
		protected final String result;

		public SetTextRunnable(EditText work, String result) {
			this.work = work;
			this.result = result;
		}

		@Override
		public void run() {
			work.setText(result);
		}
	}

	/**
	 * Inserts one tab character: with the caret at 0 in x the result is \tx with the caret at 1.
	 */
	protected class TabClickListener implements View.OnClickListener {

		protected final EditText work;

		public TabClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			final int origin = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "\t", origin));
			work.setSelection(origin + 1);
		}

		protected class ClearEditTextListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface p1, int p2) {
				((EditText) findViewById(com.gc.materialdesign.R.color.abc_primary_text_disable_only_material_dark)).setText("");
			}
		}

		protected class CancelClickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface p1, int p2) {
			}
		}

		protected class SetTextOnViewRunnable implements Runnable {

			protected final TextView view;
			protected final String text;

			public SetTextOnViewRunnable(TextView view, String text) {
				this.view = view;
				this.text = text;
			}

			@Override
			public void run() {
				view.setText(text);
			}
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Inserts four tab characters: with the caret at 2 in ab the text becomes ab\t\t\t\t with the
	 * caret at 6.
	 */
	protected class TabLongClickListener implements View.OnLongClickListener {

		protected final EditText work;

		public TabLongClickListener(EditText work) {
			this.work = work;
		}

		@Override
		public boolean onLongClick(View v) {
			final int origin = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "\t\t\t\t", origin));
			work.setSelection(origin + 4);
			// Returning true consumes the long press, so the tap listener does not also insert a
			// single tab.
			return true;
		}

		protected class SetTextOnViewRunnable implements Runnable {

			protected final TextView view;
			protected final String text;

			public SetTextOnViewRunnable(TextView view, String text) {
				this.view = view;
				this.text = text;
			}

			@Override
			public void run() {
				view.setText(text);
			}
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Hands the editor text to RunActivity under the key runjs.
	 */
	protected class RunDialogListener implements DialogInterface.OnClickListener {
		protected final EditText work;

		public RunDialogListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(DialogInterface p1, int p2) {
			Intent intent = new Intent(SuanActivity.this, RunActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("runjs", work.getText().toString());
			intent.putExtras(bundle);
			SuanActivity.this.startActivity(intent);
		}

		protected class HighlightTextRunnable implements Runnable {

			protected EditText work;

			public HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}
	}

	/**
	 * Shows a yes/no dialog; only the positive button replaces the text with its Utils.enCode
	 * form.
	 */
	public class EncryptRunnable implements Runnable {

		protected final EditText work;

		public EncryptRunnable(EditText work) {
			this.work = work;
		}

		@Override
		public void run() {
			Utils.showDialog(SuanActivity.this, null, "使用加密功能后，代码可能会丢失！您确定要加密吗？加密后可能看似乱码，其实这才是最好的、不能被破解的加密。", new EncryptDialogListener(work));
		}

		protected class EncryptDialogListener implements DialogInterface.OnClickListener {
			protected final EditText work;

			public EncryptDialogListener(EditText work) {
				this.work = work;
			}

			@Override
			public void onClick(DialogInterface p1, int p2) {
				// The whole text is replaced by the encoded result; this class keeps no copy of
				// the old text.
				work.setText(Utils.enCode(work.getText().toString()));
			}
		}
	}

	/**
	 * Finishes the activity with RESULT_CANCELED and the starting intent.
	 */
	protected class ExitDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
			Intent intent = getIntent();
			setResult(RESULT_CANCELED, intent);
			finish();
		}

		/**
		 * Replaces the editor text with its encoded form.
		 */
		protected class ExitEncryptListener implements DialogInterface.OnClickListener {
			protected final EditText work;

			public ExitEncryptListener(EditText work) {
				this.work = work;
			}

			@Override
			public void onClick(DialogInterface p1, int p2) {
				work.setText(Utils.enCode(work.getText().toString()));
			}
		}
	}

	/**
	 * Removes every span of two types from an Editable: background spans at construction,
	 * foreground spans when run.
	 */
	public class ClearSpansRunnable implements Runnable {

		protected Editable e;

		public ClearSpansRunnable(Editable e) {
			this.e = e;
			// Runs synchronously on the caller's thread, before the Runnable is even posted.
			clearBackgroundSpans();
		}

		@Override
		public void run() {
			ForegroundColorSpan spans[] = e.getSpans(0, e.length(), ForegroundColorSpan.class);
			// Walks from the last span to the first; n-- tests then decrements, so an empty array
			// ends at once.
			for (int n = spans.length; n-- > 0; )
				e.removeSpan(spans[n]);
		}

		private void clearBackgroundSpans() {
			BackgroundColorSpan spans[] = e.getSpans(0, e.length(), BackgroundColorSpan.class);
			int n = spans.length;
			// Same reverse walk written as a do-while that breaks once no spans are left.
			do {
				if (n-- <= 0)
					break;
				e.removeSpan(spans[n]);
			} while (true);
		}
	}

	/**
	 * Adds one ForegroundColorSpan per regex match to the live Editable, pattern by pattern.
	 */
	public class HighlightSyntaxRunnable implements Runnable {

		protected Editable e;

		public HighlightSyntaxRunnable(Editable e) {
			this.e = e;
		}

		@Override
		public void run() {
			// Any exception during a pass is swallowed, so spans from the passes already done stay
			// and the rest are skipped.
			try {
				Matcher m;
				//数字、方法、包名
				m = mNumbers.matcher(e);
				// Numbers go first; later passes can add their own spans over the same characters.
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_NUMBER), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				m = mMethods.matcher(e);
				// A method match covers the name, the arguments and a trailing semicolon, so the 1
				// in print(1); gets a second, later span.
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_METHOD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				m = mPackages.matcher(e);
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_PACKAGE), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				//变量
				m = mViriables.matcher(e);
				// Variable matches reuse COLOR_PACKAGE.
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_PACKAGE), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				//各种符号
				m = mSigns.matcher(e);
				// Sign spans come after method spans, so brackets inside a call get another span
				// of their own.
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_SIGN), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				m = mNotKeyWords.matcher(e);
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_NOTKEYWORD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				m = mKeyWords.matcher(e);
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_KEYWORD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				//注释一和注释二
				m = mNotesOne.matcher(e);
				// Comment passes come near the end, so a word inside a comment carries the comment
				// span added after its other spans.
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_NOTE), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				m = mNotesTwo.matcher(e);
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_NOTE), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Strings are the last pass, so their span is the latest on any quoted text.
				m = mStrings.matcher(e);
				while (m.find()) {
					e.setSpan(new ForegroundColorSpan(COLOR_STRING), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Carries the text returned by the open screen and sets it on the editor when run.
	 */
	protected class LoadFileTextRunnable implements Runnable {

		protected final EditText work;
		protected final String result;

		public LoadFileTextRunnable(EditText work, String result) {
			this.work = work;
			this.result = result;
		}

		@Override
		public void run() {
			work.setText(result);
		}
	}

	/**
	 * Spends five points from the counter and replaces the editor text with its Utils.deCode form.
	 */
	public class DecodeWithPointsRunnable implements Runnable {

		protected final EditText work;

		public DecodeWithPointsRunnable(EditText work) {
			this.work = work;
		}

		@Override
		public void run() {
			try {
				pre = SuanActivity.this.getSharedPreferences("count", MODE_PRIVATE);
				int count = pre.getInt("count", 0);
				// No lower bound is checked: with 3 points the toast shows -2 and -2 is stored.
				Toast.makeText(SuanActivity.this, "您的积分已扣5分，剩余积分：" + (count - 5), Toast.LENGTH_SHORT).show();

				SharedPreferences.Editor editor = pre.edit();
				editor.putInt("count", count - 5);
				// The new count is committed before decoding, so a MyException still leaves the
				// five points spent.
				editor.commit();
				work.setText(Utils.deCode(work.getText().toString()));
			} catch (MyException e) {
				// A decode failure shows an error dialog and leaves the text as it was.
				Utils.showDialog(SuanActivity.this, "解密错误！");
			}
		}

		protected class DecodeEncryptListener implements DialogInterface.OnClickListener {
			protected final EditText work;

			public DecodeEncryptListener(EditText work) {
				this.work = work;
			}

			@Override
			public void onClick(DialogInterface p1, int p2) {
				work.setText(Utils.enCode(work.getText().toString()));
			}
		}
	}

	/**
	 * Decodes without touching the points; a MyException shows its message as a toast.
	 */
	protected class DecodeRunnable implements Runnable {

		protected final EditText work;

		public DecodeRunnable(EditText work) {
			this.work = work;
		}

		@Override
		public void run() {
			try {
				work.setText(Utils.deCode(work.getText().toString()));
			} catch (MyException e) {
				ToolBox.toast2(SuanActivity.this, e.getMessage(), false);
			}
		}

		protected class EncodeClickListener implements DialogInterface.OnClickListener {
			protected final EditText work;

			public EncodeClickListener(EditText work) {
				this.work = work;
			}

			@Override
			public void onClick(DialogInterface p1, int p2) {
				work.setText(Utils.enCode(work.getText().toString()));
			}
		}
	}

	/**
	 * Opens the system uninstall screen for the package in the data URI; if no activity handles
	 * the request, the failure is swallowed.
	 */
	protected class UninstallDialogListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DELETE);
				intent.setData(Uri.parse("package:com.huluxia.mctool"));//要卸载的包名
				SuanActivity.this.startActivity(intent);
			} catch (ActivityNotFoundException e) {}
		}

		protected class CloseClickListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface p1, int p2) {
			}
		}

		protected class DownloadClickListener implements DialogInterface.OnClickListener {
			protected final AppBean appBean;

			@Override
			public void onClick(DialogInterface p1, int p2) {
				//下载
				UpdateManagerListener.startDownloadTask(SuanActivity.this, appBean.getDownloadURL());
			}

			public DownloadClickListener(AppBean appBean) {
				this.appBean = appBean;
			}
		}
	}

	/**
	 * Same uninstall request as UninstallDialogListener.
	 */
	protected class UninstallClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DELETE);
				intent.setData(Uri.parse("package:com.huluxia.mctool"));//要卸载的包名
				SuanActivity.this.startActivity(intent);
			} catch (ActivityNotFoundException e) {}
		}
	}

	protected class UninstallConfirmListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DELETE);
				intent.setData(Uri.parse("package:com.huluxia.mctool"));//要卸载的包名
				SuanActivity.this.startActivity(intent);
			} catch (ActivityNotFoundException e) {}
		}
	}

	/**
	 * Callbacks for the update check registered in onCreate; when there is no new version nothing
	 * is shown.
	 */
	protected class UpdateListener extends UpdateManagerListener {

		@Override
		public void onNoUpdateAvailable() {
			//没有新版本
		}

		@Override
		public void onUpdateAvailable(String result) {
			// The result string is parsed into an AppBean whose version name and release note fill
			// the dialog.
			final AppBean appBean = getAppBeanFromString(result);
			new AlertDialog.Builder(SuanActivity.this)
					.setTitle("新版本：" + appBean.getVersionName())
					.setMessage(appBean.getReleaseNote())
					.setNegativeButton(
							"取消", new UpdateDismissListener()
					)
					.setPositiveButton(
							"升级", new UpdateDownloadListener(appBean)
					).show();
		}

		/**
		 * Starts the download of the bean's URL when the upgrade button is pressed.
		 */
		protected class UpdateDownloadListener implements DialogInterface.OnClickListener {
			protected final AppBean appBean;

			@Override
			public void onClick(DialogInterface p1, int p2) {
				//下载
				UpdateManagerListener.startDownloadTask(SuanActivity.this, appBean.getDownloadURL());
			}

			public UpdateDownloadListener(AppBean appBean) {
				this.appBean = appBean;
			}
		}

		protected class UpdateDismissListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface p1, int p2) {
			}
		}
	}

	/**
	 * Opens a fixed web address through a VIEW intent.
	 */
	class ShareLinkListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://pan.example/share/link?shareid=1000000000&uk=1000000000");
			intent.setData(content_url);
			startActivity(intent);
		}

		protected class ShareCancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface p1, int p2) {
			}
		}

		protected class ShareDownloadListener implements DialogInterface.OnClickListener {
			protected final AppBean appBean;

			@Override
			public void onClick(DialogInterface p1, int p2) {
				//下载
				UpdateManagerListener.startDownloadTask(SuanActivity.this, appBean.getDownloadURL());
			}

			public ShareDownloadListener(AppBean appBean) {
				this.appBean = appBean;
			}
		}
	}

	/**
	 * Inserts one tab at the caret and moves the caret past it.
	 */
	protected class TabInsertListener implements View.OnClickListener {

		private final EditText work;

		class SetTextOnViewRunnable implements Runnable {

			private final TextView view;
			private final String text;

			SetTextOnViewRunnable(TextView view, String text) {
				this.view = view;
				this.text = text;
			}

			@Override
			public void run() {
				view.setText(text);
			}
		}

		class HighlightTextRunnable implements Runnable {
			private final EditText work;

			HighlightTextRunnable(EditText work) {
				this.work = work;
			}

			@Override
			public void run() {
				highlight(work.getText());
			}
		}

		TabInsertListener(EditText work) {
			this.work = work;
		}

		@Override
		public void onClick(View v) {
			int start = work.getSelectionStart();
			String s = work.getText().toString();
			work.setText(ToolBox.intoValue(s, "\t", start));
			work.setSelection(start + 1);
		}
	}
}
