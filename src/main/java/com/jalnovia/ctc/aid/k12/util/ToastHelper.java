/*
 * Shows toasts through the application context from App.getInstance(), so callers need no Context
 * of their own.
 */
package com.jalnovia.ctc.aid.k12.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.jalnovia.ctc.aid.k12.App;

/**
 * 提示信息
 * 
 */
public final class ToastHelper {
    
    private static ToastHelper instance = new ToastHelper();
    
    /**
     * Moves a view up from its resting place by its own full height; showAnimation reverses that,
     * and both last 350 ms.
     */
    private TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
    
    private TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    
    private ToastHelper() {
        hideAnimation.setDuration(350);
        showAnimation.setDuration(350);
    }
    
    public static void showDefaultLongToast() {
        Toast.makeText(App.getInstance(), 2131296299, Toast.LENGTH_LONG).show();
    }
	
    /**
     * messageNO is a string resource id, passed to the resource overload of makeText.
     */
    public static void showShortResToast(int messageNO) {
        Toast.makeText(App.getInstance(), messageNO, 600).show();
    }
    
    public static void showLongToast(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_LONG).show();
    }
	
    public static void showShortToast(String message) {
        Toast.makeText(App.getInstance(), message, 600).show();
    }
	
}
