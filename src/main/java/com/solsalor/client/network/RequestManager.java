package com.solsalor.client.network;

import com.solsalor.client.analytics.event.RequestEvent;
import com.solsalor.shared.ErrorCodeException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a request on a single-thread executor so the caller can wait with a time limit.
 */
class RequestManager {

    final AcsFetcher context;
    private final ExecutorService executor;

    RequestManager(final AcsFetcher context) {
        this.context = context;
        // sendAndWait shuts this executor down, so each instance serves one request.
        executor = Executors.newSingleThreadExecutor();
    }

    private RequestEvent newAnalyticsEvent(List a, int tm, String productType, String productVersion) {
        RequestEvent request = new RequestEvent();
        request.setProductType(productType);
        request.setProductVersion(productVersion);
        request.setTimeout(tm);
        request.setActions(context.collectIds(a));
        request.markStart();
        return request;
    }

    List sendAndWait(List a, int tm, EventListener listener, String productType, String productVersion) throws ErrorCodeException {
        RequestEvent request = newAnalyticsEvent(a, tm, productType, productVersion);
        int errorCode;

        // Created on the calling thread so the finally block can disconnect it even if the task
        // never started.
        final ResourceStore http = context.cache.createRequest(a, context.deviceInfo, context.platform);
        final Future waiter = executor.submit(new RequestTask(this, a, tm, http, productType, productVersion));

        try {
            // tm is in seconds and bounds the whole task: connect, send and read.
            final List result = (List) waiter.get(tm, TimeUnit.SECONDS);
            request.setResult("ok");
            return result;
        } catch (ExecutionException e) {
            // Only a socket timeout inside the task maps to the secondary code; other failures,
            // non-200 responses included, get the primary one.
            if (isInstanceOf(SocketTimeoutException.class, e.getCause())) {
                errorCode = ErrorCodeException.ERROR_CODE_SECONDARY;
                request.setResult("connection timed out");
            } else {
                errorCode = ErrorCodeException.ERROR_CODE_PRIMARY;
                request.setResult("failed to send request");
            }
        } catch (TimeoutException e) {
            errorCode = ErrorCodeException.ERROR_CODE_SECONDARY;
            request.setResult("connection timed out");
        } catch (Exception e) {
            errorCode = ErrorCodeException.ERROR_CODE_PRIMARY;
            request.setResult("failed to send request");
        } finally {
            // Disconnects on a separate thread so the caller is not blocked.
            new DisconnectThread(this, http).start();
            request.markEnd();
            // listener must be non-null; the event is reported on success and failure alike.
            listener.onEvent(request);
            // Interrupts a task that is still running after a timeout.
            executor.shutdownNow();
        }

        // Reached only after one of the catch blocks; success returns above.
        throw new ErrorCodeException(errorCode);
    }

    List executeRequest(final List a, final int t, final ResourceStore http, final String productType, final String productVersion) throws IOException {
        http.download(t, productType, productVersion);
        http.refresh();
        return http.getEntries();
    }

    public boolean isInstanceOf(final Class<?> clazz, final Throwable object) {
        return clazz.isInstance(object);
    }

}
