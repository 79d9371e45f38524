/*
 * Offers a full-screen popup menu to take a photo or pick one from the gallery, then hands the
 * result to a Callback. A menu click checks runtime permissions and, if any are missing, requests
 * them and resumes in onRequestPermissionsResult; otherwise it starts the camera or gallery
 * Activity at once. The owning Activity must forward onActivityResult so that request codes above
 * REQUEST_DOMAIN are handled here. With picWH -1 the picked Uri goes to
 * Callback.photoPickCallback, which resolves it to a file and compresses it with Luban; otherwise
 * the image is first cropped to a picWH square and returned as a Bitmap through photoCropCallback.
 * photoFile carries the camera target from capture request to result, so the same instance must
 * receive that result.
 */
package com.pelveto.lib.imagepicker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImagePicker extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "ImagePicker";


    /**
     * onActivityResult ignores codes at or below this base, so each request code of this class is
     * set above it.
     */
    public static final int REQUEST_DOMAIN = 10000;
    /*请求码*/
    private static final int PHOTO_REQUEST_TAKEPHOTO = REQUEST_DOMAIN + 1;
    private static final int PHOTO_REQUEST_GALLERY = REQUEST_DOMAIN + 2;
    private static final int PHOTO_REQUEST_CUT = REQUEST_DOMAIN + 3;
    private static final int SELECT_PHOTO = REQUEST_DOMAIN + 4;
    private static final int CAMERA = REQUEST_DOMAIN + 5;

    /**
     * Set in fetchFromCamera and read when PHOTO_REQUEST_TAKEPHOTO returns; the camera writes into
     * it because its Uri is passed as EXTRA_OUTPUT.
     */
    private File photoFile = null;
    private Activity context;
    private SimpleDateFormat dateFormat;
    /**
     * Crop edge in pixels, or -1 to skip cropping.
     */
    private final int picWH;
    private Callback mCallback;


    public ImagePicker(Activity context, int picWH, Callback cb) {
        super(context);
        this.context = context;
        this.picWH = picWH;
        mCallback = cb;
        init(context);
    }

    public ImagePicker(Activity context, int picWH) {
        this(context, picWH, null);
    }

    public ImagePicker(Activity context) {
        this(context, -1, null);
    }

    public ImagePicker(Activity context, Callback cb) {
        this(context, -1, cb);
    }

    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.lay_image_pop, null);
        //设置SelectPicPopupWindow的View
        setContentView(view);
        //设置SelectPicPopupWindow弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#99000000"));
        setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);//设置点击popwindow外屏幕其它地方关闭popwindow

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Slides each menu child up from three times its own height below into place, easing out
        // over 350 ms.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 3.0f, Animation.RELATIVE_TO_SELF, 0f);

        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(350);

        // Starts each child 0.12 of the animation duration after the previous one, so the menu
        // items come in one after another.
        LayoutAnimationController controller = new LayoutAnimationController(anim, 0.12f);
        controller.setInterpolator(new DecelerateInterpolator());
        ((LinearLayout) view.findViewById(R.id.ll_menu)).setLayoutAnimation(controller);

        // tv_exitphoto has no case in onClick; it reaches the trailing dismiss() and just closes
        // the popup.
        view.findViewById(R.id.tv_takephoto).setOnClickListener(this);
        view.findViewById(R.id.tv_myphoto).setOnClickListener(this);
        view.findViewById(R.id.tv_exitphoto).setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_takephoto:
                /*拍照*/
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        ||
                        PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ||
                        PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        ) {
                    // Returns without dismissing; onRequestPermissionsResult with CAMERA later
                    // calls fetchFromCamera, which dismisses.
                    context.requestPermissions(
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            CAMERA);
                    return;
                }
                fetchFromCamera();
                break;
            case R.id.tv_myphoto:
                /*选择照片*/
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The gallery path checks and requests only the write permission, unlike the
                    // camera path, which needs all three.
                    context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SELECT_PHOTO);
                    return;
                }
                fetchFromGallery();
                break;
            default:
                break;
        }
        // Reached after a fetch, which has already dismissed, or for the exit item.
        dismiss();
    }

    private void fetchFromGallery() {
        dismiss();
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(openAlbumIntent, PHOTO_REQUEST_GALLERY);
    }

    private void fetchFromCamera() {
        dismiss();
        // Photos go to a fixed folder under external storage, created if missing.
        final String filepath = Environment.getExternalStorageDirectory() + "/ihaoyisheng/takephoto";
        File pictureFileDir = new File(filepath);
        if (!pictureFileDir.exists()) {
            pictureFileDir.mkdirs();
        }
        photoFile = new File(pictureFileDir, getPhotoFileName());
        /*
         * 下面这句指定调用相机拍照后的照片存储的路径
         */
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // The camera app needs a Uri it can write to: a plain file Uri before N, otherwise a
        // FileProvider Uri with read and write grants, whose authority (package name plus
        // .fileprovider) must match a provider declared by the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(photoFile);
        } else {
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", photoFile);
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        context.startActivityForResult(takeIntent, PHOTO_REQUEST_TAKEPHOTO);
    }

    private String getPhotoFileName() {
        long dateTaken = System.currentTimeMillis();
        Date date = new Date(dateTaken);
        if (dateFormat == null) {
            // Created lazily and reused; names are IMG_ followed by the date and the time to the
            // second.
            dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        }
        return dateFormat.format(date) + ".jpg";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and request codes outside this class's range are ignored, so a host
        // can forward every result here.
        if (resultCode == Activity.RESULT_OK && requestCode > REQUEST_DOMAIN) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO://相机
                    // -1 means no crop, so the camera file goes straight to compression.
                    if (picWH == -1){
                        if (mCallback != null) {
                            mCallback.photoPickCallback(Uri.fromFile(photoFile));
                        }
                    }else {
                        // From Android N on, a file Uri may not leave the app, so the crop gets
                        // the same provider Uri as the camera.
                        startPhotoCut(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(photoFile)
                                : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile), picWH);
                    }
                    break;
                case PHOTO_REQUEST_GALLERY://相册
                    if (picWH == -1){
                        if (mCallback != null) {
                            // The chosen image Uri comes as the Intent data; photoPickCallback
                            // resolves non-file Uris through MediaStore.
                            mCallback.photoPickCallback(data.getData());
                        }
                    }else {
                        startPhotoCut(data.getData(), picWH);
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    if (mCallback != null){
                        // The cropper was asked for return-data, so the cropped image comes back
                        // as the "data" Parcelable extra; this path skips photoPickCallback and so
                        // does no compression.
                        final Bundle bundle = data.getExtras();
                        Bitmap bitmap = bundle.getParcelable("data");
                        mCallback.photoCropCallback(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any denial stops the flow without a message; an empty grantResults array passes the loop
        // and the fetch still runs.
        if (requestCode == SELECT_PHOTO){
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            fetchFromGallery();
        }else if (requestCode == CAMERA) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            fetchFromCamera();
        }
    }

    public void show() {
        // Anchored at the bottom of the window's decor view; since width and height match the
        // parent, it covers the whole window.
        showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void startPhotoCut(Uri uri, int size) {
        // Asks for a square crop of size x size pixels; e.g. picWH 200 requests a 200x200 Bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        context.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Base for receiving picked images: subclasses override onStart, onSuccess and onError, which
     * Luban calls through OnCompressListener, or photoCropCallback for the cropping path.
     */
    public static abstract class Callback implements OnCompressListener {

        private String mImageDir;
        private final boolean mDirMissing;

        public Callback(Context context) {
            this.context = context;
            mImageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hys/picture";
            File file = new File(mImageDir);
            // True only when the directory did not exist and could not be created.
            mDirMissing = !file.exists() && !file.mkdirs();
        }

        protected void photoCropCallback(Bitmap bitmap) { }

        /**
         * Shared by all Callbacks; it names compressed files by date and time to the second.
         */
        static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

        Context context;

        protected final void photoPickCallback(Uri uri) {
            // Only shows a toast; compression is still started with the same output path.
            if (mDirMissing) {
                Toast.makeText(context, "文件不存在!", Toast.LENGTH_SHORT).show();
            }

            File file = null;
            // File Uris map straight to a path; other Uris are looked up in MediaStore's DATA
            // column to get the file path.
            if (uri.getScheme().equals("file")) {
                file = new File(uri.getPath());
            } else {
                try {
                    String path = null;
                    String[] pros = {MediaStore.Images.Media.DATA};
                    Cursor cursor = context.getContentResolver().query(uri, pros, null, null, null);
                    int iCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    path = cursor.getString(iCol);
                    cursor.close();
                    file = new File(path);
                } catch (IllegalArgumentException e) {
                    // No file path for this Uri: there is nothing to compress.
                    onError(e);
                    return;
                }
            }

            // THIRD_GEAR selects Luban's compression level; progress, the compressed file and
            // failures come back to this object's OnCompressListener methods.
            Luban.get(context)
                    .load(file)
                    .putGear(Luban.THIRD_GEAR)
                    .setFilename(mImageDir + "/" + sDateFormat.format(new Date()) + ".jpg")
                    .setCompressListener(this)
                    .launch();
        }

        /**
         * Empty by default; subclasses override it to receive the compressed file.
         */
        @Override
        public void onSuccess(File file) { }

        @Override
        public void onStart() { }

        @Override
        public void onError(Throwable e) { }
    }

    /**
     * Returns this so the call can be chained after a constructor.
     */
    public ImagePicker setCallback(Callback cb) {
        mCallback = cb;
        return this;
    }

    public Uri compressImageFile(Uri uri) {
        return null;
    }
}
