/*
 * Drives an ImageLayout limited to three images through picks and deletes and checks the order it
 * shows. A head view comes first while there is room and the images follow it; once all three
 * slots are full there is no head. Images are fed straight into its picker callback as files, and
 * a test engine writes each file name into its row, so what is shown can be compared as one
 * string.
 */
package com.pelveto.lib.imagepicker;

import static com.valvavan.dxresident.Screens.layOut;
import static com.valvavan.dxresident.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageLayoutTest {

    @Test
    public void picksAndDeletesKeepTheHeadFirstAndEachImageInItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ImageLayout images = new ImageLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxImageNum, "3").build());
        // With no item animator, each change shows on the next layout pass without waiting for an
        // animation.
        images.setItemAnimator(null);
        images.setItemFactory(new ImageLayout.ImageItemFactory() {
            @Override
            public View createHead(ViewGroup parent) {
                TextView head = new TextView(parent.getContext());
                head.setText("+");
                return head;
            }

            @Override
            public View createItem(ViewGroup parent) {
                return new TextView(parent.getContext());
            }
        });
        // Sets each item's TextView to the last path segment of its Uri, which is the file name
        // passed to pick.
        images.setImageEngine(new ImageLayout.ImageEngine() {
            @Override
            public void imageBind(Uri uri, View v, int position) {
                ((TextView) v).setText(uri.getLastPathSegment());
            }
        });
        activity.setContentView(images);

        // Picking b and then a gives "+ a b ", so each new image goes right after the head, ahead
        // of older ones.
        assertEquals("+ a b ", pick(images, "b", "a"));
        // The third picture fills the last slot, and the head goes.
        assertEquals("c a b ", pick(images, "c"));
        // Deleting from the full list brings the head back.
        images.deleteItemWithPosition(1);
        // deleteItemWithPosition(1) removed a, the row at position 1 of "c a b".
        assertEquals("+ c b ", shown(images));
        // This takes out b, not c at row 1, so position 1 here counts among the images alone and
        // leaves out the head.
        images.removeImageByPosition(1);
        assertEquals("+ c ", shown(images));
    }

    private static String pick(ImageLayout images, String... names) {
        for (String name : names) {
            // The callback field is reached directly, with a File built from the bare name.
            images.mPickerCallback.onSuccess(new File(name));
            // Laying out after each pick lets each insert show before the next one arrives.
            shown(images);
        }
        return shown(images);
    }

    /**
     * Lays the list out and returns the texts of its rows, using the shared Screens helpers.
     */
    private static String shown(ImageLayout images) {
        layOut(images);
        return texts(images);
    }
}
