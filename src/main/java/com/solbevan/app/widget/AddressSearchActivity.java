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

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Suggests addresses while the user types. The picked entry is posted as a LocationEvent and the
 * screen closes.
 */
public class AddressSearchActivity extends TitleActivity implements com.amap.api.services.e.d_2.a_2, TextWatcher,
        com.amap.api.services.f.a_2.a_3 {

    private com.amap.api.services.e.d_2 poiSearch;
    @BindView(R.id.et_mylocation)
    EditText mylocation;
    @BindView(R.id.search_listview)
    ListView searchListView;
    private List<com.amap.api.services.f.c_2> poiResults;

    private void initListeners() {
        mylocation.addTextChangedListener(this);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // poiResults is the list the current adapter was built from, so position picks the
                // row that was shown.
                com.amap.api.services.f.c_2 item = poiResults.get(position);
                // Subscribers to LocationEvent receive the chosen item, then the screen closes.
                EventBus.getDefault().post(new LocationEvent(item));
                ActivityNavigator.finish(getContext());
            }
        });
    }

    @Override
    public void a(Bundle savedInstanceState) {
        setTitle("广州市");
        poiSearch = new com.amap.api.services.e.d_2(this);
        // Registers this activity as the listener before any query can run.
        poiSearch.a(this);
        initListeners();
    }

    @Override
    public void a(List<com.amap.api.services.f.c_2> results, int rCode) {
        // 1000: search succeeded
        if (rCode == 1000 && results.size() > 0) {
            // A failed or empty result leaves the previous list and adapter in place.
            poiResults = results;
            // A new adapter replaces the old one on every result. Each row shows item.b() as the
            // name and item.d() as the address.
            searchListView.setAdapter(new SimpleListAdapter<com.amap.api.services.f.c_2>(getContext(), poiResults, R.layout
                    .poisearch_item) {
                @Override
                public void convert(ItemHolder holder, com.amap.api.services.f.c_2 item) {
                    holder.setText(R.id.poisearch_name, item.b());
                    holder.setText(R.id.poisearch_address, item.d());
                }
            });
        }
    }

    @Override
    public void a(com.amap.api.services.e.c_2 result, int i) {

    }

    @Override
    public void a(com.amap.api.services.e.e result, int i) {


    }

    @Override
    protected int k() {
        return R.layout.address_add_search_;
    }

    @Override
    public com.zjingchuan.mvp.a.b_2 l() {
        return null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input that is only whitespace trims to empty and sends no query. Any other change starts
        // a new query, one per edit.
        String words = s.toString().trim();
        if (!TextUtils.isEmpty(words)) {
            com.amap.api.services.f.b_2 inputtipsQuery = new com.amap.api.services.f.b_2(words, "020");
            inputtipsQuery.a(true);
            com.amap.api.services.f.a_2 inputtips = new com.amap.api.services.f.a_2(this, inputtipsQuery);
            inputtips.a(this);
            inputtips.a();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
