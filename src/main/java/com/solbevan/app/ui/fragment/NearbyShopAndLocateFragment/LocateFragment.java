/*
 * Lists the user's saved delivery addresses and lets the user pick one, choose a point on the map,
 * or add a new address. The presenter is created in createPresenter and loads whenever the
 * fragment becomes visible. Results come back through setDatas, showEmpty or showNetError. Picking
 * an address posts a ChangeLatlngEvent with shop id 0, stores the point in ContantManager as the
 * current position, and closes the screen. NearbyShopFragment.getLocation then reads that stored
 * point.
 */
package com.solbevan.app.ui.fragment.NearbyShopAndLocateFragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.solbevan.app.R;
import com.solbevan.app.contant.ContantManager;
import com.solbevan.app.event.ChangeLatlngEvent;
import com.solbevan.app.model.UserAddress;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.LocateMyUserAddressPresenterImpl;
import com.solbevan.app.ui.activity.LocateWithMapActivity;
import com.solbevan.app.ui.activity.LoginActivity;
import com.solbevan.app.ui.activity.UpdateUserAddressActivity;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.DisplayUtil;
import com.solbevan.app.util.LoginUtils;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.LocateMyUserAddressView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.decoration.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocateFragment extends BaseFragment implements LocateMyUserAddressView, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_has_address)
    LinearLayout layoutHasAddress;
    @BindView(R.id.recy_user_address)
    CRecyclerView recyUserAddress;
    /**
     * Set only in createPresenter. The visibility callbacks and the retry listener dereference it,
     * so createPresenter must run before any of them.
     */
    private LocateMyUserAddressPresenterImpl presenter;

    public static LocateFragment newInstance() {
        LocateFragment  fragment = new LocateFragment();
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new LocateMyUserAddressPresenterImpl(this);
        return presenter;
    }

    @Override
    protected void onFirstUserVisible() {
        // Loading on the first show and again in onUserVisible means the list is fetched afresh
        // every time the fragment becomes visible.
        presenter.startLoad();
    }

    @Override
    protected void onUserVisible() {
        presenter.startLoad();
    }

    @Override
    protected void onUserInvisible() {
        // Pairs with the loads above: a request still running when the fragment is hidden is
        // cancelled.
        presenter.cancelRequest();
    }


    @Override
    protected View getLoadingTargetView() {
        return recyUserAddress;
    }

    /**
     * The adapter is given this list once. setDatas refills it in place rather than replacing it,
     * so the adapter always sees the current rows.
     */
    private List<UserAddress> userAddresses=new ArrayList<>();
    private CommonAdapter commonAdapter;

    @Override
    protected void initViewsAndEvents() {
        // The divider is 1dp tall with a 10dp side inset, converted to pixels.
        // SpacesItemDecoration takes width before height.
        int height= DisplayUtil.dip2px(getContext(),1);
        int width= DisplayUtil.dip2px(getContext(),10);
        recyUserAddress.setLayoutManager(new LinearLayoutManager(mContext));
        recyUserAddress.addItemDecoration(new SpacesItemDecoration(width, height, getResources().getColor(R.color.divider)));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_locate;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false because the fragment only posts events and subscribes to none.
        return false;
    }

    @OnClick(R.id.map_location)
    void openMapLocation(){
        // This guard is in addition to the debouncing listener in the binding: a second tap within
        // ButtonUtils' window is ignored.
        if(!ButtonUtils.isFastDoubleClick()){
            Bundle bundle=new Bundle();
            // The same FROMADDUSERADDRESS key is sent as false here and as true in addUserAddress,
            // so the two entry paths can be told apart.
            bundle.putBoolean("FROMADDUSERADDRESS",false);
            readyGo(LocateWithMapActivity.class,bundle);
        }
    }

    @OnClick(R.id.tv_add_user_address)
    void addUserAddress(){
        // Only logged-in users reach the address editor; anyone else is sent to LoginActivity
        // instead.
        LoginUtils.checkLogin(new LoginUtils.LoginCallBack() {
            @Override
            public void onLogin() {

                Bundle bundle=new Bundle();
                bundle.putBoolean("FROMADDUSERADDRESS",true);
                readyGo(UpdateUserAddressActivity.class,bundle);

            }

            @Override
            public void noLogin() {
                readyGo(LoginActivity.class);
            }
        });

    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        // Shows the empty text and hides the list layout; setDatas reverses both.
        tvEmpty.setVisibility(View.VISIBLE);
        layoutHasAddress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {
        // Retry reruns the same load that the visibility callbacks use.
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startLoad();
            }
        });
    }

    @Override
    public void setDatas(List<UserAddress> address) {
        toggleRestore();
        userAddresses.clear();
        userAddresses.addAll(address);
        tvEmpty.setVisibility(View.GONE);
        layoutHasAddress.setVisibility(View.VISIBLE);
        // The adapter is built on the first result only. Later results reuse it and just notify,
        // because it already holds userAddresses. Each row shows the consignee, mobile, map name
        // and storey.
        if(commonAdapter==null){
            recyUserAddress.setAdapter(commonAdapter=new CommonAdapter<UserAddress>(mContext,R.layout.item_user_address_locate,userAddresses) {
                @Override
                protected void convert(ViewHolder holder, UserAddress userAddress, int position) {

                    holder.setText(R.id.tv_userName,userAddress.getConsignee());
                    holder.setText(R.id.tv_userPhone,userAddress.getMobile());
                    holder.setText(R.id.tv_village,userAddress.getMap_name());
                    holder.setText(R.id.tv_doornumber,userAddress.getStorey());
                }
            });
            commonAdapter.setOnItemClickListener(this);
        }else {
            commonAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        MobclickAgent.onEvent(mContext,"change_shop_by_locate");
        // position indexes userAddresses directly, because this adapter has no header or footer
        // wrapper.
        UserAddress userAddress=userAddresses.get(position);
        LatLng latLng= StringUtils.getLatlng(userAddress.getLocation());
        // Shop id 0 is posted because an address was chosen, not a shop; NearbyShopFragment posts
        // the shop's id in the same event. Storing the point in ContantManager as well makes the
        // next nearby-shop load use it.
        EventBus.getDefault().post(new ChangeLatlngEvent(latLng,0));
        ContantManager.getInstance().setMyLatlng(latLng);
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returns false, leaving long presses unhandled.
        return false;
    }

}
