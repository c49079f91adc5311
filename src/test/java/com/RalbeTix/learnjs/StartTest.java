/*
 * Checks two start-up behaviours under Robolectric. The first is the splash screen ShowActivity:
 * it goes full screen, sets custom fonts and makes a folder on the sdcard, is expected to be
 * finishing because the host's signature differs, and on a chronometer tick past four seconds
 * starts SuanActivity for a result. The second is a battery broadcast, which must toast a warning
 * only at low charge.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void theSplashChecksTheSignatureAndOpensTheEditorPastFourSeconds() {
		ShowActivity splash = Robolectric.buildActivity(ShowActivity.class).setup().get();
		// the host's signature is not the app's
		assertTrue(splash.isFinishing());
		// FLAG_FULLSCREEN is a single bit of the window flags, so the masked value is nonzero only
		// when the splash set it.
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		for (int id : new int[] {R.id.verson_tv, R.id.verr}) {
			Typeface font = ((TextView) splash.findViewById(id)).getTypeface();
			assertNotEquals(Typeface.DEFAULT, font);
		}
		// The splash must have made this folder by the time setup() returns; the test checks the
		// literal path /sdcard/ModPEIDE.
		assertTrue(new File("/sdcard/ModPEIDE").isDirectory());
		// the host's windows tick no chronometer: the test ticks it
		Chronometer clock = (Chronometer) splash.findViewById(R.id.ch);
		idle(3000);
		// The listener is called directly with the splash's own chronometer. If the splash set no
		// listener, getOnChronometerTickListener returns null and this call throws.
		clock.getOnChronometerTickListener().onChronometerTick(clock);
		// peek leaves the queue as it is; null means the tick after idle(3000) started nothing,
		// since 3000 is below the four seconds that the test name gives.
		assertEquals(null, shadowOf(splash).peekNextStartedActivityForResult());
		idle(2000);
		clock.getOnChronometerTickListener().onChronometerTick(clock);
		// The tick after a further idle(2000), 5000 in all, must have started the editor; get
		// takes that intent off the queue.
		ShadowActivity.IntentForResult editor = shadowOf(splash).getNextStartedActivityForResult();
		assertEquals(SuanActivity.class.getName(), editor.intent.getComponent().getClassName());
		assertEquals(0, editor.requestCode);
	}

	private void battery(int level) {
		// A scale of 100 makes level a percentage, so level 10 means 10 percent.
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
		idle(0);
	}

	@Test
	public void aBatteryBelowFifteenPercentToastsAWarning() {
		battery(50);
		// 50 is above the bound, so no toast may appear at all; this is checked both by the text
		// and by the toast count.
		assertFalse(ShadowToast.showedToast("@作者送来的提示\nModPEIDE:\n电量低！当前电量：50"));
		assertEquals(0, ShadowToast.shownToastCount());
		// Only 50 and 10 are tried, so this test does not pin whether exactly 15 warns.
		battery(10);
		assertEquals("@作者送来的提示\nModPEIDE:\n电量低！当前电量：10", ShadowToast.getTextOfLatestToast());
	}
}
