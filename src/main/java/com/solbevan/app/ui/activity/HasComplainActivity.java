/*
 * Shows the complaint history of one order as a vertical timeline that can be pulled to refresh.
 * The order id comes from the "order_id" extra in getBundleExtras. initViewsAndEvents loads the
 * list once and again on each refresh. A successful response replaces the contents of
 * complainResults and runs initEvent, which creates the adapter on first use and otherwise
 * notifies it of the change. The first entry decides whether the confirm button to the
 * service-evaluation screen is shown, and a separate control dials the service phone number.
 */
package com.solbevan.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.ComplainResult;
import com.solbevan.app.net.ApiManager;
import com.solbevan.app.net.JsonCallBack;
import com.solbevan.app.net.Result;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.ui.activity.base.BaseSwipeBackActivity;
import com.solbevan.app.util.ColorUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.util.TimeUtil;
import com.solbevan.app.widgets.OrderRatingBar;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：已经申诉
 */

public class HasComplainActivity extends BaseSwipeBackActivity implements TitleBar.TitleBarsRightListener {

    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout ptrFrameLayout;

    @BindView(R.id.recy_state)
    RecyclerView recyState;

    @BindView(R.id.titile)
    TitleBar titleBars;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @OnClick(R.id.layout_contact_service)
    void doContactService(){
        // Dials the number held in the service_phone string resource.
        StringUtils.dialPhoneNumber(mContext, getResources().getString(R.string.service_phone));
    }

    @OnClick(R.id.tv_confirm)
    void serviceEvaluate(){
        Bundle bundle = new Bundle();
        // ServiceEvaluateActivity receives this order id, plus false under the key "boolean".
        bundle.putInt("order_id",orderId);
        bundle.putBoolean("boolean",false);
        readyGo(ServiceEvaluateActivity.class,bundle);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
    /**
     * Stays 0 when no extras arrive, and 0 is then sent as order_id.
     */
    private int orderId;
    /**
     * The adapter is given this same list object, so clear and addAll on a refresh change what it
     * shows without a new adapter.
     */
    private List<ComplainResult> complainResults = new ArrayList<>();
    @Override
    protected void initViewsAndEvents() {
        recyState.setLayoutManager(new LinearLayoutManager(mContext));
        titleBars.setTitleBarsRightListener(this);
        initData();
        ptrFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                initData();
            }
        });
    }

    private CommonAdapter commonAdapter;

    private void initData() {
        // The loading view is shown for every request, pull-to-refresh included, and both
        // callbacks dismiss it.
        showLoading();
        // Success is recognised only by a message equal to "000200". On any other message or a
        // network error the list is left as it was. Only the success path reaches initEvent; every
        // path ends the pull-to-refresh.
        OkHttpUtils.get().url(ApiManager.getOrderComplainListUrl)
                .addParams("order_id",orderId+"")
                .build().execute(new JsonCallBack<List<ComplainResult>>(
                        new TypeToken<Result<List<ComplainResult>>>(){}.getType()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onResponse(Result<List<ComplainResult>> response, int id) {
                dismissLoading();
                if(response.getMsg().equals("000200")){
                    complainResults.clear();
                    complainResults.addAll(response.getData());
                    initEvent();
                }else{
                    ptrFrameLayout.refreshComplete();
                }
            }
        });
    }

    private void initEvent() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
        // Only the first entry's code is checked: 3 shows the confirm button, and any other value
        // hides it.
        tvConfirm.setVisibility(complainResults.get(0).getCode() == 3? View.VISIBLE:View.GONE);
        // The adapter is built once; later loads only notify it, because the list reference never
        // changes.
        if(commonAdapter == null) {
            commonAdapter = new CommonAdapter<ComplainResult>(mContext,R.layout.item_complain_state,complainResults) {
                @Override
                protected void convert(ViewHolder holder, ComplainResult complainResult, int position) {
                    LinearLayout layoutFrame = holder.getView(R.id.layout_frame);
                    holder.setText(R.id.tv_time, TimeUtil.formatDateTime(complainResult.getCreateTime()));
                    holder.setText(R.id.tv_title,complainResult.getTitle());
                    // s feeds tv_complain_title and title feeds tv_complain_content.
                    String s = "",title = "";
                    // When a service name is present, s becomes a labelled name; for code 1 the
                    // branch below replaces it.
                    if(TextUtils.isEmpty(complainResult.getKfName())){
                        s = "";
                    }else{
                        s = "客服："+complainResult.getKfName();
                    }
                    if(complainResult.getCode() == 1){
                        // content holds "title,detail"; split at the first comma
                        if(complainResult.getContent().contains(",")){
                            // For the content "late,item missing", p is 4, so s becomes "late" and
                            // title becomes "item missing".
                            int p = complainResult.getContent().indexOf(",");
                            s = complainResult.getContent().substring(0,p);
                            try {
                                title = complainResult.getContent().substring(p+1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            // With no comma, the whole text goes to the title line; title stays
                            // empty, so the content line is hidden.
                            s = complainResult.getContent();
                        }
                    }else {
                        // Any other code keeps the service-name line and puts the full content on
                        // the content line.
                        title = complainResult.getContent();
                    }

                    holder.setText(R.id.tv_complain_title,s);
                    holder.setText(R.id.tv_complain_content,title);
                    holder.getView(R.id.tv_complain_content).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

                    // The up connector is hidden on the first row and the down connector on the
                    // last, so the timeline line ends at both rows.
                    holder.getView(R.id.iv_up).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    holder.getView(R.id.iv_down).setVisibility(position == complainResults.size()-1 ? View.INVISIBLE : View.VISIBLE);
                    OrderRatingBar orderRatingBar = holder.getView(R.id.service_rating);
                    // A positive grade shows stars in place of the title line; the grade is
                    // truncated, so 4.7 shows 4 stars.
                    if(complainResult.getGrade() > 0.0f){
                        orderRatingBar.setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_complain_title).setVisibility(View.GONE);
                        orderRatingBar.setStar((int)complainResult.getGrade());
                    }else{
                        orderRatingBar.setVisibility(View.GONE);
                        holder.getView(R.id.tv_complain_title).setVisibility(View.VISIBLE);
                    }

                    if(position == 0){
                        // Row 0 gets a colorPrimary frame, and every other row gets a gray one.
                        layoutFrame.setBackgroundDrawable(ColorUtil.getDrawableWithLine(mContext,2,2,R.color.colorPrimary));
                    }else{
                        layoutFrame.setBackgroundDrawable(ColorUtil.getDrawableWithLine(mContext,2,1,R.color.gray));
                    }

                    // Row 0 shows the green dot and every other row the gray dot.
                    holder.getView(R.id.iv_green_point).setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                    holder.getView(R.id.iv_gray_point).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            };
            recyState.setAdapter(commonAdapter);
        }else{
            commonAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_has_complain;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if(null != extras){
            // Bundle.getInt returns 0 when the key is missing.
            orderId = extras.getInt("order_id");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * The right title action does nothing, even though initViewsAndEvents registers this listener.
     */
    @Override
    public void rightAction() {

    }
}
