/*
 * Gson TypeToken that keeps the generic type ArrayList<CircleMsgComment> for deserialisation.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.CircleMsgComment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CircleCommentListType extends TypeToken<ArrayList<CircleMsgComment>> {
}
