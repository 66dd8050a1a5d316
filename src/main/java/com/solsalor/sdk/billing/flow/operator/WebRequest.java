/*
 * Fetches one URL for OperatorWebServiceHandler. It opens a connection with a 10-second connect
 * timeout, reads the whole body into a byte array and wraps the body and the header map in a
 * WebResponse owned by the same handler. Any failure in opening, reading or building is rethrown
 * as WebRequestException carrying the handler. The stream and the connection are closed in
 * finally, and errors while closing are ignored.
 */
package com.solsalor.sdk.billing.flow.operator;

import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class WebRequest {

  /**
   * Milliseconds, so 10 seconds; it applies only to connecting, since no read timeout is set.
   */
  private static final int connectTimeout = 10000;

  private final String url;

  final OperatorWebServiceHandler owner;

  WebRequest(OperatorWebServiceHandler owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  WebResponse execute() throws WebRequestException {
    HttpURLConnection conn = null;
    DataInputStream reader = null;
    try {
      conn = openConnection(url);
      // HttpURLConnection throws IOException from getInputStream for error statuses such as 404,
      // so those responses end up as WebRequestException.
      reader = new DataInputStream(conn.getInputStream());
      byte[] body = readAll(reader);
      return buildResponse(conn, body);
    } catch (Exception e) {
      throw new WebRequestException(owner, e.getMessage(), e);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignored) {
        }
      }
      if (conn != null) {
        try {
          conn.disconnect();
        } catch (Exception ignored) {
        }
      }
    }
  }

  private WebResponse buildResponse(HttpURLConnection conn, byte[] body) {
    WebResponse res = new WebResponse(owner);
    res.body = body;
    // The map from getHeaderFields holds each header's values as a list, with the status line
    // under a null key.
    res.headers = conn.getHeaderFields();
    return res;
  }

  private HttpURLConnection openConnection(String url) throws IOException {
    HttpURLConnection conn;
    URL webLocation = new URL(url);
    // Both branches open the same connection; the https branch only adds a cast to
    // HttpsURLConnection.
    if (URLUtil.isHttpsUrl(url)) {
      conn = (HttpsURLConnection) webLocation.openConnection();
    } else {
      conn = (HttpURLConnection) webLocation.openConnection();
    }
    conn.setConnectTimeout(connectTimeout);
    return conn;
  }

  private byte[] readAll(DataInputStream reader) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(baos);
    // Copies in chunks of at most 1024 bytes until read returns -1, for example 1024, 1024 and 452
    // for a 2500-byte body.
    byte[] buffer = new byte[1024];
    while (true) {
      int read = reader.read(buffer);
      if (read == -1) {
        break;
      }
      out.write(buffer, 0, read);
    }
    out.flush();
    out.close();
    // The bytes are taken after the flush and close above, so nothing buffered in the
    // DataOutputStream is lost.
    return baos.toByteArray();
  }

}
