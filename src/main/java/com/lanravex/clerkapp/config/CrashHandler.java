/*
 * Singleton crash handler that writes the stack trace to a timestamped file under the app's files
 * directory. It then passes the crash to the handler that was the default before init. init must
 * run once before crashes are caught; it keeps the application context and the previous handler.
 */
package com.lanravex.clerkapp.config;

import android.content.Context;

import com.lanravex.clerkapp.util.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常处理，崩溃信息写入本地日志后交给系统处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        // With no earlier handler, the crash is only written; nothing here ends the process.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        File dir = new File(mContext.getFilesDir(), Constants.LOG_DIR_NAME);
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        // The file name has one-second resolution and FileWriter truncates, so two crashes in the
        // same second leave one file; write failures are only logged.
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            ex.printStackTrace(pw);
        } catch (Exception e) {
            LogUtil.e("saveCrashInfo: " + e);
        }
    }
}
