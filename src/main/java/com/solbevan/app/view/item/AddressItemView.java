/*
 * Shows one saved delivery address in a recycler list row and sends the row's actions to an
 * AddressListener passed in by its creator. The constructor inflates the row layout through the
 * base holder and then binds the views. onBind fills the text and sets the click handlers each
 * time the row gets new data. Delete asks for confirmation before it reaches the listener, while
 * edit calls the listener directly. The row can be selected only when the address's distance is
 * below 500. Otherwise it shows its unusable label and has no row click handler.
 */
package com.solbevan.app.view.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevan.app.R;
import com.solbevan.app.callback.AddressListener;
import com.solbevan.app.module.bean.UserAddress;
import com.solbevan.app.widget.ConfirmDialog;

public class AddressItemView extends com.jude.easyrecyclerview.adapter.BaseViewHolder<UserAddress> {



    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_edit)
    TextView btnEdit;
    @BindView(R.id.tv_is_useless)
    TextView isUseLess;
    AddressListener listener;

    public AddressItemView(AddressListener listener, ViewGroup parent) {
        super(parent, R.layout.listitem_address);
        this.listener = listener;
        // Binding must come after super, which inflates itemView. Before that, the annotated
        // fields are still null.
        ButterKnife.bind(this, itemView);
    }

    private void deleteAddress() {
        // getData() is read when the click happens, so the delete acts on the address the row
        // shows at that moment.
        listener.onDeleteAddress(getData());

    }

    @Override
    protected void onBind() {
        // only addresses closer than 500 can be selected
        boolean isNearby = (getData().getDistance() < 500);
        tvName.setText(getData().getConsignee());
        tvMobile.setText(getData().getMobile());
        tvAddress.setText(getData().getAddress());
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ConfirmDialog(itemView.getContext(), "是否删除该收货地址", "", "取消", "删除", "", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteAddress();
                    }
                }).show();


            }
        });
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditAddress(getData());
            }
        });

        // The check is strictly less than 500. A distance of 499 makes the row selectable, while
        // 500 shows the unusable label.
        if (isNearby) {
            isUseLess.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectAddress(getData());
                }
            });
        } else {
            isUseLess.setVisibility(View.VISIBLE);
            // Rows are recycled, so the listener has to be cleared. Otherwise a row that last
            // showed a nearby address would still report a selection when clicked.
            itemView.setOnClickListener(null);
        }
    }
}
