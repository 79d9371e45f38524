/*
 * Lists visitor people with name, sex, a masked ID number and a checkbox, and checks the row whose
 * id equals mCheckedId. Each row is a swipe layout that exposes a delete area. The adapter tracks
 * open rows in mOpenedSil and closes them whenever another row starts opening or the list starts
 * being dragged, so at most one row stays open. Checkbox and row taps go to onPersonClickListener,
 * and delete taps go to mOnCancelClickListener. To move the check mark, callers set mCheckedId and
 * then rebind the rows.
 */
package com.valvavan.dxresident.home.registered.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.home.registered.model.VisiterPeopleEntity;

import java.util.ArrayList;
import java.util.List;

public class ChooseVisterPeopleAdapter extends BaseQuickAdapter<VisiterPeopleEntity> {


    /**
     * Swipe rows currently open. It holds at most one entry, because an item is added only right
     * after the list has been closed and cleared.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    /**
     * Does not redraw anything. The new check state shows only once rows are bound again.
     */
    public void setCheckedId(String checkedId) {
        mCheckedId = checkedId;
    }

    /**
     * Compared with getId of each row. With the default "0", only a row whose id is "0" would be
     * checked.
     */
    private String mCheckedId = "0";

    /**
     * The RecyclerView is used only to register a scroll listener, so that dragging the list
     * closes any open swipe row.
     */
    public ChooseVisterPeopleAdapter(RecyclerView recyclerView) {
        super(R.layout.item_choose_visiter_people, new ArrayList<VisiterPeopleEntity>());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a drag closes rows. Settling and idle states leave them as
                // they are.
                if(RecyclerView.SCROLL_STATE_DRAGGING == newState){
                    closeOpenedSwipeItemLayoutWithAnim();
                }

            }
        });
    }
    public OnPersonClickListener onPersonClickListener;

    public void setOnPersonClickListener(OnPersonClickListener listener){
        this.onPersonClickListener = listener;

    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final VisiterPeopleEntity visiterPeopleEntity) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_sex = baseViewHolder.getView(R.id.tv_sex);
        TextView tv_IDCard = baseViewHolder.getView(R.id.tv_IDCard);
        CheckBox checkBox = baseViewHolder.getView(R.id.checkbox);
        LinearLayout ll_all = baseViewHolder.getView(R.id.ll_all);

        if(!TextUtils.isEmpty(visiterPeopleEntity.getName())){
            tv_name.setText(visiterPeopleEntity.getName());
        }
        // A sex code other than "1" or "2", or an empty value, leaves tv_sex unchanged.
        if(!TextUtils.isEmpty(visiterPeopleEntity.getSex())){
            if(visiterPeopleEntity.getSex().equals("1")){
                tv_sex.setText("男");
            }else  if(visiterPeopleEntity.getSex().equals("2")){
                tv_sex.setText("女");
            }
        }

        // Mask the middle digits of the ID card number
        if(!TextUtils.isEmpty(visiterPeopleEntity.getIdCard())){
            // Keeps the first six characters and everything from index 12 on, with six asterisks
            // between. Example: an 18-character number shows its first 6 characters, then
            // "******", then its last 6. The value needs at least 12 characters for substring(12,
            // length) to succeed.
            tv_IDCard.setText(visiterPeopleEntity.getIdCard().substring(0,6)+"******"
                    +visiterPeopleEntity.getIdCard().substring(12,visiterPeopleEntity.getIdCard().length()));
        }
        Log.i("mCheckedId", ""+mCheckedId);
        // Both branches set the state because row views are reused. Only the row whose id equals
        // mCheckedId ends up checked.
        if(mCheckedId.equals(visiterPeopleEntity.getId())){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        // The CheckBox toggles itself on tap. Its state is reset from mCheckedId only when the
        // row is bound again.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPersonClickListener != null){
                    onPersonClickListener.onPersonClick(v, visiterPeopleEntity);
                }else{
                    Log.i("onPersonClickListener","onPersonClickListener is null");
                }
            }
        });
        // The row body and the checkbox report to the same callback, so the receiver can tell them
        // apart only by the view passed in.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPersonClickListener != null){
                    onPersonClickListener.onPersonClick(v, visiterPeopleEntity);
                }else{
                    Log.i("onPersonClickListener","onPersonClickListener is null");
                }
            }
        });


        // The delete area reports getAdapterPosition, the item's current index in the adapter
        // data, unlike the layout position used elsewhere.
        baseViewHolder.setOnClickListener(R.id.rl_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick(visiterPeopleEntity, baseViewHolder.getAdapterPosition());
                }
            }
        });


        // The cast requires the root view of item_choose_visiter_people to be a
        // BGASwipeItemLayout. A new delegate is attached on every bind.
        BGASwipeItemLayout bgaSwipeItemLayout = (BGASwipeItemLayout) baseViewHolder.convertView;
        bgaSwipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // Removing this row before the close loop keeps it out of the loop, and any other
                // rows still listed are then closed.
                mOpenedSil.remove(swipeItemLayout);
                closeOpenedSwipeItemLayoutWithAnim();
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });
    }

    OnCancelClickListener mOnCancelClickListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }
    /**
     * Animates every tracked row shut and empties the list. It runs when a drag starts, when a
     * swipe starts, and when a row opens or closes.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }
    public interface OnCancelClickListener {
        void onCancelClick(VisiterPeopleEntity entity, int position);
    }

    public interface OnPersonClickListener{
        void onPersonClick (View v, VisiterPeopleEntity visiterPeopleEntity);
    }

}
