package com.jalnovia.ctc.aid.k12.request;

import com.b.a.a.a.b.FileNameGenerator;

final class ImageFileNameGenerator implements FileNameGenerator {
    ImageFileNameGenerator(AppInitializer appInitializer) {
    }

    @Override
    public String a(String imageUri) {
        int start = imageUri.lastIndexOf((int) ('=')) + 1;
        int end = imageUri.length();
        return imageUri.substring(start, end);
    }
}
