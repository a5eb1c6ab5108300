package com.galvevik.mpossdk.api;

import androidx.annotation.Keep;

/**
 * Interface to receive the method calls after the operation complete.
 */
public interface MPOSServiceCallback {

    /**
     * Called when the requested task is completed
     */
    @Keep
    void onComplete(int status, String msgCode, Object o);

    /**
     * Called when the requested task is failed
     */
    @Keep
    void onFailed(int status, String msgCode);
}
