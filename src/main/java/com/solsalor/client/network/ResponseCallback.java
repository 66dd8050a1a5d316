package com.solsalor.client.network;

import com.solsalor.shared.ErrorCodeException;

import java.util.List;

/**
 * Result handler for SendActionTask; it gets either the decoded actions or the error code.
 */
public interface ResponseCallback {

    void onSuccess(List responseActions);

    void onError(ErrorCodeException responseCode);
}
