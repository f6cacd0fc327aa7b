/*
 * Stands in for the app's server at UrlsNew.HOST_head (http://www.house-app.example/app) for local runs
 * and tests; it is not part of the app. The app reaches it through the JVM proxy settings
 * (http.proxyHost=127.0.0.1, http.proxyPort=<port>), so requests carry absolute URLs whose path is
 * /app/... . Data lives in memory (Store), starting from stubs/java/backend/seed.json; seed users who
 * own the shops and houses have phones and can sign in like anyone else.
 *
 * Rules chosen here:
 * - Every JSON reply is HTTP 200 with {status, msg, rows}: 200 success; 500 refused (unknown id, missing
 *   or bad param, not allowed in the current state) with a Chinese msg; 9000 "请先登录" when the path
 *   needs a user (/api/user/*, /api/cart/*, /api/partners/* but reodList and tags, /api/wx/*, /api/ali/*,
 *   createOrder, urge, careShop, /uploadimage/*; not sendCode/loginByCode) and user-token is unknown;
 *   404 for an unknown path. getCartNum answers 0 to a visitor (the product screen asks before login).
 * - Sign-in: sendCode(phone) keeps a 6-digit code (printed "[sms] <phone> <code>"), loginByCode(phone,
 *   code) uses it up, creates the user on first login (no account name; nickname the masked phone), and hands out a new random token each time.
 * - Orders: payType 1/2 → paySataus 1 (unpaid), 3/4/5 → paySataus 2 (paid); orderStatus starts at 1.
 *   Whatever balance (userMoney) and points (pointDeduction) an order uses are taken and logged at
 *   createOrder, whatever the payType, and given back on cancel (4) or refusal (5). Nothing pays a
 *   WeChat/Alipay order here. orderStatus: 1 → 2 by acceptOrder (seller, paid orders only), 1 → 4
 *   buyer cancel, 1 → 5 seller refuse, 2 → 3 buyer confirms, 3 → 6 createComment, 3..6 → 7 buyer
 *   delete (hidden from the buyer's list; the seller keeps seeing the status it had). urge at 1 or 2.
 * - getCartNum counts units (sum of goodsNum); adding a product already in the cart adds one unit.
 * - A new product is approved (productStatus 2) and on shelf (status 1); status 2 = deleted.
 * - Shop earnings: totalMoney = order totals of paid orders not cancelled/refused, moneyOk = those
 *   completed (3, 6), moneyNot = the rest.
 * - Lists page only when `page` is sent (from 1, size default 10), newest first for orders, logs,
 *   comments and my houses.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final String SEED = "stubs/java/backend/seed.json";

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Api api;
    private final File files, uploads;

    /** A file part of a multipart request. */
    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private BackendServer(int port, String seed) throws IOException {
        store = Store.load(seed);
        files = new File(new File(seed).getAbsoluteFile().getParentFile(), "files");
        uploads = new File("target/backend-uploads");
        uploads.mkdirs();
        api = new Api(store, uploads);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port) {
        return start(port, SEED);
    }

    public static BackendServer start(int port, String seedPath) {
        try {
            return new BackendServer(port, seedPath);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public Store store() {
        return store;
    }

    /** Args: [port (8080)] [seed path]. */
    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
        System.out.println("backend on 127.0.0.1:" + b.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/app/files/")) {
                String name = new File(path).getName();
                File f = new File(files, name).isFile() ? new File(files, name) : new File(uploads, name);
                if (f.isFile()) reply(ex, 200, type(name), Files.readAllBytes(f.toPath()));
                else reply(ex, 404, "text/plain", "not found".getBytes());
            } else if (path.startsWith("/app/page/phone/")) {
                String html;
                synchronized (store) {
                    html = page(path.substring(16), q);
                }
                if (html == null) reply(ex, 404, "text/plain", "not found".getBytes());
                else reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/app/")) {
                String ctype = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, List<Part>> parts = ctype != null && ctype.startsWith("multipart/") ? multipart(ctype, body) : null;
                String json;
                synchronized (store) {
                    json = api.call(path.substring(4), q, ex.getRequestHeaders().getFirst("user-token"), parts);
                }
                reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart/form-data body into its parts by name. */
    static Map<String, List<Part>> multipart(String ctype, byte[] body) {
        Map<String, List<Part>> out = new LinkedHashMap<>();
        int bi = ctype.indexOf("boundary=");
        if (bi < 0) return out;
        byte[] delim = ("--" + ctype.substring(bi + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (n.find()) out.computeIfAbsent(n.group(1), k -> new ArrayList<>())
                    .add(new Part(f.find() ? f.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, next - 2)));
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int k = 0; k < pat.length; k++) if (data[i + k] != pat[k]) continue outer;
            return i;
        }
        return -1;
    }

    /** The web pages the app opens: a Chinese title and a line of content. */
    private String page(String name, Map<String, String> q) {
        String title, text;
        switch (name) {
            case "customer": title = "联系客服"; text = "客服电话：400-000-0000（工作日 9:00-18:00）"; break;
            case "userProtocol": title = "用户协议与隐私政策"; text = "使用本应用即表示您同意本协议，我们只为提供服务使用您的信息。"; break;
            case "openshop": title = "开通店铺"; text = "请联系客服开通店铺，审核通过后即可上架商品。"; break;
            case "openparner": title = "成为合伙人"; text = "请联系客服成为合伙人，之后即可发布房源。"; break;
            case "no": title = "物流信息"; text = "物流单号：" + q.getOrDefault("logisticsNumber", ""); break;
            case "app": title = "多多微商城APP"; text = "多多微商城为客户提供最新房源，商品信息！"; break;
            case "productdetail": {
                Store.Product p = null;
                try {
                    p = store.product(Long.parseLong(q.getOrDefault("productId", "")));
                } catch (NumberFormatException ignored) {
                }
                boolean none = p == null || p.status == 2;
                title = none ? "商品详情" : p.productName;
                text = none ? "商品不存在" : p.productIntroduction + "  ￥" + Api.fmt(p.price);
                break;
            }
            default: return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p></body></html>";
    }
}
