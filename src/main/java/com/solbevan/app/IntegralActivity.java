/*
 * Shows the user's points history as a list under a header carrying the available points. initData
 * builds the adapter and list, hooks pull-to-refresh and starts the first load. The first load and
 * each refresh both go through loadIntegrals; its result arrives in onResponse and is applied by
 * handleResult. A success creates the header once, then only updates it, and replaces every row. A
 * failure switches the list to its error view.
 */
package com.solbevan.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.solbevan.util.DateUtil;
import com.solbevan.app.module.IntegralService;
import com.solbevan.app.module.bean.Integral;
import com.solbevan.net.ListResult;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zjingchuan.mvp.presenter.Presenter;

public class IntegralActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener, Response.Listener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<Integral> adapter;

    private IntegralHeader headerHolder;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each row is created as an IntegralItemView, which binds its own views and fills them
        // from its Integral in onBind.
        adapter = new RecyclerArrayAdapter<Integral>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new IntegralItemView(parent);
            }
        };
        // setAdapterWithProgress shows a progress view until the adapter receives data.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.divider).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshListener(this);
        loadIntegrals();
    }

    private void loadIntegrals() {
        IntegralService service = new IntegralService();
        // Passes this activity as the listener, so the result comes back through onResponse below.
        service.fetch(1, 0L, this);
    }

    public void handleResult(ListResult<Integral> listResult) {
        if (listResult.isSuccess()) {
            String count = listResult.getValue("availablePoints");
            // The header is added only on the first success, and later refreshes reuse it, so
            // repeated pulls never stack extra headers.
            if (headerHolder == null) {
                headerHolder = new IntegralHeader(count);
                adapter.addHeader(headerHolder);
            } else {
                headerHolder.updateCount(count);
            }
            // Clearing before addAll replaces rows instead of appending, so refreshing 10 items
            // leaves 10 rows, not 20.
            adapter.clear();
            adapter.addAll(listResult.getData());
        } else {
            recyclerView.showError();
        }
    }

    class IntegralHeader implements RecyclerArrayAdapter.ItemView {
        private View headerView;

        String count;
        TextView countView;

        public IntegralHeader(String count) {
            this.count = count;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // countView is assigned only here, so updateCount depends on the adapter having
            // already created this header view.
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_integral, parent, false);
            countView = (TextView) headerView.findViewById(R.id.tv_integral_count);
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
            // The parameter is unused; the text goes to the countView kept from onCreateView.
            countView.setText(String.valueOf(count));
        }

        public void updateCount(String count) {
            this.count = count;
            countView.setText(String.valueOf(count));
        }
    }

    public static class IntegralItemView extends BaseViewHolder<Integral> {
        @BindView(R.id.tv_integral_type)
        TextView tvIntegralType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_integral_count)
        TextView tvIntegralCount;

        public IntegralItemView(ViewGroup viewGroup) {
            super(viewGroup, R.layout.listitem_integral);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void onBind() {
            final Integral item = getData();
            tvIntegralType.setText(item.getRemark());
            // Spent points show negated: 20 points with isAdd 0 shows "-20", and with isAdd 1
            // shows "20".
            tvIntegralCount.setText(String.valueOf(item.getIsAdd()==1 ? item.getPoints() : -item.getPoints()));
            tvTime.setText(DateUtil.format(item.getCreateTime()));
        }
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void onRefresh() {
        loadIntegrals();
    }

    @Override
    public void onResponse(Object response) {
        handleResult((ListResult) response);
    }
}
