package com.jalnovia.ctc.aid.k12.request;

import android.app.Application;
import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.k12.crash.CrashHandler;
import com.jalnovia.ctc.aid.k12.util.AppLogger;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.b.a.b.DisplayImageOptions;
import com.b.a.b.ImageLoader;
import com.b.a.b.ImageLoaderConfiguration;
import com.b.a.b.e_2;
import com.b.a.b.h;
import com.b.a.b.a.ImageScaleType;
import com.b.a.b.a.QueueProcessingType;
import com.b.a.c.d_2;

public final class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

	public static void initialize(final Application application) {
        // 检测系统文件夹路径是否可用.
        if (!ImageFileUtils.directoryExists(".AFLOWER")
                || !ImageFileUtils.directoryExists(ImageFileUtils.mediaDirectory)
                || !ImageFileUtils.directoryExists(ImageFileUtils.headDirectory)) {
            // 创建多个系统文件夹路径。
            ImageFileUtils.ensureDirectory(ImageFileUtils.mediaDirectory);
            ImageFileUtils.ensureDirectory(ImageFileUtils.headDirectory);
        }

		// 异常捕获
		CrashHandler.getInstance().init(application.getApplicationContext());

		// 初始化debug日志配置
		AppLogger.loadLogLevel(application);

        // 配置Universal-Image-Loader.
        new ImageDisplayer(INSTANCE);

        DisplayImageOptions options = new e_2().a(false)
                .b(true)
                .c()
                .a(ImageScaleType.EXACTLY)
                .a(Bitmap.Config.RGB_565)
                .d();

        ImageLoaderConfiguration configuration = new h(application)
                .b()
                .c()
                .a(new ImageFileNameGenerator(INSTANCE))
                .a(QueueProcessingType.LIFO)
                .d()
                .a()
                .a(options)
                .e();

        d_2.a();
        ImageLoader.a().a(configuration);
	}
}
