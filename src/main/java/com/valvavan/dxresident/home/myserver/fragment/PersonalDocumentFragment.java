/*
 * Shows the logged-in member's personal health archive as a form of read-only text fields.
 * onViewCreated binds all twenty-five TextViews first, and then initData requests the archives for
 * the member's number behind a waiting dialog. Only the first archive in the returned list is
 * shown, and an empty list leaves every field as the layout defines it. showArchive copies each
 * non-empty value into its TextView and skips the empty or null ones, so a value missing on the
 * server keeps the layout's text. The ID number is masked before it is displayed.
 */
package com.valvavan.dxresident.home.myserver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeFragment;
import com.valvavan.dxresident.home.myserver.model.PersonalDocumentEntity;
import com.valvavan.dxresident.network.Server;
import com.valvavan.dxresident.utils.Utils;

import java.util.List;

import retrofit2.Resp;

public class PersonalDocumentFragment extends BaseRxLifeFragment {

    /**
     * Each TextView is bound once in initView and written only by showArchive; the fields hold no
     * archive data of their own.
     */
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_minzu;
    private TextView tv_IDCard;
    private TextView tv_birthday;
    private TextView tv_hunyin;
    private TextView tv_changzhuleixing;
    private TextView tv_danganId;
    private TextView tv_danganbianhao;
    private TextView tv_xiangzhenjiedao;
    private TextView tv_cunweihui;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_hujidizhi;
    private TextView tv_zerenyisheng;
    private TextView tv_danganzhuangtai;
    private TextView tv_jiandangren;
    private TextView tv_jiandangriqi;
    private TextView tv_danganguanli;
    private TextView tv_yichuan;
    private TextView tv_guomin;
    private TextView tv_baolu;
    private TextView tv_jibing;
    private TextView tv_shoushuwaishang;
    private TextView tv_jibingleixing;

    @Override
    protected int layout() {
        return R.layout.fragment_personal_document;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before initData, because the response callback writes straight into
        // these fields.
        initView(view);
        initData();
    }


    private void initView(View view) {
        tv_name = view.findViewById(R.id.tv_name);
        tv_sex = view.findViewById(R.id.tv_sex);
        tv_minzu = view.findViewById(R.id.tv_minzu);
        tv_IDCard = view.findViewById(R.id.tv_IDCard);
        tv_birthday = view.findViewById(R.id.tv_birthday);
        tv_hunyin = view.findViewById(R.id.tv_hunyin);
        tv_changzhuleixing = view.findViewById(R.id.tv_changzhuleixing);
        tv_danganId = view.findViewById(R.id.tv_danganId);
        tv_danganbianhao = view.findViewById(R.id.tv_danganbianhao);
        tv_xiangzhenjiedao = view.findViewById(R.id.tv_xiangzhenjiedao);
        tv_cunweihui = view.findViewById(R.id.tv_cunweihui);
        tv_address = view.findViewById(R.id.tv_address);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_hujidizhi = view.findViewById(R.id.tv_hujidizhi);
        tv_zerenyisheng = view.findViewById(R.id.tv_zerenyisheng);
        tv_danganzhuangtai = view.findViewById(R.id.tv_danganzhuangtai);
        tv_jiandangren = view.findViewById(R.id.tv_jiandangren);
        tv_jiandangriqi = view.findViewById(R.id.tv_jiandangriqi);
        tv_danganguanli = view.findViewById(R.id.tv_danganguanli);
        tv_yichuan = view.findViewById(R.id.tv_yichuan);
        tv_guomin = view.findViewById(R.id.tv_guomin);
        tv_baolu = view.findViewById(R.id.tv_baolu);
        tv_jibing = view.findViewById(R.id.tv_jibing);
        tv_shoushuwaishang = view.findViewById(R.id.tv_shoushuwaishang);
        tv_jibingleixing = view.findViewById(R.id.tv_jibingleixing);
    }

    private void initData() {
        activity().showWaitingDialog();
        // The archive request is keyed on the member number alone, unlike the doctor and package
        // lists, which also send the name.
        String no = Utils.getLoginEntity().getUser().getNo();
        subscribe(Server.service().getArchives(no).subscribe(new RespSubscriber<List<PersonalDocumentEntity>>() {
            @Override
            protected void onSuccess(List<PersonalDocumentEntity> list) {
                activity().stopWaitingDialog();
                // A list with several archives still shows only its first entry; later entries are
                // ignored.
                if (list.size() > 0) {
                    showArchive(list.get(0));
                }

            }

            @Override
            public void onNext(Resp<List<PersonalDocumentEntity>> listResp) {
                super.onNext(listResp);
                // Closing the dialog here and in onError means it goes away for every delivered
                // response and for a failed call alike.
                activity().stopWaitingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity().stopWaitingDialog();
            }
        }));
    }

    private void showArchive(PersonalDocumentEntity entity) {

        // TextUtils.isEmpty is true for both null and "", so each check lets through only values
        // with at least one character.
        if (!TextUtils.isEmpty(entity.getFullname())) {
            tv_name.setText(entity.getFullname());
        }

        if (!TextUtils.isEmpty(entity.getGender())) {
            tv_sex.setText(entity.getGender());
        }

        if (!TextUtils.isEmpty(entity.getNation())) {
            tv_minzu.setText(entity.getNation());
        }

        if (!TextUtils.isEmpty(entity.getIdentityno())) {
            // Keeps the first six characters, replaces the next six with asterisks and keeps the
            // rest from index 12. An 18-character value ABCDEFGHIJKLMNOPQR becomes
            // ABCDEF******MNOPQR, which keeps the same length.
            String IDCard = entity.getIdentityno().substring(0, 6) + "******" + entity.getIdentityno().substring(12, entity.getIdentityno().length());
            tv_IDCard.setText(IDCard);
        }

        if (!TextUtils.isEmpty(entity.getBirthday())) {
            tv_birthday.setText(entity.getBirthday());
        }

        if (!TextUtils.isEmpty(entity.getMarriage())) {
            tv_hunyin.setText(entity.getMarriage());
        }

        if (!TextUtils.isEmpty(entity.getResidenttype())) {
            tv_changzhuleixing.setText(entity.getResidenttype());
        }

        if (!TextUtils.isEmpty(entity.getArchBasicInfoId())) {
            tv_danganId.setText(entity.getArchBasicInfoId());
        }

        if (!TextUtils.isEmpty(entity.getArchiveno())) {
            tv_danganbianhao.setText(entity.getArchiveno());
        }

        if (!TextUtils.isEmpty(entity.getStreet())) {
            tv_xiangzhenjiedao.setText(entity.getStreet());
        }

        if (!TextUtils.isEmpty(entity.getResidentcommittee())) {
            tv_cunweihui.setText(entity.getResidentcommittee());
        }

        if (!TextUtils.isEmpty(entity.getAddr())) {
            tv_address.setText(entity.getAddr());
        }

        if (!TextUtils.isEmpty(entity.getTel())) {
            tv_phone.setText(entity.getTel());
        }

        if (!TextUtils.isEmpty(entity.getFatherbirthland())) {
            // The getter and view names differ here, so pair getFatherbirthland with tv_hujidizhi
            // by this code rather than by name; the same holds for getIcpcode with tv_danganguanli
            // and getDeformity with tv_jibingleixing below.
            tv_hujidizhi.setText(entity.getFatherbirthland());
        }

        if (!TextUtils.isEmpty(entity.getRecordguy())) {
            tv_jiandangren.setText(entity.getRecordguy());
        }

        if (!TextUtils.isEmpty(entity.getBuild_date())) {
            tv_jiandangriqi.setText(entity.getBuild_date());
        }


        if (!TextUtils.isEmpty(entity.getIcpcode())) {
            tv_danganguanli.setText(entity.getIcpcode());
        }

        if (!TextUtils.isEmpty(entity.getHas_inherit_disease())) {
            tv_yichuan.setText(entity.getHas_inherit_disease());
        }

        if (!TextUtils.isEmpty(entity.getHypersuses())) {
            tv_guomin.setText(entity.getHypersuses());
        }

        if (!TextUtils.isEmpty(entity.getUndress())) {
            tv_baolu.setText(entity.getUndress());
        }

        if (!TextUtils.isEmpty(entity.getDiscomname())) {
            tv_jibing.setText(entity.getDiscomname());
        }

        if (!TextUtils.isEmpty(entity.getOpsname())) {
            tv_shoushuwaishang.setText(entity.getOpsname());
        }

        if (!TextUtils.isEmpty(entity.getDeformity())) {
            tv_jibingleixing.setText(entity.getDeformity());
        }

        // getDuty_doctor and getArchstatus are applied last even though their views are bound
        // earlier. Each setText is independent, so the order has no effect on the result.
        if (!TextUtils.isEmpty(entity.getDuty_doctor())) {
            tv_zerenyisheng.setText(entity.getDuty_doctor());
        }

        if (!TextUtils.isEmpty(entity.getArchstatus())) {
            tv_danganzhuangtai.setText(entity.getArchstatus());
        }
    }
}
