/*
 * Fetches the members of one group and returns them as a list of Friend objects. It also caches
 * them, keyed by group, in the app singleton. fetchGroupMembers records the group id in a field
 * before starting, because parseResponse needs it as the cache key once the reply arrives.
 */
package com.jalnovia.ctc.aid.k12.request;

import android.util.Log;

import com.jalnovia.ctc.aid.http.HttpRequestTask;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.Friend;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberRequest extends HttpRequestTask {

    private static final String TAG = GroupMemberRequest.class.getSimpleName();

    /**
     * Serves as the cache key in parseResponse. It stays empty until fetchGroupMembers runs.
     */
    private String groupId = "";

    public GroupMemberRequest() {
        enable();
    }

    public final void fetchGroupMembers(String groupId, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // This must be set before start(), or the members would be cached under a stale id.
        this.groupId = groupId;
        params.put("groupId", groupId);
        setParams(params);
        setUrl("http://" + HttpRequestTask.SERVER_HOST + ":80/Kindergarten/app/getGroupMemList");
        setListener(new GroupMemberCallback(callback));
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
            // FAL or a non-JSON body returns null without touching the cache.
            if (rec.equals("FAL")) {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


        try {
            String friendListJson = json.get("list").toString();
            if (friendListJson != null) {
                ArrayList<Friend> friends = gson.fromJson(friendListJson, new GroupMemberListType().getType());
                if (friends != null && friends.size() != 0) {
                    HashMap<String, Friend> memberMap = new HashMap<>();
                    for (Friend friend : friends) {
                        // Members are keyed by their IM id exactly as received, without
                        // lower-casing. Duplicate ids keep the last friend.
                        memberMap.put(friend.getImUuId(), friend);
                    }
                    // The group's previous member map is replaced as a whole, not merged.
                    App.getInstance().getFriendsByGroup().put(groupId, memberMap);
                    return friends;
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // A missing, empty or unparsable list returns null and leaves any earlier cache entry for
        // this group unchanged.
        return null;
    }
}
