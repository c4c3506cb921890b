package com.ralladex.wifi.sdk.parser;

import com.ralladex.wifi.universal.model.NetworkSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's feedback thread: a JSON array of {"message": text, "reply": true for the
 * support's answers}, oldest first.
 */
public final class FeedbackParser {

	/**
	 * Text that is no such array gives an empty list.
	 */
	public static List<NetworkSettings> parse(String json) {
		List<NetworkSettings> messages = new ArrayList<NetworkSettings>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				messages.add(new NetworkSettings(item.getString("message"), !item.optBoolean("reply")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}
}
