package com.RalbeTix.learnjs;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric and prints what it shows (README: mvn test -Dtest=AppLauncher).
 * It does only the host's part; it asserts nothing and is left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTest {

	@Test
	public void start() throws InterruptedException {
		ActivityController<ShowActivity> splash = Robolectric.buildActivity(ShowActivity.class).setup();
		System.out.println("ShowActivity: " + (splash.get().isFinishing() ? "finished at its signature check" : "shown"));
		splash.destroy();

		SuanActivity editor = Robolectric.buildActivity(SuanActivity.class).setup().get();
		// the update check answers from another thread when pgyer.server is set
		for (int i = 0; i < 30 && System.getProperty("pgyer.server") != null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("SuanActivity: " + ((Toolbar) editor.findViewById(R.id.toolbar)).getTitle());
		System.out.println(((TextView) editor.findViewById(R.id.workedit)).getText());
		for (Toast toast : shadowOf(editor.getApplication()).getShownToasts()) {
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			ShadowAlertDialog shown = shadowOf(dialog);
			System.out.println("dialog: " + shown.getTitle() + " / " + shown.getMessage());
		}
	}
}
