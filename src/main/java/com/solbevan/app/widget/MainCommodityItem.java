/*
 * Shows one product tile with its image, name, prices, limit badge and sold-out state, and handles
 * two taps. A tap on the tile asks CommodityActions for the product detail with the tile as
 * listener; onResponse passes the answer to onDetailLoaded, which opens the detail screen. A tap
 * on the add icon uses stock, login state and the commodity's limit fields to choose between a
 * server cart update, a local cart add or a dialog, then posts a cart-changed event.
 */
package com.solbevan.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.solbevan.common.ActivityNavigator;
import com.solbevan.common.ImageLoader;
import com.solbevan.app.App;
import com.solbevan.app.CommodityDetailsActivity;
import com.solbevan.app.MainActivity;
import com.solbevan.app.R;
import com.solbevan.app.event.CartChangedEvent;
import com.solbevan.app.module.CommodityActions;
import com.solbevan.app.module.UserSession;
import com.solbevan.app.module.CartManager;
import com.solbevan.app.module.bean.CateLimit;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.PriceFormatter;
import com.solbevan.app.widget.anim.CartAnimationHelper;
import com.solbevan.net.ApiResponse;
import com.zhy.autolayout.AutoFrameLayout;
import com.zjingchuan.log.Logger;

import de.greenrobot.event.EventBus;

public class MainCommodityItem extends AutoFrameLayout implements Response.Listener {
    @Bind(R.id.image_commodity) ImageView commodityView;
    @Bind(R.id.iv_home_limit) ImageView ivLimit;
    @Bind(R.id.tv_commodity_name) TextView tvCommodityName;
    @Bind(R.id.tv_commodity_price) TextView tvCommodityPrice;
    @Bind(R.id.tv_commodity_discount_price) TextView tvCommodityDiscountPrice;
    @Bind(R.id.iv_home_add) ImageView ivHomeAdd;
    @Bind(R.id.tv_sale_out) TextView tvSaleOut;

    /**
     * Set by bindCommodity and read by addToCart, which also updates its num; it stays null until
     * the first bind.
     */
    private Commodity commodity;

    public MainCommodityItem( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
        initView();
    }

    public MainCommodityItem( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView();
    }

    public MainCommodityItem( Context context ) {
        super( context );
        initView();
    }

    /**
     * Inflation must come first, because ButterKnife can only find the bound ids once the layout
     * is attached under this view.
     */
    private void initView() {
        inflate( getContext(), R.layout.main_item_commodity_v3, this );
        ButterKnife.bind( this, this );
    }

    /**
     * The class check is exact, so the animation runs only in a MainActivity itself, never in a
     * subclass, and flies toward that activity's tab_2 view.
     */
    private void flyToCart( View start ) {
        Activity activity = ( Activity ) start.getContext();
        if ( activity.getClass() == MainActivity.class ) {
            CartAnimationHelper.animateToCart( activity, start, activity.findViewById( R.id.tab_2 ) );
        }
    }

    /**
     * Adds to the cart locally with no server call, for visitors who are not logged in. num is
     * first refreshed from CartManager's count, then a copy holding only the price, shop, limit,
     * id, title and image fields is added.
     */
    private void addToCart() {
        int cur_product_id = commodity.getShopItemId();
        int cur_product_num = CartManager.getInstance().getCount( cur_product_id );
        commodity.setNum( cur_product_num );

        int num = commodity.getNum();
        Commodity copyProduct = new Commodity();
        copyProduct.setDiscount_price( commodity.getDiscount_price() );
        copyProduct.setShop_id( commodity.getShop_id() );
        copyProduct.setLimit_type( commodity.getLimit_type() );
        copyProduct.setShop_name( commodity.getShop_name() );

        copyProduct.setShopItemId( commodity.getShopItemId() );
        copyProduct.setTitle( commodity.getTitle() );
        copyProduct.setImage( commodity.getImage() );
        copyProduct.setPrice( commodity.getPrice() );

        //判断是否限购
        if ( commodity.isLimit() ) {
            Logger.debug( "限购" );
            // 商品是否买过
            int quantity = CartManager.getInstance().getQuantity( copyProduct.getShopItemId(), copyProduct.getLimit_type() );
            // A count of 0 under this item's limit type means nothing is held yet, and only then
            // is a single unit added on the limited terms.
            if ( quantity == 0 ) { //商品没有买过
                CartManager.getInstance().addCommodity( copyProduct, 1 );
                commodity.setNum( 1 );
            } else {
                // Once the item is held, further units go in with limit type and discount price
                // cleared to 0, that is as a regular item, passing the count read at the start.
                copyProduct.setLimit_type( 0 );
                copyProduct.setDiscount_price( 0 );
                CartManager.getInstance().addCommodity( copyProduct, num );
            }
        } else {
            Logger.debug( "非限购" );
            // Passes the count plus one and keeps num in step; for example, a count of 2 passes 3
            // and sets num to 3.
            CartManager.getInstance().addCommodity( copyProduct, num + 1 );
            commodity.setNum( num + 1 );
        }
    }

    /**
     * Fills the views and installs both click listeners. The listeners capture this commodity, so
     * rebinding replaces them.
     */
    public void bindCommodity( final Commodity commodity ) {
        this.commodity = commodity;

        ImageLoader.display( App.getImageUrl( commodity.getImage() ), commodityView );

        // 折扣价格
        if ( commodity.getDiscount_price() == 0 ) {
            // A discount price of 0 means no discount: the regular price shows alone, and the
            // second view turns INVISIBLE but keeps its layout space.
            tvCommodityPrice.setText( PriceFormatter.format( commodity.getPrice() ) );
            tvCommodityDiscountPrice.setVisibility( View.INVISIBLE );
        } else {
            // With a discount, the main view shows the discounted amount and the second view shows
            // the regular price with a ￥ prefix, struck through. For example, price 20 and
            // discount 15 show 15 above a crossed-out ￥20, each as formatted by PriceFormatter.
            tvCommodityPrice.setText( PriceFormatter.format( commodity.getDiscount_price() ) );
            tvCommodityDiscountPrice.setText( "￥" + PriceFormatter.format( commodity.getPrice() ) );
            tvCommodityDiscountPrice.setVisibility( View.VISIBLE );
            tvCommodityDiscountPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
        }

        // 是否限购
        if ( commodity.isLimit() ) {
            ivLimit.setVisibility( View.VISIBLE );
        } else {
            ivLimit.setVisibility( View.INVISIBLE );
        }

        // 库存数量
        if ( commodity.getStockNum() == 0 ) {
            // Zero stock shows the sold-out label and greys the add icon; the click listener
            // repeats this stock check.
            tvSaleOut.setVisibility( View.VISIBLE );
            ivHomeAdd.setImageResource( R.drawable.home_icon_add_grey );
        } else {
            tvSaleOut.setVisibility( View.GONE );
            ivHomeAdd.setImageResource( R.drawable.home_icon_add );
        }

        tvCommodityName.setText( commodity.getTitle() );

        setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {
                new CommodityActions( getContext() ).loadDetail( commodity, MainCommodityItem.this );
            }
        } );

        // 加入购物车
        ivHomeAdd.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick( View v ) {

                // A sold-out item only gets a toast, with no cart change, animation or event.
                if(commodity.getStockNum() == 0){ //商品库存不足
                    ((MainActivity) MainCommodityItem.this.getContext()).toast( "该商品已售罄", false );
                } else {
                    if ( UserSession.getInstance().isLogin() ) { // 已登录
                        // Logged-in adds call updateCartNum with the id, two counts, a flag and an
                        // optional callback. The counts are 0 and 1 on the limited paths and the
                        // current count and one more on the regular path; the flag is true only on
                        // the limited paths.
                        if ( commodity.isLimit() ) { // 限购
                            // 只能买一次商品
                            if ( commodity.getLimit_oneAndMany() == 1 ) {
                                // 已买过一次
                                if ( commodity.isBuy() ) {
                                    // A once-only item that was already bought is looked up in
                                    // boughtLimits by a CateLimit key built from its shop id and
                                    // category id.
                                    CateLimit cateLimit = new CateLimit();
                                    cateLimit.setShopId( commodity.getShop_id() );
                                    cateLimit.setCateId( commodity.getCateId() );

                                    Boolean value = CartManager.boughtLimits.get( cateLimit );

                                    // Only a stored true counts as bought; a missing entry or
                                    // false adds one unit instead. Confirming the dialog opens the
                                    // detail page and adds nothing.
                                    if ( value != null && value ) { // 已经买过
                                        new ConfirmDialog( getContext(), "你已购买过此限购商品", "如果继续购买请前往商品详情确认", "我知道了", "继续购买", "WARNING", new ConfirmDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                new CommodityActions( getContext() ).loadDetail( commodity, MainCommodityItem.this );
                                            }
                                        } ).show();
                                    } else { // 没有买过
                                        // 点击之后就允许直接进入购物车
                                        CartManager.getInstance().updateCartNum( commodity.getShopItemId(), 0, 1, true, null );
                                        ivHomeAdd.setImageResource( R.drawable.home_icon_add_grey );
                                    }
                                } else { // 没有买过
                                    CartManager.getInstance().updateCartNum( commodity.getShopItemId(), 0, 1, true, null );
                                    ivHomeAdd.setImageResource( R.drawable.home_icon_add_grey );
                                }
                            } else { // 可以买多次
                                // 购物车没有此商品
                                if ( CartManager.getInstance().getQuantity( commodity.getShopItemId(), commodity.getLimit_type() ) == 0 ) {
                                    // A multi-purchase limited item that is not yet in the cart
                                    // gets one unit. The callback toasts the server message on
                                    // failure and greys the icon either way.
                                    CartManager.getInstance().updateCartNum( commodity.getShopItemId(), 0, 1, true, new Response.Listener() {
                                        public void onCartUpdated( ApiResponse<Void> response ) {
                                            if ( !response.isSuccess() ) {
                                                ((MainActivity) MainCommodityItem.this.getContext()).toast( response.getMsg(), false );
                                            }
                                            ivHomeAdd.setImageResource( R.drawable.home_icon_add_grey );
                                        }

                                        @Override
                                        public void onResponse( Object response ) {
                                            onCartUpdated( ( ApiResponse<Void> ) response );
                                        }
                                    } );
                                } else { // 购物车已经存在
                                    new ConfirmDialog( getContext(), "你已购买过此限购商品", "如果继续购买请前往商品详情确认", "我知道了", "继续购买", "WARNING", new ConfirmDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            new CommodityActions( getContext() ).loadDetail( commodity, MainCommodityItem.this );
                                        }
                                    } ).show();
                                }
                            }
                        } else { //非限购
                            //非限购加到购物车 弹出动画
                            int quantity = CartManager.getInstance().getQuantity( commodity.getShopItemId(), 0 );
                            // Regular items read the count under limit type 0 and request one
                            // more, for example 2 to 3; a failure only produces a toast.
                            CartManager.getInstance().updateCartNum( commodity.getShopItemId(), quantity, quantity + 1, false, new Response.Listener() {
                                public void onCartUpdated( ApiResponse<Void> response ) {
                                    if ( !response.isSuccess() ) {
                                        ((MainActivity) MainCommodityItem.this.getContext()).toast( response.getMsg(), false );
                                    }
                                }

                                @Override
                                public void onResponse( Object response ) {
                                    onCartUpdated( ( ApiResponse<Void> ) response );
                                }
                            } );
                        }
                        // Runs after every logged-in branch, including those that only show a
                        // dialog.
                        flyToCart( ivHomeAdd );
                    } else { // 未登录

                        if ( commodity.isLimit() ) {

                            if ( commodity.getLimit_oneAndMany() == 1 ) {
                            }
                        } else {
                            // For visitors who are not logged in, a regular item goes through
                            // addToCart, which updates CartManager locally instead of calling
                            // updateCartNum.
                            addToCart();
                            flyToCart( ivHomeAdd );
                        }
                    }
                    // Posted after every click that passes the stock check, whichever branch ran.
                    EventBus.getDefault().post( new CartChangedEvent() );
                }
            }
        } );
    }

    /**
     * Opens the detail screen only for a success with non-null data, which is marked as loaded
     * before it becomes the screen's arguments. A success with null data does nothing, and a
     * failure toasts the server message.
     */
    public void onDetailLoaded( ApiResponse<Commodity> response ) {

        if ( response.isSuccess() ) {
            Commodity commodity = response.getData();
            if ( commodity != null ) {
                commodity.setHasLoad( true );

                ActivityNavigator.start( getContext(),
                        CommodityDetailsActivity.class,
                        CommodityDetailsActivity.createArguments( commodity ),
                        null );
            }
        } else {
            ((MainActivity) getContext()).toast( response.getMsg(), false );
        }
    }

    @Override
    public void onResponse( Object response ) {
        // The cast matches because this class only passes the tile as listener to loadDetail.
        onDetailLoaded( ( ApiResponse<Commodity> ) response );
    }
}
