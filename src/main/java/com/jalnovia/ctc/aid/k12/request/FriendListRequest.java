/*
 * Downloads an account's friends and groups and turns both into Contacts entries. From them it
 * rebuilds the app's in-memory contact maps and the local contact store. fetchFriendsAndGroups
 * attaches no listener, so all the work is done inside parseResponse as side effects. Friends go
 * into both the IM-id map and the account-id map, while groups go only into the IM-id map. Every
 * collected entry is then saved through ContactDao in one call.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.db.ContactDao;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.entity.Friend;
import com.jalnovia.ctc.aid.k12.entity.Group;
import com.easemob.util.HanziToPinyin;
import com.easemob.util.HanziToPinyin.Token;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListRequest extends HttpRequestTask {

	private static final String TAG = FriendListRequest.class.getSimpleName();

	public FriendListRequest() {
		enable();
	}

	/**
	 * Unlike the other requests here, no listener is attached. Nothing in this class reports the
	 * outcome back to a caller.
	 */
	public final void fetchFriendsAndGroups(String accId) {
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("accId", accId);
		setParams(paramsMap);
		setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getFriendAndGroupList");
		start();
	}

	@Override
	protected final Object parseResponse(String data) {
        Log.d(TAG, "dealWithDataAfterResponse -- " + data);
		Gson gson = new Gson();
		JSONObject json = null;
		try {
			json = new JSONObject(data);
			String rec = json.getString("rec");
			if (rec.equals("FAL")) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		ArrayList<Contacts> contactList = new ArrayList<Contacts>();
		// The shared maps are cleared only after the rec check passes. A FAL reply or bad JSON
		// leaves the previous contacts in place.
		App.getInstance().getContacts().clear();
        App.getInstance().getGroupContacts().clear();

        try {
			String friendListJson = json.get("friendList").toString();
			if (friendListJson != null) {
				ArrayList<Friend> friends = gson.fromJson(friendListJson, new FriendListType().getType());
				for (Friend f : friends) {
					// 没有环信账号的好友无法聊天，和下面没有环信账号的群组一样跳过
					if (f.getImUuId() == null) {
						continue;
					}
					Contacts contacts = new Contacts();
					contacts.setId(f.getAccId());
					contacts.setImId(f.getImUuId());
					contacts.setName(f.getAccNickName());
					contacts.setAccType(f.getAccType());
					contacts.setGrouping(f.getFriGrouping());
					contacts.setGroupType("1");
					contacts.setPortraitName(f.getPortraitName());

					// The key is the index letter. It is empty for accType "3" and "#" for an
					// empty name. Otherwise it is the upper-cased first letter of the pinyin of
					// the name's first character.
					if ("3".equals(f.getAccType())) {
						contacts.setKey("");
					} else if ("".equals(contacts.getName())) {
						// 昵称为空：没有首字母，归入"#"
						contacts.setKey("#");
					} else {
						// Only the name's first character is converted, and the first token's
						// target supplies the letter.
						Token token = HanziToPinyin.getInstance().get(contacts.getName().substring(0, 1)).get(0);
						contacts.setKey(token.target.substring(0, 1).toUpperCase());
						char letter = contacts.getKey().toLowerCase().charAt(0);
						// A target that does not start with a to z, such as one starting with a
						// digit, falls back to the "#" bucket.
						if (letter < 'a' || letter > 'z') {
							contacts.setKey("#");
						}
					}
                    // IM ids are lower-cased before use as keys, so lookups in getContacts() must
                    // lower-case too. A repeated id or accId keeps only the last entry.
                    App.getInstance().getContacts().put(f.getImUuId().toLowerCase(), contacts);
                    App.getInstance().getGroupContacts().put(f.getAccId(), contacts);
                    contactList.add(contacts);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			String groupListJson = json.get("groupList").toString();
			if (groupListJson != null) {
				ArrayList<Group> groups = gson.fromJson(groupListJson, new GroupListType().getType());
				for (Group g : groups) {
					Contacts contacts = new Contacts();
					contacts.setId(g.getGroupId());
					contacts.setImId(g.getImUuId());
					contacts.setName(g.getGroupName());
					contacts.setAccType("");
					contacts.setGrouping(g.getGrpGrouping());
					// Groups get groupType "0", where friends get "1". Their key, accType and
					// portrait are all empty.
					contacts.setGroupType("0");
					contacts.setKey("");
					contacts.setPortraitName("");

					try {
                        // A group whose IM id is null throws here. The catch skips it, so it is
                        // neither mapped nor saved.
                        App.getInstance().getContacts().put(g.getImUuId().toLowerCase(), contacts);
                    } catch (Exception e) {
                        continue;
                    }
                    contactList.add(contacts);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The store is written only when at least one contact was collected. An empty reply
			// therefore leaves the stored contacts untouched, even though the in-memory maps are
			// already empty.
			if (contactList.size() > 0) {
                ContactDao dao = new ContactDao(App.getInstance());
                dao.saveContacts(contactList);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A fresh non-null object is returned even when a list failed to parse. Only a FAL status
		// or bad JSON yields null.
		return new Object();
	}

}
