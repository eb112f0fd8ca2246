/*
 * Feed screen of tribe posts. It loads pages through CircleListRequest, loads comments per post,
 * and posts comments and deletions, with callback objects holding this activity. A new post
 * arrives from the composer through onNewIntent and is uploaded by CircleImageUploadTask. A
 * progress dialog shows while the first page loads and a sending dialog while uploading. onDestroy
 * cancels running requests and the dialogs.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.CircleMessageAdapter;
import com.jalnovia.ctc.aid.k12.adapter.DataChangeListener;
import com.jalnovia.ctc.aid.k12.adapter.MessageActionListener;
import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.jalnovia.ctc.aid.k12.entity.ShareMessage;
import com.jalnovia.ctc.aid.k12.request.CircleDeleteRequest;
import com.jalnovia.ctc.aid.k12.request.CircleImageUploadTask;
import com.jalnovia.ctc.aid.k12.request.CircleListRequest;
import com.jalnovia.ctc.aid.k12.request.CommentListRequest;
import com.jalnovia.ctc.aid.k12.request.CommentRequest;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;
import com.jalnovia.ctc.aid.k12.widget.ConfirmDialog;
import com.jalnovia.ctc.aid.k12.widget.MessageDialog;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullMode;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullRefreshListener;
import com.jalnovia.ctc.aid.k12.widget.pullretofreshlistview.PullToRefreshListView;

import java.util.List;

/**
 * 亲友部落，查看，发表
 */
public class FriendTribeHomeActivity extends BaseActivity {

	PullToRefreshListView listView;

	CircleMessageAdapter adapter;

	/**
	 * Created lazily and reused, so a second page load is ignored while one is running.
	 */
	private CircleListRequest feedRequest;
	/**
	 * One instance is shared by all posts, so only one comment load can run at a time.
	 */
	CommentListRequest commentRequest;
	
	View emptyView;
	
	ConfirmDialog confirmDialog;

	ProgressDialog progressDialog = null;

	MessageDialog sendingDialog = null;

	private View.OnClickListener clickListener = new FriendTribeClickListener(this);

	private DataChangeListener feedListener = new FriendTribeEmptyListener(this);
	
	private MessageActionListener shareListener = new CircleMessageActionListener(this);

	private PullRefreshListener<ListView> refreshListener = new FriendTribeRefreshListener(this);
	
	/**
	 * Passed to the upload task. It belongs to FriendTribeHandler, which receives this activity.
	 */
	private Handler handler = new FriendTribeHandler(this);

	/**
	 * The composer comes back through onNewIntent, not onActivityResult.
	 */
	void publishMessage() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), FdTbSendImgActivity.class);
		startActivity(intent);
	}

	void showMessageDetail(CircleMessage message) {
		// Ignores repeated taps while this post's comments are already loading.
		if(!message.isRequestingComments()){
			// 已加载的评论数作为起始位置
			String start = "0";
			List<?> commentList = message.getCommentList();
			// The offset equals the number of comments already held: 5 loaded means start "5" for
			// the next 20.
			if(commentList != null && commentList.size() > 0){
				start = String.valueOf(commentList.size());
			}
			if(commentRequest == null){
				commentRequest = new CommentListRequest();
			}
			if(commentRequest.isRunning()){
				ToastHelper.showShortResToast(R.string.comments_loading);
			}else{
				// The flag is set before notifying so the adapter can show this post as loading.
				message.setRequestingComments(true);
				adapter.notifyDataSetChanged();
				commentRequest.getCommentList(message.getCircleId(), start, "20", 
						new CommentsLoadCallback(this, message, start));
			}
		}
	}

	void submitComment(CircleMessage message, String content) {
		// Empty text sends nothing. The account id is passed for two parameters.
		if(!TextUtils.isEmpty(content)){
			CommentRequest request = new CommentRequest();
			request.sendComment(message.getCircleId(), App.getInstance().getAccId(), 
					App.getInstance().getAccId(), content, new CommentPostCallback(this, message));
		}
	}
	
	void loadTribeMessages(String startIndex) {
		if (feedRequest == null) {
			feedRequest = new CircleListRequest();
		}
		if (!feedRequest.isRunning()) {
			// Only the first page ("0") shows the blocking dialog, and only when no load is
			// running; later pages rely on the list's indicator.
			if("0".equals(startIndex)){
				progressDialog.show();
				progressDialog.setContentView(R.layout.app_loading);
			}
			feedRequest.getCircleList(App.getInstance().getClassId(), startIndex, 
					"10", "20", new FriendTribeListCallback(this, startIndex));
		}
	}

	void deleteMessage(CircleMessage message) {
		ToastHelper.showShortResToast(R.string.deleting);
		// The toast appears at once; the outcome goes to DeleteMessageCallback with the message.
		new CircleDeleteRequest().deleteCircle(message, new DeleteMessageCallback(this, message));
	}

	public void back(View view) {
		finish();
	}

	/**
	 * Empty on purpose: the one screen launched from here, the composer, returns through
	 * onNewIntent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | 
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_tribe_home);
		
		// Must exist before loadTribeMessages("0") below, which shows it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		// Cancelling the loading dialog is routed to FriendTribeCancelListener.
		progressDialog.setOnCancelListener(new FriendTribeCancelListener(this));
		progressDialog.setMessage(getResources().getString(R.string.progress_loading));
		
		sendingDialog = new MessageDialog(this);
		sendingDialog.setCanceledOnTouchOutside(false);
		
		emptyView = findViewById(R.id.rl_ftb_no_item);
		findViewById(R.id.send_publish_iv).setOnClickListener(clickListener);
		((TextView)findViewById(R.id.tv_title_total)).setText(R.string.friend_tribe_text);
		
		listView = (PullToRefreshListView) findViewById(R.id.sv_friend_tribe);
		listView.setMode(PullMode.PULL_FROM_START);
		listView.setOnRefreshListener(refreshListener);

		adapter = new CircleMessageAdapter(this, shareListener, feedListener);
		listView.setAdapter(adapter);

		listView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		listView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_more_label));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_loading_label));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_no_more_label));
		
		// Runs last, after the list, adapter and dialogs it uses exist.
		loadTribeMessages("0");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only a running request is cancelled and cleared; an idle one is kept until the activity
		// is gone.
		if(feedRequest != null && feedRequest.isRunning()){
			feedRequest.cancel();
			feedRequest = null;
		}
		if(commentRequest != null && commentRequest.isRunning()){
			commentRequest.cancel();
			commentRequest = null;
		}
		
		// Dialogs are cancelled and set to null, so null checks elsewhere, such as in onNewIntent,
		// skip them.
		if(progressDialog != null){
			progressDialog.cancel();
			progressDialog = null;
		}
		if(sendingDialog != null){
			sendingDialog.cancel();
			sendingDialog = null;
		}
		if(confirmDialog != null){
			confirmDialog.cancel();
			confirmDialog = null;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Present only when the composer sent a post. Other intents reaching this activity do
		// nothing here.
		ShareMessage shareMessage = intent.getParcelableExtra("s");
		if(shareMessage != null){
			AddMessageCallback callback = new AddMessageCallback(this);
			new CircleImageUploadTask(handler, App.getInstance().getClassId(), 
					App.getInstance().getAccId(), shareMessage.getContent(), shareMessage.getImgs(), callback).execute();
			if(sendingDialog != null){
				// Shown after execute() starts the upload, and skipped if the dialog was already
				// released.
				sendingDialog.show();
			}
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
