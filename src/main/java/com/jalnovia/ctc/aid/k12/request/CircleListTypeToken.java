/*
 * Captures the generic type ArrayList<CircleMessage> so Gson can build that list from a JSON
 * array.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.CircleMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CircleListTypeToken extends TypeToken<ArrayList<CircleMessage>> {
}
