/*
 * Shows the user's saved addresses as list rows and offers edit and delete on each row. Edit opens
 * UpdateUserAddressActivity directly with the address. Delete only reports the row position to a
 * UserAddressEditListener, so the caller must remove the entry and refresh the list itself.
 */
package com.solbevan.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solbevan.app.R;
import com.solbevan.app.model.UserAddress;
import com.solbevan.app.ui.activity.UpdateUserAddressActivity;
import com.solbevan.app.util.ActivityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UserAddressAdapter extends CommonAdapter<UserAddress> {
    UserAddressEditListener listener;

    public UserAddressAdapter(Context context, int layoutId,
                              List<UserAddress> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, final UserAddress userAddress, final int position) {
        holder.setText(R.id.tv_userName, userAddress.getConsignee());
        holder.setText(R.id.tv_userPhone, userAddress.getMobile());
        holder.setText(R.id.tv_village, userAddress.getMap_name());
        holder.setText(R.id.tv_doornumber, userAddress.getStorey());
        // The out-of-range note shows only when isDistance2() is false.
        holder.getView(R.id.tv_non_scope).setVisibility(userAddress.isDistance2() ? View.GONE : View.VISIBLE);

        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The address travels as a Parcelable under the key "useraddress", which the
                // opened activity has to read with that same key.
                bundle.putParcelable("useraddress", userAddress);
                ActivityUtil.readyGo(mContext, UpdateUserAddressActivity.class, bundle);
            }
        });
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound. If no listener is set,
                // the tap does nothing.
                if (listener != null)
                    listener.del(position);
            }
        });

    }

    public interface UserAddressEditListener {
        void del(int position);
    }

    /**
     * Setting a new listener replaces any earlier one, and passing null turns delete taps off.
     */
    public void setUserAddressEditListener(UserAddressEditListener l) {
        listener = l;
    }
}
