/*
 * Decodes only the image bounds first, then doubles the sample size until both sides fit, then
 * decodes the pixels at that sample size.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a local image for upload, scaled down by powers of two so that neither side exceeds
 * MAX_SIDE pixels.
 */
public final class BitmapLoader
{
    private static final int MAX_SIDE = 1280;

    /**
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap loadBitmap(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight; they stay -1 when the file cannot be decoded, so the loop keeps sampleSize 1.
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        // Example: for 4000x3000, 4000/2 = 2000 is still above 1280 but 4000/4 = 1000 fits, so the
        // sample size is 4 and the result is about 1000x750.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE)
        {
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
