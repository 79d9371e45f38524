/*
 * Hosts the app's four bottom tabs. On creation it wires tab clicks, joins the chat client's
 * connection events, checks for an app update and starts a background update service. A tab click
 * maps the radio button id to a tag and a fragment, then either shows the tagged fragment the
 * manager already holds or adds a new one, hiding the rest. A downloaded update goes to the system
 * installer through installAPK. onStart logs into the chat service whenever the user is logged in,
 * and the back key needs two presses within one second to close every activity.
 */
package com.valvavan.dxresident.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.HomeFragment;
import com.valvavan.dxresident.mine.MineFragment;
import com.valvavan.dxresident.news.InformationFragment;
import com.valvavan.dxresident.old.chat.IMUtils;
import com.valvavan.dxresident.server.ServerFragment;
import com.valvavan.dxresident.utils.Utils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.pelveto.lib.base.ActivityStack;

import java.io.File;
import java.util.List;

/**
 * （1）主页
 * （2）服务
 * （3）资讯
 * （4）我的
 */
public class MainActivity extends BaseRxLifeActivity implements EMConnectionListener {

    private RadioGroup mRadioContainer; // 底部标签容器
    private FrameLayout mActivityGroupContainer;
    private int mCurrentClickId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRadioContainer = findViewById(R.id.radioContainer);
        // The listeners must be set before the performClick below, or that first click would not
        // reach onTabClick and no fragment would be shown.
        for (int i = 0, len = mRadioContainer.getChildCount(); i < len; i++) {
            mRadioContainer.getChildAt(i).setOnClickListener(mTabClickListener);
        }
        // Simulates a tap on the first tab so that a fragment is displayed at start-up.
        mRadioContainer.getChildAt(0).performClick();
        initTabClick(R.id.rb_home);
        // Paired with removeConnectionListener in onDestroy; both connection callbacks are empty
        // in this class.
        EMClient.getInstance().addConnectionListener(this);
        checkForUpdate();//检查更新
        startCheckUpdateService();
    }




    private void checkForUpdate() {
        String[] PERMISSION_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // Runs only above LOLLIPOP, that is API 22 and later; on API 21 and below no update check
        // is made at all.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP) {
            // Only the write permission is checked. Without it, both storage permissions are
            // requested with code 0 and no update check is registered during this call.
            if (ActivityCompat.checkSelfPermission(this, PERMISSION_STORAGE[1]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSION_STORAGE, 0);
            } else {
                // Forced prompt, no retry after a failed download, and old downloaded APKs kept.
                // An available update starts downloading at once, and a finished download is
                // passed to installAPK.
                new PgyUpdateManager.Builder()
                        .setForced(true)//设置是否强制提示更新,非自定义回调更新接口此方法有用
                        .setUserCanRetry(false)//失败后是否提示重新下载，非自定义下载 apk 回调此方法有用
                        .setDeleteHistroyApk(false)// 检查更新前是否删除本地历史 Apk
                        .setUpdateManagerListener(new UpdateManagerListener() {
                            @Override
                            public void onNoUpdateAvailable() {
                                //没有更新是回调此方法
                                Log.d("pgyer", "there is no new version");
                            }

                            @Override
                            public void onUpdateAvailable(AppBean bean) {
                                //有更新回调此方法
                                Toast.makeText(MainActivity.this, "发现新版本开始下载...", Toast.LENGTH_LONG).show();
                                // 调用 PgyUpdateManager.downLoadApk(bean.getDownloadURL()); 实现实际的下载逻辑
                                PgyUpdateManager.downLoadApk(bean.getDownloadURL());
                            }

                            @Override
                            public void checkUpdateFailed(Exception e) {
                                //更新检测失败回调
                                Log.e("pgyer", "check update failed ", e);
                            }
                        })
                        .setDownloadFileListener(new DownloadFileListener() {
                            @Override
                            public void downloadFailed() {
                                // 下载失败
                                Log.e("pgyer", "download apk failed");
                            }

                            @Override
                            public void downloadSuccessful(File file) {
                                installAPK(file);
                            }

                            @Override
                            public void onProgressUpdate(Integer... value) {
                                // 进度发生变化回调此方法
                            }
                        })
                        .register();
            }
        }
    }


    /**
     * 安装应用
     */
    void installAPK( File file) {
        // ACTION_VIEW with the APK mime type opens the system package installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, file URIs can't be shared with other apps, so the file goes
            // through a FileProvider whose authority is the package name plus .fileprovider; it
            // must match a provider declared in the manifest.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // Lets the installer read the content URI without holding storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Opens the installer as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }




    /**
     * 开启检测更新服务
     */
    private void startCheckUpdateService(){
        Intent intent = new Intent();
        // The service is named by a string, so renaming or moving that class breaks this start
        // without a compile error.
        intent.setClassName(getApplicationContext(), "com.valvavan.dxresident.update.UpdateService");
        startService(intent);
    }

    public void switchToActivity(String title, String activity) {
        Intent intent = new Intent();
        intent.setClassName(getBaseContext(), activity);
    }


    private void loginEase() {
        IMUtils.login(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen logs into the chat service again while
        // the user is logged in.
        if (Utils.isLogin()) {
            loginEase();
        }
    }

    /**
     * Reuses the shared tab listener for the given view ids; onCreate passes the home tab id,
     * which may already be a child of the radio group.
     */
    public void initTabClick(@IdRes int... ids) {
        for (int id : ids) {
            findView(id).setOnClickListener(mTabClickListener);
        }
    }
    View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTabClick(v.getId());
        }
    };

    /**
     * Only the four tab ids yield a tag and a fragment. A new fragment is built on every call, but
     * it is used only when the manager holds no fragment with that tag yet; otherwise the existing
     * one is shown and its state is kept.
     */
    public void onTabClick(int id) {
        String tag = null;
        BaseRxLifeFragment fragment = null;
        if (id == R.id.rb_home) {
            tag = "home";
            fragment = HomeFragment.newInstance();
        } else if (id == R.id.rb_server) {
            tag = "server";
            fragment = ServerFragment.newInstance();
        } else if (id == R.id.rb_news) {
            tag = "news";
            fragment = InformationFragment.newInstance();
        } else if (id == R.id.rb_mine) {
            tag = "mine";
            fragment = MineFragment.newInstance();
        }

        FragmentManager manager = getSupportFragmentManager();
        Fragment oldFragment = manager.findFragmentByTag(tag);
        List<Fragment> fragments = manager.getFragments();
        FragmentTransaction transaction = manager.beginTransaction();
        // Some support library versions return null when nothing has been added yet; then the new
        // fragment is added without hiding anything.
        if (fragments == null) {
            transaction.add(R.id.fragmentContainer, fragment, tag);
            transaction.commit();
            return;
        }

        // First visit to this tab: hide every fragment present and add the new one under its tag.
        if (oldFragment == null) {
            for (Fragment f : fragments) {
                transaction.hide(f);
            }
            transaction.add(R.id.fragmentContainer, fragment, tag);
        } else {
            // Tab seen before: show only the fragment with this tag and hide all others, so hidden
            // tabs stay alive.
            for (Fragment f : fragments) {
                if (f != oldFragment) {
                    transaction.hide(f);
                } else {
                    transaction.show(f);
                }
            }
        }
        transaction.commit();
    }

    private long exitTime;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Example: exitTime starts at 0, so the first press always shows the hint and stores, say,
        // 5000. A second press at 5600 is 600 ms later, not over 1000, and finishes all
        // activities; a press at 6200 would only show the hint again.
        if (now - exitTime > 1000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = now;
        } else {
            // Closes every activity held in ActivityStack, not just this one.
            ActivityStack.instance().finishAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int error) {

    }
}
