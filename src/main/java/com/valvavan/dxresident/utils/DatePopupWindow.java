/*
 * Shows a full-width, bottom-aligned dialog (from BaseDialog) with a non-cyclic wheel of date
 * strings for the seven days starting today. Cancel only dismisses, while OK first calls the
 * optional OnOKListener and then dismisses. Callers read the choice with getDate() or getIndex(),
 * both of which take the wheel's current item as an index into mDataList. The static
 * getSevendate() builds a separate 14-entry date and weekday list for other screens and uses no
 * dialog state.
 */
package com.valvavan.dxresident.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.model.BookingDateEntity;
import com.valvavan.dxresident.utils.wheel.ArrayWheelAdapter;
import com.valvavan.dxresident.utils.wheel.OnWheelScrollListener;
import com.valvavan.dxresident.utils.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DatePopupWindow extends BaseDialog implements OnWheelScrollListener {

    private Context mContext;
    private WheelView wheelView;
    private Button btncancel;
    private Button btnok;

    private ArrayList<String> mDataList = new ArrayList<String>();
    private int year;
    private int month;
    private int day;
    private int week;
    private String date;
    /**
     * May stay null. OK then just dismisses without notifying anyone.
     */
    private OnOKListener onOKListener;

    public interface OnOKListener {
        void onFinish();
    }

    public void setOnOKListener(OnOKListener onOKListener){
        this.onOKListener = onOKListener;
    }

    public DatePopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        View popupwindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_date, null);
        setContentView(popupwindow);
        wheelView = popupwindow.findViewById(R.id.wheelView);
        btncancel = popupwindow.findViewById(R.id.btncancel);
        btnok = popupwindow.findViewById(R.id.btnok);

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onFinish runs before dismiss(), so a listener that calls getDate() or getIndex()
                // still reads the current wheel selection while the dialog is showing.
                if(onOKListener != null){
                    onOKListener.onFinish();
                }
                dismiss();
            }
        });

        // The adapter and getDate() share this list. Replacing one without the other would
        // misalign the wheel index and the returned string. Seven days, today's offset 0 to 6, as
        // ChooseNumberActivity's arrows step through.
        mDataList = DateTimeUtils.getDatesFromToday(7);
        wheelView.setViewAdapter(new StringAdapter(mContext,mDataList));
        wheelView.addScrollingListener(this);
        wheelView.setCyclic(false);//滚轮不循环
    }

    /**
     * Gives every item the same 16 text size and black colour. configureTextView adds the
     * padding_small dimension on all four sides after the superclass has configured the view.
     */
    private class StringAdapter extends ArrayWheelAdapter<String> {
        Context context;

        public StringAdapter(Context context, List<String> items) {
            super(context, items);
            this.context = context;
            setTextSize(16);
            setTextColor(context.getResources().getColor(R.color.black));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);

            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
            view.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Static helper with no dialog state. It pairs each date from
     * DateTimeUtils.getDatesFromToday(14) with its weekday from Utils.dashedDateToWeek and keeps the input
     * order.
     */
    public static List<BookingDateEntity> getSevendate(){
        List<BookingDateEntity> mList = new ArrayList<BookingDateEntity>();
        ArrayList<String> dates = DateTimeUtils.getDatesFromToday(14);
        for (int i = 0;i<dates.size();i++) {
            String week = Utils.dashedDateToWeek(dates.get(i));
            BookingDateEntity date = new BookingDateEntity();
            date.setmDate(dates.get(i));
            date.setmWeek(week);
            mList.add(date);
        }
        Log.i("mList",mList.toString());
        return mList;
    }

    public String getDate(){
        // Index and list come from the same mDataList. Current item 0 returns today's string and
        // item 6 returns the date six days later, so valid indexes run from 0 to 6.
        return mDataList.get(wheelView.getCurrentItem());
    }

    /**
     * Because the list starts at today, this index is also the offset in days from today.
     */
    public int getIndex(){
        return wheelView.getCurrentItem();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrolling(WheelView wheel, int oldValue) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

    }
}
