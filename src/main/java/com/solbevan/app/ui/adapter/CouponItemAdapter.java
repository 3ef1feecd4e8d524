/*
 * Binds a coupon card from the Coupon alone, keeping no state between rows. The card has two
 * background halves chosen by name, status and type, a status stamp, and texts for the amount,
 * label, expiry and spending condition.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevan.app.R;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.util.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 优惠券列表Apter
 */
public class CouponItemAdapter extends CommonAdapter<Coupon> {

    public CouponItemAdapter(Context context, int layoutId, List<Coupon> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Coupon coupon, int position) {

        ImageView ivLeftBg=holder.getView(R.id.iv_left_bg);
        ivLeftBg.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ImageView ivRightBg=holder.getView(R.id.iv_right_bg);
        ivRightBg.setScaleType(ImageView.ScaleType.FIT_CENTER);

        TextView tvCash=holder.getView(R.id.tv_cash);
        TextView tvIsPlatfrom=holder.getView(R.id.tv_isplatform);
        TextView tvExpired=holder.getView(R.id.tv_expired);
        TextView tvConditionMoney=holder.getView(R.id.tv_conditionMoney);
        ImageView ivStatus=holder.getView(R.id.iv_status);

        // Statuses 2 and 3 show a stamp image and status 1 hides it. Other values match no case
        // and leave the stamp as the previous binding set it.
        switch (coupon.getStatus()){
            //正常状态
            case 1:
                ivStatus.setVisibility(View.GONE);
                break;
            //已使用
            case 2:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.personal_coupons_used);
                break;
            //已过期
            case 3:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.personal_coupons_overdue);
                break;
        }

        int leftrealBgId = 0;
        int rightrealBgId = 0;
        // Named coupons always use the red pair. Unnamed coupons use gray when expired (status 3),
        // otherwise red for type 1 and yellow for any other type. For example, an unnamed used
        // coupon of type 2 gets yellow.
        if(StringUtils.isEmpty(coupon.getCouponName())){
            if(coupon.getStatus()!=3){
               if(coupon.getType()==1){
                    leftrealBgId = R.mipmap.personal_coupons_red_01;
                    rightrealBgId = R.mipmap.personal_coupons_red_03;
                }else{
                    leftrealBgId = R.mipmap.personal_coupons_yellow_01;
                    rightrealBgId = R.mipmap.personal_coupons_yellow_03;
                }
            }else{
                leftrealBgId = R.mipmap.personal_coupons_gray_01;
                rightrealBgId = R.mipmap.personal_coupons_gray_03;
            }
        }else{
            leftrealBgId = R.mipmap.personal_coupons_red_01;
            rightrealBgId = R.mipmap.personal_coupons_red_03;
        }

        ivLeftBg.setImageResource(leftrealBgId);
        ivRightBg.setImageResource(rightrealBgId);
        //优惠券面额
        holder.setText(R.id.tv_cash,""+coupon.getCash());
        // Only unnamed type 1 coupons say they apply to any order amount. Every other coupon
        // states its threshold; for example, conditionMoney 50 and cash 5 give "订单金额满50元即可减5元".
        if(StringUtils.isEmpty(coupon.getCouponName())){
            if(coupon.getType()==1){
                tvCash.setText(coupon.getCash() + "");
                tvIsPlatfrom.setText("立减券");
                tvExpired.setText(coupon.getTime());
                tvConditionMoney.setText("任意金额订单均可使用");
            }else{
                tvCash.setText(coupon.getCash() + "");
                tvIsPlatfrom.setText("满减券");
                tvExpired.setText(coupon.getTime());
                tvConditionMoney.setText("订单金额满"+coupon.getConditionMoney()+"元即可减"+coupon.getCash() +"元");
            }
        }else{
            tvCash.setText(coupon.getCash() + "");
            // A named coupon shows its name as the label, whatever its type, instead of a fixed
            // type label.
            tvIsPlatfrom.setText(coupon.getCouponName());
            tvExpired.setText(coupon.getTime());
            tvConditionMoney.setText("订单金额满" + coupon.getConditionMoney() + "元即可减" + coupon.getCash() + "元");
        }
    }

}
