/*
 * Builds the message centre: a header row with the latest system notice and, below it, the chat
 * conversations sorted newest first. Each onStart fetches the first page of notices from the
 * server and starts a background thread that reads conversations from the chat manager. That
 * thread posts its result to mHandler, which replaces the list and refreshes the adapter on the
 * main thread. Incoming chat messages and confirmed deletes also go through mHandler, so
 * mEMConversations is only changed there.
 */
package com.valvavan.dxresident.message.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.message.adapter.MessageAdapter;
import com.valvavan.dxresident.message.model.MessageNotice;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.melnovex.patient.lib.base.adapter.AdapterWrapper;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.dialog.AlertDialog;
import com.pelveto.lib.retrofit.support.subscriber.SubscriberAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Resp;

public class MessageTypeActivity extends BaseRxLifeActivity implements MessageAdapter.OnItemClickListener, EMMessageListener {
    HeadBar mHeadBar;
    RecyclerView recyclerView;
    ImageView enter;
    TextView tvMessage,tvTime;
    /**
     * Filled from the server in refreshMessage and passed to SystemActivity when the header is
     * tapped.
     */
    ArrayList<MessageNotice> messageNoticeList = new ArrayList<>();

    private AdapterWrapper<BaseViewHolder> mAdapterWrapper;
    /**
     * Backing list shared with MessageAdapter; it is changed only inside mHandler on the main
     * thread, so the list and the adapter stay in step.
     */
    private List<EMConversation> mEMConversations = new LinkedList<>();
    /**
     * Message codes for mHandler: load replaces the list with msg.obj, delete removes the row at
     * the index in msg.obj, and refresh reloads on a new thread.
     */
    static final int CONVERSATION_LOAD = 1000;
    static final int CONVERSATION_DELETE = 1001;
    static final int CONVERSATION_REFRESH = 1002;
    /**
     * Created on the main thread, so its messages are handled there; background work and chat
     * callbacks post to it instead of touching views or the list directly.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONVERSATION_LOAD:
                    if (msg.obj != null) {
                        List<EMConversation> emConversations = (List<EMConversation>) msg.obj;
                        mEMConversations.clear();
                        mEMConversations.addAll(emConversations);
                        // A null obj leaves the list as it was.
                        mAdapterWrapper.notifyDataSetChanged();
                    }
                    break;
                case CONVERSATION_DELETE:
                    int position = (int) msg.obj;
                    // Example: a conversation at list index 2 sits at adapter row 3, because row 0
                    // is the header.
                    mEMConversations.remove(position);
                    // 列表上方有一个头部视图
                    mAdapterWrapper.notifyItemRemoved(position + 1);
                    break;
                case CONVERSATION_REFRESH:
                    // Reading conversations runs off the main thread, and the result comes back
                    // here as CONVERSATION_LOAD.
                    new Thread(loadConversationListTask).start();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_list);

        findView();
        initUI();
        // 注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    private void initUI() {
        mHeadBar.setTitle("消息中心");
        // The adapter shares mEMConversations, and AdapterWrapper puts the header before its rows,
        // which is why row indexes are shifted by one.
        MessageAdapter adapter = new MessageAdapter(mEMConversations);
        adapter.setOnItemClickListener(this);
        mAdapterWrapper = new AdapterWrapper<>(adapter);
        // Inflated against the list's parent so its layout params resolve; this header shows the
        // newest system notice.
        View headerView = inflate(R.layout.activity_message_type, (ViewGroup) recyclerView.getParent());
        mAdapterWrapper.setHeadView(headerView);
        recyclerView.setAdapter(mAdapterWrapper);
        recyclerView.addItemDecoration(Utils.createItemDecoration(this));
        enter = headerView.findViewById(R.id.enter);
        tvMessage = headerView.findViewById(R.id.tv_message);
        tvTime = headerView.findViewById(R.id.tv_time);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the notice list only after a successful fetch has filled
                // messageNoticeList.
                if(messageNoticeList.size() !=0){
                    startActivity(new Intent(MessageTypeActivity.this,SystemActivity.class).putExtra("list",messageNoticeList));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so both the notice header and the conversations are current after
        // coming back from another screen.
        refreshMessage();
    }

    private void refreshMessage() {
        // Hidden until a non-empty response arrives; on an error code, null or empty data they
        // stay hidden and tvMessage keeps its last text.
        enter.setVisibility(View.INVISIBLE);
        tvTime.setVisibility(View.INVISIBLE);
        // Asks for page 1 with 20 notices; the header shows the title and date of the first item
        // returned.
        subscribe(Server.service().getMessageList(Utils.getLoginEntity().getUser().getId(),1,20)
                .subscribe(new SubscriberAdapter<Resp<List<MessageNotice>>>(){
                    @Override
                    public void onNext(Resp<List<MessageNotice>> listResp) {
                        if(listResp.code == 200 && listResp.data!=null){
                            if(!listResp.data.isEmpty()){
                                messageNoticeList.clear();
                                messageNoticeList.addAll(listResp.data);
                                tvMessage.setText(listResp.data.get(0).getTitle());
                                tvTime.setText(listResp.data.get(0).getCreate_date());
                                tvTime.setVisibility(View.VISIBLE);
                                enter.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));

        // Runs alongside the network call; neither waits for the other.
        new Thread(loadConversationListTask).start();
    }

    private void findView() {
        mHeadBar = findViewById(R.id.headBar);
        recyclerView = findViewById(R.id.recyclerView);
    }

    Runnable loadConversationListTask = new Runnable() {
        @Override
        public void run() {
            // Runs on a background thread. Conversations with no messages are skipped, and every
            // other one is paired with its last message's time for sorting, while the class object
            // is locked during the iteration.
            Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
            List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
            synchronized (MessageTypeActivity.class) {
                for (EMConversation conversation : all.values()) {
                    if (conversation.getAllMessages().size() != 0) {
                        sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                    }
                }
            }
            // A sort failure is only logged; the list is then used in whatever order it has.
            try {
                sortConversationByLastChatTime(sortList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<EMConversation> emConversations = new ArrayList<>();
            for (Pair<Long, EMConversation> sortItem : sortList) {
                emConversations.add(sortItem.second);
            }
            // The result goes back through mHandler because views and mEMConversations are only
            // touched on the main thread.
            Message message = mHandler.obtainMessage(CONVERSATION_LOAD);
            message.obj = emConversations;
            mHandler.sendMessage(message);
        }
    };

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders by time, newest first: last-message times 100, 300 and 200 come out as 300, 200,
        // 100. Equal times compare as 0, and since the sort is stable they keep their map order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public void onItemClick(EMConversation data) {
        // Opens the chat screen for this conversation by its id.
        Utils.makeConversation(this, data.conversationId());
    }

    @Override
    public void onItemDeleteClick(final EMConversation data, final int position) {

        // Nothing is deleted until the user confirms; the cancel button does nothing here.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认删除这条聊天记录吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // true also deletes the stored messages. The removal from the list goes
                        // through mHandler, at the conversation's index now (rows above may be gone).
                        EMClient.getInstance().chatManager().deleteConversation(data.conversationId(), true);
                        Message message = mHandler.obtainMessage(CONVERSATION_DELETE);
                        message.obj = mEMConversations.indexOf(data);
                        mHandler.sendMessage(message);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除消息监听
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Posts a refresh instead of reloading here, so the list is rebuilt through mHandler on
        // the main thread.
        mHandler.sendEmptyMessage(CONVERSATION_REFRESH);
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

}
