/*
 * Binds a list of chat conversations to rows of the ease_row_chat_history layout. For each row it
 * looks up the locally stored user whose id matches the conversation id, to get a name and a
 * circular avatar. It then shows the unread count, a digest of the last message with emoji spans
 * and its time, and a marker when that last outgoing message failed to send. Click handlers for
 * opening and deleting are attached only if a listener was set before the row was bound.
 */
package com.valvavan.dxresident.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.User;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.hyphenate.util.DateUtils;
import com.litesuits.orm.DBEngine;
import com.pelveto.lib.utils.TextTools;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The caller's list is kept by reference, and positions index straight into it, so any change
     * to the list must be followed by the matching notify call.
     */
    private final List<EMConversation> data;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The null check runs at bind time, but the click handlers read this field when the click
     * happens, so replacing a non-null listener takes effect at once.
     */
    private OnItemClickListener mOnItemClickListener;

    public MessageAdapter(List<EMConversation> data) {
        this.data = data;
    }

    /**
     * Called only from onBindViewHolder; it fills every view in the recycled holder from one
     * conversation.
     */
    protected void convert(BaseViewHolder helper, final EMConversation emConversation, final int position) {

        String hxId = emConversation.conversationId();


        TextView nameView = helper.getView(R.id.name);
        ImageView avatar = helper.getView(R.id.avatar);
        TextView unreadMsgView = helper.getView(R.id.unread_msg_number);
        TextView messageView = helper.getView(R.id.message);
        TextView timeView = helper.getView(R.id.tv_time);
        View msgState = helper.getView(R.id.msg_state);

        // The conversation id is used as the primary key of the local User table, and this query
        // runs on every bind.
        User user = DBEngine.db().queryById(hxId, User.class);
        if (user != null) {
            TextTools.setText(nameView, user.getName(), "匿名用户");
            // Builds the avatar URL from EaseUserUtils.IMG_URL plus the stored photo path, caches
            // it on disk, crops it to a circle and falls back to the default avatar if the load
            // fails.
            Glide.with(nameView.getContext())
                    .load(EaseUserUtils.IMG_URL + user.getPhoto())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ease_default_avatar)
                    .transform(new GlideCircleTransform(nameView.getContext()))
                    .into(avatar);
        } else {
            // No record of this user: a recycled row must not keep the last conversation's name and face.
            nameView.setText("匿名用户");
            // Cancels any Glide request still pending on this recycled ImageView, so a late result
            // cannot replace the default avatar set next.
            Glide.clear(avatar);
            avatar.setImageResource(R.drawable.ease_default_avatar);
        }
        if (emConversation.getUnreadMsgCount() > 0) {
            unreadMsgView.setText(String.valueOf(emConversation.getUnreadMsgCount()));
            unreadMsgView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the surrounding layout does
            // not shift between rows with and without unread messages.
            unreadMsgView.setVisibility(View.INVISIBLE);
        }
        // The last message is read only when the conversation holds at least one message.
        if (emConversation.getAllMsgCount() != 0) {
            EMMessage lastMessage = emConversation.getLastMessage();
            // The digest is run through EaseSmileUtils to turn emoji codes into image spans, which
            // is why the SPANNABLE buffer type is passed.
            messageView.setText(EaseSmileUtils.getSmiledText(nameView.getContext(), EaseCommonUtils.getMessageDigest(lastMessage, (nameView.getContext()))),
                    TextView.BufferType.SPANNABLE);
            // The message time in epoch milliseconds is wrapped in a Date and formatted by the
            // Hyphenate DateUtils helper.
            timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker shows only for a message this user sent whose status is FAIL;
            // received messages and any other send status hide it.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                msgState.setVisibility(View.VISIBLE);
            } else {
                msgState.setVisibility(View.GONE);
            }


        }
        if (mOnItemClickListener != null) {
            helper.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(emConversation);
                }
            });
            helper.setOnClickListener(R.id.bt_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound, not looked up at
                    // click time.
                    mOnItemClickListener.onItemDeleteClick(emConversation, position);
                }
            });
        }
    }

    /**
     * init view holder
     */
    class ViewHolder extends BaseViewHolder {
        protected ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_chat_history, parent, false));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        EMConversation emConversation = data.get(position);
        convert(holder, emConversation, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {

        void onItemClick(EMConversation emConversation);

        void onItemDeleteClick(EMConversation emConversation, int position);
    }
}
