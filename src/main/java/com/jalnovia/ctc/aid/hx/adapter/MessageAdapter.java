/*
 * Shows one conversation in a ListView. refresh() copies the messages into an array, and getCount,
 * getItem and getItemViewType all read that array until the next refresh. getItemViewType picks
 * one of twelve layouts from message type and direction. getView inflates or reuses the row, fills
 * a MessageViewHolder, then hands type-specific binding to the bind methods.
 * VoicePlayClickListener and ResendClickListener call notifyDataSetChanged on this adapter, which
 * makes visible rows bind again.
 */
package com.jalnovia.ctc.aid.hx.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.jalnovia.ctc.aid.hx.utils.ImageCache;
import com.jalnovia.ctc.aid.hx.utils.SmileUtils;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.chatimage.MessageImageLoadTask;
import com.jalnovia.ctc.aid.k12.chatimage.ThumbnailLoadTask;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;

import java.io.File;
import java.util.Date;

/**
 * 聊天页面的消息列表：一个会话的全部消息，按时间先后，发出的在右、收到的在左。
 * 文字、图片、语音、位置、文件、视频各有收发两种行布局。
 */
public class MessageAdapter extends BaseAdapter {
    /** A time line is shown above a message sent more than this long after the one before it. */
    private static final long TIME_GAP = 5 * 60 * 1000;

    /**
     * Layouts come in sent and received pairs, in the same order as the switch in getItemViewType.
     * Index row * 2 + direction must land on the right layout, so a layout added anywhere but as a
     * pair at the matching place shifts every later type.
     */
    private static final int[] ROW_LAYOUTS = { R.layout.row_sent_message, R.layout.row_received_message,
            R.layout.row_sent_picture, R.layout.row_received_picture, R.layout.row_sent_voice,
            R.layout.row_received_voice, R.layout.row_sent_location, R.layout.row_received_location,
            R.layout.row_sent_file, R.layout.row_received_file, R.layout.row_sent_video, R.layout.row_received_video };

    private final Activity activity;

    private final EMConversation conversation;

    /**
     * Decides only whether received rows show the sender's name.
     */
    private final boolean groupChat;

    private final LayoutInflater inflater;

    /** The conversation's messages as of the last refresh(), so the list never sees a half-made change. */
    private EMMessage[] messages = new EMMessage[0];

    /**
     * messages starts empty, so the list shows nothing until refresh() is first called.
     */
    public MessageAdapter(Activity activity, EMConversation conversation, boolean groupChat) {
        this.activity = activity;
        this.conversation = conversation;
        this.groupChat = groupChat;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Takes the conversation's messages again and redraws the list.
     */
    public void refresh() {
        // The field is replaced before notifying, so the ListView's next getCount and getItem
        // calls already read the new snapshot.
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not message ids, so the same message can get a different id after a
        // refresh.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 to 11. The ListView
        // then keeps one recycle pool per layout.
        return ROW_LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        int row;
        switch (message.getType()) {
        case IMAGE:
            row = 1;
            break;
        case VOICE:
            row = 2;
            break;
        case LOCATION:
            row = 3;
            break;
        case FILE:
            row = 4;
            break;
        case VIDEO:
            row = 5;
            break;
        default:
            row = 0;
            break;
        }
        // Worked example: a received VOICE gives 2 * 2 + 1 = 5, which is ROW_LAYOUTS[5],
        // row_received_voice. A sent text gives 0. Any type not listed falls to row 0 and is bound
        // by getView's default branch as text.
        return row * 2 + (message.direct == EMMessage.Direct.RECEIVE ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        MessageViewHolder holder;
        // Because recycling is per view type, a non-null convertView was inflated from this same
        // layout and its tag already holds a matching holder.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself. Passing parent still
            // lets the row's root layout params apply.
            convertView = inflater.inflate(ROW_LAYOUTS[getItemViewType(position)], parent, false);
            holder = new MessageViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.timestamp);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.bubble = convertView.findViewById(R.id.bubble);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.statusView = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            holder.voiceView = (ImageView) convertView.findViewById(R.id.iv_voice);
            holder.lengthView = (TextView) convertView.findViewById(R.id.tv_length);
            holder.unreadView = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
            holder.locationView = (TextView) convertView.findViewById(R.id.tv_location);
            holder.fileNameView = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.fileSizeView = (TextView) convertView.findViewById(R.id.tv_file_size);
            holder.videoView = (ImageView) convertView.findViewById(R.id.chatting_content_iv);
            holder.videoLengthView = (TextView) convertView.findViewById(R.id.chatting_length_iv);
            holder.videoSizeView = (TextView) convertView.findViewById(R.id.chatting_size_iv);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Worked example: with the previous message at 12:00:00, a message at 12:04:59 is 299000
        // ms later and gets no time line. One at 12:05:01 gets one, and a gap of exactly 300000 ms
        // is not greater than TIME_GAP, so it gets none. The else branch hides a time line left on
        // a recycled row.
        if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
            holder.timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        bindSender(message, holder);

        // Every type gets this bubble listener. bindVoice later replaces it with a
        // VoicePlayClickListener, so the type switch must stay after this line.
        ChatItemClickListener clickListener = new ChatItemClickListener(activity, message);
        holder.bubble.setOnClickListener(clickListener);
        // Files have no long-press menu (ContextMenu has no layout for them).
        if (message.getType() != EMMessage.Type.FILE) {
            // One listener serves the bubble and, where the layout has them, the picture and the
            // video thumbnail. A long press on any of them opens the same menu with this row's
            // position.
            ChatItemLongClickListener longClickListener = new ChatItemLongClickListener(activity, message, position);
            holder.bubble.setOnLongClickListener(longClickListener);
            if (holder.imageView != null) {
                holder.imageView.setOnLongClickListener(longClickListener);
            }
            if (holder.videoView != null) {
                holder.videoView.setOnLongClickListener(longClickListener);
            }
        }

        switch (message.getType()) {
        case IMAGE:
            bindImage(message, holder, clickListener);
            break;
        case VOICE:
            bindVoice(message, holder);
            break;
        case LOCATION:
            holder.locationView.setText(((LocationMessageBody) message.getBody()).getAddress());
            break;
        case FILE:
            NormalFileMessageBody fileBody = (NormalFileMessageBody) message.getBody();
            holder.fileNameView.setText(fileBody.getFileName());
            holder.fileSizeView.setText(TextFormater.getDataSize(fileBody.getFileSize()));
            break;
        case VIDEO:
            bindVideo(message, holder);
            break;
        default:
            // The body is cast to TextMessageBody, so any type reaching this default branch must
            // carry a text body. The text from SmileUtils is set as a spannable buffer.
            holder.textView.setText(SmileUtils.getSmiledText(activity, ((TextMessageBody) message.getBody()).getMessage()),
                    TextView.BufferType.SPANNABLE);
            break;
        }

        // Only sent rows touch the progress bar and the failure mark. The bar shows only while
        // INPROGRESS and the mark only on FAIL, so a finished send hides both. The resend listener
        // is attached on every bind but can be tapped only while the mark is visible.
        if (message.direct == EMMessage.Direct.SEND) {
            holder.progressBar.setVisibility(message.status == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            holder.statusView.setVisibility(message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            holder.statusView.setOnClickListener(new ResendClickListener(activity, message, this));
        }
        return convertView;
    }

    /**
     * Avatar from the contacts (one's own for sent messages); in a group the sender's name is shown too.
     */
    private void bindSender(EMMessage message, MessageViewHolder holder) {
        // Sent rows use the user's own portrait from App and return early, so their name view is
        // never changed here.
        if (message.direct == EMMessage.Direct.SEND) {
            ChatUtils.loadHeadImage(holder.avatar, App.getPortraitName());
            return;
        }
        // Contacts are looked up by sender id. An unknown sender gets an empty portrait name, and
        // in groups the raw sender id is shown as the name.
        Contacts contact = App.getInstance().getContacts().get(message.getFrom());
        ChatUtils.loadHeadImage(holder.avatar, contact == null ? "" : contact.getPortraitName());
        if (groupChat) {
            holder.nameView.setText(contact == null ? message.getFrom() : contact.getName());
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }
    }

    /**
     * A thumbnail from the cache, else loaded by MessageImageLoadTask, which also makes it open big.
     */
    private void bindImage(EMMessage message, MessageViewHolder holder, ChatItemClickListener clickListener) {
        ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
        String localPath = imageBody.getLocalUrl();
        // The cache is keyed by the local path. A hit shows the bitmap at once and makes the
        // picture open on a click.
        Bitmap bitmap = ImageCache.getInstance().get(localPath);
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setOnClickListener(clickListener);
        } else {
            // The placeholder and the cleared click listener keep a recycled row from showing or
            // opening the previous message's picture until the task finishes.
            holder.imageView.setImageResource(R.drawable.default_image);
            holder.imageView.setOnClickListener(null);
            new MessageImageLoadTask().execute(localPath, localPath, imageBody.getRemoteUrl(), message.getChatType(),
                    holder.imageView, activity, message);
        }
    }

    private void bindVoice(EMMessage message, MessageViewHolder holder) {
        VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
        // Example: a length of 7 is shown as 7".
        holder.lengthView.setText(voiceBody.getLength() + "\"");
        boolean received = message.direct == EMMessage.Direct.RECEIVE;
        // Replaces the ChatItemClickListener that getView set on the bubble. Voice is played here
        // rather than opened.
        holder.bubble.setOnClickListener(new VoicePlayClickListener(message, holder.voiceView, holder.unreadView, this,
                activity));
        // Listeners are recreated on every bind, so the playing row is found by comparing message
        // ids. A row bound again during playback restarts its animation.
        if (VoicePlayClickListener.isPlaying && message.getMsgId().equals(VoicePlayClickListener.playMsgId)) {
            holder.voiceView.setImageResource(received ? R.anim.voice_from_icon : R.anim.voice_to_icon);
            ((AnimationDrawable) holder.voiceView.getDrawable()).start();
        } else {
            holder.voiceView.setImageResource(received ? R.drawable.chatfrom_voice_playing
                    : R.drawable.chatto_voice_playing);
        }
        // Sent rows leave the unread dot untouched. Received ones hide it once the message is
        // acked.
        if (received) {
            holder.unreadView.setVisibility(message.isAcked ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * The thumbnail is loaded by ThumbnailLoadTask, which makes it open the video.
     */
    private void bindVideo(EMMessage message, MessageViewHolder holder) {
        VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
        // Example: a length of 65 becomes 65000 before DateUtils.toTime formats it.
        holder.videoLengthView.setText(DateUtils.toTime(videoBody.getLength() * 1000));
        holder.videoSizeView.setText(TextFormater.getDataSize(videoBody.getVideoFileLength()));
        String localThumb = videoBody.getLocalThumb();
        // A null thumbnail path skips the cache lookup and also the load below.
        Bitmap bitmap = localThumb == null ? null : ImageCache.getInstance().get(localThumb);
        // Cleared first so a recycled row cannot open the previous message's video. It is set
        // again only when the thumbnail is already cached.
        holder.videoView.setOnClickListener(null);
        if (bitmap != null) {
            holder.videoView.setImageBitmap(bitmap);
            holder.videoView.setOnClickListener(new ChatItemClickListener(activity, message));
        } else {
            holder.videoView.setImageResource(R.drawable.default_image);
            // Loaded only when there is a thumbnail here or one to fetch, so a video sent without one
            // does not fetch again on every redraw.
            if (localThumb != null && (new File(localThumb).exists() || videoBody.getThumbnailUrl() != null)) {
                new ThumbnailLoadTask().execute(localThumb, videoBody.getThumbnailUrl(), holder.videoView, activity,
                        message, this);
            }
        }
    }
}
