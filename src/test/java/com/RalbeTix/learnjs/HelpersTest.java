/*
 * Checks the app's static helpers without driving any screen: the script cipher in Utils, the
 * text, intent, date and file helpers in ToolBox, and the fixed reference lists in Minecraft.
 */
package com.RalbeTix.learnjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTest {

	@Test
	public void encodeAndDecodeRoundTripAndRejectOddText() throws MyException {
		String script = "print(\"你好，ModPE\");";
		String secret = Utils.enCode(script);
		// Encoded text uses only this set of symbols, whatever characters the script contains.
		assertTrue(secret.matches("[.:+}?$…%_～&#•>、¥]+"));
		assertEquals(script, Utils.deCode(secret));
		try {
			// Dropping the first symbol makes the text undecodable, and deCode throws MyException
			// instead of returning.
			Utils.deCode(secret.substring(1));
			fail();
		} catch (MyException e) {
			assertEquals("js解密错误！", e.getMessage());
		}
	}

	@Test
	public void toolBoxInsertsConvertsAndMakesIntents() {
		assertEquals("aXbc", ToolBox.intoValue("abc", "X", 1));
		// An index equal to the length appends the value.
		assertEquals("abcX", ToolBox.intoValue("abc", "X", 3));
		assertEquals("\\u0041\\u4f60", ToolBox.StringtoUnicode("A你"));
		// Complete four-hex-digit escapes are converted back; a short escape or one with non-hex
		// letters stays as written.
		assertEquals("A你 \\u12 \\uzzzz", ToolBox.UnicodetoString("\\u0041\\u4f60 \\u12 \\uzzzz"));
		Intent delete = ToolBox.delete("com.example");
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.example", delete.getDataString());
		// The first 11 characters of today are the date in the yyyy年MM月dd日 pattern.
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), ToolBox.today().substring(0, 11));
		assertTrue(ToolBox.getCurrentTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d"));
	}

	@Test
	public void savejsWritesWholeTextThatInputReadsBack() throws IOException {
		// External storage is set to mounted before saving.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File("/sdcard/ModPEIDE/learnjs-helper.js");
		assertTrue(ToolBox.savejs("var a = \"你好\"; // a\nprint(a);", "learnjs-helper"));
		assertEquals("var a = \"你好\"; // a\nprint(a);", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		// Input appends a newline after each line it reads, so the read-back text has one more
		// newline at its end than the file.
		assertEquals("var a = \"你好\"; // a\nprint(a);\n", ToolBox.Input("/sdcard/ModPEIDE", "learnjs-helper"));
		file.delete();
	}

	@Test
	public void minecraftListsAreNumberedInOrder() {
		String[] effects = Minecraft.Well.getWell().split("\n");
		assertEquals(23, effects.length);
		String[] particles = Minecraft.LiZi.getLiZi().split("\n");
		assertEquals(32, particles.length);
		// The loop runs over all 32 particles and checks the effect list only for its first 23
		// entries.
		for (int i = 0; i < particles.length; i++) {
			assertTrue(particles[i].startsWith((i + 1) + "."));
			if (i < effects.length) {
				assertTrue(effects[i].endsWith("/" + (i + 1)));
			}
		}
		for (String colour : Minecraft.Colors.getColors().split("\n")) {
			assertEquals(3, colour.split("/").length);
		}
	}
}
