/*
 * Fills each category row's name text and image, loading the URL built by App.getImageUrl, which
 * passes absolute URLs through and serves relative names from the image folder.
 */
package com.solbevan.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solbevan.app.App;
import com.solbevan.app.R;
import com.solbevan.app.adapter.holder.ItemHolder;
import com.solbevan.app.module.bean.ShopItems;
import com.solbevan.util.ImageLoader;

import java.util.List;

/**
 * 首页的分类：每行显示分类图片和名称
 */
public class CateItemAdapter extends SimpleListAdapter<ShopItems> {

    public CateItemAdapter(Context context, List<ShopItems> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ItemHolder holder, ShopItems item) {
        holder.setText(R.id.tv_commodity_name, item.getName());
        // An empty image name gives an empty URL.
        ImageLoader.display(App.getImageUrl(item.getImage()), (ImageView) holder.getView(R.id.image_commodity));
    }
}
