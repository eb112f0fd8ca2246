/*
 * Shows one notice. Its title comes straight from the NoticeObj passed under "N", and its body is
 * requested by notice id through NoticeRequest, with the result handled by a callback given this
 * activity. The request is cancelled when the activity is destroyed.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;
import com.jalnovia.ctc.aid.k12.request.NoticeRequest;
import com.analytics.agent.StatisticsAgent;

/** 通知显示 */
public class NoticeContentActivity extends BaseActivity implements OnClickListener {
    private NoticeRequest noticeService;
    WebView contentView;
    private TextView titleView;
    private NoticeObj notice = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left_button:
                finish();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_content);

        findViewById(R.id.action_bar_left_button).setOnClickListener(this);

        this.contentView = ((WebView) findViewById(R.id.notice_content));
        this.titleView = ((TextView) findViewById(R.id.notice_title));

        // Starting this screen without an "N" extra leaves notice null, and the next line then
        // throws NullPointerException.
        notice = getIntent().getParcelableExtra("N");
        titleView.setText(notice.getTitle());

        String id = notice.getNotiId();

        // The request object is created only if none exists yet; onDestroy cancels it and clears
        // the field.
        if (noticeService == null) {
            noticeService = new NoticeRequest();
        }
        noticeService.getNotice(id, new NoticeContentCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.noticeService != null) {
            this.noticeService.cancel();
            noticeService = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this);
    }
}
