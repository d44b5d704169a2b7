/*
 * Declares two static methods that take a tag and a message, one also a Throwable; both bodies are
 * empty.
 */
package com.torvavio.as.wisdomnf.util;

public class LogUtil {
	
	public static void e(String tag,String string){
	}
	
	public static void e(String tag,String string, Throwable tr) {
	}
}
