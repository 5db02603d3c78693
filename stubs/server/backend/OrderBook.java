// Orders kept by BackendStub, the stand-in of the restaurant's back-end for tests and the local start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendStub.arr;
import static backend.BackendStub.fail;
import static backend.BackendStub.fmt;
import static backend.BackendStub.money;
import static backend.BackendStub.num;
import static backend.BackendStub.ok;
import static backend.BackendStub.str;
import static backend.BackendStub.toInt;

final class OrderBook {
    static final int PAID = 1;
    static final int UNPAID = -1;
    static final int COMPLETED = 1;
    static final int WAITING = 0;
    static final int RETURNED = -1;
    static final int ABNORMAL = 30;
    private static final BigDecimal TEN = BigDecimal.TEN;
    private static final BigDecimal CENT = new BigDecimal("0.01");

    static final class Line {
        int id;
        int productId;
        String name;
        String key;
        int quantity;
        int backQuantity;
        BigDecimal unit;
        BigDecimal originalUnit;
        BigDecimal rate;
        final List<String> props = new ArrayList<>();
        final JsonArray suit = new JsonArray();
        String packageName = "";
        BigDecimal boxUnit = BigDecimal.ZERO;
        int boxNumber;
        int packageNumber;
    }

    static final class Order {
        int id;
        int shopId;
        int userId;
        String shopName;
        String mobile;
        String time;
        String table;
        String memo;
        int payTypeId;
        String payName;
        boolean online;
        int status;
        int payStatus;
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal discounted = BigDecimal.ZERO;
        BigDecimal box = BigDecimal.ZERO;
        BigDecimal backAmount = BigDecimal.ZERO;
        String backMemo = "";
        final List<Line> lines = new ArrayList<>();

        BigDecimal pay() {
            return discounted.add(box);
        }
    }

    private final String baseUrl;
    private final List<Order> orders = new ArrayList<>();
    private int nextOrderId = 100001;
    private int nextDetailId = 1;

    OrderBook(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static boolean isOnline(String payName) {
        return payName.contains("微信") || payName.contains("支付宝") || payName.contains("在线支付");
    }

    Order get(BackendStub.Shop shop, String orderId) {
        int id = toInt(orderId, "订单号错误");
        for (Order o : orders) {
            if (o.id == id && o.shopId == shop.id) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    void markPaid(int orderId) {
        for (Order o : orders) {
            if (o.id == orderId) {
                o.payStatus = PAID;
                if (o.status == WAITING) {
                    o.status = COMPLETED;
                }
                return;
            }
        }
        throw new IllegalArgumentException("no order " + orderId);
    }

    boolean occupied(BackendStub.Shop shop, String table) {
        for (Order o : orders) {
            if (o.shopId == shop.id && o.status == WAITING && table.equals(o.table)) {
                return true;
            }
        }
        return false;
    }

    String payPage(String orderId) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(orderId) && o.online) {
                return "<html><head><meta charset=\"utf-8\"><title>在线支付</title></head><body>"
                        + "<h3>" + o.shopName + "</h3><p>订单号：" + o.id + "</p><p>应付金额：￥"
                        + fmt(o.pay()) + "</p><p>" + (o.payStatus == PAID ? "已支付" : "等待支付") + "</p></body></html>";
            }
        }
        return null;
    }

    // ---- order/order ----

    JsonObject place(BackendStub.Shop shop, JsonObject account, Map<String, String> p) {
        String parentId = opt(p, "parent_id");
        Order parent = parentId.isEmpty() ? null : get(shop, parentId);
        if (parent != null && parent.status == RETURNED) {
            throw fail("订单已退单，不能加菜");
        }
        String payTypeId = opt(p, "pay_type_id");
        if (payTypeId.isEmpty() || payTypeId.equals("-1")) {
            throw fail("请选择支付方式");
        }
        JsonObject payType = null;
        for (JsonObject t : shop.payTypes) {
            if (str(t, "id").equals(payTypeId)) {
                payType = t;
            }
        }
        if (payType == null) {
            throw fail("支付方式不存在");
        }
        if (parent != null && parent.payTypeId != payType.get("id").getAsInt()) {
            throw fail("加菜须使用原订单的支付方式");
        }
        String table = opt(p, "tablecode");
        if (parent == null && (table.isEmpty() || table.equals("null"))) {
            throw fail("请选择桌台号");
        }
        BigDecimal rate = TEN;
        if (!opt(p, "discount_rate").isEmpty()) {
            rate = money(opt(p, "discount_rate"));
            if (rate == null || rate.signum() <= 0 || rate.compareTo(TEN) > 0) {
                throw fail("折扣输入0到10之间");
            }
        }
        String products = opt(p, "products");
        if (products.isEmpty()) {
            throw fail("购物车为空");
        }
        List<Line> lines = parseProducts(shop, products, rate);
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        for (Line l : lines) {
            original = original.add(l.originalUnit.multiply(BigDecimal.valueOf(l.quantity)));
            total = total.add(l.unit.multiply(BigDecimal.valueOf(l.quantity)));
        }
        BigDecimal sentTotal = money(opt(p, "total_price"));
        if (sentTotal != null && sentTotal.subtract(total).abs().compareTo(CENT) > 0) {
            throw fail("订单金额有变动，请刷新菜单后重新下单");
        }
        BigDecimal box = packBoxes(shop, lines, opt(p, "package_boxs"));
        BigDecimal discounted = total.multiply(rate).divide(TEN, 2, RoundingMode.HALF_UP);
        String payName = str(payType, "pay_name");
        boolean online = isOnline(payName);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Order o = parent;
        if (o == null) {
            o = new Order();
            o.id = nextOrderId++;
            o.shopId = shop.id;
            o.shopName = shop.name();
            o.userId = num(account, "id");
            o.mobile = str(account, "mobile");
            o.time = now;
            o.table = table;
            o.memo = opt(p, "memo");
            o.payTypeId = payType.get("id").getAsInt();
            o.payName = payName;
            o.online = online;
            o.status = online ? WAITING : COMPLETED;
            o.payStatus = online ? UNPAID : PAID;
            orders.add(o);
        } else {
            if (!opt(p, "memo").isEmpty()) {
                o.memo = o.memo.isEmpty() ? opt(p, "memo") : o.memo + "；" + opt(p, "memo");
            }
            if (online) {
                o.status = WAITING;
                o.payStatus = UNPAID;
            }
        }
        for (Line l : lines) {
            l.id = nextDetailId++;
            o.lines.add(l);
        }
        o.original = o.original.add(original);
        o.total = o.total.add(total);
        o.discounted = o.discounted.add(discounted);
        o.box = o.box.add(box);
        JsonObject r = ok(parent == null ? "下单成功" : "加菜成功");
        r.addProperty("order_id", String.valueOf(o.id));
        r.addProperty("order_time", now);
        r.addProperty("original_price", fmt(original));
        r.addProperty("total_price", fmt(total));
        r.addProperty("pay_price", fmt(discounted.add(box)));
        r.addProperty("discount_amt", fmt(total.subtract(discounted)));
        r.addProperty("package_box_price", fmt(box));
        r.addProperty("pay_code", online ? "1" : "0");
        r.addProperty("pay_url", online ? baseUrl + "pay/" + o.id : "");
        return r;
    }

    private List<Line> parseProducts(BackendStub.Shop shop, String text, BigDecimal rate) {
        List<Line> lines = new ArrayList<>();
        for (String part : text.split(";")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] f = part.split(",", -1);
            if (f.length < 4 || f.length > 6) {
                throw fail("菜品格式错误：" + part);
            }
            int id = toInt(f[0], "菜品格式错误：" + part);
            JsonObject prod = shop.products.get(id);
            if (prod == null) {
                throw fail("菜品不存在：" + id);
            }
            String name = str(prod, "name");
            if (num(prod, "stop") == 1 || num(prod, "dinein_stop") == 1 || num(prod, "is_down") == 1
                    || num(prod, "dinein_down") == 1) {
                throw fail(name + "已估清，请重新选择");
            }
            int quantity = toInt(f[2], "菜品数量错误：" + name);
            if (quantity < 1 || quantity > 999) {
                throw fail("菜品数量错误：" + name);
            }
            BigDecimal sent = money(f[3]);
            if (sent == null) {
                throw fail("菜品价格错误：" + name);
            }
            String propText = "";
            String suitText = "";
            for (int i = 4; i < f.length; i++) {
                if (f[i].contains(":")) {
                    suitText = f[i].trim();
                } else {
                    propText = f[i].trim();
                }
            }
            Line l = new Line();
            l.productId = id;
            l.name = name;
            l.quantity = quantity;
            l.rate = rate;
            BigDecimal extra = props(prod, propText, l);
            if (num(prod, "is_suit") == 1) {
                extra = extra.add(suit(prod, suitText, l));
            } else if (!suitText.isEmpty()) {
                throw fail(name + "不是套餐");
            }
            BigDecimal price = money(str(prod, "price"));
            BigDecimal current = money(str(prod, "curr_price"));
            l.unit = current.add(extra);
            l.originalUnit = price.add(extra);
            if (l.unit.subtract(sent).abs().compareTo(CENT) > 0) {
                throw fail(name + "价格有变动，请刷新菜单后重新下单");
            }
            lines.add(l);
        }
        if (lines.isEmpty()) {
            throw fail("购物车为空");
        }
        return lines;
    }

    private static BigDecimal props(JsonObject prod, String text, Line line) {
        String name = str(prod, "name");
        Map<Integer, List<Integer>> chosen = new LinkedHashMap<>();
        StringBuilder key = new StringBuilder().append(prod.get("id").getAsInt());
        if (!text.isEmpty()) {
            for (String pair : text.split("!")) {
                int[] nv = pair(pair, name);
                JsonObject prop = find(arr(prod, "props"), "p_name_id", nv[0]);
                JsonObject value = prop == null ? null : find(arr(prop, "values"), "p_value_id", nv[1]);
                if (value == null) {
                    throw fail(name + "没有该属性：" + pair);
                }
                List<Integer> values = chosen.computeIfAbsent(nv[0], k -> new ArrayList<>());
                if (values.contains(nv[1])) {
                    throw fail(name + "的属性重复：" + pair);
                }
                values.add(nv[1]);
                key.append(nv[0]).append(nv[1]);
                line.props.add(str(value, "p_value"));
            }
        }
        for (JsonElement e : arr(prod, "props")) {
            JsonObject prop = e.getAsJsonObject();
            List<Integer> values = chosen.get(prop.get("p_name_id").getAsInt());
            int count = values == null ? 0 : values.size();
            if (num(prop, "is_required") == 1 && count == 0) {
                throw fail(name + "请选择" + str(prop, "p_name"));
            }
            if (num(prop, "is_multiple") == 0 && count > 1) {
                throw fail(name + "的" + str(prop, "p_name") + "只能选一个");
            }
        }
        line.key = key.toString();
        BigDecimal extra = BigDecimal.ZERO;
        for (JsonElement e : arr(prod, "prop_prices")) {
            JsonObject pp = e.getAsJsonObject();
            boolean all = true;
            for (String k : str(pp, "keys").split(";")) {
                String[] nv = k.split("_");
                List<Integer> values = chosen.get(Integer.parseInt(nv[0]));
                all &= values != null && values.contains(Integer.parseInt(nv[1]));
            }
            if (all) {
                extra = extra.add(money(str(pp, "price")));
            }
        }
        return extra;
    }

    private static BigDecimal suit(JsonObject prod, String text, Line line) {
        String name = str(prod, "name");
        Map<String, Integer> counts = new HashMap<>();
        BigDecimal extra = BigDecimal.ZERO;
        for (String group : text.isEmpty() ? new String[0] : text.split("-(?=\\d+=)")) {
            int eq = group.indexOf('=');
            String suitId = eq < 0 ? "" : group.substring(0, eq);
            JsonObject g = find(arr(prod, "suit_items"), "suit_id", suitId);
            if (g == null) {
                throw fail(name + "的套餐分组不存在：" + suitId);
            }
            String body = group.substring(eq + 1);
            for (String item : body.isEmpty() ? new String[0] : body.split("\\|")) {
                String[] q = item.split(":", 4);
                JsonObject sub = q.length < 3 ? null : find(arr(g, "suit_products"), "product_id", q[0].trim());
                if (sub == null) {
                    throw fail(name + "的" + str(g, "name") + "中没有该菜品：" + item);
                }
                int count = toInt(q[2], name + "的套餐菜品数量错误");
                int perMax = toInt(str(g, "max_per_sel_no"), "套餐数据错误");
                if (count < 1 || (perMax > 0 && count > perMax)) {
                    throw fail(str(sub, "product_name") + "的数量错误");
                }
                List<String> subProps = new ArrayList<>();
                if (q.length == 4 && !q[3].isEmpty()) {
                    for (String pair : q[3].split("!")) {
                        int[] nv = pair(pair, name);
                        JsonObject prop = find(arr(sub, "props"), "p_name_id", nv[0]);
                        JsonObject value = prop == null ? null : find(arr(prop, "values"), "p_value_id", nv[1]);
                        if (value == null) {
                            throw fail(str(sub, "product_name") + "没有该属性：" + pair);
                        }
                        subProps.add(str(value, "p_value"));
                    }
                }
                counts.merge(suitId, count, Integer::sum);
                extra = extra.add(money(str(sub, "inc_price")).multiply(BigDecimal.valueOf(count)));
                JsonObject s = new JsonObject();
                s.addProperty("sub_prod_id", str(sub, "product_id"));
                s.addProperty("sub_prod_name", str(sub, "product_name")
                        + (subProps.isEmpty() ? "" : "(" + String.join("/", subProps) + ")") + (count > 1 ? "x" + count : ""));
                s.addProperty("quantity", count);
                line.suit.add(s);
            }
        }
        for (JsonElement e : arr(prod, "suit_items")) {
            JsonObject g = e.getAsJsonObject();
            int count = counts.getOrDefault(str(g, "suit_id"), 0);
            int max = toInt(str(g, "max_select_no"), "套餐数据错误");
            int min = Math.max(toInt(str(g, "min_select_no"), "套餐数据错误"), 1);
            if (count > max) {
                throw fail(name + "的" + str(g, "name") + "最多选" + max + "份");
            }
            if ("1".equals(str(g, "is_required")) && count < min) {
                throw fail(name + "的" + str(g, "name") + "必须选择" + min + "份");
            }
        }
        return extra;
    }

    private static BigDecimal packBoxes(BackendStub.Shop shop, List<Line> lines, String text) {
        BigDecimal sum = BigDecimal.ZERO;
        if (text.isEmpty()) {
            return sum;
        }
        for (String entry : text.split(",")) {
            int eq = entry.indexOf('=');
            if (entry.trim().isEmpty() || eq == entry.length() - 1) {
                continue;
            }
            String[] f = eq <= 0 ? new String[0] : entry.substring(eq + 1).split("_");
            if (f.length < 5) {
                throw fail("打包信息格式错误：" + entry);
            }
            String key = entry.substring(0, eq).trim();
            Line line = null;
            for (Line l : lines) {
                if (line == null && l.key.equals(key) && l.packageNumber == 0) {
                    line = l;
                }
            }
            if (line == null) {
                throw fail("打包的菜品不在订单中：" + key);
            }
            JsonObject box = shop.boxes.get(line.productId);
            if (box == null) {
                throw fail(line.name + "不支持打包");
            }
            if (box.get("box_id").getAsInt() != toInt(f[f.length - 1], "打包信息格式错误：" + entry)) {
                throw fail(line.name + "的打包盒不匹配");
            }
            int count = toInt(f[f.length - 4], "打包信息格式错误：" + entry);
            if (count < 1 || count > line.quantity) {
                throw fail(line.name + "的打包份数错误");
            }
            line.packageName = str(box, "box_name");
            line.boxUnit = money(str(box, "unit_price"));
            line.boxNumber = box.get("box_number").getAsInt();
            line.packageNumber = count;
            sum = sum.add(line.boxUnit.multiply(BigDecimal.valueOf((long) line.boxNumber * count)));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private static int[] pair(String text, String name) {
        String[] kv = text.split("=");
        if (kv.length != 2) {
            throw fail(name + "的属性格式错误：" + text);
        }
        return new int[] {toInt(kv[0], name + "的属性格式错误：" + text), toInt(kv[1], name + "的属性格式错误：" + text)};
    }

    private static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    // ---- reading orders ----

    JsonObject list(BackendStub.Shop shop, String status) {
        if (!status.isEmpty() && !status.equals("1") && !status.equals("2") && !status.equals("-1")) {
            throw fail("订单状态参数错误");
        }
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean keep = o.shopId == shop.id && (status.isEmpty()
                    || (status.equals("1") && o.status == COMPLETED && o.payStatus == PAID)
                    || (status.equals("2") && abnormal(o))
                    || (status.equals("-1") && o.status == RETURNED));
            if (keep) {
                list.add(bean(o, shop));
            }
        }
        JsonObject r = ok("请求成功");
        r.add("orders", list);
        return r;
    }

    private static boolean abnormal(Order o) {
        return o.status == ABNORMAL || (o.status != RETURNED && o.online && o.payStatus != PAID);
    }

    private JsonObject bean(Order o, BackendStub.Shop shop) {
        JsonObject b = new JsonObject();
        b.addProperty("id", o.id);
        b.addProperty("user_id", o.userId);
        b.addProperty("shop_id", o.shopId);
        b.addProperty("status", o.status);
        b.addProperty("status_desc", o.status == RETURNED ? "已退单" : o.status == ABNORMAL ? "异常"
                : o.status == WAITING ? "待支付" : "已完成");
        b.addProperty("ordertime", o.time);
        b.addProperty("predict_cooked_time", "");
        b.addProperty("original_price", fmt(o.original));
        b.addProperty("total_price", fmt(o.pay()));
        b.addProperty("discount_amt", fmt(o.total.subtract(o.discounted)));
        b.addProperty("all_discount_amount", fmt(o.original.subtract(o.discounted)));
        b.addProperty("package_box_price", fmt(o.box));
        b.addProperty("pay_price", fmt(o.pay()));
        b.addProperty("pay_type_id", String.valueOf(o.payTypeId));
        b.addProperty("pay_name", o.payName);
        b.addProperty("pay_code", o.online ? "1" : "0");
        b.addProperty("pay_url", o.online ? baseUrl + "pay/" + o.id : "");
        b.addProperty("pay_status", o.payStatus);
        b.addProperty("pay_status_desc", o.payStatus == PAID ? "已支付" : "未支付");
        b.addProperty("send_addr", o.table);
        b.addProperty("gbp_id", 0);
        b.addProperty("recvtime", "");
        b.addProperty("address", str(shop.info, "address"));
        b.addProperty("mobile", o.mobile);
        b.addProperty("dinein_flag", 1);
        b.addProperty("shopname", shop.name());
        b.addProperty("subsidy_amt", "0.00");
        b.addProperty("pic_url", baseUrl + "shop/logo.png");
        b.addProperty("back_amount", o.backAmount.setScale(2, RoundingMode.HALF_UP).doubleValue());
        return b;
    }

    JsonObject detail(Order o, BackendStub.Shop shop) {
        JsonObject r = bean(o, shop);
        r.addProperty("ret_code", 0);
        r.addProperty("ret_msg", "请求成功");
        r.addProperty("memo", o.memo);
        r.addProperty("back_memo", o.backMemo);
        JsonArray products = new JsonArray();
        for (Line l : o.lines) {
            JsonObject p = new JsonObject();
            p.addProperty("id", l.id);
            p.addProperty("product_id", l.productId);
            p.addProperty("itemname", l.name);
            p.addProperty("props", String.join(",", l.props));
            p.addProperty("quantity", l.quantity);
            p.addProperty("back_quantity", l.backQuantity);
            p.addProperty("price", fmt(l.unit));
            p.addProperty("original_price", fmt(l.originalUnit));
            p.addProperty("status", l.backQuantity > 0 ? 2 : 1);
            p.addProperty("package_name", l.packageName);
            p.addProperty("box_price", l.boxUnit.doubleValue());
            p.addProperty("box_number", l.boxNumber);
            p.addProperty("package_number", l.packageNumber);
            p.add("suit_products", l.suit);
            products.add(p);
        }
        r.add("products", products);
        return r;
    }

    JsonObject status(Order o) {
        JsonObject r = ok("查询成功");
        r.addProperty("orderid", String.valueOf(o.id));
        r.addProperty("pay_status", o.payStatus == PAID ? "1" : "-1");
        return r;
    }

    // ---- returns ----

    JsonObject chargeback(Order o, String memo, String amountText) {
        BigDecimal amount = refundable(o, amountText, o.pay().subtract(o.backAmount));
        o.status = RETURNED;
        o.backAmount = o.backAmount.add(amount);
        o.backMemo = memo.isEmpty() ? "整单退" : memo;
        for (Line l : o.lines) {
            l.backQuantity = l.quantity;
        }
        return ok("退单成功");
    }

    JsonObject retreat(Order o, String detailIds, String memo, String amountText) {
        if (detailIds.isEmpty()) {
            throw fail("请选择要退的菜品");
        }
        Map<Line, Integer> take = new LinkedHashMap<>();
        for (String item : detailIds.split(",")) {
            if (item.trim().isEmpty()) {
                continue;
            }
            String[] q = item.split(":");
            int id = toInt(q[0], "退菜明细格式错误：" + item);
            Line line = null;
            for (Line l : o.lines) {
                if (l.id == id) {
                    line = l;
                }
            }
            if (line == null) {
                throw fail("退菜明细不存在：" + id);
            }
            int left = line.quantity - line.backQuantity - take.getOrDefault(line, 0);
            int count = q.length > 1 ? toInt(q[1], "退菜明细格式错误：" + item) : left;
            if (left == 0) {
                throw fail(line.name + "已全部退完");
            }
            if (count < 1 || count > left) {
                throw fail(line.name + "最多可退" + left + "份");
            }
            take.merge(line, count, Integer::sum);
        }
        if (take.isEmpty()) {
            throw fail("请选择要退的菜品");
        }
        BigDecimal computed = BigDecimal.ZERO;
        for (Map.Entry<Line, Integer> e : take.entrySet()) {
            Line l = e.getKey();
            computed = computed.add(l.unit.multiply(BigDecimal.valueOf(e.getValue())).multiply(l.rate)
                    .divide(TEN, 2, RoundingMode.HALF_UP));
        }
        BigDecimal amount = refundable(o, amountText, computed);
        List<String> names = new ArrayList<>();
        for (Map.Entry<Line, Integer> e : take.entrySet()) {
            e.getKey().backQuantity += e.getValue();
            names.add(e.getKey().name + "x" + e.getValue());
        }
        o.backAmount = o.backAmount.add(amount);
        o.backMemo = memo.isEmpty() ? "退菜" : memo;
        boolean all = true;
        for (Line l : o.lines) {
            all &= l.backQuantity == l.quantity;
        }
        if (all) {
            o.status = RETURNED;
        }
        JsonObject r = ok("退菜成功");
        r.addProperty("success_count", take.size());
        r.addProperty("ret_detail_msg", String.join("，", names));
        return r;
    }

    private static BigDecimal refundable(Order o, String amountText, BigDecimal fallback) {
        if (o.status == RETURNED) {
            throw fail("订单已退单");
        }
        if (o.payStatus != PAID) {
            throw fail("订单未支付，不能退款");
        }
        BigDecimal left = o.pay().subtract(o.backAmount);
        BigDecimal amount = amountText.isEmpty() ? fallback : money(amountText);
        if (amount == null || amount.signum() < 0) {
            throw fail("退款金额错误");
        }
        if (amount.compareTo(left) > 0) {
            throw fail("退款金额不能超过￥" + fmt(left));
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    // ---- report ----

    JsonObject report(BackendStub.Shop shop) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal actual = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal back = BigDecimal.ZERO;
        BigDecimal abnormal = BigDecimal.ZERO;
        int totalNum = 0;
        int actualNum = 0;
        int backNum = 0;
        int abnormalNum = 0;
        for (Order o : orders) {
            if (o.shopId != shop.id) {
                continue;
            }
            total = total.add(o.pay());
            totalNum++;
            back = back.add(o.backAmount);
            if (o.status == RETURNED) {
                backNum++;
            } else if (abnormal(o)) {
                abnormal = abnormal.add(o.pay());
                abnormalNum++;
            } else if (o.payStatus == PAID) {
                actual = actual.add(o.pay().subtract(o.backAmount));
                discount = discount.add(o.original.subtract(o.discounted));
                actualNum++;
            }
        }
        JsonObject r = ok("请求成功");
        r.addProperty("totalAmount", fmt(total));
        r.addProperty("totalOrderNum", totalNum);
        r.addProperty("actualAmount", fmt(actual));
        r.addProperty("actualOrderNum", actualNum);
        r.addProperty("discountAmount", fmt(discount));
        r.addProperty("rebackAmount", fmt(back));
        r.addProperty("rebackOrderNum", backNum);
        r.addProperty("exceptionAmount", fmt(abnormal));
        r.addProperty("exceptionOrderNum", abnormalNum);
        return r;
    }
}
