/*
 * Shows one cart shop's commodities as list rows through SimpleListAdapter's convert, each with
 * title, price, image, a count view and an edit-mode check box. Check state lives in a static set
 * keyed by cart id, item id and limit type, so it survives the adapter being rebuilt and is
 * emptied only by clearChecked. Count changes go to the CommodityListener with the row's current
 * position, and each check change posts a CartItemCheckEvent on the greenrobot EventBus.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.solbevan.app.App;
import com.solbevan.app.R;
import com.solbevan.app.adapter.holder.ItemHolder;
import com.solbevan.app.callback.CommodityChangeListener;
import com.solbevan.app.event.CartItemCheckEvent;
import com.solbevan.app.module.bean.Commodity;
import com.solbevan.app.util.StringUtils;
import com.solbevan.app.widget.CommodityCountView;
import com.solbevan.util.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * 购物车里一个店铺的商品：图片、名称、价格、数量；编辑状态下可勾选（勾选变化 post CartItemCheckEvent）。
 * 数量改变后交给 CommodityListener 替换该行的商品。
 */
public class CommodityAdapter extends SimpleListAdapter<Commodity> {

    private CommodityListener commodityListener;
    /**
     * Changed through setEditMode, which redraws every row so the check boxes appear or hide.
     */
    private boolean editMode;
    /**
     * Checked rows by cart id, item id and limit type. Static because each cart shop row makes a
     * new adapter when it is bound; CartFragment clears it with its own selection.
     */
    private static final Set<String> checkedRows = new HashSet<String>();

    public CommodityAdapter(Context context, List<Commodity> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public void setCommodityListener(CommodityListener listener) {
        this.commodityListener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 第 position 个商品的收藏状态
     */
    public void setInterested(int position, int interested) {
        getItem(position).setIsInterested(interested);
        notifyDataSetChanged();
    }

    /**
     * 行的类型：已收藏 0，未收藏 1（行菜单按它显示"取消收藏"或"收藏"）
     */
    @Override
    public int getItemViewType(int position) {
        // Interested value 1 maps to type 0; any other value, including 0, maps to type 1.
        return getItem(position).getIsInterested() == 1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // View types must lie in 0 to count minus 1; getItemViewType returns only 0 and 1.
        return 2;
    }

    @Override
    public void convert(ItemHolder holder, final Commodity commodity) {
        holder.setText(R.id.tv_commodity_name, commodity.getTitle());
        holder.setText(R.id.tv_price, StringUtils.formatPrice(
                commodity.getDiscount_price() > 0 ? commodity.getDiscount_price() : commodity.getPrice()));
        ImageLoader.display(App.getImageUrl(commodity.getImage()), (ImageView) holder.getView(R.id.image_commodity));
        CommodityCountView countView = (CommodityCountView) holder.getView(R.id.commodity_count);
        countView.setCommodity(commodity);
        // A new listener is set on each bind, so a reused row view reports for the commodity it
        // now shows.
        countView.setListener(new CommodityChangeListener() {
            @Override
            public void onCommodityChanged(Commodity changed) {
                if (commodityListener != null) {
                    // The position is looked up when the count changes, not captured at bind time,
                    // so it matches the list at that moment.
                    commodityListener.replaceCommodity(getPosition(commodity), changed);
                }
            }
        });
        CheckBox check = (CheckBox) holder.getView(R.id.cb_check);
        // Removed first so setChecked on a reused box does not run the previous row's listener and
        // change that row's key.
        check.setOnCheckedChangeListener(null);
        // For example cart 5, item 12, limit type 0 gives the key "5:12:0".
        final String key = commodity.getCartId() + ":" + commodity.getShopItemId() + ":" + commodity.getLimit_type();
        check.setChecked(checkedRows.contains(key));
        // A hidden box still carries the checked state read from the set.
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedRows.add(key);
                } else {
                    checkedRows.remove(key);
                }
                // The cart id is sent as a string; item id and limit type are passed as they are.
                EventBus.getDefault().post(new CartItemCheckEvent(isChecked, String.valueOf(commodity.getCartId()),
                        commodity.getShopItemId(), commodity.getLimit_type()));
            }
        });
    }

    public static void clearChecked() {
        checkedRows.clear();
    }

    /**
     * Matches by identity, not equals, and returns -1 when the commodity is no longer in the list.
     */
    private int getPosition(Commodity commodity) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == commodity) {
                return i;
            }
        }
        return -1;
    }

    public interface CommodityListener {
        void replaceCommodity(int position, Commodity newCommodity);
    }
}
