/*
 * Holds decoded chat images in one process-wide LRU cache keyed by file path. getInstance builds
 * the cache lazily on first use, and put and get pass straight through to the underlying LruCache.
 * That cache counts each bitmap's bytes, through sizeOf, against a budget fixed when it is
 * constructed.
 */
package com.jalnovia.ctc.aid.hx.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天图片的内存缓存，以图片文件路径为键。大小按字节计，占用进程最大内存的八分之一，最久未用的先被移除。
 */
public class ImageCache {
    private static ImageCache instance = null;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // The budget is in bytes, e.g. a 256 MB heap limit gives 268435456 / 8 = 33554432.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Row bytes times height is the bitmap's pixel storage, e.g. a 100×100 ARGB_8888
                // image counts 400 × 100 = 40000, in the same unit as maxSize.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * Synchronized so two threads arriving first cannot each build their own cache.
     */
    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Replaces any bitmap kept under the same path.
     */
    public Bitmap put(String key, Bitmap value) {
        // Returns the bitmap that was replaced, or null if the path had none.
        return cache.put(key, value);
    }

    /**
     * Null when the path was never cached or has been evicted.
     */
    public Bitmap get(String key) {
        return cache.get(key);
    }
}
