/*
 * Home screen contract: the view supplies the shop id and location for requests. It receives
 * banners, category shop data, search suggestions and version-check results.
 */
package com.solbevan.app.view.impl;

import com.solbevan.app.model.AdImage;
import com.solbevan.app.model.CateIndexShop;
import com.solbevan.app.model.Coupon;
import com.solbevan.app.model.SearchBean;
import com.solbevan.app.model.VersionInfo;
import com.solbevan.app.view.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    String getShopId();
    String getLocation();

    void setBanner(List<AdImage> banners);
    void setData(CateIndexShop datas);

    void setNoNewVersion();
    void setVersionInfo(VersionInfo versionInfo);

    void setData(List<SearchBean> searchBeans);

    /**
     * New-user package flow: show the package, fill in its coupons, or report that the user is not
     * new or is old.
     */
    void showNewUserPackage();

    void setNewUserPackageDatas(List<Coupon> datas);
    void notNewUser();
    void setUserIsOld();
}
