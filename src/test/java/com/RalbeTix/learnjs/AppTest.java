/*
 * Shared base for the app's Robolectric tests: before each test it sets up the emulated device,
 * and subclasses then drive screens through its static helpers. Each helper that acts on the UI
 * drains the main looper afterwards, so the next assertion sees the toasts, dialogs and started
 * intents that the action caused. Started intents are not followed by themselves; tests read them
 * with nextStarted and build the target screen with follow.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's part (the music's media info, an APK signature that is not the app's) and the
 * steps a person takes.
 */
public abstract class AppTest {
	protected Context context;

	@Before
	public void device() {
		context = RuntimeEnvironment.getApplication();
		// Gives the bundled music a 1000 ms duration, so the emulated MediaPlayer can prepare and
		// play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.music), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// This is set on the package manager's own record of the package, so any later lookup of
		// this package's signatures returns the one given here.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] {new Signature("0102")};
	}

	protected static SuanActivity editor() {
		return Robolectric.buildActivity(SuanActivity.class).setup().get();
	}

	protected static EditText work(Activity editor) {
		return (EditText) editor.findViewById(R.id.workedit);
	}

	/** Picks an item of the options menu that the activity's toolbar shows. */
	protected static void pick(Activity activity, int toolbarId, int itemId) {
		idle(0);
		// performIdentifierAction returns false when no item with that id handles the pick, which
		// fails the test.
		assertTrue(((Toolbar) activity.findViewById(toolbarId)).getMenu().performIdentifierAction(itemId, 0));
		idle(0);
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	protected static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle(0);
	}

	/** Taps a row of a list, as a finger does. */
	protected static void row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// The row view is built from the adapter, and the position also serves as the row id; the
		// click returns false when the list has no item listener.
		assertTrue(list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
		idle(0);
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static <T extends Activity> T follow(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
