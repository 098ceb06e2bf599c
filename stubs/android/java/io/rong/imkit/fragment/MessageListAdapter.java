// Stand-in for the RongCloud IM kit's message list: one row per message, drawn by its registered provider, as a picture or as text.
package io.rong.imkit.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melink.bqmmplugin.rc.EmojiMessage;
import com.melink.bqmmplugin.rc.GifMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

class MessageListAdapter extends BaseAdapter {

    private final TextProvider textProvider = new TextProvider();
    private final ImageProvider imageProvider = new ImageProvider();
    private List<Message> messages = new ArrayList<>();

    private static class RowHolder {
        IContainerItemProvider.MessageProvider provider;
        AsyncImageView leftPortrait;
        AsyncImageView rightPortrait;
        LinearLayout layout;
        View contentView;
        TextView status;
    }

    void setMessages(List<Message> messages) {
        this.messages = messages == null ? new ArrayList<Message>() : messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        final Message message = messages.get(position);
        final MessageContent content = message.getContent();
        IContainerItemProvider.MessageProvider found = RongContext.getInstance().getMessageTemplate(content.getClass());
        final IContainerItemProvider.MessageProvider provider = found != null ? found
                : content instanceof ImageMessage ? imageProvider : textProvider;

        View row = convertView;
        RowHolder holder = row == null ? null : (RowHolder) row.getTag();
        if (holder == null || holder.provider != provider) {
            row = LayoutInflater.from(context).inflate(R.layout.rc_item_message, parent, false);
            holder = new RowHolder();
            holder.provider = provider;
            holder.leftPortrait = (AsyncImageView) row.findViewById(R.id.rc_left_portrait);
            holder.rightPortrait = (AsyncImageView) row.findViewById(R.id.rc_right_portrait);
            holder.layout = (LinearLayout) row.findViewById(R.id.rc_layout);
            holder.status = (TextView) row.findViewById(R.id.rc_sent_status);
            FrameLayout contentFrame = (FrameLayout) row.findViewById(R.id.rc_content);
            holder.contentView = provider.newView(context, contentFrame);
            contentFrame.addView(holder.contentView);
            row.setTag(holder);
        }

        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = (tag == null || tag.showPortrait()) && !center;
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        holder.layout.setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        holder.leftPortrait.setVisibility(portrait && !send ? View.VISIBLE : View.GONE);
        holder.rightPortrait.setVisibility(portrait && send ? View.VISIBLE : View.GONE);

        UserInfo known = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        final UserInfo user = known != null ? known : new UserInfo(message.getSenderUserId(), "", null);
        AsyncImageView portraitView = send ? holder.rightPortrait : holder.leftPortrait;
        if (portrait) {
            portraitView.setAvatar(user.getPortraitUri() == null ? null : user.getPortraitUri().toString(),
                    R.drawable.rc_default_portrait);
            portraitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(context, message.getConversationType(), user);
                    }
                }
            });
            portraitView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                    return listener != null && listener.onUserPortraitLongClick(context, message.getConversationType(), user);
                }
            });
        }

        if (send && message.getSentStatus() == Message.SentStatus.SENDING) {
            holder.status.setText(R.string.rc_sending);
            holder.status.setVisibility(View.VISIBLE);
        } else if (send && message.getSentStatus() == Message.SentStatus.FAILED) {
            holder.status.setText(R.string.rc_send_failed);
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }

        final UIMessage uiMessage = new UIMessage(message);
        provider.bindView(holder.contentView, position, content, uiMessage);
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener == null || !listener.onMessageClick(context, v, message)) {
                    provider.onItemClick(v, position, content, uiMessage);
                }
            }
        });
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                if (listener == null || !listener.onMessageLongClick(context, v, message)) {
                    provider.onItemLongClick(v, position, content, uiMessage);
                }
                return true;
            }
        });
        return row;
    }

    /** Draws any content without a registered provider as a text bubble. */
    private static class TextProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

        @Override
        public View newView(Context context, ViewGroup group) {
            TextView text = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            text.setPadding(pad, pad / 2, pad, pad / 2);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            return text;
        }

        @Override
        public void bindView(View v, int position, MessageContent content, UIMessage message) {
            TextView text = (TextView) v;
            text.setBackgroundResource(message.getMessageDirection() == Message.MessageDirection.SEND
                    ? R.drawable.rc_bubble_send : R.drawable.rc_bubble_receive);
            text.setText(getContentSummary(content));
        }

        @Override
        public Spannable getContentSummary(MessageContent data) {
            String summary;
            if (data instanceof TextMessage) {
                String content = ((TextMessage) data).getContent();
                return new SpannableString(AndroidEmoji.ensure(content == null ? "" : content));
            } else if (data instanceof ImageMessage) {
                summary = "[图片]";
            } else if (data instanceof VoiceMessage) {
                summary = "[语音] " + ((VoiceMessage) data).getDuration() + "\"";
            } else if (data instanceof EmojiMessage) {
                summary = "[表情]";
            } else if (data instanceof GifMessage) {
                summary = "[动图]";
            } else {
                summary = "[消息]";
            }
            return new SpannableString(summary);
        }

        /** Plays a voice message from its address, opens an image. */
        @Override
        public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
            Context context = view.getContext();
            if (content instanceof VoiceMessage && ((VoiceMessage) content).getUri() != null) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(context, ((VoiceMessage) content).getUri());
                } catch (IOException | RuntimeException e) {
                    player.release();
                    return;
                }
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.prepareAsync();
            } else if (content instanceof ImageMessage && ((ImageMessage) content).getUri() != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(((ImageMessage) content).getUri(), "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // nothing on the device shows images
                }
            }
        }
    }

    /** Draws an image message as its picture, loaded with Glide from its file or address. */
    private static class ImageProvider extends TextProvider {

        @Override
        public View newView(Context context, ViewGroup group) {
            ImageView image = new ImageView(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
            image.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void bindView(View v, int position, MessageContent content, UIMessage message) {
            Uri uri = ((ImageMessage) content).getUri();
            Glide.with(v.getContext()).load(uri).into((ImageView) v);
        }
    }
}
