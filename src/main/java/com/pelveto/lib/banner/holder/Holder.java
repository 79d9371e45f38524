package com.pelveto.lib.banner.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告view容器统一接口
 * 可通过实现该接口来实现自定义的广告view
 * @param <T> 数据类型 e.g. String url<br>Object
 */

public interface Holder<T> {

    /**
     * 创建view对象的方法
     *
     * @param context context
     * @param container view的容器
     * @return view对象
     */
    View createView(Context context, ViewGroup container);

    /**
     * 与数据绑定
     *
     * @param context context
     * @param position 位置
     * @param data 数据
     */
    void setupView(Context context, int position, T data);

}
