/*
 * Order list screen that receives order counts per status as Doubles.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.view.BaseView;

import java.util.List;

public interface OrderListView extends BaseView {
    void setOrderStatusCount(List<Double> counts);
}
