/*
 * Captures the generic type ArrayList<AlbumMessage> so Gson can build that list from a JSON array.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.AlbumMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AlbumListTypeToken extends TypeToken<ArrayList<AlbumMessage>> {
}
