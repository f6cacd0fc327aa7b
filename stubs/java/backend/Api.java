package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store.*;

/** The JSON endpoints of the backend replacement (see BackendServer for the rules). One call at a time. */
final class Api {
    static final String HOST = "http://www.house-app.example/app";
    private static final Pattern WITH_ID = Pattern.compile(
            "(/api/(?:house/apart|house/detail|partners/detail|partners/delHouse|partners/delHouseType)/)(.*)");

    private final Store s;
    private final File uploads;
    private final Random rnd = new Random();
    private Map<String, String> q;
    private Map<String, List<BackendServer.Part>> parts;
    private User me;
    private String msg, pathId;

    Api(Store s, File uploads) {
        this.s = s;
        this.uploads = uploads;
    }

    static final class Refuse extends RuntimeException {
        final int status;

        Refuse(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    static Refuse no(String msg) {
        return new Refuse(500, msg);
    }

    String call(String path, Map<String, String> q, String token, Map<String, List<BackendServer.Part>> parts) {
        this.q = q;
        this.parts = parts;
        Long uid = token == null ? null : s.tokens.get(token);
        me = uid == null ? null : s.user(uid);
        msg = "成功";
        Map<String, Object> env = new LinkedHashMap<>();
        Object rows = null;
        int status = 200;
        try {
            Matcher m = WITH_ID.matcher(path);
            pathId = m.matches() ? m.group(2) : null;
            rows = route(m.matches() ? m.group(1) : path);
        } catch (Refuse r) {
            status = r.status;
            msg = r.getMessage();
        } catch (NumberFormatException | JSONException e) {
            status = 500;
            msg = "参数错误";
        }
        env.put("status", status);
        env.put("msg", msg);
        env.put("rows", rows);
        return JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static boolean needsUser(String p) {
        return p.startsWith("/api/user/") && !p.equals("/api/user/sendCode") && !p.equals("/api/user/loginByCode")
                || p.startsWith("/api/cart/") && !p.equals("/api/cart/getCartNum") || p.startsWith("/api/wx/") || p.startsWith("/api/ali/")
                || p.startsWith("/api/partners/") && !p.equals("/api/partners/reodList") && !p.equals("/api/partners/tags")
                || p.equals("/api/product/createOrder") || p.equals("/api/product/urge") || p.equals("/api/home/careShop")
                || p.startsWith("/uploadimage/");
    }

    private Object route(String path) {
        if (needsUser(path) && me == null) throw new Refuse(9000, "请先登录");
        switch (path) {
            // ---- sign-in and profile
            case "/api/user/sendCode": {
                String phone = need("phone"), code = String.valueOf(100000 + rnd.nextInt(900000));
                s.codes.put(phone, code);
                s.validCodes.put(phone, code);
                System.out.println("[sms] " + phone + " " + code);
                msg = "验证码已发送";
                return null;
            }
            case "/api/user/loginByCode": {
                String phone = q.get("phone"), code = q.get("code");
                if (phone == null || code == null || !code.equals(s.validCodes.get(phone))) throw no("验证码错误");
                s.validCodes.remove(phone);
                User u = s.userByPhone(phone);
                if (u == null) {
                    u = new User();
                    u.userId = s.id();
                    u.userPhone = phone;
                    u.nickname = name(u);
                    u.myNumber = s.newNumber();
                    u.createTime = now();
                    s.users.add(u);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(token, u.userId);
                JSONObject j = user(u);
                j.put("token", token);
                msg = "登录成功";
                return j;
            }
            case "/api/user/findUserInfo":
                return user(me);
            case "/api/user/updateUserInfo":
                copy(me, "nickname", "realName", "userPhone", "userLogo", "bankCard", "bankName");
                msg = "保存成功";
                return user(me);
            case "/api/user/getUserChildList":
                return page(map(filter(s.users, u -> Long.valueOf(me.userId).equals(u.referrerId)), u -> m("userId", u.userId,
                        "nickname", name(u), "userLogo", u.userLogo, "createTime", u.createTime, "userAccount", u.userAccount)));
            case "/api/user/findUserReceiveInfoList":
                return filter(s.addresses, a -> a.userId == me.userId);
            case "/api/user/addUserReceiveInfo": {
                Address a;
                if (has("receiveId")) {
                    a = one(filter(s.addresses, x -> x.userId == me.userId && x.receiveId == id("receiveId")), "地址不存在");
                } else {
                    need("receiveMan");
                    need("receivePhone");
                    need("receiveAddress");
                    a = new Address();
                    a.receiveId = s.id();
                    a.userId = me.userId;
                    a.defaultSelection = filter(s.addresses, x -> x.userId == me.userId).isEmpty() ? "1" : "0";
                    s.addresses.add(a);
                }
                copy(a, "receiveMan", "receivePhone", "receiveAddress");
                msg = "保存成功";
                return null;
            }
            // ---- balance and points
            case "/api/user/findUserCurrMoney":
                return m("userJifen", me.userJifen, "userMoney", me.userMoney);
            case "/api/user/getUserMoneyLogList":
                return page(newest(filter(s.moneyLogs, l -> l.userId == me.userId)));
            case "/api/user/findUserScoreLogList":
                return page(newest(filter(s.scoreLogs, l -> l.userId == me.userId)));
            case "/api/user/insertWithdraw": {
                double money = Double.parseDouble(need("money"));
                if (money <= 0) throw no("请输入正确的提现金额");
                if (money > me.userMoney + 1e-9) throw no("余额不足");
                money(me, -money, "提现");
                msg = "提现申请已提交";
                return null;
            }
            case "/api/user/exchangeCoupon": {
                String code = need("code");
                Integer points = s.coupons.get(code);
                if (points == null) throw no("兑换码不存在");
                if (!me.usedCoupons.add(code)) throw no("该兑换码已使用");
                score(me, points, "兑换码兑换");
                msg = "兑换成功，获得" + points + "积分";
                return null;
            }
            // ---- shops
            case "/api/user/findUserCareShopList":
                return page(map(filter(s.shops, sh -> sh.fans.contains(me.userId)), this::shopItem));
            case "/api/user/findMyShopInfo": {
                Shop sh = myShop();
                return sh == null ? null : m("shopId", sh.shopId, "shopName", sh.shopName, "detail", sh.detail,
                        "h5Url", sh.h5Url, "shopLogo", sh.shopLogo);
            }
            case "/api/user/saveShopInfo": {
                Shop sh = myShop();
                if (sh == null) {
                    need("shopName");
                    sh = new Shop();
                    sh.shopId = s.id();
                    sh.userId = me.userId;
                    s.shops.add(sh);
                    me.shopId = sh.shopId;
                }
                copy(sh, "shopName", "detail", "h5Url", "shopLogo");
                msg = "保存成功";
                return sh.shopId;
            }
            case "/api/home/findShopDetail": {
                Shop sh = one(filter(s.shops, x -> x.shopId == id("shopId")), "店铺不存在");
                return m("shopId", sh.shopId, "shopName", sh.shopName, "detail", sh.detail, "shopLogo", sh.shopLogo,
                        "listPro", map(filter(s.products, p -> p.shopId == sh.shopId && p.status == 1), this::productItem),
                        "careFlag", me != null && sh.fans.contains(me.userId) ? 1 : 0, "fansCount", sh.fans.size());
            }
            case "/api/home/careShop": {
                Shop sh = one(filter(s.shops, x -> x.shopId == id("shopId")), "店铺不存在");
                if ("2".equals(q.get("type"))) sh.fans.remove(me.userId);
                else sh.fans.add(me.userId);
                return null;
            }
            case "/api/home/findShopComment":
                return comments(id("shopId"));
            case "/api/user/findShopComment":
                return myShop() == null ? new ArrayList<>() : comments(myShop().shopId);
            case "/api/user/findShopOrderList": {
                Shop sh = myShop();
                return page(map(newest(filter(s.orders, o -> sh != null && o.shopId == sh.shopId)), o -> order(o, true)));
            }
            case "/api/user/findShopOrderMoney": {
                Shop sh = myShop();
                double total = 0, ok = 0;
                for (Order o : s.orders) {
                    int st = o.orderStatus == 7 ? o.statusBeforeDelete : o.orderStatus;
                    if (sh == null || o.shopId != sh.shopId || o.paySataus == 1 || st == 4 || st == 5) continue;
                    total += o.totalMoney;
                    if (st == 3 || st == 6) ok += o.totalMoney;
                }
                return m("totalMoney", r2(total), "moneyOk", r2(ok), "moneyNot", r2(total - ok));
            }
            // ---- products
            case "/api/productclass/findProductChildClassList": {
                List<Object> list = new ArrayList<>();
                list.add(m("productClassId", "0", "name", "全部"));
                list.addAll(s.productClasses);
                return list;
            }
            case "/api/home/findBannerList": {
                int type = i("type", 1);
                return filter(s.banners, b -> b.type == type);
            }
            case "/api/home/getHomeProduct":
                return m("listPro", page(map(filter(s.products, p -> p.status == 1), this::productItem)),
                        "listShop", map(s.shops, this::shopItem));
            case "/api/product/getProductList": {
                String cls = q.get("productClassId"), key = has("keyword") ? q.get("keyword") : q.get("name");
                return page(map(filter(s.products, p -> p.status == 1
                        && (cls == null || cls.isEmpty() || cls.equals("0") || p.productClassIds.contains(Long.parseLong(cls)))
                        && (key == null || key.isEmpty() || p.productName.contains(key))), this::productItem));
            }
            case "/api/product/getCartProductList":
                // Up to 6 products on shelf that are not in the caller's cart.
                return limit(map(filter(s.products, p -> p.status == 1 && (me == null
                        || filter(s.cart, c -> c.userId == me.userId && c.productId == p.productId).isEmpty())), this::productItem), 6);
            case "/api/product/getProduct": {
                Product p = product(id("productId"));
                Shop sh = s.shop(p.shopId);
                return m("productId", p.productId, "productName", p.productName, "shopId", p.shopId,
                        "productIntroduction", p.productIntroduction, "productLogo", p.productLogo, "price", p.price,
                        "detail", p.detail, "shopName", sh.shopName, "shopLogo", sh.shopLogo, "shopDetail", sh.detail,
                        "banner", p.banner, "detailImgList", map(p.detailImgList, ph -> ph.imgpath));
            }
            case "/api/user/findMyProduct": {
                Shop sh = myShop();
                return page(map(filter(s.products, p -> sh != null && p.shopId == sh.shopId && p.status != 2), this::productItem));
            }
            case "/api/user/getMyProductDetail": {
                Product p = myProduct();
                List<String> names = new ArrayList<>();
                for (ProductClass c : s.productClasses) if (p.productClassIds.contains(c.productClassId)) names.add(c.name);
                return m("productId", p.productId, "productName", p.productName, "productLogo", p.productLogo,
                        "productClassId", p.productClassIds.isEmpty() ? null : p.productClassIds.get(0),
                        "productClassName", String.join(",", names), "price", p.price, "priceService", p.priceService,
                        "priceParent", p.priceParent, "stock", p.stock, "shopId", p.shopId, "detail", p.detail,
                        "productIntroduction", p.productIntroduction, "status", p.status, "productStatus", p.productStatus,
                        "banner", p.banner, "detailImgList", p.detailImgList);
            }
            case "/api/user/addMyProduct": {
                Shop sh = myShop();
                if (sh == null) throw no("请先开通店铺");
                boolean create = !has("productId");
                Product p;
                if (create) {
                    need("productName");
                    p = new Product();
                    p.productId = s.id();
                    p.shopId = sh.shopId;
                } else {
                    p = myProduct();
                }
                copy(p, "productName", "price", "priceParent", "priceService", "stock", "productIntroduction", "detail");
                if (has("productClassId")) {
                    p.productClassIds.clear();
                    for (String c : q.get("productClassId").split(",")) p.productClassIds.add(Long.parseLong(c.trim()));
                }
                for (BackendServer.Part f : files("logo")) p.productLogo = save(f);
                for (BackendServer.Part f : files("bannerUpload")) {
                    String url = save(f);
                    boolean video = url.matches("(?i).*\\.(mp4|3gp|mov|avi|mkv|webm|m4v)");
                    p.banner.add(photo(video ? p.productLogo : url, video ? url : null));
                }
                for (BackendServer.Part f : files("detailImgUpload")) p.detailImgList.add(photo(save(f), null));
                if (create) s.products.add(p);
                msg = "保存成功";
                return String.valueOf(p.productId);
            }
            case "/api/user/updateMyProductStatus": {
                Product p = myProduct();
                int status = Integer.parseInt(need("status"));
                if (status < 0 || status > 2) throw no("商品状态错误");
                p.status = status;
                return null;
            }
            case "/api/user/delPhoto": {
                long id = id("photoId");
                for (Product p : s.products) {
                    if (s.shop(p.shopId).userId != me.userId) continue;
                    if (p.banner.removeIf(ph -> ph.photoId == id) | p.detailImgList.removeIf(ph -> ph.photoId == id)) return null;
                }
                throw no("图片不存在");
            }
            case "/api/user/findPriceRate":
                return m("adminRate", s.adminRate, "parentRate", s.parentRate);
            case "/uploadimage/uploadModelImage":
                return save(files("uploadFile").stream().findFirst().orElseThrow(() -> no("请选择文件")));
            // ---- cart
            case "/api/cart/addCart": {
                Product p = product(id("productId"));
                if (p.status != 1) throw no("商品已下架");
                List<CartLine> mine = filter(s.cart, c -> c.userId == me.userId && c.productId == p.productId);
                if (mine.isEmpty()) {
                    CartLine c = new CartLine();
                    c.cartId = s.id();
                    c.userId = me.userId;
                    c.productId = p.productId;
                    c.goodsNum = 1;
                    s.cart.add(c);
                } else {
                    mine.get(0).goodsNum++;
                }
                return null;
            }
            case "/api/cart/getCartNum": {
                int n = 0;
                for (CartLine c : s.cart) if (me != null && c.userId == me.userId) n += c.goodsNum;
                return n;
            }
            case "/api/cart/getCartList": {
                Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
                for (CartLine c : filter(s.cart, c -> c.userId == me.userId)) {
                    Product p = s.product(c.productId);
                    Shop sh = s.shop(p.shopId);
                    Map<String, Object> g = groups.computeIfAbsent(sh.shopId, k -> m("shopId", sh.shopId,
                            "shopName", sh.shopName, "shopLogo", sh.shopLogo, "listPro", new ArrayList<>()));
                    ((List<Object>) g.get("listPro")).add(m("cartId", c.cartId, "productId", p.productId, "productName",
                            p.productName, "productLogo", p.productLogo, "price", p.price, "goodsNum", String.valueOf(c.goodsNum)));
                }
                return new ArrayList<>(groups.values());
            }
            case "/api/cart/updateCartNum": {
                CartLine c = cartLine();
                int n = c.goodsNum + Integer.parseInt(need("type"));
                if (n < 1) throw no("数量不能少于1");
                c.goodsNum = n;
                return null;
            }
            case "/api/cart/delCart":
                s.cart.remove(cartLine());
                return null;
            // ---- orders
            case "/api/product/createOrder":
                return createOrder();
            case "/api/wx/findWXPayAppParam": {
                Order o = unpaid();
                Map<String, Object> p = m("appid", "wx0000000000000000", "partnerid", "1900000109",
                        "prepayid", "wx" + o.orderSerialNumber, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
                StringBuilder b = new StringBuilder();
                for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"})
                    b.append(k).append('=').append(p.get(k)).append('&');
                p.put("sign", md5(b + "key=local"));
                return p;
            }
            case "/api/ali/findAliAppPayParam": {
                Order o = unpaid();
                String biz = JSON.toJSONString(m("out_trade_no", o.orderSerialNumber, "total_amount", String.format("%.2f", o.payMoney),
                        "subject", o.shopName, "product_code", "QUICK_MSECURITY_PAY"));
                String body = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                        + "&sign_type=RSA2&timestamp=" + enc(now()) + "&version=1.0";
                // The sign here is an uppercase hex MD5 of the unsigned string, even though the
                // string declares sign_type=RSA2. Alipay's own order strings carry an RSA2
                // signature instead.
                return body + "&sign=" + md5(body);
            }
            case "/api/user/getOrderList": {
                String st = q.getOrDefault("status", "0");
                Predicate<Order> f = st.equals("0") || st.isEmpty() ? o -> true
                        : st.equals("21") ? o -> o.paySataus == 1 && o.orderStatus == 1
                        : st.equals("1") ? o -> o.paySataus != 1 && o.orderStatus == 1
                        : o -> o.orderStatus == Integer.parseInt(st);
                return page(map(newest(filter(s.orders, o -> o.userId == me.userId && o.orderStatus != 7 && f.test(o))),
                        o -> order(o, false)));
            }
            case "/api/user/getOrder": {
                Order o = order(need("orderNumber"));
                boolean seller = "1".equals(q.get("shopOrderFlag"));
                if (seller ? !ownsShop(o) : o.userId != me.userId) throw no("订单不存在");
                return order(o, seller);
            }
            case "/api/user/updateOrder": {
                Order o = order(need("orderNumber"));
                int st = Integer.parseInt(need("orderStatus"));
                if (st == 5) {
                    if (!ownsShop(o)) throw no("订单不存在");
                    if (o.orderStatus != 1) throw no("该订单不能拒单");
                    o.orderStatus = 5;
                    refund(o);
                    return null;
                }
                if (o.userId != me.userId) throw no("订单不存在");
                if (st == 4) {
                    if (o.orderStatus != 1) throw no("订单已发货，不能取消");
                    refund(o);
                } else if (st == 3) {
                    if (o.orderStatus != 2) throw no("订单未发货");
                } else if (st == 7) {
                    if (o.orderStatus < 3 || o.orderStatus > 6) throw no("订单未完成，不能删除");
                    o.statusBeforeDelete = o.orderStatus;
                } else {
                    throw no("订单状态错误");
                }
                o.orderStatus = st;
                return null;
            }
            case "/api/user/acceptOrder": {
                Order o = order(need("orderNumber"));
                if (!ownsShop(o)) throw no("订单不存在");
                if (o.orderStatus != 1) throw no("该订单不能发货");
                if (o.paySataus == 1) throw no("该订单未付款");
                o.logistics = need("logistics");
                o.logisticsNumber = need("logisticsNumber");
                o.orderStatus = 2;
                msg = "发货成功";
                return null;
            }
            case "/api/product/urge": {
                Order o = order(need("number"));
                if (o.userId != me.userId) throw no("订单不存在");
                if (o.orderStatus != 1 && o.orderStatus != 2) throw no("该订单不能催单");
                o.urgeCount++;
                msg = "催单成功";
                return null;
            }
            case "/api/user/createComment": {
                Order o = order(need("orderNumber"));
                if (o.userId != me.userId) throw no("订单不存在");
                if (o.orderStatus != 3) throw no("该订单不能评价");
                need("starNum");
                need("textContent");
                Comment c = new Comment();
                c.shopId = o.shopId;
                c.userId = me.userId;
                c.orderNumber = o.orderSerialNumber;
                c.createTime = now();
                copy(c, "starNum", "textContent", "img1", "img2", "img3", "img4", "img5", "img6");
                s.comments.add(c);
                o.orderStatus = 6;
                msg = "评价成功";
                return null;
            }
            // ---- ads
            case "/api/ad/tagAll":
                return s.adTags;
            case "/api/ad/all": {
                String type = q.getOrDefault("type", "-1");
                return page(filter(s.ads, a -> type.equals("-1") || type.equals(a.tagId)));
            }
            // ---- houses
            case "/api/house/list": {
                int type = i("type", 1);
                boolean recom = "1".equals(q.get("recom"));
                String name = q.get("name");
                return page(map(filter(s.houses, h -> h.valid == 1 && h.houseType == type && (!recom || h.recom == 1)
                        && (name == null || name.isEmpty() || contains(h.communityName, name) || contains(h.roadName, name)
                        || contains(h.alias, name))), this::house));
            }
            case "/api/house/detail/":
                return house(one(filter(s.houses, h -> h.houseId == Long.parseLong(pathId)), "房源不存在"));
            case "/api/house/apart/": {
                House h = one(filter(s.houses, x -> x.houseId == Long.parseLong(pathId)), "房源不存在");
                return map(filter(s.rooms, r -> r.houseId == h.houseId), r -> room(r, h));
            }
            case "/api/partners/list": {
                String type = q.get("houseType");
                return page(map(newest(filter(s.houses, h -> h.userId == me.userId
                        && (type == null || type.isEmpty() || h.houseType == Integer.parseInt(type)))), this::house));
            }
            case "/api/partners/detail/":
                return house(myHouse(pathId));
            case "/api/partners/delHouse/": {
                House h = myHouse(pathId);
                s.houses.remove(h);
                s.rooms.removeIf(r -> r.houseId == h.houseId);
                msg = "删除成功";
                return null;
            }
            case "/api/partners/saveHouse": {
                boolean create = !has("houseId");
                House h = create ? new House() : myHouse(q.get("houseId"));
                copy(h, "roadName", "communityName", "alias", "buildingName", "floorTotal", "floorList", "roomList",
                        "addressDetail", "state", "start", "price", "elseInfo", "tags", "houseType", "valid");
                if (create) {
                    h.houseId = s.id();
                    h.userId = me.userId;
                    h.createTime = now();
                    s.houses.add(h);
                }
                msg = "保存成功";
                return String.valueOf(h.houseId);
            }
            case "/api/partners/saveImg": {
                House h = myHouse(need("houseId"));
                h.photos = new ArrayList<>(Arrays.asList(need("url").split(",")));
                msg = "保存成功";
                return null;
            }
            case "/api/partners/saveType": {
                House h = myHouse(need("houseId"));
                Room r;
                if (has("typeId")) {
                    r = one(filter(s.rooms, x -> x.houseId == h.houseId && x.typeId == id("typeId")), "户型不存在");
                } else {
                    r = new Room();
                    r.typeId = s.id();
                    r.houseId = h.houseId;
                    s.rooms.add(r);
                }
                copy(r, "numOfRooms", "numOfHalls", "numOfToilets", "roomArea", "roomPrice", "houseDesc");
                msg = "保存成功";
                return String.valueOf(r.typeId);
            }
            case "/api/partners/delHouseType/": {
                Room r = one(filter(s.rooms, x -> x.typeId == Long.parseLong(pathId)), "户型不存在");
                myHouse(String.valueOf(r.houseId));
                s.rooms.remove(r);
                return null;
            }
            case "/api/partners/reodList": {
                String road = q.get("name");
                return road == null ? new ArrayList<>(s.roads.keySet()) : s.roads.getOrDefault(road, new ArrayList<>());
            }
            case "/api/partners/tags":
                return s.houseTags;
            default:
                throw new Refuse(404, "接口不存在");
        }
    }

    private String createOrder() {
        Shop sh = one(filter(s.shops, x -> x.shopId == id("shopId")), "店铺不存在");
        JSONArray items = JSON.parseArray(need("item"));
        if (items.isEmpty()) throw no("请选择商品！");
        int payType = Integer.parseInt(need("payType"));
        if (payType < 1 || payType > 5) throw no("请选择支付方式！");
        double useMoney = d("userMoney");
        int usePoints = (int) d("pointDeduction");
        if (useMoney > me.userMoney + 1e-9) throw no("余额不足");
        if (usePoints > me.userJifen) throw no("积分不足");
        Order o = new Order();
        for (int k = 0; k < items.size(); k++) {
            JSONObject it = items.getJSONObject(k);
            Product p = product(it.getLongValue("productId"));
            if (p.shopId != sh.shopId) throw no("商品不属于该店铺");
            if (p.status != 1) throw no("商品已下架：" + p.productName);
            OrderItem oi = new OrderItem();
            oi.productId = p.productId;
            oi.productName = p.productName;
            oi.productLogo = p.productLogo;
            oi.payPrice = fmt(p.price);
            oi.productNum = Math.max(1, it.getIntValue("productNum"));
            o.itemList.add(oi);
            o.productNum += oi.productNum;
        }
        for (int k = 0; k < items.size(); k++) {
            String cartId = items.getJSONObject(k).getString("cartId");
            if (cartId != null && !cartId.equals("0")) s.cart.removeIf(c -> c.userId == me.userId && String.valueOf(c.cartId).equals(cartId));
        }
        o.orderId = s.id();
        o.orderSerialNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.orderId;
        o.userId = me.userId;
        o.shopId = sh.shopId;
        o.shopName = sh.shopName;
        o.shopLogo = sh.shopLogo;
        copy(o, "userName", "userPhone", "address", "freight", "sendType", "beizhu", "payMoney", "totalMoney");
        o.payType = payType;
        o.userMoney = r2(useMoney);
        o.pointDeduction = usePoints;
        o.paySataus = payType <= 2 ? 1 : 2;
        o.orderStatus = 1;
        o.createTime = now();
        if (useMoney > 0) money(me, -useMoney, "订单抵扣");
        if (usePoints > 0) score(me, -usePoints, "订单抵扣");
        s.orders.add(o);
        msg = "下单成功";
        return o.orderSerialNumber;
    }

    // ---- lookups that refuse

    private Shop myShop() {
        return me.shopId == null ? null : s.shop(me.shopId);
    }

    private boolean ownsShop(Order o) {
        Shop sh = s.shop(o.shopId);
        return sh != null && sh.userId == me.userId;
    }

    private Product product(long id) {
        Product p = s.product(id);
        if (p == null || p.status == 2) throw no("商品不存在");
        return p;
    }

    private Product myProduct() {
        Product p = product(id("productId"));
        if (s.shop(p.shopId).userId != me.userId) throw no("商品不存在");
        return p;
    }

    private CartLine cartLine() {
        return one(filter(s.cart, c -> c.userId == me.userId && c.cartId == id("cartId")), "购物车商品不存在");
    }

    private Order order(String number) {
        Order o = s.order(number);
        if (o == null) throw no("订单不存在");
        return o;
    }

    private Order unpaid() {
        Order o = order(need("orderNumber"));
        if (o.userId != me.userId) throw no("订单不存在");
        if (o.paySataus != 1 || o.orderStatus != 1) throw no("该订单无需支付");
        return o;
    }

    private House myHouse(String id) {
        House h = s.house(Long.parseLong(id));
        if (h == null || h.userId != me.userId) throw no("房源不存在");
        return h;
    }

    private static <T> T one(List<T> l, String msg) {
        if (l.isEmpty()) throw no(msg);
        return l.get(0);
    }

    // ---- what goes out

    private JSONObject user(User u) {
        JSONObject j = (JSONObject) JSON.toJSON(u);
        j.put("careCount", filter(s.shops, sh -> sh.fans.contains(u.userId)).size());
        j.put("childCount", filter(s.users, c -> Long.valueOf(u.userId).equals(c.referrerId)).size());
        User ref = u.referrerId == null ? null : s.user(u.referrerId);
        j.put("referrerNickname", ref == null ? null : name(ref));
        j.put("role", u.shopId != null ? 2 : 0);
        j.put("userLevel", "0");
        j.put("status", 1);
        j.put("deleteFlag", 0);
        return j;
    }

    private static String name(User u) {
        return u.nickname != null ? u.nickname : u.userPhone == null || u.userPhone.length() < 11 ? u.userPhone
                : u.userPhone.substring(0, 3) + "****" + u.userPhone.substring(7);
    }

    private Map<String, Object> productItem(Product p) {
        return m("productId", p.productId, "productName", p.productName, "price", p.price, "productLogo", p.productLogo,
                "productIntroduction", p.productIntroduction, "shopId", p.shopId, "status", p.status,
                "productStatus", p.productStatus);
    }

    private Map<String, Object> shopItem(Shop sh) {
        return m("shopId", sh.shopId, "shopName", sh.shopName, "detail", sh.detail, "shopLogo", sh.shopLogo);
    }

    private JSONObject order(Order o, boolean seller) {
        JSONObject j = (JSONObject) JSON.toJSON(o);
        if (seller && o.orderStatus == 7) j.put("orderStatus", o.statusBeforeDelete);
        return j;
    }

    private List<JSONObject> comments(long shopId) {
        return page(map(newest(filter(s.comments, c -> c.shopId == shopId)), c -> {
            JSONObject j = (JSONObject) JSON.toJSON(c);
            User u = s.user(c.userId);
            j.put("nickname", name(u));
            j.put("userLogo", u.userLogo);
            return j;
        }));
    }

    private JSONObject house(House h) {
        JSONObject j = (JSONObject) JSON.toJSON(h);
        List<Room> rooms = filter(s.rooms, r -> r.houseId == h.houseId);
        double[] price = range(map(rooms, r -> r.roomPrice), h.price), area = range(map(rooms, r -> r.roomArea), null);
        j.put("minPrice", fmt(price[0]));
        j.put("maxPrice", fmt(price[1]));
        j.put("minArea", fmt(area[0]));
        j.put("maxArea", fmt(area[1]));
        j.put("aparyCount", String.valueOf(rooms.size()));
        j.put("imgUrl", h.photos.isEmpty() ? null : h.photos.get(0));
        j.put("photos", map(h.photos, url -> m("url", url)));
        j.put("startTime", h.start);
        User owner = s.user(h.userId);
        j.put("userName", owner == null ? null : name(owner));
        j.put("userPhone", owner == null ? null : owner.userPhone);
        return j;
    }

    private static JSONObject room(Room r, House h) {
        JSONObject j = (JSONObject) JSON.toJSON(r);
        j.put("houseType", h.houseType);
        return j;
    }

    /** Min and max of the numbers given; with none, the fallback (or 0) for both. */
    private static double[] range(List<String> values, String fallback) {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (String v : values) {
            try {
                double x = Double.parseDouble(v.trim());
                min = Math.min(min, x);
                max = Math.max(max, x);
            } catch (RuntimeException ignored) {
            }
        }
        if (min > max) {
            double f = 0;
            try {
                f = Double.parseDouble(fallback.trim());
            } catch (RuntimeException ignored) {
            }
            return new double[]{f, f};
        }
        return new double[]{min, max};
    }

    // ---- balance and points changes, each logged

    private void money(User u, double amount, String source) {
        u.userMoney = r2(u.userMoney + amount);
        MoneyLog l = new MoneyLog();
        l.userId = u.userId;
        l.money = r2(amount);
        l.userMoney = String.format("%.2f", u.userMoney);
        l.source = source;
        l.createTime = now();
        s.moneyLogs.add(l);
    }

    private void score(User u, int points, String typeName) {
        u.userJifen += points;
        ScoreLog l = new ScoreLog();
        l.userId = u.userId;
        l.score = points;
        l.userScore = String.valueOf(u.userJifen);
        l.typeName = typeName;
        l.createTime = now();
        s.scoreLogs.add(l);
    }

    private void refund(Order o) {
        User buyer = s.user(o.userId);
        if (o.userMoney > 0) money(buyer, o.userMoney, "订单退款");
        if (o.pointDeduction > 0) score(buyer, o.pointDeduction, "订单退还");
    }

    // ---- files

    private List<BackendServer.Part> files(String name) {
        return parts == null ? new ArrayList<>() : parts.getOrDefault(name, new ArrayList<>());
    }

    private String save(BackendServer.Part f) {
        String ext = f.filename == null || f.filename.lastIndexOf('.') < 0 ? "bin"
                : f.filename.substring(f.filename.lastIndexOf('.') + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
        String name = "u" + s.id() + "_" + Integer.toHexString(rnd.nextInt(0x10000)) + "." + ext;
        try {
            Files.write(new File(uploads, name).toPath(), f.data);
        } catch (IOException e) {
            throw no("文件保存失败");
        }
        return HOST + "/files/" + name;
    }

    private Photo photo(String imgpath, String videopath) {
        Photo p = new Photo();
        p.photoId = s.id();
        p.imgpath = imgpath;
        p.videopath = videopath;
        return p;
    }

    // ---- params

    private boolean has(String k) {
        return q.get(k) != null && !q.get(k).trim().isEmpty();
    }

    private String need(String k) {
        if (!has(k)) throw no("缺少参数：" + k);
        return q.get(k).trim();
    }

    private long id(String k) {
        return Long.parseLong(need(k));
    }

    private int i(String k, int def) {
        return has(k) ? Integer.parseInt(q.get(k).trim()) : def;
    }

    private double d(String k) {
        return has(k) ? Double.parseDouble(q.get(k).trim()) : 0;
    }

    /** Copies the params sent under these names into the same-named fields (String, int or double). */
    private void copy(Object o, String... keys) {
        for (String k : keys) {
            String v = q.get(k);
            if (v == null) continue;
            try {
                Field f = o.getClass().getField(k);
                Class<?> t = f.getType();
                f.set(o, t == int.class ? (Object) Integer.parseInt(v.trim()) : t == double.class ? (Object) Double.parseDouble(v.trim()) : v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The page asked for (page from 1, size default 10); everything when no page is sent. */
    private <T> List<T> page(List<T> l) {
        if (!has("page")) return l;
        int size = i("size", 10), from = Math.min(l.size(), (Math.max(1, i("page", 1)) - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    // ---- small helpers

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : l) if (p.test(t)) out.add(t);
        return out;
    }

    private static <T, R> List<R> map(List<T> l, java.util.function.Function<T, R> f) {
        List<R> out = new ArrayList<>();
        for (T t : l) out.add(f.apply(t));
        return out;
    }

    private static <T> List<T> newest(List<T> l) {
        Collections.reverse(l);
        return l;
    }

    private static <T> List<T> limit(List<T> l, int n) {
        return l.size() > n ? new ArrayList<>(l.subList(0, n)) : l;
    }

    private static boolean contains(String s, String part) {
        return s != null && s.contains(part);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static String fmt(double x) {
        return x == Math.rint(x) ? String.valueOf((long) x) : String.valueOf(r2(x));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02X", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
