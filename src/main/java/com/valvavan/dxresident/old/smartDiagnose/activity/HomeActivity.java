/*
 * Shows a tappable male or female body outline, front or back, and gathers a symptom list, check
 * findings and a recent-period choice before opening the analysis screen. replaceVectorInflater
 * runs first so that AppCompatDrawableManager builds the body drawables as the
 * VectorDrawableCompat class the show*Side methods cast to. Those drawables call back location for
 * each part label, and the labels are cached per side in mSideLabels. Touching a body path, or the
 * add-symptom row, opens AddSymptomActivity (request 1); the check row opens
 * AddCheckoutTermActivity (request 2). onActivityResult stores the returned counts and payloads
 * and re-selects the returned period tab. The result button needs a non-zero symptom count.
 */
package com.valvavan.dxresident.old.smartDiagnose.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatDrawableManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.old.smartDiagnose.entity.AddCheckMode;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightSymptonThree;
import com.pelveto.lib.base.widget.ToggleButton;
import com.pelveto.lib.base.widget.layout.CoordinateLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import pelveto.utils.vector.VectorDrawableCompat;

/**
 * Listens for clicks on the period tabs, flip button, add rows and result button, for indicator
 * positions from the body drawable, and for the gender toggle.
 */
public class HomeActivity extends BaseRxLifeActivity
        implements View.OnClickListener,
        VectorDrawableCompat.OnIndicatorLocated,
        ToggleButton.OnStateChangedListener {

    /**
     * Values for currentSide and keys into mSideLabels.
     */
    final int SHOW_MAN_FRONT_SIDE = 0;
    final int SHOW_MAN_REVERSE_SIDE = 1;
    final int SHOW_WOMEN_FRONT_SIDE = 2;
    final int SHOW_WOMEN_REVERSE_SIDE = 3;
    private static final String TAG = "HomeActivity";
    /**
     * Holds -1 until the first side is shown, and after that one of the four SHOW_* values; the
     * flip button and addIndicators both read it.
     */
    int currentSide = -1;
    /**
     * The "vector" delegate that was registered before it was replaced, kept so onDestroy can put
     * it back.
     */
    private Object mVectorInflateDelegate;
    /**
     * The same map object that AppCompatDrawableManager uses for its inflate delegates, read by
     * reflection, so changes made through this reference affect how that manager inflates.
     */
    private ArrayMap mDelegates;
    /**
     * The drawable of the side being shown; touch handling hit-tests against it.
     */
    private VectorDrawableCompat mDrawable;

    TextView mTvWeek;
    TextView mTvYear;
    TextView mTvMonth;
    ImageView mIvOrg;
    ImageView mImage;
    CoordinateLayout mCoordinateLayout;
    TextView mTvThreeMonths;
    TextView mTvReverse;
    ToggleButton mToggleSex;

    /**
     * Indicator labels per body side, keyed by currentSide, so showing a side again re-adds the same
     * views.
     */
    SparseArray<List<TextView>> mSideLabels = new SparseArray<>();
    /**
     * The period tab now marked selected, which the next tab click unselects.
     */
    View lastClickView;
    private TextView tvSymptomNum;//症状数
    private TextView tvCheckNum;//检查项数
    private RelativeLayout addSymptonLayout;
    private RelativeLayout addCheckLayout;
    private Button btnResult;//查看分析结果
    /**
     * The last body path tapped, sent as "query"; it stays null until a path is tapped, so the
     * add-symptom row may send null.
     */
    private String bodyPart;
    private String symptonNum;//症状数
    private String checkNum;//检查项数
    //添加症状页传回的三级症状
    private List<RightSymptonThree> addList;
    //编辑检查项传递的结合
    private AddCheckMode checkMode;
    /**
     * Opaque flag passed back and forth with the check screen under the "isconit" key.
     */
    private String isCommit;
    /**
     * Symptom and check payloads returned by the two child screens and forwarded unchanged to the
     * analysis screen.
     */
    private String resultSymptom, resultCheck;
    private String gender = "0";//性别：0：男；1：女
    private String rq = "0";//近期：0：一周；1：1个月；2：3个月，3：一年


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any show*Side call, because those cast what AppCompatDrawableManager
        // returns to VectorDrawableCompat.
        replaceVectorInflater();

        // The layout is inflated after the delegate swap, so vector drawables it references also
        // go through the proxy.
        setContentView(R.layout.smart_diagnose_home_activity);
        // A new diagnosis starts without the check findings of an earlier one.
        AddCheckoutTermActivity.result = null;
        findView();

        initView();
    }

    private void initView() {
        mTvWeek.setOnClickListener(this);
        mTvYear.setOnClickListener(this);
        mTvMonth.setOnClickListener(this);
        mTvThreeMonths.setOnClickListener(this);
        mTvReverse.setOnClickListener(this);
        mToggleSex.setOnStateChangedListener(this);
        addSymptonLayout.setOnClickListener(this);
        addCheckLayout.setOnClickListener(this);
        btnResult.setOnClickListener(this);
        // Selects the one-week tab (rq "0") and makes mTvWeek the first lastClickView.
        mTvWeek.performClick();
        // currentSide is still -1 here, so this shows the man front side.
        mTvReverse.performClick();

        // An anonymous listener forwards to the private onTouch below, since the activity does not
        // implement View.OnTouchListener itself.
        mImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return HomeActivity.this.onTouch(v, event);
            }
        });
    }

    /**
     * Tracks a press on the body image: DOWN marks the press point, and UP or CANCEL asks the
     * drawable which path contains the release point. Coordinates are view coordinates, and the
     * image matrix is passed so the drawable can map them into its own space.
     */
    private boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDrawable.press(x, y, mImage.getImageMatrix());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                VectorDrawableCompat.PathWrapper pathWrapper = mDrawable.selectPath(x, y, mImage.getImageMatrix());
                if (pathWrapper != null) {
                    // The id of the path that was hit becomes the body part sent to the symptom
                    // screen.
                    chooseBodyParts(pathWrapper.id);

                }
                break;
        }
        // Always consumes the event; returning false on DOWN would mean UP is never delivered to
        // this listener.
        return true;

    }

    /**
     * Opens the symptom screen for the tapped part with the current gender, period and any
     * symptoms already chosen, so that screen can show earlier picks. The reply arrives in
     * onActivityResult as request 1.
     */
    private void chooseBodyParts(String query) {
        bodyPart = query;
        Intent intent = new Intent(HomeActivity.this, AddSymptomActivity.class);
        intent.putExtra("query", bodyPart);
        intent.putExtra("gender", gender);
        intent.putExtra("rq", rq);
//传递添加症状
        Bundle bundle = new Bundle();
        // addList is either null or the list returned by the symptom screen, which is why the cast
        // to ArrayList holds.
        bundle.putParcelableArrayList("SymptonThree", (ArrayList<? extends Parcelable>) addList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    private void findView() {
        mTvWeek = findViewById(R.id.tv_1);
        mTvYear = findViewById(R.id.tv_2);
        mTvMonth = findViewById(R.id.tv_3);
        mTvThreeMonths = findViewById(R.id.tv_4);
        mIvOrg = findViewById(R.id.iv_org);
        mImage = findViewById(R.id.image);
        mCoordinateLayout = findViewById(R.id.coordinateLayout);
        mTvReverse = findViewById(R.id.tv_reverse);
        mToggleSex = findViewById(R.id.toggle_sex);
        addSymptonLayout = findViewById(R.id.add_symptom_layout);
        addCheckLayout = findViewById(R.id.add_checkout_layout);
        tvSymptomNum = findViewById(R.id.symptom_num);
        tvCheckNum = findViewById(R.id.checko_num);
        btnResult = findViewById(R.id.btn_checkout_result);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reverse) {
            // Only the first flip (from initView) meets -1; each later one swaps front and back
            // within the current gender.
            if (currentSide == -1) {
                showManFrontSide();
                return;
            }else {
                switch (currentSide) {
                    case SHOW_MAN_FRONT_SIDE:
                        showManReverseSide();
                        break;
                    case SHOW_MAN_REVERSE_SIDE:
                        showManFrontSide();
                        break;
                    case SHOW_WOMEN_FRONT_SIDE:
                        showWomenReverseSide();
                        break;
                    case SHOW_WOMEN_REVERSE_SIDE:
                        showWomenFrontSide();
                        break;
                }
            }
            return;
        }

        //模拟ViewPager的指示器
        if (lastClickView != null && lastClickView != view) {
            // Marks the new tab and unselects the old one, so one tab looks selected at a time; a
            // first click, or a repeat on the same view, just sets it selected.
            view.setSelected(true);
            lastClickView.setSelected(false);
        }else{
            view.setSelected(true);
        }
        // This block also runs for the add rows and the result button, so after they are clicked
        // lastClickView is one of them rather than a tab.
        lastClickView = view;

        //近期：0：一周；1：1个月；2：3个月，3：一年
        int id = view.getId();
        // The tab order on screen does not follow the rq codes: tv_1 is "0", tv_2 is "3", tv_3 is
        // "1" and tv_4 is "2"; selectPeriod applies the reverse mapping.
        if (id == R.id.tv_1) {
            rq = "0";
            mTvWeek.setPressed(true);
        } else if (id == R.id.tv_2) {
            rq = "3";
        } else if (id == R.id.tv_3) {
            rq = "1";
        } else if (id == R.id.tv_4) {
            rq = "2";
        } else if (id == R.id.add_symptom_layout) {
            Intent i = new Intent(HomeActivity.this, AddSymptomActivity.class);
            i.putExtra("query", bodyPart);
            i.putExtra("gender", gender);
            i.putExtra("rq", rq);

//传递添加症状
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("SymptonThree", (ArrayList<? extends Parcelable>) addList);
            i.putExtras(bundle);
            startActivityForResult(i, 1);
        } else if (id == R.id.add_checkout_layout) {
            // Sends the previous checkMode and isCommit back so earlier edits are kept; the reply
            // comes back as request code 2.
            Intent i = new Intent(HomeActivity.this, AddCheckoutTermActivity.class);
            i.putExtra("rq", rq);
            Bundle bundle = new Bundle();
            bundle.putParcelable("moseCheck", checkMode);
            i.putExtras(bundle);
            i.putExtra("isconit", isCommit);
            startActivityForResult(i, 2);
        } else if (id == R.id.btn_checkout_result) {
            // Four mutually exclusive cases on whether each count is empty; the analysis screen
            // opens only when symptonNum is non-empty and not "0", whatever checkNum holds.
            if (TextUtils.isEmpty(symptonNum) && TextUtils.isEmpty(checkNum)) {
                showShortToast("请添加症状和检查项");
            }
            if (TextUtils.isEmpty(symptonNum) && !TextUtils.isEmpty(checkNum)) {
                if (checkNum.equals("0")) {
                    showShortToast("请添加症状和检查项");
                } else {
                    showShortToast("请添加症状");
                }
            }
            // Example: symptonNum "2" and checkNum null opens the analysis screen with resultCheck
            // still null.
            if (!TextUtils.isEmpty(symptonNum) && TextUtils.isEmpty(checkNum)) {
                if (symptonNum.equals("0")) {
                    showShortToast("请添加症状");
                } else {
                    Intent intent = new Intent(HomeActivity.this, AuxiliaryResultActivity.class);
                    intent.putExtra("resultSymptom", resultSymptom);
                    intent.putExtra("resultCheck", resultCheck);
                    intent.putExtra("gender", gender);
                    intent.putExtra("rq", rq);
                    startActivity(intent);
                }
            }
            // Example: symptonNum "0" with checkNum "3" only gives the add-symptom prompt, because
            // a check count alone is not enough.
            if (!TextUtils.isEmpty(symptonNum) && !TextUtils.isEmpty(checkNum)) {
                if (symptonNum.equals("0") && checkNum.equals("0")) {
                    showShortToast("请添加症状和检查项");
                } else {
                    if (symptonNum.equals("0")) {
                        showShortToast("请添加症状");
                    } else
                    {
                        Intent intent = new Intent(HomeActivity.this, AuxiliaryResultActivity.class);
                        intent.putExtra("resultSymptom", resultSymptom);
                        intent.putExtra("resultCheck", resultCheck);
                        intent.putExtra("gender", gender);
                        intent.putExtra("rq", rq);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Replaces the "vector" inflate delegate of AppCompatDrawableManager with a dynamic proxy, so
     * vector XML is parsed by VectorDrawableCompat.createFromXmlInner using this activity's
     * resources. Any reflection failure is printed and skipped, and the drawables are then built
     * the usual way.
     */
    private void replaceVectorInflater() {
        try {
            // Setting this flag to true tells the manager its vector setup check has already been
            // done.
            Field hasChecked = AppCompatDrawableManager.class.getDeclaredField("mHasCheckedVectorDrawableSetup");
            hasChecked.setAccessible(true);
            hasChecked.set(AppCompatDrawableManager.get(), true);
            Field mDelegates = AppCompatDrawableManager.class.getDeclaredField("mDelegates");
            mDelegates.setAccessible(true);
            this.mDelegates = (ArrayMap) mDelegates.get(AppCompatDrawableManager.get());
            Class delegateClass;
            // With no map yet, a new one is created and written back into the manager, and the
            // proxy is built from the InflateDelegate type looked up by name; nothing is saved for
            // onDestroy to restore.
            if (this.mDelegates == null) {
                this.mDelegates = new ArrayMap();
                delegateClass = Class.forName("android.support.v7.widget.AppCompatDrawableManager$InflateDelegate");
                mDelegates.set(AppCompatDrawableManager.get(), this.mDelegates);
            } else {
                mVectorInflateDelegate = this.mDelegates.get("vector");
                this.mDelegates.remove("vector");
                delegateClass = mVectorInflateDelegate.getClass();
            }
            // A proxy can only implement interfaces, so an interface type is used as-is and a
            // concrete delegate class contributes the interfaces it implements.
            Object proxy = Proxy.newProxyInstance(delegateClass.getClassLoader(), delegateClass.isInterface() ? new Class[]{delegateClass} : delegateClass.getInterfaces(), new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String methodName = method.getName();
                    if (methodName.equals("createFromXmlInner")) {
                        // The inflate call's arguments are read by position: the parser at index
                        // 1, the attributes at 2 and the theme at 3.
                        return VectorDrawableCompat.createFromXmlInner(getResources(), (XmlPullParser) args[1], (AttributeSet) args[2], (Resources.Theme) args[3]);
                    }
                    return method.invoke(proxy, args);
                }
            });
            // Registered under the same "vector" key, so the manager looks it up just as it looked
            // up the delegate it replaces.
            this.mDelegates.put("vector", proxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the saved delegate back into the shared map so vector inflation elsewhere returns
        // to the earlier delegate once this screen is gone.
        if (mDelegates != null && mVectorInflateDelegate != null) {
            mDelegates.put("vector", mVectorInflateDelegate);
        }
    }

    /**
     * Called by the body drawable for each part label. The anchor point is mapped through the
     * image matrix into view coordinates: with a matrix scaling by 2, a center of (50, 100)
     * becomes (100, 200). Without centerY that point is the label's top-left; with centerY it sets
     * the left edge and the vertical center.
     */
    @Override
    public void location(String des, float[] center, boolean centerY) {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setText(des);
        float[] dst = new float[center.length];
        mImage.getImageMatrix().mapPoints(dst, center);
        CoordinateLayout.LayoutParams lp;
        if (!centerY) {
            lp = new CoordinateLayout.LayoutParams((int) dst[0], (int) dst[1]);
        } else {
            lp = new CoordinateLayout.LayoutParams();
            lp.setLeftAndCenterY(dst);
        }
        tv.setLayoutParams(lp);

        mCoordinateLayout.addView(tv);
        // Assumes addIndicators has already created the list for the side shown.
        mSideLabels.get(currentSide).add(tv);
    }

    void showWomenReverseSide() {
        // Clears the previous side's labels before the new drawable reports its own.
        mCoordinateLayout.removeAllViews();
        mIvOrg.setImageResource(R.mipmap.nvxingbeimian);
        // The cast relies on the proxy delegate set up in replaceVectorInflater.
        mDrawable = (VectorDrawableCompat) AppCompatDrawableManager.get().getDrawable(this, R.drawable.women_reverse_side);
        mDrawable.setIndicatorListener(this);

        mImage.setImageDrawable(mDrawable);
        mTvReverse.setText("切回正面");
        // Set before addIndicators, which keys the label cache by currentSide.
        currentSide = SHOW_WOMEN_REVERSE_SIDE;
        addIndicators();
    }

    void showWomenFrontSide() {
        mCoordinateLayout.removeAllViews();
        mIvOrg.setImageResource(R.mipmap.nvxing);
        mDrawable = (VectorDrawableCompat) AppCompatDrawableManager.get().getDrawable(this, R.drawable.women_front_side);
        mDrawable.setIndicatorListener(this);

        mImage.setImageDrawable(mDrawable);
        mTvReverse.setText("切回背面");
        currentSide = SHOW_WOMEN_FRONT_SIDE;
        addIndicators();
    }


    void showManFrontSide() {
        mCoordinateLayout.removeAllViews();
        mIvOrg.setImageResource(R.mipmap.man_front_side);
        mDrawable = (VectorDrawableCompat) AppCompatDrawableManager.get().getDrawable(this, R.drawable.man_front_side);
        mDrawable.setIndicatorListener(this);

        mImage.setImageDrawable(mDrawable);
        mTvReverse.setText("切回背面");
        currentSide = SHOW_MAN_FRONT_SIDE;
        addIndicators();
    }

    void showManReverseSide() {
        mCoordinateLayout.removeAllViews();
        mIvOrg.setImageResource(R.mipmap.man_reverse_side);
        mDrawable = (VectorDrawableCompat) AppCompatDrawableManager.get().getDrawable(this, R.drawable.man_reverse_side);
        mDrawable.setIndicatorListener(this);

        mImage.setImageDrawable(mDrawable);

        mTvReverse.setText("切回正面");
        currentSide = SHOW_MAN_REVERSE_SIDE;
        addIndicators();
    }

    /**
     * On the first visit to a side this creates an empty list for location to fill. On a later
     * visit it re-adds the views cached on the first visit, so the labels come from the cache
     * rather than being built again.
     */
    private void addIndicators() {
        List<TextView> tvs = mSideLabels.get(currentSide);
        if (tvs != null) {
            for (TextView tv : tvs) {
                mCoordinateLayout.addView(tv);
            }
        } else {
            tvs = new ArrayList<>();
            mSideLabels.put(currentSide, tvs);
        }
    }

    /**
     * The toggle shows the front side of the chosen gender and shows the tv_3 tab (rq "1") only
     * for women.
     */
    @Override
    public void toggle(boolean on, ToggleButton view) {
        if (on) {
            showWomenFrontSide();
            mTvMonth.setVisibility(View.VISIBLE);
            gender = "1";
        } else {
            showManFrontSide();
            mTvMonth.setVisibility(View.GONE);
            gender = "0";
        }
    }

    /**
     * 1：添加症状页的回调
     * 2：添加检查项之后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the symptom screen and request 2 the check screen; each reply carries the
        // period chosen there, which is applied again through selectPeriod.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //症状集合
            case 1:
                // Code 11 carries saved symptoms: the text payload, the chosen list and the count.
                // Each field is replaced only when the extra is present.
                if (resultCode == 11) {
                    if (!TextUtils.isEmpty(data.getStringExtra("symptom"))) {
                        resultSymptom = data.getStringExtra("symptom");
                    }
                    if (data.getParcelableArrayListExtra("SymptonThree") != null) {
                        addList = data.getParcelableArrayListExtra("SymptonThree");
                    }
                    //接收症状数
                    if (TextUtils.isEmpty(data.getStringExtra("munber")) && data.getStringExtra("munber") == null) {
                        // The count badge is hidden when the extra is missing or "0"; otherwise it
                        // shows the returned count, which is also stored for the result button.
                        tvSymptomNum.setVisibility(View.GONE);
                    } else {
                        tvSymptomNum.setVisibility(View.VISIBLE);
                        if (data.getStringExtra("munber").equals("0")) {
                            tvSymptomNum.setVisibility(View.GONE);
                        }
                        tvSymptomNum.setText(data.getStringExtra("munber"));
                        symptonNum = data.getStringExtra("munber");
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("rq"))) {
                        selectPeriod(data.getStringExtra("rq"));
                    }
                } else if (resultCode == 12) {
                    if (!TextUtils.isEmpty(data.getStringExtra("rq"))) {
                        selectPeriod(data.getStringExtra("rq"));
                    }
                    // Code 12 keeps the previous symptoms and only gives a not-saved prompt.
                    showShortToast("您未保存");
                } else if (resultCode == 13) {
                    if (!TextUtils.isEmpty(data.getStringExtra("rq"))) {
                        selectPeriod(data.getStringExtra("rq"));
                    }
                }
                break;

            case 2:
                // 22 and 24 hide the check count but leave checkNum, resultCheck and checkMode as
                // they were; 23 carries new check data.
                if (resultCode == 22) {
                    tvCheckNum.setVisibility(View.GONE);
                    selectPeriod(data.getStringExtra("rq"));
                } else if (resultCode == 23) {
                    selectPeriod(data.getStringExtra("rq"));
                    if (data.getStringExtra("addCheck") != null) {
                        resultCheck = data.getStringExtra("addCheck");
                    }
                    if (TextUtils.isEmpty(data.getStringExtra("checkNum")) && data.getStringExtra("checkNum") == null) {
                        tvCheckNum.setVisibility(View.GONE);
                    } else {
                        tvCheckNum.setVisibility(View.VISIBLE);
                        if (data.getStringExtra("checkNum").equals("0")) {
                            tvCheckNum.setVisibility(View.GONE);
                        }

                        // checkMode is only updated when a count extra is present, and it is sent
                        // back to the check screen next time so earlier edits come back.
                        if (data.getParcelableExtra("moseCheck") != null) {
                            checkMode = data.getParcelableExtra("moseCheck");

                        }
                        tvCheckNum.setText(data.getStringExtra("checkNum"));
                        checkNum = data.getStringExtra("checkNum");
                    }
                    if (data.getStringExtra("isconit") != null) {
                        isCommit = data.getStringExtra("isconit");
                        Log.d("TAG", "----HOME---" + isCommit);
                    }
                } else if (resultCode == 24) {
                    selectPeriod(data.getStringExtra("rq"));
                    tvCheckNum.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Changes the period by clicking the matching tab, so the highlight and rq both change through
     * onClick; a value outside "0" to "3" changes nothing.
     */
    private void selectPeriod(String period) {
        if (period.equals("0")) {
            mTvWeek.performClick();
        } else if (period.equals("1")) {
            mTvMonth.performClick();
        } else if (period.equals("2")) {
            mTvThreeMonths.performClick();
        } else if (period.equals("3")) {
            mTvYear.performClick();
        }
    }
}
