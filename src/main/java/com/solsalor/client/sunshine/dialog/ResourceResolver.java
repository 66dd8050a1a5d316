/*
 * Looks up strings, colors and images, all addressed by a "section.key" name. Strings and colors
 * come from map records in a RecordStore. Images come from a FileStore, with bundled PNG assets as
 * the fallback. When a color or image can't be found, the result is 0 or Image.EMPTY rather than
 * an exception.
 */
package com.solsalor.client.sunshine.dialog;

import android.graphics.Color;

import com.solsalor.client.context.FileStore;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.util.LogTag;

import java.io.IOException;
import java.security.MessageDigest;

@Deprecated
public class ResourceResolver {

    private static final String logTag = LogTag.COMMON.getTag(ResourceResolver.class);

    private static final String COLOR_PREFIX = "#";

    private final RecordStore cacheStore;
    private final FileStore assetSource;

    public ResourceResolver(RecordStore cacheStore, FileStore assetSource) {
        this.cacheStore = cacheStore;
        this.assetSource = assetSource;
    }

    /**
     * Returns the MD5 digest as lowercase hex with two characters per byte. Null input gives null.
     */
    public static String md5Hex(byte[] data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            for (byte b : md.digest()) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 while
                // keeping the zero pad. For example, byte 0x0a gives 10+256=266, then "10a", then
                // "0a".
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
        } catch (Exception ignore) {
        }
        return sb.toString();
    }

    /**
     * Key shared by all three loaders, e.g. section "menu" and key "title" give "menu.title".
     */
    private String joinKey(String section, String key) {
        return section + "." + key;
    }

    public String loadString(String section, String key) {
        HashMapValue map = new HashMapValue(RecordKeys.STRINGS, TranscodableHashMap.EMPTY);
        HashMapValue record = cacheStore.getMap(RecordKeys.STRINGS, map);
        return (String) record.getMap().get(joinKey(section, key));
    }

    /**
     * Stored colors lack the leading #, so "ff0000" is parsed as "#ff0000". A missing key becomes
     * "#null", which parseColor rejects, so the result stays 0, as it does for any unparsable
     * value.
     */
    public int loadColor(String section, String key) {
        HashMapValue map = new HashMapValue(RecordKeys.COLORS, TranscodableHashMap.EMPTY);
        HashMapValue record = cacheStore.getMap(RecordKeys.COLORS, map);
        String color = (String) record.getMap().get(joinKey(section, key));

        int result = 0;
        try {
            result = Color.parseColor(COLOR_PREFIX + color);
        } catch (Exception e) { /* ignore */ }

        return result;
    }

    /**
     * Prefers the FileStore entry named section.key. If that entry is absent or reading it throws
     * IOException, it reads the asset flexion/section.key.png instead, and returns Image.EMPTY if
     * that read fails too.
     */
    public Image loadImage(String section, String key) {
        Image result = Image.EMPTY;
        String imageKey = joinKey(section, key);
       
        if(assetSource.exists(imageKey)){
            try {
                result = new Image(assetSource.read(imageKey));
            } catch (IOException e) {
                try {
                    result = new Image(assetSource.readAsset("flexion/"+imageKey + ".png"));
                } catch (IOException e1) {
                   
                }
            }
        }else{
            try {
                result = new Image(assetSource.readAsset("flexion/"+imageKey + ".png"));
            } catch (IOException e1) {
                
            }
        }       
        return result;
    }
}
