/*
 * Chat screen fragment built on IDEaseChatFragment. newInstance packs the peer and the local user
 * into the argument bundle. setUpView then sends, once, any pending text message carried in those
 * arguments, and forwardMessage re-sends a stored text or image message to the current chat. Extra
 * message attributes come either from the pending message's extend map or, in setExtension, from a
 * patient JSON argument turned into a card attribute. CardHeightListener animates a card open or
 * shut by scaling its stored full height and swaps the toggle label when the animation reaches
 * either end.
 */
package com.valvavan.dxresident.old.chat.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valvavan.dxresident.old.chat.entity.TxtMessage;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.User;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

//聊天界面
public class EaseChatFragment extends IDEaseChatFragment implements EMMessageListener {

    /**
     * Card view resized by CardHeightListener; mCardOperate is its expand/collapse toggle, and
     * mCardOrgHeight is the full height that animation factors scale, starting at -1.
     */
    private View mCardRoot;
    private TextView mCardOperate;
    private int mCardOrgHeight = -1;

    private boolean hasSendCard = false; //是否发送过会话卡片

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        Bundle arguments = getArguments();
        // Only a bundle carrying "message_" triggers a send; its value is a JSON TxtMessage parsed
        // with fastjson, and a null parse result ends setup without sending.
        if (arguments.containsKey("message_")) {
            TxtMessage message = JSON.parseObject(arguments.getString("message_"), TxtMessage.class);
            // Taken out of the arguments, so a fragment recreated from them does not send it again.
            arguments.remove("message_");
            if (message == null) {
                return;
            }
            // The text goes to toChatUsername as a plain text message, and the extra attributes
            // are copied onto it before the single send below.
            EMMessage emMessage = EMMessage.createTxtSendMessage(message.content, toChatUsername);
            if (message.extend != null && !message.extend.isEmpty()) {
                for (String key : message.extend.keySet()) {
                    Object o = message.extend.get(key);
                    // Each extend entry becomes one attribute: a Boolean is set as is, and a
                    // String must hold a JSON object and is set parsed, so "{\"a\":1}" becomes a
                    // JSONObject attribute; a String that fails to parse is logged and that key
                    // skipped, while any other value type, e.g. a number, throws a
                    // RuntimeException before anything is sent.
                    if (o instanceof Boolean) {
                        emMessage.setAttribute(key, (Boolean) o);
                    } else if (o instanceof String) {
                        try {
                            emMessage.setAttribute(key, new JSONObject((String) o));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        throw new RuntimeException("不支持的扩展类型");
                    }
                }
            }
            sendMessage(emMessage);
        }

    }


    @Override
    public void sendMessage(EMMessage message) {
        super.sendMessage(message);
    }


    /**
     * Fills the given bundle, or a new one when null, with the local user parcel and the peer's
     * name, id, chat user name, photo and doctor flag; entries already in a passed bundle, such as
     * "message_" or "patient", stay alongside them.
     */
    public static EaseChatFragment newInstance(Bundle arguments, User userInfo, String name, String userId, String hxUserName,String
            headPhoto,
                                               boolean isDoctor) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putParcelable("me", userInfo);
        arguments.putString("name_", name);
        arguments.putString("userId_", userId);
        arguments.putString("hxUserName_", hxUserName);
        arguments.putString("photo_", headPhoto);
        arguments.putBoolean("isDoctor_", isDoctor);
        EaseChatFragment fragment = new EaseChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * 设置扩展信息
     *
     * @param message
     */
    private void setExtension(EMMessage message) {

        try {
            // Adds the card only while hasSendCard is false and a "patient" JSON string is in the
            // arguments. "em_at_card" is set first, then "patientCase" gets whichever of name,
            // userId (stored as id), photo, age, IDCard and servicePack exist. A malformed patient
            // string is logged, leaving the flag set but no patientCase.
            if (!hasSendCard && getArguments().containsKey("patient")) {
                message.setAttribute("em_at_card", true);
                JSONObject patientCase = new JSONObject();

                JSONObject patient = new JSONObject(getArguments().getString("patient"));
                if (patient.has("name"))
                    patientCase.put("name", patient.getString("name"));
                if (patient.has("userId"))
                    patientCase.put("id", patient.getString("userId"));
                if (patient.has("photo"))
                    patientCase.put("photo", patient.getString("photo"));
                if (patient.has("age"))
                    patientCase.put("age", patient.getString("age"));
                if (patient.has("IDCard"))
                    patientCase.put("IDCard", patient.getString("IDCard"));
                if (patient.has("servicePack"))
                    patientCase.put("servicePack", patient.getString("servicePack"));
                message.setAttribute("patientCase", patientCase);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void forwardMessage(String forwardMsgId) {
        // Looks the message up in the local store by id and re-sends its content through the
        // parent's send helpers; types other than text and image send nothing.
        EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        EMMessage.Type type = forwardMsg.getType();
        switch (type) {
            case TXT:
                // 获取消息内容，发送消息
                if (forwardMsg.getBooleanAttribute("em_is_big_expression", false)) {

                    String expressionId = forwardMsg.getStringAttribute("em_expression_id", null);
                    sendBigExpressionMessage(((EMTextMessageBody) forwardMsg.getBody()).getMessage(),
                            expressionId);
                } else {
                    String content = ((EMTextMessageBody) forwardMsg.getBody()).getMessage();
                    sendTextMessage(content);
                }

                break;

            case IMAGE:
                // 发送图片消息
                EMImageMessageBody imageBody = (EMImageMessageBody) forwardMsg.getBody();
                String fileLocalPath = imageBody.getLocalUrl();
                // Without a local path nothing is sent; when the full image file is gone, the
                // thumbnail path is sent instead.
                if (fileLocalPath != null) {
                    File file = new File(fileLocalPath);
                    if (!file.exists()) {
                        fileLocalPath = imageBody.thumbnailLocalPath();
                    }
                    sendImageMessage(fileLocalPath);
                }
                break;

        }
        // When the source message was in a chat room, the room it was addressed to is left after
        // forwarding.
        if (forwardMsg.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forwardMsg.getTo());
        }
    }

    public class CardHeightListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is a factor on the full height, so with mCardOrgHeight 300 and
            // factor 0.5 the card is laid out at 150; frames in between only resize.
            float factor = (float) animation.getAnimatedValue();
            mCardRoot.getLayoutParams().height = (int) (mCardOrgHeight * factor);
            mCardRoot.requestLayout();
            // At the ends the toggle's selected state flips: fully shut (0) labels it "展开"
            // (expand), and fully open (1) labels it "收起" (collapse).
            if (factor == 0) {
                boolean selected = mCardOperate.isSelected();
                mCardOperate.setSelected(!selected);
                mCardOperate.setText("展开");
            } else if (factor == 1) {
                boolean selected = mCardOperate.isSelected();
                mCardOperate.setSelected(!selected);
                mCardOperate.setText("收起");
            }
        }
    }

}
