/*
 * Complaint form: receives the reason choices and supplies the order id, chosen reason, mobile
 * number and content. It then hears success or a failure message.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.view.BaseView;

import java.util.List;

public interface NotComplainView extends BaseView {
    void setCancelData(List<String> cancelReason);
    int getOrderId();
    String getChoiceReason();
    String getMobile();

    void doComplainSuccess();

    String getContent();
    void doComplainFail(String err);
}
