/*
 * Declares the Retrofit calls for channel settings, posts, replies, praises and user actions.
 * Every method is a form-encoded POST to one gateway with an absolute URL whose action parameter
 * picks the operation, so the Retrofit base URL does not apply to these paths. Each return type is
 * an RxJava 1 Observable, which needs a call adapter for rx.Observable and a converter for the
 * result classes. Nothing is sent until the Observable is subscribed, and each subscription sends
 * the request again. Parameters become form fields under their @Field names, with numbers and
 * booleans sent as text.
 */
package com.eltevio.network;

import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.content.ChannelRatesInfo;
import com.eltevio.dgc.entity.content.CommonResult;
import com.eltevio.dgc.entity.content.CreateChannelResult;
import com.eltevio.dgc.entity.content.NetRequestResult;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.content.UserActResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 话说网络接口
 */
public interface OtherService {

    // 修改话说简介
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=pindao/edit_huashuo_pd")
    Observable<NetRequestResult> editChannel(
            @Field("id") String id,
            @Field("uid") String uid,
            @Field("name") String name,
            @Field("desc") String desc,
            @Field("img_id") String img_id,
            @Field("gps_edit") boolean gps_edit,
            @Field("gps_lng") String gps_lng,
            @Field("gps_lat") String gps_lat,
            @Field("addr") String addr,
            @Field("k_status") int k_status,
            @Field("rates") String rates);

    // 申请创建话说
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=pindao/new_create_huashuo_pd")
    Observable<CreateChannelResult> createChannel(
            @Field("app_kind") String app_kind,
            @Field("uid") String uid,
            @Field("name") String name,
            @Field("desc") String desc,
            @Field("img_id") String img_id,
            @Field("k_status") int k_status,
            @Field("rates") String rates,
            @Field("gps_lng") String gps_lng,
            @Field("gps_lat") String gps_lat,
            @Field("loc_addr") String loc_addr);


    /**
     * Posts a reply to the post named by post_id. It sends content, the replying uid, the xid,
     * xkind and xlen fields, the longitude and latitude, and an addr text. xlen is a long and
     * travels as its decimal text, so 4500 becomes xlen=4500. A null String argument is left out
     * of the form body instead of being sent as empty. The response is converted into
     * ReplyPostResult. Network failures and non-2xx HTTP responses reach the subscriber through
     * onError rather than as a thrown exception.
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/new_reply_plus")
    Observable<ReplyPostResult> addPostReply(
            @Field("post_id") String post_id,
            @Field("content") String content,
            @Field("uid") String uid,
            @Field("xid") String xid,
            @Field("xkind") String xkind,
            @Field("xlen") long xlen,
            @Field("gps_lng") String gps_lng,
            @Field("gps_lat") String gps_lat,
            @Field("addr") String addr);


    // 新增评论
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/post_sub_reply")
    Observable<ReplyCommentResult> addReply(
            @Field("reply_id") String reply_id,
            @Field("content") String content,
            @Field("uid") String uid,
            @Field("gps_lng") String gps_lng,
            @Field("gps_lat") String gps_lat,
            @Field("addr") String addr);


    // 点赞
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/bbs_praise_add")
    Observable<NetRequestResult> addPraise(
            @Field("support_id") String support_id,
            @Field("be_praised_uid") String be_praised_uid,
            @Field("praise_uid") String praise_uid,
            @Field("praise_kind") int praise_kind,
            @Field("addr") String addr,
            @Field("gps_lng") String gps_lng,
            @Field("gps_lat") String gps_lat);


    /**
     * 新增动作
     *
     * @param subj_id      post_id
     * @param act_uid      uid
     * @param be_acted_uid owner_uid
     * @param op           op
     * @param reason       reason
     * @param act_kind     act_kind
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/bbs_act_add")
    Observable<NetRequestResult> addPostAct(
            @Field("post_id") String subj_id,
            @Field("uid") String act_uid,
            @Field("owner_uid") String be_acted_uid,
            @Field("op") int op,
            @Field("reason") String reason,
            @Field("act_kind") int act_kind);


    // 取消点赞
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/bbs_praise_del")
    Observable<NetRequestResult> deletePraise(
            @Field("support_id") String support_id,
            @Field("be_praised_uid") String be_praised_uid,
            @Field("praise_uid") String praise_uid,
            @Field("praise_kind") int praise_kind);

    /**
     * 置顶推广取消
     *
     * @param post_id     post_id
     * @param uid         uid
     * @param change_kind type
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/top_post_cancel")
    Observable<NetRequestResult> cancelTopPost(
            @Field("post_id") String post_id,
            @Field("uid") String uid,
            @Field("type") int change_kind);


    /**
     * Sends hot_id, uid and hot_kind to the hot-cancel action. hot_kind is an int, so a value of 2
     * is sent as hot_kind=2. Like many methods here it returns NetRequestResult, so one piece of
     * result handling can serve this call, cancelTopPost, deletePraise and the other
     * NetRequestResult methods. The Observable is cold: building it sends nothing, and subscribing
     * twice sends the cancel request twice, so a caller that retries makes the server see every
     * attempt.
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/hot_cancel")
    Observable<NetRequestResult> cancelHot(
            @Field("hot_id") String hot_id,
            @Field("uid") String uid,
            @Field("hot_kind") int hot_kind);

    /**
     * 置顶推广
     *
     * @param post_id     post_id
     * @param uid         uid
     * @param change_kind type
     * @param top_flag    top_flag
     * @param sort_num    sort_num
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/top_post_recommend_and_set")
    Observable<NetRequestResult> setTopPostRecommend(
            @Field("post_id") String post_id,
            @Field("uid") String uid,
            @Field("type") int change_kind,
            @Field("top_flag") int top_flag,
            @Field("sort_num") int sort_num,
            @Field("subject") String subject,
            @Field("begin_time") String begin_time,
            @Field("end_time") String end_time,
            @Field("tips") String tips,
            @Field("url") String url,
            @Field("img_id") String img_id);

    /**
     * 置顶推广排序
     *
     * @param post_id     post_id
     * @param uid         uid
     * @param change_kind type
     * @param op          op
     * @param sort_num    sort_num
     * @param top_flag    top_flag
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/top_post_sort")
    Observable<NetRequestResult> sortTopPost(
            @Field("post_id") String post_id,
            @Field("uid") String uid,
            @Field("type") int change_kind,
            @Field("op") String op,
            @Field("sort_num") int sort_num,
            @Field("top_flag") int top_flag);

    /**
     * 删除动作
     *
     * @param subj_id  post_id
     * @param act_uid  uid
     * @param op       op
     * @param act_kind act_kind
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/bbs_act_del")
    Observable<NetRequestResult> deletePostAct(
            @Field("post_id") String subj_id,
            @Field("uid") String act_uid,
            @Field("op") int op,
            @Field("act_kind") int act_kind);

    // 删除评论
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/del_reply")
    Observable<NetRequestResult> deleteReply(
            @Field("reply_id") String reply_id,
            @Field("uid") String uid);

    /**
     * 查询动作
     *
     * @param post_id  主题id
     * @param act_uid  uid
     * @param act_kind act_kind
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/get_user_acts")
    Observable<UserActResult> getUserActs(
            @Field("post_id") String post_id,
            @Field("uid") String act_uid,
            @Field("act_kind") int act_kind);


    /**
     * Sends only post_id and uid, both as fields in the form body rather than in the URL query.
     * deleteReply is the matching call for a single reply and takes reply_id and uid the same way.
     * Both come back as NetRequestResult. Exactly the strings passed in are sent, so post_id 42
     * with uid 7 gives the body post_id=42&uid=7, and a null argument is dropped from the body.
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/del_post")
    Observable<NetRequestResult> deletePost(
            @Field("post_id") String post_id,
            @Field("uid") String uid);

    /**
     * 获取主题详情
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/post_info2")
    Observable<PostsDetailsApi> getPostDetails(
            // 主题id
            @Field("post_id") String id,
            @Field("uid") String uid,
            @Field("need_pm") boolean need_pm,
            // 评论开始index
            @Field("begin") int begin,
            // 评论数量
            @Field("len") int len,
            @Field("need_flag") boolean need_flag,
            @Field("need_imgs") String need_imgs,
            @Field("need_whs") String need_whs,
            @Field("post_view") String post_view);

    /**
     * Fetches len replies for post_id starting from index begin. For example, post_id 42, begin 0
     * and len 20 are sent as post_id=42&begin=0&len=20. It takes the same three fields as
     * getPostReplys but posts to a different action. Retrofit keeps the full generic return type,
     * so the converter sees CommonResult<List<ReplyList>> and can build each element as a
     * ReplyList.
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/post_last_replys")
    Observable<CommonResult<List<ReplyList>>> getLastReplys(
            // 主题id
            @Field("post_id") String post_id,
            // 评论开始index
            @Field("begin") int begin,
            // 评论数量
            @Field("len") int len);


    // 获取话说费率
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=pindao/get_pindao_rates")
    Observable<ChannelRatesInfo> getChannelRates(
            @Field("id") String id);

    // 获取创建话说权限
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=pindao/get_create_kind_limit")
    Observable<NetRequestResult> getCreateKindLimit(
            @Field("app_kind") String app_kind,
            @Field("k_status") int k_status);

    /**
     * 获取评论
     */
    @FormUrlEncoded
    @POST("http://api.example/gateway?secret_key=YOUR_SECRET_KEY&action=lbbs/post_replys")
    Observable<CommonResult<List<ReplyList>>> getPostReplys(
            // post_id
            @Field("post_id") String post_id,

            @Field("begin") int begin,

            @Field("len") int len);


}
