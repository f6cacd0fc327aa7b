/*
 * Keeps the backend's data in memory as public lists and maps of plain records, which callers read
 * and change directly. load parses the seed JSON with field order kept and fills the rates, record
 * lists, roads, house tags and coupons. It then writes each shop's id onto the user who owns that
 * shop. id hands out increasing ids from nextId, starting at 1000. The lookups scan their list in
 * order and return the first match or null. newNumber draws 6 characters from its alphabet and
 * draws again until no user's myNumber equals the result.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The backend's live data, all in memory (part of the local replacement of the app's server, see
 * BackendServer). Field names are the JSON names the app reads, so most records go out as they
 * are. Requests lock this object; a test may arrange or read it between requests.
 */
public final class Store {

    public static class User {
        public long userId;
        public String userAccount, userPhone, nickname, realName, userLogo, myNumber, bankCard, bankName, createTime;
        public double userMoney;
        public int userJifen, shopStatus, partnerStatus;
        public Long referrerId, shopId;
        @JSONField(serialize = false)
        public Set<String> usedCoupons = new HashSet<>();
    }

    public static class Shop {
        public long shopId, userId;
        public String shopName, detail, shopLogo, h5Url;
        public Set<Long> fans = new LinkedHashSet<>();
    }

    public static class ProductClass {
        public long productClassId;
        public String name;
    }

    public static class Photo {
        public long photoId;
        public String imgpath, videopath;
    }

    public static class Product {
        public long productId, shopId;
        public String productName, productLogo, productIntroduction, detail;
        public double price, priceParent, priceService;
        public int stock;
        /** 0 off shelf, 1 on shelf, 2 deleted; productStatus 2 = approved (nothing reviews here). */
        public int status = 1, productStatus = 2;
        public List<Long> productClassIds = new ArrayList<>();
        public List<Photo> banner = new ArrayList<>(), detailImgList = new ArrayList<>();
    }

    public static class CartLine {
        public long cartId, userId, productId;
        public int goodsNum;
    }

    public static class Address {
        public long receiveId, userId;
        public String receiveMan, receivePhone, receiveAddress, defaultSelection;
    }

    public static class OrderItem {
        public long productId;
        public String productName, productLogo, payPrice;
        public int productNum;
    }

    public static class Order {
        public long orderId, userId, shopId;
        public String orderSerialNumber, shopName, shopLogo, userName, userPhone, address, freight, sendType, beizhu,
                createTime, logistics, logisticsNumber;
        public int payType, paySataus, orderStatus, productNum, pointDeduction;
        public double payMoney, totalMoney, userMoney;
        public List<OrderItem> itemList = new ArrayList<>();
        /** orderStatus held before the buyer deleted it (7); the seller still sees this one. */
        @JSONField(serialize = false)
        public int statusBeforeDelete;
        @JSONField(serialize = false)
        public int urgeCount;
    }

    public static class Comment {
        public long shopId, userId;
        public String orderNumber, starNum, textContent, createTime, img1, img2, img3, img4, img5, img6;
    }

    public static class House {
        public long houseId, userId;
        public int houseType = 1, valid, recom;
        public String roadName, communityName, alias, buildingName, floorTotal, floorList, roomList, addressDetail,
                state, start, price, elseInfo, tags, createTime;
        public List<String> photos = new ArrayList<>();
    }

    /** A room type of a house (the app's HouseType). */
    public static class Room {
        public long typeId, houseId;
        public String numOfRooms, numOfHalls, numOfToilets, roomArea, roomPrice, houseDesc;
    }

    public static class Banner {
        public long bannerId;
        public String bannerLogo;
        public int type, deleteFlag;
    }

    public static class AdTag {
        public String id, name;
    }

    public static class Ad {
        public long adId;
        public String title, detail, imgUrl, tagId;
    }

    public static class MoneyLog {
        public long userId;
        public String userMoney, source, createTime;
        public double money;
    }

    public static class ScoreLog {
        public long userId;
        public String userScore, typeName, createTime;
        public int score;
    }

    public final List<User> users = new ArrayList<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** The SMS outbox: phone → last code sent; validCodes holds those not used yet for a login. */
    public final Map<String, String> codes = new HashMap<>(), validCodes = new HashMap<>();
    public final List<Shop> shops = new ArrayList<>();
    public final List<ProductClass> productClasses = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<CartLine> cart = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<House> houses = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<AdTag> adTags = new ArrayList<>();
    public final List<Ad> ads = new ArrayList<>();
    public final List<MoneyLog> moneyLogs = new ArrayList<>();
    public final List<ScoreLog> scoreLogs = new ArrayList<>();
    /** Road → its communities, in seed order. */
    public final Map<String, List<String>> roads = new LinkedHashMap<>();
    public final List<String> houseTags = new ArrayList<>();
    /** Coupon code → points it is worth. */
    public final Map<String, Integer> coupons = new LinkedHashMap<>();
    public double adminRate, parentRate;
    /** Next id for anything created; seed ids stay below 1000. */
    public long nextId = 1000;
    private final Random random = new Random();

    /** Reads the seed file (see seed.json for its shape). */
    static Store load(String seedPath) throws IOException {
        JSONObject j = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), Feature.OrderedField);
        Store s = new Store();
        s.adminRate = j.getJSONObject("rates").getDoubleValue("adminRate");
        s.parentRate = j.getJSONObject("rates").getDoubleValue("parentRate");
        s.users.addAll(j.getJSONArray("users").toJavaList(User.class));
        s.shops.addAll(j.getJSONArray("shops").toJavaList(Shop.class));
        s.productClasses.addAll(j.getJSONArray("productClasses").toJavaList(ProductClass.class));
        s.products.addAll(j.getJSONArray("products").toJavaList(Product.class));
        s.banners.addAll(j.getJSONArray("banners").toJavaList(Banner.class));
        s.adTags.addAll(j.getJSONArray("adTags").toJavaList(AdTag.class));
        s.ads.addAll(j.getJSONArray("ads").toJavaList(Ad.class));
        s.houses.addAll(j.getJSONArray("houses").toJavaList(House.class));
        s.rooms.addAll(j.getJSONArray("rooms").toJavaList(Room.class));
        JSONObject roads = j.getJSONObject("roads");
        for (String road : roads.keySet()) s.roads.put(road, roads.getJSONArray(road).toJavaList(String.class));
        s.houseTags.addAll(j.getJSONArray("houseTags").toJavaList(String.class));
        JSONObject coupons = j.getJSONObject("coupons");
        for (String code : coupons.keySet()) s.coupons.put(code, coupons.getIntValue(code));
        for (Shop sh : s.shops) s.user(sh.userId).shopId = sh.shopId;
        return s;
    }

    public synchronized long id() {
        return nextId++;
    }

    public User user(long id) {
        for (User u : users) if (u.userId == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (phone.equals(u.userPhone)) return u;
        return null;
    }

    public Shop shop(long id) {
        for (Shop s : shops) if (s.shopId == id) return s;
        return null;
    }

    public Product product(long id) {
        for (Product p : products) if (p.productId == id) return p;
        return null;
    }

    public Order order(String number) {
        for (Order o : orders) if (o.orderSerialNumber.equals(number)) return o;
        return null;
    }

    public House house(long id) {
        for (House h : houses) if (h.houseId == id) return h;
        return null;
    }

    /** A referral code no user has yet: 6 letters and digits. */
    String newNumber() {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(abc.charAt(random.nextInt(abc.length())));
            boolean used = false;
            for (User u : users) used |= b.toString().equals(u.myNumber);
            if (!used) return b.toString();
        }
    }
}
