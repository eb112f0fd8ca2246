/*
 * Handles taps on a notice row's add button by copying the notice into a MemorandumObj of type
 * NOTICE and storing it through MemorandumDao. Each listener holds the one notice it was created
 * for.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.view.View;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.db.MemorandumDao;
import com.jalnovia.ctc.aid.k12.entity.MemorandumObj;
import com.jalnovia.ctc.aid.k12.entity.NoticeObj;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

final class NoticeClickListener implements View.OnClickListener
{
    final NoticeAdapter adapter;
    private final NoticeObj notice;

    NoticeClickListener(final NoticeAdapter adapter, final NoticeObj notice)
    {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (v.getId())
        {
            // Only the add button id triggers the save; any other view id falls through to default
            // and does nothing.
            case R.id.msg_list_item_notice_add:
                // 将通知保存为备忘录
                final MemorandumObj memo = new MemorandumObj();
                // Content stays empty because MemorandumAdapter shows the title for entries of
                // type NOTICE.
                memo.setContent("");
                memo.setNotiId(notice.getNotiId());
                memo.setRcvId(notice.getRcvId());
                memo.setRcvName(notice.getRcvName());
                memo.setSendId(notice.getSendId());
                memo.setSendName(notice.getSendName());
                memo.setTimeSend(notice.getTimeSend());
                memo.setTitle(notice.getTitle());
                memo.setType("NOTICE");
                // A new DAO on the application context is built on each tap, and the toast is
                // shown after the save call returns.
                new MemorandumDao(App.getInstance()).saveMemorandum(memo);
                ToastHelper.showShortToast("已添加到备忘录");
                break;
            default:
                break;
        }
    }
}
