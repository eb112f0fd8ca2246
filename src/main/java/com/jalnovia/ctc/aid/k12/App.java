/*
 * Holds process-wide state for the app: the static singleton set in onCreate, an IM helper built
 * when the class loads, and in-memory caches of contacts, user, banners and friends. Per-account
 * values such as ids and login details go through PrefsManager, so they outlive the process, while
 * the caches are lost with it. onCreate must run first: it sets the instance and context,
 * initializes PrefsManager, which every static getter and setter here uses, and fetches the
 * notification service that showUpdateNotification needs. Contacts reach the cache from the
 * per-account database through loadContacts.
 */
package com.jalnovia.ctc.aid.k12;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jalnovia.ctc.aid.hx.DemoHXSDKHelper;
import com.jalnovia.ctc.aid.k12.db.ContactDao;
import com.jalnovia.ctc.aid.k12.db.DatabaseHelper;
import com.jalnovia.ctc.aid.k12.request.AppInitializer;
import com.jalnovia.ctc.aid.k12.util.PrefsManager;
import com.jalnovia.ctc.aid.k12.entity.Banner;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.entity.Friend;
import com.jalnovia.ctc.aid.k12.entity.User;
import com.jalnovia.ctc.aid.k12.entity.UserEntity;
import com.jalnovia.ctc.aid.k12.entity.WebUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class App extends Application {
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static App instance;
	public static Context appContext;
	public static boolean ready=false;
	private Map<String, Contacts> contacts = new HashMap<String, Contacts>();
	private Map<String, Contacts> groupContacts=new HashMap<String, Contacts>();
	private UserEntity userEntity = null;
	private User user = null;
	private ArrayList<Banner> banners = new ArrayList<Banner>();
	private WebUrl webUrl = null;
	/**
	 * Group key to a map of friends; getFriendsByGroup hands out this same map, so callers fill
	 * and change it in place.
	 */
	private HashMap<String, HashMap<String, Friend>> friendsByGroup = new HashMap<>(3);
	private NotificationManager notificationManager;
	public static DemoHXSDKHelper hxHelper=null;
	
	static {
		// Created when the class loads, before any App instance exists; it gets a context only
		// later, through onInit in onCreate.
		hxHelper=new DemoHXSDKHelper();
	}
	
	public static App getInstance() {
        return instance;
    }
	public static void setLastAid(String accId) {
		PrefsManager.getInstance().putString("lastAid", accId);
	}
	/**
	 * Defaults to "0" when nothing was stored, as getLastCid does, unlike the other id getters
	 * here.
	 */
	public static String getLastAid() {
		return PrefsManager.getInstance().getString("lastAid", "0");
	}
	public static void setUserType(String userType) {
		PrefsManager.getInstance().putString("utype", userType);
	}
	public static String getUserType() {
		return PrefsManager.getInstance().getString("utype", "");
	}
	public static void setLastCid(String cid) {
		PrefsManager.getInstance().putString("lastCid", cid);
	}
	public static String getLastCid() {
		return PrefsManager.getInstance().getString("lastCid", "0");
	}
	public static void setAccId(String accId) {
		PrefsManager.getInstance().putString("accID", accId);
	}
	public static String getAccId() {
		return PrefsManager.getInstance().getString("accID", "");
	}
	public static void setSchoolId(String schoolId) {
		// Stored under the key "schooleID"; reads and writes must keep that exact spelling or they
		// miss the stored value.
		PrefsManager.getInstance().putString("schooleID", schoolId);
	}
	public static String getSchoolId() {
		return PrefsManager.getInstance().getString("schooleID", "");
	}
	public static void setClassId(String classId) {
		PrefsManager.getInstance().putString("classID", classId);
	}
	public static String getClassId() {
		return PrefsManager.getInstance().getString("classID", "");
	}
	public static void setChildId(String childId) {
		PrefsManager.getInstance().putString("childID", childId);
	}
	public static String getChildId() {
		return PrefsManager.getInstance().getString("childID", "");
	}
	public static void setLoginName(String loginName) {
		PrefsManager.getInstance().putString("loginName", loginName);
	}
	public static String getLoginName() {
		return PrefsManager.getInstance().getString("loginName", "");
	}
	public static void setPassword(String password) {
		PrefsManager.getInstance().putString("pwd", password);
	}
	public static String getPassword() {
		return PrefsManager.getInstance().getString("pwd", "");
	}
	/**
	 * Result and default come from PrefsManager.getBoolean; clearFirstTime resets the same
	 * "firstTime" key.
	 */
	public static boolean isFirstTime() {
		return PrefsManager.getInstance().getBoolean("firstTime");
	}
	public static void clearFirstTime() {
		PrefsManager.getInstance().resetBoolean("firstTime");
	}
	public static void setPortraitName(String portraitName) {
		PrefsManager.getInstance().putString("portraitName", portraitName);
	}
	public static String getPortraitName() {
		return PrefsManager.getInstance().getString("portraitName", "");
	}
	
	public static String getHXId(){
		return hxHelper.getHXId();
	}
	
	public final WebUrl getWebUrl() {
		return this.webUrl;
	}

	public final void setUser(User user) {
		this.user = user;
	}

	public final void setUserEntity(UserEntity userEntity) {
		this.userEntity = userEntity;
	}

	public final void setWebUrl(WebUrl webUrl) {
		this.webUrl = webUrl;
	}

	/**
	 * Posts the update notice under the fixed id 2222, so a second call replaces the first instead
	 * of adding another. Tapping it fires an ACTION_VIEW intent for url; auto-cancel is off, so it
	 * stays after being tapped. Needs notificationManager, which is only assigned at the end of
	 * onCreate.
	 */
	public final void showUpdateNotification(String version, String url) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(this.getApplicationInfo().icon).setWhen(System.currentTimeMillis())
				.setAutoCancel(false);
		builder.setTicker("小红花有新版本");
		Intent viewIntent = new Intent();
		viewIntent.setAction(Intent.ACTION_VIEW);
		viewIntent.setData(Uri.parse(url));

		// Request code 0 with FLAG_UPDATE_CURRENT: an existing matching PendingIntent is reused
		// and its extras replaced rather than a new one being made.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, viewIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.setLatestEventInfo(this, getText(R.string.app_name),
				getText(R.string.update_notice) + " 最新版本(" + version + ")",
				contentIntent);
		this.notificationManager.notify(2222, notification);
	}

	public final HashMap<String, HashMap<String, Friend>> getFriendsByGroup() {
		return friendsByGroup;
	}

	/**
	 * Merges rows from the current account's database into the cache, keyed by imId; the cache is
	 * never cleared first, so entries absent from the database stay and matching keys are
	 * overwritten.
	 */
	public final void loadContacts() {
		ContactDao dao=new ContactDao(this);
		contacts.putAll(dao.getContacts());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so code run by the calls below already sees getInstance and appContext
		// non-null.
		instance = this;
		App.appContext=this;
		PrefsManager.init(instance);
		hxHelper.onInit(appContext);
		
		// 初始化应用
		AppInitializer.initialize(instance);
		// Assigned last; showUpdateNotification uses it, so that method must not run before this
		// point.
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Returns the live map, not a copy; changes made by callers go straight into the cache.
	 */
	public final Map<String, Contacts> getContacts() {
		return this.contacts;
	}
	public final Map<String, Contacts> getGroupContacts() {
		return this.groupContacts;
	}

	public final UserEntity getUserEntity() {
		return this.userEntity;
	}

	public final User getLoginUser() {
		return this.user;
	}
	public final ArrayList<Banner> getBanners() {
		return this.banners;
	}
	/**
	 * getInstance creates a helper if none exists, then closeDatabase closes it and drops the
	 * singleton, so the next DAO built opens the file named after the account id stored at that
	 * time, for example after setAccId switches accounts.
	 */
	public final void resetDatabase(){
		DatabaseHelper.getInstance(this);
		DatabaseHelper.closeDatabase();
	}
}
