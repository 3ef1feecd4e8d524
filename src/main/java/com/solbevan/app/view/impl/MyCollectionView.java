/*
 * Favourites screen that receives the list of CollectionBean entries to show.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.CollectionBean;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface MyCollectionView extends BaseView {
    void setData(List<CollectionBean> collections);
}
