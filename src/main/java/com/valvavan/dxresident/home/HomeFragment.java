/*
 * Builds the resident home screen: a RecyclerView whose single header (inflated from
 * lay_home_body) holds a banner carousel, a seven-entry shortcut grid and a short list of new
 * activities, all under a pull-down refresh layout. Three Server requests feed it: the banner list
 * on every onStart and refresh, the first five activities at view creation and on refresh, and the
 * unread message count at view creation, on resume and on each received push broadcast. The pull
 * indicator is closed only from the activity request's callbacks, so a refresh must include
 * initActivityData. Banner autoplay starts in onStart, stops in onPause and pauses while the list
 * scrolls.
 */
package com.valvavan.dxresident.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovex.patient.lib.base.adapter.AdapterWrapper;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.activity.NewActivityDetailActivity;
import com.valvavan.dxresident.home.activity.NewActivityListActivity;
import com.valvavan.dxresident.home.adapter.HomeBannerAdapter;
import com.valvavan.dxresident.home.adapter.HomeNewActivityAdapter;
import com.valvavan.dxresident.home.adapter.IndexAdapter;
import com.valvavan.dxresident.home.model.HomeBanner;
import com.valvavan.dxresident.home.model.HomeNewActivityEntity;
import com.valvavan.dxresident.home.myserver.MyServerMainActivity;
import com.valvavan.dxresident.home.record.JiuYiRecordActivity;
import com.valvavan.dxresident.home.registered.YuYueGuaHaoActivity;
import com.valvavan.dxresident.home.vistit.HospitalListActivity;
import com.valvavan.dxresident.login.activity.LoginActivity;
import com.valvavan.dxresident.message.activity.MessageTypeActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.old.bloodpress.activity.BloodPressureManagementActivity;
import com.valvavan.dxresident.old.bloodpress.activity.BloodSugarManageActivity;
import com.valvavan.dxresident.old.chat.IMUtils;
import com.valvavan.dxresident.old.smartDiagnose.activity.HomeActivity;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.easeui.model.EMCallBackAdapter;
import com.melnovex.patient.lib.base.OnItemClickListener;
import com.pelveto.lib.banner.BannerLayout;
import com.pelveto.lib.base.widget.GridLayout;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.retrofit.support.subscriber.SubscriberAdapter;
import com.pelveto.pulllayout.SimplePullLayout;
import com.pelveto.pulllayout.base.BasePullLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Resp;

public class HomeFragment extends BaseRxLifeFragment implements View.OnClickListener, BasePullLayout.OnPullCallBackListener {
    HeadBar headBar;
    SimplePullLayout mPullLayout;
    RecyclerView recyclerView;
    private BannerLayout mBannerLayout;
    private IndexAdapter mIndexAdapter;
    /**
     * Wraps mIndexAdapter so mIndexHead can sit above its rows as a header; the outer recyclerView
     * gets this wrapper, not the bare adapter.
     */
    private AdapterWrapper<IndexAdapter.IndexViewHolder> mAdapterWrapper;
    private LinearLayout mIndexHead;
    private GridLayout mGridLayout;
    /**
     * Registered on the host activity in onViewCreated and unregistered there in onDestroy, so the
     * same instance must be kept for the unregister call.
     */
    private MessagingBroadcastReceiver receiver;
    /**
     * Badge container for the unread count; it is hidden when no user is logged in or the count is
     * null or zero.
     */
    private RelativeLayout rl_message;
    private TextView tv_messageNum;
    private ImageView iv_message;
    //活动消息
    private RecyclerView recyclerView_activity;
    private HomeNewActivityAdapter newActivityAdapter;
    private List<HomeNewActivityEntity> homeNewActivityEntityList = new ArrayList<>();
    private TextView tv_new_activity;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_message = view.findViewById(R.id.rl_message);
        tv_messageNum = view.findViewById(R.id.tv_messageNum);
        iv_message = view.findViewById(R.id.iv_message);
        // The message list opens only from the IM login's onSuccess callback, so the screen is
        // reached only after a successful IM login.
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMUtils.login(activity(), new EMCallBackAdapter() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        startActivity(MessageTypeActivity.class);
                    }
                });
            }
        });

        initView(view);
        // The filter holds only the notification-received action, so each pushed notification
        // makes the receiver re-query the unread count.
        IntentFilter filter = new IntentFilter();
        receiver = new MessagingBroadcastReceiver();
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(Utils.createItemDecoration(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state (dragging or settling) stops the carousel; returning to idle
                // restarts it with 3000, the same value onStart passes to turn.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动时恢复banner轮播
                    mBannerLayout.turn(3000);
                } else {
                    //滚动过程中暂停banner轮播
                    mBannerLayout.stop();
                }
            }
        });

        mPullLayout = view.findViewById(R.id.pull_layout);
        // Only pull-down refresh is used, which is why onLoad is left empty.
        mPullLayout.setPullUpEnable(false);
        mPullLayout.setOnPullListener(this);
        // The parent is passed only for layout params and the view is not attached (false),
        // because AdapterWrapper places it as the list header.
        mIndexHead = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.lay_home_body, (ViewGroup) recyclerView.getParent(), false);
        initGridClicks(mIndexHead);
        //初始化Banner
        mBannerLayout = activity().findView(mIndexHead, R.id.bannerLayout);
        // This first indicator setup aligns right; a successful initBanner later switches it to
        // centre-horizontal alignment.
        mBannerLayout.setIndicatorAlign(BannerLayout.IndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{
                R.mipmap.point, R.mipmap.point_pre});
        //初始化IndexContent
        mIndexAdapter = new IndexAdapter();
        mAdapterWrapper = new AdapterWrapper<>(mIndexAdapter);
        //初始化新活动相关
        tv_new_activity = mIndexHead.findViewById(R.id.tv_new_activity);
        // Fake bold draws the heading bold through its paint without needing a bold typeface.
        tv_new_activity.getPaint().setFakeBoldText(true);
        mIndexHead.findViewById(R.id.rl_more_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NewActivityListActivity.class);
            }
        });
        recyclerView_activity = mIndexHead.findViewById(R.id.recyclerView_activity);
        newActivityAdapter = new HomeNewActivityAdapter();
        recyclerView_activity.setAdapter(newActivityAdapter);
        // The whole entity goes out as the "data" extra, the key NewActivityDetailActivity reads
        // back with getSerializableExtra.
        newActivityAdapter.setOnItemClickListener(new OnItemClickListener<HomeNewActivityEntity>() {
            @Override
            public void onItemClick(HomeNewActivityEntity entity, int position) {
                Intent intent = new Intent(getActivity(), NewActivityDetailActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }
        });
        //获取活动消息数据
        initActivityData();
        //获取消息数
        getMessageCount();

        // The header must be set on the wrapper before the wrapper is given to recyclerView below.
        mAdapterWrapper.setHeadView(mIndexHead);
        //设置适配器
        recyclerView.setAdapter(mAdapterWrapper);

    }

    //初始化新活动数据
    private void initActivityData() {
        // Page and size are sent as strings, asking for page 1 with at most five activities for
        // the home header.
        subscribe(Server
                .service()
                .getEvent("1", "5")
                .subscribe(new RespSubscriber<List<HomeNewActivityEntity>>() {
                    @Override
                    protected void onSuccess(List<HomeNewActivityEntity> list) {
                        // Every outcome calls finishPull so the indicator closes: onSuccess,
                        // onDataNull and onCodeError pass true, onError passes false.
                        mPullLayout.finishPull("刷新成功", true);
                        // Replaces the whole adapter list; on null data (onDataNull) the previous
                        // list stays on screen.
                        newActivityAdapter.setNewData(list);
                        newActivityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        mPullLayout.finishPull("刷新成功", true);
                    }

                    @Override
                    protected void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                        mPullLayout.finishPull("刷新成功", true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPullLayout.finishPull("刷新失败", false);
                    }


                }));
    }

    private void initGridClicks(LinearLayout linearLayout) {
        mGridLayout = activity().findView(linearLayout, R.id.gridLayout);

        // Indices 0 to 6 match the cases in onHomeButtonClick one to one. The grid must hold at
        // least seven children.
        for (int i = 0; i <= 6; i++) {
            // The listener needs an effectively final copy of the loop counter to capture.
            int index = i;
            mGridLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onHomeButtonClick(v, index);
                }
            });
        }

    }

    /**
     * Index 3 opens its screen without a login check; every other index opens its target only when
     * Utils.isLogin() is true and otherwise opens LoginActivity, and an index above 6 does
     * nothing.
     */
    private void onHomeButtonClick(View v, int index) {
        Intent intent = new Intent();
        switch (index) {
            case 0:
                //我的服务
                if (Utils.isLogin()) {
                    startActivity(MyServerMainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case 1:
                //预约挂号
                if (Utils.isLogin()) {
                    startActivity(YuYueGuaHaoActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case 2:

                //就医记录
                if (Utils.isLogin()) {
                    startActivity(JiuYiRecordActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case 3:
                //智能问诊
                startActivity(HomeActivity.class);

                break;
            case 4:
                //血压管理
                if (Utils.isLogin()) {
                    startActivity(BloodPressureManagementActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case 5:
                //血糖管理
                if (Utils.isLogin()) {
                    startActivity(BloodSugarManageActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }

                break;
            case 6:
                //预约就诊
                if (Utils.isLogin()) {
                    startActivity(HospitalListActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;

        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again asks the pull layout to refresh, the same path a user's pull
        // takes.
        if (!hidden) {
            mPullLayout.postRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is reloaded from the server on every start, then autoplay resumes every 3000.
        initBanner();
        if (mBannerLayout != null) {
            mBannerLayout.turn(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerLayout != null) {
            mBannerLayout.stop();
        }
    }

    private void initBanner() {
        subscribe(Server.service().getHomeBanner("resident")
                .subscribe(new RespSubscriber<List<HomeBanner>>() {
                    @Override
                    protected void onSuccess(List<HomeBanner> list) {
                        // Each load builds a new HomeBannerAdapter from the returned list and
                        // moves the indicator to the centre.
                        mBannerLayout
                                .setIndicatorAlign(BannerLayout.IndicatorAlign.CENTER_HORIZONTAL)
                                .setAdapter(new HomeBannerAdapter(list))
                                .setPageIndicator(new int[]{R.mipmap.point, R.mipmap.point_pre});
                    }

                    // Empty override replaces the subscriber's own onStart for this request.
                    @Override
                    public void onStart() {

                    }
                }));
    }

    //接收到极光的广播后处理事件
    public class MessagingBroadcastReceiver extends BroadcastReceiver {
        /**
         * Inner, non-static class, so it can call the fragment's getMessageCount directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //处理事件
            getMessageCount();
        }
    }

    /**
     * With no logged-in user it hides the badge and returns without a request.
     */
    private void getMessageCount() {
        // Both the login entity and its user must be non-null before getUser().getId() is used for
        // the request.
        if (null == Utils.getLoginEntity() || null == Utils.getLoginEntity().getUser()) {
            rl_message.setVisibility(View.GONE);
            return;
        }
        subscribe(Server.service()
                .getMessageCount(Utils.getLoginEntity().getUser().getId())
                .subscribe(new SubscriberAdapter<Resp<Integer>>() {
                    @Override
                    public void onNext(Resp<Integer> resp) {
                        // Only code 200 changes the badge; any other code leaves it as it was. For
                        // example, a count of 12 shows "12" and makes the badge visible.
                        if (resp.code == 200) {
                            Integer count = resp.data;
                            if (count == null || count == 0) {
                                rl_message.setVisibility(View.GONE);
                            } else {
                                tv_messageNum.setText(count.toString());
                                rl_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // The message count is not refreshed here; onResume and the push receiver handle it.
        initBanner();//刷新banner
        initActivityData();//刷新新活动
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageCount();
    }

    @Override
    public void onLoad() {

    }

    @Override
    protected int layout() {
        // Layout resource the base fragment inflates for this screen.
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the attached context in the inherited context field.
        this.context = context;
    }
}
