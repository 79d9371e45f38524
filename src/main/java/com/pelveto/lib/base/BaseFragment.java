/*
 * Base fragment that wraps the layout from layout() in a full-size FrameLayout, kept in
 * contentView. It calls onViewVisible when the fragment is visible to the user and its activity
 * has been created, whichever of the two happens last. It keeps the attached context for starting
 * activities by class or by class name.
 */
package com.pelveto.lib.base;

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
    protected boolean mActivityCreated;
    protected FrameLayout contentView;

    public final BaseActivity activity(){
        return (BaseActivity) getActivity();
    }

    /**
     * Returns -1 unless a subclass overrides it; onCreateView inflates this value every time, so
     * each subclass needs its own layout.
     */
    protected @LayoutRes int layout(){
        return -1;
    };

    protected void onViewVisible(){};

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = new FrameLayout(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(inflater.inflate(layout(),contentView,false));
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the check; setUserVisibleHint handles the case where visibility
        // arrives later. The flag is never reset, so onViewVisible runs again each time the hint
        // turns true.
        mActivityCreated = true;
        if (getUserVisibleHint()) {
            onViewVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mActivityCreated) {
            onViewVisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    protected void startActivity(Class<? extends Activity> activity) {
        Intent intent;
        // When attached to an activity, the intent is built from that activity's base context.
        if (context instanceof Activity) {
            intent = new Intent(((Activity) context).getBaseContext(),
                    activity);
        } else {
            intent = new Intent(context, activity);
        }
        super.startActivity(intent);
    }


    protected void startActivity(String className) {
        // A request code of -1 gives a plain start with no result callback.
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
