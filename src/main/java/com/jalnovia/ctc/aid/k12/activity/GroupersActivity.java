/*
 * Lists a group's members. onCreate builds the list view and its adapter, then starts a member
 * request for the intent's group id with a callback that receives this activity and the progress
 * dialog. Cancelling that dialog goes through GroupersCancelListener to onLoadCanceled, which
 * drops the loader reference and finishes the screen.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.FriendAdapter;
import com.jalnovia.ctc.aid.k12.entity.Friend;
import com.jalnovia.ctc.aid.k12.request.GroupMemberRequest;

import java.util.ArrayList;

/**
 * 群成员列表：打开时向服务器取 extra "groupId" 这个群的成员，点一个成员打开他的资料页。
 */
public class GroupersActivity extends BaseActivity {

	FriendAdapter adapter;
	ArrayList<Friend> members;
	GroupMemberRequest loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupers);
		members = new ArrayList<Friend>();
		adapter = new FriendAdapter();
		adapter.setFriends(members);
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupMemberClickListener(this));

		// Back while loading cancels the request and leaves the screen.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setOnCancelListener(new GroupersCancelListener(this));
		progressDialog.show();
		loader = new GroupMemberRequest();
		// A missing "groupId" extra passes null to the request.
		loader.fetchGroupMembers(getIntent().getStringExtra("groupId"), new GroupMembersLoadCallback(this, progressDialog));
	}

	void onLoadCanceled() {
		loader = null;
		finish();
	}
}
