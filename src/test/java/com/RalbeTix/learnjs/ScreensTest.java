/*
 * Opens each listed screen under Robolectric and checks that it comes up. For most screens the
 * check is that the toolbar with the given id carries the expected title; the rest are checked
 * through a view their layout holds, or, for HelpActivity, through its hidden action bar. Every
 * screen is built the same way through open, so a failure while creating or resuming any of them
 * fails the test before its assertion runs.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.pgyersdk.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

	/**
	 * Builds the screen from an explicit intent that always carries the extra runjs set to an
	 * empty string, then drives it through setup(), Robolectric's create, start and resume
	 * sequence; an exception in any of those steps fails the test before a view is looked up.
	 */
	private Activity open(Class<? extends Activity> screen) {
		Intent intent = new Intent(context, screen).putExtra("runjs", "");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * The screen's simple class name is the assertion message, so a title mismatch names the
	 * screen. A missing view, a view that is not a Toolbar, or a null title fails with an
	 * exception instead of an assertion error.
	 */
	private void assertTitle(Class<? extends Activity> screen, int toolbarId, String title) {
		assertEquals(screen.getSimpleName(), title, ((Toolbar) open(screen).findViewById(toolbarId)).getTitle().toString());
	}

	/**
	 * All screens share one test method, so the first failing screen stops the checks listed after
	 * it.
	 */
	@Test
	public void everyDeclaredScreenOpensWithTheTitleItsCodeSets() {
		assertTitle(SuanActivity.class, R.id.toolbar, "ModPEIDE");
		assertTitle(RunActivity.class, R.id.toolbar00, "JavaScript模拟器");
		assertTitle(AboActivity.class, R.id.toolbar2, "关于");
		assertTitle(MdActivity.class, R.id.toolbarm, "开发者名单");
		assertTitle(TeachActivity.class, R.id.styled_toolbar, "JavaScript教程");
		assertTitle(QyActivity.class, R.id.b18, "前言");
		assertTitle(ToolsActivity.class, R.id.toolbar, "准备工具");
		assertTitle(JsActivity.class, R.id.mdTextView13, "ModPEScript介绍");
		assertTitle(HelloWorld.class, R.id.mdTextView10, "Hello World");
		assertTitle(Data_types.class, R.id.mdTextView1, "数据类型");
		assertTitle(CvActivity.class, R.id.jscel, "创建变量");
		assertTitle(ChanTypeActivity.class, R.id.name_ff, "数据计算");
		assertTitle(ArrayActivity.class, R.id.aaff, "数组");
		assertTitle(FqActivity.class, R.id.mdTextView7, "分歧");
		assertTitle(ForActivity.class, 2131427553, "循环");
		assertTitle(FunctionActivity.class, R.id.mdTextView8, "自定义函数");
		assertTitle(ErrorActivity.class, R.id.mdTextView3, "异常处理");
		assertTitle(MainActivity.class, R.id.b2, "ModPEIDE");
		assertTitle(DecodeJsActivity.class, R.id.mdTextView2, "关于");
		// screens whose code sets no title
		assertNotNull(open(ConstActivity.class).findViewById(R.id.cs_ff));
		assertNotNull(open(ShowActivity.class).findViewById(R.id.ch));
		assertNotNull(open(SaveActivity.class).findViewById(R.id.saveB));
		assertNotNull(open(OpenActivity.class).findViewById(R.id.roo));
		assertNotNull(open(JscActivity.class).findViewById(R.id.jscel));
		assertNotNull(open(FindActivity.class).findViewById(R.id.__v__));
		// HelpActivity is checked through the platform action bar instead of a view; a null action
		// bar fails with a NullPointerException.
		assertFalse(open(HelpActivity.class).getActionBar().isShowing());
		// In this build FeedbackActivity comes from the stub, which builds its screen in code and
		// gives its text field the id android.R.id.edit.
		assertNotNull(open(FeedbackActivity.class).findViewById(android.R.id.edit));
	}
}
