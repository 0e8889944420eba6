// Stand-in for io.rong.imlib.RongIMClient (RongCloud IM SDK): the callback types and error codes
// of the chat stand-in (io.rong.imkit.RongIM).
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        /** No user is signed in to the chat service (RongIM.connect has not succeeded). */
        NOT_CONNECTED,
        /** The token is empty or does not belong to the current user. */
        TOKEN_INCORRECT
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }
}
