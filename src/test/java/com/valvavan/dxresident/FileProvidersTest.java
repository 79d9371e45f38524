package com.valvavan.dxresident;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The manifest's file providers hand out the files the app gives to other apps: the camera's photo
 * under external storage (".fileprovider") and the downloaded APK in the external cache
 * (".dxfileprovider").
 */
@RunWith(RobolectricTestRunner.class)
public class FileProvidersTest {

    @Test
    public void bothAuthoritiesServeTheirFiles() {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(android.os.Environment.getExternalStorageDirectory(), "ihaoyisheng/takephoto/IMG_1.jpg");
        Uri photoUri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo);
        assertEquals("content://com.valvavan.dxresident.fileprovider/external/ihaoyisheng/takephoto/IMG_1.jpg",
                photoUri.toString());

        File apk = new File(app.getExternalCacheDir(), "dongxiang_2.0.0_abc.apk");
        Uri apkUri = FileProvider.getUriForFile(app, app.getPackageName() + ".dxfileprovider", apk);
        assertEquals("content://com.valvavan.dxresident.dxfileprovider/external_cache/dongxiang_2.0.0_abc.apk",
                apkUri.toString());
    }
}
