/*
 * Binds address search results into list rows, with the map name as the title and the street as
 * the snippet; the row at position 0 gets accent colours and its own locate icon.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.solbevan.app.R;
import com.solbevan.app.model.AddressSearch;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressSearchAdapter extends CommonAdapter<AddressSearch>{

    public AddressSearchAdapter(Context context, int layoutId, List<AddressSearch> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, AddressSearch addressSearch, int position) {
        ImageView ivLocate = holder.getView(R.id.iv_locate);
        // Each branch sets both texts, both colours and the icon. A recycled row that once held
        // position 0 therefore loses its highlight when it is rebound at another position.
        if (position == 0) {
            holder.setText(R.id.tv_title, addressSearch.getMapName());
            holder.setTextColor(R.id.tv_title, Color.parseColor("#64ab2f"));
            holder.setText(R.id.tv_snippet, addressSearch.getStreet());
            holder.setTextColor(R.id.tv_snippet,Color.parseColor("#64ab2f"));
            ivLocate.setImageResource(R.mipmap.address_locate_green);
        } else {
            holder.setText(R.id.tv_title, addressSearch.getMapName());
            holder.setTextColor(R.id.tv_title,Color.parseColor("#333333"));
            holder.setText(R.id.tv_snippet, addressSearch.getStreet());
            holder.setTextColor(R.id.tv_snippet,Color.parseColor("#888888"));
            ivLocate.setImageResource(R.mipmap.address_locate);
        }
    }
}
