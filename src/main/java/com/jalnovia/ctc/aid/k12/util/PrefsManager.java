/*
 * A process-wide wrapper around the private SharedPreferences file named by prefsName. init must
 * be called with a Context before getInstance, which throws otherwise. Only the application
 * context is kept. Each method opens the preferences again, and writes use commit, which saves
 * synchronously.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
	private final String prefsName = "k12data";
	private static PrefsManager instance;
    private Context context;

    private PrefsManager(Context context){
        this.context = context;
    }

    public static PrefsManager getInstance() {
        if (null == instance) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Later calls keep the
     * first instance.
     */
    public synchronized static void init(Context context) {
        if (null == instance) {
        	instance = new PrefsManager(context.getApplicationContext());
        }
    }

    public void resetBoolean(String key){
    	SharedPreferences pre = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE); 
		SharedPreferences.Editor edit = pre.edit();
		edit.putBoolean(key, false);
    	edit.commit();
    }
    
	public void putString(String key, String value) {
		SharedPreferences pre = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pre.edit();
		edit.putString(key, value);
		edit.commit();
	}

	public String getString(String key, String defValue) {
		SharedPreferences pre = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pre.getString(key, defValue);
	}

	/**
	 * A key that was never written reads as true, which is the opposite of the value resetBoolean
	 * stores.
	 */
	public boolean getBoolean(String key) {
		SharedPreferences pre = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return pre.getBoolean(key, true);
	}
}
