package com.jalnovia.ctc.aid.k12.entity;

/**
 * Plain holder with public fields and no parcel support. Callers fill and read it directly.
 */
public class VideoEntity {
    // ID
    public int ID;
    // 视频标题
    public String title;
    // 视频路径
    public String filePath;
    // 视频时长
    public int duration;
    // 视频大小
    public int size;
}
