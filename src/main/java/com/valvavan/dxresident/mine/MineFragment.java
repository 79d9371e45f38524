/*
 * Shows the "mine" profile tab: the logged-in user's avatar, name and a badge with the count of
 * unread messages. The views are refreshed when the view is created, on every resume and whenever
 * the fragment is shown or hidden. A logged-out state shows a default head and a login prompt.
 * Taps route to feature screens. Most of them require a login and open LoginActivity otherwise,
 * while mine_rl5 opens without one. The message count comes from a server call registered through
 * the base class's subscribe.
 */
package com.valvavan.dxresident.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.login.activity.LoginActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.message.activity.MessageTypeActivity;
import com.valvavan.dxresident.mine.comment.MyCommentActivity;
import com.valvavan.dxresident.mine.reservationrecord.ReservationRecordActivity;
import com.valvavan.dxresident.mine.setting.IDSettingActivity;
import com.valvavan.dxresident.mine.setting.SettingActivity;
import com.valvavan.dxresident.mine.signingrecord.SigningRecordActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.retrofit.support.subscriber.SubscriberAdapter;

import retrofit2.Resp;

public class MineFragment extends BaseRxLifeFragment implements View.OnClickListener {

    private SimpleDraweeView iv_head;
    private TextView tv_name;
    private RelativeLayout rl_message;
    private TextView tv_messageNum;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up first, because initData writes to them directly.
        initView(view);
        initData();
    }

    private void initView(View view) {
        iv_head = view.findViewById(R.id.iv_head);
        iv_head.setOnClickListener(this);
        tv_name = view.findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        rl_message = view.findViewById(R.id.rl_message);
        tv_messageNum = view.findViewById(R.id.tv_messageNum);
        view.findViewById(R.id.mine_rl1).setOnClickListener(this);
        view.findViewById(R.id.mine_rl2).setOnClickListener(this);
        view.findViewById(R.id.mine_rl3).setOnClickListener(this);
        view.findViewById(R.id.mine_rl4).setOnClickListener(this);
        view.findViewById(R.id.mine_rl5).setOnClickListener(this);
        view.findViewById(R.id.mine_rl4_1).setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment through a transaction does not trigger onResume, so the
        // data is refreshed here as well, whether hidden is true or false.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes after returning from another activity such as login or settings. On first
        // display initData runs from both onViewCreated and onResume, so the count is requested
        // twice.
        initData();
    }

    private void initData() {
        LoginEntity loginEntity = Utils.getLoginEntity();
        if (loginEntity != null) {
            if (loginEntity.getUser() != null) {
                LoginEntity.UserBean user = loginEntity.getUser();
                // The photo value is a relative path appended to Constants.IMAGE_URL.
                if (!TextUtils.isEmpty(user.getPhoto())) {
                    iv_head.setImageURI(Uri.parse(Constants.IMAGE_URL + user.getPhoto()));
                } else {
                    iv_head.setBackgroundResource(R.mipmap.head_grzx);
                }
                if (!TextUtils.isEmpty(user.getName())) {
                    tv_name.setText(user.getName());
                }
                // The count is requested only when a user object exists; an entity without a user
                // leaves all views as they were.
                getMessageCount();
            }
        } else {
            // Logged-out state: default head, the login/register prompt and a hidden message
            // badge.
            iv_head.setImageResource(R.mipmap.head_grzx);
            tv_name.setText("登录/注册");
            rl_message.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // The head and name act only while logged out; a tap while logged in does nothing.
                if (!Utils.isLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_name:
                if (!Utils.isLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_rl1:
                if (Utils.isLogin()) {
                    startActivity(SigningRecordActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_rl2:
                if (Utils.isLogin()) {
                    startActivity(MyCommentActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_rl3:
                if (Utils.isLogin()) {
                    Intent intent = new Intent(getActivity(), ReservationRecordActivity.class);
                    // Passes the extra "type" with the value "1" to ReservationRecordActivity.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_rl4:
                if (Utils.isLogin()) {
                    startActivity(SettingActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_rl4_1:
                if (Utils.isLogin()) {
                    startActivity(MessageTypeActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_rl5:
                // This is the only entry that opens its screen without checking login.
                startActivity(IDSettingActivity.class);
                break;
            default:
                break;
        }
    }

    private void getMessageCount() {
        // Returns without a request when there is no logged-in user.
        if (Utils.getLoginEntity() == null || Utils.getLoginEntity().getUser() == null) {
            return;
        }
        subscribe(Server.service()
                .getMessageCount(Utils.getLoginEntity().getUser().getId())
                .subscribe(new SubscriberAdapter<Resp<Integer>>() {
                    @Override
                    public void onNext(Resp<Integer> item) {
                        // Only a response with code 200 changes the badge; any other code leaves
                        // it as it was.
                        if (item.code == 200) {
                            Integer data = item.data;
                            // A null or zero count hides the badge; for example, a count of 3 sets
                            // the text to "3" and shows it.
                            if (data == null || data == 0) {
                                rl_message.setVisibility(View.GONE);
                            } else {
                                tv_messageNum.setText(data.toString());
                                rl_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    @Override
    protected int layout() {
        // The layout resource supplied to BaseRxLifeFragment for this tab.
        return R.layout.fragment_mine;
    }
}
