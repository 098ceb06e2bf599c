// Stand-in for the RongCloud IM SDK's send callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    /** onAttached runs at once on the caller's thread; onSuccess / onError later on the main thread. */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
