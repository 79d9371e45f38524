/*
 * Builds an action sheet anchored to the bottom of the screen. A Builder collects a title, the
 * rows and a sheet-wide click listener, then hands them to a private instance that inflates the
 * sheet at full screen width, wires the cancel button, creates the dialog and adds one text row
 * per item. Each row picks a top, middle, bottom or single background from its position and from
 * whether a title shows. Dividers go between rows, and the rows scroll in a half-screen box once
 * there are seven or more. A row click notifies the row's own listener, then the sheet-wide one,
 * then dismisses the dialog.
 */
package com.pelveto.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    private CharSequence title;
    private List<SheetItem> sheetItemList;
    private ScrollView sLayout_content;
    private final DisplayMetrics mDisplayMetrics;
    private OnSheetItemsClickListener listener;

    /**
     * Only the Builder creates instances, and it calls the private build at once, so dialog is set
     * before any public method can use it.
     */
    private ActionSheetDialog(Context context) {
        sheetItemList = new ArrayList<>();
        this.context = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * findView runs first because initDialog and setSheetItems use the views it looks up.
     * setSheetItems also needs title and sheetItemList, which Builder.build assigns before calling
     * this.
     */
    private ActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);
        view.setMinimumWidth(mDisplayMetrics.widthPixels);
        findView(view);
        initDialog(view);
        setSheetItems();

        return this;

    }

    private void initDialog(View view) {
        txt_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with x and y offsets of 0 keeps the window flush against the bottom edge
        // of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

    }

    private void findView(View view) {
        sLayout_content = view.findViewById(R.id.sLayout_content);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        txt_title = view.findViewById(R.id.txt_title);
        txt_cancel = view.findViewById(R.id.txt_cancel);
    }

    public ActionSheetDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, SheetItemColor.Blue, listener));
        return this;
    }

    private void setSheetItems() {
        // A non-empty title shows above the rows, and in that case no row gets the top background.
        boolean showTitle = !TextUtils.isEmpty(title);
        if (showTitle) {
            txt_title.setText(title);
            txt_title.setVisibility(View.VISIBLE);
        }
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();

        // 条目较多时限制为半屏高度
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            // For example, a screen 1920 pixels high limits the scroll box to 960 pixels. With
            // fewer than seven items, the layout's own height stays.
            params.height = mDisplayMetrics.heightPixels / 2;
            sLayout_content.setLayoutParams(params);
        }

        // 循环添加条目
        for (int i = 1; i <= size; i++) {
            // i counts from 1 for the background and divider tests, while index is the 0-based
            // position passed to listeners.
            final int index = i - 1;
            SheetItem sheetItem = sheetItemList.get(index);
            CharSequence strItem = sheetItem.name;
            SheetItemColor color = sheetItem.color;
            final OnSheetItemClickListener clickListener = sheetItem.itemClickListener;
            TextView textView = new TextView(context);
            textView.setText(strItem);
            // setTextSize with a bare float takes scaled pixels, so 18 follows the user's font
            // scale.
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);

            // 背景图片
            if (size == 1) {
                if (showTitle) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }

            } else {
                if (showTitle) {
                    // With a title, every row but the last is a middle row, so three rows get
                    // middle, middle, bottom. Without a title, three rows get top, middle, bottom.
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // 字体颜色
            if (color == null) {
                // A row without a color falls back to Blue. Color.parseColor reads the enum's hex
                // string, so every name must stay a parseable color or creating the row throws.
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                        .getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // 高度
            int actionSheetHeight = context.getResources().getDimensionPixelSize(R.dimen.action_sheet_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, actionSheetHeight);
            textView.setLayoutParams(params);
            // 点击事件
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The per-row listener gets only the index, while the sheet-wide listener also
                    // gets the item. The dialog dismisses after both, even when neither is set.
                    if (clickListener != null) {
                        clickListener.onClick(index);
                    }
                    if (listener != null) {
                        listener.onClick(index, sheetItem);
                    }
                    dialog.dismiss();
                }
            });

            // Puts a divider before every row except the first, so n rows get n − 1 lines.
            if (i != 1 && i != size + 1) {
                addLine();
            }
            lLayout_content.addView(textView);
        }
    }

    /**
     * 条目间加入细线
     */
    private void addLine() {
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.action_line_color));
        // The divider's color and height come from resources, and it spans the full width of the
        // row column.
        int height = context.getResources().getDimensionPixelSize(R.dimen.action_line_height);
        lLayout_content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int index);
    }

    public interface OnSheetItemsClickListener {
        void onClick(int index, SheetItem item);
    }

    /**
     * Holds the label, the color and an optional per-row click listener for one row. The factories
     * default the color to Blue and the listener to none.
     */
    public static class SheetItem {
        public CharSequence name;
        public SheetItemColor color;
        private OnSheetItemClickListener itemClickListener;

        private SheetItem(CharSequence name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }

        public static SheetItem create(CharSequence name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            return new SheetItem(name, color, itemClickListener);
        }

        public static SheetItem create(CharSequence name, SheetItemColor color) {
            return create(name, color, null);
        }

        public static SheetItem create(CharSequence name) {
            return create(name, SheetItemColor.Blue);
        }
    }

    /**
     * Collects everything the sheet needs, and nothing is inflated until build. Items keep their
     * insertion order, which becomes the row order and the indices passed to listeners.
     */
    public static class Builder {
        Context mContext;
        CharSequence title;
        List<SheetItem> items = new ArrayList<>();
        private OnSheetItemsClickListener listener;
        boolean showTitle = false;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
            items.add(new SheetItem(strItem, color, listener));
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.showTitle = true;
            this.title = title;
            return this;
        }

        public Builder addSheetItem(String strItem, OnSheetItemClickListener listener) {
            return addSheetItem(strItem, SheetItemColor.Blue, listener);
        }

        public Builder addSheetItem(String strItem) {
            // Passes a null listener, so this row reports clicks only through the sheet-wide
            // listener.
            return addSheetItem(strItem, null);
        }

        public Builder addSheetItems(List<CharSequence> strItems) {
            for (CharSequence strItem : strItems) {
                items.add(SheetItem.create(strItem));
            }
            return this;
        }

        /**
         * Each element becomes a Blue row labelled with the converter's result and has no per-row
         * listener.
         */
        public <T> Builder addSheetItems(List<T> strItems, Converter<T> converter) {
            for (T strItem : strItems) {
                items.add(SheetItem.create(converter.convert(strItem)));
            }
            return this;
        }

        public Builder addSheetItems(CharSequence[] strItems) {
            for (CharSequence strItem : strItems) {
                items.add(SheetItem.create(strItem));
            }
            return this;
        }

        public Builder setOnSheetItemsClickListener(OnSheetItemsClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Hands the title, the listener and the item list itself to a new instance, which builds
         * its views and dialog, so the result can be shown at once.
         */
        public ActionSheetDialog build() {
            ActionSheetDialog alert = new ActionSheetDialog(mContext);
            alert.title = title;
            alert.listener = listener;
            alert.sheetItemList = items;
            return alert.build();
        }
    }

    /**
     * Named colors are stored as hex strings and parsed when rows are created. setName changes the
     * shared constant, so it affects every row created afterwards with that color.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Turns an arbitrary element into a row label for addSheetItems.
     */
    public interface Converter<T> {
        CharSequence convert(T t);
    }
}
