/*
 * Tests ImagePicker inside a real activity. After the camera result comes back, the picker must
 * start a crop whose data is a content Uri from the app's FileProvider. A picked content Uri whose
 * provider gives only a display name must end in an IllegalArgumentException at the callback. The
 * FileProvider root cache is cleared before and after each test, and NamesOnly answers every query
 * with one row that holds only a display name.
 */
package com.pelveto.lib.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /**
     * FileProvider keeps each authority's roots in a static map, read under the storage folder of
     * the test that asked first; each test here, and the one after, reads its own.
     */
    @Before
    @After
    public void forgetTheProviderRoots() throws Exception {
        // sCache is a private static field, so it is read by reflection; clearing it makes the
        // next Uri lookup parse the provider's roots again against this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void aCameraPhotoGoesToTheCropThroughTheFileProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The camera and both storage permissions are granted before the click, so the camera path
        // runs with them in place.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePicker picker = new ImagePicker(activity, 200);
        picker.getContentView().findViewById(R.id.tv_takephoto).performClick();
        // The first started activity, the camera intent, is taken off the queue so the next read
        // returns the crop.
        shadowOf(activity).getNextStartedActivity();

        // Reports the camera result with request code REQUEST_DOMAIN + 1, RESULT_OK and no data
        // intent, after which the picker starts the crop.
        picker.onActivityResult(ImagePicker.REQUEST_DOMAIN + 1, Activity.RESULT_OK, null);

        // The crop's data must be a content Uri under the package name plus ".fileprovider", not a
        // file Uri.
        Uri crop = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("content", crop.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", crop.getAuthority());
    }

    @Test
    public void aPickedUriWithoutAFilePathIsReportedAsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers NamesOnly under the authority "names", so the Uri passed below resolves to it.
        Robolectric.setupContentProvider(NamesOnly.class, "names");
        final List<String> heard = new ArrayList<>();
        // Records "start" for onStart and the simple class name of any error in heard, in order.
        ImagePicker.Callback callback = new ImagePicker.Callback(activity) {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onError(Throwable e) {
                heard.add(e.getClass().getSimpleName());
            }
        };

        // The Uri points at NamesOnly, whose only row carries a display name and no file path.
        callback.photoPickCallback(Uri.parse("content://names/images/1"));

        // Only the error name is heard, so onStart is not called on this path.
        assertEquals("[IllegalArgumentException]", heard.toString());
    }

    /** A provider that knows each image by its name alone, with no file path. */
    public static class NamesOnly extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection and sort order are ignored; every query gets this one
            // DISPLAY_NAME row.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"IMG_1.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports every Uri as a JPEG image.
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
