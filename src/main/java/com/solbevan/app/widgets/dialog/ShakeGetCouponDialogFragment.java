/*
 * Shows the outcome of a shake-to-win coupon draw, using one Coupon passed through arguments.
 * coupon.getStatus() picks one of three states: 1 means the attempts are used up, 2 means no prize
 * and 3 means a win. The state decides which panel is visible, which status image Glide loads, and
 * whether noLotteryTime, noLottery or getLottery fills the texts. The two buttons call
 * OnClickButtonListener's leftButton or rightButton and then dismiss. Their labels change with the
 * state but their callbacks do not, so the listener must know the current state to act on the
 * right button.
 */
package com.solbevan.app.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.OnClickButtonListener;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.util.ColorUtil;
import com.bumptech.glide.Glide;

public class ShakeGetCouponDialogFragment extends DialogFragment {
    /**
     * The same key is used by newInstance to store the coupon and by onCreate to read it back.
     */
    private static final String ARG_SHAKE = "shake";
    @BindView(R.id.iv_tuzi_status)
    ImageView ivTuziStatus;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_coupon_rule1)
    TextView tvCouponRule1;
    @BindView(R.id.tv_coupon_des)
    TextView tvCouponDes;
    @BindView(R.id.tv_platform)
    TextView tvPlatfrom;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.tv_again_title)
    TextView tvAgainTitle;
    @BindView(R.id.tv_again_content)
    TextView tvAgainContent;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_has_coupon)
    LinearLayout layoutHasCoupon;
    @BindView(R.id.layout_again_coupon)
    LinearLayout layoutAaginCoupon;

    private Coupon coupon;
    private OnClickButtonListener listener;
    private boolean gotoShop;


    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
    }


    public static ShakeGetCouponDialogFragment newInstance(Coupon coupon) {
        Bundle bundle = new Bundle();
        // The coupon is carried as a Parcelable in the arguments, so it is read again if the
        // system recreates the fragment.
        bundle.putParcelable(ARG_SHAKE, coupon);
        ShakeGetCouponDialogFragment fragment = new ShakeGetCouponDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_fragment_coupon, container, false);
        ButterKnife.bind(this, view);
        // FIT_XY stretches each loaded status image to fill the view without keeping its aspect
        // ratio.
        ivTuziStatus.setScaleType(ImageView.ScaleType.FIT_XY);
        initData();
        return view;

    }

    private void initData() {
        btnCancel.setBackgroundDrawable(ColorUtil.getDrawable(getContext(),5, R.color.colorPrimary));
        btnConfirm.setBackgroundDrawable(ColorUtil.getDrawable(getContext(),5, R.color.colorRed));
      // The coupon must be non-null here: onCreate loads it from the arguments before onCreateView
      // calls this. Only statuses 1, 2 and 3 are handled. Any other value leaves both panels as
      // inflated and their texts unset.
      if (coupon.getStatus() == 1) {//活动次数用完
            layoutAaginCoupon.setVisibility(View.VISIBLE);
            layoutHasCoupon.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.mipmap.nocouponshake).into(ivTuziStatus);
            noLotteryTime();
            gotoShop = true;
        } else if (coupon.getStatus() == 2) {//没中奖
            layoutAaginCoupon.setVisibility(View.VISIBLE);
            layoutHasCoupon.setVisibility(View.GONE);
            Glide.with(getContext()).load(R.mipmap.lose).into(ivTuziStatus);
            noLottery();
            gotoShop = false;
        } else if (coupon.getStatus() == 3) {//中奖
            layoutAaginCoupon.setVisibility(View.GONE);
            layoutHasCoupon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.mipmap.successful).into(ivTuziStatus);
            getLottery();
            gotoShop = true;
        }
    }

    private void noLotteryTime() {
        btnCancel.setText("我知道了");
        btnConfirm.setText("马上购物");
        tvAgainTitle.setText("摇一摇次数已用完");
        String msg = "活动期内任意有效订单均可100%获得\n摇一摇机会!";
        // Worked example: "100%" starts after the twelve characters before it, so fstart is 12 and
        // fend is 16. Only those four characters get the color.
        int fstart = msg.indexOf("100%");
        int fend = fstart + "100%".length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
        spannableStringBuilder
                .setSpan(new ForegroundColorSpan(Color.parseColor("#f04848")), fstart, fend,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAgainContent.setText(spannableStringBuilder);
    }

    private void noLottery() {
        btnCancel.setText("我知道了");
        btnConfirm.setText("再来一次");
        tvAgainTitle.setText("别灰心，再来一次吧! ");
        tvAgainContent.setText("全民福利，立减券和优惠券免费送");
    }

    private void getLottery() {
        // Only type 1 counts as an instant-discount coupon. Every other value, including 0, takes
        // the threshold branch, which shows the condition amount.
        if (coupon.getType() == 1) {//立减券
            tvPlatfrom.setText("立减券");
            tvCouponRule1.setText("任意金额订单均可使用");
            tvCouponDes.setText(String.format("【%s】店店购活动商品欢乐券", "立减券"));
        } else {//满减券
            tvPlatfrom.setText("满减券");
            // The threshold and discount amounts are both read from the coupon and joined into one
            // sentence by string concatenation.
            tvCouponRule1.setText("订单金额满" + coupon.getConditionMoney() + "元即可减" + coupon.getCash() + "元");
            tvCouponDes.setText(String.format("【%s】店店购活动商品欢乐券", "满减券"));


        }

        btnCancel.setText("我知道了");
        btnConfirm.setText("马上使用");
        // Appending "" turns the cash value into a String for setText.
        tvCash.setText(coupon.getCash() + "");
        tvValidDate.setText("有效期：" + coupon.getTime());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, coupon stays null and initData fails, so the fragment must be created
        // through newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            coupon = bundle.getParcelable(ARG_SHAKE);
        }
    }

    @OnClick(R.id.btn_cancel)
    void btnCanceled() {
        // The listener is optional. When it is set, it is called before dismiss on every tap,
        // whatever state the dialog shows.
        if (listener != null)
            listener.leftButton();
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmed() {
        if (listener != null)
            listener.rightButton();
        dismiss();
    }
}
