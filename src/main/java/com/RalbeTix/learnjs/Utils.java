/*
 * Dialog helpers plus a reversible text encoding. The showDialog overloads each build an
 * AlertDialog with the legacy setButton calls. Their own listeners do nothing, so those buttons
 * only close the dialog. enCode turns a string into lowercase hex of its bytes and then swaps each
 * hex digit for the symbol at the same index in ee. deCode swaps the symbols back and parses each
 * pair of hex digits into a byte.
 */
package com.RalbeTix.learnjs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.io.ByteArrayOutputStream;

@SuppressWarnings("unused")
public class Utils
{
	public static void showDialog(Context ctx, String title, String Message, DialogInterface.OnClickListener confirmbt)
	{
	    AlertDialog dialog = new AlertDialog.Builder(ctx).create();
		dialog.setTitle(title);
		dialog.setMessage(Message);
		// confirmbt runs on the positive button; the cancel listener is empty, and AlertDialog
		// dismisses itself after either click.
		dialog.setButton("确定", confirmbt);
		dialog.setButton2("取消", new CancelClickListener());
		dialog.show();
	}

	static class CancelClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface arg0, int arg1)
		{

		}
	}
	static class ConfirmViewClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface arg0, int arg1)
		{

		}
	}
	public static void showDialog(Context ctx, String Message)
	{
		AlertDialog dialog = new AlertDialog.Builder(ctx).create();
		dialog.setMessage(Message);
		dialog.show();
	}
	public static void showDialog(Context ctx, String title, String Message)
	{
		AlertDialog dialog = new AlertDialog.Builder(ctx).create();
		dialog.setTitle(title);
		dialog.setMessage(Message);
		dialog.setButton("关闭", new CloseClickListener());
		dialog.show();
	}
	public static void showDialog(Context ctx, String title, View v)
	{
		AlertDialog dialog = new AlertDialog.Builder(ctx).create();
		dialog.setTitle(title);
		dialog.setView(v);
		dialog.setButton("确定", new ConfirmViewClickListener());
		dialog.show();
	}
	static class CloseClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface arg0, int arg1)
		{

		}
	}
	private static String hexString = "0123456789abcdef";  
	public static String enCode(String data) {  
		byte[] bytes = data.getBytes();  

		// 二进制转十六进制  
		StringBuilder sb = new StringBuilder(bytes.length * 2);  
		for (int i = 0; i < bytes.length; i++) {  
			// High nibble first, then low nibble, so byte 0x4a becomes "4a".
			sb.append(hexString.charAt((bytes[i] & 0xf0) >> 4));  
			sb.append(hexString.charAt((bytes[i] & 0x0f) >> 0));  
		}  
		String re = "";
		String[] oo = {"a", "b", "c", "d", "e", "f", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
		String[] ee = {".", ":", "+", "}", "?", "$", "……", "%", "_", "～", "&", "#", "•", ">", "、", "¥"};
		for (int i = 0; i < 16; i++) {
			// The first pass starts from the hex text and later passes build on re; no symbol in
			// ee contains a hex digit, so each pass changes only original digits. "4a" becomes
			// "&." ('4' is index 10, 'a' is index 0).
			re = (i == 0) ? sb.toString().replace(oo[i], ee[i]): re.replace(oo[i], ee[i]);
		}  
		return re;
	} public static String deCode(String secretCode) throws MyException {
		try {
			String[] ee = {".", ":", "+", "}", "?", "$", "……", "%", "_", "～", "&", "#", "•", ">", "、", "¥"};
			String[] oo = {"a", "b", "c", "d", "e", "f", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
			String data = "";
			for (int i = 0; i < 16; i++) {
				data = (i == 0) ? secretCode.replace(ee[i], oo[i]): data.replace(ee[i], oo[i]);
			}
			// The length is only an initial capacity; the stream grows as needed.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length() / 2);
			// 将每2位16进制整数组装成一个字节  
			for (int i = 0; i < data.length(); i += 2) baos.write((hexString.indexOf(data.charAt(i)) << 4 | hexString.indexOf(data.charAt(i + 1))));
			// Decoded with the default charset, which matches the getBytes call in enCode.
			return new String(baos.toByteArray());
		} catch (StringIndexOutOfBoundsException e) {
			throw new MyException("js解密错误！");
		} 
	}
}
