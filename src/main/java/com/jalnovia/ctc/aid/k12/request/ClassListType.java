/*
 * Captures ArrayList of ClassesForNotice so Gson can deserialize the class list.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.ClassesForNotice;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ClassListType extends TypeToken<ArrayList<ClassesForNotice>> {
}
