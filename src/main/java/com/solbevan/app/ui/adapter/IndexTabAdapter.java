/*
 * Binds one home-page section: a coloured header with the section name, an optional banner, a
 * "more" action and up to three commodity tiles. Tapping the banner opens BannerWebActivity with
 * the item URL plus shop and user parameters. Those parameters are read at tap time from
 * ShopInfoManager and DataHelper. Tapping "more" posts EventBus events that select this section
 * and switch tabs.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solbevan.app.Application;
import com.solbevan.app.DataHelper.DataHelper;
import com.solbevan.app.R;
import com.solbevan.app.contant.ShopInfoManager;
import com.solbevan.app.event.ChangeTabEvent;
import com.solbevan.app.event.SelectTagEvent;
import com.solbevan.app.model.ShopInfo;
import com.solbevan.app.model.ShopItems;
import com.solbevan.app.ui.activity.BannerWebActivity;
import com.solbevan.app.util.ActivityUtil;
import com.solbevan.app.widgets.MainCommodityItem;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexTabAdapter extends CommonAdapter<ShopItems> {



    public IndexTabAdapter(Context context, int layoutId, List<ShopItems> datas) {
        super(context, layoutId, datas);
    }

    /**
     * This field is set from ShopInfoManager on every banner tap and is read only inside that
     * handler.
     */
    private ShopInfo shopInfo;

    @Override
    protected void convert(ViewHolder holder, final ShopItems shopItems, int position) {
        holder.setText(R.id.tv_type_name, shopItems.getName());
        ImageView ivLayerBanner=holder.getView(R.id.iv_layer_banner);
        String imgUrl=Application.getImageUrl(shopItems.getImage());
        // The banner is hidden when the item has no image path, but Glide is still given the built
        // URL either way.
        ivLayerBanner.setVisibility(TextUtils.isEmpty(shopItems.getImage())?View.GONE:View.VISIBLE);
        Glide.with(mContext).load(imgUrl).into(ivLayerBanner);
        ivLayerBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "index_tab_layer");

                // Shop data is fetched when the banner is tapped, not when the row is bound, so
                // the link uses the shop that is current at the tap.
                shopInfo= ShopInfoManager.getmInstance().getShopInfo();
                String urlStr ="";
                String imagUrl=shopItems.getUrl();
                // Parameters are joined with "&", so the item URL is expected to already carry a
                // query string. For example, "p?a=1" becomes
                // "p?a=1&shopid=…&type=1&mds=…&psf=…&userid=…".
                urlStr =imagUrl+ "&shopid=" +
                        shopInfo.getShopId()+
                        "&type=1&mds="+shopInfo.getMds()+
                        "&psf="+shopInfo.getPsf()+
                        "&userid="+DataHelper.getInstance().getUserId();
                Bundle bundle=new Bundle();
                bundle.putString("argweburl", urlStr);

                ActivityUtil.readyGo(mContext, BannerWebActivity.class,bundle);
            }
        });
        holder.getView(R.id.action_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "index_layer_more");
                // The section is selected by id before the tab switch is posted.
                EventBus.getDefault().post(new SelectTagEvent(shopItems.getId()));
                EventBus.getDefault().post(new ChangeTabEvent(R.id.rb_mart));
            }
        });
        int color = 0;
        // Any exception from parsing the section colour, such as a malformed string, falls back to
        // the app's primary colour. The result tints both the header bar and the section name.
        try {
            color = Color.parseColor(shopItems.getColour());
        } catch (Exception e) {
            color = mContext.getResources().getColor(R.color.colorPrimary);
        }
        holder.setBackgroundColor(R.id.iv_home_title, color);
        holder.setTextColor(R.id.tv_type_name, color);

        MainCommodityItem item0=holder.getView(R.id.item0);
        // Only the first three items are shown. Each slot is bound only when that index exists,
        // a slot without an item (a reused row) is hidden.
        item0.setVisibility(shopItems.getItems().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        if(shopItems.getItems().size()>0) {
            item0.bindCommodity(shopItems.getItems().get(0));
        }

        MainCommodityItem item1 = holder.getView(R.id.item1);
        item1.setVisibility(shopItems.getItems().size() > 1 ? View.VISIBLE : View.INVISIBLE);
        if(shopItems.getItems().size()>1) {
            item1.bindCommodity(shopItems.getItems().get(1));
        }
        MainCommodityItem item2 = holder.getView(R.id.item2);
        item2.setVisibility(shopItems.getItems().size() > 2 ? View.VISIBLE : View.INVISIBLE);
        if(shopItems.getItems().size()>2) {
            item2.bindCommodity(shopItems.getItems().get(2));
        }
    }


}
