/*
 * Displays a patient card for messages flagged em_at_card, filling name, age and service package
 * from the patientCase JSON attribute and loading the photo into a circular avatar with Glide.
 */
package com.hyphenate.easeui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.GlideCircleTransform;
import com.hyphenate.easeui.widget.MessageContainerView;

import org.json.JSONObject;

public class CardTextMessage extends IMessageTypeImpl {

    @Override
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_msg_type_text_card, parent, false);
    }

    @Override
    void onBindView(MessageContainerView view, EMMessage message) {
        ImageView itemHeader = view.findViewById(R.id.image);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tv_age = view.findViewById(R.id.tv_age);
        TextView tv_pack = view.findViewById(R.id.tv_package);
        try {
            JSONObject object = message.getJSONObjectAttribute("patientCase");
            // getString throws on a missing key, unlike optString, so the first absent field jumps
            // to the catch and leaves the later views and the avatar unset.
            tvName.setText("姓名：" + object.getString("name"));
            tv_age.setText("年龄：" + object.getString("age") + "岁");
            tv_pack.setText("服务包：" + object.getString("servicePack"));
            // The photo path is appended to EaseUserUtils.IMG_URL; Glide caches source and
            // transformed images on disk, crops through GlideCircleTransform, and shows the
            // default avatar if the load fails.
            Glide.with(view.getContext()).load(EaseUserUtils.IMG_URL + object.getString("photo")).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ease_default_avatar).transform(new GlideCircleTransform(view.getContext())).into(itemHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handle(EMMessage message) {
        return message.getBooleanAttribute("em_at_card", false);
    }
}
