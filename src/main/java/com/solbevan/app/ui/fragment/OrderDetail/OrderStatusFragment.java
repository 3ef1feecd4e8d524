/*
 * Shows one order's status history as a timeline list and turns the order's status keys into up to
 * two action buttons. The order id arrives through the fragment arguments, and the detail
 * presenter reloads the order each time the page becomes visible, on pull-to-refresh, on a
 * network-error retry and after a successful action. setData rebuilds a local Order from the
 * result, refills the shared log list and lays out the buttons. A click dispatches on the button's
 * integer tag to the payment dialog, to the status presenter's actions or to the evaluation
 * screen. Complaint-button visibility is announced to other screens through an EventBus event.
 */
package com.solbevan.app.ui.fragment.OrderDetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solbevan.app.R;
import com.solbevan.app.contant.OrderKey;
import com.solbevan.app.event.ControlComplainButtonEvent;
import com.solbevan.app.listener.OnRefreshHandler;
import com.solbevan.app.model.Logs;
import com.solbevan.app.model.Order;
import com.solbevan.app.model.OrderDetail;
import com.solbevan.app.presenter.Presenter;
import com.solbevan.app.presenter.impl.OrderDetailPresenterImpl;
import com.solbevan.app.presenter.impl.OrderStatusPresenter;
import com.solbevan.app.ui.activity.PayResultActivity;
import com.solbevan.app.ui.activity.ServiceEvaluateActivity;
import com.solbevan.app.ui.activity.base.BaseFragment;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.util.ButtonUtils;
import com.solbevan.app.util.ColorUtil;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.view.impl.OrderDetailView;
import com.solbevan.app.view.impl.OrderStatusView;
import com.solbevan.app.widgets.CRecyclerView;
import com.solbevan.app.widgets.FootServiceView;
import com.solbevan.app.widgets.RefreshFrameLayout;
import com.solbevan.app.widgets.dialog.DialogAlert;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.app.widgets.dialog.PayDialog;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for both presenters, so load results and action results both come back
 * through these callbacks.
 */
public class OrderStatusFragment extends BaseFragment implements OrderDetailView,OrderStatusView,View.OnClickListener {
    @BindView(R.id.ptr_framelayout)
    RefreshFrameLayout refreshFrameLayout;
    @BindView(R.id.recy_logs)
    CRecyclerView recyLogs;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.layout_control)
    LinearLayout layoutControl;
    /**
     * Loads the order detail. It is the presenter handed to the base fragment.
     */
    private OrderDetailPresenterImpl presenter;
    /**
     * Runs the user actions (pay, cancel, refund, delete, confirm, remind) for the same fragment.
     */
    private OrderStatusPresenter statusPresenter;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int orderId;
    /**
     * Backs the adapter directly, so it is cleared and refilled in place instead of being
     * replaced.
     */
    private List<Logs> logses = new ArrayList<>();
    /**
     * Created together with the adapter on the first non-empty load. Later refreshes notify this
     * wrapper.
     */
    private HeaderAndFooterWrapper andFooterWrapper;
    private CommonAdapter commonAdapter;
    /**
     * Null until the first successful load. It is rebuilt on every load with a non-null detail and
     * read by the pay and call-shop clicks.
     */
    private Order order;

    /**
     * Stores the id under "order_id", which onCreate reads back.
     */
    public static OrderStatusFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", id);
        OrderStatusFragment fragment = new OrderStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getInt("order_id");
        }
    }

    @Override
    public Presenter createPresenter() {
        // Both presenters receive this fragment as their view, but only the detail presenter is
        // returned.
        presenter = new OrderDetailPresenterImpl(this);
        statusPresenter = new OrderStatusPresenter(this);
        return presenter;
    }

    @Override
    protected View getLoadingTargetView() {
        return refreshFrameLayout;
    }

    @Override
    protected void onFirstUserVisible() {
        // Each visibility change reloads, so status changes made on other screens show up here.
        presenter.startLoad();
    }

    @Override
    protected void onUserVisible() {
        presenter.startLoad();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        recyLogs.setLayoutManager(new LinearLayoutManager(mContext));
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Pull-to-refresh reloads. setData and showError end the refresh animation.
        refreshFrameLayout.setOnRefreshHandler(new OnRefreshHandler() {
            @Override
            public void refreshStart() {
                presenter.startLoad();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_status;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No subscription is needed. setComplainVisible only posts events, which works without
        // registering.
        return false;
    }

    @Override
    public void showLoading(String msg) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {
        // Only stops the refresh spinner. Buttons and list keep their previous state.
        refreshFrameLayout.refreshComplete();
    }

    @Override
    public void showNetError() {
        // Hides the action bar so stale buttons cannot be pressed while the error view is shown.
        layoutControl.setVisibility(View.GONE);
        toggleNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startLoad();
            }
        });
    }

    /**
     * Maps server error codes to feedback. For example, "000201" shows a toast saying a reminder
     * cannot be repeated within three minutes. The 0102xx group shows an alert with OrderKey's
     * message and reloads once it is acknowledged, because the order's state has changed. Unknown
     * codes are shown as the raw code.
     */
    @Override
    public void requestError(String code) {
        hideLoading();
        switch (code) {
            case "000201":
                DialogUtils.toast(mContext, "3分钟之内不能继续催单~", false);
                break;
            case "010202":
            case "010203":
            case "010204":
            case "010206":
            case "010207":
            case "010208":
                DialogAlert alert = DialogAlert.newInstance();
                alert.setTitle("提示").setContent(OrderKey.getError(code)).setContentGravity(Gravity.CENTER)
                        .setConfirmMsg("知道了");
                alert.setOnClickConfirmListener(new DialogAlert.OnClickConfirmListener() {
                    @Override
                    public void confirm() {
                        presenter.startLoad();
                    }
                });
                alert.show(mContext);
                break;
            case "010211":
                DialogUtils.toast(mContext, "付款30分钟后才能催单哦~", false);
                break;
            default:
                DialogUtils.toast(mContext, code, true);
                break;
        }
    }

    @Override
    public void requestSuccess(String msg) {
        // After an action succeeds, the order is reloaded so the timeline and buttons reflect the
        // new status.
        hideLoading();
        DialogUtils.toast(mContext, msg, true);
        presenter.startLoad();
    }

    @Override
    public void orderDelSuccess() {
        hideLoading();
        finish();
    }

    @Override
    public void cashPaySuccess(Order order) {
        openPayResult(PayDialog.PayType.CASHPAY, order);
    }

    @Override
    public void aliPaySuccess(Order order) {
        openPayResult(PayDialog.PayType.ALIPAY, order);
    }

    @Override
    public void wechatPaySuccess(Order order) {
        openPayResult(PayDialog.PayType.WECHAPAY, order);
    }

    /**
     * Passes the order to the result screen under "orderInfo".
     */
    private void openPayResult(PayDialog.PayType myType, Order order) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderInfo", order);
        ActivityUtil.readyGo(mContext, PayResultActivity.class, bundle);
    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    @Override
    public void setData(OrderDetail orderDetail) {
        // Ends the refresh and restores the content view before anything else, even when the
        // detail is null.
        refreshFrameLayout.refreshComplete();
        toggleRestore();
        if (orderDetail != null) {
            // Builds a minimal Order for payment and dialing. The booking time is stored as the
            // delivery time.
            order = new Order();
            order.setId(orderId);
            order.setOrderCode(orderDetail.getOrderCode());
            order.setTotalPrice(orderDetail.getTotalPrice());
            order.setItems(orderDetail.getItems());
            order.setDeliveryTime(orderDetail.getBookingTime());
            order.setTelephone(orderDetail.getTelephone());
        }
        // Buttons and list are only updated when there is at least one log. Otherwise the previous
        // state stays on screen.
        if (orderDetail != null && !orderDetail.getLogs().isEmpty()) {

            // Buttons are set before the list, and setStatusKey may remove key 8 from the detail's
            // own list.
            setStatusKey(orderDetail.getStatusKey(), orderDetail.isComplain());
            logses.clear();
            logses.addAll(orderDetail.getLogs());
            // The adapter is built only once and keeps reading logses, so later loads only need a
            // notify.
            if (commonAdapter == null) {
                commonAdapter = new CommonAdapter<Logs>(mContext, R.layout.item_order_logs, logses) {
                    @Override
                    protected void convert(ViewHolder holder, Logs logs, int position) {
                        holder.setText(R.id.tv_title, logs.getTitle());
                        holder.setText(R.id.tv_create_time, logs.getCreateTimeDesc());
                        holder.setText(R.id.tv_content, logs.getContent());
                        LinearLayout layoutBg = holder.getView(R.id.layout_bg);
                        View viewFocus = holder.getView(R.id.view_focus);
                        View viewUnFocus = holder.getView(R.id.view_unfocus);
                        View viewLineUp = holder.getView(R.id.view_line_up);
                        View viewLineDown = holder.getView(R.id.view_line_down);
                        // Draws the timeline. With three logs, position 0 gets the focus dot and
                        // only the lower line, position 1 gets both lines, and position 2 only the
                        // upper line.
                        if (logses.size()>0) {
                            viewFocus.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                            viewUnFocus.setVisibility(position != 0 ? View.VISIBLE : View.INVISIBLE);
                            viewLineUp.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                            viewLineDown.setVisibility(position == logses.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                        }else {
                            viewFocus.setVisibility(View.VISIBLE);
                            viewUnFocus.setVisibility(View.INVISIBLE);
                            viewLineUp.setVisibility(View.INVISIBLE);
                            viewLineDown.setVisibility(View.INVISIBLE);
                        }

                        // The call-shop button is shown only on log entries whose status equals
                        // 2082.
                        holder.getView(R.id.tv_call_shop).setVisibility(
                                logs.getStatus() == 2082 ? View.VISIBLE : View.GONE);
                        holder.getView(R.id.tv_call_shop).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the order field at click time, so the number comes from
                                // the latest load.
                                StringUtils.dialPhoneNumber(mContext, order.getTelephone());
                            }
                        });

                        // The first entry gets the primary-coloured border. The others get the
                        // gray one.
                        if (position == 0)
                            layoutBg.setBackgroundDrawable(ColorUtil.getDrawableWithLine(mContext, 2, 2,
                                    R.color.colorPrimary));
                        else
                            layoutBg.setBackgroundDrawable(ColorUtil.getDrawableWithLine(mContext, 2, 1,
                                    R.color.gray));

                    }
                };
                // The footer view is added through the wrapper. Updates go to the wrapper so the
                // footer stays after the last log.
                andFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
                andFooterWrapper.addFootView(new FootServiceView(mContext));
                recyLogs.setAdapter(andFooterWrapper);
            } else {
                andFooterWrapper.notifyDataSetChanged();
            }

        }
    }

    /**
     * Key 8 only decides complaint visibility and is removed before layout. One remaining key goes
     * to the confirm button alone, and two keys fill both buttons. Any other count hides the bar.
     * For example, [2, 1] puts 2 on cancel and 1 on confirm, while [3, 4] puts 3 on cancel and 4
     * on confirm through the fallback loop.
     */
    private void setStatusKey(List<Integer> statusKey, boolean complain) {
        setComplainVisible(statusKey != null && statusKey.contains(8), complain);

        if (statusKey == null || statusKey.isEmpty()) {
            layoutControl.setVisibility(View.GONE);
            return;
        }
        layoutControl.setVisibility(View.VISIBLE);
        if (statusKey.contains(8)) {
            // Removes by the index that indexOf returns, because remove(8) on a List<Integer>
            // would remove position 8 rather than the value. Only the first 8 is removed.
            statusKey.remove(statusKey.indexOf(8));
        }
        if (statusKey.size() == 1) {
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            // The tag carries the key that onClick dispatches on.
            tvConfirm.setText(OrderKey.getDes(statusKey.get(0)));
            tvConfirm.setTag(statusKey.get(0));
        } else if (statusKey.size() == 2) {
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            // Clears tags left over from an earlier load, so the fallback loop sees both buttons
            // as free.
            tvCancel.setTag(null);
            tvConfirm.setTag(null);
            // Keys 2 and 5 take the left cancel slot, and keys 1 and 7 take the confirm slot.
            for (int status : statusKey) {
                if (status == 2) {
                    tvCancel.setText(OrderKey.getDes(2));
                    tvCancel.setTag(2);
                } else if (status == 1) {
                    tvConfirm.setText(OrderKey.getDes(1));
                    tvConfirm.setTag(1);
                }else if (status == 5) {
                    tvCancel.setText(OrderKey.getDes(5));
                    tvCancel.setTag(5);
                } else if (status == 7) {
                    tvConfirm.setText(OrderKey.getDes(7));
                    tvConfirm.setTag(7);
                }
            }
            // Keys not placed above go to whichever button is still free.
            for (int status : statusKey) {
                if (!Integer.valueOf(status).equals(tvCancel.getTag())
                        && !Integer.valueOf(status).equals(tvConfirm.getTag())) {
                    // The cancel button is filled first. Once it has a tag, the next unplaced key
                    // goes to confirm.
                    TextView free = tvCancel.getTag() == null ? tvCancel : tvConfirm;
                    free.setText(OrderKey.getDes(status));
                    free.setTag(status);
                }
            }
        }else {
            layoutControl.setVisibility(View.GONE);
        }
    }

    /**
     * Tells other screens whether key 8 is present, along with the complaint flag, via a new
     * ControlComplainButtonEvent.
     */
    public void setComplainVisible(boolean isStatus, boolean complain) {
        KLog.i(isStatus);
        EventBus.getDefault().post(new ControlComplainButtonEvent(isStatus, complain));
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps so an action is not started twice.
        if (ButtonUtils.isFastDoubleClick())
            return;
        // The tag is the status key set by setStatusKey.
        switch ((Integer) v.getTag()) {
            case 1:
                //付款
                if(order != null) {
                    PayDialog payDialog = PayDialog.newInstance();
                    payDialog.setDisableCash();
                    payDialog.setOnPayModeChoiceListener(new PayDialog.OnPayModeChoiceListener() {
                        @Override
                        public void payType(PayDialog.PayType payType) {
                            KLog.i(payType.getType());
                            KLog.i(payType.getName());
                            KLog.i(order);
                            // Pays for the locally built order with the type code of the mode the
                            // user chose.
                            statusPresenter.pay(order,payType.getType());
                        }
                    });
                    payDialog.show(mContext);
                }else{
                    DialogUtils.toast(mContext,"订单数据有问题，请刷新页面",false);
                }
                break;
            case 2:
                //取消订单
            case 5:
                //申请退款
            case 6:
                //删除订单
                statusPresenter.askThenDo(getFragmentManager(), (Integer) v.getTag());
                break;
            case 3:
                //确认收货
                statusPresenter.doConfirmReceptionNew();
                break;
            case 4:
                //去评价
                Bundle bundle = new Bundle();
                // Opens the evaluation screen for this order with the "boolean" flag set to true.
                bundle.putInt("order_id", orderId);
                bundle.putBoolean("boolean", true);
                readyGo(ServiceEvaluateActivity.class, bundle);
                break;
            case 7:
                //催单
                statusPresenter.reminderOrder();
                break;
        }
    }
}
