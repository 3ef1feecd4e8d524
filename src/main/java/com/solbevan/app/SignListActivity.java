/*
 * Lists the dates the user has signed in, fetched from the same sign-record endpoint the calendar
 * screen uses. initData sets up the list with a progress view. The first load and each
 * pull-to-refresh both call loadSignRecords, whose response either replaces the adapter contents
 * or shows the error view. Each row holds a date as a long.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.solbevan.util.DateUtil;
import com.solbevan.net.GsonListRequest;
import com.solbevan.net.ListResult;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zjingchuan.mvp.presenter.Presenter;
import com.solbevan.net.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class SignListActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Holds the parsed dates; each successful load replaces its contents completely.
     */
    RecyclerArrayAdapter<Long> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows are separated by a one-unit divider drawn in the divider colour.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider).size(1).build());
        adapter = new RecyclerArrayAdapter<Long>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.listitem_sign_in, parent, false);
                return new SignViewHolder(view);
            }

            @Override
            public int getCount() {
                Log.i("tag", "" + super.getCount());
                return super.getCount();
            }
        };
        // Pulling the list down calls this activity's onRefresh, which reloads the records.
        recyclerView.setRefreshListener(this);
        // Shows a progress view until the adapter reports data, and the load below then fills it.
        recyclerView.setAdapterWithProgress(adapter);
        loadSignRecords();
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
            // Dates become Long values, which the row holder formats back with
            // DateUtil.format.
            List<Long> checked = new ArrayList<>(dateStrs.size());
            for (String dateStr : dateStrs) {
                checked.add(DateUtil.parseDate(dateStr));
            }
            // Clearing before adding makes a refresh replace the rows instead of appending
            // duplicates.
            adapter.clear();
            adapter.addAll(checked);
        } else {
            toast(response.getMsg());
            // The error view replaces the list on failure; the adapter keeps its previous rows.
            recyclerView.showError();
        }
    }

    @Override
    public void onRefresh() {
        loadSignRecords();
    }

    /**
     * Looks up the date text once per created row, so each bind only sets its text.
     */
    class SignViewHolder extends BaseViewHolder<Long> {
        TextView dateText;

        public SignViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
        }

        @Override
        protected void onBind() {
            dateText.setText(DateUtil.format(getData()));
        }
    }
}
