/*
 * Shows a bottom dialog with two linked wheels for choosing a delivery day and a time slot, and
 * reports the pair to a ChoiceDeliveryTimeListener on confirm. newInstance puts the arguments in a
 * Bundle, and onCreate reads them. initData then builds the day labels and per-day slot lists,
 * which must exist before onCreateView binds the wheels and initView fills them. Selecting a day
 * swaps the hour wheel's data. The fields day and hour hold the current choice, which doConfirm
 * passes on.
 */
package com.solbevan.app.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevan.app.R;
import com.solbevan.app.listener.ChoiceDeliveryTimeListener;
import com.solbevan.app.model.DeliveryTime;
import com.solbevan.app.widgets.WheelPicker.WheelPicker;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BottomChoiceDeliveyTimeDialog extends DialogFragment {
    private boolean isOpen;

    private DeliveryTime deliveryTime;

    /**
     * days keeps the display order; dayAndHours is used only to look up a day's slot list, so the
     * TreeMap's key order does not affect the wheel.
     */
    private List<String> days = new ArrayList<>();
    private List<String> hours = new ArrayList<>();
    private Map<String, List<String>> dayAndHours = new TreeMap<>();

    private ChoiceDeliveryTimeListener listener;

    private String day;
    private String hour;

    @BindView(R.id.wheel_day)
    WheelPicker wheelPickerDay;

    @BindView(R.id.wheel_hour)
    WheelPicker wheelPickerHour;

    public void setChoiceDeliveryTimeListener(ChoiceDeliveryTimeListener listener) {
        this.listener = listener;
    }

    /**
     * The arguments go in a Bundle so they are restored along with the fragment.
     */
    public static BottomChoiceDeliveyTimeDialog newInstance(boolean isOpen, DeliveryTime deliveryTime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isopen", isOpen);
        bundle.putSerializable("delivery_time", deliveryTime);
        BottomChoiceDeliveyTimeDialog dialog = new BottomChoiceDeliveyTimeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();

        // The title feature is turned off here, before the dialog's content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated against the window's content view to get layout parameters but is
        // not attached; the returned view is what the fragment shows.
        View view = inflater.inflate(R.layout.dialog_fragment_delivery_time, (ViewGroup) window.findViewById(android.R.id.content), false);
        getDialog().setCanceledOnTouchOutside(false);

        // The transparent background lets the layout's own background show; the window spans the
        // full width and wraps its height.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deliveryTime = (DeliveryTime) bundle.getSerializable("delivery_time");
            isOpen = bundle.getBoolean("isopen");
        }
        initData();
    }

    private void initData() {
        if (deliveryTime != null) {
            // Only days with at least one slot get a label: 今天 (today), 明天 (tomorrow) and 后天 (the
            // day after).
            if (!deliveryTime.day1.isEmpty()) {
                days.add("今天");
                // When isOpen is set, a 一小时送达 (one-hour delivery) entry is inserted at the front
                // of today's list, changing the DeliveryTime's list in place. The contains check
                // stops it from being added twice if the same list is processed again.
                if (isOpen && !deliveryTime.day1.contains("一小时送达")) {
                    deliveryTime.day1.add(0, "一小时送达");
                }
                dayAndHours.put("今天", deliveryTime.day1);
            }
            if (!deliveryTime.day2.isEmpty()) {
                days.add("明天");
                dayAndHours.put("明天", deliveryTime.day2);
            }
            if (!deliveryTime.day3.isEmpty()) {
                days.add("后天");
                dayAndHours.put("后天", deliveryTime.day3);
            }
            KLog.i(dayAndHours);
            // The hour wheel starts on the first day that has slots, matching days.get(0). For
            // example, an empty day1 and a non-empty day2 start on 明天 with day2's slots.
            if (!deliveryTime.day1.isEmpty()) {
                hours = deliveryTime.day1;
            } else if (!deliveryTime.day2.isEmpty()) {
                hours = deliveryTime.day2;
            } else {
                hours = deliveryTime.day3;
            }
            // These are the defaults doConfirm reports if the user never moves a wheel. With a
            // null deliveryTime, day and hour stay null and both wheels get empty lists.
            day = days.get(0);
            hour = hours.get(0);
        }

    }

    private void initView() {
        wheelPickerDay.setItemTextSize(14);
        wheelPickerDay.setSelectedItemTextColor(Color.parseColor("#212121"));
        wheelPickerDay.setData(days);
        wheelPickerHour.setItemTextSize(14);
        wheelPickerHour.setSelectedItemTextColor(Color.parseColor("#212121"));
        wheelPickerHour.setData(hours);
        wheelPickerDay.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                day = days.get(position);
                // Switching the day replaces the hour list and resets hour and the hour wheel to
                // the first slot, so the previous day's slot is not carried over.
                hours = dayAndHours.get(day);
                wheelPickerHour.setData(hours);
                hour = hours.get(0);
                wheelPickerHour.setSelectedItemPosition(0);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        wheelPickerHour.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                hour = hours.get(position);
                KLog.i(hour);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void doCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    void doConfirm() {
        // Dismisses before notifying; day and hour are fields, so the values passed on are
        // unaffected.
        dismiss();
        if (listener != null) {
            listener.setTime(day, hour);
        }
    }
}
