/*
 * Offers address suggestions as the user types and hands the chosen one back over EventBus. Each
 * text change starts an asynchronous AMap input-tips query for the trimmed text, limited to one
 * city. onGetInputtips stores the returned tips and shows them in the list through a new adapter.
 * Tapping a row posts a LocationEvent with that tip and closes the screen. initListeners must run,
 * through initData, before any of this can happen.
 */
package com.solbevan.app.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.solbevan.util.ActivityNavigator;
import com.solbevan.app.R;
import com.solbevan.app.TitleActivity;
import com.solbevan.app.event.LocationEvent;
import com.solbevan.app.adapter.SimpleListAdapter;
import com.solbevan.app.adapter.holder.ItemHolder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zjingchuan.mvp.presenter.Presenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddressSearchActivity extends TitleActivity implements PoiSearch.OnPoiSearchListener, TextWatcher,
        Inputtips.InputtipsListener {

    private PoiSearch poiSearch;
    @BindView(R.id.et_mylocation)
    EditText mylocation;
    @BindView(R.id.search_listview)
    ListView searchListView;
    /**
     * Holds the tips currently shown, so a list position indexes the same Tip that the adapter
     * displays.
     */
    private List<Tip> poiResults;

    private void initListeners() {
        mylocation.addTextChangedListener(this);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tip item = poiResults.get(position);
                // A tip with no coordinates is ignored: nothing is posted and the screen stays
                // open.
                if (item.getPoint() == null) {
                    return;
                }
                EventBus.getDefault().post(new LocationEvent(item));
                ActivityNavigator.close(getContext());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("广州市");
        poiSearch = new PoiSearch(this, null);
        poiSearch.setOnPoiSearchListener(this);
        initListeners();
    }

    @Override
    public void onGetInputtips(List<Tip> results, int rCode) {
        // 1000: search succeeded
        if (rCode == 1000 && results.size() > 0) {
            // A failed or empty result skips this block, leaving the previous list and adapter in
            // place.
            poiResults = results;
            // A new adapter replaces the old one on every result. Each row shows item.getName() as the
            // name and item.getAddress() as the address.
            searchListView.setAdapter(new SimpleListAdapter<Tip>(getContext(), poiResults, R.layout
                    .poisearch_item) {
                @Override
                public void convert(ItemHolder holder, Tip item) {
                    holder.setText(R.id.poisearch_name, item.getName());
                    holder.setText(R.id.poisearch_address, item.getAddress());
                }
            });
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem result, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int i) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_add_search_;
    }

    @Override
    public Presenter createPresenter() {
        // The screen returns null here and works without a presenter.
        return null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String words = s.toString().trim();
        // Empty or whitespace-only input sends no query, so the last suggestions stay visible.
        if (!TextUtils.isEmpty(words)) {
            // setCityLimit(true) keeps suggestions inside the city given by the second argument.
            InputtipsQuery inputtipsQuery = new InputtipsQuery(words, "020");
            inputtipsQuery.setCityLimit(true);
            // A fresh Inputtips is built on every text change. Each answer calls onGetInputtips,
            // which replaces whatever the previous answer showed.
            Inputtips inputtips = new Inputtips(this, inputtipsQuery);
            inputtips.setInputtipsListener(this);
            inputtips.requestInputtipsAsyn();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
