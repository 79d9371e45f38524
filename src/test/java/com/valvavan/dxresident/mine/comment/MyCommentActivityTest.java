/*
 * Posts comments through Server.service() first and then checks the resident's comment list. With
 * six posted, the screen shows five rows and an all button, and that button brings in the sixth
 * and hides itself. A second test binds a full comment and then an empty one into the same adapter
 * row, to see that nothing carries over.
 */
package com.valvavan.dxresident.mine.comment;

import static com.valvavan.dxresident.Screens.rebound;
import static com.valvavan.dxresident.Screens.texts;
import static com.valvavan.dxresident.TestServer.await;
import static com.valvavan.dxresident.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.TestServer;
import com.valvavan.dxresident.mine.comment.adapter.MyCommentAdapter;
import com.valvavan.dxresident.mine.comment.model.MyCommentEntity;
import com.valvavan.dxresident.network.Server;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    @Rule
    public final TestServer mServer = TestServer.loggedIn();

    @Test
    public void showsFiveCommentsUntilAllAreAskedFor() throws Exception {
        // Six comments, one more than the list first shows, so the all button has something to
        // reveal; they differ only in the last argument.
        for (int i = 1; i <= 6; i++) {
            await(Server.service().getserviceAssess("R001", "P01", "S0101", "王建华", "M001", "孝岗镇卫生院",
                    "361029101", "4", "态度很好,讲解耐心", "第" + i + "次"));
        }
        MyCommentActivity screen = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View all = screen.findViewById(R.id.tv_all);

        // Rows appear once the reply is bound, so the count is polled; five means the list stops
        // short of the sixth comment.
        until(() -> list.getChildCount() == 5);
        assertEquals(View.VISIBLE, all.getVisibility());
        String first = texts(list.getChildAt(0));
        // Only a prefix of the joined row text is compared, and the text itself is passed as the
        // failure message.
        assertTrue(first, first.startsWith("医生：王建华 孝岗镇卫生院 健康体检 基础服务包 态度很好 讲解耐心"));

        all.performClick();
        until(() -> list.getChildCount() == 6);
        assertEquals(View.GONE, all.getVisibility());
    }

    @Test
    public void aReusedRowShowsNothingLeftFromTheCommentBefore() {
        MyCommentAdapter adapter = new MyCommentAdapter(RuntimeEnvironment.getApplication());
        // The second element is an empty object, so every field of the entity it becomes is unset.
        adapter.setNewData(JSON.parseArray("[{commentlevel:'4',docname:'王建华',icpname:'孝岗镇卫生院',"
                + "servicename:'健康体检',servicepackname:'基础服务包',crtime:'2026-12-17'},{}]", MyCommentEntity.class));
        View row = rebound(adapter);
        // With all fields unset, the reused row must show no text at all, not the first comment's.
        assertEquals("", texts(row).trim());
        ImageView star = (ImageView) ((ViewGroup) row.findViewById(R.id.ratingbar_mycomment)).getChildAt(0);
        // The first star must be the empty drawable, even though the comment bound before it had a
        // level of four.
        assertEquals(R.drawable.star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
