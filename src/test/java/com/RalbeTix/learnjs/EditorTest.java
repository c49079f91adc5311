/*
 * Drives the script editor screen, SuanActivity, through a person's steps and checks what each
 * step leaves behind: the editor text and cursor, stored points, toasts, dialogs, the music
 * player, the notification and started intents. Each test builds a fresh editor through the base
 * helpers, so state carries over only through shared preferences and the package manager setup
 * made before the build. Menu picks, dialog clicks and row taps go through helpers that drain the
 * main looper, so assertions run after the handlers' queued work.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Parcel;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest extends AppTest {

	@Test
	public void opensWithSignInPointsSampleMusicAndNotification() {
		SharedPreferences points = context.getSharedPreferences("count", 0);
		// The stored count is 3 before the editor opens; the sign-in toast reports that 3, while
		// the stored count afterwards is 4.
		points.edit().putInt("count", 3).commit();
		SuanActivity editor = editor();
		assertTrue(ShadowToast.showedToast("签到成功！当前积分：3"));
		assertEquals(4, points.getInt("count", 0));
		// A new editor starts with a single print call holding some non-empty string.
		assertTrue(work(editor).getText().toString().matches("print\\(\".+\"\\);"));
		assertTrue(editor.mp.isPlaying());
		assertTrue(editor.mp.isLooping());
		Notification notification = shadowOf((NotificationManager) context.getSystemService(NotificationManager.class)).getNotification(123);
		assertEquals("ModPEIDE正在运行", shadowOf(notification).getContentTitle());
		// This flag keeps the notification from being swept away, and tapping the notification
		// leads back to ShowActivity.
		assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
		assertEquals(ShowActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void anInstalledHuluxiaBlocksTheEditor() {
		PackageInfo huluxia = new PackageInfo();
		huluxia.packageName = "com.huluxia.mctool";
		// Registering a package with this name is enough for the editor to show the blocking
		// dialog.
		shadowOf(context.getPackageManager()).installPackage(huluxia);
		SuanActivity editor = editor();
		AlertDialog blocked = dialog();
		assertTrue(message(blocked).startsWith("检测到您安装了葫芦侠我的世界"));
		// The dialog cannot be dismissed with back, and its positive button starts an uninstall of
		// that package.
		assertFalse(shadowOf(blocked).isCancelable());
		click(blocked, AlertDialog.BUTTON_POSITIVE);
		Intent uninstall = nextStarted(editor);
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.huluxia.mctool", uninstall.getDataString());
	}

	@Test
	public void opensAJsFileHandedInByAView() throws IOException {
		File file = File.createTempFile("open", ".js");
		FileWriter out = new FileWriter(file);
		out.write("var a = 1;\nprint(a);");
		out.close();
		// an intent delivered to an activity carries a copy of the action string
		Parcel parcel = Parcel.obtain();
		parcel.writeString(Intent.ACTION_VIEW);
		parcel.setDataPosition(0);
		Intent view = new Intent(parcel.readString(), Uri.fromFile(file));
		// The manifest must route a VIEW of a file URI to the editor for such files to open in it.
		assertEquals(SuanActivity.class.getName(), context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		SuanActivity editor = Robolectric.buildActivity(SuanActivity.class, view).setup().get();
		// Reading the file back ends each line with a newline, so the two-line file gains one at
		// its end.
		assertEquals("var a = 1;\nprint(a);\n", work(editor).getText().toString());
		file.delete();
	}

	@Test
	public void symbolKeysAndTabInsertAtTheCursor() {
		SuanActivity editor = editor();
		EditText work = work(editor);
		// Button b2 inserts the pair "{}" held at indexes 0 and 1. Each later button i maps to the
		// character at index i + 1; for example, b3 (i = 1) gives the "}" at index 2 and b4 (i =
		// 2) gives "(".
		String keys = "{}}();,.=\"|&![]<>+-/*?:_%@";
		int[] ids = {R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.b10, R.id.b11, R.id.b12, R.id.b13,
				R.id.b14, R.id.b15, R.id.b16, R.id.b17, R.id.b18, R.id.b19, R.id.b20, R.id.b21, R.id.b22, R.id.b23, R.id.b24, R.id.b25, R.id.b26};
		for (int i = 0; i < ids.length; i++) {
			work.setText("");
			TextView key = (TextView) editor.findViewById(ids[i]);
			key.performClick();
			String inserted = work.getText().toString();
			assertEquals(i == 0 ? "{}" : keys.substring(i + 1, i + 2), inserted);
			assertEquals(inserted, key.getText().toString());
		}
		work.setText("ab");
		work.setSelection(1);
		editor.findViewById(R.id.b1).performClick();
		// With "ab" and the cursor at 1, a tap inserts one tab at the cursor and moves the cursor
		// past it, to 2.
		assertEquals("a\tb", work.getText().toString());
		assertEquals(2, work.getSelectionStart());
		editor.findViewById(R.id.b1).performLongClick();
		// A long press inserts four more tabs at 2, leaving five in all and the cursor at 6.
		assertEquals("a\t\t\t\t\tb", work.getText().toString());
		assertEquals(6, work.getSelectionStart());
	}

	/**
	 * Returns the colour of the last foreground span that covers index, or 0 when none does. The
	 * start and end check drops spans that are returned but only touch index.
	 */
	private static int colourAt(Editable text, int index) {
		int colour = 0;
		for (ForegroundColorSpan span : text.getSpans(index, index + 1, ForegroundColorSpan.class)) {
			if (text.getSpanStart(span) <= index && index < text.getSpanEnd(span)) {
				colour = span.getForegroundColor();
			}
		}
		return colour;
	}

	@Test
	public void lineNumbersAndSyntaxColoursFollowEdits() {
		SuanActivity editor = editor();
		EditText work = work(editor);
		String code = "if (x) {\n// note\nvar s = \"abc\";\n}";
		work.setText(code);
		// Lets work queued on the main looper run before the gutter and the spans are read.
		idle(0);
		// The gutter text begins with a newline and ends each of the four line numbers with one.
		assertEquals("\n1\n2\n3\n4\n", ((TextView) editor.findViewById(R.id.hss)).getText().toString());
		Editable text = work.getText();
		assertEquals(SuanActivity.COLOR_KEYWORD, colourAt(text, 0));
		assertEquals(SuanActivity.COLOR_NOTE, colourAt(text, code.indexOf("note")));
		assertEquals(SuanActivity.COLOR_NOTKEYWORD, colourAt(text, code.indexOf("var")));
		assertEquals(SuanActivity.COLOR_STRING, colourAt(text, code.indexOf("abc")));
	}

	@Test
	public void menuStartsANewFileAndInsertsAComment() {
		SuanActivity editor = editor();
		EditText work = work(editor);
		work.setText("x");
		pick(editor, R.id.toolbar, R.id.clear);
		assertEquals("新建js文件", shadowOf(dialog()).getTitle());
		// Confirming the new-file dialog replaces any text with the starting print call.
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(work.getText().toString().matches("print\\(\".+\"\\);"));
		work.setText("ab");
		work.setSelection(1);
		pick(editor, R.id.toolbar, R.id.zs);
		// The comment item inserts "//" at the cursor and leaves the cursor just after it, at 3.
		assertEquals("a//b", work.getText().toString());
		assertEquals(3, work.getSelectionStart());
	}

	@Test
	public void menuSyntaxCheckPassesOrNamesTheLine() {
		SuanActivity editor = editor();
		work(editor).setText("var a = 1;\nprint(a);");
		pick(editor, R.id.toolbar, R.id.cj);
		assertEquals("已通过语法检查", ShadowToast.getTextOfLatestToast());
		work(editor).setText("var a = 1;\nvar = ;");
		pick(editor, R.id.toolbar, R.id.cj);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未通过语法检查："));
		// The second line, "var = ;", fails the check, and the toast ends with that line number.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("错误行数：2"));
	}

	@Test
	public void menuPausesMusicAndCountsCharactersAndLines() {
		SuanActivity editor = editor();
		pick(editor, R.id.toolbar, R.id.musicss);
		assertFalse(editor.mp.isPlaying());
		pick(editor, R.id.toolbar, R.id.musicss);
		assertTrue(editor.mp.isPlaying());
		work(editor).setText("  a b  ");
		pick(editor, R.id.toolbar, R.id.hstj);
		// "  a b  " has 7 characters, 3 of which are not spaces.
		assertEquals("字符总数：7\n去空格总数：3", message(dialog()));
		pick(editor, R.id.toolbar, R.id.hs);
		assertEquals("行数统计：" + work(editor).getLineCount(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitsByMenuOrByBackTwiceWithinTwoSeconds() throws InterruptedException {
		SuanActivity editor = editor();
		pick(editor, R.id.toolbar, R.id.exit);
		assertEquals("要退出程序吗？", message(dialog()));
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());

		editor = editor();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// More than two seconds of real time pass, so this press starts a new window instead of
		// exiting, and the next press within that window finishes the editor.
		Thread.sleep(2100);
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(editor.isFinishing());
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void encryptsAndDecryptsForFivePoints() {
		SuanActivity editor = editor();
		SharedPreferences points = context.getSharedPreferences("count", 0);
		EditText work = work(editor);
		work.setText("print(\"你好\");");
		pick(editor, R.id.toolbar, R.id.enc);
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		// Encryption rewrites the editor text as Utils.enCode of that text.
		assertEquals(Utils.enCode("print(\"你好\");"), work.getText().toString());
		points.edit().putInt("count", 8).commit();
		pick(editor, R.id.toolbar, R.id.dec);
		assertEquals("print(\"你好\");", work.getText().toString());
		// Decryption with 8 points costs 5, leaving 3, and the toast states the remainder.
		assertEquals(3, points.getInt("count", 0));
		assertEquals("您的积分已扣5分，剩余积分：3", ShadowToast.getTextOfLatestToast());
		work.setText("abc");
		pick(editor, R.id.toolbar, R.id.dec);
		// Text that is not encoded makes decryption show an error dialog.
		assertEquals("解密错误！", message(dialog()));
	}
}
