/*
 * Shows the memo editor, either blank with the current time or filled from an existing memo passed
 * under "N". The save button's listener receives that existing memo, or null for a new one, and
 * does the saving.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.MemorandumObj;
import com.jalnovia.ctc.aid.k12.util.DateFormatUtils;
import com.analytics.agent.StatisticsAgent;

/** 备忘录编辑 */
public class MemorandumCreateActivity extends FragmentActivity {
    private Button saveButton;
    EditText contentEdit;
    private TextView timeView;

    /**
     * Set to the time the screen opens, in milliseconds.
     */
    long createTime = 0;

    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_memorandum_add);

        this.saveButton = ((Button) findViewById(R.id.action_bar_right_button));

        TextView titleView = (TextView) findViewById(R.id.action_bar_title);
        titleView.setText(R.string.memorandum_create_title);
        this.contentEdit = ((EditText) findViewById(R.id.memorandum_add_content));
        this.timeView = ((TextView) findViewById(R.id.memorandum_add_time));

        createTime = System.currentTimeMillis();
        timeView.setText(DateFormatUtils.formatDateTime(createTime));

        // When editing, the time shown comes from the memo's timeSend, which must be a millisecond
        // count in text form. Otherwise Long.parseLong throws NumberFormatException. The title
        // also switches to the change-memo text.
        MemorandumObj old = getIntent().getParcelableExtra("N");
        if (old != null) {
            contentEdit.setText(old.getContent());
            timeView.setText(DateFormatUtils.formatDateTime(Long.parseLong(old.getTimeSend())));
            titleView.setText(R.string.memorandum_change_title);
        }
        contentEdit.requestFocus();

        saveButton.setOnClickListener(new MemorandumSaveClickListener(this, old));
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
