/*
 * A search header bar: it inflates its layout into itself, reads its attributes, then wires up a
 * back button that finishes the hosting Activity, a right text button and a single-line search
 * field. A search can start from that button, from the keyboard's search action, or from each
 * non-empty text change while listening is on. Every one of these goes through performSearch,
 * which hands the trimmed text to a public method on the context named by the onSearch attribute,
 * or otherwise to the registered listener. A release on the right edge of the field clears the
 * text.
 */
package com.pelveto.lib.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public class SearchHeadBar extends RelativeLayout implements TextView.OnEditorActionListener, TextWatcher {
    OnSearchClickListener mListener;

    private String mHandlerName;
    private EditText mEditSearch;
    private int mInterceptStartX = -1, mClearImgWidth;
    private String mHint;
    private boolean mListenTextChange;

    /**
     * Inflation comes first because init looks up child views, and parseAttrs comes before init
     * because init reads mHint and mListenTextChange.
     */
    public SearchHeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff00cfa5);
        LayoutInflater.from(context).inflate(R.layout.layout_main_search, this);
        parseAttrs(context, attrs);
        init(context);
    }

    private void init(Context context) {
        findViewById(R.id.img_title_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        findViewById(R.id.textView_title_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEditSearch.getText())) {
                    performSearch(true);
                }
            }
        });
        mEditSearch = findViewById(R.id.edit_search);
        mEditSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditSearch.setSingleLine(true);
        // The clear icon's width sets where the clearing touch zone begins.
        mClearImgWidth = getResources().getDrawable(R.mipmap.clear).getIntrinsicWidth();
        if (!TextUtils.isEmpty(mHint)) {
            mEditSearch.setHint(mHint);
        }

        if (mListenTextChange) {
            mEditSearch.addTextChangedListener(this);
        }

        mEditSearch.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Computed on the first release rather than in init, because the field has no
                    // width until it is laid out.
                    if (mInterceptStartX == -1) {
                        mInterceptStartX = mEditSearch.getWidth() - mClearImgWidth -
                                mEditSearch.getCompoundPaddingLeft() - mEditSearch.getCompoundPaddingRight();
                    }
                    // For example, width 600, icon 48 and paddings 20 + 20 put the boundary at
                    // 512. Returning true consumes touches right of it, so the field itself does
                    // not handle them. Before the first release nothing is consumed.
                    if (x > mInterceptStartX) {
                        // With text listening on, clearing fires onTextChanged with empty text,
                        // which starts no search.
                        mEditSearch.getText().clear();
                    }
                }
                return mInterceptStartX != -1 && x > mInterceptStartX;

            }
        });
        mEditSearch.setOnEditorActionListener(this);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SearchHeadBar);
        // The handler name is stored only for an unrestricted context; a restricted context throws
        // here instead.
        if (a.hasValue(R.styleable.SearchHeadBar_onSearch)) {
            if (!context.isRestricted()) {
                mHandlerName = a.getString(R.styleable.SearchHeadBar_onSearch);
            } else {
                throw new IllegalStateException("The android:onClick attribute cannot "
                        + "be used within a restricted context");
            }
        }
        mHint = a.getString(R.styleable.SearchHeadBar_android_hint);
        mListenTextChange = a.getBoolean(R.styleable.SearchHeadBar_listenTextChange, false);
        a.recycle();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action runs a search, even with empty text. The action is consumed only for
        // the search action when there is text.
        performSearch(true);
        return !TextUtils.isEmpty(mEditSearch.getText()) && actionId == EditorInfo.IME_ACTION_SEARCH;
    }

    private void performSearch(boolean closeKeyboard) {
        if (closeKeyboard) {
            hideKeyboard();
        }
        // A named handler takes priority, so the listener never runs while onSearch is set in XML.
        if (mHandlerName != null) {
            invokeMethod(mHandlerName);
        } else if (mListener != null) {
            mListener.onSearch(mEditSearch.getText().toString().trim());
        }
    }

    /**
     * Only an Activity context supplies the window token needed to hide the keyboard; any other
     * context skips hiding.
     */
    private void hideKeyboard() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity
                    .getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Looks up a public method, including an inherited one, with parameters (View, String) on the
     * context's class, and calls it with this bar and the trimmed text. Any failure, such as no
     * matching method, is printed and swallowed, so the search quietly does nothing.
     */
    private void invokeMethod(@NonNull String methodName) {
        try {
            if (!getContext().isRestricted()) {
                Method method = getContext().getClass().getMethod(methodName,
                        View.class, String.class);
                method.invoke(getContext(), this, mEditSearch.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHint(CharSequence hint) {
        mEditSearch.setHint(hint);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Searches without hiding the keyboard so typing can continue. Empty text, as after
        // clearing, starts no search.
        if (!TextUtils.isEmpty(s)) {
            performSearch(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Acts only when the state changes, so the watcher is never added twice or removed when
     * absent.
     */
    public void listenTextChange(boolean listenTextChange) {
        if (mListenTextChange != listenTextChange) {
            mListenTextChange = listenTextChange;
            if (mListenTextChange) {
                mEditSearch.addTextChangedListener(this);
            } else {
                mEditSearch.removeTextChangedListener(this);
            }
        }
    }

    /**
     * Receives the trimmed search text when no onSearch handler name is set.
     */
    public interface OnSearchClickListener {
        void onSearch(String text);
    }
}
