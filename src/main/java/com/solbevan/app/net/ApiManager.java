/*
 * Gathers the server endpoints as string constants, nearly all built by appending a path to
 * Application.getBaseUrl(). Interface fields are implicitly public static final, so each URL is
 * computed once, when the interface is first initialized, and a base URL changed after that point
 * is not reflected here. Callers pass these constants to their HTTP requests; the interface
 * declares no methods and holds no other state.
 */
package com.solbevan.app.net;

import com.solbevan.app.Application;

/**
 * The base URL has to be ready before any non-constant field here is first read, because that
 * first read initializes all of them at once.
 */
public interface ApiManager {

    /**
     * A compile-time constant pointing into the APK's assets through a file URL; reading it
     * neither initializes the interface nor calls getBaseUrl.
     */
    String openSourceUrl = "file:///android_asset/copyrightinformation.html" ;

    /**
     * Server paths follow the form module/controller!method.action, so endpoints on the same
     * controller differ only after the exclamation mark.
     */
    String nearbyshopUrl = Application.getBaseUrl() + "shopuser/shop-user!listNearbyShops.action";

    String listAdUrl = Application.getBaseUrl() + "advert/advert!listAd.action";

    String cateIndexUrl = Application.getBaseUrl() + "cate/cate!getIndexCate.action";

    String cateUrl = Application.getBaseUrl() + "cate/cate!getCate.action";

    String listShopItemUrl = Application.getBaseUrl() + "shop/shop-item!listShopItem.action";

    String listShopItemDetailUrl = Application.getBaseUrl() + "shop/shop-item!listShopItemDetail.action";

    /**
     * Same path as getVerifyCodeUrl further down, so both constants resolve to the same endpoint.
     */
    String verifyCodeUrl = Application.getBaseUrl() + "sms/sms!getVerifyCode.action";

    String loginUrl = Application.getBaseUrl() + "login/login!login.action";

    String loginOutUrl = Application.getBaseUrl() + "login/login!logout.action";//登出

    String listOrderUrl = Application.getBaseUrl() + "order/order!listOrderNew.action"; // 订单列表

    String shophotSearchUrl = Application.getBaseUrl() + "shophotsearch/shop-hot-search!listShopHotSearch.action";

    String interestUrl = Application.getBaseUrl() + "interestitem/interest-item!interest.action";

    String uninteresUrl = Application.getBaseUrl() + "interestitem/interest-item!uninterest.action";

    String shakeDrawNumUrl = Application.getBaseUrl() + "lottery/lottery!getDrawNum.action";

    String feedbackUrl = Application.getBaseUrl() + "feedback/feedback!addFeedback.action";

    String listCouponUrl = Application.getBaseUrl() + "coupon/coupon!list.action";

    String couponByOrderUrl = Application.getBaseUrl() + "coupon/coupon!couponByOrder.action";   //返回优惠券列表

    String getLotteryUrl = Application.getBaseUrl() + "lottery/lottery!luckDraw.action";

    String userAddressUrl = Application.getBaseUrl() + "useraddress/user-address!list.action"; // 查询用户地址

    String collectUrl = Application.getBaseUrl() + "interestitem/interest-item!list.action"; // 我的收藏

    String updateUserAddressUrl = Application.getBaseUrl() + "useraddress/user-address!update.action"; // 更新地址

    String deleteAddressUrl = Application.getBaseUrl() + "useraddress/user-address!delete.action"; // 删除地址

    String versionCheckUrl = Application.getBaseUrl() + "appversion/app-version!versionlist.action"; //检查版本更新

    String saveAddressFeedbackUrl = Application.getBaseUrl() + "/feedback/feedback!saveAddressFeedback.action" ;//快递地址提交

    String updatePersonaInfo = Application.getBaseUrl() + "user/user!updatePersonalInfo.action";

    String batchCartUrl = Application.getBaseUrl() + "cart/cart!batchCartItem.action";  //同步购物车

    String getOrderStatusCountUrl = Application.getBaseUrl() + "order/order!getOrderStatusCount.action";  //首页状态信息

    String orderStatusUrl = Application.getBaseUrl() + "order/order!getOrderStatus.action"; //订单状态

    String orderDetailsUrl = Application.getBaseUrl() + "order/order!getOrderNewDetail.action"; //查看详情

    String createReadyOrderUrl = Application.getBaseUrl() + "order/order!createReadyOrder.action";      //创建准备订单
    String createOrderUrl = Application.getBaseUrl() + "order/order!createOrderNew.action";      // 创建订单

    /**
     * Same address as confirmReceptionNewUrl below.
     */
    String orderConfirmUrl = Application.getBaseUrl() + "order/order!confirmReceptionNew.action";  //确认收货

    String batchInterestUrl = Application.getBaseUrl() + "interestitem/interest-item!batchInterest.action";  //更新收藏

    String orderRefundUrl = Application.getBaseUrl() + "order/order!orderRefund.action"; //发起退款

    //确认收货
    String confirmReceptionNewUrl = Application.getBaseUrl() + "order/order!confirmReceptionNew.action";

    //查询订单是否存在
    String findOrderUrl = Application.getBaseUrl() + "order/order!findOrder.action";

    //发起投诉
    String orderComplainUrl = Application.getBaseUrl() + "order/order!orderComplain.action";

    //查询投诉记录
    String getOrderComplainListUrl = Application.getBaseUrl() + "order/order!orderComplainList.action";

    //取消订单详情
    String getCancelOrderInfoUrl = Application.getBaseUrl() + "order/order!cancelOrderInfo.action";

    /**
     * Same path as getCancelOrderInfoUrl; both resolve to cancelOrderInfo.
     */
    String getRefundOrderInfoUrl = Application.getBaseUrl() + "order/order!cancelOrderInfo.action";

    //检查购物车商品是否上下架
    String checkCar = Application.getBaseUrl() + "order/order!checkCar.action";

    //评价
    String orderEvaluateUrl = Application.getBaseUrl() + "comment/comment!create.action";

    //服务评价
    String serviceEvaluateUrl = Application.getBaseUrl() + "order/order!orderComplainGrade.action";

    //取消订单
    String cancelOrderUrl = Application.getBaseUrl() + "order/order!cancelOrder.action";

    //删除订单
    String delOrderUrl = Application.getBaseUrl() + "order/order!delOrder.action";

    //提醒接单
    String orderReminderUrl = Application.getBaseUrl() + "order/order!orderReminder.action";

    //用户协议
    String appAgreementUrl = Application.getBaseUrl().replace("app","") + "activity/explanation.html";

    //获取新人礼包
    String getNewUserPackage = Application.getBaseUrl() + "newUserCoupon/new-user-coupon!getCoupon.action";

    //绑定手机号
    String bindingMobileUrl = Application.getBaseUrl() + "user/user!bindingMobile.action";

    //获取验证码
    String getVerifyCodeUrl = Application.getBaseUrl() + "sms/sms!getVerifyCode.action";

    //领取优惠券
    String getObtainCouponUrl = Application.getBaseUrl() + "coupon/coupon!obtainCoupon.action";

    //获取新人礼包开关
    String getNewUserPackageOnOff =  Application.getBaseUrl() + "button/button!getButton.action?code=XRDLB";

    String testOrderUrl = Application.getBaseUrl() + "order/test!haha.action";

    String getDayTime = Application.getBaseUrl() + "shop/shop!getDayTime.action";

    String checkOrder= Application.getBaseUrl() + "order/order!checkOrder.action";

    String saveImei = Application.getBaseUrl() + "user/user!saveImei.action";

}
