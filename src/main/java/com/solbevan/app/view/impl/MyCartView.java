/*
 * Shopping cart screen contract. The presenter reads the selected items, id and quantity pairs,
 * shop id and delivery type from the view. It sends back cart contents, prices, stock-check
 * results, the result of order creation and collection success.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.CartCommodity;
import com.solbevan.app.model.CartPrice;
import com.solbevan.app.model.CheckCarInfo;
import com.solbevan.app.model.CreateOrderInfo;
import com.solbevan.app.model.IdNums;
import com.solbevan.app.view.BaseView;

import java.util.List;
import java.util.Set;

public interface MyCartView extends BaseView {
    Set<String> getPartCommodity();
    List<IdNums> getIdNums();
    int getShopId();
    String getDeliveryType();
    void setData(Set<CartCommodity> cartCommodities);
    void setPrice(CartPrice cartPrice);
    void setCheckCarInfo(List<CheckCarInfo> checkCarInfo);
    void setCheckCommodityInfo(List<IdNums> idNums);
    void setCheckCarResult();
    void createOrderSuccess(CreateOrderInfo createOrderInfo);
    void createOrderFail(String err);
    void collectSuccess();
}
