/*
 * Names disk-cache files by the URI text after its last '='. For example, x?f=a.jpg gives a.jpg;
 * with no '=', lastIndexOf's -1 + 1 = 0 keeps the whole URI.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

final class ImageFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String imageUri) {
        int start = imageUri.lastIndexOf('=') + 1;
        int end = imageUri.length();
        return imageUri.substring(start, end);
    }
}
