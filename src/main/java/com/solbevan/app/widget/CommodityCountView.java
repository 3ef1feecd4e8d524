/*
 * A FrameLayout with minus and plus buttons around a number that keeps a Commodity's cart quantity
 * in step with what is shown. The isCart attribute is read once at construction and switches
 * between cart-page and product-list behavior. Each tap is routed by login state: logged-in users
 * go through CartManager.updateCount requests, whose success callbacks call setCount and usually
 * the change listener; guests go through CartManager.saveLocal and the view updates at once.
 * setCommodity has to run before any tap, because every handler reads the commodity field, and
 * setCount writes the shown number back into it.
 */
package com.solbevan.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.ui.activity.MainActivity;
import com.solbevan.app.R;
import com.solbevan.app.callback.CommodityChangeListener;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.bean.CateLimit;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.ContextHelper;
import com.solbevan.app.widget.anim.CartAnimationHelper;
import com.solbevan.app.widgets.dialog.DialogUtils;
import com.solbevan.net.ApiResponse;
import com.solbevan.util.ActivityNavigator;
import com.zjingchuan.log.Logger;
import com.zjingchuan.mvp.app.BaseActivity;
import org.slf4j.LoggerFactory;

/**
 * Description: 商品数量控制View
 */
public class CommodityCountView extends FrameLayout implements Response.Listener {
    /**
     * These three fields are filled by ButterKnife.bind in the constructor from the inflated
     * widget_commodity_count layout; in the layout editor binding is skipped and they stay null.
     */
    @BindView(R.id.btn_reduce)
    ImageView btnReduce;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    /**
     * Read from index 0 of the CommodityCountView styleable, false when absent; true marks the
     * cart page, which changes which count is shown and when minus stays clickable.
     */
    private boolean isCart;
    /**
     * Set by setCommodity; setCount stores each shown number in its num, so num tracks the
     * display.
     */
    Commodity commodity;
    /**
     * Told about successful server-side count changes; set through setListener.
     */
    CommodityChangeListener listener;
    private ContextHelper contextHelper;

    public CommodityCountView(Context context) {
        this(context, null);
    }

    public CommodityCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view first so ButterKnife can find the buttons; in edit
     * mode nothing more happens, so there is no binding, no attribute reading and no click
     * handling.
     */
    public CommodityCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.widget_commodity_count, this);
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);
            // Index 0 of the returned array is the isCart flag; recycle releases the array once it
            // has been read.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.solbevan.app.R.styleable.CommodityCountView, defStyleAttr, 0);
            isCart = ta.getBoolean(0, false);
            Logger.log("isCart:"+isCart);
            ta.recycle();
            // Has to follow bind, because it attaches listeners to btnAdd and btnReduce.
            setupClickListeners();

        }
    }

    /**
     * The hosting context must be a BaseActivity, or the cast throws ClassCastException.
     */
    private void showToast(String msg, boolean isShowCenter) {
        ((BaseActivity) getContext()).toast(msg, isShowCenter);
    }

    private void setupClickListeners() {
        contextHelper = ContextHelper.get(getContext());

        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoggerFactory.getLogger("commodity").info("增加商品");
                // Any add tap makes minus clickable again, undoing the lock setCount applies at a
                // count of 1 on the cart page.
                btnReduce.setClickable(true);
                // Only an exact float match with 0.01f makes the user confirm through a
                // ConfirmDialog, whose confirm action calls add; any other price adds at once.
                if (commodity.getPrice()==0.01f){
                    new ConfirmDialog(getContext(), "提示", "该商品仅支持货到付款的代购方式\n代购价为￥0.01元，商品请以实际价格为准", "我知道了", "继续购买", new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            add();
                        }
                    }).show();
                }else{
                    add();
                }
            }
        });

        btnReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-in users decrease through the server, guests through the local cart.
                if (UserSession.getInstance().isLogin())
                    decreaseCount();
                else
                    decreaseCountLocally();
            }
        });
    }

    /**
     * 增加购物车数量
     */
    private void increaseCount() {

        // Limited items split further: on the cart page the step starts from the commodity's own
        // num; off it, getLimit_oneAndMany equal to 1 selects the limit-many rules and any other
        // value the limit-one rules. Unlimited items take the final branch.
        if (commodity.isLimit()) {
            if (isCart) {
                // count is captured before the request so the callback applies old plus one, e.g.
                // num 2 sends 2 to 3 and shows 3.
                final int count = commodity.getNum();
                CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count + 1, false, new Response.Listener() {
                    public void onResult(ApiResponse<Void> voidApiResponse) {
                        if (voidApiResponse.isSuccess()) {
                            setCount(count + 1);
                            commodity.setNum(count + 1);
                            listener.onCommodityChanged(commodity);

                        } else {
                            DialogUtils.toast(getContext(), voidApiResponse.getMsg(), false);
                        }
                    }

                    @Override
                    public void onResponse(Object o) {
                        onResult((ApiResponse) o);
                    }
                });


            } else {
                if (commodity.getLimit_oneAndMany() == 1) {

                    // The key holds only the category id and shop id, so the lookup asks whether
                    // this shop category already has an item in the cart, not this particular
                    // item.
                    final CateLimit cateLimit = new CateLimit();
                    cateLimit.setCateId(commodity.getCateId());
                    cateLimit.setShopId(commodity.getShop_id());
                    Boolean bool = CartManager.cateLimitMap.get(cateLimit);
                    final int count = CartManager.getInstance().getCount(commodity.getShopItemId());
                    if (bool != null && bool) {//限购多个并且已经有该类商品
                        CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count + 1, false, new Response.Listener() {
                            public void onResult(ApiResponse<Void> voidApiResponse) {

                                if (voidApiResponse.isSuccess()) {
                                    setCount(count + 1);
                                    if (listener != null) {
                                        listener.onCommodityChanged(commodity);
                                    }
                                } else {
                                    showToast(voidApiResponse.getMsg(), false);
                                }


                            }

                            @Override
                            public void onResponse(Object o) {
                                onResult((ApiResponse) o);
                            }
                        });
                    } else {
                        if (count == 0) {//限购多个情况下 没有该商品
                            // A first unit in a limit-many category passes true as the fourth
                            // argument, as the other first-unit paths do. On success it records
                            // the category in cateLimitMap, so later adds of any item in that shop
                            // category take the branch above.
                            CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count + 1, true, new Response.Listener() {
                                public void onResult(ApiResponse<Void> voidApiResponse) {
                                    if (voidApiResponse.isSuccess()) {
                                        setCount(count + 1);
                                        CartManager.cateLimitMap.put(cateLimit, true);

                                        if (listener != null) {
                                            listener.onCommodityChanged(commodity);
                                        }

                                    } else {
                                        showToast(voidApiResponse.getMsg(), false);
                                    }

                                }

                                @Override
                                public void onResponse(Object o) {
                                    onResult((ApiResponse) o);
                                }
                            });

                        } else { //限购多个情况下 购物车存在该商品
                            CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count + 1, false, new Response.Listener() {
                                public void onResult(ApiResponse<Void> voidApiResponse) {
                                    if (voidApiResponse.isSuccess()) {
                                        setCount(count + 1);
                                        if (listener != null) {
                                            listener.onCommodityChanged(commodity);
                                        }
                                    } else {
                                        showToast(voidApiResponse.getMsg(), false);
                                    }


                                }

                                @Override
                                public void onResponse(Object o) {
                                    onResult((ApiResponse) o);
                                }
                            });

                        }

                    }

                } else {
                    //限购一个
                    if (CartManager.getInstance().getCountByType(commodity.getShopItemId(), commodity.getLimit_type()) == 0) {
                        // Limit-one with no unit of this limit type yet: the request goes from 0
                        // to 1 with the flag true.
                        CartManager.getInstance().updateCount(commodity.getShopItemId(), 0, 1, true, new Response.Listener() {
                            public void onResult(ApiResponse<Void> voidApiResponse) {
                                if (voidApiResponse.isSuccess()) {
                                    setCount(1);
                                    if (listener != null) {
                                        listener.onCommodityChanged(commodity);
                                    }
                                } else {
                                    showToast(voidApiResponse.getMsg(), false);
                                }
                            }

                            @Override
                            public void onResponse(Object o) {
                                onResult((ApiResponse) o);
                            }
                        });
                    } else {

                        // Once the limited unit exists, further units are counted under type 0, so
                        // the step starts from the type 0 count: one limited unit plus 2 of type 0
                        // sends 2 to 3 and shows 3.
                        final int count = CartManager.getInstance().getCountByType(commodity.getShopItemId(), 0);
                        CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count + 1, false, new Response.Listener() {
                            public void onResult(ApiResponse<Void> voidApiResponse) {
                                if (voidApiResponse.isSuccess()) {
                                    setCount(count + 1);
                                    if (listener != null) {
                                        listener.onCommodityChanged(commodity);
                                    }
                                } else {
                                    showToast(voidApiResponse.getMsg(), false);
                                }
                            }

                            @Override
                            public void onResponse(Object o) {
                                onResult((ApiResponse) o);
                            }
                        });
                    }
                }


            }
        } else {


            // Unlimited items step the total count; on the cart page the shown number is left
            // unchanged here and only the listener is told.
            final int count = CartManager.getInstance().getCount(commodity.getShopItemId());
            CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count + 1, false, new Response.Listener() {
                public void onResult(ApiResponse<Void> voidApiResponse) {

                    if (voidApiResponse.isSuccess()) {

                        if (!isCart) {
                            setCount(count + 1);
                        }

                        if (listener != null) {
                            listener.onCommodityChanged(commodity);
                        }

                    } else {
                        showToast(voidApiResponse.getMsg(), false);
                    }

                }

                @Override
                public void onResponse(Object o) {
                    onResult((ApiResponse) o);
                }
            });


        }


    }

    /**
     * 本地增加
     */
    private void addCountLocally() {
        // count is the commodity's num, which is the number this view last showed.
        int count = commodity.getNum();
        // temp copies the fields saveLocal needs, so its limit type and discount price can be
        // overridden without touching commodity.
        Commodity temp = new Commodity();
        temp.setDiscount_price(commodity.getDiscount_price());
        temp.setShop_id(commodity.getShop_id());
        temp.setLimit_type(commodity.getLimit_type());
        temp.setShop_name(commodity.getShop_name());
        temp.setShopItemId(commodity.getShopItemId());
        temp.setTitle(commodity.getTitle());
        temp.setImage(commodity.getImage());
        temp.setPrice(commodity.getPrice());

        if (commodity.isLimit()) {  //限购商品
            Logger.log("限购");
            // The first limited unit is saved at 1 with its own limit type and discount price.
            if (CartManager.getInstance().getCountByType(temp.getShopItemId(), temp.getLimit_type()) == 0) {//直接加1
                CartManager.getInstance().saveLocal(temp, 1);
                commodity.setNum(1);
                setCount(1);
            } else {
                // Further units are saved as type 0 at a discount of 0, and the amount saved is
                // the old num: num 1 saves one extra unit while the view shows 2.
                temp.setLimit_type(0);
                temp.setDiscount_price(0f);
                CartManager.getInstance().saveLocal(temp, count);
                count++;
                setCount(count);
            }
        } else {
            Logger.log("非限购");
            // Unlimited items save the new total and show it.
            CartManager.getInstance().saveLocal(temp, count + 1);
            commodity.setNum(count + 1);
            count++;
            setCount(count);
        }


    }

    /**
     * 减少Item购物车数量
     */
    private void decreaseCount() {
        if (isCart) {

            // recoCount is the number of units not of type 0. Example: a total of 3 with 2 of type
            // 0 gives recoCount 1, and the request sends old 2, new 1.
            final int recoCount = CartManager.getInstance().getCount(commodity.getShopItemId()) -
                    CartManager.getInstance().getCountByType(commodity.getShopItemId(), 0);
            final int count = CartManager.getInstance().getCountByType(commodity.getShopItemId(), 0);

            // The request steps the type 0 count down by one, while the view shows the total
            // minus one.
            CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count > 0 ? count - 1 : count - 1 + recoCount,false, new Response.Listener() {
                public void onResult(ApiResponse<Void> voidApiResponse) {
                    if (voidApiResponse.isSuccess()) {
                        setCount(count - 1 + recoCount);
                        if (listener != null) {
                            listener.onCommodityChanged(commodity);
                        }

                    } else {
                        showToast(voidApiResponse.getMsg(), false);
                    }


                }

                @Override
                public void onResponse(Object o) {
                    onResult((ApiResponse) o);
                }
            });
        } else {
            // count_limit counts only the units stored under this commodity's own limit type.
            final int count_limit = CartManager.getInstance().getCountByType(commodity.getShopItemId(), commodity.getLimit_type());
            if (commodity.isLimit()) {

                if (commodity.getLimit_oneAndMany() == 1) {//限多

                    CateLimit cateLimit = new CateLimit();
                    cateLimit.setCateId(commodity.getCateId());
                    cateLimit.setShopId(commodity.getShop_id());
                    Boolean bool = CartManager.cateLimitMap.get(cateLimit);
                    // Off the cart page, a limited item is removed only if it is limit-many, its
                    // category is flagged and exactly one limited unit exists; it then goes 1 to 0
                    // with the flag true. In every other limited case nothing happens, and even on
                    // removal the listener is not told.
                    if (bool != null && bool && count_limit == 1) {
                        CartManager.getInstance().updateCount(commodity.getShopItemId(), 1, 0, true, new Response.Listener() {
                            public void onResult(ApiResponse<Void> voidApiResponse) {
                                if (voidApiResponse.isSuccess()) {
                                    setCount(0);
                                } else {
                                    showToast(voidApiResponse.getMsg(), false);
                                }

                            }

                            @Override
                            public void onResponse(Object o) {
                                onResult((ApiResponse) o);
                            }
                        });
                    }


                }
            } else {
                // Unlimited items step the total down by one: 3 sends 3 to 2 and shows 2, while 1
                // shows 0, which hides the number and the minus button.
                final int count = CartManager.getInstance().getCount(commodity.getShopItemId());
                CartManager.getInstance().updateCount(commodity.getShopItemId(), count, count - 1,false, new Response.Listener() {
                    public void onResult(ApiResponse<Void> voidApiResponse) {
                        if (voidApiResponse.isSuccess()) {
                            setCount(count - 1);
                            if (listener != null) {
                                listener.onCommodityChanged(commodity);
                            }
                        } else {
                            showToast(voidApiResponse.getMsg(), false);
                        }

                    }

                    @Override
                    public void onResponse(Object o) {
                        onResult((ApiResponse) o);
                    }
                });
            }

        }

    }

    /**
     * 减少Item购物车数量
     */
    private void decreaseCountLocally() {
        // As in addCountLocally, temp lets the limit type and discount be overridden for the saved
        // copy.
        int count = commodity.getNum();
        Commodity temp = new Commodity();
        temp.setDiscount_price(commodity.getDiscount_price());
        temp.setShop_id(commodity.getShop_id());
        temp.setLimit_type(commodity.getLimit_type());
        temp.setShop_name(commodity.getShop_name());
        temp.setShopItemId(commodity.getShopItemId());
        temp.setTitle(commodity.getTitle());
        temp.setImage(commodity.getImage());
        temp.setPrice(commodity.getPrice());
        if (commodity.isLimit()) {

            Logger.log("限购");
            // Limited items change only when exactly one limited unit is stored; in that case the
            // view shows num minus one.
            if (CartManager.getInstance().getCountByType(temp.getShopItemId(), temp.getLimit_type()) == 1) {
                // With extra units, num counts one limited unit plus the type 0 ones, so the type
                // 0 amount saved is num minus 2: num 3 saves 1 and shows 2.
                if (count > 1) {
                    temp.setLimit_type(0);
                    temp.setDiscount_price(0f);
                    CartManager.getInstance().saveLocal(temp, count - 2);
                } else {
                    // At num 1 the commodity itself is saved at 0, which removes the limited unit.
                    CartManager.getInstance().saveLocal(commodity, 0);
                }
                setCount(count - 1);
                commodity.setNum(count - 1);
            }

        } else {
            Logger.log("非限购");
            // Unlimited items save and show num minus one.
            CartManager.getInstance().saveLocal(temp, count - 1);
            setCount(count - 1);
            commodity.setNum(count - 1);
        }
    }

    /**
     * 显示加入购物车的Anim
     */
    private void animateAddToCart() {
        // The context must be an Activity or the cast throws; the flight from the plus button to
        // the tab_2 view only runs when the activity's class is exactly MainActivity.
        Activity activity = (Activity) getContext();
        if (activity.getClass() == MainActivity.class) {
            CartAnimationHelper.animateToCart(activity, btnAdd, activity.findViewById(R.id.tab_2));
        }
    }

    /**
     * Reads the shown text, taking empty as 0; Integer.valueOf throws NumberFormatException for
     * any other non-numeric text.
     */
    private int getCurrent() {
        String cur = tvNumber.getText().toString();
        return Integer.valueOf(TextUtils.isEmpty(cur) ? "0" : cur);
    }

    private void setCount(int count) {  // 商品添加到购物车后，更新数量
        Logger.log("count:" + count);
        // num is written first, so every path through here leaves num equal to the requested
        // count.
        commodity.setNum(count);
        // Zero hides both the number and the minus button; a negative count changes neither
        // visibility nor text.
        if (count == 0) {
            tvNumber.setVisibility(View.GONE);
            btnReduce.setVisibility(View.GONE);
        } else if (count > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            btnReduce.setVisibility(View.VISIBLE);
            tvNumber.setText("" + count);
        }

        // On the cart page a count of 1 cannot be tapped lower; every other count makes minus
        // clickable again.
        if (isCart && count == 1) {
            btnReduce.setClickable(false);
        } else {
            btnReduce.setClickable(true);
        }

    }

    /**
     * Public entry for adding one unit, also reached from the low-price confirmation dialog. The
     * animation starts right away, before any server result, and only off the cart page.
     */
    public void add() {    // 增加商品
        if (UserSession.getInstance().isLogin())
            increaseCount();
        else
            addCountLocally();
        if (!isCart){
            animateAddToCart();
        }
    }

    /**
     * Must run before any tap; commodity must not be null, since toString is called on it.
     */
    public void setCommodity(Commodity commodity) {
        Logger.log(commodity.toString());
        this.commodity = commodity;

        // count is CartManager's total for this shop item, which can differ from the commodity's
        // num.
        final int count = CartManager.getInstance().getCount(commodity.getShopItemId());

        // The cart page shows the commodity's own num. A limited item at 1 gets a grey plus icon,
        // and both buttons are disabled.
        if (isCart) { // 购物车页

            int num = commodity.getNum();
            setCount(num);
            if (commodity.isLimit() && num == 1) {
                btnAdd.setImageResource(R.drawable.home_icon_add_grey);
                btnAdd.setClickable(false);
                btnReduce.setClickable(false);
            } else {
                // Otherwise the normal plus icon is set, and minus is disabled when CartManager's
                // total is 1, even if num is different.
                btnAdd.setImageResource(R.drawable.home_icon_add);
                if (count == 1) {
                    btnReduce.setClickable(false);
                }
            }

        } else {// 商品
            // Product lists show CartManager's total.
            setCount(count);
        }

    }

    /**
     * 打开商品详情页
     */
    public void openCommodityDetails(ApiResponse<Commodity> response) {
        // On success with data, marks the data as loaded and opens CommodityDetailsActivity with
        // arguments built from it; success with null data does nothing, and a failure toasts the
        // response message.
        if (response.isSuccess()) {
            Commodity data = response.getData();
            if (data != null) {
                data.setHasLoad(true);
                ActivityNavigator.start(getContext(), CommodityDetailsActivity.class, CommodityDetailsActivity.createArguments(data), null);
            }
        } else {
            DialogUtils.toast(getContext(), response.getMsg(), false);
        }
    }

    /**
     * Volley delivers here; the object is cast to ApiResponse and handled as commodity details.
     */
    @Override
    public void onResponse(Object o) {
        openCommodityDetails((ApiResponse) o);
    }

    public void setListener(CommodityChangeListener listener) {
        this.listener = listener;
    }
}
