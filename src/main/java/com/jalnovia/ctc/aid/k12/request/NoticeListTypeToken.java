/*
 * Captures the generic type ArrayList<NoticeObj> so Gson can build that list from a JSON array.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.NoticeObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class NoticeListTypeToken extends TypeToken<ArrayList<NoticeObj>> {
}
