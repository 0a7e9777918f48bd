/*
 * Declares the server's HTTP endpoints as Retrofit Call methods. Their typed results are meant for
 * a Callback of BaseRes such as BaseCallBack. The endpoints cover news, home page content,
 * practice, specials, user accounts, video, live, collections and uploads.
 */
package com.garnolin.yongji.base.net;

import com.garnolin.yongji.bean.CallectionBean;
import com.garnolin.yongji.bean.CameraListBean;
import com.garnolin.yongji.bean.CommentBean;
import com.garnolin.yongji.bean.CultureBannerBean;
import com.garnolin.yongji.bean.CultureHomeBean;
import com.garnolin.yongji.bean.DajiaBean;
import com.garnolin.yongji.bean.HomeBannerBean;
import com.garnolin.yongji.bean.HomeTopBean;
import com.garnolin.yongji.bean.LiveDetailBean;
import com.garnolin.yongji.bean.LiveListBean;
import com.garnolin.yongji.bean.LoadingBean;
import com.garnolin.yongji.bean.MineInfo;
import com.garnolin.yongji.bean.NewsDetail;
import com.garnolin.yongji.bean.NewsListBean;
import com.garnolin.yongji.bean.PracticeCateBean;
import com.garnolin.yongji.bean.RecommendListBean;
import com.garnolin.yongji.bean.ReplayBean;
import com.garnolin.yongji.bean.ShopBean;
import com.garnolin.yongji.bean.SixPlatformBean;
import com.garnolin.yongji.bean.SpecialBean;
import com.garnolin.yongji.bean.SpecialListBean;
import com.garnolin.yongji.bean.SpecialTip;
import com.garnolin.yongji.bean.TourismListBean;
import com.garnolin.yongji.bean.UploadBean;
import com.garnolin.yongji.bean.UrlBean;
import com.garnolin.yongji.bean.UserInfo;
import com.garnolin.yongji.bean.UserInfoBean;
import com.garnolin.yongji.bean.VersionBean;
import com.garnolin.yongji.bean.VideoListBean;
import com.garnolin.yongji.bean.WxLogBean;
import com.garnolin.yongji.bean.ZhuanlanBean;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints. Every call is a POST whose parameters go in the URL query rather than the
 * body, except uploadFile and the passwords, which go in the body. Each response is wrapped in BaseRes.
 */
public interface ApiService {


    /**
     * Same path as newsList, but the data is parsed as a plain list rather than a NewsListBean
     * object; the paging values are passed as strings.
     */
    @POST("api/news/list")
    Call<BaseRes<List<TourismListBean>>> tourismList(@Query("cid") String cid, @Query("page") String page, @Query("limit") String limit);

    @POST("api/index/banner")
    Call<BaseRes<List<HomeBannerBean>>> getBannerList();

    @POST("api/index/dajia")
    Call<BaseRes<List<DajiaBean>>> getDajia();

    @POST("api/index/news")
    Call<BaseRes<List<RecommendListBean>>> recommendList(@Query("cid") String cid);

    @POST("api/news/list")
    Call<BaseRes<NewsListBean>> newsList(@Query("cid") String cid, @Query("page") String page, @Query("limit") String limit);

    /**
     * Sends the user token together with the article id.
     */
    @POST("api/news/detail")
    Call<BaseRes<NewsDetail>> getNewsDetail(@Query("token") String token, @Query("id") String id);

    @POST("api/practice/cate")
    Call<BaseRes<List<PracticeCateBean>>> practiceCate();

    /**
     * Takes ints where the news list takes strings; Retrofit turns each into its text form in the
     * query.
     */
    @POST("api/practice/news")
    Call<BaseRes<NewsListBean>> cultureListData(@Query("cid") int cid, @Query("page") int page, @Query("limit") int limit);

    @POST("api/special/list")
    Call<BaseRes<List<SpecialBean>>> specialList();

    @POST("api/special/news")
    Call<BaseRes<SpecialListBean>> specialListBean(@Query("sid") int sid, @Query("page") int page, @Query("limit") int limit);

    @POST("api/special/tip")
    Call<BaseRes<SpecialTip>> specialTip();

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the relative paths used elsewhere.
     */
    @POST("/api/user/send_login")
    Call<BaseRes<String>> loginSendCode(@Query("phone") String phone);

    /**
     * FormUrlEncoded is required for the Field parameter: phone and code travel in the query, and
     * the password travels in the form body.
     */
    @FormUrlEncoded
    @POST("api/user/save_password")
    Call<BaseRes<String>> changePass(@Query("phone") String phone,@Query("code") String code,@Field("password") String password);

        /**
         * Sends only the "phone" and "code" query parameters; there is no password field.
         */
        @POST("api/user/login")
    Call<BaseRes<UserInfoBean>> loginByPass(@Query("phone") String phone, @Query("code") String code);

    @POST("api/user/send_bind")
    Call<BaseRes<String>> bindSendCode(@Query("phone") String phone);

    /**
     * Sends all six values as query parameters; the result is parsed as a UserInfoBean, the same
     * type that register returns.
     */
    @POST("api/user/bind_phone")
    Call<BaseRes<UserInfoBean>> bindPhone(@Query("phone") String phone,@Query("code") String code,@Query("openid") String openid,
                                          @Query("nickname") String nickname,@Query("headimgurl") String headimgurl,@Query("unionid") String unionid);

    /**
     * phone and ver_code go in the query, and both password fields go in the form body, so this
     * also needs FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Call<BaseRes<UserInfoBean>> register(@Query("phone") String phone,@Query("ver_code") String ver_code,
                                         @Field("password") String password,@Field("repeat_password") String repeat_password);

    @POST("api/user/send_register")
    Call<BaseRes<String>> registerSend(@Query("phone") String phone);

    @POST("api/user/send_reset")
    Call<BaseRes<String>> resetSend(@Query("phone") String phone);

    @POST("api/user/wechat")
    Call<BaseRes<WxLogBean>> wxLogin(@Query("code") String code);

    @POST("api/video/recommend")
    Call<BaseRes<VideoListBean>> videoList(@Query("page") String page,@Query("limit") String limit);

    /**
     * The page size parameter here is named "size", not "limit" as in the other list calls.
     */
    @POST("api/live/list")
    Call<BaseRes<LiveListBean>> liveList(@Query("page")int page ,@Query("size") int size);

    @POST("api/live/detail")
    Call<BaseRes<LiveDetailBean>> liveDetail(@Query("token") String token,@Query("id") int id);

    @POST("api/live/demand")
    Call<BaseRes<ReplayBean>> replayDetail(@Query("id")int id);

    /**
     * The comment text is sent as a query parameter, so Retrofit URL-encodes it into the request
     * URL.
     */
    @POST("api/live/comments")
    Call<BaseRes<CommentBean>> replayComment(@Query("id")int id,@Query("comments") String comments,@Query("token") String token);

    @POST("api/index/version")
    Call<BaseRes<VersionBean>> getVersionUpdate(@Query("type") String type);


    @POST("api/cate/list")
    Call<BaseRes<List<HomeTopBean>>> getTopList(@Query("token") String token);

    @POST("api/zhuanlan/type")
    Call<BaseRes<List<ZhuanlanBean>>> zhuanlan();

    /**
     * Same path as getUserInfo, but this one also sends user_id and parses the data as MineInfo.
     */
    @POST("api/user/index")
    Call<BaseRes<MineInfo>> getMineData(@Query("user_id") String user_id, @Query("token") String token);

    /**
     * Sends only the token and parses the same path's data as UserInfo.
     */
    @POST("api/user/index")
    Call<BaseRes<UserInfo>> getUserInfo(@Query("token") String token);

    @POST("api/news/collection")
    Call<BaseRes<CallectionBean>> callecNews(@Query("token") String token, @Query("id") String id);

    /**
     * Same parameters as callecNews, against the practice news collection path.
     */
    @POST("api/practice/news_collection")
    Call<BaseRes<CallectionBean>> callecWenmingNews(@Query("token") String token, @Query("id") String id);

    @POST("api/practice/index")
    Call<BaseRes<List<CultureHomeBean>>> cultureHome();

    @POST("api/index/specialty")
    Call<BaseRes<ShopBean>> getShopList();

    /**
     * The parameter order is page, limit, cid, which differs from the news list calls.
     */
    @POST("api/practice/platform")
    Call<BaseRes<List<SixPlatformBean>>> getSix(@Query("page")String page,@Query("limit")String limit,@Query("cid")String cid);

    @POST("api/practice/banner")
    Call<BaseRes<List<CultureBannerBean>>> cultureList();

    @POST("api/index/activity")
    Call<BaseRes<UrlBean>> partyUrl();

    @POST("api/index/h5Url")
    Call<BaseRes<UrlBean>> h5Url(@Query("name") String name);

    @POST("api/animation/index")
    Call<BaseRes<LoadingBean>> getLoadingList();

    /**
     * The data is a bare Integer; this method and judgeVolunteer both send only the token.
     */
    @POST("api/organization/judge")
    Call<BaseRes<Integer>> judgeOrganization(@Query("token") String token);

    @POST("api/volunteer/judge")
    Call<BaseRes<Integer>> judgeVolunteer(@Query("token") String token);

    @POST("api/fact/list")
    Call<BaseRes<CameraListBean>> getCameraList(@Query("token") String token,@Query("page") String page,@Query("limit") String limit);

    /**
     * Retrofit adds one imgs[] query parameter for each array element and skips null elements; for
     * example, two entries give imgs[]=a&imgs[]=b, with the brackets encoded.
     */
    @POST("api/fact/send")
    Call<BaseRes<String>> sendCamera(@Query("token") String token, @Query("title") String title, @Query("content") String content,@Query("imgs[]") Object[] imgs,@Query("video") String video);

    /**
     * The Part annotation has no name, so the MultipartBody.Part passed in must carry its own
     * form-data name.
     */
    @Multipart
    @POST("api/common/wap_upload")
    Call<BaseRes<UploadBean>> uploadFile(@Part MultipartBody.Part part);
}
