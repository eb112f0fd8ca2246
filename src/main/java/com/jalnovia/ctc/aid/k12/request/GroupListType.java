/*
 * Captures ArrayList of Group so Gson can parse the groupList field.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.Group;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GroupListType extends TypeToken<ArrayList<Group>> {
}
