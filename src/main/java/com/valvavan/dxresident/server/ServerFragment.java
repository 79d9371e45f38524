/*
 * Shows a banner carousel and a grid of service packages, both fetched from Server.service() when
 * the host activity is created and again each time the fragment is shown after being hidden.
 * onViewCreated only binds views and routes taps on the container row to onClick, which opens the
 * hospital list. The two loaders fill bannerLayout and gridView from their onSuccess callbacks.
 * The package load shows the activity's waiting dialog first, and each of its overridden callbacks
 * stops it.
 */
package com.valvavan.dxresident.server;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.server.activity.ServerHospitalListActivity;
import com.valvavan.dxresident.server.adapter.ServerBannerAdapter;
import com.valvavan.dxresident.server.adapter.ServerPackageAdapter;
import com.valvavan.dxresident.server.model.ServerBanner;
import com.valvavan.dxresident.server.model.ServerPackage;
import com.valvavan.dxresident.utils.MyGridview;
import com.pelveto.lib.banner.BannerLayout;

import java.util.List;

import retrofit2.Resp;

/**
 * 套餐
 */

public class ServerFragment extends BaseRxLifeFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated; each successful banner response gives it a fresh ServerBannerAdapter
     * in place of the previous one.
     */
    private BannerLayout bannerLayout;
    private MyGridview gridView;
    /**
     * Rebuilt on every successful package response from the returned list, so nothing is carried
     * over between loads.
     */
    private ServerPackageAdapter adapter;

    public static ServerFragment newInstance() {
        return new ServerFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_server;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerLayout = view.findViewById(R.id.bannerLayout_service);
        // Only this row is registered with the fragment as click listener; onClick matches its id
        // to open ServerHospitalListActivity.
        view.findViewById(R.id.rl_server_container).setOnClickListener(this);
        gridView = view.findViewById(R.id.gridview_servise);
        LinearLayout llServer = view.findViewById(R.id.ll_server);
        // Making the wrapping layout focusable, including in touch mode, lets it hold focus
        // itself.
        llServer.setFocusable(true);
        llServer.setFocusableInTouchMode(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so bannerLayout and gridView are already
        // bound when these responses arrive.
        getBanners();
        getServicePackage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the transition to visible reloads; hiding the fragment does nothing, so each
        // reappearance refetches banners and packages.
        if (!hidden) {
            getBanners();
            getServicePackage();
        }
    }

    private void getBanners() {

        // Only success is handled here, so a failed banner request leaves the carousel showing
        // whatever it had before.
        subscribe(
                Server.service()
                        .getBanner("service")
                        .subscribe(new RespSubscriber<List<ServerBanner>>() {
                            @Override
                            protected void onSuccess(List<ServerBanner> data) {
                                // The calls are chained on the BannerLayout: center the indicator,
                                // install a new adapter over the response list, then set the two
                                // mipmap images used for the page dots.
                                bannerLayout
                                        .setIndicatorAlign(BannerLayout.IndicatorAlign.CENTER_HORIZONTAL)
                                        .setAdapter(new ServerBannerAdapter(data))
                                        .setPageIndicator(new int[]{R.mipmap.point, R.mipmap.point_pre});
                            }
                        })
        );
    }

    private void getServicePackage() {

        // The dialog is opened before the request, so every outcome must close it; onSuccess,
        // onError, onNext and onCodeError below each call stopWaitingDialog.
        activity().showWaitingDialog();

        subscribe(Server.service()
                .getServerPackageList()
                .subscribe(new RespSubscriber<List<ServerPackage>>() {
                    @Override
                    protected void onSuccess(List<ServerPackage> data) {
                        activity().stopWaitingDialog();

                        // The adapter is created here rather than in onViewCreated because it
                        // takes the context and the response list in its constructor.
                        adapter = new ServerPackageAdapter(getContext(), data);

                        gridView.setAdapter(adapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the base class handles the transport error.
                        activity().stopWaitingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Resp<List<ServerPackage>> listResp) {
                        super.onNext(listResp);
                        activity().stopWaitingDialog();
                    }

                    @Override
                    protected void onCodeError(int code, String msg) {

                        super.onCodeError(code, msg);
                        activity().stopWaitingDialog();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Only the container row uses this listener; any other id falls through without action.
        switch (v.getId()) {
            case R.id.rl_server_container:
                startActivity(ServerHospitalListActivity.class);
                break;
        }
    }

}
