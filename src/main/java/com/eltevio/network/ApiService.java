/*
 * Declares the app's server calls as a Retrofit interface. Each method is a form-encoded POST, or
 * a multipart POST for the image upload, and the action query parameter in its absolute URL picks
 * the endpoint. Gson turns the JSON reply into the declared entity type. RetrofitServiceFactory
 * builds the implementation on the shared OkHttp client, so every call also passes through
 * NetworkCacheInterceptor, which appends the session query parameters. Each Observable sends its
 * request only when subscribed, and it runs on the subscribing thread, which is why the scheduler
 * transformers exist.
 */
package com.eltevio.network;

import okhttp3.MultipartBody;

import com.eltevio.dgc.entity.ChatMsg;
import com.eltevio.dgc.entity.TrendsInfo;
import com.eltevio.dgc.entity.api.AppInfoData;
import com.eltevio.dgc.entity.api.ChannelClassListApi;
import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.dgc.entity.api.ChatRecord;
import com.eltevio.dgc.entity.api.CloudPinDaoApi;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
import com.eltevio.dgc.entity.api.GetActsApi;
import com.eltevio.dgc.entity.api.GetAppSettingsApi;
import com.eltevio.dgc.entity.api.GetCurrencyInfoApi;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.NativePinDaoListApi;
import com.eltevio.dgc.entity.api.PinDaoListApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SectionMainApi;
import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.entity.api.SessionIdApi;
import com.eltevio.dgc.entity.api.TipsApi;
import com.eltevio.dgc.entity.api.UDIDInfoApi;
import com.eltevio.dgc.entity.api.UploadChannelResultApi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    // ----------------------- 通用接口 ---------------------

    //Post等不能准确分类的接口
    @FormUrlEncoded
    @POST
    Observable<TipsApi> postToUrl(@Url String url, @Field("ver") String ver);

    //sms/send_c_sms2 短信验证码
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=sms/send_c_sms2")
    Observable<ResultApi> sendSmsCodeV2(@Field("key") String key);

    /**
     * sms短信验证码
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=sms/send_c_sms")
    Observable<ResultApi> sendSmsCode(@Field("phone") String phone,
                                      @Field("ibg_kind") String ibgKind,
                                      @Field("type") String type,
                                      @Field("s_secret_key") String s_secret_key);

    /**
     * Fetches the channel list for uid at the pindao/user_pindaolist action. Here ver is sent as a
     * number, while postToUrl sends its ver as a string. The reply is parsed as CloudPinDaoApi, so
     * JSON keys that don't match that class's fields leave those fields at their defaults.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=pindao/user_pindaolist")
    Observable<CloudPinDaoApi> getUserChannelList(@Field("uid") String uid, @Field("ver") int ver);

    //获取app配置信息    /app/app_info
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=app/app_info")
    Observable<AppInfoData> getAppInfo(@Field("app_kind") String appKind);

    //提交上传的图片
    @Multipart
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=comm/comm_up_img")
    Observable<CommUpImgApi> uploadCommImg(@Part MultipartBody.Part body);

    //----------------------- 首页相关 ---------------------

    //获取首页轮播图
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=app/app_main_img_post")
    Observable<HomeImgsApi> getHomeImages(@Field("s_ibg_kind") String ibgKind);

    //----------------------- 发现页（商圈）----------------------

    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_bbs_posts")
    Observable<PostsCollectionApi> getNewBbsPostsV1(@Field("id") String id,
                                                    @Field("begin") int begin,
                                                    @Field("plen") int plen,
                                                    @Field("need_imgs") String needImgs,
                                                    @Field("need_flag") boolean needFlag,
                                                    @Field("need_whs") String needWhs);

    /**
     * Takes the same six fields as getNewBbsPostsV1 but posts them to the new_bbs_posts2 action.
     * The two methods differ only in the action value, so a caller switches endpoints by picking
     * the method. need_imgs and need_whs go as strings while need_flag goes as true or false.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_bbs_posts2")
    Observable<PostsCollectionApi> getNewBbsPosts(@Field("id") String id,
                                                  @Field("begin") int begin,
                                                  @Field("plen") int plen,
                                                  @Field("need_imgs") String needImgs,
                                                  @Field("need_flag") boolean needFlag,
                                                  @Field("need_whs") String needWhs);

    /**
     * Hot counterpart of getNewBbsPosts at hot_bbs_posts2. It has an identical field set and the
     * same PostsCollectionApi reply, so one result handler can serve both lists.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/hot_bbs_posts2")
    Observable<PostsCollectionApi> getHotBbsPosts(@Field("id") String id,
                                                  @Field("begin") int begin,
                                                  @Field("plen") int plen,
                                                  @Field("need_imgs") String needImgs,
                                                  @Field("need_flag") boolean needFlag,
                                                  @Field("need_whs") String needWhs);

    /**
     * The id-based board lists are keyed by id, but this one is keyed by app_kind and filtered by
     * day, flag, addr and a location given as gps_lng and gps_lat strings. The coordinates go out
     * exactly as the caller formatted them.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_posts_imgs")
    Observable<PostsCollectionApi> getNewPostsWithImgs(@Field("app_kind") String appKind,
                                                       @Field("day") int day,
                                                       @Field("flag") String flag,
                                                       @Field("gps_lng") String gpsLng,
                                                       @Field("gps_lat") String gpsLat,
                                                       @Field("begin") int begin,
                                                       @Field("plen") int plen,
                                                       @Field("need_imgs") String needImgs,
                                                       @Field("need_flag") boolean needFlag,
                                                       @Field("need_whs") String needWhs,
                                                       @Field("addr") String addr);

    /**
     * Image variant of getNewBbsPosts at new_bbs_posts2_img; the arguments are identical and only
     * the action differs.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_bbs_posts2_img")
    Observable<PostsCollectionApi> getNewBbsPostsImg(@Field("id") String id,
                                                     @Field("begin") int begin,
                                                     @Field("plen") int plen,
                                                     @Field("need_imgs") String needImgs,
                                                     @Field("need_flag") boolean needFlag,
                                                     @Field("need_whs") String needWhs);

    /**
     * Image variant of getHotBbsPosts at hot_bbs_posts2_img. With the three methods above it forms
     * two new/hot pairs that share one signature and one reply type.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/hot_bbs_posts2_img")
    Observable<PostsCollectionApi> getHotBbsPostsImg(@Field("id") String id,
                                                     @Field("begin") int begin,
                                                     @Field("plen") int plen,
                                                     @Field("need_imgs") String needImgs,
                                                     @Field("need_flag") boolean needFlag,
                                                     @Field("need_whs") String needWhs);

    /**
     * 活动列表
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_posts_action2")
    Observable<PostsCollectionApi> getNewPostsAction(@Field("app_kind") String appKind,
                                                     @Field("day") int day,
                                                     @Field("flag") String flag,
                                                     @Field("bejin") int bejin,
                                                     @Field("plen") int plen,
                                                     @Field("need_imgs") String needImgs,
                                                     @Field("need_flag") boolean needFlag,
                                                     @Field("need_whs") String needWhs);

    /**
     * 热门列表
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/hot_posts2")
    Observable<PostsCollectionApi> getHotPosts(@Field("app_kind") String appKind,
                                               @Field("day") int day,
                                               @Field("flag") String flag,
                                               @Field("bejin") int bejin,
                                               @Field("plen") int plen,
                                               @Field("need_imgs") String needImgs,
                                               @Field("need_flag") boolean needFlag,
                                               @Field("need_whs") String needWhs);

    /**
     * lbbs/get_new_hots2
     * 查询新的热门帖子
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/get_new_hots2")
    Observable<PostsCollectionApi> getNewHotPosts(@Field("ibg_kind") String ibgKind,
                                                  @Field("need_img") boolean needImg,
                                                  @Field("need_imgs") boolean needImgs,
                                                  @Field("index") int index,
                                                  @Field("size") int size);

    /**
     * 查询活动
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/get_acts")
    Observable<GetActsApi> getActs(@Field("ibg_kind") String ibgKind,
                                   @Field("index") int index,
                                   @Field("size") int size,
                                   @Field("need_imgs") String needImgs,
                                   @Field("need_whs") String needWhs);

    /**
     * Sends only uid to lbbs/follow_kind_list and parses the reply as SectionNewsApi. The session
     * values come from the interceptor's query parameters, not from this form.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/follow_kind_list")
    Observable<SectionNewsApi> getFollowKinds(@Field("uid") String uid);

    /**
     * udid会话
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=comm/get_udid_session")
    Observable<SessionIdApi> getUdidSession(@Field("udid") String udid,
                                            @Field("safe_md5") String safeMd5);

    /**
     * Posts app_kind and is_app to app/get_app_settings. Because is_app is a String, the caller
     * decides its exact text, and a null value drops the field from the form.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=app/get_app_settings")
    Observable<GetAppSettingsApi> getAppSettings(@Field("app_kind") String appKind,
                                         @Field("is_app") String isApp);

    // ------------------------- 获取社区自定义分类 --------------------
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_class_api")
    Observable<ChannelClassListApi> getChannelClassList(@Field("op") String op,
                                                        @Field("app_kind") String appKind);

    // ------------------------- 获取推荐的频道列表 -------------------------
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=pindao/get_tj_huashuo_pd")
    Observable<NativePinDaoListApi> getRecommendedChannels(@Field("s_ibg_kind") String sIbgKind);

    // ------------------------- 获取社区频道 -----------------------
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_class_api")
    Observable<PinDaoListApi> getNewClassList(@Field("op") String op,
                                              @Field("class_id") String classId,
                                              @Field("begin") int begin,
                                              @Field("plen") int plen);

    /**
     * Sends uid plus the whole list as one string field to pindao/save_user_pindaolist. Any
     * structure inside list must already be serialized by the caller, since Retrofit only
     * form-URL-encodes the text.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=pindao/save_user_pindaolist")
    Observable<UploadChannelResultApi> saveUserChannelList(@Field("uid") String uid,
                                                           @Field("list") String list);


    /**
     * Posts uid, the s_id and s_udid session values and begin/plen paging to c/user_feeds_sec, and
     * parses the reply as TrendsInfo. The interceptor also appends s_id and s_udid to the URL, so
     * these values reach the server both in the query and in the body.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/user_feeds_sec")
    Observable<TrendsInfo> getUserFeedsSec(@Field("uid") String uid,
                                           @Field("s_id") String sId,
                                           @Field("s_udid") String sUdid,
                                           @Field("begin") int begin,
                                           @Field("plen") int plen);

    /**
     * Same arguments and reply type as getUserFeedsSec, but at c/user_friend_feeds_sec.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/user_friend_feeds_sec")
    Observable<TrendsInfo> getFriendFeeds(@Field("uid") String uid,
                                          @Field("s_id") String sId,
                                          @Field("s_udid") String sUdid,
                                          @Field("begin") int begin,
                                          @Field("plen") int plen);

    /**
     * Third member of the feed trio, at c/user_feeds_me. The three methods differ only in action,
     * so paging code written for one fits the others.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/user_feeds_me")
    Observable<TrendsInfo> getMyFeeds(@Field("uid") String uid,
                                      @Field("s_id") String sId,
                                      @Field("s_udid") String sUdid,
                                      @Field("begin") int begin,
                                      @Field("plen") int plen);

    /**
     * 回帖 带用户ID
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/new_reply_plus")
    Observable<ResultApi> replyPost(@Field("post_id") String postId,
                                    @Field("content") String content,
                                    @Field("uid") String uid,
                                    @Field("gps_lng") String gpsLng,
                                    @Field("gps_lat") String gpsLat,
                                    @Field("addr") String addr);


    /**
     * Lists messages for uid at sns/user_msgs with begin/plen paging, parsed as ChatMsgApi.
     * getChatRecords below returns ChatRecord for one uid/to_uid pair instead.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=sns/user_msgs")
    Observable<ChatMsgApi> getUserMessages(@Field("uid") String uid,
                                         @Field("begin") int begin,
                                         @Field("plen") int plen);

    /**
     * Looks up user info at c/get_user_info by phone_uid. The reply has the same LoginAutoApi type
     * as the login and auto-register calls, so one parser handles all of them.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/get_user_info")
    Observable<LoginAutoApi> getUserInfo(@Field("phone_uid") String phoneUid,
                                         @Field("all_info") String allInfo);

    /**
     * Pages the records between uid and to_uid at sns/get_msgs, using the same begin/plen pair as
     * the other list calls.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=sns/get_msgs")
    Observable<ChatRecord> getChatRecords(@Field("uid") String uid,
                                          @Field("to_uid") String toUid,
                                          @Field("begin") int begin,
                                          @Field("plen") int plen);

    /**
     * Posts one message to sns/send_msg. The text goes in the msg field exactly as passed in
     * encodeMsg, so any encoding must happen before the call. xlen is a long and is always sent,
     * even when xid and xkind are null and so left out.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=sns/send_msg")
    Observable<ChatMsg> sendMessage(@Field("uid") String uid,
                                   @Field("to_uid") String toUid,
                                   @Field("msg") String encodeMsg,
                                   @Field("xid") String xid,
                                   @Field("xlen") long xlen,
                                   @Field("xkind") String xkind,
                                   @Field("gps_lng") String gpsLng,
                                   @Field("gps_lat") String gpsLat,
                                   @Field("addr") String addr);

    // ------------------------ 统计接口 --------------------------
    /**
     * 统计请求接口
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=cbm/get_app_cb_info")
    Observable<ResultApi> getAppCallbackInfo(@Field("phone_uid") String phone_uid,
                                             @Field("app_kind") String appKind,
                                             @Field("is_app_req") String isAppReq);

    /**
     * Posts uid and img_id to sns/save_tx_imgid and reads back only the generic ResultApi.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=sns/save_tx_imgid")
    Observable<ResultApi> saveTxImgId(@Field("uid") String uid,
                                      @Field("img_id") String imgId);
    /**
     * Posts app and uid to comm/user_status_all; the reply is parsed as DynamicMsgApi.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=comm/user_status_all")
    Observable<DynamicMsgApi> getUserStatusAll(@Field("app") String app,
                                               @Field("uid") String uid);

    // ------------------------ 登录/注册 --------------------------

    /**
     * 自动注册
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/regist_auto_new")
    Observable<LoginAutoApi> autoRegister(@Field("key") String key);

    /**
     * Logs in at c/login_app_comm2 with a single key field, the same one-field form as
     * autoRegister and sendSmsCodeV2. The key is sent unchanged, so the caller must build it
     * completely.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/login_app_comm2")
    Observable<LoginAutoApi> loginAppComm(@Field("key") String key);

    /**
     * Sends user and pwd with app_kind, imei and mac to c/login_website and returns the same
     * LoginAutoApi as the other sign-in calls.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/login_website")
    Observable<LoginAutoApi> loginWebsite(@Field("user") String user,
                                          @Field("pwd") String pwd,
                                          @Field("app_kind") String appKind,
                                          @Field("imei") String imei,
                                          @Field("mac") String mac);


    // ------------------------ udid --------------------------

    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=comm/get_udid_info")
    Observable<UDIDInfoApi> getUdidInfo(@Field("ibg_kind") String ibgKind,
                                        @Field("imei") String imei,
                                        @Field("imsi") String imsi,
                                        @Field("serial_num") String serialNum,
                                        @Field("android_id") String androidId,
                                        @Field("mac") String mac,
                                        @Field("ibg_ver") int ibgVer,
                                        @Field("m") String m,
                                        @Field("model") String model,
                                        @Field("sdk_ver") String sdkVer,
                                        @Field("moudle") String moudle);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/reback_user_pwd")
    Observable<ResultApi> resetUserPassword(@Field("phone") String phone,
                                            @Field("is_self") String isSelf,
                                            @Field("new_pwd") String newPwd,
                                            @Field("app_kind") String appKind,
                                            @Field("sms_code") String smsCode);

    /**
     * Asks c/is_registed about a phone for an app_kind. The answer comes back in the generic
     * ResultApi, as it does for the SMS and password-reset calls that use the same phone field.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=c/is_registed")
    Observable<ResultApi> checkRegistered(@Field("phone") String phone,
                                          @Field("app_kind") String appKind);


    /**
     * Fetches the link list for app_kind at app/app_link_list, parsed as DiscoverApi.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=app/app_link_list")
    Observable<DiscoverApi> getAppLinks(@Field("app_kind") String appKind);

    /**
     * Loads one board by id for uid, together with gps_lng and gps_lat strings, at lbbs/bbs_info;
     * the reply is SectionMainApi. getCurrencyInfo, which follows, is the only call here on a
     * different host, but it still goes through the same client and interceptor.
     */
    @FormUrlEncoded
    @POST("http://v1.service.example/yeseok?secret_key=YOUR_SECRET_KEY&action=lbbs/bbs_info")
    Observable<SectionMainApi> getBbsInfo(@Field("id") String id,
    		                              @Field("uid") String uid,
    		                              @Field("gps_lng") String gpsLng,
    		                              @Field("gps_lat") String gpsLat);

     /**
     * 查看钱包的价格
     */
    @FormUrlEncoded
    @POST("http://cf.service.example/currency/currency_info")
    Observable<GetCurrencyInfoApi> getCurrencyInfo(@Field("app_kind") String appKind,
                                                 @Field("currency_type") String currencyType);
}
