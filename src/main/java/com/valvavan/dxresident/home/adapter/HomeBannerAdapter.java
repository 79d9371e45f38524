/*
 * Supplies the pages of a banner carousel: each holder builds one Fresco image view and then loads
 * a banner's image into it. The banner library calls onCreateHolder to get holders, createView to
 * build a page's view, and setupView to bind a HomeBanner at a position. The holder keeps the view
 * it created in a field so that setupView can reach it.
 */
package com.valvavan.dxresident.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.model.HomeBanner;
import com.pelveto.lib.banner.adapter.BannerAdapter;
import com.pelveto.lib.banner.holder.Holder;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeBanner> {

    private static final String TAG = HomeBannerAdapter.class.getSimpleName();

    public HomeBannerAdapter(List<HomeBanner> data) {
        super(data);
    }

    @Override
    protected Holder<HomeBanner> onCreateHolder() {
        // Each holder has its own view field, so createView must run on a holder before its
        // setupView, or the field is still null.
        return new Holder<HomeBanner>() {
            SimpleDraweeView mSimpleDraweeView;

            @Override
            public View createView(Context context, ViewGroup parent) {
                // A loaded image fades in over 300 ms. The placeholder is stretched to fill the
                // view, and the same resource is shown if loading fails. The loaded image is
                // cropped around its focus point to fill the view.
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                        .setFadeDuration(300)
                        .setPlaceholderImage(R.mipmap.shouye, ScalingUtils.ScaleType.FIT_XY)
                        .setFailureImage(R.mipmap.shouye)
                        .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                        .build();
                mSimpleDraweeView = new SimpleDraweeView(context,hierarchy);

                mSimpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT));
                return mSimpleDraweeView;
            }

            @Override
            public void setupView(Context context, int position, HomeBanner homeBanner) {
                // The banner's app_img path is appended to a fixed server prefix.
                mSimpleDraweeView.setImageURI("http://203.0.113.10:8000/prod/"+homeBanner.app_img);
            }
        };
    }


}
