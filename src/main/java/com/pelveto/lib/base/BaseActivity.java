/*
 * Base activity for shared screen behaviour. It adds itself to ActivityStack in onCreate and
 * removes itself in onDestroy. It colours the status bar, or makes it translucent, whenever
 * content is set, and it shows one lazily built KProgressHUD loading dialog. Resume, pause and
 * touch events are passed to Bugtags and MobclickAgent. onViewVisible runs two decor-view queue
 * turns after onCreate, and the remaining methods are small helpers for resources, inflation,
 * starting activities, posting runnables and screen measurements.
 */
package com.pelveto.lib.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;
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

import com.bugtags.library.Bugtags;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.pelveto.lib.utils.StatusBarUtils;

import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity{
    private KProgressHUD mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.instance().pushToStack(this);
        // The outer runnable queues the inner one only when it runs itself, so onViewVisible fires
        // two main-queue turns after onCreate rather than during it.
        post(new Runnable() {
            @Override
            public void run() {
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
        // translucentStatusBar returns false unless a subclass overrides it, so by default the bar
        // takes the colour from statusBar().
        if (!translucentStatusBar()) {
            StatusBarUtils.setColorNoTranslucent(this, statusBar());
        } else {
            StatusBarUtils.setTranslucent(this, 1);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (!translucentStatusBar()) {
            StatusBarUtils.setColorNoTranslucent(this, statusBar());
        } else {
            StatusBarUtils.setTranslucent(this, 0);

        }
    }

    /**
     * Subclasses override this hook and statusBar() to choose how the status bar looks.
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    protected int statusBar() {
        return getColorRes(R.color.color_style);
    }

    /**
     * The cast truncates the result; 10.5 dp at density 1.5 gives 15.75, which becomes 15.
     */
    public int dp2px(double dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    public int getColorRes(int colorId) {
        //noinspection deprecation
        return getResources().getColor(colorId);
    }

    public Drawable getDrawableRes(int drawableId) {
        //noinspection deprecation
        return getResources().getDrawable(drawableId);
    }


    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Android treats a negative request code as a plain start, so no onActivityResult call
     * follows.
     */
    public void startActivity(String className) {
        startActivityForResult(className, -1);
    }

    public void startActivityForResult(String className, int requestCode) {
        Intent intent = new Intent();
        // setClassName takes its package from the base context, so className must be a fully
        // qualified class inside this app's package.
        intent.setClassName(getBaseContext(), className);
        startActivityForResult(intent, requestCode);
    }

    /**
     * finish runs right after the start, so the new screen takes this one's place in the back
     * stack.
     */
    public void startActivityFinishSelf(Class<? extends Activity> clazz) {
        super.startActivity(new Intent(this, clazz));
        finish();
    }

    /**
     * Looks up the platform dimen named status_bar_height by name and returns 0 when it does not
     * exist.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns early when the activity is finishing, or is destroyed on API 17 and later, where
     * isDestroyed is available. The dialog is built only on the first call, so the cancelable flag
     * and message of later calls are ignored.
     */
    public void showWaitingDialog(boolean cancelable, String message) {
        if (this.isFinishing()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                this.isDestroyed()) {
            return;
        }
        if (mLoading == null) {
            mLoading = KProgressHUD.create(this)
                    .setCancellable(cancelable)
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

    /**
     * Called on every dismissal of the loading dialog, including one caused by stopWaitingDialog,
     * and does nothing unless a subclass overrides it.
     */
    protected void onWaitingDialogDismiss() {

    }

    public void showWaitingDialog(boolean cancelable) {
        showWaitingDialog(cancelable, null);
    }

    public void showWaitingDialog() {
        showWaitingDialog(true);
    }

    /**
     * Does nothing when the dialog was never built or is not showing.
     */
    public void stopWaitingDialog() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }


    public int getDimen(@DimenRes int resid) {
        return getResources().getDimensionPixelSize(resid);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T findView(View view, @IdRes int id) {
        return (T) view.findViewById(id);
    }

    public void showShortToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取TextView内容（去掉首尾空白）
     */
    public String getText(TextView tv) {
        // A null view throws an exception instead of returning an empty string.
        if (tv == null) {
            throw new RuntimeException("TextView为空怎么获取内容");
        } else {
            return tv.getText()
                    .toString().trim();
        }
    }

    /**
     * 快捷布局加载
     */
    public View inflate(int resource, ViewGroup viewGroup) {
        return inflate(resource, viewGroup, false);
    }

    /**
     * 快捷布局加载
     */
    public View inflate(int resource, ViewGroup viewGroup, boolean mount) {
        return LayoutInflater.from(this).inflate(resource, viewGroup, mount);
    }

    /**
     * With a null root, the layout_ attributes on the inflated root element are not applied.
     */
    public View inflate(int resource) {
        return LayoutInflater.from(this).inflate(resource, null);
    }

    /**
     * 判断TextView是否为空
     */
    public boolean isEmpty(TextView tv) {
        // The text is trimmed first, so text made only of spaces counts as empty.
        return TextUtils.isEmpty(getText(tv));
    }

    public void post(Runnable runnable){
        getWindow().getDecorView().post(runnable);
    }

    public void postDelayed(Runnable runnable,long duration){
        getWindow().getDecorView().postDelayed(runnable,duration);
    }

    public void remove(Runnable runnable){
        getWindow().getDecorView().removeCallbacks(runnable);
    }

    /**
     * Removes the activity from the stack and closes any loading dialog, so it is not left
     * attached to a destroyed window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.instance().popOutStack(this);
        stopWaitingDialog();
    }

    /**
     * Uses the same two-step posting that onCreate uses for onViewVisible.
     */
    public void postVisual(final Runnable runnable){
        post(new Runnable() {
            @Override
            public void run() {
                post(runnable);
            }
        });
    }

    protected void onViewVisible(){

    }

    /**
     * 获得当前Activity this 对象
     */
    public BaseActivity This() {
        // Lets anonymous inner classes reach the activity, where a plain this would mean the inner
        // object.
        return this;
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     */
    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow()
                .getDecorView()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Calls Display.getRealMetrics through reflection and returns 0 if the call fails.
     */
    public int getRealScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        @SuppressWarnings("rawtypes") Class c;
        int height = 0;
        DisplayMetrics dm = new DisplayMetrics();
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked") @SuppressLint("PrivateApi") Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * The navigation bar height is the real height minus the usable height, for example 1920 -
     * 1794 = 126; when the real height comes back as 0, the result is negative.
     */
    public int getNavigationBarHeight() {
        return getRealScreenHeight() - getScreenHeight();
    }

    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay()
                .getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * The touch is reported to Bugtags before the normal dispatch runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
