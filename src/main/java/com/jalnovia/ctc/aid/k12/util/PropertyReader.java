/*
 * Loads a whole properties stream, closes it in every case, then looks up one key; each call
 * consumes its stream.
 */
package com.jalnovia.ctc.aid.k12.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 从properties文件流中读取配置项
 */
public final class PropertyReader {

    private PropertyReader() {
    }

    /**
     * Returns null when the stream cannot be read or the key is absent. The stream is closed.
     */
    public static String readProperty(String key, InputStream in) {
        Properties properties = new Properties();
        try {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The caller's stream is closed here, so callers must not close it again or reuse it.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return properties.getProperty(key);
    }
}
