package com.solsalor.client.network;

import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.state.FlowStatus;
import com.solsalor.shared.sunshine.module.ImageInfoModule;
import com.solsalor.shared.transport.AccHeaderName;
import com.solsalor.shared.transport.ActionParams;
import com.solsalor.shared.transport.HeaderName;
import com.solsalor.util.UrlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class AbstractRequest implements ResourceStore {

    /**
     * Static, so every request in the process carries the same id until an image request replaces
     * it.
     */
    private static String correlationId;

    protected HttpURLConnection connection;
    protected final List actions;
    protected final ServerConfig config;
    protected final ActionSerializer writer;
    protected final ActionReader reader;

    AbstractRequest(final List someActions, final ServerConfig someConfig, final ServiceRegistry someClientIdentity) {
        actions = someActions;
        config = someConfig;
        writer = new ActionSerializer();
        reader = new ActionReader(someClientIdentity);

        // A null action list counts as empty for the image check only; actions itself stays null.
        // Every element must be a FlowStatus, or the loop throws ClassCastException.
        final List<FlowStatus> list = someActions == null ? Collections.<FlowStatus>emptyList() : someActions;

        boolean isImageRequest = false;
        for (FlowStatus r : list) {
            if (r instanceof ImageInfoModule) {
                isImageRequest = true;
                break;
            }
        }

        // a new correlation id is started on the first request and on every image request
        if ((correlationId == null) || isImageRequest) {
            correlationId = UUID.randomUUID().toString();
        }
    }

    private InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    protected String buildActionUrl(final FlowStatus a, final ServerConfig s) {
        // Only ActionParams actions can build a GET URL; any other action throws
        // IllegalStateException.
        if (a instanceof ActionParams) {
            final String encoded = UrlUtil.urlEncodeUtf8(((ActionParams) a).getParams());
            final String u = s.getAlternateUrl();
            // An alternate URL that already has a query gets "&actionid=7&..." appended for id 7;
            // otherwise it gets "?actionid=7&...".
            return new StringBuilder().append(u).append(u.contains("?") ? "&" : "?")
                    .append("actionid").append("=").append(a.getId())
                    .append("&").append(encoded).toString();
        }
        else {
            throw new IllegalStateException();
        }
    }

    protected String appendTrackingParams(final String url) {
        StringBuilder buffer = new StringBuilder(url);
        // Same separator rule; the request id is new on every call, while the correlation id is
        // shared.
        buffer.append(buffer.indexOf("?") != -1 ? "&" : "?");
        buffer.append(HeaderName.X_CORRELATION_ID.getValue()).append("=").append(correlationId);
        buffer.append("&").append(HeaderName.X_REQUEST_ID.getValue()).append("=").append(UUID.randomUUID().toString());
        return buffer.toString();
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public void refresh() throws IOException {
        configure();
        // Any status other than 200 counts as a failure, redirects included.
        final int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // Thrown undeclared as a checked Exception; RequestManager finds it as the
            // ExecutionException cause and reports the primary error code.
            throw AbstractRequest.<RuntimeException>sneakyThrow(
                    new Exception("Communication error! HTTP response code: " + responseCode));
        }
    }

    @Override
    public void download(int timeoutInSec, final String type, final String version) throws IOException {
        // getUrl runs here, before configure, so both GET and POST URLs carry the tracking
        // parameters.
        final String url = appendTrackingParams(getUrl());

        connection = openConnection(new URL(url));
        connection.setRequestProperty(AccHeaderName.X_ACC_PRODUCT_TYPE.getValue(), type);
        connection.setRequestProperty(AccHeaderName.X_ACC_PRODUCT_VERSION.getValue(), version);
        // Off by default; GetRequest.configure may turn it back on later.
        connection.setInstanceFollowRedirects(false);

        // Zero or negative keeps the platform default timeouts. Otherwise seconds become
        // milliseconds, so 300 becomes 300000.
        if (timeoutInSec > 0) {
            timeoutInSec *= 1000;
            connection.setConnectTimeout(timeoutInSec);
            connection.setReadTimeout(timeoutInSec);
        }
    }

    protected abstract void configure() throws IOException;

    @Override
    public List getEntries() throws IOException {
        // Meaningful only after refresh succeeded; it decodes the response body.
        return reader.readActions(openInputStream());
    }

    @Override
    public void clear() {
        // Null until download has run, so calling clear earlier does nothing.
        if (connection != null) {
            connection.disconnect();
        }
    }

    protected abstract String getUrl();

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
