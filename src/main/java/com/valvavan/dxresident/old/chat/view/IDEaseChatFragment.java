package com.valvavan.dxresident.old.chat.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.IMessageController;
import com.hyphenate.easeui.message.ActivityTextMessage;
import com.hyphenate.easeui.message.BloodTextMessage;
import com.hyphenate.easeui.message.CardTextMessage;
import com.hyphenate.easeui.message.EducationTextMessage;
import com.hyphenate.easeui.message.EvaluateTextMessage;
import com.hyphenate.easeui.message.IMessageTypeImpl;
import com.hyphenate.easeui.message.SDTextMessage;
import com.hyphenate.easeui.message.TextMessage;
import com.hyphenate.easeui.model.User;
import com.hyphenate.easeui.widget.MessageContainerView;
import com.litesuits.orm.DBEngine;
import com.valvavan.dxresident.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat with one peer (argument "userId"): the messages of the conversation, each in a row of
 * the first message type that handles it, and an input bar that sends a text. The local user comes
 * in the argument "me"; the peer's name and avatar are the ones stored for its IM name.
 */
public abstract class IDEaseChatFragment extends Fragment implements IMessageController, EMMessageListener {

    /**
     * The peer's IM user name.
     */
    protected String toChatUsername;

    /**
     * Tried in this order. TextMessage is last because it takes every text message, the cards
     * included.
     */
    private final List<IMessageTypeImpl> mMessageTypes = Arrays.asList(new EvaluateTextMessage(),
            new EducationTextMessage(), new SDTextMessage(), new ActivityTextMessage(), new CardTextMessage(),
            new BloodTextMessage(), new TextMessage());
    private final List<EMMessage> mMessages = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    private User mMe;
    private User mPeer;
    private RecyclerView mMessageList;
    private EditText mInput;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toChatUsername = getArguments().getString("userId");
        mMe = getArguments().getParcelable("me");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        mMessageList = getView().findViewById(R.id.message_list);
        mInput = getView().findViewById(R.id.et_message);
        getView().findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    mInput.setText("");
                    sendTextMessage(text);
                }
            }
        });
    }

    protected void setUpView() {
        mPeer = DBEngine.db().queryById(toChatUsername, User.class);
        if (mPeer == null) {
            // A peer who wrote first was never stored: it shows with the default avatar.
            mPeer = new User(toChatUsername, null, null, false);
        }
        mMessageList.setAdapter(mAdapter);
        EMClient.getInstance().chatManager().addMessageListener(this);
        refreshSelectLast();
    }

    /**
     * Gives the listener the clicks on the messages it handles, of every message type.
     */
    public void setMessageClickListener(IMessageTypeImpl.OnMessageClickListener listener) {
        for (IMessageTypeImpl messageType : mMessageTypes) {
            messageType.setMessageClickListener(listener);
        }
    }

    @Override
    public void refreshSelectLast() {
        mMessages.clear();
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages()) {
            // A message that no type shows (a picture) gets no row.
            if (typeOf(message) >= 0) {
                mMessages.add(message);
            }
        }
        mAdapter.notifyDataSetChanged();
        // With no message this is NO_POSITION, which scrolls nowhere.
        mMessageList.scrollToPosition(mMessages.size() - 1);
    }

    private int typeOf(EMMessage message) {
        for (int i = 0; i < mMessageTypes.size(); i++) {
            if (mMessageTypes.get(i).handle(message)) {
                return i;
            }
        }
        return -1;
    }

    public void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshSelectLast();
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /**
     * A big emoticon: its name as the text and its id as an attribute.
     */
    protected void sendBigExpressionMessage(String name, String expressionId) {
        EMMessage message = EMMessage.createTxtSendMessage(name, toChatUsername);
        message.setAttribute("em_is_big_expression", true);
        message.setAttribute("em_expression_id", expressionId);
        sendMessage(message);
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /**
     * Sends the content of the stored message of that id to this peer as a new message.
     */
    protected abstract void forwardMessage(String forwardMsgId);

    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (toChatUsername.equals(message.getFrom())) {
                // The IM client calls from its own thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshSelectLast();
                    }
                });
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /**
     * One row per message: a MessageContainerView holding the content of the message's type.
     */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return typeOf(mMessages.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MessageContainerView row = new MessageContainerView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setContentView(mMessageTypes.get(viewType));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageContainerView row = (MessageContainerView) holder.itemView;
            EMMessage message = mMessages.get(position);
            IMessageTypeImpl messageType = mMessageTypes.get(holder.getItemViewType());
            messageType.bindView(row, message);
            // The sender's avatar; names are shown in group chats only.
            row.setUpBaseView(messageType, message, position == 0 ? null : mMessages.get(position - 1),
                    message.direct() == EMMessage.Direct.SEND ? mMe : mPeer, IDEaseChatFragment.this, false);
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
