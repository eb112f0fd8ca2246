/*
 * Captures ArrayList of QueryAlbumChild so Gson can deserialize a JSON array into that list type.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.QueryAlbumChild;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class QueryAlbumChildListType extends TypeToken<ArrayList<QueryAlbumChild>> {
}
