package com.solsalor.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UrlUtil {

    private UrlUtil() {
    }

    /** Builds a query: {@code k1=v1&k2=v2}, each key and value URL-encoded in UTF-8. */
    public static String urlEncodeUtf8(Map<?, ?> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
