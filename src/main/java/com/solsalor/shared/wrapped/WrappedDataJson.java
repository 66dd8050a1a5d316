/*
 * Converts WrappedData to and from JSON shaped as {"skin":{"texts":{group:{key:value}}}}. fromJson
 * walks each group object under texts and turns every member into a WrappedText in a list stored
 * under the group name. toJson builds the inner skin object with toJsonObject and nests it under
 * the skin key. A missing or non-object "skin", "texts" or group entry makes getJSONObject throw
 * JSONException.
 */
package com.solsalor.shared.wrapped;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WrappedDataJson {
	
	public static WrappedData fromJson(String json) throws JSONException {
		WrappedData wrappedData = new WrappedData();
		wrappedData.setSkin(parseSkin(json));
		return wrappedData;
	}
	
	public static String toJson(WrappedData wrappedData) throws JSONException {
		JSONObject rootObject = new JSONObject();
		JSONObject dataObject = toJsonObject(wrappedData);
		// The inner object goes under the same "skin" key that parseSkin reads, so toJson output
		// can be parsed back.
		rootObject.put(WrappedSkin.getSkinKey(), dataObject);
		return rootObject.toString();
	}

	private static WrappedSkin parseSkin(String json) throws JSONException {
		WrappedSkin skin = new WrappedSkin();
		WrappedTexts texts = new WrappedTexts();
		skin.setWrappedTexts(texts);
		
		JSONObject rootObject = new JSONObject(json);
		JSONObject skinObject = rootObject.getJSONObject(WrappedSkin.getSkinKey());
		JSONObject textsObject = skinObject.getJSONObject(WrappedTexts.getTextsKey());
		
		for (Iterator iter=textsObject.keys(); iter.hasNext();) {
			String textKey = (String)iter.next();
			JSONObject textObjects = textsObject.getJSONObject(textKey);
			List textArray = new ArrayList();
			// The list is registered before it is filled; addTexts stores this same list object
			// for a new key, so the texts added below appear in texts.
			texts.addTexts(textKey, textArray);
			for (Iterator iter2=textObjects.keys(); iter2.hasNext();) {
				String introKey = (String)iter2.next();
				String value = textObjects.getString(introKey);
				WrappedText text = new WrappedText(introKey, value);
				textArray.add(text);
			}
		}

		return skin;
	}
	
	private static JSONObject toJsonObject(WrappedData wrappedData) throws JSONException {
		JSONObject rootObject = new JSONObject();
		JSONObject textsObject = new JSONObject();
		// The skin and its texts must both be set, or this line throws NullPointerException.
		WrappedTexts texts = wrappedData.getSkin().getWrappedTexts();

		rootObject.put(WrappedTexts.getTextsKey(), textsObject);
		for (Iterator textsIter=texts.getTextMap().keySet().iterator(); textsIter.hasNext();) {
			String key = (String)textsIter.next();
			List textsList = texts.getTextsByKey(key);
			JSONObject textsList2 = new JSONObject();
			textsObject.put(key, textsList2);
			for (Iterator textsList2Iter = textsList.iterator();textsList2Iter.hasNext();) {
				WrappedText text = (WrappedText)textsList2Iter.next();
				// Within one group, a repeated text key overwrites the earlier value, so only the
				// last one is written.
				textsList2.put(text.getKey(), text.getValue());
			}
		}

		return rootObject;
	}

}
