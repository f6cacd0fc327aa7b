/*
 * Builds each server endpoint by joining one host prefix to a path, so the server address lives in
 * a single place. Entries ending in a slash are only prefixes: a path segment such as an id must
 * be added before the address is complete. Entries under /page/phone are page addresses, not /api
 * calls. Every field except the host is public, static and not final, so any code may reassign one
 * at runtime, and every later reader sees the new value.
 */
package com.zalvania.duoduo.http;

public class UrlsNew {
    /**
     * Compile-time constant joined to each path below once, when the class is initialised; for
     * example, sendPhoneCode becomes this prefix followed by /api/user/sendCode.
     */
    public static final String HOST_head = "http://www.house-app.example/app";

    public static String sendPhoneCode = HOST_head + "/api/user/sendCode";
    public static String login = HOST_head + "/api/user/loginByCode";//验证码登陆
    public static String register = HOST_head + "/api/partners/tags";//注册

    public static String tags = HOST_head + "/api/partners/tags";//获取标签

    /**
     * Complete as written; a caller sends its query data separately, unlike the slash-terminated
     * entries that follow.
     */
    public static String houstList = HOST_head + "/api/house/list";//房屋列表
    /**
     * Ends with a slash, so appending a segment such as 7 yields the prefix plus
     * /api/house/apart/7.
     */
    public static String apartList = HOST_head + "/api/house/apart/";
    /**
     * Slash-terminated like apartList, so a house identifier is appended after the final slash.
     */
    public static String houseDetail = HOST_head + "/api/house/detail/";
    /**
     * Slash-terminated; the partner identifier goes after the final slash.
     */
    public static String partnersDetail = HOST_head + "/api/partners/detail/";
    public static String saveType = HOST_head + "/api/partners/saveType";//选择标签
    public static String selectBanner = HOST_head + "/api/home/findBannerList";//查询banner
    public static String findPriceRate = HOST_head + "/api/user/findPriceRate";

    public static String adAll = HOST_head + "/api/ad/all";//文章列表
    /**
     * Slash-terminated; an article identifier is appended to complete the address.
     */
    public static String adDetail = HOST_head + "/api/ad/detail/";//文章详情
    public static String tagAll = HOST_head + "/api/ad/tagAll";


    /**
     * Product, cart, order and shop endpoints follow, and each one is a fixed address with no
     * appended segment.
     */
    public static String getProductClassList = HOST_head + "/api/productclass/findProductChildClassList";
    public static String getHomeProduct = HOST_head + "/api/home/getHomeProduct";
    public static String getProductList = HOST_head + "/api/product/getProductList";
    public static String getProduct = HOST_head + "/api/product/getProduct";
    public static String getCartProductList = HOST_head + "/api/product/getCartProductList";
    public static String addCart = HOST_head + "/api/cart/addCart";
    public static String getCartList = HOST_head + "/api/cart/getCartList";
    public static String delCart = HOST_head + "/api/cart/delCart";
    public static String updateCartNum = HOST_head + "/api/cart/updateCartNum";
    public static String getCartNum = HOST_head + "/api/cart/getCartNum";
    public static String createOrder = HOST_head + "/api/product/createOrder";
    public static String urge = HOST_head + "/api/product/urge";
    public static String getUserChildList = HOST_head + "/api/user/getUserChildList";
    public static String findMyProduct = HOST_head + "/api/user/findMyProduct";
    public static String addMyProduct = HOST_head + "/api/user/addMyProduct";
    public static String getOrderList = HOST_head + "/api/user/getOrderList";
    /**
     * Slash-terminated, so the house to delete is named by a segment appended after the slash.
     */
    public static String delHouse = HOST_head + "/api/partners/delHouse/";
    public static String myhoustList = HOST_head + "/api/partners/list";
    /**
     * Slash-terminated like delHouse; the house type to delete is appended as a path segment.
     */
    public static String delHouseType = HOST_head + "/api/partners/delHouseType/";
    public static String updateUserInfo = HOST_head + "/api/user/updateUserInfo";
    public static String findUserInfo = HOST_head + "/api/user/findUserInfo";
    public static String delPhoto = HOST_head + "/api/user/delPhoto";
    public static String reodList = HOST_head + "/api/partners/reodList";
    public static String saveHouse = HOST_head + "/api/partners/saveHouse";
    public static String saveShopInfo = HOST_head + "/api/user/saveShopInfo";
    public static String findMyShopInfo = HOST_head + "/api/user/findMyShopInfo";
    public static String findMyShopComment = HOST_head + "/api/user/findShopComment";
    public static String findShopOrderList = HOST_head + "/api/user/findShopOrderList";
    public static String updateOrder = HOST_head + "/api/user/updateOrder";
    public static String acceptOrder = HOST_head + "/api/user/acceptOrder";
    public static String findShopOrderMoney = HOST_head + "/api/user/findShopOrderMoney";
    public static String findUserReceiveInfoList = HOST_head + "/api/user/findUserReceiveInfoList";
    public static String addUserReceiveInfo = HOST_head + "/api/user/addUserReceiveInfo";
    public static String saveImg = HOST_head + "/api/partners/saveImg";
    public static String updateMyProductStatus = HOST_head + "/api/user/updateMyProductStatus";
    public static String getMyProductDetail = HOST_head + "/api/user/getMyProductDetail";
    public static String getOrder = HOST_head + "/api/user/getOrder";
    public static String getSHopList = HOST_head + "/api/home/findShopList";
    public static String findShopComment = HOST_head + "/api/home/findShopComment";
    public static String findShopDetail = HOST_head + "/api/home/findShopDetail";
    public static String careShop = HOST_head + "/api/home/careShop";
    public static String findUserCareShopList = HOST_head + "/api/user/findUserCareShopList";
    public static String createComment = HOST_head + "/api/user/createComment";
    /**
     * Unlike most endpoints, this sits directly under the host, with no /api segment.
     */
    public static String uploadModelImage = HOST_head + "/uploadimage/uploadModelImage";
    public static String findUserCurrMoney = HOST_head + "/api/user/findUserCurrMoney";
    public static String insertWithdraw = HOST_head + "/api/user/insertWithdraw";
    public static String exchangeCoupon = HOST_head + "/api/user/exchangeCoupon";
    public static String getUserMoneyLogList = HOST_head + "/api/user/getUserMoneyLogList";
    /**
     * Login through a WeChat app authorisation, as an alternative to the code-based login above.
     */
    public static String loginByWxApp = HOST_head + "/api/wx/loginByWxApp";
    public static String fiduserScoreLogList = HOST_head + "/api/user/findUserScoreLogList";
    /**
     * Returns Alipay parameters needed to start an in-app payment; findWXPayAppParam is the WeChat
     * counterpart.
     */
    public static String findAliAppPayParam = HOST_head + "/api/ali/findAliAppPayParam";
    public static String findWXPayAppParam = HOST_head + "/api/wx/findWXPayAppParam";
    /**
     * Pages under /page/phone start here and run to the end, mixed with the two charge endpoints,
     * which still use /api.
     */
    public static String link = HOST_head + "/page/phone/customer";
    public static String userProtocol = HOST_head + "/page/phone/userProtocol";
    public static String openshop = HOST_head + "/page/phone/openshop";
    public static String openparner = HOST_head + "/page/phone/openparner";
    public static String share_product_detail_url = HOST_head + "/page/phone/productdetail";
    public static String share_download_url = HOST_head + "/page/phone/app";
    /**
     * Charge-parameter counterparts of the payment endpoints above, one for Alipay and one for
     * WeChat.
     */
    public static String findAliChargeAppParam = HOST_head + "/api/ali/findAliChargeAppParam";
    public static String findWXChargeAppParam = HOST_head + "/api/wx/findWXChargeAppParam";
    public static String orderWuliu = HOST_head + "/page/phone/no";


}
