/*
 * Supermarket screen: receives the category list, marks one category selected, reports the chosen
 * tag id ("" when none), then receives products, a progress state or an error message.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.Cate;
import com.solbevan.app.module.bean.Commodity;

import java.util.List;

/**
 * 逛超市：分类和分类下的商品
 */
public interface MartView {

    void setCateList(List<Cate> cateList);

    /**
     * 选中第 index 个分类
     */
    void checkCate(int index);

    /**
     * 选中的标签 id，没有时为 ""
     */
    String getTags();

    void setCommodity(List<Commodity> commodities);

    void showProgress();

    void setErr(String message);
}
