package com.solsalor.sdk.filedownloader;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Test file host on loopback (ephemeral port): serves one body, honours "Range: bytes=N-" with
 * 206 (unless {@link #ignoreRange} is set), records the Range headers, and holds a whole-file
 * response after its first 1 MiB until {@link #release} opens the gate.
 */
public class RangeServer implements AutoCloseable {
    public static final int PART = 1024 * 1024;

    public final byte[] body;
    public final List<String> ranges = new CopyOnWriteArrayList<>();
    public volatile boolean ignoreRange;
    private final CountDownLatch gate = new CountDownLatch(1);
    private final HttpServer server;

    public RangeServer(int size) throws IOException {
        body = new byte[size];
        for (int i = 0; i < size; i++) {
            body[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            int from = range == null || ignoreRange ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.sendResponseHeaders(from == 0 ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_PARTIAL, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                if (from == 0 && body.length > PART) {
                    out.write(body, 0, PART);
                    out.flush();
                    gate.await();
                    out.write(body, PART, body.length - PART);
                } else {
                    out.write(body, from, body.length - from);
                }
            } catch (IOException | InterruptedException e) {
                // the client stopped reading
            }
        });
        server.start();
    }

    public URL url(String path) throws IOException {
        return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), path);
    }

    public void release() {
        gate.countDown();
    }

    @Override
    public void close() {
        release();
        server.stop(0);
    }
}
