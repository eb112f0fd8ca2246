/*
 * Saves bitmaps to external storage and checks paths under it. A path is built by joining
 * externalRoot, a relative directory such as headDirectory or mediaDirectory, and a file name.
 * Both save methods encode into memory, re-encode at falling quality while the data is over the
 * size limit, then write the bytes and return success as a boolean.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageFileUtils
{
	/**
	 * Read once when the class loads, and it ends with a separator, so directory names are
	 * appended without a leading one.
	 */
	public static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	public static final String headDirectory = ".AFLOWER" + File.separator + "head";
	public static final String mediaDirectory = ".AFLOWER" + File.separator + "media";
	
    /**
     * A mkdirs failure, including when the directory already exists, is ignored, and the File is
     * returned either way.
     */
    public static File ensureDirectory(String directoryName)
    {
        File file = new File(externalRoot + directoryName + File.separator);
        file.mkdirs();
        return file;
    }

    public static boolean isSdCardMounted()
    {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, String fullFileName)
    {
        ByteArrayOutputStream bos = null;
        OutputStream os = null;
        try
        {
            bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
            
            // lower the quality step by step while the data is larger than 100 KB
            int quality = 100;
        	// Integer division means the loop runs while the data is at least 101 KB (103424
        	// bytes). Quality falls through 90, 80 and on down to 0, and the loop stops at -10.
        	// After at most ten re-encodes, the last output is written even if it is still large.
        	while(100 < (bos.toByteArray().length / 1024))
        	{
    			quality -= 10;
    			if (quality < 0)
    				break;
        		bos.reset();
        		bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
        	}
        	
            byte[] bitmapByteArray = bos.toByteArray();          
            File fullFile = new File(fullFileName);
            // Missing parent directories are created before the file is opened.
            if (!fullFile.getParentFile().exists())
            {
                fullFile.getParentFile().mkdirs();
            }
            
            os = new FileOutputStream(fullFile);
            os.write(bitmapByteArray);
            os.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure while encoding or writing returns false, and the finally block still
            // closes both streams.
            return false;
        }
        finally
        {
            try
            {
                if (bos != null)
                    bos.close();
                if (os != null)
                    os.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return true;
    }
    
    public static boolean saveBitmapAsJpeg(Bitmap bitmap, String fullFileName, int quality){
        ByteArrayOutputStream bos = null;
        OutputStream os = null;
        try{
            bos = new ByteArrayOutputStream();
            // The caller's quality applies only to this first encoding. If the result is over the
            // limit, the retries start again from 90, as in the PNG method.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            
            // lower the quality step by step while the data is larger than 100 KB
            quality = 100;
        	while(100 < (bos.toByteArray().length / 1024)){
    			quality -= 10;
    			if (quality < 0){
    				break;
    			}
        		bos.reset();
        		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        	}
        	
            byte[] bitmapByteArray = bos.toByteArray();          
            // Unlike the PNG method, this one requires the parent directory to exist already.
            // Otherwise opening the stream throws, and false is returned.
            File fullFile = new File(fullFileName);
            os = new FileOutputStream(fullFile);
            os.write(bitmapByteArray);
            os.flush();
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally{
            try{
                if (bos != null){
                    bos.close();
                }
                if (os != null){
                    os.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        
        return true;
    }

    public static boolean fileExists(String fileName, String dir)
    {
        File file = new File(externalRoot + dir + File.separator + fileName);
        return file.exists();
    }

    public static boolean directoryExists(String dir)
    {
        File file = new File(externalRoot + dir + File.separator);
        return file.exists();
    }
}
