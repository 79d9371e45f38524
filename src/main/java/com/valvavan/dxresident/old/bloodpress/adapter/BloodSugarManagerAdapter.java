/*
 * Feeds a plain ListView with blood-sugar records. Each row shows a value and a time, with views
 * cached in a tagged holder. A tap on a row's send area passes that row's record to a listener set
 * from outside. The data refresh works as in the pressure manager list.
 */
package com.valvavan.dxresident.old.bloodpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPrsSugar;

import java.util.List;

public class BloodSugarManagerAdapter extends BaseAdapter {
    private Context c;
    private List<BloodPrsSugar> prsSugarList;
    OnSendMessageClickListener mSendMessageClickListener;
    public BloodSugarManagerAdapter(Context c, List<BloodPrsSugar> prsSugarList) {
        this.c = c;
        this.prsSugarList = prsSugarList;
    }

    /**
     * Copies into the held list unless it is the same list. A null argument keeps the current data
     * but still triggers a refresh.
     */
    public void notify(List<BloodPrsSugar> prsSugarList) {
        if (prsSugarList != null && this.prsSugarList != prsSugarList) {
            this.prsSugarList.clear();
            this.prsSugarList.addAll(prsSugarList);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return prsSugarList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null. getView reads records straight from the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the row root in the XML are
            // not applied.
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_blood_sugar, null);
            holder.tvValue = convertView.findViewById(R.id.blood_gd);
            holder.time = convertView.findViewById(R.id.blood_time);
            // The holder is tagged before its layout field is filled. This still works because the
            // tag stores a reference to the same holder object.
            convertView.setTag(holder);
            holder.layout = convertView.findViewById(R.id.send_doctor);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BloodPrsSugar record = prsSugarList.get(position);
        // The value shown is read through getGaoya, the same getter the pressure list uses for its
        // first number.
        holder.tvValue.setText(record.getGaoya());
        holder.time.setText(record.getTime());
        holder.layout.setTag(position);
        // Rebound on each bind, so it captures the record for this position, not the one a
        // recycled view showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSendMessageClickListener!=null){
                    mSendMessageClickListener.OnSendMessageClick(record);
                }
            }
        });
        return convertView;
    }
    public void setSendMessageClickListener(OnSendMessageClickListener l){
        this.mSendMessageClickListener = l;
    }
    static class ViewHolder {
        TextView tvValue;
        TextView time;
        RelativeLayout layout;
    }
    public interface OnSendMessageClickListener{
        void OnSendMessageClick(BloodPrsSugar prsSugar);
    }
}
