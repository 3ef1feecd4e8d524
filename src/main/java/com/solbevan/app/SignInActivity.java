/*
 * Signs the user in as soon as the screen opens, then marks the signed dates on a calendar.
 * initData sends the sign request. On success, handleSignResult toasts the server message, shows a
 * confirmation dialog and only then requests the record list, whose date strings are parsed into
 * longs for the calendar. A failed sign-in only toasts and leaves the calendar unmarked.
 */
package com.solbevan.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.util.DateUtil;
import com.solbevan.app.widget.CalendarView;
import com.solbevan.net.ApiRequest;
import com.solbevan.net.ApiResponse;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.ListResult;
import com.zjingchuan.mvp.presenter.Presenter;
import com.solbevan.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends TitleActivity {
    @BindView(R.id.calendar)
    CalendarView calendar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        signIn();
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    private void loadSignRecords() {
        //已签到
        GsonListRequest<String> request = new GsonListRequest<String>(App.getApiUrl("/signrecord/sign-record!list.action"), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleRecords((ListResult<String>) response);
            }
        }, new TypeToken<List<String>>() {
        }.getType());
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    public void handleRecords(ListResult<String> response) {
        if (response.isSuccess()) {
            List<String> dateStrs = response.getData();
            // DateUtil.parseDate converts each date string in the server's order, so the calendar
            // gets one value per record.
            List<Long> checked = new ArrayList<>(dateStrs.size());
            for (String dateStr : dateStrs) {
                checked.add(DateUtil.parseDate(dateStr));
            }
            calendar.setChecked(checked);
        } else {
            // A failed record load leaves the calendar as it was, even though the sign-in itself
            // succeeded.
            toast(response.getMsg());
        }
    }


    private void signIn() {
        ApiRequest<String> request = new ApiRequest<>(App.getApiUrl("/signrecord/sign-record!sign.action"), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleSignResult((ApiResponse<String>) response);
            }
        }, new TypeToken<ApiResponse<String>>() {
        }.getType());
        // The "signin" tag lets onDestroy cancel this request. The records request has no tag and
        // is not cancelled.
        request.setTag((Object) "signin");
        HttpManager.getInstance().getRequestQueue().add(request);
    }

    public void handleSignResult(ApiResponse<String> response) {
        if (response.isSuccess()) {
            toast(response.getMsg());
            showSignSuccessDialog();
            loadSignRecords();
        } else {
            toast(response.getMsg());
        }
    }

    private void showSignSuccessDialog() {
        // The dialog is centred and wraps its content height. A tap outside it or on the cancel
        // button dismisses it.
        final Dialog dialog = new Dialog(this, R.style.AppTheme_App_Dialog_SignIn);
        View view = View.inflate(this, R.layout.dialog_signin, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops a pending sign request, so its response is not delivered after
        // the activity is destroyed.
        HttpManager.getInstance().getRequestQueue().cancelAll("signin");
    }
}
