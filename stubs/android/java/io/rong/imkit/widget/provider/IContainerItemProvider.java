// Stand-in for the RongCloud IM kit's item providers: draw one message content in the conversation list.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    /** Registered with RongIM.registerMessageTemplate; its @ProviderTag names the content type. */
    abstract class MessageProvider<T extends MessageContent> {

        /** The content view of one row, made once and bound many times. */
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View v, int position, T content, UIMessage message);

        /** A one-line text of the content. */
        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }
}
