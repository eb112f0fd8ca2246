/*
 * Helpers shared by the shares tests. They find visible text and list rows, write small PNG
 * pictures to external storage, and publish them through a fake media store that the photo picker
 * queries. They also build Gson objects from key-value pairs and send a scripted finger drag. The
 * picture list of the fake store is static: gallery must be called after picture and before the
 * picker opens, and each call replaces the previous list.
 */
package com.jalnovia.ctc.aid.k12.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnovia.ctc.aid.k12.Screens;

/** Steps the shares tests share: finding a row by its text, the device's gallery and camera pictures, posts' bodies and drags. */
final class ShareSteps {

	private ShareSteps() {
	}

	/** The first view under root that shows the text, or null. */
	static View withText(View root, String text) {
		// Hidden views are skipped, and the whole text must match exactly, so a partial match
		// returns nothing.
		for (TextView view : Screens.views(root, TextView.class, false)) {
			if (view.getVisibility() == View.VISIBLE && text.equals(view.getText().toString())) {
				return view;
			}
		}
		return null;
	}

	/** The list row (direct child of the list) that shows the text, or null. */
	static View row(ViewGroup list, String text) {
		// Only the list's current child views are searched; rows that are not laid out as children
		// are not found, which is why callers wait with Screens.await.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (withText(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** A picture saved as a PNG file on the device. */
	static File picture(String name, int color) throws IOException {
		// Files go into DCIM on external storage; mkdirs' result is ignored, so a directory that
		// already exists is fine.
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		File file = new File(dir, name);
		// Each picture is 40x30 and filled with one colour, so different colours give different
		// files.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Puts pictures in the device's gallery (the media store), which the photo picker lists. */
	static void gallery(File... pictures) {
		// Clearing first makes each call replace the gallery's contents. Registering the provider
		// under MediaStore.AUTHORITY makes media store queries reach Gallery.
		Gallery.pictures.clear();
		for (File f : pictures) {
			Gallery.pictures.add(f.getAbsolutePath());
		}
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
	}

	static JsonObject json(String... keysAndValues) {
		JsonObject o = new JsonObject();
		// The arguments are read as key, value pairs. An odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	/** Drags a finger up (dy < 0) or down (dy > 0) over the view, in small steps. */
	static void drag(View view, int dy) {
		// Starts from the view's centre. Ten moves follow 10 ms apart, each a tenth of dy further;
		// for example dy = -200 moves up 20 px per step, and the finger lifts at 120 ms, 200 px
		// above the start.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** The device's media store, as far as the picker reads it: image ids and paths. */
	public static final class Gallery extends ContentProvider {
		/**
		 * Holds the absolute paths in gallery order; a picture's id is its index plus one.
		 */
		static final List<String> pictures = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The selection text is ignored: with no args every picture is returned, otherwise
			// only the one whose id equals args[0]. For example, args {"2"} returns the second
			// path with id 2.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA});
			for (int i = 0; i < pictures.size(); i++) {
				if (args == null || args[0].equals(String.valueOf(i + 1))) {
					cursor.addRow(new Object[] {i + 1, pictures.get(i)});
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
