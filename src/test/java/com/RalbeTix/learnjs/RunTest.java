/*
 * Runs scripts in RunActivity, which executes the script passed in its runjs extra as the screen
 * is built and shows print output as toasts. The ModPE calls a script makes are answered on the
 * device without Minecraft, and a parse error shows a dialog naming the line. The toolbar menu
 * starts a launcher if one is installed and shows a toast otherwise.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunTest extends AppTest {

	private RunActivity run(String script) {
		return follow(RunActivity.class, new Intent(context, RunActivity.class).putExtra("runjs", script));
	}

	@Test
	public void theEditorRunsItsScriptAfterTheWarning() {
		SuanActivity editor = editor();
		work(editor).setText("var a = 5;\nprint(a * 2);");
		pick(editor, R.id.toolbar, R.id.run);
		// Running from the editor first shows a warning; confirming it starts RunActivity with the
		// editor's script.
		assertTrue(message(dialog()).startsWith("注：由于Player、Item等函数需要启动器支持实现"));
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		follow(RunActivity.class, nextStarted(editor));
		// 5 * 2 prints as "10".
		assertEquals("10", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void modPeCallsAnswerThroughTheMinecraftStandIns() {
		run("clientMessage(ModPE.getMinecraftVersion());");
		assertTrue(ShadowToast.showedToast("0.13.0"));
		run("print(Level.getWorldName() + Player.canFly());");
		assertTrue(ShadowToast.showedToast("我的世界true"));
		run("ModPE.log(\"hi\");");
		assertTrue(ShadowToast.showedToast("<log>hi"));
		run("print(com.mojang.minecraftpe.MainActivity.currentMainActivity.get() != null);");
		assertTrue(ShadowToast.showedToast("true"));
		run("Level.setGamemode(1);\nprint(ModPE.getMinecraftVersion() + ' ' + Player.isFlying());");
		// After setGamemode(1), isFlying reports true.
		assertTrue(ShadowToast.showedToast("0.13.0 true"));
	}

	@Test
	public void aScriptErrorShowsItsLineAndCopiesIt() {
		RunActivity run = run("var a = 1;\nvar = ;");
		AlertDialog error = dialog();
		assertEquals("JS解析异常", shadowOf(error).getTitle());
		// The message names the failing statement and its line, which is 2 here.
		assertTrue(message(error).startsWith("错误语句：var = ;\n错误行数：2\n"));
		assertEquals("关闭", error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The negative button copies the message to the clipboard and finishes the screen.
		click(error, AlertDialog.BUTTON_NEGATIVE);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
		assertEquals(message(error), clipboard.getText().toString());
		assertTrue(run.isFinishing());
	}

	@Test
	public void theMenuOpensTheLauncherOrToastsWhenItIsMissing() {
		RunActivity run = run("");
		pick(run, R.id.toolbar00, R.id.ib);
		// The empty script shows no toast, so the single toast comes from the pick finding no
		// launcher.
		assertEquals(1, ShadowToast.shownToastCount());
		ComponentName launcher = new ComponentName("net.zhuoweizhang.mcpelauncher", "net.zhuoweizhang.mcpelauncher.Main");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// Once registered with a MAIN and LAUNCHER filter, the launcher's main activity is what
		// the pick then starts.
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, main);
		pick(run, R.id.toolbar00, R.id.ib);
		assertEquals(launcher, nextStarted(run).getComponent());
	}
}
