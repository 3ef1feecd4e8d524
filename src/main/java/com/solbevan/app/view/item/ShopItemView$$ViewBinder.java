/*
 * Copies the views of a ShopItemView row into its annotated fields and clears them again. bind
 * looks up each of the nine ids under the given source and casts the view to the field's declared
 * type. unbind sets the same nine fields back to null. The quoted field names appear only in the
 * error text ButterKnife raises when a view is missing or has the wrong type.
 */
package com.solbevan.app.view.item;

import android.view.View;

import butterknife.ButterKnife;

import com.solbevan.app.R;

public class ShopItemView$$ViewBinder<T extends com.solbevan.app.view.item.ShopItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the row layout must contain every one
    // of these ids.
    view = finder.findRequiredView(source, R.id.enter, "field 'enter'");
    target.enter = finder.castView(view, R.id.enter, "field 'enter'");
    view = finder.findRequiredView(source, R.id.image_shop, "field 'imageShop'");
    target.imageShop = finder.castView(view, R.id.image_shop, "field 'imageShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.shop_comment, "field 'shopComment'");
    target.shopComment = finder.castView(view, R.id.shop_comment, "field 'shopComment'");
    view = finder.findRequiredView(source, R.id.des_mobile, "field 'desMobile'");
    target.desMobile = finder.castView(view, R.id.des_mobile, "field 'desMobile'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_favourite, "field 'tvFavourite'");
    target.tvFavourite = finder.castView(view, R.id.tv_favourite, "field 'tvFavourite'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, so the target no longer holds any views once unbound.
    target.enter = null;
    target.imageShop = null;
    target.tvShopName = null;
    target.shopComment = null;
    target.desMobile = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvFavourite = null;
  }
}
