/*
 * Runs the save and open screens from the editor against one fixed file under /sdcard/ModPEIDE,
 * which is removed after each test. Save is started as a plain activity. Open is started for a
 * result, and the test carries that result back to the editor by hand. File names go in through
 * type, which fills the field and clicks its button.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilesTest extends AppTest {
	private final File saved = new File("/sdcard/ModPEIDE/learnjs-test.js");

	@After
	public void removeFile() {
		saved.delete();
	}

	private static void type(Activity screen, int field, int button, String name) {
		// typed into the field's own text, as a keyboard does
		Editable text = ((EditText) screen.findViewById(field)).getText();
		text.replace(0, text.length(), name);
		screen.findViewById(button).performClick();
		// Advances the main looper so the button's queued work has run before the caller checks
		// the outcome.
		idle(10);
	}

	@Test
	public void saveWritesTheEditorTextUnderTheNameGiven() throws IOException {
		SuanActivity editor = editor();
		work(editor).setText("print(\"你好\");");
		pick(editor, R.id.toolbar, R.id.save);
		SaveActivity save = follow(SaveActivity.class, nextStarted(editor));
		type(save, R.id.pn, R.id.saveB, "");
		assertEquals("请输入文件名！", ShadowToast.getTextOfLatestToast());
		// A name without an extension is saved with ".js" added; a name already ending in ".js"
		// gets no second extension.
		type(save, R.id.pn, R.id.saveB, "learnjs-test");
		assertEquals("print(\"你好\");", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		assertEquals("保存成功！保存在/sdcard/ModPEIDE目录下", ShadowToast.getTextOfLatestToast());
		saved.delete();
		type(save, R.id.pn, R.id.saveB, "learnjs-test.js");
		assertTrue(saved.exists());
		assertFalse(new File("/sdcard/ModPEIDE/learnjs-test.js.js").exists());
	}

	@Test
	public void openReturnsTheFileTextIntoTheEditor() throws IOException {
		// The file is written with a CRLF line break; reading it into the editor gives LF line
		// endings plus a trailing newline.
		Files.write(saved.toPath(), "var a = 1;\r\nprint(a);".getBytes(StandardCharsets.UTF_8));
		SuanActivity editor = editor();
		pick(editor, R.id.toolbar, R.id.open);
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		OpenActivity open = follow(OpenActivity.class, started.intent);
		type(open, R.id.fw, R.id.roo, "");
		assertEquals("请输入文件名！", ShadowToast.getTextOfLatestToast());
		type(open, R.id.fw, R.id.roo, "learnjs-missing.js");
		assertEquals("文件不存在！", message(dialog()));
		// A missing name leaves the open screen running, while an existing name finishes it.
		assertFalse(open.isFinishing());
		type(open, R.id.fw, R.id.roo, "learnjs-test.js");
		assertTrue(open.isFinishing());
		// The open screen's result is handed to the editor as the reply to its request, because
		// the two screens were built separately.
		shadowOf(editor).receiveResult(started.intent, shadowOf(open).getResultCode(), shadowOf(open).getResultIntent());
		idle(0);
		assertEquals("var a = 1;\nprint(a);\n", work(editor).getText().toString());
	}
}
