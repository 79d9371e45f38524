/*
 * Base for the chat message types: subclasses supply getView, handle and onBindView, while
 * bindView fills the view and then attaches or clears one shared click listener. Both background
 * colours default to 0 unless overridden.
 */
package com.hyphenate.easeui.message;

import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.MessageContainerView;

public abstract class IMessageTypeImpl implements IMessageType {

    private OnMessageClickListener mMessageClickListener;

    @Override
    public final void bindView(final MessageContainerView mView, final EMMessage message) {
        onBindView(mView, message);
        final View item = mView.getContentView();
        if (mMessageClickListener != null && mMessageClickListener.handle(message, this)) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMessageClickListener.onClick(IMessageTypeImpl.this, mView, message);
                }
            });
        } else {
            // Clearing the listener keeps a reused view from firing a handler bound for an earlier
            // message.
            item.setOnClickListener(null);
        }
    }

    /**
     * 绑定View
     *
     * @param mView 视图View
     * @param msg   消息
     */
    abstract void onBindView(MessageContainerView mView, EMMessage msg);

    public void setMessageClickListener(OnMessageClickListener mMessageClickListener) {
        this.mMessageClickListener = mMessageClickListener;
    }

    /**
     * 发送的消息
     */
    @Override
    public int localMsgBackgroundColor() {
        return 0;
    }

    /**
     * 接收到的消息
     */
    @Override
    public int receiveMsgBackgroundColor() {
        return 0;
    }

    public static abstract class OnMessageClickListener {

        /**
         * Returns true by default, so every message is clickable unless a subclass narrows this.
         */
        protected boolean handle(EMMessage msg, IMessageType messageType) {
            return true;
        }

        protected abstract void onClick(IMessageType messageType, MessageContainerView itemView, EMMessage msg);
    }
}
