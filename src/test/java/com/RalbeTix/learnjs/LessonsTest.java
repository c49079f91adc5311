/*
 * Walks the lesson, reference and about screens and checks where each tap leads: the dialog it
 * shows, the toast, the activity it starts or the script it runs. Screens are built either from
 * the intent another screen started or directly through open, and rows are tapped through the base
 * helper. Lesson scripts run when RunActivity is built from the started intent, and their output
 * appears as the latest toast.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest extends AppTest {

	/**
	 * Reads a row's text from the adapter item, not from the row's view.
	 */
	private static String rowText(Activity activity, int listId, int position) {
		return ((ListView) activity.findViewById(listId)).getAdapter().getItem(position).toString();
	}

	private <T extends Activity> T open(Class<T> screen) {
		return follow(screen, new Intent(context, screen));
	}

	@Test
	public void theReferenceShowsTheTopicOfEachRow() {
		SuanActivity editor = editor();
		pick(editor, R.id.toolbar, R.id.jsc);
		JscActivity reference = follow(JscActivity.class, nextStarted(editor));
		// The list has ten rows, and tapping each one shows a dialog titled with that row's text.
		assertEquals(10, ((ListView) reference.findViewById(R.id.jscel)).getCount());
		for (int i = 0; i < 10; i++) {
			row(reference, R.id.jscel, i);
			assertEquals(rowText(reference, R.id.jscel, i), shadowOf(dialog()).getTitle());
		}
	}

	@Test
	public void aboutOpensTheDeveloperList() {
		SuanActivity editor = editor();
		pick(editor, R.id.toolbar, R.id.abo);
		// The about item starts its screen for a result with request code 1365; the test then
		// builds AboActivity directly.
		assertEquals(1365, shadowOf(editor).getNextStartedActivityForResult().requestCode);
		AboActivity about = open(AboActivity.class);
		row(about, R.id.adl, 2);
		assertEquals(MdActivity.class.getName(), nextStarted(about).getComponent().getClassName());
	}

	@Test
	public void eachLessonRowOpensTheScreenOfThatTitle() throws PackageManager.NameNotFoundException {
		// Lesson screens, in the same order as the list's rows.
		Class<?>[] lessons = {QyActivity.class, ToolsActivity.class, JsActivity.class, HelloWorld.class, Data_types.class, CvActivity.class,
				ChanTypeActivity.class, ConstActivity.class, ArrayActivity.class, FqActivity.class, ForActivity.class, FunctionActivity.class, ErrorActivity.class};
		TeachActivity teach = open(TeachActivity.class);
		assertEquals(13, ((ListView) teach.findViewById(R.id.listView5)).getCount());
		for (int i = 0; i < lessons.length; i++) {
			row(teach, R.id.listView5, i);
			Intent started = nextStarted(teach);
			assertEquals(lessons[i].getName(), started.getComponent().getClassName());
			// Each row's text equals the label of the activity it starts, as the package manager
			// loads that label.
			String title = context.getPackageManager().getActivityInfo(started.getComponent(), 0).loadLabel(context.getPackageManager()).toString();
			assertEquals(title, rowText(teach, R.id.listView5, i));
		}
	}

	@Test
	public void theLessonMenuShowsTheFourReferences() {
		TeachActivity teach = open(TeachActivity.class);
		int[] items = {R.id.m_num, R.id.m_rong, R.id.m_effect, R.id.m_quility};
		String[] titles = {"方块模型ID", "颜色ID", "状态效果ID", "粒子效果ID"};
		for (int i = 0; i < items.length; i++) {
			pick(teach, R.id.styled_toolbar, items[i]);
			assertEquals(titles[i], shadowOf(dialog()).getTitle());
		}
		// After the loop the latest dialog is the fourth one, so its message is the full particle
		// list.
		assertEquals(Minecraft.LiZi.getLiZi(), message(dialog()));
	}

	@Test
	public void thePrefaceToastsAndOpensTheAuthorsPage() {
		QyActivity preface = open(QyActivity.class);
		preface.findViewById(R.id.b21).performClick();
		assertEquals("获得成就：打死作者", ShadowToast.getTextOfLatestToast());
		// Tapping the work area starts a VIEW intent for the author's page.
		preface.findViewById(R.id.workedit).performClick();
		Intent page = nextStarted(preface);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://author.example/profile", page.getDataString());
	}

	@Test
	public void theToolsButtonsToastAndOpenUninstallPrompts() {
		ToolsActivity tools = open(ToolsActivity.class);
		tools.findViewById(R.id.btn1).performClick();
		assertEquals("获得成就：手贱达人", ShadowToast.getTextOfLatestToast());
		// The first button only shows a toast and starts nothing.
		assertEquals(null, nextStarted(tools));
		tools.findViewById(R.id.btn2).performClick();
		assertEquals("获得成就：不爱MC", ShadowToast.getTextOfLatestToast());
		assertEquals("package:com.mojang.minecraftpe", nextStarted(tools).getDataString());
		tools.findViewById(R.id.btn3).performClick();
		assertEquals("获得成就：卸载软件", ShadowToast.getTextOfLatestToast());
		Intent uninstall = nextStarted(tools);
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		// The third button asks to uninstall this app itself.
		assertEquals("package:com.RalbeTix.learnjs", uninstall.getDataString());
	}

	/** Taps the view and runs the script that it hands to RunActivity. */
	private String runs(Activity lesson, int viewId) {
		// The tap starts RunActivity. Building that screen runs the script, and its printed result
		// is read back as the latest toast.
		lesson.findViewById(viewId).performClick();
		follow(RunActivity.class, nextStarted(lesson));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void lessonExamplesRunInTheSimulator() {
		HelloWorld hello = open(HelloWorld.class);
		assertEquals("print(\"Hello World!\");", ((TextView) hello.findViewById(R.id.mdTextView11)).getText().toString());
		assertEquals("Hello World!", runs(hello, R.id.mdTextView12));
		// Each lesson button runs its example, and the expected values are what those scripts
		// print.
		assertEquals("5", runs(open(CvActivity.class), R.id.toolbarm));
		ConstActivity constants = open(ConstActivity.class);
		assertEquals("100", runs(constants, R.id.fl));
		assertEquals("15", runs(constants, R.id.sd));
		// The d button shows an achievement toast and finishes the lesson.
		hello.findViewById(R.id.d).performClick();
		assertEquals("获得成就：JS初学者", ShadowToast.getTextOfLatestToast());
		assertTrue(hello.isFinishing());
	}

	/**
	 * Opens a fresh find screen, taps a row and returns the text shown once the list is hidden and
	 * the reading view is visible.
	 */
	private String read(int position) {
		FindActivity find = open(FindActivity.class);
		row(find, R.id.__v__, position);
		assertEquals(View.GONE, find.findViewById(R.id.__v__).getVisibility());
		TextView read = (TextView) find.findViewById(R.id.textRead);
		assertEquals(View.VISIBLE, read.getVisibility());
		return read.getText().toString();
	}

	@Test
	public void findShowsTheAttributesReadFromTheAppsXml() {
		assertEquals("x/东西方向\ny/高度\nz/南北方向\n", read(0));
		assertEquals("1/石头\n2/草方块\n3/泥土\n4/圆石\n", read(1));
		assertEquals("§0/黑\n§4/红\n§e/黄\n", read(2));
	}
}
