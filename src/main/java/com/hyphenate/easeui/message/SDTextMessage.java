/*
 * Renders a diagnosis card for messages flagged em_at_smart_diagnose from the fuzhen JSON
 * attribute: a gender and group title, the basic symptom, check items, and up to four rows of name
 * and percentage weight. The rows are existing children of item_container that are shown or hidden
 * rather than created.
 */
package com.hyphenate.easeui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.MessageContainerView;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDTextMessage extends IMessageTypeImpl {

    @Override
    public View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_help_card, parent, false);
    }

    @Override
    void onBindView(MessageContainerView view, EMMessage message) {
        TextView baseSym = view.findViewById(R.id.tv_base_sym);
        TextView check = view.findViewById(R.id.tv_check);
        LinearLayout container = view.findViewById(R.id.item_container);
        TextView title = view.findViewById(R.id.right_text);
        try {
            JSONObject object = message.getJSONObjectAttribute("fuzhen");
            // The title is set only when both keys exist; otherwise it keeps its current text.
            if (object.has("group") && object.has("gender")) {
                title.setText(object.getString("gender") + "（" + object.getString("group") + "）");
            }
            baseSym.setText("基本症状：" + object.getString("symptom"));
            if (object.has("chekItem")) {
                check.setText(object.getString("chekItem"));
            } else {
                check.setText("检查项目：无");
            }
            JSONArray array = object.getJSONArray("items");
            int arrayCount = array.length();
            // An array of 6 items, for example, shows only the first 4.
            if (arrayCount > 4) {
                arrayCount = 4;
            }
            container.setVisibility(arrayCount == 0 ? View.GONE : View.VISIBLE);
            // Hides rows from arrayCount onward so a reused view shows no stale rows; with 2
            // items, children 2 and up are hidden.
            for (int i = arrayCount; i < container.getChildCount(); i++) {
                container.getChildAt(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < arrayCount; i++) {
                JSONObject item = array.getJSONObject(i);
                LinearLayout layout = (LinearLayout) container.getChildAt(i);
                layout.setVisibility(View.VISIBLE);
                // Each row expects the weight TextView at child 0 and the name TextView at child
                // 1.
                TextView weight = (TextView) layout.getChildAt(0);

                // The weight is multiplied by 100 and shown with two decimals, e.g. 0.1234 becomes
                // "12.34%", using the default locale's decimal separator.
                double v = item.getDouble("weight") * 100;
                weight.setText(String.format(Locale.getDefault(), "%.2f", v) + "%");
                ((TextView) layout.getChildAt(1)).setText(item.getString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean handle(EMMessage message) {
        return message.getBooleanAttribute("em_at_smart_diagnose",false);
    }
}
