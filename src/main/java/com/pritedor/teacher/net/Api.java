/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each method stands for one
 * POST to index.php, with the server module and action fixed in the m and a query parameters and
 * the body built from the caller's map or part list. Retrofit generates the implementation, so
 * calling a method only builds a Call, and nothing is sent until execute or enqueue runs on it.
 * Every reply is declared as a BaseEntity envelope, and its type argument picks the bean the
 * converter fills. Some actions are declared more than once with different result types, so the
 * method chosen decides how the same reply is parsed.
 */
package com.pritedor.teacher.net;

import com.pritedor.teacher.bean.AddressInfoBean;
import com.pritedor.teacher.bean.BDInfoBean;
import com.pritedor.teacher.bean.BannerBean;
import com.pritedor.teacher.bean.BaseEntity;
import com.pritedor.teacher.bean.CirclreIntroduce;
import com.pritedor.teacher.bean.ClassAlbmResponseBean;
import com.pritedor.teacher.bean.ClassDongtaiDetailBean;
import com.pritedor.teacher.bean.ClassDynamicBean;
import com.pritedor.teacher.bean.ClassIndexBean;
import com.pritedor.teacher.bean.ClassLikeCommentBean;
import com.pritedor.teacher.bean.ClassMenberBean;
import com.pritedor.teacher.bean.ClassMenberResponseBean;
import com.pritedor.teacher.bean.ClassNoticeBean;
import com.pritedor.teacher.bean.ClassRewardResponseBean;
import com.pritedor.teacher.bean.CommentListBean;
import com.pritedor.teacher.bean.ContactsBean;
import com.pritedor.teacher.bean.ContactsDetailBean;
import com.pritedor.teacher.bean.DianPingBean;
import com.pritedor.teacher.bean.DongtaiDetail;
import com.pritedor.teacher.bean.FaXianMainArticalBean;
import com.pritedor.teacher.bean.FaXianMainArticalBean1;
import com.pritedor.teacher.bean.FaxianArticleBean;
import com.pritedor.teacher.bean.FaxianDetailBean;
import com.pritedor.teacher.bean.GYDPListBean;
import com.pritedor.teacher.bean.GYMailListBean;
import com.pritedor.teacher.bean.JifenNameBean;
import com.pritedor.teacher.bean.KaoqinCenterBean;
import com.pritedor.teacher.bean.KaoqinLeaveBean;
import com.pritedor.teacher.bean.KaoqinRecordBean;
import com.pritedor.teacher.bean.KidInfo;
import com.pritedor.teacher.bean.LoginResponseBean;
import com.pritedor.teacher.bean.MyWalletBean;
import com.pritedor.teacher.bean.NewTongjiBean;
import com.pritedor.teacher.bean.NewVersionInfo;
import com.pritedor.teacher.bean.News;
import com.pritedor.teacher.bean.NewsDetail;
import com.pritedor.teacher.bean.OrderInfo;
import com.pritedor.teacher.bean.OrderInfoDetailBean;
import com.pritedor.teacher.bean.PersonCenter;
import com.pritedor.teacher.bean.RedFlowerInfo;
import com.pritedor.teacher.bean.RewardCommentResponseBean;
import com.pritedor.teacher.bean.ShopBackInfoBean;
import com.pritedor.teacher.bean.ShopBackInfoBean1;
import com.pritedor.teacher.bean.ShopBean;
import com.pritedor.teacher.bean.ShopDescBean;
import com.pritedor.teacher.bean.SplashBean;
import com.pritedor.teacher.bean.TeacherIndex;
import com.pritedor.teacher.bean.TrainSumBean;
import com.pritedor.teacher.bean.UploadHeadBean;
import com.pritedor.teacher.bean.UserClassBean;
import com.pritedor.teacher.bean.UserInfo;
import com.pritedor.teacher.bean.UserInfoBean;
import com.pritedor.teacher.bean.WeekBDBaseInfo;
import com.pritedor.teacher.bean.WeekBDTJInfoBean;
import com.pritedor.teacher.bean.WetherBean;
import com.pritedor.teacher.bean.WorkTimeBean;
import com.pritedor.teacher.bean.jrdpBean;
import com.pritedor.teacher.mvp.m.AgreementBean;
import com.pritedor.teacher.mvp.m.ForgetPwdBean;
import com.pritedor.teacher.ui.banji.BangdanBean;
import com.pritedor.teacher.ui.kaoqin.KaoqinLeaveMakeUpActivity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Each path starts with a slash, so Retrofit resolves it against the root of the base URL and
 * drops any path the base URL carries, while the m and a query stays fixed on every request. Form
 * methods send each map entry as one body field, and Retrofit throws IllegalArgumentException for
 * a null map or a null key or value. Object values are turned into strings, by default with
 * toString, so an Integer 5 is sent as 5. A Call runs only once; clone it to retry.
 */
public interface Api {

	/**
	 * Credentials go in the form body, not the URL, whose query carries only m and a; field names
	 * come entirely from the caller's map.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=login")
	Call<BaseEntity<LoginResponseBean>> Login(@FieldMap Map<String, Object> param);

	/**
	 * The reply is one ClassIndexBean rather than a list, and its nested DEVELOPLISTBean type is
	 * reused by getMyDynamic and DongtaiDetailNew, so items from these three calls can share one
	 * item type.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=dynamicList")
	Call<BaseEntity<ClassIndexBean>> dynamicList(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=SchoolCoEducationList")
	Call<BaseEntity<List<GYDPListBean>>> getGYDianpingList(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=SchoolLetterList")
	Call<BaseEntity<List<GYMailListBean>>> getGYMailList(@FieldMap Map<String, Object> map);

	/**
	 * The payload is a raw List, so its elements carry no declared bean type and callers must cast
	 * whatever the converter produces.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=releaseDynamic")
	Call<BaseEntity<List>> releaseDynamic(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=TeacherLetterList")
	Call<BaseEntity<List<GYMailListBean>>> getGYTeacherMailList(@FieldMap Map<String, Object> map);

	/**
	 * Same bean list as getDianPingList, but from the Manage module's TeacherCoEducationList
	 * action instead of the Teacher module.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=TeacherCoEducationList")
	Call<BaseEntity<List<DianPingBean>>> getTeacherGYDianPingList(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Index&a=index2")
	Call<BaseEntity<SplashBean>> Splash(@FieldMap Map<String, Object> param);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=forgetPassword")
	Call<BaseEntity<ForgetPwdBean>> forgetPwd(@FieldMap Map<String, Object> param);

	/**
	 * The payload is typed as Object, so no bean is bound and callers act only on the BaseEntity
	 * envelope.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Login&a=changePassword")
	Call<BaseEntity<Object>> ChangeLoginPwd(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=payPassword")
	Call<BaseEntity<Object>> ChangePayPwd(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Belongs to the Money module while the two password changes above go to Login, so checking
	 * and changing the pay password hit different server modules.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Money&a=checkPassword")
	Call<BaseEntity<Object>> checkPayPwd(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=habitsFindList")
	Call<BaseEntity<List<FaxianArticleBean>>> KnowledgeLib(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=myCollection")
	Call<BaseEntity<List<FaxianArticleBean>>> ShouCangList(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * A map holds one value per key, so when several items are removed in one batch, the caller
	 * has to pack them into a single field value.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Find&a=batchDelete")
	Call<BaseEntity<Object>> DelectShouCangList(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=getcode")
	Call<BaseEntity<Object>> getYanzhengCode(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=changePhone")
	Call<BaseEntity<Object>> ChangePhone(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=chatInfo")
	Call<BaseEntity<List<ClassMenberBean>>> chatInfo(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=addressList")
	Call<BaseEntity<List<AddressInfoBean>>> addressList(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=addressCreate")
	Call<BaseEntity<Object>> addressCreate(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=addressEdit")
	Call<BaseEntity<Object>> addressEdit(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=addressChange")
	Call<BaseEntity<Object>> addressChange(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Login&a=addressDel")
	Call<BaseEntity<Object>> addressDel(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=feedback")
	Call<BaseEntity<Object>> FeedBack(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=fileContent")
	Call<BaseEntity<AgreementBean>> getRegisterAgreementn(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=seniroSearch")
	Call<BaseEntity<List<FaxianArticleBean>>> GaojiSearch(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * The data is bound straight to a list of plain strings, with no bean around each entry.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Find&a=hotSearch")
	Call<BaseEntity<List<String>>> ReMenSearch(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Posts to the same setInfo action as ChangeInfo below; this variant binds the reply to
	 * UploadHeadBean, while ChangeInfo types it as Object, so use this one when the returned data
	 * is needed.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Login&a=setInfo")
	Call<BaseEntity<UploadHeadBean>> ChangeInfoHead(@FieldMap Map<String, Object> stringObjectMap);
	
	@FormUrlEncoded
	@POST("/index.php?m=Login&a=setInfo")
	Call<BaseEntity<Object>> ChangeInfo(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=personInfo")
	Call<BaseEntity<KidInfo>> KidInfo(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=integralGrade")
	Call<BaseEntity<JifenNameBean>> JifenName(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Posts to the Manage module's activation action and binds the reply to UserInfoBean.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Manage&a=activation")
	Call<BaseEntity<UserInfoBean>> Register(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * The Class module's classList returns one BangdanBean, while getClassBySchool posts to the
	 * User module's classList and gets a list; only m tells the two apart.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Class&a=classList")
	Call<BaseEntity<BangdanBean>> bangdan(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=classList")
	Call<BaseEntity<List<UserClassBean>>> getClassBySchool(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Index&a=cityWeather")
	Call<BaseEntity<WetherBean>> cityWeather(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=messageList")
	Call<BaseEntity<List<News>>> NewsList(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=messageDetail")
	Call<BaseEntity<NewsDetail>> NewsDetail(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Change&a=habitRankingList")
	Call<BaseEntity<List<BDInfoBean>>> habitRankingList(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Change&a=studentWeekRanking")
	Call<BaseEntity<List<WeekBDTJInfoBean>>> studentWeekRanking(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Uses the nested WeekBDTJInfoBean.Habit as the element type, whereas studentWeekRanking above
	 * binds the outer WeekBDTJInfoBean.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Change&a=studentMonthRanking")
	Call<BaseEntity<List<WeekBDTJInfoBean.Habit>>> studentMonthRanking(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Change&a=classRankingOrder")
	Call<BaseEntity<WeekBDBaseInfo>> classRankingOrder(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Award&a=goodsIndex")
	Call<BaseEntity<List<ShopBean>>> goodsIndex(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Award&a=goodsDesc")
	Call<BaseEntity<ShopDescBean>> goodsDesc(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Award module order creation; teacherAddOrder below returns the same bean from a separate
	 * action, and the TeacherPay variants further down use their own module.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Award&a=addOrder")
	Call<BaseEntity<ShopBackInfoBean>> addOrder(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Award&a=teacherAddOrder")
	Call<BaseEntity<ShopBackInfoBean>> teacherAddOrder(@FieldMap Map<String, Object> stringObjectMap);
	
	
	/**
	 * The TeacherPay module's addOrder, not the Award one above, and its reply is bound to
	 * ShopBackInfoBean1 rather than ShopBackInfoBean.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=TeacherPay&a=addOrder")
	Call<BaseEntity<ShopBackInfoBean1>> addOrder1(@FieldMap Map<String, Object> stringObjectMap);
	
	/**
	 * Shares teacherStartPay with createOrder1; the two differ only in the bean the reply is bound
	 * to, so choose the one whose bean matches what the caller reads.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=TeacherPay&a=teacherStartPay")
	Call<BaseEntity<ShopBackInfoBean>> createOrder(@FieldMap Map<String, Object> stringObjectMap);
	
	@FormUrlEncoded
	@POST("/index.php?m=TeacherPay&a=teacherStartPay")
	Call<BaseEntity<ShopBackInfoBean1>> createOrder1(@FieldMap Map<String, Object> stringObjectMap);
	
	/**
	 * Form-encoded variant of teacherComments; a URL-encoded body cannot carry file data, so
	 * anything with attachments has to go through addjrdp below.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Change&a=teacherComments")
	Call<BaseEntity> addjrdpNew(@FieldMap Map<String, Object> stringObjectMap);
	
	/**
	 * Multipart variant of the same action; the caller builds every part, text fields included,
	 * and Retrofit writes them in list order.
	 */
	@Multipart
	@POST("/index.php?m=Change&a=teacherComments")
	Call<BaseEntity> addjrdp(@Part List<MultipartBody.Part> map);

	/**
	 * Raw BaseEntity with no type argument, so no payload type is fixed here.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Change&a=awardDesc")
	Call<BaseEntity> addorupdatams(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Award&a=orderList")
	Call<BaseEntity<List<OrderInfo>>> orderList(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Award&a=deleteOrder")
	Call<BaseEntity<Object>> deleteOrder(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Returns one OrderInfoDetailBean, whereas orderList returns a list of OrderInfo for the
	 * overview.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Award&a=orderDesc")
	Call<BaseEntity<OrderInfoDetailBean>> orderDesc(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Award&a=confirmOrder")
	Call<BaseEntity<Object>> confirmOrder(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=developLike")
	Call<BaseEntity<Object>> DianZan(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=developComment")
	Call<BaseEntity<Object>> Pinglun(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * One of three declarations of Circle developDesc, alongside DongtaiDetailNew and
	 * newDongtaiDetail; each binds the same reply to a different bean.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=developDesc")
	Call<BaseEntity<DongtaiDetail>> DongtaiDetail(@FieldMap Map<String, Object> stringObjectMap);
	
	/**
	 * Binds the reply to ClassIndexBean.DEVELOPLISTBean, the same item type used by dynamicList
	 * and getMyDynamic.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=developDesc")
	Call<BaseEntity<ClassIndexBean.DEVELOPLISTBean>> DongtaiDetailNew(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Paired with GuanZhu below; the two actions are separate, so the caller picks one by the
	 * current follow state.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=cancelFollow")
	Call<BaseEntity<Object>> CancleGuanZhu(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=followUser")
	Call<BaseEntity<Object>> GuanZhu(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=circleIntroduce")
	Call<BaseEntity<CirclreIntroduce>> CircleIntroduce(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Same findList action as FaxianMainList; the variants differ only in the bean,
	 * FaXianMainArticalBean1 versus FaXianMainArticalBean.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Find&a=findList")
	Call<BaseEntity<FaXianMainArticalBean1>> FaxianMainList1(@FieldMap Map<String, Object> stringObjectMap);
	
	@FormUrlEncoded
	@POST("/index.php?m=Find&a=findList")
	Call<BaseEntity<FaXianMainArticalBean>> FaxianMainList(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=findCollection")
	Call<BaseEntity<Object>> FaxianSouCang(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Unlike the other Find calls near it, the envelope here is raw, so no payload type is
	 * declared.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Find&a=findComment")
	Call<BaseEntity> commentFind(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=commentLike")
	Call<BaseEntity<Object>> FaxianPingLunDz(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=findLike")
	Call<BaseEntity<Object>> FaxianDianZan(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=adList")
	Call<BaseEntity<List<BannerBean>>> FaxianViewPager(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Find&a=findDesc")
	Call<BaseEntity<FaxianDetailBean>> FaxianDetail(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Binds the typeFindList reply as a single FaxianArticleBean, while typeFindList1 expects a
	 * list from the same action; use the variant whose shape matches the reply.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Find&a=typeFindList")
	Call<BaseEntity<FaxianArticleBean>> typeFindList(@FieldMap Map<String, Object> stringObjectMap);
	
	@FormUrlEncoded
	@POST("/index.php?m=Find&a=typeFindList")
	Call<BaseEntity<List<FaxianArticleBean>>> typeFindList1(@FieldMap Map<String, Object> stringObjectMap);
	
	/**
	 * Returns DEVELOPLISTBean items, so one list adapter can show both these results and the
	 * entries found in dynamicList.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=myDevelop")
	Call<BaseEntity<List<ClassIndexBean.DEVELOPLISTBean>>> getMyDynamic(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=developDelete")
	Call<BaseEntity<Object>> DelectDongtai(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=feedbackCircle")
	Call<BaseEntity<Object>> postFeedBackCircle(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=messageDelete")
	Call<BaseEntity<Object>> DeleteAllMessage(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=userLike")
	Call<BaseEntity> pariseUser(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Same pushMessage action as below, but with a raw envelope; pushMessage binds the data to
	 * NewsDetail when the content is needed.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=User&a=pushMessage")
	Call<BaseEntity> pushMessageDetail(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=User&a=pushMessage")
	Call<BaseEntity<NewsDetail>> pushMessage(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Raw envelope, since only the outcome of marking the message read is used here.
     */
    @FormUrlEncoded
    @POST("/index.php?m=User&a=pushmessageRead")
    Call<BaseEntity> pushmessageRead(@FieldMap Map<String, Object> stringObjectMap);

    @FormUrlEncoded
	@POST("/index.php?m=Habit&a=feedbackDevelop")
	Call<BaseEntity<Object>> feedbackDevelop(@FieldMap Map<String, Object> stringObjectMap);


	/**
	 * Teacher module's teacherIndex; newTongji posts to an action with the same name under
	 * NewTeacher and binds NewTongjiBean, so only m selects which one runs.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=teacherIndex")
	Call<BaseEntity<TeacherIndex>> teacherIndex(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=commentsList")
	Call<BaseEntity<List<DianPingBean>>> getDianPingList(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=user")
	Call<BaseEntity<UserInfo>> getUser(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Multipart, so the caller supplies every part, including plain text fields; the reply payload
     * is a raw List.
     */
    @Multipart
    @POST("/index.php?m=Teacher&a=sendNotice")
    Call<BaseEntity<List>> sendNotice(@Part List<MultipartBody.Part> parts);

    /**
     * Posts to updateNotice2, not sendNotice; parts are built the same way as for sendNotice.
     */
    @Multipart
    @POST("/index.php?m=Teacher&a=updateNotice2")
    Call<BaseEntity<List>> udpateNotice(@Part List<MultipartBody.Part> parts);

	/**
	 * Posts to the myclassNotices action and returns the notice list; the deletion itself goes
	 * through delNotice.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=myclassNotices")
	Call<BaseEntity<List<ClassNoticeBean>>> delClassNoticeList(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=classNotices")
	Call<BaseEntity<List<ClassNoticeBean>>> classNotices(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=deleteNotices")
	Call<BaseEntity> delNotice(@FieldMap Map<String, Object> map);

	/**
	 * Returns a single ClassNoticeBean, unlike the list from classNotices.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=noticeDetail")
	Call<BaseEntity<ClassNoticeBean>> noticeDetail(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=disableDevelop")
	Call<BaseEntity<Object>> jinzhi(@FieldMap Map<String, Object> map);

	/**
	 * The payload is bound to a String array, not a List.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=memberIds")
	Call<BaseEntity<String[]>> memberIds(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=teacherReturn")
	Call<BaseEntity<Object>> teacherReturn(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Teacher&a=flowerList")
	Call<BaseEntity<List<RedFlowerInfo>>> flowerList(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Class&a=likeCommentRecord")
	Call<BaseEntity<ClassLikeCommentBean>> classIndexLikeCommentRecord(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Class&a=classPhotos")
	Call<BaseEntity<ClassAlbmResponseBean>> getClassAlbm(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Change&a=photosComments")
	Call<BaseEntity<CommentListBean>> getClassAlbmComment(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * NewTeacher circleMemberNew and Circle circleMember below both bind ClassMenberResponseBean,
	 * so one screen can read either reply.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=NewTeacher&a=circleMemberNew")
	Call<BaseEntity<ClassMenberResponseBean>> classMenber(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=circleMember")
	Call<BaseEntity<ClassMenberResponseBean>> classMenberManager(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Circle&a=memberDelete")
	Call<BaseEntity<Object>> memberDelete(@FieldMap Map<String, Object> stringObjectMap);

	/**
	 * Despite the parameter name, this is a plain field map like the other form methods.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Class&a=checkApply")
	Call<BaseEntity<Object>> CheckApply(@FieldMap Map<String, Object> classIndexParamBean);

	@FormUrlEncoded
	@POST("/index.php?m=Change&a=myReward")
	Call<BaseEntity<ClassRewardResponseBean>> getClassReward(@FieldMap Map<String, Object> stringObjectMap);

	@FormUrlEncoded
	@POST("/index.php?m=Change&a=awardCommentlist")
	Call<BaseEntity<RewardCommentResponseBean>> getRewardCommentList(@FieldMap Map<String, Object> map);

	/**
	 * Raw envelope, so no payload type is declared for this action.
	 */
	@FormUrlEncoded
	@POST("/index.php?m=Change&a=changeClassinfo")
	Call<BaseEntity> changeClassInfo(@FieldMap Map<String, Object> map);

	@FormUrlEncoded
	@POST("/index.php?m=Change&a=todayComments")
	Call<BaseEntity<jrdpBean>> getjrdpdata(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Raw envelope; this is the only call here that posts to the User module's encash action.
     */
    @FormUrlEncoded
    @POST("/index.php?m=User&a=encash")
    Call<BaseEntity> payOut(@FieldMap Map<String, Object> stringObjectMap);

    /**
     * Multipart like sendNotice; the caller builds every part, and they are written in list order.
     */
    @Multipart
    @POST("/index.php?m=Work&a=addSupplement")
    Call<BaseEntity<Object>> kaoqinAddSupplement(@Part List<MultipartBody.Part> parts);

    /**
     * The leaves and leaveList actions both bind lists of KaoqinLeaveBean, so one adapter can show
     * either reply.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Work&a=leaves")
    Call<BaseEntity<List<KaoqinLeaveBean>>> kaoqinQueryNameList(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=leaveList")
    Call<BaseEntity<List<KaoqinLeaveBean>>> kaoqinQueryLeaveList(@FieldMap Map<String,Object> stringMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=attendIndex")
    Call<BaseEntity<KaoqinCenterBean>> kaoqinCenterGetData(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=teacherLookWorks")
    Call<BaseEntity<List<KaoqinRecordBean>>> kaoqinRecord(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=teacherWorkRecord")
    Call<BaseEntity<WorkTimeBean>> kaoqinMyTimeCardRecord(@FieldMap Map<String,Object> stringObjectMap);

    /**
     * Typed as Object, so callers act only on the envelope after an approve or reject.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Work&a=leaveEdit")
    Call<BaseEntity<Object>> kaoqinLeaveApplyApprove(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=teacherLeave")
    Call<BaseEntity<Object>> kaoqinMyLeaveApply(@FieldMap Map<String,Object> stringObjectMap);

    /**
     * The element type is nested inside KaoqinLeaveMakeUpActivity, so moving or renaming that
     * class breaks this declaration and kaoqinGetLeaveMakeUpTimeList.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Work&a=timeList")
    Call<BaseEntity<List<KaoqinLeaveMakeUpActivity.Time>>> kaoqinGetLeaveTimeList(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=submitLeave")
    Call<BaseEntity<Object>> kaoqinLeaveAdd(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=leaveTimeList")
    Call<BaseEntity<List<KaoqinLeaveMakeUpActivity.Time>>> kaoqinGetLeaveMakeUpTimeList(@FieldMap Map<String,Object> stringObjectMap);

    /**
     * Paired with kaoqinTimeCardUnbind below; the bind and unbind actions are separate and both
     * return no typed data.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Work&a=addCardNo")
    Call<BaseEntity<Object>> kaoqinTimeCardBind(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Work&a=deleteCard")
    Call<BaseEntity<Object>> kaoqinTimeCardUnbind(@FieldMap Map<String,Object> stringObjectMap);

    /**
     * Served by the Work module's versionNew action and bound to NewVersionInfo.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Work&a=versionNew")
    Call<BaseEntity<NewVersionInfo>> getNewVersion(@FieldMap Map<String,Object> stringObjectMap);

    @FormUrlEncoded
    @POST("/index.php?m=Mail&a=mailList")
    Call<BaseEntity<List<ContactsBean>>> mailList(@FieldMap Map<String,Object> stringObjectMap);
    
    
    /**
     * The detail reply is a list of ContactsDetailBean, not one object.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Mail&a=mailDesc")
    Call<BaseEntity<List<ContactsDetailBean>>> mailDesc(@FieldMap Map<String,Object> stringObjectMap);
    
    @FormUrlEncoded
    @POST("/index.php?m=Mail&a=deleteMails")
    Call<BaseEntity<Object>> deleteMails(@FieldMap Map<String,Object> stringObjectMap);
    
    @FormUrlEncoded
    @POST("/index.php?m=Mail&a=sendMails")
    Call<BaseEntity<Object>> sendMails(@FieldMap Map<String,Object> stringObjectMap);
    
    @FormUrlEncoded
    @POST("/index.php?m=NewUser&a=userIndex")
    Call<BaseEntity<PersonCenter>> MyPersonCenter(@FieldMap Map<String,Object> stringObjectMap);
    
    @FormUrlEncoded
    @POST("/index.php?m=NewTeacher&a=teacherStatistics")
    Call<BaseEntity<List<TrainSumBean>>> TrainSumList(@FieldMap Map<String,Object> stringObjectMap);
    
    @FormUrlEncoded
    @POST("/index.php?m=User&a=moneyList")
    Call<BaseEntity<List<MyWalletBean>>> getMyWallet(@FieldMap Map<String,Object> stringObjectMap);
    
    /**
     * Posts to the NewHabit module's receiveRed2 action with a raw envelope.
     */
    @FormUrlEncoded
    @POST("/index.php?m=NewHabit&a=receiveRed2")
    Call<BaseEntity> receiveRed(@FieldMap Map<String,Object> stringObjectMap);
    
    /**
     * Type arguments cannot be primitive, so the count is a boxed Integer; a null value there
     * would throw when unboxed.
     */
    @FormUrlEncoded
    @POST("/index.php?m=User&a=messageRemind")
    Call<BaseEntity<Integer>> getUnReadCount(@FieldMap Map<String,Object> stringObjectMap);

    /**
     * Form-encoded, so this cannot carry file data; the payload is a raw List, as in
     * releaseDynamic.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Circle&a=sendTopic")
    Call<BaseEntity<List>> SendDongTai(@FieldMap Map<String,Object> stringObjectMap);
    
    @FormUrlEncoded
    @POST("/index.php?m=NewTeacher&a=teacherIndex")
    Call<BaseEntity<NewTongjiBean>> newTongji(@FieldMap Map<String,Object> stringObjectMap);
    
    /**
     * Returns ClassDynamicBean entries for the detail view that goes with newTongji.
     */
    @FormUrlEncoded
    @POST("/index.php?m=NewTeacher&a=lookDesc")
    Call<BaseEntity<List<ClassDynamicBean>>> newTongjiXq(@FieldMap Map<String,Object> stringObjectMap);

    /**
     * Third binding of developDesc, this time to ClassDongtaiDetailBean; the wire request is
     * identical to DongtaiDetail and DongtaiDetailNew.
     */
    @FormUrlEncoded
    @POST("/index.php?m=Circle&a=developDesc")
    Call<BaseEntity<ClassDongtaiDetailBean>> newDongtaiDetail(@FieldMap Map<String,Object> stringObjectMap);
}
