/*
 * Abstract base screen for the blood-pressure management pages. Its onCreate is final: it sets the
 * shared layout, binds the common views, and sizes the header for the translucent status bar. It
 * then loads the logged-in member, shows their avatar and name, inflates the subclass's ViewStub,
 * and passes the inflated view to onCreate(View).
 */
package com.valvavan.dxresident.old.bloodpress.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.utils.Utils;
import com.melnovex.patient.lib.base.CommonUtils;
import com.pelveto.lib.base.widget.HeadBar;

import java.util.Date;

public abstract class AbManageActivity extends BaseRxLifeActivity {
    protected HeadBar mHeadBar;
    protected SimpleDraweeView mSdPatient;
    protected TextView mTvName;
    protected TextView mTvCurrentTime;
    protected TextView mTvCurrent;
    protected TextView mTvRecord;
    protected TextView mTvLow;
    protected TextView mTvNor;
    protected TextView mTvHigh;
    protected TextView mTvSeri;
    protected TextView mTvLabel;
    protected TextView mTvGrade;
    protected TextView mTvCount;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_base);
        findView();
        // Because translucentStatusBar() returns true, the header draws under the status bar.
        // Height and top padding both grow by that bar's height, so the title keeps its size and
        // sits below it.
        mHeadBar.getLayoutParams().height += getStatusBarHeight();
        mHeadBar.setPadding(0, getStatusBarHeight(), 0, 0);
        // The time is formatted once, at creation, and is not updated later.
        mTvCurrentTime.setText(CommonUtils.sMinuteFormat.format(new Date()));

        mHeadBar.setTitle(title());

        // Must be loaded before initUI, which reads the user from it.
        mMember = Utils.getLoginEntity();
        initUI();

        // contentStub() returns a ViewStub id, not a layout resource. Inflating replaces the stub, so
        // this can run only once.
        View content = ((ViewStub) findViewById(contentStub())).inflate();
        // Runs last, so subclasses see the bound views, mMember and the inflated content.
        onCreate(content);
    }

    /**
     * The logged-in member's entity, set during onCreate before any subclass code runs.
     */
    protected LoginEntity mMember;

    private void initUI() {
        Utils.setAvatar(mSdPatient, mMember.getUser().getPhoto());
        mTvName.setText(mMember.getUser().getName());
    }

    private void findView() {
        mHeadBar = findViewById(R.id.headBar);
        mSdPatient = findViewById(R.id.sd_patient);
        mTvCurrent = findViewById(R.id.tv_current);
        mTvCurrentTime = findViewById(R.id.tv_current_time);

        mTvGrade = findViewById(R.id.tv_grade);
        mTvCount = findViewById(R.id.tv_count);
        mTvName = findViewById(R.id.tv_name);
        mTvLow = findViewById(R.id.tv_low);
        mTvNor = findViewById(R.id.tv_nor);
        mTvHigh = findViewById(R.id.tv_high);

        mTvSeri = findViewById(R.id.tv_seri);
        mTvRecord = findViewById(R.id.tv_record_note);
        mTvLabel = findViewById(R.id.tv_label);
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected int statusBar() {
        return R.color.blue_61A0FF;
    }

    /**
     * Receives the view inflated from contentStub(). This is where subclasses bind their own
     * widgets.
     */
    protected abstract void onCreate(View content);

    /**
     * Must return the id of a ViewStub in activity_manage_base, because the result is cast to
     * ViewStub.
     */
    protected abstract int contentStub();

    protected abstract String title();
}
