/*
 * Shows the notice list with an All filter and an Unread filter, pull-to-refresh, and, for one
 * user type, a button to create notices. loadNotices picks the source from the selected filter.
 * All fetches the child's notices through NoticeListRequest behind a progress dialog, while Unread
 * cancels any such request and queues a reload task on the shared thread pool. showNotices is the
 * shared step that swaps the list contents and updates the empty view. The handler and the refresh
 * and cancel listeners all receive this activity.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.NoticeAdapter;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;
import com.jalnovia.ctc.aid.k12.request.NoticeListRequest;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.jalnovia.ctc.aid.k12.util.ThreadPoolManager;
import com.jalnovia.ctc.aid.k12.widget.SwipeListView;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.OnRefreshListener;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshSwipeListView;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class NoticeActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
    View emptyView;
    private Button allButton;
    private Button unreadButton;
    NoticeAdapter adapter;
    PullToRefreshSwipeListView refreshListView;
    private NoticeListRequest noticeService;
    ProgressDialog loadingDialog;
    /**
     * Backing list for the adapter; showNotices replaces its contents in place.
     */
    ArrayList<NoticeObj> notices = new ArrayList<NoticeObj>();

    private OnRefreshListener<SwipeListView> refreshListener = new NoticeRefreshListener(this);
    Handler handler = new NoticeHandler(this);

    final void loadNotices() {
        // The dialog is created once and reused. setContentView is applied after show() because a
        // ProgressDialog builds its own layout when it is first shown, which would replace a
        // content view set earlier.
        if (this.allButton.isSelected()) {
            if (this.noticeService == null) {
                this.noticeService = new NoticeListRequest();
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new NoticeCancelListener(this));
            loadingDialog.setMessage(getResources().getString(R.string.waiting));
            loadingDialog.show();
            loadingDialog.setContentView(R.layout.progress_dialog_waiting);
            this.noticeService.getNoticeList(App.getInstance().getChildId(), new NoticeResultCallback(this));
        } else {
            // Switching to Unread cancels the list request, if one was ever created, before the
            // reload task is queued.
            if (this.noticeService != null) {
                this.noticeService.cancel();
            }
            ThreadPoolManager.execute(new NoticeReloadTask(this));
        }
    }

    /**
     * Touches views, so it must run on the UI thread. It ends the pull-to-refresh state, replaces
     * all notices with the given list and then updates the empty view from the adapter count. A
     * null list makes addAll throw.
     */
    static void showNotices(NoticeActivity activity, List list) {
        activity.refreshListView.onRefreshComplete();
        activity.notices.clear();
        activity.notices.addAll(list);
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyView();
    }

    final void updateEmptyView() {
        if (this.adapter.getCount() > 0) {
            // The empty view shows only when the adapter has no items.
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queues NoticeLoadTask for the given activity on the shared pool.
     */
    static void runBackgroundTask(NoticeActivity activity) {
        ThreadPoolManager.execute(new NoticeLoadTask(activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_create_button:
                Intent intent = new Intent(this, NoticeCreateActivity.class);
                startActivity(intent);
                return;
            case R.id.action_bar_left_button:
                finish();
                return;
            // The two filter buttons are kept mutually exclusive through their selected state,
            // which loadNotices reads to choose a source.
            case R.id.notice_list_tab_all:
                this.allButton.setSelected(true);
                this.unreadButton.setSelected(false);
                loadNotices();
                return;
            case R.id.notice_list_tab_unread:
                this.allButton.setSelected(false);
                this.unreadButton.setSelected(true);
                loadNotices();
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_list);

        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.action_bar_left_button).setOnClickListener(this);

        this.allButton = ((Button) findViewById(R.id.notice_list_tab_all));
        this.unreadButton = ((Button) findViewById(R.id.notice_list_tab_unread));
        this.allButton.setOnClickListener(this);
        this.unreadButton.setOnClickListener(this);
        // All is selected at start, so the first load in onResume fetches from the server.
        this.allButton.setSelected(true);

        // 消息列表
        this.refreshListView = (PullToRefreshSwipeListView) findViewById(R.id.pull_to_refresh_swipe_list);
        this.adapter = new NoticeAdapter(notices);

        this.refreshListView.setAdapter(adapter);
        this.refreshListView.setOnItemClickListener(this);
        ChatUtils.disableOverscroll((ListView) refreshListView.getRefreshableView());

        this.refreshListView.setOnRefreshListener(refreshListener);

        // The empty view stays visible until a result reaches updateEmptyView.
        this.emptyView.setVisibility(View.VISIBLE);

        View addButton = findViewById(R.id.notice_create_button);
        // The create button is hidden when a user entity exists with a type other than "3". It is
        // shown and wired only for type "3" or when no entity is loaded. For example, type "1"
        // hides the button and returns early.
        if ((App.getInstance().getUserEntity() != null) && (!App.getInstance().getUserEntity().getUserType().equals(String.valueOf(3)))) {
            addButton.setVisibility(View.INVISIBLE);
            return;
        }
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.noticeService != null) {
            this.noticeService.cancel();
            noticeService = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is reduced by one before the adapter is indexed, which assumes the
        // pull-to-refresh list places one row ahead of the adapter's items.
        NoticeObj notice = (NoticeObj) adapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("N", notice);
        intent.setClass(this, NoticeContentActivity.class);
        startActivity(intent);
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
        // Reloads with the current filter every time the screen returns, including after the
        // create screen closes.
        loadNotices();
    }
}
