/*
 * Captures the generic type ArrayList<AlbumCover> so Gson can build that list from a JSON array.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.AlbumCover;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AlbumCoverTypeToken extends TypeToken<ArrayList<AlbumCover>> {
}
