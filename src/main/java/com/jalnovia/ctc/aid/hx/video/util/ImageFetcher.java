/*
 * Loads video thumbnails for grid cells off the main thread. loadImage tags the view with the path
 * and serves a memory-cache hit at once. Otherwise it queues a task on AsyncTask's shared pool
 * that waits while work is paused, then builds, crops and caches the thumbnail and posts it to the
 * main thread. setPauseWork and the queued tasks share pauseWork under pauseLock.
 */
package com.jalnovia.ctc.aid.hx.video.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 视频缩略图加载器：在后台线程取出视频的缩略图，按格子大小裁剪后放进内存缓存，再回到主线程显示。
 * A view shows only the thumbnail of the last path asked for it, so a recycled cell never gets an
 * older video's picture.
 */
public class ImageFetcher {

	private final LruCache<String, Bitmap> memoryCache;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Object pauseLock = new Object();
	private boolean pauseWork = false;
	private int imageSize;

	public ImageFetcher(int imageSize) {
		this.imageSize = imageSize;
		// An eighth of the heap, counted in KB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		// With a 256 MB heap the budget is 268435456 / 1024 / 8 = 32768 KB.
		memoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Sizes round down to whole KB, e.g. a 200×200 ARGB_8888 thumbnail counts 800 ×
				// 200 / 1024 = 156.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	/**
	 * Only loads queued after this call use the new size, since each task copies imageSize when it
	 * is queued.
	 */
	public void setImageSize(int size) {
		this.imageSize = size;
	}

	/**
	 * While paused, thumbnails waiting to load stay queued until work is resumed.
	 */
	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			if (!pause) {
				// Wakes every task blocked in loadImage's wait loop; each one then checks the flag
				// again.
				pauseLock.notifyAll();
			}
		}
	}

	public void loadImage(final String path, final ImageView imageView) {
		if (path == null) {
			return;
		}
		// The tag records the latest path asked of this view, and the posted result is compared
		// with it before display.
		imageView.setTag(path);
		Bitmap cached = memoryCache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Copied now, so a later setImageSize cannot change a task that is already queued.
		final int size = imageSize;
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (pauseLock) {
					// A loop rather than a single wait, because a woken task may find that the
					// flag has been set again.
					while (pauseWork) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							// An interrupted task gives up without loading, and the view keeps
							// whatever it shows.
							return;
						}
					}
				}
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
				// When no thumbnail can be made, nothing is cached and the view is left unchanged.
				if (bitmap == null) {
					return;
				}
				if (size > 0) {
					// Centre-crops the frame to a size×size square, and OPTIONS_RECYCLE_INPUT
					// frees the larger frame. A size of 0 or less keeps the frame as taken.
					bitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
				}
				memoryCache.put(path, bitmap);
				final Bitmap thumbnail = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Skipped when the view was reused for another path in the meantime; the
						// bitmap stays cached for the next request.
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(thumbnail);
						}
					}
				});
			}
		});
	}
}
