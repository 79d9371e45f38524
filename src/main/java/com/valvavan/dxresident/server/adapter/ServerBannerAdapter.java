/*
 * Supplies banner pages, each a full-size Fresco image view that loads the ServerBanner's app_img
 * path appended to a fixed server address prefix. The base BannerAdapter asks onCreateHolder for a
 * holder, then calls createView to build the page view and setupView to fill it. The holder keeps
 * the view in a field between those calls, so setupView depends on createView having run first on
 * the same holder.
 */
package com.valvavan.dxresident.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.server.model.ServerBanner;
import com.pelveto.lib.banner.adapter.BannerAdapter;
import com.pelveto.lib.banner.holder.Holder;

import java.util.List;

public class ServerBannerAdapter extends BannerAdapter<ServerBanner> {
    private static final String TAG = ServerBannerAdapter.class.getSimpleName();

    public ServerBannerAdapter(List<ServerBanner> datas) {
        super(datas);
    }

    @Override
    protected Holder<ServerBanner> onCreateHolder() {
        return new Holder<ServerBanner>() {

            // Assigned in createView and used in setupView; each holder returned by onCreateHolder
            // owns exactly one such view.
            private SimpleDraweeView mSimpleDraweeView;

            @Override
            public View createView(Context context, ViewGroup container) {
                //设置加载中时显示的图片
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                        .setFadeDuration(300)
                        .setPlaceholderImage(R.mipmap.fuwu1, ScalingUtils.ScaleType.FIT_XY)
                        .setFailureImage(R.mipmap.fuwu1)
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                        .build();
                // The placeholder and the failure image are the same drawable, so a page shows
                // that image both while loading and after a failed load; FIT_XY stretches images
                // to the page without keeping aspect ratio.
                mSimpleDraweeView = new SimpleDraweeView(context, hierarchy);
                // MATCH_PARENT in both directions makes the image fill the banner container.
                mSimpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return mSimpleDraweeView;
            }

            @Override
            public void setupView(Context context, final int position, ServerBanner data) {
                // The path is concatenated without checks, so a null app_img produces a URI ending
                // in the text "null".
                mSimpleDraweeView.setImageURI("http://203.0.113.10:8000/prod/" + data.app_img);
                mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
    }
}
