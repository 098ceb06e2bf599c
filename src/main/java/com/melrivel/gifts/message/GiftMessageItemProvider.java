/*
 * Renders gift messages in a Rong IM conversation as a centered text row without portraits. It
 * also builds their one-line summary for the conversation list. Both the row and the summary
 * choose between two texts: the sender sees the message content, and everyone else sees the extra
 * field.
 */
package com.melrivel.gifts.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.melrivel.gifts.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(centerInHorizontal = true, messageContent = GiftMessage.class, showPortrait = false, showReadState = true)
public class GiftMessageItemProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    private static final String TAG = "GiftMessageItemProvider";

    private static class ViewHolder {
        TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflates without a parent and caches the text view in a holder tag that bindView reads
        // back.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_gift, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.gift_content);
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(GiftMessage data) {
        if (data == null) {
            return null;
        }
        if (data.getUserInfo() == null) {
            return null;
        }
        if (data.getUserInfo().getUserId() == null) {
            return null;
        }
        String uid = "";
        // Drops a five-character user_ or girl_ prefix so the id can be compared with the bare
        // local uid, so user_42 becomes 42. The test uses contains, not startsWith.
        if(data.getUserInfo().getUserId().contains("user_")){
            uid = data.getUserInfo().getUserId().substring(5);
        }else if(data.getUserInfo().getUserId().contains("girl_")){
            uid = data.getUserInfo().getUserId().substring(5);
        }else {
            uid = data.getUserInfo().getUserId();
        }
        String content = "";
        // The summary depends on who sent the gift: the local user's own gift shows content, and a
        // gift from the other side shows extra.
        if (uid.equals(String.valueOf(UserStorage.getInstance().getUid()))) {
            content = data.getContent();
        } else {
            content = data.getExtra();
        }

        if (content == null) {
            return null;
        } else {
            // Keeps only the first 100 characters before the text goes through
            // AndroidEmoji.ensure.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }

            return new SpannableString(AndroidEmoji.ensure(content));
        }
    }

    @Override
    public void onItemClick(View view, int i, GiftMessage giftMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, GiftMessage giftMessage, UIMessage uiMessage) {

    }

    @Override
    public void bindView(View v, int position, GiftMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();

        TextView textView = holder.message;

        // Makes the same split as the summary, but decides it by message direction instead of by
        // comparing user ids.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            //send
            textView.setText( content.getContent());
        } else {
            //rec
            textView.setText(content.getExtra());
        }

    }
}
