/*
 * Converts an ObbResponse to and from JSON text. The root object holds identified, apkVersion and
 * an obbFiles array, whose objects each hold type, version, url, size and filepath. parse builds a
 * HashSet of ObbFile from the array, and toJson walks the response's set to build the array. Both
 * directions use the same key constants.
 */
package com.solsalor.shared.obb;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObbResponseJsonCodec
{
	private static final String IDENTIFIED_KEY = "identified";

	private static final String APK_VERSION_KEY = "apkVersion";

	private static final String OBB_FILES_KEY = "obbFiles";

	private static final String TYPE_KEY = "type";

	private static final String VERSION_KEY = "version";

	private static final String URL_KEY = "url";

	private static final String SIZE_KEY = "size";

	private static final String FILEPATH_KEY = "filepath";

	public ObbResponse parse(String s)
	{
		try
		{
			JSONObject root = new JSONObject(s);
			// A missing key or a wrong value type makes org.json throw JSONException here or at a
			// later getter, and that aborts the whole parse.
			JSONArray obbFilesJson = root.getJSONArray(OBB_FILES_KEY);
			boolean identified = root.getBoolean(IDENTIFIED_KEY);
			int apkVersion = root.getInt(APK_VERSION_KEY);
			Set obbFiles = new HashSet();
			for (int i = 0; i < obbFilesJson.length(); ++i)
			{
				JSONObject current = obbFilesJson.getJSONObject(i);
				if (JSONObject.NULL.equals(current))
				{
					continue;
				}
				String type = current.getString(TYPE_KEY);
				String version = current.getString(VERSION_KEY);
				String url = current.getString(URL_KEY);
				long size = current.getLong(SIZE_KEY);
				String filepath = current.getString(FILEPATH_KEY);
				obbFiles.add(new ObbFile(type, version, url, size, filepath));
			}
			return new ObbResponse(identified, apkVersion, obbFiles);
		}
		catch (JSONException e)
		{
			// sneakyThrow never returns. The throw keyword lets this branch end without a return
			// value, and the caller receives the original JSONException even though parse declares
			// no checked exception.
			throw sneakyThrow(e);
		}
	}

	public String toJson(ObbResponse inResponse) throws JSONException
	{
		JSONObject root = new JSONObject();
		JSONArray obbFilesJson = new JSONArray();
		Set obbFiles = inResponse.getObbFiles();
		// The array follows the set's iteration order, which is unspecified for a HashSet, so
		// equal responses may produce differently ordered JSON.
		for (Iterator iterator = obbFiles.iterator(); iterator.hasNext();)
		{
			ObbFile obbFile = (ObbFile) iterator.next();
			JSONObject json = new JSONObject();
			json.put(TYPE_KEY, obbFile.getType());
			json.put(VERSION_KEY, obbFile.getVersion());
			json.put(URL_KEY, obbFile.getUrl());
			json.put(SIZE_KEY, obbFile.getSize());
			json.put(FILEPATH_KEY, obbFile.getFilepath());
			obbFilesJson.put(json);
		}
		root.put(IDENTIFIED_KEY, inResponse.isIdentified());
		root.put(APK_VERSION_KEY, inResponse.getApkVersion());
		root.put(OBB_FILES_KEY, obbFilesJson);
		return root.toString();
	}

	// Rethrows the given exception unchanged, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so nothing is checked at run time and any Throwable passes
		// through unchanged.
		throw (T) thrown;
	}
}
