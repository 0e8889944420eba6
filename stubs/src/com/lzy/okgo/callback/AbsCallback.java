// Stand-in for OkGo 3's com.lzy.okgo.callback.AbsCallback: turns the okhttp3 reply into T on the
// network thread, then reports success or error on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Runs on the network thread; a throw is reported through onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
