/*
 * Renders education messages, flagged em_at_education, as a card with a category image, a title
 * and a summary from the education JSON attribute. It reuses the lay_card_info layout of the blood
 * card, so title and summary go into the views named for blood.
 */
package com.hyphenate.easeui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.MessageContainerView;

import org.json.JSONObject;

public class EducationTextMessage  extends IMessageTypeImpl{


    @Override
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_card_info, parent, false);
    }

    @Override
    void onBindView(MessageContainerView view, EMMessage message) {
        TextView bloodName = view.findViewById(R.id.tv_blood_name);
        TextView bloodDesc = view.findViewById(R.id.tv_blood_desc);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        try {
            JSONObject object = message.getJSONObjectAttribute("education");
            // Only "104", "105" and "103" set an image; any other category leaves the image view
            // unchanged.
            switch (object.getString("category")){
                case "104":
                    ivImage.setImageResource(R.drawable.gaoxueya1);
                    break;
                case "105":
                    ivImage.setImageResource(R.drawable.tangniaobing1);
                    break;
                case "103":
                    ivImage.setImageResource(R.drawable.laonianren1);
                    break;
            }
            // The has checks mean a missing summary or title leaves that view unchanged, whereas a
            // missing category throws at the switch and skips both.
            if (object.has("summary")) {
                bloodDesc.setText(object.getString("summary"));
            }
            if(object.has("title")){
                bloodName.setText(object.getString("title"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean handle(EMMessage message) {
        return message.getBooleanAttribute("em_at_education", false);
    }
}
