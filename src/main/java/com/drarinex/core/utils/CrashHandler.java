/*
 * Installs itself as the process-wide default handler for uncaught exceptions, writes each stack
 * trace to the log, and then passes the exception on to the default handler it replaced.
 */
package com.drarinex.core.utils;

import android.app.Application;
import android.util.Log;

/** Logs every uncaught exception, then hands it to the handler that was in place before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init finds itself already installed and keeps previous as it was; otherwise
        // previous would be set to this, and every crash would recurse.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.e("CrashHandler", Log.getStackTraceString(throwable));
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
