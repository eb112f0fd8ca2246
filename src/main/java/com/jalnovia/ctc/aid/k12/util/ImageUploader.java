/*
 * Uploads files to the server with one multipart POST per file and reports progress to an optional
 * Handler. Each file goes out as a "filename" text part plus a "file" part, and each 200 response
 * is followed by a progress Message. The first other status or any IOException ends the loop and
 * returns false, and files already sent stay sent.
 */
package com.jalnovia.ctc.aid.k12.util;

import com.jalnovia.ctc.aid.http.HttpRequestTask;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public final class ImageUploader {
    
    /**
     * Built once when the class loads, from SERVER_HOST's value at that moment.
     */
    public static String uploadUrl = "http://" + HttpRequestTask.SERVER_HOST + ":9380/Kindergarten/app/imageUpload";
    
    public static String headUploadUrl = "http://" + HttpRequestTask.SERVER_HOST + ":9480/Kindergarten/app/headImageUpload";
    
    /**
	 * 上传图片
	 * 
	 * @param uploadUrl
	 * @param files
	 * @param handler
	 * @return 成功返回true，否则返回false
	 */
	public static boolean uploadFiles(String uploadUrl, File[] files, Handler handler) {
        HttpClient httpclient = new DefaultHttpClient();
        
        HttpContext localContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(uploadUrl);
        try {
            int id = 0;
            // An empty array sends nothing and returns true.
            for (File file : files) {
                ++id;
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                entity.addPart("filename", new StringBody(file.getName()));
                entity.addPart("file", new FileBody(file));
                // The same HttpPost and context are reused for every file; only the entity
                // changes.
                httpPost.setEntity(entity);
                HttpResponse response = httpclient.execute(httpPost, localContext);
                if (response.getStatusLine().getStatusCode() == 200) {
                    // Consuming the body releases the connection, so the next execute on this
                    // client can use it.
                    EntityUtils.consume(response.getEntity());
                    Log.d("", " -- upload -- " + file.getName());
                    if (handler != null) {
                        Message msg = Message.obtain();
                        // arg1 is the 1-based count sent so far and arg2 the total; for example, 3
                        // files give (1,3), (2,3), (3,3).
                        msg.arg1 = id;
                        msg.arg2 = files.length;
                        handler.sendMessage(msg);
                    }
                } else {
                    httpPost.abort();
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            httpPost.abort();
            e.printStackTrace();
        } finally {
            // Runs on every exit path, so each call builds and shuts down its own client.
            httpclient.getConnectionManager().shutdown();
        }
        return false;
	}
    
}
