/*
 * Shows picked images as a horizontal list with an optional leading head view, and fills it from
 * an ImagePicker. A click on the head opens a picker popup. The host Activity must forward
 * onActivityResult and onRequestPermissionsResult here so they reach that picker. Each compressed
 * image arrives in ImagePickerCallback.onSuccess and is pushed to the front of uris. The adapter
 * reads uris directly and shows the head only while fewer than maxImageNum images are held, so
 * every change to uris needs matching notify calls; views come from an ImageItemFactory, images
 * are drawn by an ImageEngine, and both must be set before the adapter is attached.
 */
package com.pelveto.lib.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.LinkedList;

public class ImageLayout extends RecyclerView implements View.OnClickListener{
    private static final String TAG = "ImageLayout";
    private ImagePicker mImagePicker;
    /**
     * Built in the instance initializer, so it exists before any constructor body runs; its
     * constructor also creates the directory for compressed images.
     */
    ImagePicker.Callback mPickerCallback;
    /**
     * Upper bound on held images, read from the maxImageNum attribute (1 when absent); it decides
     * whether the head row shows.
     */
    private int mMaxImageNum;
    /**
     * Picked image Uris, newest first, so index 0 is the latest pick.
     */
    private LinkedList<Uri> uris = new LinkedList<>();

    private ImageAdapter mAdapter;

    public ImageLayout(Context context) {
        this(context, null);
    }

    public ImageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    {
        // Instance initializers run after the RecyclerView super constructor, so getContext()
        // already returns the context passed in.
        mPickerCallback = new ImagePickerCallback(getContext());
    }

    private void init(Context context, AttributeSet set) {
        final TypedArray tar = context.obtainStyledAttributes(set, R.styleable.ImageLayout);
        mMaxImageNum = tar.getInt(R.styleable.ImageLayout_maxImageNum, 1);
        tar.recycle();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        mAdapter = new ImageAdapter();
        // At construction the factory and engine are still null, so this attaches nothing; the
        // setters call it again later.
        setAdapter();
    }

    @Override
    public void onClick(View view) {
        // A fresh picker per click, so only the latest one receives forwarded results; the view's
        // context must be an Activity for this cast to succeed.
        mImagePicker = new ImagePicker((Activity) getContext(), mPickerCallback);
        mImagePicker.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until the head has been clicked once; results forwarded before that are dropped.
        if (mImagePicker != null) {
            mImagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mImagePicker != null) {
            mImagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public interface ImageItemFactory {
        View createHead(ViewGroup parent);

        View createItem(ViewGroup parent);
    }

    ImageItemFactory mItemFactory;

    public void setItemFactory(ImageItemFactory factory) {
        mItemFactory = factory;
        setAdapter();
    }

    // The adapter is attached only once both the item factory and the image engine are set
    private void setAdapter() {
        if (mItemFactory != null && mEngine != null) {
            setAdapter(mAdapter);
        }
    }

    public interface ImageEngine {
        void imageBind(Uri uri, View v, int position);
    }

    ImageEngine mEngine;

    public void setImageEngine(ImageEngine engine) {
        mEngine = engine;
        setAdapter();
    }

    public interface ImagePickerListener {
        void onPickStart();

        void onImagePick(Uri uri, int position);

        void onError(Throwable error);
    }

    ImagePickerListener mPickerListener;

    private class ImageAdapter extends Adapter {

        /**
         * Head rows use -1 so they cannot collide with the item type 0.
         */
        final int TYPE_HEAD = -1;
        final int TYPE_ITEM = 0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD) {
                View view = mItemFactory.createHead(parent);
                view.setOnClickListener(ImageLayout.this);

                return new ViewHolder(view) {
                };
            }

            View view = mItemFactory.createItem(parent);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_ITEM: {
                    // With the head at row 0, row n maps to uris index n - 1; e.g. max 3 with 2
                    // images gives rows 0..2, and row 2 binds uris.get(1).
                    if (showHead()) {
                        position--;
                    }

                    mEngine.imageBind(uris.get(position), holder.itemView, position);
                }
                break;
                // Head rows need no binding; their view and click listener were set when the
                // holder was created.
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The head adds one row; e.g. max 3 with 3 images gives 3 rows and no head, while 2
            // images also give 3 rows because the head shows.
            return showHead() ? uris.size() + 1 : uris.size();
        }

        @Override
        public int getItemViewType(int position) {
            return showHead() && position == 0 ? TYPE_HEAD : TYPE_ITEM;
        }
    }

    private class ImageHolder extends RecyclerView.ViewHolder {

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }

    public void removeImageByPosition(int position) {
        deleteItemWithPosition(position);
    }

    private boolean showHead() {
        // True while there is room for another image; a max of 0 or less hides the head even when
        // the list is empty.
        return mMaxImageNum > uris.size();
    }

    public void deleteItemWithPosition(int position) {
        // position is a uris index. showHead() runs before the removal: when the head shows, the
        // adapter row is position + 1; when the list was full, the head comes back at row 0.
        final boolean head = showHead();
        uris.remove(position);
        mAdapter.notifyItemRemoved(head ? position + 1 : position);
        if (!head) {
            mAdapter.notifyItemInserted(0);
        }
    }

    private class ImagePickerCallback extends ImagePicker.Callback {

        public ImagePickerCallback(Context context) {
            super(context);
        }

        @Override
        public void onStart() {
            if (mPickerListener != null) {
                mPickerListener.onPickStart();
            }
        }

        @Override
        public void onSuccess(File file) {
            // uris only grows here, so every entry is a file Uri for a compressed image.
            Uri uri = Uri.fromFile(file);
            uris.addFirst(uri);
            if (showHead()) {
                // The head stays at row 0, so the new image is row 1.
                mAdapter.notifyItemInserted(1);
            } else {
                // This pick fills the last slot and hides the head, so the whole list is rebound.
                mAdapter.notifyDataSetChanged();
            }
            // Scroll to the start, where the newest image sits next to the head or at row 0 when
            // the head is hidden.
            smoothScrollToPosition(0);

            if (mPickerListener != null) {
                // Position 0 is the uris index of the new image, not its adapter row.
                mPickerListener.onImagePick(uri, 0);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (mPickerListener != null) {
                mPickerListener.onError(e);
            }
        }
    }

    public void setImagePickerListener(ImagePickerListener listener) {
        mPickerListener = listener;
    }

    public LinkedList<Uri> getUris() {
        // This is the live list the adapter reads; changing it directly skips the notify calls and
        // leaves the view out of sync.
        return uris;
    }
}
