/*
 * Runs the app's update check, feedback screen, shake detection and exception reports against a
 * local HTTP server from PgyerServer. Before each test the server starts on a free port. It
 * answers update checks with the JSON in a temp file and logs each request into received, and the
 * pgyer.server property points the app at it. The app's calls answer on other threads, so tests
 * poll with await, draining the main looper between tries, until the dialog, toast or logged
 * request appears.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.pgyersdk.activity.FeedbackActivity;
import com.pgyersdk.server.PgyerServer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The Pgyer jobs, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PgyerTest extends AppTest {
	/**
	 * The JSON file the server returns for an update check; offer rewrites it between checks.
	 */
	private Path latest;
	/**
	 * Everything the server logs, appended as requests arrive; awaitReceived searches it.
	 */
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private HttpServer server;

	@Before
	public void startServer() throws IOException {
		latest = Files.createTempFile("update", ".json");
		offer(2);
		// Port 0 lets the system pick a free port, which is read back below for the property.
		server = PgyerServer.start(0, latest, new PrintStream(received, true, "UTF-8"));
		System.setProperty("pgyer.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stopServer() throws IOException {
		// Cleared so that tests run later in the same JVM do not contact a stopped server.
		System.clearProperty("pgyer.server");
		server.stop(0);
		Files.delete(latest);
	}

	private void offer(int versionCode) throws IOException {
		// The version name is "1." plus the code, so offer(3) advertises 1.3.
		String json = "{\"versionCode\": " + versionCode + ", \"versionName\": \"1." + versionCode + "\", \"releaseNote\": \"新功能\", \"downloadURL\": \"http://127.0.0.1/learnjs.apk\"}";
		Files.write(latest, json.getBytes(StandardCharsets.UTF_8));
	}

	/** Lets the background work end and the main thread take its answer. */
	private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// Polls up to 50 times, 100 ms apart, for about five seconds in all, then fails if the
		// condition still does not hold.
		for (int i = 0; i < 50 && !done.call(); i++) {
			Thread.sleep(100);
			idle(0);
		}
		assertTrue(done.call());
	}

	private void awaitReceived(final String post) throws Exception {
		await(() -> received.toString("UTF-8").contains(post));
	}

	@Test
	public void theEditorOffersANewerVersionAndHandsOnItsUrl() throws Exception {
		SuanActivity editor = editor();
		// The @Before method offered version code 2, so the editor's check shows a dialog titled
		// with the version name 1.2.
		await(() -> dialog() != null);
		AlertDialog update = dialog();
		assertEquals("新版本：1.2", shadowOf(update).getTitle());
		assertEquals("取消", update.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(update, AlertDialog.BUTTON_POSITIVE);
		Intent download = nextStarted(editor);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1/learnjs.apk", download.getDataString());
	}

	@Test
	public void aboutChecksForUpdates() throws Exception {
		// Code 1 gets the up-to-date toast; the later offer of code 3 gets a dialog titled with
		// the bare version name.
		offer(1);
		AboActivity about = follow(AboActivity.class, new Intent(context, AboActivity.class));
		row(about, R.id.adl, 0);
		await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		offer(3);
		row(about, R.id.adl, 0);
		await(() -> dialog() != null);
		assertEquals("1.3", shadowOf(dialog()).getTitle());
		assertEquals("取消", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://127.0.0.1/learnjs.apk", nextStarted(about).getDataString());
	}

	@Test
	public void aboutFeedbackOpensTheStyledScreenAndSendsItsText() throws Exception {
		AboActivity about = follow(AboActivity.class, new Intent(context, AboActivity.class));
		row(about, R.id.adl, 1);
		FeedbackActivity feedback = follow(FeedbackActivity.class, nextStarted(about));
		EditText text = (EditText) feedback.findViewById(android.R.id.edit);
		View send = feedback.findViewById(android.R.id.button1);
		// The feedback screen is restyled: it has its own field and bar colours, a darker colour
		// while send is pressed, and a translucent status bar.
		assertEquals(0xFF009688, ((ColorDrawable) text.getBackground()).getColor());
		assertEquals(0xFF3F51B5, ((ColorDrawable) ((View) send.getParent()).getBackground()).getColor());
		send.setPressed(true);
		assertEquals(0xFF303F9F, ((ColorDrawable) send.getBackground().getCurrent()).getColor());
		assertTrue((feedback.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
		text.setText("很好用");
		send.performClick();
		assertTrue(feedback.isFinishing());
		// Sending finishes the screen and later posts the text to /feedback.
		awaitReceived("POST /feedback\n很好用");
	}

	@Test
	public void aShakeInTheEditorOpensFeedback() throws IOException {
		// no newer version: the editor's update check, left running, calls back nothing that shows
		offer(1);
		SensorManager sensors = (SensorManager) context.getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<SuanActivity> editor = Robolectric.buildActivity(SuanActivity.class).setup();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.8f}).build());
		// From the first reading to this one, each axis moves by 1, and nothing opens.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 1, 10.8f}).build());
		assertEquals(null, nextStarted(editor.get()));
		// Here the readings move by 7, -5 and -6.8 from the previous ones, which opens the
		// feedback screen.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {8, -4, 4}).build());
		assertEquals(FeedbackActivity.class.getName(), nextStarted(editor.get()).getComponent().getClassName());
		editor.pause();
		// Pausing the editor unregisters its sensor listener.
		assertFalse(shadowOf(sensors).getListeners().iterator().hasNext());
	}

	@Test
	public void caughtAndUncaughtExceptionsReachTheServer() throws Exception {
		// upCatch reports a caught exception to the server with its type and message.
		ToolBox.upCatch(new IllegalStateException("caught one"));
		awaitReceived("java.lang.IllegalStateException: caught one");
		Thread crashing = new Thread(() -> {
			throw new IllegalArgumentException("uncaught one");
		});
		crashing.start();
		crashing.join();
		// An exception escaping another thread is reported as a POST to /crash.
		awaitReceived("POST /crash\njava.lang.IllegalArgumentException: uncaught one");
	}
}
