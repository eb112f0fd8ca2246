/*
 * Static helpers shared by the chat screens. They cover dp conversion, one-line message summaries
 * by message type, pinyin conversion for Chinese text, avatar loading through Universal Image
 * Loader, removal of list overscroll drawables, and storage and network checks. The display
 * options built at class load give each avatar load the same caching, placeholders and circular
 * drawing.
 */
package com.jalnovia.ctc.aid.k12.util;

import com.jalnovia.ctc.aid.http.HttpRequestTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.InputFilter;
import android.text.method.BaseKeyListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalnovia.ctc.aid.k12.R;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class ChatUtils {
	public static BaseKeyListener textKeyListener = new TextInputKeyListener();
	public static BaseKeyListener digitKeyListener = new DigitInputKeyListener();
	/**
	 * A single shared NewlineFilter instance, which rejects an input that is exactly a newline.
	 */
	public static InputFilter newlineFilter = new NewlineFilter();
	private static com.nostra13.universalimageloader.core.display.BitmapDisplayer imageDisplayer = new CircleBitmapDisplayer();
	/**
	 * These options cache in memory and on disk, honour EXIF orientation, scale exactly and decode
	 * as RGB_565. They show the head drawable while loading, for an empty URI and on failure, and
	 * draw through the circular displayer.
	 */
	private static com.nostra13.universalimageloader.core.DisplayImageOptions headImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
			.showImageOnLoading(R.drawable.head)
			.showImageForEmptyUri(R.drawable.head).showImageOnFail(R.drawable.head).bitmapConfig(Bitmap.Config.RGB_565).displayer(imageDisplayer).build();

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
		// gives 4.5 + 0.5 = 5.0, which is 5 px.
		return (int) (dp * scale + 0.5f);
	}

	private static String getStringRes(Context context, int resource) {
		return context.getResources().getString(resource);
	}

	public static String getMessageDigest(EMMessage emMessage, Context context) {
		String digest = "";
		switch (emMessage.getType()) {
		case LOCATION:
			// A received location formats the sender's id into the string resource. A sent
			// location uses the prefix resource as it is.
			if (emMessage.direct == EMMessage.Direct.RECEIVE) {
				digest = getStringRes(context, R.string.location_recv);
				digest = String.format(digest, emMessage.getFrom());
			} else {
				digest = getStringRes(context, R.string.location_prefix);
			}
			break;
		case IMAGE:
			digest = getStringRes(context, R.string.picture);
			break;
		case VIDEO:
			digest = getStringRes(context, R.string.video);
			break;
		case TXT:
			// Text flagged with the is_voice_call attribute gets the voice call label in front of
			// its text.
			if (!emMessage.getBooleanAttribute(
					"is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) emMessage.getBody();
				digest = txtBody.getMessage();
			} else {
				digest = getStringRes(context, R.string.voice_call)
						+ ((TextMessageBody) emMessage.getBody()).getMessage();
			}
			break;
		case VOICE:
			digest = getStringRes(context, R.string.voice);
			break;
		case FILE:
			digest = getStringRes(context, R.string.file);
			break;
		// Any unlisted type is logged to standard error, and the empty digest is returned.
		default:
			System.err.println("error, unknow type");
			break;
		}

		return digest;
	}

	public static String toPinyin(String inputString) {
		// Null, empty or blank input is returned unchanged and is not trimmed.
		if ((inputString == null) || inputString.trim().equals("")) {
			return inputString;
		}
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		char[] input = inputString.toCharArray();
		String output = "";
		try {
			for (int i = 0; i < input.length; i++) {
				// Only characters in the CJK range U+4E00 to U+9FA5 are converted. Letters, digits
				// and punctuation are copied as they are.
				if (Character.toString(input[i]).matches(
						"[\\u4E00-\\u9FA5]+")) {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(
							input[i], format);
					// A character with several readings takes the first one. With lowercase,
					// toneless, v-for-ü output, 女 becomes nv.
					output += readings[0];
				} else {
					output += Character.toString(input[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// On a format error the loop stops, and the trimmed output built so far is returned.
			e.printStackTrace();
		}

		return output.trim();
	}

	public static void loadImage(ImageView imageView, String path) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path, imageView, headImageOptions);
	}

	/**
	 * Sets the overscroll header and footer drawables to null through reflection, and only on
	 * Gingerbread or later. Any failure to look up or call the methods is printed and ignored.
	 */
	public static void disableOverscroll(ListView list) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			Method footerMethod;
			Method headerMethod;
			try {
				footerMethod = list.getClass().getMethod("setOverscrollFooter",
						Drawable.class);
				headerMethod = list.getClass().getMethod("setOverscrollHeader",
						Drawable.class);
				try {
					footerMethod.invoke(list, (Drawable) null);
					headerMethod.invoke(list, (Drawable) null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo activeNetworkInfo = null;
		// A null context, or no active network, gives false.
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		}
		if (activeNetworkInfo != null) {
			return activeNetworkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * Builds a download address from HttpRequestTask.SERVER_HOST, with the filename as the query
	 * value, and loads it with the shared avatar options. The filename is appended as given,
	 * without encoding.
	 */
	public static void loadHeadImage(ImageView headImageView, String filename) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.displayImage(
						"http://" + HttpRequestTask.SERVER_HOST + ":9480/Kindergarten/app/headImageDownload?filename="
								+ filename, headImageView,
								headImageOptions);
	}
}
