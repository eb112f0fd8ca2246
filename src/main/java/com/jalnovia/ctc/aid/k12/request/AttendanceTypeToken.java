/*
 * Captures the generic type ArrayList<AttendanceMsg> so Gson can build that list from a JSON
 * array.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.AttendanceMsg;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AttendanceTypeToken extends TypeToken<ArrayList<AttendanceMsg>> {
}
