package com.valrevan.ebao.util;

import com.google.gson.Gson;

/**
 * JSON text of an object, its field names as keys; the same library the replies are read with.
 */
public class JsonUtils {

	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}
}
