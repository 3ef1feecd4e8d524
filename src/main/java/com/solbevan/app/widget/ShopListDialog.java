/*
 * Lists shop names and reports the tapped shop; show() builds a fresh dialog on each call from the
 * list given to the constructor.
 */
package com.solbevan.app.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.solbevan.app.module.bean.ShopInfo;

import java.util.List;

/**
 * 选择店铺
 */
public class ShopListDialog {

    private final Context context;
    private final List<ShopInfo> shops;
    private ShopSelectListener listener;

    public ShopListDialog(Context context, List<ShopInfo> shops) {
        this.context = context;
        this.shops = shops;
    }

    public void setShopSelectListener(ShopSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Names are read when the dialog opens and the tapped index is looked up in shops again,
        // so the list order must stay the same until a tap.
        String[] names = new String[shops.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = shops.get(i).getShopName();
        }
        new AlertDialog.Builder(context).setTitle("选择店铺").setItems(names, (dialog, which) -> {
            // Without a listener a tap only closes the dialog.
            if (listener != null) {
                listener.onShopSelected(shops.get(which));
            }
        }).show();
    }

    public interface ShopSelectListener {
        void onShopSelected(ShopInfo shopInfo);
    }
}
