/*
 * Builds the side menu screen. It has a header that switches between a logged-in user card and
 * login/sign-up buttons, three order shortcuts, a four-entry menu list and an advert image at the
 * bottom. onCreateView inflates and binds the layout, wires the buttons and list, fills the header
 * from the session and registers for EventBus posts, which later refresh the header through
 * updateUserInfo. onActivityCreated then fetches the advert with a tagged Volley request.
 * onDestroyView undoes all of this by cancelling that tag, unbinding the views and unregistering,
 * so no callback touches released views.
 */
package com.solbevan.app.fragment;

import com.solbevan.net.HttpManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.solbevan.app.AboutUsActivity;
import com.solbevan.app.App;
import com.solbevan.app.FavouriteShopActivity;
import com.solbevan.app.LogActivity;
import com.solbevan.app.ui.activity.OrderListActivity;
import com.solbevan.app.R;
import com.solbevan.app.RecentActivity;
import com.solbevan.app.adapter.MenuAdapter;
import com.solbevan.app.adapter.item.MenuItem;
import com.solbevan.app.event.MenuVisibilityEvent;
import com.solbevan.app.module.UrlRouter;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.ShareHelper;
import com.solbevan.app.module.bean.Account;
import com.solbevan.app.module.bean.Image;
import com.solbevan.app.util.LoginUtil;
import com.solbevan.app.util.PriceFormatter;
import com.solbevan.app.widgets.CircleImageView;
import com.solbevan.util.ActivityNavigator;
import com.solbevan.util.ImageLoader;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.widget.LinearListView;
import com.zjingchuan.mvp.app.BaseFragment;
import com.zjingchuan.mvp.presenter.Presenter;
import com.zjingchuan.log.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MainMenuFragment extends BaseFragment implements View.OnTouchListener, LinearListView.OnItemClickListener {


    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound fields;
     * it is null until the view has been created.
     */
    private Unbinder unbinder;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.layout_unlogin)
    LinearLayout layoutUnlogin;
    @BindView(R.id.container_user_info)
    FrameLayout containerUserInfo;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.action_await_pay)
    TextView actionAwaitPay;
    @BindView(R.id.action1)
    LinearLayout action1;
    @BindView(R.id.action_await_send)
    TextView actionAwaitSend;
    @BindView(R.id.action2)
    LinearLayout action2;
    @BindView(R.id.action_await_receive)
    TextView actionAwaitReceive;
    @BindView(R.id.action3)
    LinearLayout action3;
    @BindView(R.id.menu_container)
    LinearLayout menuContainer;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.menu_list)
    LinearListView menuList;
    @BindView(R.id.image_bottom)
    ImageView imageBottom;

    /**
     * Returns null because this fragment does its loading and navigation itself, without a
     * presenter.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so imageBottom is already bound when the advert response
        // arrives.
        loadData();
    }

    /**
     * Posts to the advert list endpoint with a fixed title parameter. Tapping the shown image
     * opens that advert's url through UrlRouter. A response that is not successful, or that has an
     * empty list, leaves imageBottom untouched.
     */
    private void loadData() {
        String url = App.getBaseUrl() + "/advert/advert!listAd.action";
        ApiRequest<List<Image>> request = new ApiRequest<List<Image>>(Request.Method.POST, url, new Response.Listener<ApiResponse<List<Image>>>() {
            @Override
            public void onResponse(ApiResponse<List<Image>> response) {
                // Only the first advert is used; for example, a list of three shows data[0] and
                // ignores the other two.
                if (response.isSuccess() && response.getData().size() > 0) {
                    final Image image = response.getData().get(0);
                    ImageLoader.display(App.getImageUrl(image.getImage()), imageBottom, true);
                    imageBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.with(getActivity()).open(image.getUrl());
                        }
                    });
                } else if (!response.isSuccess()) {
                }
            }
        }, new com.google.gson.reflect.TypeToken<ApiResponse<List<Image>>>() {
        }.getType());
        request.addParam("title", "左侧菜单广告");
        // This tag lets onDestroyView cancel the request, so a late response cannot reach
        // imageBottom after unbinding.
        request.setTag("main_menu");
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_menu, container, false);
        // Binding must happen before the listener and adapter setup below, because those steps
        // dereference the bound fields.
        unbinder = ButterKnife.bind(this, view);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The type extra separates the two entries into the same LogActivity: 0 for this
                // button and 1 for the sign-in button.
                bundle.putInt("type", 0);
                ActivityNavigator.start(getActivity(), LogActivity.class, bundle, null);
            }
        });
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                ActivityNavigator.start(getActivity(), LogActivity.class, bundle, null);
            }
        });
        // The order of these items defines the positions handled in onItemClick: 0 opens
        // RecentActivity, 1 opens FavouriteShopActivity, 2 shares and 3 opens AboutUsActivity.
        // Reordering the items requires changing that switch as well.
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.drawable.icon_2, "常购商品"));
        items.add(new MenuItem(R.drawable.icon_3, "收藏店铺"));
        items.add(new MenuItem(R.drawable.icon_5, "分享APP"));
        items.add(new MenuItem(R.drawable.ic_about_us, "关于我们"));
        menuList.setAdapter(new MenuAdapter(getActivity(), items));
        menuList.setOnItemClickListener(this);
        // Fills the header once from the session's current account. Later changes arrive as
        // EventBus posts once the registration below is in place.
        updateUserInfo(UserSession.getInstance().getAccount());
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending advert request before unbinding, so its callback cannot write to a
        // nulled imageBottom.
        HttpManager.getInstance().getRequestQueue().cancelAll("main_menu");
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //避免点击顶层layout
        view.setOnTouchListener(this);
    }

    /**
     * The three order shortcuts share one pattern. Only after login succeeds is OrderListActivity
     * started, with type 1 here, 2 in doAwaitSend and 3 in doAwaitReceive. The matching count
     * TextView is passed as the last argument.
     */
    @OnClick(R.id.action1)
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

    @OnClick(R.id.action2)
    void doAwaitSend() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivityNavigator.start(getActivity(), OrderListActivity.class, bundle, actionAwaitSend);
            }
        });
    }

    @OnClick(R.id.action3)
    void doAwaitReceive() {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                ActivityNavigator.start(getActivity(), OrderListActivity.class, bundle, actionAwaitReceive);
            }
        });
    }

    /**
     * Returning true consumes every touch on the root view, so taps on empty menu areas are not
     * passed on to views beneath the menu.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Receives Account posts on the main thread, which is required because it changes views.
     * Visibility is decided by UserSession.isLogin(), not by the posted account. The avatar falls
     * back to the default drawable when the user is logged out or the account's image is empty.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUserInfo(final Account user) {
        Logger.log(user.toString());
        boolean hasLogin = UserSession.getInstance().isLogin();
        layoutLogin.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        layoutUnlogin.setVisibility(hasLogin ? View.GONE : View.VISIBLE);
        if (hasLogin) {
            tvUserName.setText(user.getUserName());
            tvPhoneNumber.setText(PriceFormatter.formatPhoneNumber(user.getPhoneNumber()));
            String headUrl = user.getImage();
            if (TextUtils.isEmpty(headUrl)) {
                imageHead.setImageResource(R.drawable.ic_header_default);
            } else {
                ImageLoader.display(App.getImageUrl(headUrl), imageHead);
            }
        } else {
            imageHead.setImageResource(R.drawable.ic_header_default);
        }

    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Positions follow the item order built in onCreateView; a position with no case does
        // nothing here.
        switch (position) {
            case 0:
                navigateByCheck(RecentActivity.class);
                break;
            case 1:
                navigateByCheck(FavouriteShopActivity.class);
                break;
            case 2:
                ShareHelper helper = new ShareHelper(getActivity());
                helper.share();
                break;
            case 3:
                ActivityNavigator.start(getActivity(), AboutUsActivity.class);
                break;
        }
        // Posted after every item click, whichever branch ran, carrying false to the menu's
        // visibility listeners.
        EventBus.getDefault().post(new MenuVisibilityEvent(false));
    }

    /**
     * Used for the menu entries that need an account. The activity is started from the login
     * callback with no extras, and actionAwaitPay is passed as the last argument.
     */
    void navigateByCheck(final Class activityClass) {
        LoginUtil.requireLogin(getActivity(), new LoginUtil.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                ActivityNavigator.start(getActivity(), activityClass, null, actionAwaitPay);
            }
        });
    }


}
