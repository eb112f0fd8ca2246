// Stand-in for the chat SDK (not served by any registry): opens a received file with a viewer app.
package com.easemob.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

public class FileUtils {
	public static void openFile(File file, Activity activity) {
		String name = file.getName();
		String extension = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有可以打开 " + name + " 的应用", Toast.LENGTH_SHORT).show();
		}
	}
}
