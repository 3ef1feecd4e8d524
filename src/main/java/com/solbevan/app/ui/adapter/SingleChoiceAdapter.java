/*
 * Shows each SingleChoice as one list row built by CommonAdapter from the given layout: the item
 * text goes into tv_item.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solbevan.app.R;
import com.solbevan.app.model.SingleChoice;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SingleChoiceAdapter extends CommonAdapter<SingleChoice> {
    public SingleChoiceAdapter(Context context, int layoutId, List<SingleChoice> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SingleChoice singleChoice, int position) {
        holder.setText(R.id.tv_item, singleChoice.getItem());
        ImageView ivSelect = holder.getView(R.id.iv_select);
        // The row's check flag becomes the selected state of iv_select, so the image can change
        // with the choice.
        ivSelect.setSelected(singleChoice.isCheck());
    }
}
