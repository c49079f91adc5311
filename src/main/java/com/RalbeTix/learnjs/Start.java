/*
 * Creates /sdcard/ModPEIDE if needed and writes a fixed marker text into options.txt, replacing
 * anything already there. It returns true only when the write, flush and close all finish without
 * throwing. Any failure is printed and gives false.
 */
package com.RalbeTix.learnjs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Start {
    
    public static boolean readyfile() {
 BufferedOutputStream output=null;
 try {
    	 File directory = new File("/sdcard/ModPEIDE");
			File file = new File("/sdcard/ModPEIDE/", "options.txt");
			if(!directory.exists()) {
				directory.mkdirs();
			} 
					output=new BufferedOutputStream(new FileOutputStream(file));
					
					byte[] bytes="——auto-create——".getBytes();
					output.write(bytes,0,bytes.length);
					output.flush();
					output.close();
					
					return true;
				}catch(FileNotFoundException fe){
					fe.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}catch(Throwable th){
					th.printStackTrace();
				}finally{
					// This also runs after the explicit close on success; output is still null if
					// opening the stream threw.
					ToolBox.close(output);
				}
				return false;
    }}
