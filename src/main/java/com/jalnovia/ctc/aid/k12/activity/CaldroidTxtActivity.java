/*
 * Submits a leave request. The dates arrive as the string-list extra "ARRAY" and the reason comes
 * from the text input. On confirm, each date is wrapped in a ConfirmDate and sent through
 * AttendanceLogic.addAttendance, together with the school, class and child ids from App. A modal
 * progress dialog is handed to ConfirmCallback. One lazily created request object serves all taps,
 * and it is cancelled and dropped in onDestroy.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.ConfirmDate;
import com.jalnovia.ctc.aid.k12.request.AttendanceLogic;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;

/**
 * 考勤
 * 
 */
public class CaldroidTxtActivity extends FragmentActivity implements View.OnClickListener {

	private Button confirmButton;
	private EditText contentInput;
	private ArrayList<String> dates;
	private AttendanceLogic confirmService;

	/**
	 * 返回点击后的反应
	 * @param view
	 */
	public void back(View view){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caldroid_txt);
		confirmButton = (Button) findViewById(R.id.caldroid_confirm_btn0);
		confirmButton.setOnClickListener(this);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(R.string.leave);
		contentInput = (EditText) findViewById(R.id.caldroid_text_content);
		// This can be null when the extra is absent; onClick checks for that.
		dates = this.getIntent().getStringArrayListExtra("ARRAY");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.caldroid_confirm_btn0:
			// With no dates, a toast is shown and no request is made.
			if (dates == null || dates.size() == 0) {
				ToastHelper.showShortResToast(R.string.chooseOrder);
				return;
			}
			String content = contentInput.getText().toString();
			if (confirmService == null) {
				confirmService = new AttendanceLogic();
			}
			// A request still in flight makes further taps do nothing, so the same leave is not
			// submitted twice.
			if (!confirmService.isRunning()) {
				ArrayList<ConfirmDate> list = new ArrayList<ConfirmDate>();
				for (String s : dates) {
					// One ConfirmDate per string, in the order given; duplicate strings produce
					// duplicate entries.
					ConfirmDate d = new ConfirmDate();
					d.setDate(s);
					list.add(d);
				}
				ProgressDialog pd = new ProgressDialog(CaldroidTxtActivity.this);
				pd.setCanceledOnTouchOutside(false);
				// If the user cancels the dialog, ConfirmCancelListener handles it.
				pd.setOnCancelListener(new ConfirmCancelListener(this));
				pd.setMessage(getResources().getString(R.string.loadingWidthPoint));
				pd.show();
				// Called after show() because ProgressDialog installs its own layout when first
				// shown, which would replace a layout set earlier.
				pd.setContentView(R.layout.progress_dialog);
				confirmService.addAttendance(App.getInstance().getSchoolId(), App.getInstance().getClassId(),
						App.getInstance().getChildId(), content, list, new ConfirmCallback(this, pd));
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (confirmService != null) {
			confirmService.cancel();
			confirmService = null;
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
