package com.valvavan.dxresident;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.litesuits.orm.DBEngine;
import com.melnovex.patient.lib.base.NativeHeadBarOption;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets going, before any screen, what the screens take as given: the preferences that hold the
 * login, the image pipeline of the SimpleDraweeViews, the database of the chat partners, the IM
 * client, push, and the look of every HeadBar. (Umeng's statistics need no start: each screen
 * reports itself through MobclickAgent.)
 */
public class ResidentApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        Fresco.initialize(this);
        DBEngine.init(this);
        EMClient.getInstance().init(this, new EMOptions());
        JPushInterface.init(this);
        HeadBar.setDefaultOption(new NativeHeadBarOption());
    }
}
