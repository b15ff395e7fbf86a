/*
 * Thin wrappers over android.util.Log, logging at debug level or at error level with the
 * exception's stack trace.
 */
package com.pritavik.utill;

import android.util.Log;

/**
 * Debug logging used across the app.
 */
public class LogUtil {

    public static void printLog(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void printLog(String tag, String message, Exception e) {
        Log.e(tag, String.valueOf(message), e);
    }
}
