/*
 * Stand-in for the hybrid platform's payload converter, which cannot be had here. It writes an
 * object as JSON through Gson.
 */
package it.eng.hybrid.payload.converter;

import com.google.gson.Gson;

public class SerDes {

	private static final SerDes instance = new SerDes();

	private final Gson gson = new Gson();

	public static SerDes getInstance() {
		return instance;
	}

	public String Serialize(Object object, SerDesEnum format) {
		return gson.toJson(object);
	}
}
