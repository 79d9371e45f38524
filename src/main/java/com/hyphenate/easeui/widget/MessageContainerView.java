/*
 * A chat row that places one message's content view between a left and a right avatar, with a
 * timestamp, a sender name and send-state indicators. Callers first call setContentView to inflate
 * the message type's view into the inner container, then setUpBaseView for each message.
 * setUpBaseView colours the bubble, picks a side by direction, and loads the avatar. Received
 * one-to-one messages get a read receipt. Sent messages show their status and register a callback
 * that updates the row later, but only while mMessage still has the same id. Tapping the warning
 * icon resends the message and asks the controller to refresh.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.IMessageController;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.message.IMessageType;
import com.hyphenate.easeui.model.User;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class MessageContainerView extends RelativeLayout {


    /**
     * Used only for the log line in onError.
     */
    final String TAG = "MessageVContainerView";
    // 头像
    public ImageView mAvatarL;
    public ImageView mAvatarR;
    // 内容
    View mContent;

    /**
     * Inner LinearLayout holding the content view; its gravity is switched to start or end by
     * message direction.
     */
    private LinearLayout mLayoutContainer;

    private TextView mTvName;

    // 时间
    private TextView mTimestamp;

    /**
     * Message currently bound to this row; status callbacks compare ids against it so a reused row
     * ignores updates for an earlier message.
     */
    private EMMessage mMessage;

    //发送状态
    private TextView mSentStatus;

    //发送进度
    private ProgressBar mEaseProgress;

    //发送失败
    private ImageView mEaseWarning;


    public MessageContainerView(@NonNull Context context) {
        this(context, null);
    }

    public MessageContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageContainerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Inflating with this as root attaches the children directly, and it must run before the
        // findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.ease_item_message, this);

        // At density 2.0 this gives 16 px horizontal and 12 px vertical padding.
        int paddingH = dp2px(8);
        int paddingV = dp2px(6);

        setPadding(paddingH, paddingV, paddingH, paddingV);

        // findView
        mLayoutContainer = findViewById(R.id.ease_layout_container);
        mAvatarL = findViewById(R.id.avatar_left);
        mAvatarR = findViewById(R.id.avatar_right);

        mTimestamp = findViewById(R.id.timestamp);
        mTvName = findViewById(R.id.tv_name);
        mSentStatus = findViewById(R.id.ease_sent_status);
        mEaseProgress = findViewById(R.id.ease_progress);
        mEaseWarning = findViewById(R.id.ease_warning);

    }

    /**
     * 设置父类view
     * @param emMessage
     * @param lastMessage
     */
    public void setUpBaseView(IMessageType messageType, final EMMessage emMessage, EMMessage lastMessage, User user, final IMessageController controller, boolean isShow) {
        this.mMessage = emMessage;
        // mContent must already be set by setContentView; with no content, findBubbleView gets
        // null and this throws.
        BubbleStyle bubbleView = findBubbleView(mContent);
        if (bubbleView == null) {
            throw new RuntimeException("no Bubble view");
        }
        boolean isRec = emMessage.direct() == EMMessage.Direct.RECEIVE;
        // A colour of 0 means "not set": received falls back to white and local to 0xff00cfa5, so
        // a type cannot choose a fully transparent 0 colour.
        int receiveColor = messageType.receiveMsgBackgroundColor() == 0 ? Color.WHITE : messageType.receiveMsgBackgroundColor();
        int localColor = messageType.localMsgBackgroundColor() == 0 ? 0xff00cfa5 : messageType.localMsgBackgroundColor();
        bubbleView.setFillColor(isRec ? receiveColor : localColor);
        bubbleView.setArrowDirection(isRec ? BubbleStyle.ArrowDirection.Left : BubbleStyle.ArrowDirection.Right);
        // The bubble arrow points at the avatar on the message's own side.
        bubbleView.setArrowTo(isRec ? mAvatarL : mAvatarR);
        // 设置时间
        if (lastMessage == null || !DateUtils.isCloseEnough(emMessage.getMsgTime(), lastMessage.getMsgTime())) {
            mTimestamp.setText(DateUtils.getTimestampString(new Date(emMessage.getMsgTime())));
            mTimestamp.setVisibility(View.VISIBLE);
        } else {
            mTimestamp.setVisibility(View.GONE);
        }

        ImageView imageView;
        // 显示左或右的View布局
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            imageView = mAvatarL;
            // The unused avatar is INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            mAvatarR.setVisibility(INVISIBLE);
            mAvatarL.setVisibility(VISIBLE);
            mEaseProgress.setVisibility(GONE);
            mLayoutContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mSentStatus.setVisibility(GONE);
            mEaseWarning.setVisibility(GONE);
            // Sender name appears only for received messages and only when isShow is true.
            mTvName.setVisibility(isShow?VISIBLE:GONE);
            handleRecMessageState(emMessage);
        } else {
            // 发送的显示状态
            imageView = mAvatarR;
            mAvatarR.setVisibility(VISIBLE);
            mAvatarL.setVisibility(INVISIBLE);
            mLayoutContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            // Set on every bind so the listener captures the message and controller now bound, not
            // those of an earlier message shown in this row.
            mEaseWarning.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendMsg(emMessage, controller);
                }
            });
            mTvName.setVisibility(GONE);
            handleSendMessageState(emMessage);
        }

        // user must not be null. The photo path is appended to IMG_URL and loaded circular into
        // the avatar on the message's side, with the default avatar as placeholder and on error.
        String str = EaseUserUtils.IMG_URL + user.getPhoto();
        Glide.with(getContext())
                .load(str)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ease_default_avatar)
                .error(R.drawable.ease_default_avatar)
                .transform(new GlideCircleTransform(getContext()))
                .into(imageView);
    }

    /**
     * 刷新本地和添加再次发送进入会话
     * @param emMessage
     * @param controller
     */
    private void resendMsg(EMMessage emMessage, IMessageController controller) {
        // The status is reset to CREATE before the message is handed to the chat manager again;
        // the controller then refreshes the list.
        emMessage.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(emMessage);
        controller.refreshSelectLast();
    }

    /**
     * 寻找存在的Bubble样式
     */
    private BubbleStyle findBubbleView(View view) {
        // Depth-first search in pre-order: returns the first BubbleStyle found, or null if there
        // is none or the view is null.
        if (view instanceof BubbleStyle) {
            return (BubbleStyle) view;
        }

        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                BubbleStyle tmp = findBubbleView(((ViewGroup) view).getChildAt(i));
                if (tmp != null) {
                    return tmp;
                }
            }
        }

        return null;
    }
    /**
     * 接收的单聊消息发送已读回执
     * @param message
     */
    private void handleRecMessageState(EMMessage message) {
        // 判断是否已是读取
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送状态
     */
    protected void handleSendMessageState(EMMessage message) {
        // A status outside these four cases leaves the indicators as they were.
        switch (message.status()) {
            // 创建
            case CREATE:
                statusCreate();
                break;
            case SUCCESS: // 发送成功
                statusSuccess();
                break;
            case FAIL:    // 发送失败
                statusFail();
                break;
            case INPROGRESS: // 发送中
                statusInProgress();
                break;
        }
        // 设置消息状态回调
        message.setMessageStatusCallback(new EMCallBackImpl(message));
    }

    /**
     * 创建
     */
    private void statusCreate(){
        // The creating state and the in-progress state look the same: spinner on, status text and
        // warning off.
        mEaseProgress.setVisibility(VISIBLE);
        mSentStatus.setVisibility(GONE);
        mEaseWarning.setVisibility(GONE);
    }

    /**
     * 发送中
     */
    private void statusInProgress(){
        mEaseProgress.setVisibility(VISIBLE);
        mSentStatus.setVisibility(GONE);
        mEaseWarning.setVisibility(GONE);
    }

    /**
     * 发送成功
     */
    private void statusSuccess(){
        mEaseProgress.setVisibility(GONE);
        mSentStatus.setVisibility(GONE);
        mEaseWarning.setVisibility(GONE);
    }
    /**
     * 发送失败
     */
    private void statusFail(){
        mEaseProgress.setVisibility(GONE);
        mSentStatus.setVisibility(GONE);
        mEaseWarning.setVisibility(VISIBLE);
    }

    private int dp2px(int dp) {
        // The result is truncated, e.g. 6 dp at density 1.5 gives 9 px and 1 dp at 0.75 gives 0.
        return (int) (getResources().getDisplayMetrics().density * dp);

    }

    /**
     * 设置内容区
     * @param messageType
     */
    public void setContentView(IMessageType messageType) {
        // The container is passed as parent for layout params only; it is added here, so getView
        // must not attach the view itself.
        mContent = messageType.getView(mLayoutContainer);
        mLayoutContainer.addView(mContent);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getContentView() {
        // The cast is unchecked; a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) mContent;
    }

    /**
     * Bound to one message and may outlive this row's binding, hence the id check in each
     * callback.
     */
    private class EMCallBackImpl implements EMCallBack {
        EMMessage message;
        EMCallBackImpl(EMMessage message) {
            this.message = message;
        }

        @Override
        public void onSuccess() {
            if (mMessage != null && TextUtils.equals(message.getMsgId(), mMessage.getMsgId())) {
                // post moves the indicator change onto the view's UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        statusSuccess();
                    }
                });
            }
        }

        @Override
        public void onError(int code, String error) {
            Log.i(TAG,  "onError: code：" + code + "; error：" + error);

            if (mMessage != null && TextUtils.equals(message.getMsgId(), mMessage.getMsgId())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        statusFail();
                    }
                });
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            // 进度
        }
    }
}
