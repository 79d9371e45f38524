/*
 * Runs the second registration step, which collects the profile and sends it to the server
 * together with the phone and password received in the starting intent. Tapping the head image
 * opens an ImagePicker whose callback uploads the chosen file and keeps the returned URL. Tapping
 * the area opens LocationActivity, and its result fills in the area name and code. Tapping the
 * register button validates the fields, sends one request and, on success, stores the login data.
 * Upload, area result and registration all share this activity's fields, so any of them can finish
 * before registration is sent.
 */
package com.valvavan.dxresident.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.login.model.ImageUpload;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;
import com.pelveto.lib.imagepicker.ImagePicker;
import com.pelveto.lib.utils.RegularUtils;

import java.io.File;

import retrofit2.Resp;

public class PerfectInfoActivity extends BaseRxLifeActivity implements View.OnClickListener{

    private SimpleDraweeView myHeadImg;//头像
    private EditText name;//姓名
    private EditText phone;//手机号
    private EditText IDCard;//身份证号
    private EditText locationDetail;//详细地址
    private TextView location_tx;//所属区域

    private static final int ADDRESS_CODE = 1;
    /**
     * Filled from the intent extras in onCreate; getStringExtra gives null when an extra is
     * absent, so these defaults only last until then.
     */
    private String mobile="",password="";//传过来的电话号码，登陆密码
    private String locationName;
    /**
     * Stays "" until an area comes back from LocationActivity, and perfectRegister then sends ""
     * for both area values.
     */
    private String locationCode="";

    private ImagePicker mImagePicker;
    /**
     * Holds the server URL of the uploaded head image, not the local path; while no upload has
     * succeeded it stays "", and registration still proceeds.
     */
    private String imageUrl="";
    private ImagePicker.Callback mCallback = new ImagePicker.Callback(This()) {
        @Override
        public void onStart() {
            super.onStart();
            showWaitingDialog();
        }

        @Override
        public void onSuccess(final File file) {
            super.onSuccess(file);
            // The dialog closes as soon as the picker delivers a file, so the upload request that
            // follows runs without a waiting dialog.
            stopWaitingDialog();
            final Uri uri = Uri.fromFile(file);
            subscribe(Server.service().uploadImage(Utils.createFilePart(This(), uri))
                    .subscribe(new RespSubscriber<ImageUpload>() {
                        @Override
                        protected void onSuccess(ImageUpload imageUpload) {
                            super.onSuccess(imageUpload);
                            // The request sends the server URL, while the preview shows the local
                            // file, so the picture is not downloaded again.
                            imageUrl =imageUpload.getFileUrl();
                            myHeadImg.setImageURI(uri);
                        }
                    }));
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            stopWaitingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        Utils.addActivities(this);
        // RegisterActivity puts these extras in only after the server has accepted the phone,
        // password and code.
        mobile=getIntent().getStringExtra("mobile");
        password=getIntent().getStringExtra("password");
        initView();
    }

    private void initView(){
        findView(R.id.header).setOnClickListener(this);
        findView(R.id.location).setOnClickListener(this);
        findView(R.id.perfectRegister).setOnClickListener(this);
        myHeadImg= findView(R.id.myHeadImg);
        name= findView(R.id.name);
        phone= findView(R.id.phone);
        IDCard= findView(R.id.IDCard);
        locationDetail= findView(R.id.locationDetail);
        location_tx= findView(R.id.location_tx);
        // The phone field is only prefilled; perfectRegister sends mobile from the intent, never
        // this field's text.
        phone.setText(mobile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header:
                pickHeadImage();
                break;
            case R.id.location:
                pickLocation();
                break;
            case R.id.perfectRegister:
                perfectRegister();
                break;
        }
    }

    private void pickHeadImage(){
        // Each tap builds a new picker, and the result and permission callbacks forward only to
        // the latest one.
        mImagePicker = new ImagePicker(this,mCallback);
        mImagePicker.show();
    }

    private void pickLocation(){
        // The picked area's name and code come back through onActivityResult under ADDRESS_CODE.
        startActivityForResult(new Intent(PerfectInfoActivity.this,LocationActivity.class),ADDRESS_CODE);
    }

    private void perfectRegister(){
        if (TextUtils.isEmpty(imageUrl)){
            imageUrl="";
        }
        // Checks run name, then ID presence, then ID format, and stop at the first failure with a
        // toast; the address detail and the area are not checked.
        if (TextUtils.isEmpty(getText(name))){
            showShortToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(getText(IDCard))){
            showShortToast("请输入身份号码");
            return;
        }
        if (!RegularUtils.isIDCard(getText(IDCard))){
            showShortToast("身份证号输入错误");
            return;
        }
        showWaitingDialog();
        // mobile fills both the account and the contact phone slots; with a code shorter than 9
        // characters Math.min keeps the whole code, and an empty code sends "" twice.
        subscribe(Server.service().getRegister(
                mobile,
                password,
                imageUrl,
                getText(name),
                mobile,
                getText(IDCard),
                // The area's code (a village's, 12 digits) begins with its town's 9.
                locationCode.substring(0, Math.min(9, locationCode.length())),
                locationCode,
                getText(locationDetail))
                .subscribe(new RespSubscriber<LoginEntity>() {
                    // Every outcome override stops the waiting dialog opened before the request,
                    // so none leaves it showing.
                    @Override
                    public void onNext(Resp<LoginEntity> loginEntityResp) {
                        super.onNext(loginEntityResp);
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onDataNull() {
                        super.onDataNull();
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        stopWaitingDialog();
                    }

                    @Override
                    protected void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        stopWaitingDialog();
                        // The push alias uses the mobile from the server's user, not the local
                        // field; login data is stored before finishActivity is called.
                        JPushInterface.setAlias(PerfectInfoActivity.this,1,loginEntity.getUser().getMobile());
                        Utils.loginData(loginEntity);
                        Utils.finishActivity();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results return before reaching the picker or the switch, so a cancelled pick or
        // area choice changes nothing.
        if (resultCode != RESULT_OK)return;
        if (mImagePicker != null){
            // Forwarded before the switch; any request code other than ADDRESS_CODE falls to
            // default here and is left to the picker.
            mImagePicker.onActivityResult(requestCode,resultCode,data);
        }
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case ADDRESS_CODE:
                    if (data != null){
                        locationName = data.getStringExtra("locationName");
                        locationCode = data.getStringExtra("locationCode");
                        location_tx.setText(locationName);
                        location_tx.setTextColor(getResources().getColor(R.color._666666));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the picker only after pickHeadImage has created one.
        if (mImagePicker != null){
            mImagePicker.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
}
