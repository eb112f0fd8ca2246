/*
 * Runs one-time app start-up. It makes sure the media and head image folders exist, installs
 * CrashHandler with the application context and loads the debug log level. It then configures the
 * shared Universal-Image-Loader singleton, whose images by default are cached on disk but not in
 * memory, honour EXIF orientation, scale exactly and decode as RGB_565.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.app.Application;
import android.graphics.Bitmap;

import com.jalnovia.ctc.aid.k12.crash.CrashHandler;
import com.jalnovia.ctc.aid.k12.util.AppLogger;
import com.jalnovia.ctc.aid.k12.util.ImageFileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

public final class AppInitializer {

    private AppInitializer() {
    }

	public static void initialize(final Application application) {
        // 检测系统文件夹路径是否可用.
        if (!ImageFileUtils.directoryExists(".AFLOWER")
                || !ImageFileUtils.directoryExists(ImageFileUtils.mediaDirectory)
                || !ImageFileUtils.directoryExists(ImageFileUtils.headDirectory)) {
            // 创建多个系统文件夹路径。
            ImageFileUtils.ensureDirectory(ImageFileUtils.mediaDirectory);
            // Both folders are ensured whenever any one of the three checks fails; .AFLOWER is
            // checked but not created here.
            ImageFileUtils.ensureDirectory(ImageFileUtils.headDirectory);
        }

		// 异常捕获
		CrashHandler.getInstance().init(application.getApplicationContext());

		// 初始化debug日志配置
		AppLogger.loadLogLevel(application);

        // 配置Universal-Image-Loader.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The memory cache is capped at 2 * 1024 * 1024 = 2,097,152 bytes and keeps one size per
        // image. ImageFileNameGenerator names the cached files, the most recently queued tasks run
        // first (LIFO), and threads run at NORM_PRIORITY - 2 = 3.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(application)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheFileNameGenerator(new ImageFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .defaultDisplayImageOptions(options)
                .build();

        L.disableLogging();
        // ImageLoader is a singleton, so this configuration applies to every later getInstance()
        // caller.
        ImageLoader.getInstance().init(configuration);
	}
}
