/*
 * Drives the user center screen: login state and avatar, order shortcuts, coupons, favourites,
 * help, cache clearing, settings and app update checks. onCreateView inflates the layout, binds
 * views and click methods with ButterKnife, then asks the CenterPresenter to load data; the
 * presenter reports back through setLoginState and setUpdateInfo. The presenter field is set by
 * createPresenter and has to be set before onCreateView runs. Order, coupon and favourite clicks
 * go through LoginUtil.requireLogin and navigate only in its success callback, and updateInfo is
 * shared between setUpdateInfo and updateVersion.
 */
package com.solbevan.app.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.app.AccoutActivity;
import com.solbevan.app.App;
import com.solbevan.app.CouponAllActivity;
import com.solbevan.app.ui.activity.FeedbackActivity;
import com.solbevan.app.LogActivity;
import com.solbevan.app.MyFavouriteActivity;
import com.solbevan.app.ui.activity.OrderListActivity;
import com.solbevan.app.R;
import com.solbevan.app.ui.activity.SettingActivity;
import com.solbevan.app.presenter.CenterPresenter;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.util.AppStoreUtil;
import com.solbevan.app.util.DataCleanManager;
import com.solbevan.app.util.LoginUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.CenterView;
import com.solbevan.app.widgets.CircleImageView;
import com.solbevan.app.widget.ConfirmDialog;
import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.widgets.dialog.UpdateProgressDialog;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.mvp.app.BaseFragment;

/**
 * Implements CenterView so the presenter can push account and version data back into this
 * fragment.
 */
public class CenterFragment extends BaseFragment implements CenterView {

    /**
     * Set in onCreateView and used once in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;
    /**
     * The bound fields are package-private rather than private so the binding code can assign them
     * directly.
     */
    @BindView(R.id.image_user_head)
    CircleImageView imageUserHead;
    @BindView(R.id.layout_unlogin)
    TextView layoutUnlogin;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.action_await_pay)
    TextView actionAwaitPay;
    @BindView(R.id.action_await_score)
    TextView actionAwaitScore;
    @BindView(R.id.action_await_receive)
    TextView actionAwaitReceive;
    @BindView(R.id.action_await_evaluate)
    TextView actionAwaitEvaluate;
    @BindView(R.id.action_center_order)
    TextView actionCenterOrder;
    @BindView(R.id.action_center_coupons)
    TextView actionCoupon;
    @BindView(R.id.action_await_shop)
    TextView actionFavourite;
    @BindView(R.id.action_await_help)
    TextView actionHelper;
    @BindView(R.id.action_await_clean)
    TextView actionClearCache;
    @BindView(R.id.iv_center_set)
    ImageView ivCenterSet;
    @BindView(R.id.action_center_version)
    TextView centerVersion;
    @BindView(R.id.iv_has_new)
    ImageView ivHasNew;
    private CenterPresenter presenter;

    /**
     * Needs no arguments, since everything shown comes from the presenter and UserSession.
     */
    public static CenterFragment newInstance() {
        return new CenterFragment();
    }

    /**
     * The int under "type" picks the order list to open: 1 here, 2 in doAwaitReceive, 3 in
     * doAwaitEvaluate, while doCenterOrder passes no bundle at all.
     */
    @OnClick(R.id.action_await_pay)
    void doAwaitPay() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityNavigator.start(getActivity(), OrderListActivity.class, bundle, actionAwaitPay);
            }
        });
    }

    @OnClick(R.id.action_await_receive)
    void doAwaitReceive() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityNavigator.start(getActivity(), OrderListActivity.class, bundle, actionAwaitReceive);
            }
        });
    }

    @OnClick(R.id.action_await_evaluate)
    void doAwaitEvaluate() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                ActivityNavigator.start(getActivity(), OrderListActivity.class, bundle, actionAwaitEvaluate);
            }
        });
    }

    @OnClick(R.id.action_center_order)
    void doCenterOrder() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                ActivityNavigator.start(getActivity(), OrderListActivity.class, null, actionCenterOrder);
            }
        });
    }

    @OnClick(R.id.action_center_coupons)
    void doCoupon() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                ActivityNavigator.start(getActivity(), CouponAllActivity.class, null, actionCoupon);
            }
        });
    }

    @OnClick(R.id.action_await_shop)
    void doFavourite() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                ActivityNavigator.start(getActivity(), MyFavouriteActivity.class, null, actionFavourite);
            }
        });
    }

    /**
     * Help, service phone, score, login, settings and the avatar open without the login gate used
     * by the order actions.
     */
    @OnClick(R.id.action_await_help)
    void doHelper() {
        ActivityNavigator.start(getContext(), FeedbackActivity.class);
    }

    @OnClick(R.id.action_await_phone)
    void doServicePhone() {
        StringUtils.dialPhoneNumber(getContext(), "");
    }

    /**
     * Clearing runs only after the user confirms, and on a worker thread so the disk work does not
     * block the UI.
     */
    @OnClick(R.id.action_await_clean)
    void clearCache() {
        new ConfirmDialog(getContext(), "确定清除本地缓存?", "", "", "", "WARNING", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Clear the cache off the UI thread, then report back on it
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A failure while clearing is only printed; the thread still goes on
                            // to report back.
                            DataCleanManager.clearAllCache(getActivity().getApplicationContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // getActivity is read again because the fragment may have been detached
                        // while the cache was cleared; null means there is no screen to report to.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // The toast must be shown on the UI thread, so it is posted back from the
                        // worker.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("", true);
                            }
                        });
                    }
                }).start();
            }
        }).show();
    }

    @OnClick(R.id.layout_unlogin)
    void doLogin() {
        ActivityNavigator.start(getActivity(), LogActivity.class);
    }

    /**
     * Login is checked at click time: a logged-out user goes to the login screen, a logged-in one
     * to the account screen.
     */
    @OnClick(R.id.image_user_head)
    void doHeader() {
        if (!UserSession.getInstance().isLogin()) {
            ActivityNavigator.start(getActivity(), LogActivity.class);
        } else {
            ActivityNavigator.start(getContext(), AccoutActivity.class);
        }

    }

    @OnClick(R.id.iv_center_set)
    void centerSet() {
        ActivityNavigator.start(getActivity(), SettingActivity.class, null, ivCenterSet);
    }

    /**
     * Keeps its own reference as well as returning it, because onCreateView calls loadData on this
     * field.
     */
    @Override
    public Presenter createPresenter() {
        presenter = new CenterPresenter(this);
        return presenter;
    }

    /**
     * Binding happens before loadData so the views are already assigned if the presenter calls
     * setLoginState or setUpdateInfo.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.loadData();
        return view;
    }

    /**
     * unbind runs after super and clears the bound fields, so later presenter callbacks see null
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.action_await_score)
    void doScore() {
        AppStoreUtil.openAppStore(getContext(), "", "");
    }

    /**
     * Visibility follows UserSession, not the account argument. The avatar is the default drawable
     * when logged out or when getImage is empty; otherwise the third-party image if it is
     * non-null, else App.getImageUrl(imagePath). For example, image "a.png" with no third-party
     * image loads App.getImageUrl("a.png").
     */
    @Override
    public void setLoginState(Account account) {
        Logger.debug(account.toString());
        boolean isLogin = UserSession.getInstance().isLogin();
        // The login prompt and the user name are shown in opposite states, so exactly one of them
        // is visible.
        layoutUnlogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        tvUserName.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (isLogin) {
            tvUserName.setText(account.getUserName());
            String imagePath = account.getImage();
            if (TextUtils.isEmpty(imagePath)) {
                imageUserHead.setImageResource(R.drawable.ic_header_default);
            } else {
                if (account.getThridLoginImage() != null) {
                    ImageLoader.display(account.getThridLoginImage(), imageUserHead);
                } else {
                    ImageLoader.display(App.getImageUrl(imagePath), imageUserHead);
                }
            }
        } else {
            imageUserHead.setImageResource(R.drawable.ic_header_default);
        }
    }

    /**
     * The latest version info from the presenter; null until setUpdateInfo runs, and updateVersion
     * treats null as nothing to update.
     */
    private VersionInfo updateInfo;

    /**
     * Stores the info even when the view is gone, so updateVersion can still use it. The marker is
     * set only while ivHasNew is bound: a server code of 12 against installed 11 shows it, while
     * 11 against 11 hides it.
     */
    @Override
    public void setUpdateInfo(VersionInfo updateInfo) {
        this.updateInfo = updateInfo;
        Logger.debug(updateInfo);
        if (ivHasNew != null) {
            int newVersion = updateInfo.getVersion_code(), currVersion = getPackageInfo().versionCode;
            if (newVersion > currVersion) {
                ivHasNew.setVisibility(View.VISIBLE);
            } else {
                ivHasNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null when the fragment has no context or the package lookup fails.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        if (getContext() != null) {
            try {
                PackageManager pm = getContext().getPackageManager();
                pi = pm.getPackageInfo(getContext().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pi;
    }

    /**
     * The update dialog appears only when info has been loaded and its version code is above the
     * installed one; otherwise a notice with an empty confirm action is shown.
     */
    @OnClick(R.id.action_center_version)
    void updateVersion() {
        if (updateInfo != null && updateInfo.getVersion_code() > getPackageInfo().versionCode) {
            // Each '#' in the update tips becomes a line break, so "a#b" shows as two lines.
            new ConfirmDialog(getContext(), "" + updateInfo.getVersion_name(),
                    updateInfo.getUpdate_Tips().replace('#', '\n'), "", "",
                    "UPDATEVERSION", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming opens UpdateProgressDialog with the APK URL from the stored info.
                    UpdateProgressDialog.newInstance(updateInfo.getApk_url()).show(getFragmentManager(), "");
                }
            }).show();
        } else {
            // This branch also covers the case where no version info has arrived yet.
            new ConfirmDialog(getContext(), "当前版本已是最新", "", "", "", "",
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }).show();
        }
    }
}
