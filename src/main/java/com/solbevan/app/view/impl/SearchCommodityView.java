/*
 * Product search screen: receives suggestion lists and history with popular searches, and receives
 * matching Commodity results. It is also told when to save the keyword.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.Commodity;
import com.solbevan.app.model.SearchBean;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface SearchCommodityView extends BaseView {
    void setData(List<SearchBean> searchBeans);
    void setSearchData(List<Commodity> commodities);
    void saveKeyword();

    void setHistorySearch(List<SearchBean> searchHistoryAndPopularSearch);
}
