/*
 * Feeds a plain ListView with blood-pressure records. Each row shows the reading as high/low, the
 * pulse and the time. Views are found once per inflated row and kept in a tagged holder. A tap on
 * a row's send area passes that row's record to a listener set from outside.
 */
package com.valvavan.dxresident.old.bloodpress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPrsSugar;

import java.util.List;

public class BloodPressureManagerAdapter extends BaseAdapter {
    private Context c;
    private List<BloodPrsSugar> prsSugarList;
    /**
     * Package-private and possibly null. Clicks are ignored until setSendMessageClickListener
     * supplies one.
     */
    OnSendMessageClickListener mSendMessageClickListener;


    public BloodPressureManagerAdapter( Context c,List<BloodPrsSugar> prsSugarList) {
        this.c = c;
        this.prsSugarList = prsSugarList;
    }

    /**
     * Copies the new records into the list the adapter already holds. When the caller passes that
     * same list, the copy is skipped, because clearing it would empty the source before addAll. A
     * null argument leaves the data as it is but still refreshes the view.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row gets its views looked up once and stored as the tag. A recycled row reuses
        // them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_bloodpressure_manager, parent, false);
            holder.tvPressure = convertView.findViewById(R.id.blood_gd);
            holder.time = convertView.findViewById(R.id.blood_time);
            holder.tvPulse = convertView.findViewById(R.id.maibo_tv);
            holder.layout = convertView.findViewById(R.id.send_doctor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BloodPrsSugar record = prsSugarList.get(position);
        // Joins the two values with a slash. For example, "120" and "80" show as "120/80".
        holder.tvPressure.setText(record.getGaoya() + "/" + record.getDiya());
        holder.tvPulse.setText(record.getMaibo());
        holder.time.setText(record.getTime());

        // Set again on every bind, so a recycled row's listener sends its current record, not the
        // one it showed before.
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
        TextView tvPressure;
        TextView time;
        TextView tvPulse;
        FrameLayout layout;
    }
    public interface OnSendMessageClickListener{
        void OnSendMessageClick(BloodPrsSugar prsSugar);
    }
}
