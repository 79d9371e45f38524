/*
 * Declares the HTTP API for a resident health-service app as a Retrofit interface. Retrofit builds
 * the implementation at runtime from the annotations, so each abstract method stands for one
 * request, and its return type sets how the response body is parsed. Relative paths resolve
 * against the base URL of the Retrofit instance that creates the service, while absolute paths and
 * @Url arguments bypass it. Most methods return an RxJava 1 Observable, so no request goes out
 * until something subscribes. Most results come wrapped in Resp<T>; getIndexMsgMore, getLocation
 * and download are the exceptions. The interface holds no state, and no call depends on another
 * having run first.
 */
package com.valvavan.dxresident.network;

import com.valvavan.dxresident.home.doctoradvice.model.DoctorAdaviceEntity;
import com.valvavan.dxresident.home.familydoctor.model.FamilyDoctorEntity;
import com.valvavan.dxresident.home.model.HomeBanner;
import com.valvavan.dxresident.home.model.HomeNewActivityEntity;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageDetailEntity;
import com.valvavan.dxresident.home.myserver.model.MyServerPackageEntity;
import com.valvavan.dxresident.home.myserver.model.PersonalDocumentEntity;
import com.valvavan.dxresident.home.myserver.model.SuifangEntity;
import com.valvavan.dxresident.home.myserver.model.TiJianEntity;
import com.valvavan.dxresident.home.record.model.JiuYiRecordEntity;
import com.valvavan.dxresident.home.registered.model.ChooseNumberEntity;
import com.valvavan.dxresident.home.registered.model.DoctorSignalEntity;
import com.valvavan.dxresident.home.registered.model.RegisterDoctorEntity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;
import com.valvavan.dxresident.home.registered.model.RegisterHospitalSubjectEntity;
import com.valvavan.dxresident.home.registered.model.VisiterPeopleEntity;
import com.valvavan.dxresident.home.registered.model.VisiterPeopleRecordEntity;
import com.valvavan.dxresident.home.reportquery.model.JianYanDetailEnity;
import com.valvavan.dxresident.home.reportquery.model.JianYanListEntity;
import com.valvavan.dxresident.home.reportquery.model.JianchaDetailEntity;
import com.valvavan.dxresident.home.reportquery.model.ManBingListEntity;
import com.valvavan.dxresident.home.reportquery.model.XinDianListEntity;
import com.valvavan.dxresident.home.reportquery.model.YingXiangListEntity;
import com.valvavan.dxresident.home.vistit.model.HospitalListinfoEntity;
import com.valvavan.dxresident.home.vistit.model.SubjectEntity;
import com.valvavan.dxresident.home.vistit.model.TypeEntity;
import com.valvavan.dxresident.login.model.ImageUpload;
import com.valvavan.dxresident.login.model.Location;
import com.valvavan.dxresident.login.model.LoginEntity;
import com.valvavan.dxresident.message.model.MessageNotice;
import com.valvavan.dxresident.mine.comment.model.MyCommentEntity;
import com.valvavan.dxresident.mine.reservationrecord.model.VistitEntity;
import com.valvavan.dxresident.mine.signingrecord.model.SigningRecordEntity;
import com.valvavan.dxresident.news.model.IndexResp;
import com.valvavan.dxresident.news.model.InformationEntity;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPressureHistory;
import com.valvavan.dxresident.old.bloodpress.entity.BloodPressureHome;
import com.valvavan.dxresident.old.bloodpress.entity.BloodSugarHistory;
import com.valvavan.dxresident.old.bloodpress.entity.CurrentSugar;
import com.valvavan.dxresident.old.bloodpress.entity.querySevenBloodSugarInfo;
import com.valvavan.dxresident.old.smartDiagnose.entity.AuxiliaryResult;
import com.valvavan.dxresident.old.smartDiagnose.entity.IllnessInfos;
import com.valvavan.dxresident.old.smartDiagnose.entity.LeftBodySymptom;
import com.valvavan.dxresident.old.smartDiagnose.entity.RightSymptomDrtail;
import com.valvavan.dxresident.old.smartDiagnose.entity.SearchIllness;
import com.valvavan.dxresident.server.model.DoctorTeamEntity;
import com.valvavan.dxresident.server.model.ServerBanner;
import com.valvavan.dxresident.server.model.ServerDoctoryEntity;
import com.valvavan.dxresident.server.model.ServerPackage;
import com.valvavan.dxresident.server.model.ServerpackageDetailEntity;
import com.valvavan.dxresident.submitorder.model.OrderPayReturnInfo;
import com.valvavan.dxresident.update.VersionUpdate;
import com.valvavan.dxresident.wxapi.WeChatEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Resp;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HYSService {

    //登录
    @FormUrlEncoded
    @POST("appanon/rd/base/login")
    Observable<Resp<LoginEntity>> getLogin(@Field("loginName") String loginName, @Field("password") String pwd);

    //注册
    @FormUrlEncoded
    @POST("appanon/rd/base/register")
    Observable<Resp<LoginEntity>> getRegister(@Field("loginName") String loginName,
                                              @Field("password") String password,
                                              @Field("photo") String photo,
                                              @Field("name") String name,
                                              @Field("mobile") String mobile,
                                              @Field("no") String no,
                                              @Field("townCode") String townCode,
                                              @Field("villageCode") String villageCode,
                                              @Field("detailAddress") String detailAddress);

    // 获取验证码
    @FormUrlEncoded
    @POST("appanon/rd/base/sendCode")
    Observable<Resp<Object>> getSendCode(@Field("mobile") String mobile,
                                         @Field("noneStr") String noneStr,
                                         @Field("timestamp") String timestamp,
                                         @Field("flag") String flag);

    // 获取验证码
    @FormUrlEncoded
    @POST("appanon/rd/base/sendCode")
    Observable<Resp<Object>> getSendCode(@Field("mobile") String mobile,
                                         @Field("noneStr") String noneStr,
                                         @Field("timestamp") String timestamp,
                                         @Field("flag") String flag,
                                         @Field("appkey") String appkey,
                                         @Field("accessToken") String accessToken);

    // 注册检查
    @FormUrlEncoded
    @POST("appanon/rd/base/check")
    Observable<Resp<Object>> getRegisteCheck(@Field("mobile") String mobile,
                                             @Field("password") String password,
                                             @Field("validCode") String validCode);

    // 找回密码
    @FormUrlEncoded
    @POST("appanon/data/rd/findPwd.do")
    Observable<Resp<Object>> findPwd(@Field("mobile") String mobile, @Field("password") String password);

    //修改旧密码
    @FormUrlEncoded
    @POST("app/patient/modfiyPwd.do")
    Observable<Resp<Object>> upPwd(@Field("oldPassword") String oldPassword,
                                   @Field("userId") String userId,
                                   @Field("newPassword") String newPassword);

    //修改手机号
    @FormUrlEncoded
    @POST("app/patient/modifyMobile.do")
    Observable<Resp<Object>> upMobile(@Field("userId") String userId,
                                      @Field("oldMobile") String oldMobile,
                                      @Field("password") String password,
                                      @Field("mobile") String mobile,
                                      @Field("validCode") String validCode);

    //版本更新
    @FormUrlEncoded
    @POST("hys-lollipop/api/web/posmobile/version")
    Observable<Resp<VersionUpdate>> getVersionUpdate(@Field("versionType") String versionType);

    //所有服务包列表
    @POST("appanon/rd/service/allSerPacks")
    Observable<Resp<List<ServerPackage>>> getServerPackageList();

    //服务包详情List
    @FormUrlEncoded
    @POST("appanon/rd/service/serPackDetial")
    Observable<Resp<List<ServerpackageDetailEntity>>> getServicePackageDetail(@Field("servicepackid") String servicepackid);

    //我的服务包列表
    @FormUrlEncoded
    @POST("appanon/rd/service/serPacks")
    Observable<Resp<List<MyServerPackageEntity>>> getSerPacksList(@Field("iden") String iden,
                                                                  @Field("fname") String fname);

    //我的服务包详情
    @FormUrlEncoded
    @POST("appanon/rd/service/serPackDetail")
    Observable<Resp<MyServerPackageDetailEntity>> getSerPacksDetail(@Field("iden") String iden,
                                                                    @Field("fname") String fname,
                                                                    @Field("regid") String regid,
                                                                    @Field("servicepackid") String servicepackid);

    //我的签约记录
    @FormUrlEncoded
    @POST("appanon/rd/mine/mySignList")
    Observable<Resp<List<SigningRecordEntity>>> getMySignList(@Field("iden") String iden,
                                                              @Field("fname") String fname);

    //我的消息数量
    @FormUrlEncoded
    @POST("app/fd/fmInnerMsg/msgListDataCount")
    Observable<Resp<Integer>> getMessageCount(@Field("user_id") String userId);

    //我的消息通知
    @FormUrlEncoded
    @POST("app/fd/fmInnerMsg/msgListData")
    Observable<Resp<List<MessageNotice>>> getMessageList(@Field("user_id") String userId,
                                                         @Field("page") int page,
                                                         @Field("pageSize") int pageSize);

    //我的点评记录
    @FormUrlEncoded
    @POST("appanon/rd/mine/myAssessList")
    Observable<Resp<List<MyCommentEntity>>> getMyAssessList(@Field("iden") String iden,
                                                            @Field("fname") String fname,
                                                            @Field("status") String status);

    //服务点评
    @FormUrlEncoded
    @POST("appanon/rd/service/serviceAssess")
    Observable<Resp<Object>> getserviceAssess(@Field("regid") String regid,
                                              @Field("servicepackid") String servicepackid,
                                              @Field("serviceid") String serviceid,
                                              @Field("docname") String docname,
                                              @Field("doccode") String doccode,
                                              @Field("icpname") String icpname,
                                              @Field("icpcode") String icpcode,
                                              @Field("commentlevel") String commentlevel,
                                              @Field("comment") String comment,
                                              @Field("commentexplain") String commentexplain);

    //设置消息已读
    @FormUrlEncoded
    @POST("app/fd/fmInnerMsg/setReaded")
    Observable<Resp<Object>> setReaded(@Field("user_id") String userId, @Field("msg_id") String msgId);

    //个人体检
    @FormUrlEncoded
    @POST("appanon/rd/myFam/examinList")
    Observable<Resp<List<TiJianEntity>>> getExaminList(@Field("iden") String iden);

    //个人档案
    @FormUrlEncoded
    @POST("appanon/rd/myFam/archives")
    Observable<Resp<List<PersonalDocumentEntity>>> getArchives(@Field("iden") String iden);

    //我的随访
    @FormUrlEncoded
    @POST("appanon/rd/myFam/visitList")
    Observable<Resp<List<SuifangEntity>>> getVisitList(@Field("iden") String iden);

    //获取签约主页图片
    @FormUrlEncoded
    @POST("appanon/base/carouselfigure/getAppCarouselfigureByType")
    Observable<Resp<List<HomeBanner>>> getHomeBanner(@Field("imgType") String imgType);

    //模糊查询医院
    @FormUrlEncoded
    @POST("appanon/rd/myFam/getHospByName")
    Observable<Resp<List<RegisterHospitalEntity>>> getHospByName(@Field("hospname") String hospname);

    //医院列表
    @FormUrlEncoded
    @POST("appanon/rd/myFam/getHospList")
    Observable<Resp<List<RegisterHospitalEntity>>> getHospList(@Field("pageNo") String pageNo,
                                                               @Field("pageSize") String pageSize);

    //个人签约
    @FormUrlEncoded
    @POST("appanon/rd/myFam/myDoctorList")
    Observable<Resp<List<FamilyDoctorEntity>>> getFamilyDoctorList(@Field("idcard") String idcard,
                                                                   @Field("name") String name);

    //我预约医生列表
    @FormUrlEncoded
    @POST("appanon/rd/myFam/getDocsByTeam")
    Observable<Resp<List<ServerDoctoryEntity>>> getDoctorList(@Field("membericpcode") String membericpcode,
                                                              @Field("serviceteamid") String serviceteamid);

    //我预约医生团队
    @FormUrlEncoded
    @POST("appanon/rd/myFam/getTeamsByHosp")
    Observable<Resp<List<DoctorTeamEntity>>> getDoctorTeam(@Field("membericpcode") String membericpcode);

    //查询签约服务包活动
    @FormUrlEncoded
    @POST("appanon/rd/base/event")
    Observable<Resp<List<HomeNewActivityEntity>>> getEvent(@Field("pageNo") String pageno,
                                                           @Field("pageSize") String pagesize);

    //我的预约记录
    @FormUrlEncoded
    @POST("appanon/rd/mine/myAppoinList")
    Observable<Resp<List<VistitEntity>>> getMyAppoinList(@Field("type") String type,
                                                         @Field("userId") String userId,
                                                         @Field("pageNo") String pageNo,
                                                         @Field("pageSize") String pageSize);

    //取消预约订单
    @FormUrlEncoded
    @POST("appanon/rd/appoint/cancelAppointOrder")
    Observable<Resp<Object>> getCancelAppointOrder(@Field("userId") String userId,
                                                   @Field("registerNo") String registerNo);

    //获取挂号预约过期时间
    @POST("appanon/rd/appoint/getExpiredTime")
    Observable<Resp<Object>> getExpriedTime();

    //查询预约医院
    @POST("appanon/rd/appoint/queryAppointHospital")
    Observable<Resp<List<RegisterHospitalEntity>>> getGuaHaoHospital();

    //查询预约的科室（根据医院）
    @FormUrlEncoded
    @POST("appanon/rd/appoint/queryAppointHospdept")
    Observable<Resp<List<RegisterHospitalSubjectEntity>>> getGuaHaoHospitalInfo(@Field("yydm") String yydm);

    //查询预约的科室医生（根据医院，科室）
    @FormUrlEncoded
    @POST("appanon/rd/appoint/queryAppointDoctor")
    Observable<Resp<List<RegisterDoctorEntity>>> getGuaHaoHospitalDoctorList(@Field("yydm") String yydm,
                                                                             @Field("ksdm") String ksdm);

    //查询预约号（根据医院、科室、医生）
    @FormUrlEncoded
    @POST("appanon/rd/appoint/queryAppointDoctorSignal")
    Observable<Resp<List<DoctorSignalEntity>>> getDoctorSignal(@Field("yydm") String yydm,
                                                               @Field("ksdm") String ksdm,
                                                               @Field("ysdm") String ysdm);

    //查询可预约的信号（根据医院、科室、日期）
    @FormUrlEncoded
    @POST("appanon/rd/appoint/queryAppointOneDaySignal")
    Observable<Resp<List<ChooseNumberEntity>>> getQueryAppointOneDaySignal(@Field("yydm") String yydm,
                                                                           @Field("ksdm") String ksdm,
                                                                           @Field("yyrq") String yyrq);

    //查询已预约信息（根据医院、科室、日期）
    @FormUrlEncoded
    @POST("appanon/rd/mine/allAppoinListByHospital")
    Observable<Resp<List<VisiterPeopleRecordEntity>>> getAppointedOneDaySignal(@Field("yydm") String yydm,
                                                                               @Field("ksdm") String ksdm,
                                                                               @Field("yyrq") String yyrq);

    //挂号预约提交订单
    @FormUrlEncoded
    @POST("appanon/rd/appoint/appointCommit")
    Observable<Resp<Object>> getAppointCommit(@Field("yhbh") String yhbh,
                                              @Field("yydm") String yydm,
                                              @Field("yymc") String yymc,
                                              @Field("ksdm") String ksdm,
                                              @Field("ksmc") String ksmc,
                                              @Field("ysdm") String ysdm,
                                              @Field("ysmc") String ysmc,
                                              @Field("pbmxid") String pbmxid,
                                              @Field("hzbh") String hzbh,
                                              @Field("hzxm") String hzxm,
                                              @Field("sfzh") String sfzh,
                                              @Field("lxdh") String lxdh,
                                              @Field("ghlx") String ghlx,
                                              @Field("ghrq") String ghrq,
                                              @Field("sjd") String sjd,
                                              @Field("ghf") String ghf,
                                              @Field("icd10") String icd10,
                                              @Field("jbbm") String jbbm,
                                              @Field("zzjy") String zzjy);

    //查询预约的或者就诊人信息
    @FormUrlEncoded
    @POST("app/rd/bookTreat/patientList")
    Observable<Resp<List<VisiterPeopleEntity>>> getPatientList(@Field("userId") String userId);

    //新增就诊人
    @FormUrlEncoded
    @POST("app/rd/bookTreat/addPatient")
    Observable<Resp<Object>> getAddPatient(@Field("userId") String userId,
                                           @Field("name") String name,
                                           @Field("idCard") String idCard,
                                           @Field("cellphone") String cellphone,
                                           @Field("detailAddress") String detailAddress);

    //删除就诊人
    @FormUrlEncoded
    @POST("app/rd/bookTreat/delPatient")
    Observable<Resp<Object>> getDeletePatient(@Field("patientId") String patientId);

    //预约就诊
    @FormUrlEncoded
    @POST("app/rd/bookTreat/addBookTreat")
    Observable<Resp<Object>> getAddBookTreat(@Field("userId") String userId,
                                             @Field("patientId") String patientId,
                                             @Field("registerDate") String registerDate,
                                             @Field("registerTime") String registerTime,
                                             @Field("appHosptial") String appHosptial,
                                             @Field("appHospitalName") String appHospitalName,
                                             @Field("appDept") String appDept,
                                             @Field("appDeptName") String appDeptName,
                                             @Field("treatmentType") String treatmentType);

    //查询预约的记录
    @FormUrlEncoded
    @POST("app/rd/bookTreat/recordList")
    Observable<Resp<List<Object>>> getrecordList(@Field("userId") String userId);

    //查询就诊的类型
    @POST("app/rd/bookTreat/treatType")
    Observable<Resp<List<TypeEntity>>> getTreatType();

    //查询就诊的医院的科室
    @FormUrlEncoded
    @POST("app/rd/bookTreat/hospDeptList")
    Observable<Resp<List<SubjectEntity>>> getHospDeptList(@Field("hospitalId") String hospitalId);

    //查询就诊的医院列表
    @FormUrlEncoded
    @POST("app/rd/bookTreat/hospList")
    Observable<Resp<List<HospitalListinfoEntity>>> getJiuZhenHospitalInfo(@Field("hospitalName") String hospitalName,
                                                                          @Field("pageNo") String pageNo,
                                                                          @Field("pageSize") String pageSize);

    //微信支付
    @FormUrlEncoded
    @POST
    Observable<Resp<WeChatEntity>> getWeChatPay(@Url String url,
                                                @Field("userId") String userId,
                                                @Field("registerNo") String registerNo,
                                                @Field("appExpense") String appExpense,
                                                @Field("paySource") String paySource);

    //订单支付
    @FormUrlEncoded
    @POST
    Observable<Resp<OrderPayReturnInfo>> getPayInfo(@Url String url,
                                                    @Field("userId") String userId,
                                                    @Field("registerNo") String registerNo,
                                                    @Field("appExpense") String appExpense,
                                                    @Field("paySource") String paySource);

    //获取首页特色服务
    @FormUrlEncoded
    @POST("appanon/base/carouselfigure/getAppCarouselfigureByType")
    Observable<Resp<List<ServerBanner>>> getBanner(@Field("imgType") String imgType);

    //获取主页更多
    @FormUrlEncoded
    @POST
    Observable<IndexResp> getIndexMsgMore(@Url String url,
                                          @Field("type") String type,
                                          @Field("pageNum") int pageNum,
                                          @Query("pageSize") int pageSize);

    //获取所有的省市区数据
    @GET("appanon/base/data/getArea")
    Observable<List<Location>> getLocation(@Query("Level") String level, @Query("parentCode") String parentCode);

    //获取所有的身体部位
    @FormUrlEncoded
    @POST("appanon/fd/kangfuzi/bodyParts")
    Observable<Resp<List<LeftBodySymptom>>> getBodySymptom(@Field("gender") String gender);

    //身体查症状
    @FormUrlEncoded
    @POST("appanon/fd/kangfuzi/bodyToDetail")
    Observable<Resp<RightSymptomDrtail>> getBodySymptomDetail(@Field("query") String query,@Field("gender")String gender);

    //诊断查症状
    @FormUrlEncoded
    @POST("appanon/fd/kangfuzi/diagnoseList")
    Observable<Resp<AuxiliaryResult>> getDiagnoseList(@Field("query")String query,
                                          @Field("gender")String gender,
                                          @Field("rq")String rq);

    //查询疾病信息
    @FormUrlEncoded
    @POST("appanon/fd/kangfuzi/illnessInfo")
    Observable<Resp<IllnessInfos>> getIllnessInfo(@Field("query")String query);

    //问诊开始提交
    @FormUrlEncoded
    @POST("appanon/fd/kangfuzi/checkItems")
    Observable<Resp<Object>> postCheckItems(@Field("items")String items);

    //模糊查询症状
    @FormUrlEncoded
    @POST("appanon/fd/kangfuzi/symptomTips")
    Observable<Resp<SearchIllness>> getSearchIllness(@Field("query")String query);

    /**************************************慢病报告接口***********************************/
    //根据身份证查询慢病报告
    @FormUrlEncoded
    @POST("appanon/rd/report/diseaseList")
    Observable<Resp<List<ManBingListEntity>>> getDiseaseList(@Field("idCard") String idCard);

    /**************************************报告查询接口***********************************/
    //查询心电报告
    @FormUrlEncoded
    @Headers({ "urlName:jhUrl" })
    @POST("http://203.0.113.10:19092/interChg/httpservice/ecgJcbgList")
    Observable<Resp<List<XinDianListEntity>>> getInspectList(@Field("idCard") String idCard,
                                                             @Field("name") String name,
                                                             @Field("sex") String sex,
                                                             @Field("birthday") String birthday);

    //心电详情
    @FormUrlEncoded
    @Headers({ "urlName:jhUrl" })
    @POST("http://203.0.113.10:19092/interChg/httpservice/ecgJcbgDetail")
    Observable<Resp<String>> getXinDianDetail(@Field("id") String id,
                                              @Field("orgcode") String orgcode,
                                              @Field("type") String type);

    //查询影响学报告
    @FormUrlEncoded
    @POST("http://203.0.113.10:19092/interChg/cis/ris/dongxiang/list")
    Observable<Resp<List<YingXiangListEntity>>> getJianChaList(@Field("name") String name,
                                                               @Field("gender") String gender,
                                                               @Field("birthday") String birthday);

    //查询影像学详情
    @FormUrlEncoded
    @Headers({ "urlName:jhUrl" })
    @POST("http://203.0.113.10:19092/interChg/cis/ris/dongxiang/doc/")
    Observable<Resp<List<JianchaDetailEntity>>> getJianchaDetail(@Field("reportId") String reportId);

    //检验报告详情
    @FormUrlEncoded
    @Headers({ "urlName:jhUrl" })
    @POST("http://203.0.113.10:19092/interChg/cis/lis/dongxiang/doc")
    Observable<Resp<List<JianYanDetailEnity>>> getJianYanDetail(@Field("reportId") String reportId);

    //查询检验报告
    @FormUrlEncoded
    @POST("http://203.0.113.10:19092/interChg/cis/lis/dongxiang/list")
    Observable<Resp<List<JianYanListEntity>>> getReportList(@Field("name") String name,
                                                            @Field("gender") String gender,
                                                            @Field("birthday") String birthday);


    //根据身份证获取就诊记录
    @FormUrlEncoded
    @POST("jkdx/medical/getMediclRecords.json")
    Observable<Resp<List<JiuYiRecordEntity>>> getMediclRecords(@Field("sfz") String idCard);

    //根据visit_id查询就诊记录或处方详情
    @FormUrlEncoded
    @POST("jkdx/medical/getMediclRecordsInfo.json")
    Observable<Resp<List<JiuYiRecordEntity>>> getMediclRecordsInfo(@Field("visit_id") String visit_id,
                                                                   @Field("type") String type,
                                                                   @Field("jgbm") String jgbm);

    //根据就诊id查看处方记录
    @FormUrlEncoded
    @POST("jkdx/medical/getCfls.json")
    Observable<Resp<List<DoctorAdaviceEntity>>> getCfls(@Field("visit_id") String visit_id,
                                                        @Field("patient_id") String patient_id,
                                                        @Field("type") String type);

    //保存血糖记录
    @FormUrlEncoded
    @POST("app/fd/fmBloodSugarRecord/saveBloodSugarRecordInfo")
    Observable<Resp<Object>> saveBloodSugar(@Field("bloodSugarInfo") String bloodSugarInfo);

    //查询最近一次和今日的血糖
    @FormUrlEncoded
    @POST("app/fd/fmBloodSugarRecord/queryLatelyAndTodayRecordBloodSugarInfo")
    Observable<Resp<CurrentSugar>> getCurrentSugar(@Field("fmPatientId") String fmPatientId, @Field
            ("fmBloodSugarTestingTime") String fmBloodSugarTestingTime);

    //删除血糖数据
    @FormUrlEncoded
    @POST("app/fd/fmBloodSugarRecord/deleteBloodSugarInfo")
    Observable<Resp<Object>> deleteBloodSugarInfo(@Field("id") String id);


    //查询历史血糖数据
    @FormUrlEncoded
    @POST("app/fd/fmBloodSugarRecord/queryHistoryRecordBloodSugarInfo")
    Observable<Resp<BloodSugarHistory>> queryHistoryRecordBloodSugarInfo(@Field("fmPatientId") String fmPatientId, @Field
            ("fmBloodSugarTestingTime") String fmBloodSugarTestingTime);

    //查询7天的血糖数据
    @FormUrlEncoded
    @POST("app/fd/fmBloodSugarRecord/querySevenBloodSugarInfo")
    Observable<Resp<List<querySevenBloodSugarInfo>>> getBloodSugarInfo(@Field("fmPatientId") String fmPatientId, @Field
            ("fmBloodSugarTimeFrame") String fmBloodSugarTimeFrame);

    //保存血压记录
    @FormUrlEncoded
    @POST("app/fd/fmBloodpressRecord/save")
    Observable<Resp<Object>> saveBloodPressureRecord(@Field("bloodInfo") String bloodInfo);

    //查询血压记录
    @FormUrlEncoded
    @POST("app/fd/fmBloodpressRecord/getBloodpressRecordHistory")
    Observable<Resp<BloodPressureHistory>> getBloodPressureRecordHistory(@Field("patientId") String patientId,
                                                                         @Field("beginTime") String beginTime,
                                                                         @Field("endTime") String endTime,
                                                                         @Field("pageNo") int pageNo,
                                                                         @Field("pageSize") int pageSize);

    //删除血压记录
    @FormUrlEncoded
    @POST("app/fd/fmBloodpressRecord/delete")
    Observable<Resp<Object>> deleteBloodPressureRecord(@Field("id") String id);

    //查询血压首页记录
    @FormUrlEncoded
    @POST("app/fd/fmBloodpressRecord/getBloodpressRecord")
    Observable<Resp<BloodPressureHome>> bloodPressureHome(@Field("patientId") String patientId);

    //咨询信息列表  pageNum:页数,pageSize:每页数量
    @FormUrlEncoded
    @POST("appanon/rd/jm/hcInfo/list")
    Observable<Resp<List<InformationEntity>>> getInformationMore(@Field("pageNum") int pageNum, @Field
            ("pageSize") int pageSize);


    //检验报告详情
    @FormUrlEncoded
    @POST("appanon/rd/report/inspectDetail")
    Observable<Resp<Object>> getInspectDetail(@Field("diagnoseid") String diagnoseid);

    //咨询信息详情
    @FormUrlEncoded
    @POST("appanon/rd/jm/hcInfo/view")
    Observable<Resp<Object>> getInformationDetail(@Field("title") String title, @Field
            ("link") String link);

    //上传图片
    @Multipart
    @POST("appanon/base/upload/uploadImg")
    Observable<Resp<ImageUpload>> uploadImage(@Part MultipartBody.Part file);

    @Streaming
    @GET//这里填写的是下载的地址，retrofit2.0后的版本支持全路径地址，前面的baseurl可以忽略不写
    Call<ResponseBody> download(@Url String url);

}
