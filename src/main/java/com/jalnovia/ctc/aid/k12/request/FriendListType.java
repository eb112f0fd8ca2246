/*
 * Captures ArrayList of Friend so Gson can parse the friendList field.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.Friend;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class FriendListType extends TypeToken<ArrayList<Friend>> {
}
