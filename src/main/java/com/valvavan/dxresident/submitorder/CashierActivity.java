/*
 * Runs the checkout screen for a registration order. It reads the order number and a
 * SubmitParameter from the launching Intent, fills the summary views, then fetches the payment
 * time limit and starts a visible countdown and a background Timer. The radio group and the row
 * clicks both write mPaySource, and the pay button uses it to route to sendWeChatPay or
 * getOrderPay. Each server call shows a waiting dialog that its callbacks dismiss. When the Timer
 * drives mTime below zero, a non-cancelable dialog leads to the reservation records screen.
 */
package com.valvavan.dxresident.submitorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.alipay.AliPayUtils;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.home.vistit.model.SubmitParameter;
import com.valvavan.dxresident.mine.reservationrecord.ReservationRecordActivity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.submitorder.model.OrderPayReturnInfo;
import com.valvavan.dxresident.utils.MinutesCountDownHelper;
import com.valvavan.dxresident.utils.Utils;
import com.valvavan.dxresident.utils.XRadioGroup;
import com.valvavan.dxresident.wxapi.WeChatEntity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melnovex.patient.lib.base.Constants;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.dialog.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Resp;

public class CashierActivity extends BaseRxLifeActivity implements View.OnClickListener {
    private HeadBar headBar;
    private TextView tv_orderNumber, tv_hospitcalName, tv_subjectName, tv_dateTime, tv_moneyNumber, tv_peopleName, tv_idCard, tv_numberCode, tv_choose_pay, tv_payCount, tv_cancle, tv_pay;
    private RadioButton radiobtnweixin, radiozhifubao;
    private RelativeLayout rl_zhifubao, rl_weixin;
    private XRadioGroup radioGroup;
    /**
     * Holds the selected payment channel as a string code: "-1" means none is chosen yet, "1" is
     * WeChat and "0" is Alipay. The pay branch of onClick treats any other value as no choice and
     * shows a toast.
     */
    private String mPaySource = "-1";
    private String mOrderNumber = "";
    private Context mContext;
    private MinutesCountDownHelper mHelper;
    /**
     * Because the field is static, the value set by the latest onCreate is shared by every
     * instance; getOrderPay and sendWeChatPay read its money field at pay time.
     */
    public static SubmitParameter submitParameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        Utils.addActivities(this);
        mContext = this;
        // The "data" extra carries the SubmitParameter and "mOrderNumber" carries the order
        // number; both must be read before initView, which displays them.
        submitParameter = (SubmitParameter) getIntent().getSerializableExtra("data");
        mOrderNumber = getIntent().getStringExtra("mOrderNumber");
        Log.i("AAAA  mOrderNumber", mOrderNumber);
        initView();
        // Runs after initView because its success callback wraps tv_numberCode, which initView
        // looks up.
        getExpiredTime();
    }

    private void initView() {
        headBar = (HeadBar) findViewById(R.id.headBar);
        tv_orderNumber = (TextView) findView(R.id.tv_orderNumber);
        if (!TextUtils.isEmpty(mOrderNumber)) {
            tv_orderNumber.setText(mOrderNumber);
        }

        tv_hospitcalName = (TextView) findView(R.id.tv_hospitcalName);
        tv_subjectName = (TextView) findView(R.id.tv_subjectName);
        tv_dateTime = (TextView) findView(R.id.tv_dateTime);
        tv_moneyNumber = (TextView) findView(R.id.tv_moneyNumber);
        tv_peopleName = (TextView) findView(R.id.tv_peopleName);
        tv_idCard = (TextView) findView(R.id.tv_idCard);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);
        rl_zhifubao.setOnClickListener(this);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        rl_weixin.setOnClickListener(this);
        radiobtnweixin = (RadioButton) findViewById(R.id.radiobtnweixin);
        radiozhifubao = (RadioButton) findViewById(R.id.radiozhifubao);
        tv_numberCode = (TextView) findView(R.id.tv_numberCode);
        // Each summary field is written only when its value is non-empty, so otherwise the
        // layout's own text stays. Date and time are shown only when both are present, joined by a
        // space.
        if (submitParameter != null){
            if (!TextUtils.isEmpty(submitParameter.getAppHospitalName())) {
                tv_hospitcalName.setText(submitParameter.getAppHospitalName());
            }
            if (!TextUtils.isEmpty(submitParameter.getAppDeptName())) {
                tv_subjectName.setText(submitParameter.getAppDeptName());
            }
            if (!TextUtils.isEmpty(submitParameter.getRegisterDate()) && !TextUtils.isEmpty(submitParameter.getRegisterTime())) {
                tv_dateTime.setText(submitParameter.getRegisterDate() + " " + submitParameter.getRegisterTime());
            }
            if (!TextUtils.isEmpty(submitParameter.getMoney())) {
                // Appends the yuan unit for the summary line, while tv_payCount below receives the
                // bare amount.
                tv_moneyNumber.setText(submitParameter.getMoney() + "元");
            }
            if (!TextUtils.isEmpty(submitParameter.getPatientName())) {
                tv_peopleName.setText(submitParameter.getPatientName());
            }
            if (!TextUtils.isEmpty(submitParameter.getPatientIDCard())) {
                String mIDCard = submitParameter.getPatientIDCard();
                // Masks the middle of the ID: an 18-character number keeps its first six and last
                // six characters with six asterisks between them. The value needs at least 12
                // characters for the substring calls to succeed.
                String mIDCard_end = mIDCard.substring(0, 6) + "******" + mIDCard.substring(12, mIDCard.length());
                tv_idCard.setText(mIDCard_end);
            }
        }

        tv_choose_pay = (TextView) findView(R.id.tv_choosepay);
        tv_choose_pay.getPaint().setFakeBoldText(true);
        tv_payCount = (TextView) findViewById(R.id.tv_payCount);
        if (submitParameter != null && !TextUtils.isEmpty(submitParameter.getMoney())) {
            tv_payCount.setText(submitParameter.getMoney());
        }
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);

        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);

        radioGroup = (XRadioGroup) findViewById(R.id.radiogroup);
        // This listener and the row clicks in onClick both set mPaySource, so tapping either a
        // button or its row selects the same channel. A checked id outside the two cases leaves
        // mPaySource unchanged.
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radiobtnweixin://微信
                        mPaySource = "1";
                        break;
                    case R.id.radiozhifubao://支付宝
                        mPaySource = "0";
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the payment Timer so its task cannot post the expiry dialog after the activity
        // is destroyed.
        timer.cancel();
    }

    private void showCanCleDialogInfo() {
        // The negative button only closes the dialog; the positive button cancels the current
        // order through getCancle.
        new AlertDialog(this).builder().setMsg("确定取消挂号？").setNegativeButton("取消").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCancle(mOrderNumber);
            }
        }).show();
    }

    private void showDialogInfo() {
        // The message embeds mFenZhong, the limit in whole minutes. Because setCancelable(false)
        // is set, the user can only confirm, which opens ReservationRecordActivity with type "1"
        // and then calls Utils.finishActivity.
        new AlertDialog(this).builder().setMsg("您未在" + mFenZhong + "分钟之内支付完成挂号，系统将自动取消该号源").setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CashierActivity.this, ReservationRecordActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                Utils.finishActivity();
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zhifubao:
                mPaySource = "0";
                radiobtnweixin.setChecked(false);
                radiozhifubao.setChecked(true);
                break;
            case R.id.rl_weixin:
                mPaySource = "1";
                radiobtnweixin.setChecked(true);
                radiozhifubao.setChecked(false);
                break;
            case R.id.tv_cancle:
                showCanCleDialogInfo();
                break;
            case R.id.tv_pay://去支付

                // The channel code chosen earlier picks the request: "1" goes to WeChat and "0" to
                // Alipay.
                if (mPaySource.equals("1")) {//微信支付
                    sendWeChatPay();
                } else if (mPaySource.equals("0")) {//支付宝
                    getOrderPay();
                } else {
                    showShortToast("请选择支付方式");
                }
                break;
        }
    }

    /**
     * 支付剩余时间
     */
    private Timer timer = new Timer();
    /**
     * Holds the remaining time returned by the server and is decremented once per Timer tick.
     * mFenZhong is this value divided by 60 with integer division, e.g. 900 gives 15 and 899 gives
     * 14.
     */
    private int mTime = 0;
    private int mFenZhong = 0;

    private void getExpiredTime() {
        showWaitingDialog();
        // The waiting dialog is dismissed in onNext, onSuccess and onCodeError, so whichever
        // callback fires closes it.
        Server.service().getExpriedTime().subscribe(new RespSubscriber<Object>() {
            @Override
            public void onNext(Resp<Object> objectResp) {
                super.onNext(objectResp);
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(Object s) {
                super.onSuccess(s);
                stopWaitingDialog();
                // The result is cast to String and parsed as an int, so a non-string or
                // non-numeric result throws here.
                mTime = Integer.parseInt((String) s);
                mFenZhong = mTime / 60;
                // The countdown helper gets the same value as its duration and empty description
                // text, and drives the display in tv_numberCode.
                mHelper = new MinutesCountDownHelper().description("").duration(mTime);
                mHelper.wrap(tv_numberCode, mContext).start();
                // The second argument is a delay in milliseconds and the third is the period. The
                // task first runs mTime milliseconds after scheduling, then every 1000 ms: with
                // mTime 900, the first tick comes after 900 ms and the 901st tick, which brings
                // mTime to -1, shows the dialog.
                timer.schedule(timerTask, mTime, 1000);
            }

            @Override
            protected void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                stopWaitingDialog();
            }
        });
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Switches to the UI thread because the TimerTask runs on the Timer's own thread,
            // while mTime and the dialog are handled here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTime--;
                    if (mTime < 0) {
                        // Cancelling before showing the dialog stops further ticks, so the dialog
                        // appears once.
                        timer.cancel();
                        showDialogInfo();
                    }
                }
            });
        }
    };

    /**
     * 取消挂号
     */
    private void getCancle(String mOrderNumber) {
        showWaitingDialog();
        // Sends the logged-in user's id with the order number. A success result and a null-data
        // result both call Utils.finishActivity; an error only dismisses the waiting dialog and
        // leaves the screen open.
        Server.service().getCancelAppointOrder(Utils.getLoginEntity().getUser().getId(), mOrderNumber).subscribe(new RespSubscriber<Object>() {
            @Override
            public void onNext(Resp<Object> objectResp) {
                super.onNext(objectResp);
                stopWaitingDialog();
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
                Utils.finishActivity();
            }

            @Override
            protected void onSuccess(Object o) {
                super.onSuccess(o);
                stopWaitingDialog();
                Utils.finishActivity();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopWaitingDialog();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void getOrderPay() {
        showWaitingDialog();
        // Requests Alipay order info for this order, the amount and channel flag "0", and
        // registers the subscription through subscribe. On success, the returned result string and
        // the amount go to AliPayUtils.alipay.
        subscribe(Server.service().getPayInfo(Constants.PAY_URL, Utils.getLoginEntity().getUser().getId(), mOrderNumber, submitParameter.getMoney(), "0").subscribe(new RespSubscriber<OrderPayReturnInfo>() {
            @Override
            public void onNext(Resp<OrderPayReturnInfo> orderPayReturnInfoResp) {
                super.onNext(orderPayReturnInfoResp);
                stopWaitingDialog();
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onSuccess(OrderPayReturnInfo orderPayReturnInfo) {
                super.onSuccess(orderPayReturnInfo);
                stopWaitingDialog();
                AliPayUtils.alipay(CashierActivity.this, orderPayReturnInfo.getResult(), submitParameter.getMoney());
            }
        }));

    }

    /**
     * 微信支付
     */
    private void sendWeChatPay() {
        showWaitingDialog();
        // Uses the same request shape as getOrderPay but with channel flag "1"; on success the
        // returned WeChatEntity is passed to WeChatPay.
        subscribe(Server.service().getWeChatPay(Constants.PAY_URL, Utils.getLoginEntity().getUser().getId(), mOrderNumber, submitParameter.getMoney(), "1").subscribe(new RespSubscriber<WeChatEntity>() {
            @Override
            public void onNext(Resp<WeChatEntity> weChatEntityResp) {
                super.onNext(weChatEntityResp);
                stopWaitingDialog();
            }

            @Override
            protected void onDataNull() {
                super.onDataNull();
                stopWaitingDialog();
            }

            @Override
            protected void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
            }

            @Override
            protected void onSuccess(WeChatEntity weChatEntity) {
                super.onSuccess(weChatEntity);
                stopWaitingDialog();
                WeChatPay(weChatEntity);
            }
        }));

    }

    /**
     * 微信支付参数
     */
    private void WeChatPay(WeChatEntity weChatEntity) {
        if (weChatEntity == null) {
            return;
        }
        // The result is a JSON string whose appid, partnerid, prepayid, package, noncestr,
        // timestamp and sign keys fill the PayReq below.
        JSONObject information = JSONObject.parseObject(weChatEntity.getResult());

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(CashierActivity.this, information.getString("appid"));
        // Stops with a toast when WeChat is not installed or its supported API level is below
        // Build.PAY_SUPPORTED_SDK_INT.
        if (!(msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT)){
            showShortToast("未安装微信或微信版本太低");
            return;
        }
        // 将该app注册到微信
        msgApi.registerApp(information.getString("appid"));
        // Replaces the stored WeChat app id with the one from this response, but only when that id
        // is non-empty.
        if (!TextUtils.isEmpty(information.getString("appid"))) {
            Utils.removeWXAppID();
            Utils.saveWXAppID(information.getString("appid"));
        }
        PayReq request = new PayReq();
        request.appId = information.getString("appid");
        request.partnerId = information.getString("partnerid");
        request.prepayId = information.getString("prepayid");
        request.packageValue = information.getString("package");
        request.nonceStr = information.getString("noncestr");
        request.timeStamp = information.getString("timestamp");
        request.sign = information.getString("sign");
        // sendReq returns whether the request was handed to WeChat; that boolean is only logged
        // and changes nothing else on this screen.
        boolean mm = msgApi.sendReq(request);
        if (mm) {
            Log.e("_____________", "成功");
        } else {
            Log.e("_____________", "失败");
        }
    }
}
