/*
 * Shows a dialog-sized screen describing an available version and runs the update flow through
 * local broadcasts: button presses send requests (download, install, put off), and UIReceiver
 * turns replies about download start, progress, failure, completion and install readiness into
 * progress text and button states. The VersionUpdate read from the launching intent is shared
 * state, and its force flag decides whether the later button, the back key or the install
 * broadcast may close the screen. The receiver is registered in onCreate before the visibility
 * broadcast goes out and is unregistered in onDestroy.
 */
package com.valvavan.dxresident.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseActivity;

public class NewUpdateActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_next, btn_update, btn_instance;
    private TextView tv_newversion, tv_content;
    private LinearLayout ll_progress;
    private ProgressBar mProgressBar;
    private TextView mTextPro;

    /**
     * Listens from onCreate until onDestroy; it touches the views directly, so it must not outlive
     * this activity.
     */
    UIReceiver mReceiver = new UIReceiver();

    /**
     * Set once in initData; the force checks in freezeAllButton, activeAllButton, UIReceiver and
     * onBackPressed all read it, so initData must run before any click or broadcast is handled.
     */
    private VersionUpdate mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version);

        setDialog();
        initView();
        initData();

        // The receiver is registered before the visibility broadcast is sent, so a reply to it,
        // such as the apk-ready notice, reaches this screen.
        registerReceiver();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ReceiverConstants.INTENT_ACTIVITY_IS_VISIBILITY));
    }


    // 设置Activity的布局参数,像一个Dialog弹窗的形式
    private void setDialog() {
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

        // On a 1080x1920 display this gives a height of 1344 and a width of 864 pixels.
        p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.alpha = 1.0f; // 设置本身透明度
        p.dimAmount = 0.5f; // 设置阴影透明度

        getWindow().setAttributes(p);
    }

    private void initView() {
        tv_newversion = findViewById(R.id.tv_newVersion);
        tv_content = findViewById(R.id.tv_content);
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        mTextPro = findViewById(R.id.text_pro);
        ll_progress = findViewById(R.id.ll_progress);
        mProgressBar = findViewById(R.id.progress_bar);

        btn_next = findViewById(R.id.btn_next);
        btn_update = findViewById(R.id.btn_update);
        btn_instance = findViewById(R.id.btn_instance);

        btn_next.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        btn_instance.setOnClickListener(this);
    }

    private void initData() {
        // Precondition: the launching intent carries a Bundle under "bundle" holding a
        // VersionUpdate under "version".
        Bundle mBundle = getIntent().getBundleExtra("bundle");

        mVersion = (VersionUpdate) mBundle.getSerializable("version");

        tv_newversion.setText(mVersion.getVersionName());
        String describe = mVersion.getDescrible();
        // Each "&&" starts a new line, so "Fix A&&Fix B" shows as two lines, each followed by a
        // newline.
        String[] desArray = describe.split("&&");
        for (String str : desArray) {
            tv_content.append(str);
            tv_content.append("\n");
        }

        //如果是强制更新,该按钮不可用
        if (mVersion.getForceUpdate().equals("1")) {
            btn_next.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ReceiverConstants.INTENT_NEXT_TIME));
                finish();
                break;
            case R.id.btn_update:
                // Asks for the download and then sets the buttons for the in-progress state; the
                // screen stays open to show progress.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ReceiverConstants.INTENT_DOWNLOAD));
                freezeAllButton();
                break;
            case R.id.btn_instance:
                // Only sends the request; the screen closes later, and only for a non-forced
                // update, when the install broadcast comes back.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ReceiverConstants.INTENT_APK_REQUIRE_INSTALL));
                break;
        }

    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverConstants.INTENT_DOWNLOAD_PROGRESS);
        filter.addAction(ReceiverConstants.INTENT_DOWNLOAD_ERROR);
        filter.addAction(ReceiverConstants.INTENT_DOWNLOAD_START);
        filter.addAction(ReceiverConstants.INTENT_DOWNLOAD_COMPLETE);
        filter.addAction(ReceiverConstants.INTENT_APK_INSTALL);
        filter.addAction(ReceiverConstants.INTENT_APK_IS_READY);
        filter.addAction(ReceiverConstants.INTENT_YYB_INSTALLED);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    private void freezeAllButton() {
        // A forced-update value other than "0" or "1" leaves the later button as it was.
        if (mVersion.getForceUpdate().equals("0")) {
            btn_next.setEnabled(true);
        } else if (mVersion.getForceUpdate().equals("1")) {
            btn_next.setEnabled(false);
        }

        btn_instance.setEnabled(false);
    }

    private void activeAllButton() {
        // A forced update cannot be put off, so its later button stays disabled.
        btn_next.setEnabled(!isForceUpdate());
        btn_instance.setEnabled(true);
    }


    class UIReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ReceiverConstants.INTENT_DOWNLOAD_PROGRESS:
                    ll_progress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    // A missing extra reads as 0; a value of 42 fills the bar to 42 and shows
                    // "42/100".
                    int progress = intent.getIntExtra(ReceiverConstants.INTENT_DOWNLOAD_PROGRESS_VALUE, 0);
                    mProgressBar.setProgress(progress);
                    mTextPro.setText(progress + "/100");
                    break;
                case ReceiverConstants.INTENT_DOWNLOAD_START:
                    ll_progress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    // Resets the colour because a previous error painted the text red.
                    mTextPro.setTextColor(Color.BLACK);
                    mTextPro.setText("0/100");
                    break;
                case ReceiverConstants.INTENT_DOWNLOAD_COMPLETE:
                    // Re-enables the buttons that freezeAllButton disabled.
                    activeAllButton();
                    break;
                case ReceiverConstants.INTENT_DOWNLOAD_ERROR:
                    ll_progress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTextPro.setTextColor(Color.RED);
                    mTextPro.setText("下载失败");
                    activeAllButton();
                    break;
                case ReceiverConstants.INTENT_APK_INSTALL:
                    // A forced update keeps the screen open even after installation starts.
                    if (!isForceUpdate()) finish();
                    break;
                case ReceiverConstants.INTENT_APK_IS_READY:
                    // The update button is replaced by the install button once the package is
                    // ready.
                    btn_next.setVisibility(View.VISIBLE);
                    btn_update.setVisibility(View.GONE);
                    btn_instance.setVisibility(View.VISIBLE);
                    ll_progress.setVisibility(View.INVISIBLE);
                    mTextPro.setText("安装包已准备就绪");
                    break;
            }
        }
    }

    boolean isForceUpdate() {
        // TextUtils.equals tolerates null, so a missing flag counts as not forced.
        return TextUtils.equals(mVersion.getForceUpdate(), "1");
    }

    @Override
    public void onBackPressed() {
        // For a forced update the back key is swallowed, so the screen cannot be dismissed this
        // way.
        if (!isForceUpdate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
}
