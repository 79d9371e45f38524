/*
 * Checks that AdapterWrapper shows its head view above the content of the BaseQuickAdapter it
 * wraps. When the delegate has no data, its empty view must come next. The list is laid out with
 * the Screens helpers, and its visible texts are read in order.
 */
package com.melnovex.patient.lib.base.adapter;

import static com.valvavan.dxresident.Screens.layOut;
import static com.valvavan.dxresident.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdapterWrapperTest {

    @Test
    public void eachDelegateRowIsMadeOfItsOwnKind() {
        Application app = RuntimeEnvironment.getApplication();
        BaseQuickAdapter<String> rows = new BaseQuickAdapter<String>(android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        TextView empty = new TextView(app);
        empty.setText("暂无消息");
        rows.setEmptyView(empty);
        // The list gets the wrapper, not the delegate. The head view is set on the wrapper after
        // the wrapper is built around the delegate.
        AdapterWrapper<BaseViewHolder> wrapper = new AdapterWrapper<>(rows);
        TextView head = new TextView(app);
        head.setText("消息中心");
        wrapper.setHeadView(head);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(wrapper);

        layOut(list);

        // The delegate's empty view, not a data row, follows the head.
        assertEquals("消息中心 暂无消息 ", texts(list));
    }
}
