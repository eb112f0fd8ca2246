/*
 * Captures the generic type ArrayList of Banner so Gson can deserialize the banner list.
 */
package com.jalnovia.ctc.aid.k12.request;

import com.jalnovia.ctc.aid.k12.entity.Banner;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BannerListType extends TypeToken<ArrayList<Banner>> {
}
