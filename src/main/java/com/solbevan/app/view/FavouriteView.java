/*
 * Favourites screen: shows favourites grouped per shop and toasts the result of actions.
 */
package com.solbevan.app.view;

import com.solbevan.app.module.bean.FavouriteShop;

import java.util.List;

/**
 * 我的收藏（按店铺分组）
 */
public interface FavouriteView {

    void showFavourites(List<FavouriteShop> favourites);

    void toast(String message, boolean success);
}
