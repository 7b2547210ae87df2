/*
 * Static logging helpers that route every call through toLog, which splits a message into numbered
 * chunks and hands each one to logChunk. logChunk writes a chunk to Android's Log under the tag
 * with the chunk index appended. A null or empty tag falls back to Default_Key, so e("x") is
 * written under "HaokanLog_0".
 */
package com.drarinex.core.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static final String Default_Key = "HaokanLog";
    public static final String LOG_E = "e";
    public static final String LOG_D = "d";
    public static final String LOG_I = "i";

    private static void toLog(String type, String TAG, String msg) {

        // Only error-level messages are output, split into chunks of at most 3600 chars
        switch (type) {
            case LOG_E:

                // Worked example: an 8000-character message yields chunks of 3600, 3600 and 800
                // characters, logged under TAG_0, TAG_1 and TAG_2. A null msg makes this
                // StringBuilder constructor throw, outside logChunk's catch.
                StringBuilder sb = new StringBuilder(msg);
                int index = 0;
                int maxLength = 3600;
                String sub;
                while (sb.length() > 0) {
                    if (sb.length() > maxLength) {
                        sub = sb.substring(0, maxLength);
                        sb.delete(0, maxLength);
                    } else {
                        sub = sb.substring(0, sb.length());
                        sb.delete(0, sb.length());
                    }
                    logChunk(LOG_E, TAG, index, sub);
                    index++;
                    // The counter stops the loop after 1001 chunks (indices 0 to 1000), so at most
                    // 3,603,600 characters are written and anything beyond that is dropped.
                    if (index > 1000) {
                        break;
                    }
                }

                break;
        }
    }

    private static void logChunk(String type, String TAG, int i, String msg) {
        // A NullPointerException raised while writing a chunk is printed and swallowed, so the
        // caller carries on.
        try {

            switch (type) {
                case LOG_E:
                    if (TextUtils.isEmpty(TAG)) {
                        Log.e(Default_Key + "_" + i, msg);
                    } else {
                        Log.e(TAG + "_" + i, msg);
                    }
                    break;
                case LOG_D:

                    if (TextUtils.isEmpty(TAG)) {
                        Log.d(Default_Key + "_" + i, msg);
                    } else {
                        Log.d(TAG + "_" + i, msg);
                    }

                    break;
                case LOG_I:

                    if (TextUtils.isEmpty(TAG)) {
                        Log.i(Default_Key + "_" + i, msg);
                    } else {
                        Log.i(TAG + "_" + i, msg);
                    }

                    break;
            }

        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }

    /**
     * 打印ERROR
     */
    public static void e(String msg) {
        toLog(LOG_E, null, msg);
    }

    public static void e(String TAG, String msg) {
        toLog(LOG_E, TAG, msg);
    }

    public static void d(String msg) {
        toLog(LOG_D, null, msg);
    }

    public static void d(String TAG, String msg) {
        toLog(LOG_D, TAG, msg);
    }

    public static void i(String msg) {
        toLog(LOG_I, null, msg);
    }

    public static void i(String TAG, String msg) {
        toLog(LOG_I, TAG, msg);
    }

    public static void i(String TAG, String msg, Object... args) {
        // msg is a String.format pattern, so i("T", "%d items", 3) passes "3 items" on to toLog; a
        // pattern that does not match args throws before anything is logged.
        toLog(LOG_I, TAG, String.format(msg, args));
    }
}
