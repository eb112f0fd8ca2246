/*
 * Installs itself as the process-wide handler for uncaught exceptions. When a thread dies with an
 * exception, it prints the stack trace, waits three seconds and kills the app's process. init must
 * run first; it also keeps the handler that was installed before.
 */
package com.jalnovia.ctc.aid.k12.crash;

import android.content.Context;
import android.util.Log;

/**
 * 用于捕获APP异常.
 *
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one handler.
     */
    private static CrashHandler instance = new CrashHandler();

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    // 获取CrashHandler实例 ,单例模式
    public static CrashHandler getInstance() {
        return instance;
    }

    public final void init(final Context context) {
        this.context = context;

        // 获取默认的异常处理.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // 设置默认异常处理为该类.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable exception) {
        // handled is false only for a null exception. Every real throwable therefore takes the
        // kill path, and the earlier handler is reached only when no exception object arrives.
        boolean handled = true;
        if (exception == null) {
            handled = false;
        } else {
            exception.printStackTrace();
        }

        if (handled || defaultHandler == null) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("AppHandler", "error : ", e);
            }

            // 关闭当前应用
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            // 如果未处理完成，交给系统默认的处理器处理 .
            defaultHandler.uncaughtException(thread, exception);
        }
    }
}
