/*
 * Lists saved memos, newest first, with swipe-to-delete and an add button. The list is reloaded
 * from MemorandumDao on every resume, so entries added or changed in MemorandumCreateActivity
 * appear on return. Tapping an entry opens either the notice it came from or the memo editor,
 * depending on its type.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.db.MemorandumDao;
import com.jalnovia.ctc.aid.k12.adapter.MemorandumAdapter;
import com.jalnovia.ctc.aid.k12.entity.MemorandumObj;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;
import com.jalnovia.ctc.aid.k12.widget.SwipeDelListView;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 备忘录列表 */
public class MemorandumActivity extends FragmentActivity implements OnClickListener, OnItemClickListener {
    private ImageView addButton;
    private SwipeDelListView listView;

    MemorandumAdapter adapter;
    /**
     * Backing list handed to the adapter; onResume refills it in place and then notifies the
     * adapter.
     */
    ArrayList<MemorandumObj> memorandums = new ArrayList<MemorandumObj>();

    /**
     * Static, and it builds the DAO on the application context, so it needs no activity instance.
     */
    static void deleteMemorandum(String id) {
        new MemorandumDao(App.getInstance()).deleteMemorandum(id);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (this.addButton == v) {
            Intent intent = new Intent(this, MemorandumCreateActivity.class);
            startActivity(intent);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_memorandum);

        this.addButton = ((ImageView) findViewById(R.id.action_bar_right_button));
        this.addButton.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.action_bar_title);
        titleView.setText(R.string.memorandum);

        this.listView = ((SwipeDelListView) findViewById(R.id.memorandum_list));
        listView.setOnItemClickListener(this);
        this.adapter = new MemorandumAdapter(memorandums);
        this.listView.setAdapter(adapter);
        this.listView.setOnDeleteListener(new MemorandumDeleteListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The memo's type decides the target. "NOTICE" entries are copied field by field into a
        // NoticeObj and open NoticeContentActivity. "CREATE" entries open the editor with the memo
        // itself under "N". Any other type does nothing.
        MemorandumObj memorandum = (MemorandumObj) adapter.getItem(position);
        if ("NOTICE".equals(memorandum.getType())) {
            Intent intent = new Intent();
            NoticeObj notice = new NoticeObj();
            notice.setNotiId(memorandum.getNotiId());
            notice.setRcvId(memorandum.getRcvId());
            notice.setRcvName(memorandum.getRcvName());
            notice.setSendId(memorandum.getSendId());
            notice.setSendName(memorandum.getSendName());
            notice.setTimeSend(memorandum.getTimeSend());
            notice.setTitle(memorandum.getTitle());
            intent.putExtra("N", notice);
            intent.setClass(this, NoticeContentActivity.class);
            startActivity(intent);
        } else if ("CREATE".equals(memorandum.getType())) {
            Intent intent = new Intent();
            intent.putExtra("N", memorandum);
            intent.setClass(this, MemorandumCreateActivity.class);
            startActivity(intent);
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
        MemorandumDao dao = new MemorandumDao(this);
        List<MemorandumObj> list = dao.getMemorandums();
        // The list is replaced only when the DAO returns at least one entry; a null or empty
        // result leaves the current items on screen. The DAO order is reversed, so the last entry
        // the DAO returns is shown first.
        if ((list != null) && (list.size() > 0)) {
            this.memorandums.clear();
            Collections.reverse(list);
            this.memorandums.addAll(list);
            this.adapter.notifyDataSetChanged();
        }
    }
}
