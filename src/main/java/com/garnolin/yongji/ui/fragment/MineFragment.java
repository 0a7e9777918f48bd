/*
 * Runs the profile tab. It shows a logged-in or logged-out header based on the stored uid and
 * token, fetches the profile and share settings from getMineData, opens web pages or the login
 * screen from its menu rows, and shares through the Umeng share API. loadData is the single
 * refresh path. It runs on each resume, when the tab becomes visible while resumed, and after any
 * activity result. The share fields filled by the profile response feed share() and
 * shareContent(). Launches that pass through startActivityForResult are filtered by
 * checkDoubleClick, which drops a repeat of the same target within 500 ms.
 */
package com.garnolin.yongji.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseFragment;
import com.garnolin.yongji.base.net.BaseCallBack;
import com.garnolin.yongji.base.net.BaseRes;
import com.garnolin.yongji.base.net.NetBuild;
import com.garnolin.yongji.bean.MineInfo;
import com.garnolin.yongji.ui.activity.LoginActivity;
import com.garnolin.yongji.ui.activity.TestActivity;
import com.garnolin.yongji.utils.SharedPreferenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private static MineFragment mineFragment;

    /**
     * Returns one shared instance kept in a static field, which is created on the first call.
     */
    public static MineFragment newInstance() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }
    @BindView(R.id.title_right_image)
    ImageView mineSet;
    @BindView(R.id.title_mid_text)
    TextView title;
    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.title_left_image)
    ImageView back;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_level)
    TextView mineLevel;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.mine_integral)
    TextView mineIntegral;
    @BindView(R.id.mine_info)
    RelativeLayout mineIfo;
    @BindView(R.id.mine_wx)
    ImageView mineWX;
    @BindView(R.id.mine_photo)
    RelativeLayout minePhoto;
    @BindView(R.id.mine_opinion)
    RelativeLayout mineOponion;
    @BindView(R.id.mine_comment)
    RelativeLayout mineComment;
    @BindView(R.id.mine_route)
    RelativeLayout mineRoute;
    @BindView(R.id.mine_collection)
    RelativeLayout collection;
    @BindView(R.id.toLogin)
    TextView toLogin;
    @BindView(R.id.mine_share)
    RelativeLayout mine_share;
    @BindView(R.id.integralIcon)
    ImageView integralIcon;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    /**
     * token is re-read on each loadData and is empty when the user is logged out. The four share
     * fields stay null until a profile response sets them.
     */
    String token,shareTitle,shareDetail,sharePlatFormTyp,shareUrl;
    /**
     * Holds the stored uid.
     */
    String uid;

    @Override
    public void initView() {
        mineSet.setImageResource(R.mipmap.mine_set);
        minePhoto.setOnClickListener(this);
        mineOponion.setOnClickListener(this);
        mineComment.setOnClickListener(this);
        mineRoute.setOnClickListener(this);
        collection.setOnClickListener(this);
        mineWX.setOnClickListener(this);
        mineSet.setOnClickListener(this);
        mineName.setOnClickListener(this);
        toLogin.setOnClickListener(this);
        mine_share.setOnClickListener(this);
        title.setText("我的");
        back.setVisibility(View.GONE);
        // The version label is read from the package info. Any exception is swallowed, and the
        // label then keeps its layout text.
        try {
            String name = ContextUtil.getPackageName();
            String versionName = getContext().getPackageManager().getPackageInfo(name, 0).versionName;
            int vc = getContext().getPackageManager().getPackageInfo(name, 0).versionCode;
            tv_version_name.setText("当前版本： " + versionName);
        } catch (Exception e) {
        }
    }
    @Override
    public void loadData() {
         // The stored uid and token are re-read on every call, so a login or logout made elsewhere
         // shows up on the next refresh.
         uid = SharedPreferenceUtil.getContent(requireActivity(), "uid", "").toString();
         token = SharedPreferenceUtil.getContent(requireActivity(), "token", "").toString();


        // Either value being empty counts as logged out. The login prompt then replaces the name,
        // phone, level, points and settings icon, and the avatar falls back to the placeholder
        // image.
        if (uid.equals("")||token.equals(""))
        {
            toLogin.setVisibility(View.VISIBLE);
            mineLevel.setVisibility(View.GONE);
            mineIntegral.setVisibility(View.GONE);
            integralIcon.setVisibility(View.GONE);
            mineHead.setImageResource(R.drawable.image_holder);
            minePhone.setVisibility(View.GONE);
            mineName.setVisibility(View.GONE);
            mineIfo.setBackground(requireActivity().getDrawable(R.drawable.mine_no_bg));
            mineSet.setVisibility(View.GONE);

        }
        else
        {
            // This branch only toggles visibility and the background. The name, phone, points and
            // avatar are filled in later by the profile response.
            toLogin.setVisibility(View.GONE);
            mineName.setVisibility(View.VISIBLE);
            mineLevel.setVisibility(View.VISIBLE);
            minePhone.setVisibility(View.VISIBLE);
            mineIntegral.setVisibility(View.VISIBLE);
            integralIcon.setVisibility(View.VISIBLE);
            mineIfo.setBackground(requireActivity().getDrawable(R.mipmap.mine_top_bg));
            mineSet.setVisibility(View.VISIBLE);
        }

        // The request is sent only when both values are non-empty. Logged-out users make no
        // network call, and the share fields keep whatever an earlier response set.
        if (uid!=null&&token!=null&&!uid.equals("")&& !token.equals("")) {
            NetBuild.service().getMineData(uid, token).enqueue(new BaseCallBack<MineInfo>() {
                @Override
                public void success(BaseRes<MineInfo> res) {
                    // A reply that comes after the fragment left its activity has no screen to fill.
                    if (!isAdded()) {
                        return;
                    }
                    // The share fields are set only here. Until a response arrives they stay null,
                    // and share() uses the logged-out values.
                    MineInfo mineInfo = res.result;
                    Glide.with(requireActivity()).load(mineInfo.getThumb()).placeholder(requireActivity().getDrawable(R.drawable.image_holder)).into(mineHead);
                    mineName.setText(mineInfo.getNickname());
                    minePhone.setText(mineInfo.getPhone());
                    mineIntegral.setText("积分:" + mineInfo.getIntegral());
                    shareDetail = mineInfo.getShareDetail();
                    shareTitle = mineInfo.getShareTitle();
                    sharePlatFormTyp = mineInfo.getSharePlatFormTyp();
                    shareUrl = mineInfo.getShareUrl();
                }

                @Override
                public void fail(String s) {
                    // Errors are shown only while the fragment is attached, because the toast
                    // needs the activity.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Reloads when this tab becomes visible. The isResumed check keeps it from running before
     * onResume, which reloads by itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //判断页面是否显示，显示时
        if (isVisibleToUser && isResumed()){
            loadData();//刷新数据
        }
    }
    /**
     * Any returning activity triggers a reload whatever its codes, so coming back from the login
     * screen started with request 10010 refreshes the header.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
    }
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClick(View view) {
        // The five list rows check token first. When it is empty they start LoginActivity without
        // a request code. Otherwise TestActivity.loadUrl opens the matching page with its title.
        switch (view.getId())
        {
            case  R.id.mine_photo:
                if  (token.equals(""))
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                else
                    TestActivity.loadUrl(requireActivity(),"http://media.example/my/paike","我的拍客","");
                break;
            case R.id.mine_opinion:
                if  (token.equals(""))
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                else
                    TestActivity.loadUrl(requireActivity(),"http://media.example/my/feedback","意见反馈","");
                break;
            case R.id.mine_comment:
                if  (token.equals(""))
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                else
                    TestActivity.loadUrl(requireActivity(),"http://media.example/my/comments","我的评论","");
                break;
            case R.id.mine_route:
                if  (token.equals(""))
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                else
                    TestActivity.loadUrl(requireActivity(),"http://media.example/my/track","我的足迹","");
                break;
            case R.id.mine_collection:
                if  (token.equals(""))
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                else
                    TestActivity.loadUrl(requireActivity(),"http://media.example/my/collect","我的收藏","");
                break;
            // Settings opens without a token check, and its icon is hidden while the user is
            // logged out.
            case R.id.title_right_image:
            //个人设置
                TestActivity.loadUrl(requireActivity(),"http://media.example/my/setup","个人设置","");
                break;
            case R.id.toLogin:
                // The login screen is started for a result, so this launch goes through
                // checkDoubleClick.
                startActivityForResult(new Intent(requireActivity(), LoginActivity.class),10010);
                break;
            case R.id.mine_share:
                share();
                break;
            default:
                break;
        }
    }

    /***
     * 分享到其它平台
     */
     public  void share(){
        // Logged-out users share a fixed recommendation of the app, as do logged-in users whose
        // profile has not arrived. Other logged-in users share the values fetched in loadData.
        if (token == null || "".equals(token) || shareUrl == null) {
            shareContent("推荐一款好用的软件", "分享自德义永济客户端", "https://a.app.qq.com/o/simple.jsp?pkgname=com.garnolin.yongji", "", "");
        } else {
            shareContent(shareTitle, shareDetail, shareUrl, "", sharePlatFormTyp);
        }
    }
    /**
     * Builds a web share card from url, title and description, and picks the platform from
     * sharePlatFormTyp. share() always passes an empty picUrl, so the logo thumbnail is used.
     */
    private void shareContent(String title, String descripet, String url, String picUrl, String sharePlatFormTyp) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        if (picUrl == null || picUrl.equals("")) {
            web.setThumb(new UMImage(getActivity(), R.mipmap.logo));  //缩略图
        }else {
            web.setThumb(new UMImage(getActivity(), picUrl));  //缩略图
        }
        web.setDescription(descripet);//描述
        // Codes 1, 2, 4 and 0 share straight to WeChat, WeChat Moments, QQ and Weibo. Any other
        // non-empty code matches no branch, and nothing is shared. A null or empty code, as in the
        // logged-out case, opens the picker with all four platforms.
        if (sharePlatFormTyp!=null&&!sharePlatFormTyp.equals("")){
            if (sharePlatFormTyp.equals("1")){//微信
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)
                        .setCallback(shareListener)//设置回调监听
                        .share();
            }else if (sharePlatFormTyp.equals("2")){//朋友圈
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)
                        .setCallback(shareListener)//设置回调监听
                        .share();
            }else if (sharePlatFormTyp.equals("4")){//qq
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(web)
                        .setCallback(shareListener)//设置回调监听
                        .share();
            }else if (sharePlatFormTyp.equals("0")){//微博
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .withMedia(web)
                        .setCallback(shareListener)//设置回调监听
                        .share();
            }

        }else {
            new ShareAction(getActivity()).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).open();
        }

    }
    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Success, failure and cancel each show a long toast, and the failure toast appends
            // the throwable's message. onStart does nothing.
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * These hold the time and target of the last launch checked. They start at 0 and null, so the
     * first launch always passes.
     */
    private long mClickTime;
    private String mActivityJumpTag;
    /**
     * Launches that reach this overload, such as the toLogin one, run only if checkDoubleClick
     * allows them.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
    /**
     * Returns false only for the same target within 500 ms of the previous check. A tap at 1000 ms
     * passes. The same target at 1300 ms is blocked and the stored time moves to 1300, so a tap at
     * 1700 is also blocked, while one at 1900 passes. A different target always passes and becomes
     * the new reference.
     */
    protected boolean checkDoubleClick(Intent intent) {//传入intent用于区分跳转Activity
        long currentTime = SystemClock.uptimeMillis();//获取系统开机到现在经历的时间
        // The target is the component's class name, or the intent action when no component is set.
        String activityJumpTag = intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction();//获取将要跳转的activity名称
        if (activityJumpTag == null) {
            // An intent with neither a component nor an action is never filtered and leaves the
            // stored state unchanged.
            return true;
        }

        if (activityJumpTag.equals(mActivityJumpTag)) {//如果重复则屏蔽掉
            // The stored time is updated in both branches, so taps that keep coming less than 500
            // ms apart are all blocked.
            if (mClickTime < (currentTime - 500)) {//如果大于500毫秒则能启动
                mActivityJumpTag = activityJumpTag;
                mClickTime = currentTime;
                return true;
            } else {
                mActivityJumpTag = activityJumpTag;
                mClickTime = currentTime;
                return false;
            }
        }
        mActivityJumpTag = activityJumpTag;
        mClickTime = currentTime;
        return true;//不重复
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
