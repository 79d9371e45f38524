/*
 * Supplies the shared plumbing that app screens extend: lifecycle overrides feed ActivityStack,
 * the analytics agent and the waiting dialog, while helpers wrap resources, intents, inflation and
 * the decor view's message queue. Subclasses shape it by overriding translucentStatusBar and
 * statusBar, which are read on each setContentView, and the onViewVisible and
 * onWaitingDialogDismiss hooks. post, postDelayed, remove and postVisual all go through the decor
 * view, so tasks queued in onCreate are held until the window is attached and then run on the main
 * thread.
 */
package com.valvavan.dxresident.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.utils.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.pelveto.lib.base.ActivityStack;
import com.pelveto.lib.utils.StatusBarUtils;

/**
 * Base screen: locks portrait, registers itself in ActivityStack for its lifetime, styles the
 * status bar after every setContentView, and hosts one shared waiting dialog. At destroy it also
 * leaves the list of Utils.addActivities.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested here for every subclass; a subclass that needs rotation must call
        // setRequestedOrientation again after super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Pushed here and popped in onDestroy, so the stack entry spans the whole lifetime,
        // including while the activity is finishing.
        ActivityStack.instance().pushToStack(this);
        //监听layout完成;
        post(new Runnable() {
            @Override
            public void run() {
                // The outer task is held until the decor view is attached and runs during the
                // first traversal; this inner post queues behind that pass, so onViewVisible runs
                // after the first measure and layout rather than inside onCreate.
                post(new Runnable() {
                    @Override
                    public void run() {
                        onViewVisible();
                    }
                });
            }
        });

    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        /**
         * 是否需要将布局拓展到顶部
         */
        if (!translucentStatusBar()) {
            // Styling is reapplied on every setContentView call, and both hooks are read each
            // time, so a subclass can change its answers between calls.
            StatusBarUtils.setColorNoTranslucent(this, statusBar());
        } else {
            StatusBarUtils.setTranslucent(This(), 1);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        /**
         * 是否需要将布局拓展到顶部
         */
        if (!translucentStatusBar()) {
            StatusBarUtils.setColorNoTranslucent(This(), statusBar());
        } else {
            StatusBarUtils.setTranslucent(This(), 0);
        }
    }


    /**
     * 是否需要将布局拓宽到状态栏
     *
     * @return true的话，可以占用状态栏区域（可以显示矩形的沉浸效果）
     */
    protected boolean translucentStatusBar() {
        // The default false keeps content below the status bar and paints the bar with
        // statusBar(); return true to draw under it instead.
        return false;
    }

    /**
     * 状态栏背景色
     *
     * @return int
     */
    protected int statusBar() {
        return getColorRes(R.color.white);
    }

    /**
     * Called once per onCreate, after the first layout pass; override it to read view sizes or
     * start work that needs them.
     */
    protected void onViewVisible() {
    }

    public int dp2px(double dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Truncates rather than rounds: 1.5 dp at density 3.0 gives 4.5 and returns 4, and 0.3 dp
        // at density 1.0 returns 0.
        return (int) (dp * scale);
    }

    public int getColorRes(int colorId) {
        return getResources().getColor(colorId);
    }

    public Drawable getDrawableRes(int drawId) {
        return getResources().getDrawable(drawId);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(This(), clazz));
    }


    public void startActivity(String className) {
        // A negative request code means no result comes back, so this behaves as a plain start by
        // class name.
        startActivityForResult(className, -1);
    }

    public void startActivityForResult(String className, int requestCode) {
        Intent intent = new Intent();
        // The target package comes from this context, so className must be a fully qualified class
        // in this app's package.
        intent.setClassName(getBaseContext(), className);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityFinishSelf(Class<? extends Activity> clazz) {
        super.startActivity(new Intent(This(), clazz));
        // finish() runs right after the start request, so pressing back from the new screen does
        // not return here.
        finish();
    }

    private KProgressHUD mLoading;

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The lookup returns 0 when the platform has no such dimension, and the result then stays
        // 0.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 显示等待框，cancel决定能否取消
     */
    public void showWaitingDialog(boolean cancel, String message) {
        // A dialog cannot be shown on a finishing or destroyed window without a window-token
        // error, so these checks return silently.
        if (isFinishing()) {
            return;
        }
        // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        // cancel and message apply only when the dialog is first built; later calls reuse them, so
        // showWaitingDialog(false, "a") after showWaitingDialog(true) stays cancellable with no
        // label.
        if (mLoading == null) {
            mLoading = KProgressHUD.create(This())
                    .setCancellable(cancel)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onWaitingDialogDismiss();
                        }
                    })
                    .setLabel(message);
        }
        mLoading.show();
    }

    public void showWaitingDialog(boolean cancel) {
        showWaitingDialog(cancel, null);
    }

    public void showWaitingDialog() {
        showWaitingDialog(true);
    }

    /**
     * Fires on every dismissal, whether it comes from stopWaitingDialog or from the user
     * cancelling a cancellable dialog.
     */
    protected void onWaitingDialogDismiss() {
    }

    public void stopWaitingDialog() {
        // Does nothing when no dialog was ever built or when it is already hidden.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }

    public void showShortToast(String content) {
        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

    public String getText(TextView textView) {
        if (textView == null) {
            throw new RuntimeException("TextView为空怎么获取内容");
        }
        // The text is trimmed, so leading and trailing spaces never reach callers; "  " comes back
        // as "".
        return textView.getText().toString().trim();
    }

    public View inflate(int res, ViewGroup viewGroup) {
        // The parent supplies layout params for the inflated root, but the view is not added to
        // it.
        return inflate(res, viewGroup, false);
    }

    public View inflate(int res, ViewGroup viewGroup, boolean attachToRoot) {
        return LayoutInflater.from(This()).inflate(res, viewGroup, attachToRoot);
    }

    public View inflate(int res) {
        // With no parent, the root element's layout_width and layout_height are not applied.
        return LayoutInflater.from(This()).inflate(res, null);
    }

    public boolean isEmpty(TextView textView) {
        // Because getText trims, whitespace-only input counts as empty; a null TextView throws
        // rather than returning true.
        return TextUtils.isEmpty(getText(textView));
    }

    public void post(Runnable task) {
        getWindow().getDecorView().post(task);
    }

    public void postDelayed(Runnable task, long delay) {
        getWindow().getDecorView().postDelayed(task, delay);
    }

    public void remove(Runnable task) {
        // Removes only tasks posted with this same Runnable instance through post or postDelayed.
        getWindow().getDecorView().removeCallbacks(task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the stack entry and Utils registration are dropped, and
        // the dialog is dismissed last so its window does not outlive the activity.
        ActivityStack.instance().popOutStack(this);
        Utils.removeActivity(this);
        stopWaitingDialog();
    }

    /**
     * 界面显示后执行任务
     *
     * @param task
     */
    public void postVisual(final Runnable task) {
        // Same two-hop deferral as in onCreate: the outer runnable runs on the next queue turn, or
        // at attach, and reposts the task, so the task executes after any layout pass queued in
        // between.
        post(new Runnable() {
            @Override
            public void run() {
                post(task);
            }
        });
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's token is used, so the keyboard hides no matter which view holds focus;
        // HIDE_NOT_ALWAYS leaves up a keyboard shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int getRealScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight;
        // getRealMetrics is reached by reflection and reports the full panel height including
        // system bars.
        try {
            //反射调用getRealMetrics
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            // Without the real height the usable one stands in, so the navigation bar counts as 0.
            realHeight = getScreenHeight();
        }
        return realHeight;
    }


    public int getNavigationBarHeight() {
        // Real height minus usable height, e.g. 2340 - 2214 = 126 px; the result is 0 when the
        // reflective lookup fails or no bar is drawn.
        return getRealScreenHeight() - getScreenHeight();
    }

    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the area apps can use, which excludes the navigation bar on devices
        // that draw one.
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    protected void onResume() {
        super.onResume();
        // Paired with onPause below so the analytics agent can time each visit; subclasses
        // overriding either method must call super.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }


    public BaseActivity This(){
        // Gives anonymous classes, where plain this means the inner object, a typed reference to
        // the activity.
        return BaseActivity.this;
    }
}
