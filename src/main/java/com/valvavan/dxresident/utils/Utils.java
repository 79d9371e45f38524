/*
 * Gathers static helpers for an Android client: login state kept in SPUtils preferences, chat
 * screen launches, Fresco avatar loading, multipart upload parts, status-bar fitting, list
 * dividers, a doctor schedule grid, and date, weekday and health-reading labels. The login methods
 * share three preference keys, so loginData, isLogin, getLoginEntity, getTokenId and logout must
 * agree on them. The schedule path runs from initScheduleTable through getDateDesc, getMorningDesc
 * and getAfternoonDesc into weekAndDate, dateToWeek and getValidTime. List element c always feeds
 * grid column c. A static activity list is filled and emptied by callers and swept by
 * finishActivity.
 */
package com.valvavan.dxresident.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dinuscxj.itemdecoration.LinearDividerItemDecoration;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseActivity;
import com.valvavan.dxresident.home.registered.model.BookingDateEntity;
import com.valvavan.dxresident.home.registered.model.DoctorSignalEntity;
import com.valvavan.dxresident.login.activity.LoginActivity;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.old.chat.activity.ChatActivity;
import com.valvavan.dxresident.old.chat.entity.TxtMessage;
import com.hyphenate.easeui.model.User;
import com.litesuits.orm.DBEngine;
import com.pelveto.lib.base.widget.GridLayout;
import com.pelveto.lib.base.widget.HeadBar;
import com.pelveto.lib.utils.SPUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Utils {
    /**
     * Public static formatter instances shared through these fields; each reads the default locale
     * once, when the class loads. The date methods below build their own SimpleDateFormat objects
     * instead of using these.
     */
    public static SimpleDateFormat sDashedSecondFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    public static SimpleDateFormat sDayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat sDashedMinuteFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.getDefault());
    public static SimpleDateFormat sDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat sMonthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
    public static SimpleDateFormat sSlashedDayFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static SimpleDateFormat sMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Holds strong references to every activity passed to addActivities until removeActivity is
     * called for it; finishActivity finishes them but does not take them out.
     */
    private static ArrayList<Activity> activitiesList = new ArrayList<Activity>();//存储所有Activity对象的集合

    /**
     * Saves three keys: the whole entity as JSON, the token on its own, and a true flag.
     * getLoginEntity, getTokenId and isLogin read them back, and logout removes all three.
     */
    public static void loginData(LoginEntity loginEntity){
        SPUtils.putString("login_DX_", JSON.toJSONString(loginEntity));
        SPUtils.putString("login_tokenId", loginEntity.getToken());
        SPUtils.putBoolean("login_key_", true);
    }

    /** The noneStr of a getSendCode request made at the timestamp. */
    public static String smsSign(long timestamp) {
        // Joins a fixed prefix, a plus sign and the decimal timestamp, takes the bytes in the
        // platform default charset and Base64-encodes them. Android's DEFAULT flag wraps long
        // output and ends it with a newline, so the returned string carries that terminator.
        return Base64.encodeToString(("SMS_SIGN_SECRET_PLACEHOLDER" + "+" + timestamp).getBytes(), Base64.DEFAULT);
    }

    /**
     * Kept under its own key, apart from the login keys, so logout leaves it in place.
     */
    public static void saveWXAppID(String appid) {
        SPUtils.putString("wx_appid", appid);
    }

    public static void removeWXAppID() {
        SPUtils.remove("wx_appid");
    }

    public static String getWXAppID() {
        return SPUtils.getString("wx_appid");
    }

    public static boolean isLogin() {
        // Checking contains first makes a missing key read as logged out without depending on
        // getBoolean's default. Within this class only loginData sets the flag to true.
        return SPUtils.contains("login_key_") && SPUtils.getBoolean("login_key_");
    }

    public static void logout() {
        // Removes exactly the three keys loginData writes; the WeChat app id key is not touched.
        SPUtils.remove("login_DX_");
        SPUtils.remove("login_tokenId");
        SPUtils.remove("login_key_");
    }

    public static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application context, start the screen.
        // CLEAR_TOP drops any activities above an existing LoginActivity in its task, so that
        // instance comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * 获取用户信息
     */
    public static LoginEntity getLoginEntity() {
        return JSON.parseObject(SPUtils.getString("login_DX_"), LoginEntity.class);
    }

    /**
     * 获取tokenId
     */
    public static  String getTokenId() {
        // Reads the token stored separately by loginData, so callers need not parse the full
        // entity JSON.
        return  SPUtils.getString("login_tokenId");
    }


    public static void makeConversation(Activity activity, String hxId) {
        // Opens the chat screen with only the "userId" extra; unlike the four-argument overload it
        // stores nothing in the database.
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", hxId));
    }

    public static void makeConversation(Activity activity, LoginEntity loginEntity, User user) {
        // Delegates with a null message, so the chat opens without a "message_" extra.
        makeConversation(activity, null, loginEntity, user);
    }

    public static void makeConversation(Activity activity, User user) {
        // Both optional arguments are null; the user is still inserted into the database before
        // the chat opens.
        makeConversation(activity, null, null, user);
    }

    public static void makeConversation(Activity activity, TxtMessage message,
                                        User user) {
        makeConversation(activity, message, null, user);
    }

    /**
     * Writes the user to the database, then opens the chat keyed by the user's Hx_name. The
     * "message_" extra, when present, is the TxtMessage serialized to JSON by fastjson. Any
     * exception, such as one from a null user or a failing insert, is printed and swallowed, so no
     * chat screen opens and the caller is not told.
     */
    public static void makeConversation(Activity activity, TxtMessage message, LoginEntity loginEntity, User model) {
        Intent intent;
        try {
            intent = new Intent(activity, ChatActivity.class);
            if (message != null) {
                intent.putExtra("message_", JSON.toJSONString(message));
            }
            // The insert runs before startActivity, so if it throws, the activity is never
            // started.
            DBEngine.db().insert(model);
            activity.startActivity(intent.putExtra("userId", model.getHx_name()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void makeConversationWithMessage(Activity activity, String hxId, String message) {
        // Puts the message string as given under "message_", not JSON-encoded as in the TxtMessage
        // overload, and stores no user.
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", hxId).putExtra("message_",message));
    }

    public static void setAvatar(SimpleDraweeView avatar, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                url = "http://203.0.113.10:8000/prod/" + url;
            }
        } else {
            url = "res://" + avatar.getContext().getPackageName() + "/" + R.mipmap.default_avatar;
        }
        GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
        // A hierarchy with a 300 ms fade is built only when the view has none. An existing
        // hierarchy keeps its own fade and other settings, and only its placeholder and failure
        // images are replaced.
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(avatar.getContext().getResources())
                    .setFadeDuration(300)
                    .setFailureImage(R.mipmap.family_header_big)
                    .setPlaceholderImage(R.mipmap.family_header_big)
                    .build();
            // Once set, later calls on the same view take the else branch.
            avatar.setHierarchy(hierarchy);

        } else {
            hierarchy.setFailureImage(R.mipmap.family_header_big);
            hierarchy.setPlaceholderImage(R.mipmap.family_header_big);
        }
        // Runs last so the request uses the hierarchy configured above.
        avatar.setImageURI(url);
    }

    /**
     * Returns the birth year taken from the ID string. For 18 characters, characters 6 to 9 are
     * used, so "1985" there gives 1985. For 15 characters, "19" is prefixed to characters 6 to 7, so
     * "85" gives 1985. Any other length returns 0. Non-digits throw NumberFormatException, and null
     * throws NullPointerException.
     */
    public static int idCard2BirthYear(String idCard) {
        int birthYear = 0;
        if (idCard.length() == 18) {
            birthYear = Integer.parseInt(idCard.substring(6, 10));
        } else if (idCard.length() == 15) {
            birthYear = Integer.parseInt("19" + idCard.substring(6, 8));
        }
        return birthYear;
    }

    public static String getFrescoRes(int resId, Context context) {
        return "res://" + context.getPackageName() + "/" + resId;
    }

    public static void setAvatar(SimpleDraweeView avatar, String url, String name) {
        // Same URL rules as the two-argument setAvatar. An empty URL falls back to a different
        // default image, and a new hierarchy gets only a failure image, with no placeholder.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                url = "http://203.0.113.10:8000/prod/" + url;
            }
        } else {
            url = "res://" + avatar.getContext().getPackageName() + "/" + R.mipmap.yiyuanmorentupian2;
        }

        GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(avatar.getContext().getResources())
                    .setFadeDuration(300)
                    .setFailureImage(R.mipmap.yiyuanmorentupian)
                    .build();
            avatar.setHierarchy(hierarchy);
        } else {

            // An existing hierarchy keeps whatever placeholder it already has; only the failure
            // image changes here.
            hierarchy.setFailureImage(R.mipmap.yiyuanmorentupian);

        }
        avatar.setImageURI(url);
    }

    /**
     * 填充标题栏
     */
    public static void fitHeadBar2StatusBarHeight(HeadBar headBar, BaseActivity activity) {
        // On KitKat and later, grows the bar by the status bar height and pads its top by the same
        // amount. This keeps its content below a status bar that initState makes translucent on
        // the same versions. Each call adds the height again, so it belongs once per bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headBar.getLayoutParams().height += activity.getStatusBarHeight();
            headBar.setPadding(0, activity.getStatusBarHeight(), 0, 0);
        }
    }

    public static MultipartBody.Part createFilePart(Context context, Uri file) {
        File tempFile = null;
        // A "file" URI maps straight to a path. Any other scheme, such as content, is resolved by
        // querying the MediaStore DATA column for the file path.
        if (file.getScheme().equals("file")) {
            tempFile = new File(file.getPath());
        } else {
            Cursor cursor = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                cursor = resolver.query(file, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent;
                // the catch below turns that into a null result instead of a crash.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read; an empty cursor leaves tempFile null.
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(column_index);
                    tempFile = new File(path);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the cursor on both the success and the exception path.
                if (cursor != null) cursor.close();
            }
        }
        // Returns null both when no path was found and when the path points to a missing file, so
        // callers must check before adding the part to a request.
        if (tempFile != null && tempFile.exists()) {
            // The form field is named "file", and the file name sent is a random UUID, so the
            // local file name is never sent.
            return MultipartBody.Part.createFormData("file", UUID.randomUUID().toString(), createFileRequestBody(tempFile));
        } else {
            return null;
        }
    }

    public static RequestBody createFileRequestBody(File file) {
        // Labels every upload as generic binary data, whatever the file's real type; okhttp reads
        // the file content when the request body is written.
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }

    public static void initState(Activity activity) {
        //android 4.4以上状态栏透明化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Makes both system bars translucent so content draws behind them.
            // fitHeadBar2StatusBarHeight pads the header by the status bar height on the same
            // versions.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public static RecyclerView.ItemDecoration createItemDecoration(final Context context) {
        // Vertical divider; the drawable creator is registered for view type 0 only, and it
        // supplies rec_divider.
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.registerTypeDrawable(0, new LinearDividerItemDecoration.DrawableCreator() {

            @Override
            public Drawable create(RecyclerView parent, int position) {
                return context.getResources().getDrawable(R.drawable.rec_divider);
            }
        });
        return itemDecoration;
    }

    public static RecyclerView.ItemDecoration createItemDecoration2(final Context context) {
        // Same as createItemDecoration except the divider drawable is myrec_divider.
        LinearDividerItemDecoration itemDecoration = new LinearDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.registerTypeDrawable(0, new LinearDividerItemDecoration.DrawableCreator() {

            @Override
            public Drawable create(RecyclerView parent, int position) {
                return context.getResources().getDrawable(R.drawable.myrec_divider);
            }
        });
        return itemDecoration;
    }

    //添加Activity方法
    public static void addActivities(Activity activity){
        // Nothing prevents adding the same activity twice; removeActivity takes out one occurrence
        // per call, the first match.
        activitiesList.add(activity);
    }

    //移除Activity方法
    public static void removeActivity(Activity activity){
        activitiesList.remove(activity);
    }

    //遍历所有Activity并finish
    public static Boolean finishActivity() {
        // Skips activities already finishing so finish is not requested twice. The list is left
        // unchanged, so entries leave only through removeActivity, and the return value is always
        // true.
        for (int i = 0; i < activitiesList.size(); i++) {
            if (!activitiesList.get(i).isFinishing()) {
                activitiesList.get(i).finish();
            }
        }
        return true;
    }

    public static void initScheduleTable(GridLayout gridLayoutSchedule, final BaseActivity activity, List<DoctorSignalEntity> doctorSignalEntity) {
        // Grid background; each cell then sets its own white background, and the session methods
        // switch cells with open slots to blue.
        gridLayoutSchedule.setBackgroundColor(0xffdddddd);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed 3 by 7 layout: row 0 holds date headers, row 1 the morning and row 2 the
        // afternoon. A list shorter than seven leaves its trailing columns blank, and elements
        // past index 6 are never shown.
        int rowSize = 3;
        int columnSize = 7;
        for (int row = 0; row < rowSize; row++) {
            for (int column = 0; column < columnSize; column++) {
                // Starts as null because Java needs it definitely assigned before setTag; with
                // rows 0 to 2, one branch always replaces it.
                TextView mTextView = null;
                if (row == 0) {
                    mTextView = new TextView(activity);
                    mTextView.setBackgroundColor(Color.WHITE);
                    // Order does not matter in this row, because getDateDesc only returns text and
                    // never touches the view.
                    mTextView.setText(getDateDesc(row, column, doctorSignalEntity));
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setTextColor(activity.getColorRes(R.color.color_global_text));
                    // Children are appended in row-major order, so if the grid starts empty, child
                    // index is row times 7 plus column; row 2, column 0 is child 14.
                    gridLayoutSchedule.addView(mTextView, lp);
                } else if (row == 1) {
                    mTextView = new TextView(activity);
                    mTextView.setBackgroundColor(Color.WHITE);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setTextColor(activity.getColorRes(R.color.color_global_text));
                    // Set the default text color before getMorningDesc runs, because getMorningDesc
                    // may recolor this same view to white on blue; reversing the order would undo
                    // that highlight.
                    mTextView.setText(getMorningDesc(mTextView, activity, row, column, doctorSignalEntity));
                    gridLayoutSchedule.addView(mTextView, lp);
                } else if (row == 2) {
                    mTextView = new TextView(activity);
                    mTextView.setBackgroundColor(Color.WHITE);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setTextColor(activity.getColorRes(R.color.color_global_text));
                    // Defaults are applied first here too, so an open afternoon slot can switch
                    // this cell to white on blue.
                    mTextView.setText(getAfternoonDesc(mTextView, activity, row, column, doctorSignalEntity));
                    gridLayoutSchedule.addView(mTextView, lp);
                }
                // Lets a cell's grid position be read back from the view; row 1, column 3 is
                // tagged "1-3".
                mTextView.setTag(row + "-" + column);
            }
        }
    }

    /**
     * For row 0, column c returns weekAndDate of element c's getYyrq when the list has more than c
     * elements, and "" otherwise; any other row gives "". With two elements, columns 0 and 1 get
     * labels and columns 2 to 6 stay blank.
     */
    public static String getDateDesc(int row, int column, List<DoctorSignalEntity> doctorSignalEntity) {
        String strDesc = "";
        if (row == 0) {
            switch (column) {
                case 0:
                    if (doctorSignalEntity.size() >= 1) {
                        // getYyrq goes to weekAndDate, which reads it as yyyyMMdd, so the cell
                        // shows the weekday, a newline, and "MM-dd".
                        strDesc = weekAndDate(doctorSignalEntity.get(0).getYyrq());
                    } else {
                        strDesc = "";
                    }
                    break;
                case 1:
                    if (doctorSignalEntity.size() >= 2) {
                        strDesc = weekAndDate(doctorSignalEntity.get(1).getYyrq());
                    } else {
                        strDesc = "";
                    }
                    break;
                case 2:
                    if (doctorSignalEntity.size() >= 3) {
                        strDesc = weekAndDate(doctorSignalEntity.get(2).getYyrq());
                    } else {
                        strDesc = "";
                    }
                    break;
                case 3:
                    if (doctorSignalEntity.size() >= 4) {
                        strDesc = weekAndDate(doctorSignalEntity.get(3).getYyrq());
                    } else {
                        strDesc = "";
                    }
                    break;
                case 4:
                    if (doctorSignalEntity.size() >= 5) {
                        strDesc = weekAndDate(doctorSignalEntity.get(4).getYyrq());
                    } else {
                        strDesc = "";
                    }
                    break;
                case 5:
                    if (doctorSignalEntity.size() >= 6) {
                        strDesc = weekAndDate(doctorSignalEntity.get(5).getYyrq());
                    } else {
                        strDesc = "";
                    }
                    break;
                case 6:
                    if (doctorSignalEntity.size() >= 7) {
                        strDesc = weekAndDate(doctorSignalEntity.get(6).getYyrq());
                    } else {
                        strDesc = "";
                    }
                    break;
                default:
                    strDesc = "";
                    break;
            }
        } else {
            strDesc = "";
        }
        return strDesc;
    }

    //上午
    public static String getMorningDesc(TextView mTextView, BaseActivity activity, int row, int column, List<DoctorSignalEntity> doctorSignalEntity) {

        // For row 1, column c uses element c only when its getYysjd is exactly "上午" and getWyyzs
        // is a non-empty number above zero. In that case the cell turns white on blue and gets the
        // count plus "\n預約"-style suffix "\n预约", so "3" gives "3\n预约". A zero count, the other
        // session, an empty count or a short list leaves the view untouched and returns "". A
        // non-numeric count throws NumberFormatException up through initScheduleTable.
        String strDesc1 = "";
        if (row == 1) {
            switch (column) {
                case 0:
                    if (doctorSignalEntity.size() >= 1) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(0).getYysjd()) && doctorSignalEntity.get(0).getYysjd().equals("上午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(0).getWyyzs())) {
                                // parseInt accepts a sign, so "-1" reaches the else branch and
                                // yields "" instead of failing.
                                if (Integer.parseInt(doctorSignalEntity.get(0).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc1 = doctorSignalEntity.get(0).getWyyzs() + "\n预约";
                                } else {
                                    strDesc1 = "";
                                }
                            } else {
                                strDesc1 = "";
                            }
                        } else {
                            strDesc1 = "";
                        }
                    } else {
                        strDesc1 = "";
                    }
                    break;
                case 1:
                    if (doctorSignalEntity.size() >= 2) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(1).getYysjd()) && doctorSignalEntity.get(1).getYysjd().equals("上午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(1).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(1).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc1 = doctorSignalEntity.get(1).getWyyzs() + "\n预约";
                                } else {
                                    strDesc1 = "";
                                }
                            } else {
                                strDesc1 = "";
                            }
                        } else {
                            strDesc1 = "";
                        }
                    } else {
                        strDesc1 = "";
                    }
                    break;
                case 2:
                    if (doctorSignalEntity.size() >= 3) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(2).getYysjd()) && doctorSignalEntity.get(2).getYysjd().equals("上午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(2).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(2).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc1 = doctorSignalEntity.get(2).getWyyzs() + "\n预约";
                                } else {
                                    strDesc1 = "";
                                }
                            } else {
                                strDesc1 = "";
                            }
                        } else {
                            strDesc1 = "";
                        }
                    } else {
                        strDesc1 = "";
                    }
                    break;
                case 3:
                    if (doctorSignalEntity.size() >= 4) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(3).getYysjd()) && doctorSignalEntity.get(3).getYysjd().equals("上午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(3).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(3).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc1 = doctorSignalEntity.get(3).getWyyzs() + "\n预约";
                                } else {
                                    strDesc1 = "";
                                }
                            } else {
                                strDesc1 = "";
                            }
                        } else {
                            strDesc1 = "";
                        }
                    } else {
                        strDesc1 = "";
                    }
                    break;
                case 4:
                    if (doctorSignalEntity.size() >= 5) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(4).getYysjd()) && doctorSignalEntity.get(4).getYysjd().equals("上午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(4).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(4).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc1 = doctorSignalEntity.get(4).getWyyzs() + "\n预约";
                                } else {
                                    strDesc1 = "";
                                }
                            } else {
                                strDesc1 = "";
                            }
                        } else {
                            strDesc1 = "";
                        }
                    } else {
                        strDesc1 = "";
                    }
                    break;
                case 5:
                    if (doctorSignalEntity.size() >= 6) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(5).getYysjd()) && doctorSignalEntity.get(5).getYysjd().equals("上午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(5).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(5).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc1 = doctorSignalEntity.get(5).getWyyzs() + "\n预约";
                                } else {
                                    strDesc1 = "";
                                }
                            } else {
                                strDesc1 = "";
                            }
                        } else {
                            strDesc1 = "";
                        }
                    } else {
                        strDesc1 = "";
                    }
                    break;
                case 6:
                    if (doctorSignalEntity.size() >= 7) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(6).getYysjd()) && doctorSignalEntity.get(6).getYysjd().equals("上午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(6).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(6).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc1 = doctorSignalEntity.get(6).getWyyzs() + "\n预约";
                                } else {
                                    strDesc1 = "";
                                }
                            } else {
                                strDesc1 = "";
                            }
                        } else {
                            strDesc1 = "";
                        }
                    } else {
                        strDesc1 = "";
                    }
                    break;
                default:
                    strDesc1 = "";
                    break;
            }
        } else {
            strDesc1 = "";
        }
        return strDesc1;
    }

    //下午
    public static String getAfternoonDesc(TextView mTextView, BaseActivity activity, int row, int column, List<DoctorSignalEntity> doctorSignalEntity) {
        // Same rule as getMorningDesc, for "下午". Rows 1 and 2 read the same list element, and
        // getYysjd can equal only one of the two values, so each element fills at most one of the
        // two cells in its column.
        String strDesc2 = "";
        // Any row but 2 returns "" without touching the view, so passing the morning row here
        // changes nothing.
        if (row == 2) {
            switch (column) {
                case 0:
                    if (doctorSignalEntity.size() >= 1) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(0).getYysjd()) && doctorSignalEntity.get(0).getYysjd().equals("下午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(0).getWyyzs())) {
                                // A positive afternoon count overrides the default colors set by
                                // initScheduleTable, as in the morning row.
                                if (Integer.parseInt(doctorSignalEntity.get(0).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc2 = doctorSignalEntity.get(0).getWyyzs() + "\n预约";
                                } else {
                                    strDesc2 = "";
                                }
                            } else {
                                strDesc2 = "";
                            }
                        } else {
                            strDesc2 = "";
                        }
                    } else {
                        strDesc2 = "";
                    }
                    break;
                case 1:
                    if (doctorSignalEntity.size() >= 2) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(1).getYysjd()) && doctorSignalEntity.get(1).getYysjd().equals("下午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(1).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(1).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc2 = doctorSignalEntity.get(1).getWyyzs() + "\n预约";
                                } else {
                                    strDesc2 = "";
                                }
                            } else {
                                strDesc2 = "";
                            }
                        } else {
                            strDesc2 = "";
                        }
                    } else {
                        strDesc2 = "";
                    }
                    break;
                case 2:
                    if (doctorSignalEntity.size() >= 3) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(2).getYysjd()) && doctorSignalEntity.get(2).getYysjd().equals("下午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(2).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(2).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc2 = doctorSignalEntity.get(2).getWyyzs() + "\n预约";
                                } else {
                                    strDesc2 = "";
                                }
                            } else {
                                strDesc2 = "";
                            }
                        } else {
                            strDesc2 = "";
                        }
                    } else {
                        strDesc2 = "";
                    }
                    break;
                case 3:
                    if (doctorSignalEntity.size() >= 4) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(3).getYysjd()) && doctorSignalEntity.get(3).getYysjd().equals("下午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(3).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(3).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc2 = doctorSignalEntity.get(3).getWyyzs() + "\n预约";
                                } else {
                                    strDesc2 = "";
                                }
                            } else {
                                strDesc2 = "";
                            }
                        } else {
                            strDesc2 = "";
                        }
                    } else {
                        strDesc2 = "";
                    }
                    break;
                case 4:
                    if (doctorSignalEntity.size() >= 5) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(4).getYysjd()) && doctorSignalEntity.get(4).getYysjd().equals("下午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(4).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(4).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc2 = doctorSignalEntity.get(4).getWyyzs() + "\n预约";
                                } else {
                                    strDesc2 = "";
                                }
                            } else {
                                strDesc2 = "";
                            }
                        } else {
                            strDesc2 = "";
                        }
                    } else {
                        strDesc2 = "";
                    }
                    break;
                case 5:
                    if (doctorSignalEntity.size() >= 6) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(5).getYysjd()) && doctorSignalEntity.get(5).getYysjd().equals("下午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(5).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(5).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc2 = doctorSignalEntity.get(5).getWyyzs() + "\n预约";
                                } else {
                                    strDesc2 = "";
                                }
                            } else {
                                strDesc2 = "";
                            }
                        } else {
                            strDesc2 = "";
                        }
                    } else {
                        strDesc2 = "";
                    }
                    break;
                case 6:
                    if (doctorSignalEntity.size() >= 7) {
                        if (!TextUtils.isEmpty(doctorSignalEntity.get(6).getYysjd()) && doctorSignalEntity.get(6).getYysjd().equals("下午")) {
                            if (!TextUtils.isEmpty(doctorSignalEntity.get(6).getWyyzs())) {
                                if (Integer.parseInt(doctorSignalEntity.get(6).getWyyzs()) > 0) {
                                    mTextView.setTextColor(activity.getColorRes(R.color.white));
                                    mTextView.setBackgroundColor(activity.getColorRes(R.color.blue_61A0FF));
                                    strDesc2 = doctorSignalEntity.get(6).getWyyzs() + "\n预约";
                                } else {
                                    strDesc2 = "";
                                }
                            } else {
                                strDesc2 = "";
                            }
                        } else {
                            strDesc2 = "";
                        }
                    } else {
                        strDesc2 = "";
                    }
                    break;
                default:
                    strDesc2 = "";
                    break;
            }
        } else {
            strDesc2 = "";
        }
        return strDesc2;
    }

    public static String getValidTime(String validTime) {

        // Not made strict, and SimpleDateFormat is lenient by default, so an out-of-range field
        // such as month 13 rolls into the next year instead of failing. Parsing also starts at the
        // first character and may stop before the end of the string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sdf.parse(validTime);// 时间转date
            // Goes through epoch milliseconds so getDateFromLong rewrites the same day as
            // "yyyy-MM-dd". Both formatters use the default time zone, so the day does not shift.
            return getDateFromLong(date.getTime());
        } catch (Exception pe) {
            System.out.println(pe.getMessage());
            // Any failure, null input included, prints the message to standard output and returns
            // null.
            return null;
        }
    }

    /**
     * 时间戳转时间
     */
    public static String getDateFromLong(Long time) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format accepts a Number as epoch milliseconds, so the boxed Long is formatted
        // directly without building a Date.
        return dateformat.format(time);
    }

    /**
     * 将字符串日期转换为星期几
     */
    public static String dateToWeek(String datetime) {
        // Expects "yyyyMMdd": getValidTime first rewrites it as "yyyy-MM-dd", which this formatter
        // then parses.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            // If either step fails, the exception is printed and the calendar keeps the moment it
            // was created, so the weekday returned is the current one.
            datet = f.parse(getValidTime(datetime));
            cal.setTime(datet);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays; 1 gives "周日" and 7 gives "周六".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 将字符串日期转换为星期几
     */
    public static String dashedDateToWeek(String datetime) {
        // Same as dateToWeek, but takes input already in "yyyy-MM-dd" and parses it directly.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            // On a parse failure the calendar keeps the current moment, as in dateToWeek.
            datet = f.parse(datetime);
            cal.setTime(datet);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String weekAndDate(String date) {
        // Input is "yyyyMMdd". The weekday comes from dateToWeek and the date is rewritten with
        // dashes, so the result is a weekday line followed by an "MM-dd" line.
        String week = dateToWeek(date);
        date = getValidTime(date);
        // Index 5 skips "yyyy-", so "yyyy-MM-dd" becomes "MM-dd".
        date = date.substring(5, date.length());
        return week + "\n" + date;
    }

    public static String weekAndDate(BookingDateEntity date) {
        // Uses the weekday label stored in the entity instead of computing it. A getmDate shorter
        // than five characters makes substring throw.
        String time = date.getmDate();
        time = time.substring(5, time.length());
        return date.getmWeek() + "\n" + time;
    }


    public static CharSequence getBloodPressureGradeDesc(int grade) {
        // Grades 1 to 4 map to labels. Any other value, 0 included, falls through to "正常", the
        // same text as grade 1.
        switch (grade) {
            case 1:
                return "正常";
            case 2:
                return "高压";
            case 3:
                return "低压";
            case 4:
                return "严重";
        }
        return "正常";
    }

    public static CharSequence getBloodSugarGradeDesc(int grade) {
        // This scale starts at 0, unlike the blood pressure grades; values outside 0 to 3 fall
        // back to "正常".
        switch (grade) {
            case 0:
                return "偏低";
            case 1:
                return "正常";
            case 2:
                return "偏高";
            case 3:
                return "严重";
        }
        return "正常";
    }

    public static String getBloodSugarTimeDesc(int time) {
        // Seven meal-time slots numbered 0 to 6; any other number returns "正常", as in the grade
        // methods.
        switch (time) {
            case 0:
                return "早餐前";
            case 1:
                return "早餐后";
            case 2:
                return "午餐前";
            case 3:
                return "午餐后";
            case 4:
                return "晚餐前";
            case 5:
                return "晚餐后";
            case 6:
                return "睡觉前";
        }
        return "正常";
    }


}
