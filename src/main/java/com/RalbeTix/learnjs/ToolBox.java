package com.RalbeTix.learnjs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Time;
import android.widget.Toast;

import com.pgyersdk.crash.PgyCrashManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unused")
public class ToolBox {
	/**
	 * Shared by toast, the error path of fwt and upCatch; it stays null until an Activity assigns
	 * it.
	 */
	public static Activity ctx;
	public static String nn;
	public static String ss;
	public static String FILE_NAME = "isdone.txt";
	public static boolean done() throws IOException {
		File isdone = new File("/sdcard/", "isDone.txt");
		if(!isdone.exists()) {
			isdone.getParentFile().mkdirs();
			isdone.createNewFile();
		} 
		// FileOutputStream without append truncates, so the file always ends up holding just
		// "done".
		BufferedOutputStream write = new BufferedOutputStream(new FileOutputStream(isdone));
		String d = "done";
		byte[] b = d.getBytes();
		// d.length() equals the byte count here only because "done" is plain ASCII.
		write.write(b, 0, d.length());
        write.flush();//写入文件存储
        write.close();//关闭文件流
		
		return true;
	}
	
	public static void toast(String s){
		// ctx must be assigned first, as ToolsActivity.onCreate does.
		Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
	}
	public static void ready(){
		// readyfile runs for every state except null or removed, so states such as unmounted also
		// reach it.
		if (Environment.getExternalStorageState() == null || Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
		} else {
			System.out.println("已插入SD卡");
			Start.readyfile();
		}
	}
	public static final void toast2(Context context, String text, boolean longE) {
		Toast.makeText(context, text, longE ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static String today(){
		// In SimpleDateFormat, dd is day of month and HH is the 0–23 hour.
		SimpleDateFormat d=new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
		return d.format(new Date());
	}
	//检查文件内容是否为自动创建的标记
	public static boolean fwt() {
		BufferedInputStream bin = null;
		try {
			File file = new File("/sdcard/ModPEIDE"); 

			bin = new BufferedInputStream(new FileInputStream(file));
			int ch = 0;
			byte[] buffer = new byte[1024]; 

			StringBuilder builder = new StringBuilder(""); 
			// read returns -1 at end of file, which ends the loop; the buffer is decoded 1024
			// bytes at a time.
			while ((ch = bin.read(buffer)) > 0) { 
				builder.append(new String(buffer, 0, ch));  
			} 
			bin.close(); 
			// The whole file must match the marker exactly, so a trailing newline or space gives
			// false.
			return "——自动创建文件——".equals(builder.toString());
		} catch (Throwable e) {
			toast("发送错误！" + e.toString());
		} finally {
			close(bin);
		}
		return false;
	}

	// Closes a stream that a failed read or write left open; closing it twice does nothing.
	static void close(Closeable stream) {
		try {
			if (stream != null) stream.close();
		} catch (IOException e) {
		}
	}

	/**
	 * The intent is only built here; a caller such as ToolsActivity must start it to show the
	 * system uninstall prompt.
	 */
	public static Intent delete(String packageName) {
		Intent deleteIntent = new Intent();
		deleteIntent.setAction(Intent.ACTION_DELETE);
		deleteIntent.setData(Uri.parse("package:" + packageName));
		return deleteIntent;
	}
	public static void upCatch(Exception ex) {
		PgyCrashManager.reportCaughtException(ctx, ex);
	}
	//生成随机小写字母串
	public static String sj(int letterLength) {
		String s = "";
		for (int i = 0; i < letterLength; i++) {
			// 打印97到122的ASCII码，也就是小写字母a到z
			int j = (int)(Math.random() * 26 + 97);
			s += (char)j; // 将ASCII码转成字符
		}
		return s;
	}
	//字符串插入指定值
	public static String intoValue(String fString, String insertS, int chap) {
		StringBuilder builder = new StringBuilder(fString);
		// insert throws StringIndexOutOfBoundsException when chap is negative or past the end;
		// ("abc","X",1) gives "aXbc".
		builder.insert(chap, insertS);
		return builder.toString();
	}
	public static boolean savejs(String js, String name) {
		boolean re = false;
		BufferedOutputStream write = null;
		try {
			File floder = new File("/sdcard/ModPEIDE");
			// name is used as given, so an existing script of that name is overwritten.
			File file = new File("/sdcard/ModPEIDE/" + name + ".js");
			if(!floder.exists()) {
				floder.mkdirs();
			} 
			write = new BufferedOutputStream(new FileOutputStream(file));
			// getBytes uses the platform default charset, the same charset that Input's
			// InputStreamReader decodes with.
			byte[] b = js.getBytes();
			write.write(b, 0, b.length);
            write.flush();//写入文件存储
            write.close();//关闭文件流
            re = true;
		} catch (IOException e) {
			e.printStackTrace();
			// upCatch needs ctx to be set; the method then returns false.
			upCatch(e);
		} finally {
			close(write);
		}
		return re;
	}
	/**
	 * Every line gets "\n" appended, so "a\nb" reads back as "a\nb\n"; returns null if storage
	 * is not mounted or anything throws.
	 */
	public static String Input(String filePath, String inputName) {
		BufferedReader bufferedReader = null;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File sdCardDir = new File("/sdcard/ModPEIDE/", inputName + ".js");
				FileInputStream fInputStream = new FileInputStream(sdCardDir);
				bufferedReader = new BufferedReader(new InputStreamReader(fInputStream));
				String lineTxt = "";
				StringBuilder string = new StringBuilder("");
				while ((lineTxt = bufferedReader.readLine()) != null) {
					string.append(lineTxt).append("\n");
				}  
				bufferedReader.close();
				return string.toString();
			}
		} catch (FileNotFoundException e) {
			upCatch(e);
		} catch (IOException e) {
			upCatch(e);
		} catch (Exception e) {
			upCatch(e);
		} finally {
			close(bufferedReader);
		}
		return null;
	}
	@Deprecated
	public static final Intent StartActivity(Context context, Activity ac, Class<?> cl) {
		if (ac instanceof Activity) {
			// Only builds the intent; it is null just when ac is null, since instanceof fails only
			// for null here.
			Intent intent = new Intent(context, cl);
			return intent;
		}

		return null;
	}
	//字符串转为Unicode
	public static String StringtoUnicode(String str) {
		StringBuilder builder = new StringBuilder();
		char[] chars = new char[str.length()];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = str.charAt(i);
			builder.append(String.format("\\u%04x", (int) chars[i]));
		} 
		return builder.toString();
	}
	//unicode转为字符串
	public static String UnicodetoString(String str) {
		List<String> list = new ArrayList<String>();
		// Only four hex digits match, so any other "\\u" text is left as it is.
		Pattern pattern = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
		Matcher matcher = pattern.matcher(str);
		while(matcher.find()) { 
			list.add(matcher.group());
		}  
		for (int i = 0; i < list.size(); i++) {
			// substring(2, 6) drops the backslash and the u and keeps the four hex digits; replace
			// swaps every occurrence, so a repeated escape in list finds nothing more to replace.
			int j = Integer.parseInt(list.get(i).substring(2, 6), 16);
			char ch = (char)j;
			str = str.replace(list.get(i), String.valueOf(ch));
		}
		return str;
	}

	@Deprecated
	public static final String getDate() {
		// Only the two-digit day of the month, such as "05".
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd");  
		return dateFormat.format(new Date()); 

	}
	public static final String getCurrentTime() {
		Time time = new Time();
		time.setToNow();
		// Local time, with dashes instead of colons between hours, minutes and seconds.
		return time.format("%Y-%m-%d %H-%M-%S"); 
	}
}
