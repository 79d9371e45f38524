/*
 * Wraps whatever layout() names in a full-size FrameLayout and fires onViewVisible once the page
 * is both visible to the user and its activity has been created, whichever of the two happens
 * last. It keeps the attach context for starting activities by class object or by name, and it
 * expects to be hosted by a BaseActivity.
 */
package com.valvavan.dxresident.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseFragment extends Fragment {


    protected Context context;
    protected FrameLayout contentView;
    protected boolean mActivityCreated;

    /**
     * The cast throws ClassCastException when the host is not a BaseActivity, and the method
     * returns null while the fragment is detached.
     */
    public final BaseActivity activity() {
        return (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView is final, so subclasses supply content only through layout(), and
        // contentView is always this wrapper.
        contentView = new FrameLayout(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(inflater.inflate(layout(), contentView, false));
        return contentView;
    }


    @LayoutRes
    protected int layout() {
        // -1 is not a valid layout id: every subclass must override this, or inflation fails in
        // onCreateView.
        return -1;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is never reset, so after the first onActivityCreated each later true hint calls
        // onViewVisible again, for example every time a ViewPager swipes back to this page.
        mActivityCreated = true;
        if (getUserVisibleHint()) {
            onViewVisible();
        }
    }

    /**
     * 用于ViewPager加载完成后的调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mActivityCreated) {
            onViewVisible();
        }
    }

    /**
     * 用于ViewPager，当view创建完成，当前是显示状态，该方法回调
     */
    protected void onViewVisible() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    protected void startActivity(Class<? extends Activity> clazz) {
        Intent intent;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            intent = new Intent(activity.getBaseContext(), clazz);
        } else {
            intent = new Intent(context, clazz);
        }
        super.startActivity(intent);
    }

    protected void startActivity(String className) {
        // Request code -1 starts the activity without waiting for a result.
        startActivityForResult(className, -1);
    }

    protected void startActivityForResult(String className, int requestCode) {
        Intent intent = new Intent();
        if (context instanceof Activity) {
            intent.setClassName(((Activity) context).getBaseContext(), className);
        } else {
            intent.setClassName(context, className);
        }
        super.startActivityForResult(intent, requestCode);
    }

}
