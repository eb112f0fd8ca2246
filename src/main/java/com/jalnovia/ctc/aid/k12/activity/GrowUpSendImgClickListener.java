/*
 * Click handler shared by the send screen's send and back buttons. Send starts the upload through
 * the activity, while back hides the keyboard and then finishes.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalnovia.ctc.aid.k12.R;

/**
 * 发表图片说说按钮点击事件监听器
 */
final class GrowUpSendImgClickListener implements View.OnClickListener
{

    final GrowUpSendImgActivity activity;

    GrowUpSendImgClickListener(final GrowUpSendImgActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        // Dispatches by view id, so one instance serves both the send and back buttons; other ids
        // are ignored.
        switch(view.getId())
        {
            case R.id.btn_growup_imgsay_send:
                this.activity.send();
                break;
            case R.id.btn_horizontal_back1:
                // Closes the soft keyboard before leaving, when a view holds focus.
                if(this.activity.inputMethodManager != null && this.activity.getCurrentFocus() != null)
                {
                    // Both checks above matter: inputMethodManager is only set in onCreate, and
                    // getCurrentFocus returns null when no view has focus, which would make
                    // getWindowToken throw.
                    this.activity.inputMethodManager
                            .hideSoftInputFromWindow(this.activity
                                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // finish runs whether or not the keyboard was hidden.
                this.activity.finish();
                break;
        }
    }
}
