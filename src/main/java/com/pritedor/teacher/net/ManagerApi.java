/*
 * Declares the HTTP calls behind the management and statistics screens, for Retrofit to turn into
 * request objects. Each method posts a form-encoded body built from the map it is given. The
 * path's query string selects the server action. Each returns an unstarted Call whose JSON reply
 * is converted into a BaseEntity wrapper around the bean type named in its signature.
 * RetrofitManager.getInstanceManagerApi creates the implementation from the shared Retrofit
 * instance, so base URL, timeouts and the main-thread callback executor come from there. Nothing
 * is sent until the caller runs enqueue or execute on the returned Call.
 */
package com.pritedor.teacher.net;

import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.DianPingBean;
import com.pritedor.teacher.bean.GYMailDetailBean;
import com.pritedor.teacher.ui.my.entity.ManageUserInfoBean;
import com.pritedor.teacher.ui.statistics.entity.AttendInquiryBean;
import com.pritedor.teacher.ui.statistics.entity.AttendStatisticsBean;
import com.pritedor.teacher.ui.statistics.entity.ChildrenInfoBean;
import com.pritedor.teacher.ui.statistics.entity.ClassInfoBean;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitFinshPercentBean;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitMouthBean;
import com.pritedor.teacher.ui.statistics.entity.EverydayHabitMouthDetailBean;
import com.pritedor.teacher.ui.statistics.entity.HabitcoinRecordListBean;
import com.pritedor.teacher.ui.statistics.entity.TeacherDescBean;
import com.pritedor.teacher.ui.statistics.entity.TeacherRankResultBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The methods share one contract. The entries of params become form fields, and Retrofit rejects a
 * null key or value in that map with an IllegalArgumentException when the request is built. The
 * result type only fixes what the converter produces, so a caller still has to check the wrapper's
 * code, as MyCallback does with "1". The map can hold plain parameters or the single encrypted
 * field that RSAHandler.handleRSA returns when encryption is on.
 */
public interface ManagerApi {
    /**
     * 考勤查询
     *
     * @return Call<BaseEntity < AttendInquiryBean>>
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=attendInquiry")
    Call<BaseEntity<AttendInquiryBean>> attendInquiry(@FieldMap Map<String, Object> params);

    /**
     * 考勤统计列表
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=attendStatistics")
    Call<BaseEntity<AttendStatisticsBean>> attendStatistics(@FieldMap Map<String, Object> params);

    /**
     * 孩子列表
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=childrenLists")
    Call<BaseEntity<List<ChildrenInfoBean>>> childrenLists(@FieldMap Map<String, Object> params);

    /**
     * 班级列表
     *
     * @return Call<BaseEntity < List < ClassInfoBean>>>
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=classLists")
    Call<BaseEntity<List<ClassInfoBean>>> classLists(@FieldMap Map<String, Object> params);

    /**
     * 管理页用户信息
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=userInfo")
    Call<BaseEntity<ManageUserInfoBean>> userInfo(@FieldMap Map<String, Object> params);

    /**
     * 习惯币发放记录
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=habitCoinList")
    Call<BaseEntity<List<HabitcoinRecordListBean>>> habitCoinList(@FieldMap Map<String, Object> params);

    /**
     * 每日习惯完成率
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=completionRate")
    Call<BaseEntity<List<EverydayHabitFinshPercentBean>>> completionRate(@FieldMap Map<String, Object> params);

    /**
     * 测评点评
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=evaluationDesc")
    Call<BaseEntity<DianPingBean>> evaluationDesc(@FieldMap Map<String, Object> params);
    /**
     * 习惯币发放
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=rewardHabitCoin")
    Call<BaseEntity< Object >> rewardHabitCoin(@FieldMap Map<String, Object> params);
    /**
     * 每月习惯统计
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=monthlyList")
    Call<BaseEntity<EverydayHabitMouthBean>> monthlyList(@FieldMap Map<String, Object> params);
    /**
     * 每月习惯统计
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=monthlyDesc")
    Call<BaseEntity<List<EverydayHabitMouthDetailBean>>> monthlyDesc(@FieldMap Map<String, Object> params);
    /**
     * 班主任描述信息展示
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=teacherDesc")
    Call<BaseEntity<TeacherDescBean>> teacherDesc(@FieldMap Map<String, Object> params);
    /**
     * 班主任通知
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=letterDesc")
    Call<BaseEntity<List<GYMailDetailBean>>> letterDesc(@FieldMap Map<String, Object> params);
     /**
     * 教师列表排序
     */
    @FormUrlEncoded
    @POST("/index.php?m=Manage&a=teacherOrderList")
    Call<BaseEntity<TeacherRankResultBean>> teacherOrderList(@FieldMap Map<String, Object> params);

}
