/*
 * Drives the account tab of the app. Both visibility callbacks fill the avatar and name from
 * LoginUtils state and ask MyCenterPresenterImpl for order counts. Those counts come back through
 * setOrderStatusCount into four BadgeView overlays built in initViewsAndEvents. setVersionInfo
 * receives version info and sets the update marker and the hasNew flag, which the version-row
 * click reads later. Clicks go to two handlers: actionOrder puts every target behind a login
 * check, while noNeedLoginAction handles settings, feedback, dialing, update, store rating and
 * cache clearing directly.
 */
package com.solbevan.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.Application;
import com.solbevan.app.R;
import com.solbevan.app.model.Account;
import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.MyCenterPresenterImpl;
import com.solbevan.app.ui.activity.AccountActivity;
import com.solbevan.app.ui.activity.FeedbackActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.MyCollectionActivity;
import com.solbevan.app.ui.activity.MyCouponActivity;
import com.solbevan.app.ui.activity.OrderListActivity;
import com.solbevan.app.ui.activity.RefundAndAftersaleActivity;
import com.solbevan.app.ui.activity.SettingActivity;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DataCleanManager;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.MyCenterView;
import com.solbevan.app.widgets.BadgeView;
import com.solbevan.app.widgets.CircleImageView;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.app.widgets.dialog.UpdateProgressDialog;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment implements MyCenterView {


    @BindView(R.id.image_user_head)
    CircleImageView ivHeader;
    @BindView(R.id.tv_username)
    TextView tvUserName;

    /**
     * These four image views only serve as anchors: initViewsAndEvents attaches one BadgeView to
     * each, and nothing else reads them.
     */
    @BindView(R.id.iv_pay)
    ImageView tvPay;
    @BindView(R.id.iv_receive)
    ImageView tvReceive;
    @BindView(R.id.iv_evaluate)
    ImageView tvEvaluate;
    @BindView(R.id.iv_refund)
    ImageView tvRefund;

    /**
     * Marker whose visibility setVersionInfo sets by comparing the installed versionCode with the
     * reported thresholds.
     */
    @BindView(R.id.iv_has_new)
    ImageView ivHasNew;

    private BadgeView badgeViewPay;
    private BadgeView badgeViewReceive;
    private BadgeView badgeViewEvaluate;
    private BadgeView badgeViewRefund;

    /**
     * Reused buffer for the converted counts; each non-empty result clears it and refills it.
     */
    private List<Integer> countList = new ArrayList<>();
    private String imageUrl = "2130903099";
    /**
     * This is the same object that createPresenter returns, kept with its concrete type so
     * setUserHeader can call getOrderStatusCount on it.
     */
    private MyCenterPresenterImpl presenter;
    private VersionInfo versionInfo;
    //当前版本
    private int versionCode;
    /**
     * Set to true only inside the non-null branch of setVersionInfo. While it is true, the version
     * row opens the upgrade prompt built from versionInfo instead of the up-to-date notice.
     */
    private boolean hasNew;

    public static MyFragment newInstance() {
        MyFragment myFragment = new MyFragment();
        return myFragment;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new MyCenterPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void onFirstUserVisible() {
        setUserHeader();
    }

    @Override
    protected void onUserVisible() {
        setUserHeader();
    }

    /**
     * Login state is read again on every call, so a login or logout made on another screen shows
     * up when this page becomes visible again. The logged-in branch resolves the stored image path
     * through Application.getImageUrl and uses the default avatar while the image loads or if it
     * fails.
     */
    private void setUserHeader() {
        Account mAccount = LoginUtils.getInstance().getAccount();
        boolean isLogin = LoginUtils.getInstance().isLogin();
        if (isLogin) {
            String image = mAccount.getImage();
            String userName = mAccount.getUserName();
            Glide.with(mContext)
                    .load(Application.getImageUrl(image))
                    .placeholder(R.mipmap.ic_header_default)
                    .error(R.mipmap.ic_header_default)
                    .into(ivHeader);
            tvUserName.setText(userName);
        } else {
            Glide.with(this).load(R.mipmap.ic_header_default).into(ivHeader);
            tvUserName.setText("登录/注册");
        }
        // Runs in both branches, so counts are requested even when logged out; the answer arrives
        // later through setOrderStatusCount.
        presenter.getOrderStatusCount();

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        versionCode = StringUtils.getVersionCode(mContext);
        // setOrderStatusCount writes to these badges, so they must exist before the first count
        // arrives.
        badgeViewPay = new BadgeView(mContext);
        badgeViewPay.setTargetView(tvPay);
        badgeViewReceive = new BadgeView(mContext);
        badgeViewReceive.setTargetView(tvReceive);
        badgeViewEvaluate = new BadgeView(mContext);
        badgeViewEvaluate.setTargetView(tvEvaluate);
        badgeViewRefund = new BadgeView(mContext);
        badgeViewRefund.setTargetView(tvRefund);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @OnClick({R.id.layout_accout, R.id.layout_action_all, R.id.action_await_pay, R.id.action_await_receive, R.id.action_await_evaluate
            , R.id.action_center_refund, R.id.action_center_coupons, R.id.action_await_shop})
    public void actionOrder(final View view) {
        // A tap that ButtonUtils treats as a fast repeat is dropped silently. The view parameter
        // is final so the callback can read its id after checkLogin has chosen a branch.
        if (!ButtonUtils.isFastDoubleClick()) {
            // checkLogin chooses the branch: onLogin routes by the clicked view's id, and noLogin
            // sends the user to LoginActivity.
            LoginUtils.getInstance().checkLogin(new LoginUtils.LoginCallBack() {
                @Override
                public void onLogin() {
                    switch (view.getId()) {
                        case R.id.layout_accout:
                            readyGo(AccountActivity.class);
                            break;
                        // The order list gets a position per entry: all is 0, pay is 1, receive is
                        // 2 and evaluate is 3. Refund, coupons and collection open their own
                        // screens instead.
                        case R.id.layout_action_all:
                            MobclickAgent.onEvent(mContext, "order_list_all");
                            openOrderList(0);
                            break;
                        case R.id.action_await_pay:
                            MobclickAgent.onEvent(mContext, "order_list_pay");
                            openOrderList(1);
                            break;
                        case R.id.action_await_receive:
                            MobclickAgent.onEvent(mContext, "order_list_receive");
                            openOrderList(2);
                            break;
                        case R.id.action_await_evaluate:
                            MobclickAgent.onEvent(mContext, "order_list_evaluate");
                            openOrderList(3);
                            break;
                        case R.id.action_center_refund:
                            MobclickAgent.onEvent(mContext, "order_list_refund");
                            readyGo(RefundAndAftersaleActivity.class);
                            break;
                        case R.id.action_center_coupons:
                            MobclickAgent.onEvent(mContext, "my_coupons");
                            readyGo(MyCouponActivity.class);
                            break;
                        case R.id.action_await_shop:
                            MobclickAgent.onEvent(mContext, "my_collection");
                            readyGo(MyCollectionActivity.class);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void noLogin() {
                    // Waits one 200 ms timer period before opening the login screen. onTick does
                    // nothing; only onFinish acts.
                    new CountDownTimer(200, 200) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            readyGo(LoginActivity.class);
                        }
                    }.start();
                }
            });

        }
    }

    @OnClick({R.id.iv_center_set, R.id.action_await_help, R.id.action_await_phone, R.id.action_center_version
            , R.id.action_await_score, R.id.action_await_clean, R.id.action_await})
    public void noNeedLoginAction(View view) {
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_center_set:
                    MobclickAgent.onEvent(mContext, "setting");
                    readyGo(SettingActivity.class);
                    break;
                case R.id.action_await_help:
                    MobclickAgent.onEvent(mContext, "feedback");
                    readyGo(FeedbackActivity.class);
                    break;
                case R.id.action_await_phone:
                    MobclickAgent.onEvent(mContext, "call_service");
                    StringUtils.dialPhoneNumber(mContext, getResources().getString(R.string.service_phone));
                    break;
                case R.id.action_center_version:
                    final DialogAlert dialogAlert = DialogAlert.newInstance();
                    // hasNew chooses the dialog. In the upgrade case, the title, change log and
                    // download URL come from versionInfo, taps outside the dialog don't dismiss
                    // it, and each '#' in the log becomes a line break, so "Fixes#Speed" shows on
                    // two lines.
                    if (hasNew) {
                        dialogAlert.setTitle(versionInfo.getVersion_name())
                                .setOutsideDismiss(false)
                                .setContent(versionInfo.getChange_log().replaceAll("#", "\n"))
                                .setCancelMsg("暂不升级")
                                .setConfirmMsg("立即升级")
                                .setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                                    @Override
                                    public void confirm() {
                                        dialogAlert.dismiss();
                                        // Confirm closes the prompt first, then shows
                                        // UpdateProgressDialog with the APK URL from versionInfo.
                                        UpdateProgressDialog.newInstance(versionInfo.getApk_url()).show(getSupportFragmentManager(), "");
                                    }
                                });
                    } else {
                        dialogAlert.setTitle("版本更新")
                                .setOutsideDismiss(false)
                                .setContent("当前版本" + StringUtils.getVersionName(mContext) + "\n已是最新版本")
                                .setContentGravity(Gravity.CENTER)
                                .setConfirmMsg("知道了");
                    }
                    dialogAlert.show(mContext);
                    break;
                case R.id.action_await_score:
                    MobclickAgent.onEvent(mContext, "shop_score");
                    ActivityUtil.launchAppDetail(mContext, "com.solbevan.app", "");
                    break;
                case R.id.action_await_clean:
                    MobclickAgent.onEvent(mContext, "clean_cache");
                    final DialogAlert clearDialog = DialogAlert.newInstance();
                    clearDialog.setTitle("提示")
                            .setContent("清除本地缓存?")
                            .setContentGravity(Gravity.CENTER)
                            .setCancelMsg("取消")
                            .setConfirmMsg("确定");
                    clearDialog.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                        @Override
                        public void confirm() {
                            // Cache clearing runs on a new thread so the file work stays off the
                            // UI thread. Any exception is printed, and the toast still follows.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        DataCleanManager.clearAllCache(mContext);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The fragment may be detached by the time clearing ends. In
                                    // that case getActivity returns null and no toast is shown.
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.toast(mContext, "清除成功", true);
                                        }
                                    });
                                }
                            }).start();
                        }
                    });
                    clearDialog.show(mContext);
                    break;
                case R.id.action_await:
                    DialogUtils.toast(getContext(), "敬请期待", false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The position goes into the bundle under "orderposition" for OrderListActivity to read; the
     * values 0 to 3 are chosen in actionOrder.
     */
    private void openOrderList(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderposition", position);
        readyGo(OrderListActivity.class, bundle);
    }

    /**
     * The loading, empty and error callbacks of MyCenterView are left empty, so a failed request
     * leaves the badges and the marker as they were.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * An empty result (as StringUtils.isEmpty judges it) sets all four badges to zero. Otherwise
     * the doubles are converted through StringUtils.doubleCastInt, and indexes 0 to 3 go to pay,
     * receive, evaluate and refund, so a non-empty list must hold at least four entries. For
     * example, [2.0, 0.0, 1.0, 3.0] gives badges 2, 0, 1 and 3.
     */
    @Override
    public void setOrderStatusCount(List<Double> statusCountList) {
        if (StringUtils.isEmpty(statusCountList)) {
            badgeViewPay.setBadgeCount(0);
            badgeViewReceive.setBadgeCount(0);
            badgeViewEvaluate.setBadgeCount(0);
            badgeViewRefund.setBadgeCount(0);
        } else {
            countList.clear();
            countList.addAll(StringUtils.doubleCastInt(statusCountList));
            badgeViewPay.setBadgeCount(countList.get(0));
            badgeViewReceive.setBadgeCount(countList.get(1));
            badgeViewEvaluate.setBadgeCount(countList.get(2));
            badgeViewRefund.setBadgeCount(countList.get(3));
        }

    }

    /**
     * versionInfo is stored even when it is null; a null leaves the marker and hasNew untouched.
     * The marker is hidden only when versionCode is at least both getMin_num and getVersion_code.
     * For example, installed 5 with a minimum of 3 and a latest of 6 fails the second test, so the
     * marker shows and hasNew becomes true.
     */
    @Override
    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        if (versionInfo != null) {
            if (versionCode >= versionInfo.getMin_num() && versionCode >= versionInfo.getVersion_code()) {
                ivHasNew.setVisibility(View.GONE);
            } else {
                ivHasNew.setVisibility(View.VISIBLE);
                hasNew = true;
            }
        }
    }
}
