/*
 * Robolectric tests of checkout and payment: each signs in, fills the cart by tapping a category
 * and a dish on the home screen and confirming the dish dialog, settles to the checkout screen and
 * orders at the BackendStub server. They check cart lines and totals, pay-type and table choice,
 * discount and packing fees, the refusals when a choice is missing, the confirm dialog, online
 * payment by QR code with polling, and adding dishes to an existing order. Network calls are made
 * synchronous for each test, and tearDown restores the base URL and HTTP client that a test may
 * have pointed elsewhere.
 */
package com.lanravex.clerkapp;

import static com.lanravex.clerkapp.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanravex.clerkapp.entity.HisOrders;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.http.HttpRequest;
import com.lanravex.clerkapp.http.RetrofitConfig;
import com.lanravex.clerkapp.ui.activity.HomeActivity;
import com.lanravex.clerkapp.ui.activity.ZxingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Checkout and payment: carts filled through the home screen's dish list, settled on the checkout
 * screen and ordered at the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    // categories and dishes of seed.json: 热菜 (鱼香肉丝 26.00, 红烧排骨 39.90 with two 1.00 boxes),
    // 饮品 (酸梅汤 8.00 with one 0.50 cup)
    private static final int HOT = 0;
    /**
     * Positions in the category grid and in the chosen category's dish list.
     */
    private static final int YUXIANG = 1;
    private static final int PAIGU = 2;
    private static final int DRINKS = 3;
    private static final int SUANMEI = 0;

    private final AppDriver app = new AppDriver();

    /**
     * Requests run on the thread that makes them, and their answers wait on the main looper: a
     * screen has all its answers once idle (the home screen loads its dishes twice, and a late
     * second answer would reset the chosen category), and a negative (nothing sent, still unpaid)
     * is settled at once.
     */
    @Before
    public void syncNetwork() {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        app.finish();
        RxJavaHooks.reset();
        // Restores the real server URL and rebuilds the client, since
        // orderIsRefusedWithoutTablePackableDishOrPayType points them at a closed port.
        System.setProperty(RetrofitConfig.BASE_URL_PROPERTY, AppDriver.server().baseUrl());
        HttpRequest.reSet();
    }

    private static boolean highlighted(View view) {
        // A view counts as chosen when its background's current state drawable was inflated from
        // bg_dish_type_click; pay-type, table and portion checks all rely on this.
        return shadowOf(view.getBackground().getCurrent()).getCreatedFromResId() == R.drawable.bg_dish_type_click;
    }

    private void addDish(Activity home, int category, int dish) {
        ListView dishes = home.findViewById(R.id.dish_listview);
        // Waits for the first dish list, chooses the category, lets later() pass the click guard,
        // then taps the dish; that dialog's commit puts one portion in the cart.
        app.waitUntil(() -> dishes.getCount() > 0);
        ((GridView) home.findViewById(R.id.dish_type_gl)).performItemClick(null, category, category);
        app.later();
        dishes.performItemClick(null, dish, dish);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        app.idle();
    }

    private GridView tables(Activity balance, int area) {
        // Waits for the area list, then lets time pass so its rows and their table grids are laid
        // out; area is a child index, so that row must be on screen.
        ListView areas = balance.findViewById(R.id.desk_area_list);
        app.waitUntil(() -> areas.getCount() > 0);
        app.later();
        return areas.getChildAt(area).findViewById(R.id.desk_gridviewL);
    }

    private void tapTable(Activity balance, int area, int table) {
        // Taps with a null view and then lets the click guard pass, so such taps can follow each
        // other.
        tables(balance, area).performItemClick(null, table, table);
        app.later();
    }

    private void tapPayType(Activity balance, int position) {
        ((GridView) balance.findViewById(R.id.cart_type)).performItemClick(null, position, position);
        app.later();
    }

    /** Orders and confirms; returns the order number shown once the order is in. */
    private String order(Activity balance) {
        // cart_commit opens the confirm dialog and its left button sends the order; the number is
        // read from the success panel with its label stripped.
        app.click(balance, R.id.cart_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ddf_left).performClick();
        app.waitUntil(() -> balance.findViewById(R.id.order_success).getVisibility() == View.VISIBLE);
        return text(balance, R.id.order_id).replace("订单号：", "");
    }

    private void refused(Activity balance, String toast) {
        app.later();
        app.click(balance, R.id.cart_commit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private ListView history(Activity home) {
        app.later();
        app.click(home, R.id.home_history_order);
        ListView orders = home.findViewById(R.id.his_order_listview);
        app.waitUntil(() -> orders.getCount() > 0);
        app.later();
        return orders;
    }

    private static Bitmap image(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void checkoutShowsCartTotalsPayTypesAndTablesByArea() {
        Activity home = app.signIn("13800138000", "123456");
        addDish(home, HOT, YUXIANG);
        addDish(home, HOT, PAIGU);
        Activity balance = app.settle(home);

        // Lines show name, count and price, with 26.00 and 39.90 shown as 26.0 and 39.9; with no
        // discount typed, 26.0 + 39.9 = 65.9 fills both the original and the payable total.
        assertEquals(List.of("鱼香肉丝", "x1", "￥26.0", "红烧排骨", "x1", "￥39.9"),
                AppDriver.texts(balance.findViewById(R.id.cart_list)));
        assertEquals("65.9", text(balance, R.id.y_money));
        assertEquals("65.9", text(balance, R.id.s_money));
        GridView payTypes = balance.findViewById(R.id.cart_type);
        // Four pay types, the first chosen by default.
        assertEquals(4, payTypes.getCount());
        assertEquals("现金支付", text(payTypes.getChildAt(0), R.id.pay_type));
        assertTrue(highlighted(payTypes.getChildAt(0).findViewById(R.id.pay_type_ll)));
        assertFalse(highlighted(payTypes.getChildAt(1).findViewById(R.id.pay_type_ll)));

        ListView areas = balance.findViewById(R.id.desk_area_list);
        GridView hall = tables(balance, 0);
        // The hall shows 4 of its 6 tables until more expands it; a second tap folds it again.
        assertEquals("大厅", text(areas.getChildAt(0), R.id.desk_num));
        assertEquals(4, hall.getCount());
        areas.getChildAt(0).findViewById(R.id.more).performClick();
        assertEquals(6, hall.getCount());
        areas.getChildAt(0).findViewById(R.id.more).performClick();
        assertEquals(4, hall.getCount());

        // Tables in different areas replace each other: after the third hall table and then the
        // second table of the next area, only the later pick stays highlighted.
        tapTable(balance, 0, 2);
        tapTable(balance, 1, 1);
        List<String> picked = new ArrayList<>();
        for (int a = 0; a < areas.getChildCount(); a++) {
            ViewGroup grid = areas.getChildAt(a).findViewById(R.id.desk_gridviewL);
            for (int t = 0; t < grid.getChildCount(); t++) {
                View cell = grid.getChildAt(t).findViewById(R.id.desk_num);
                if (highlighted(cell)) {
                    picked.add(((TextView) cell).getText().toString());
                }
            }
        }
        assertEquals(List.of("芙蓉厅"), picked);
    }

    @Test
    public void shopWithoutTablesTakesATypedTableNumber() {
        Activity home = app.signIn("13700137000", "123456");
        addDish(home, 0, 0);
        // the shop's only pay type is gone: the screen opens and the order waits for one
        HttpRequest.getInstance().deletePay("6001", "3").toBlocking().first();
        try {
            ShadowToast.reset();
            app.tap(home.findViewById(R.id.cart_commit));
            Activity bare = app.follow(home);
            app.later();
            // An empty pay-type list raises no toast on opening; the refusal only comes when
            // ordering.
            assertEquals(0, ShadowToast.shownToastCount());
            refused(bare, "请选择支付方式");
            app.click(bare, R.id.back);
        } finally {
            HttpRequest.getInstance().savePay("1002", "3", "现金支付").toBlocking().first();
        }
        Activity balance = app.settle(home);
        View typed = balance.findViewById(R.id.desk_llL);
        // With no areas the screen shows a typed table field instead of the area list.
        app.waitUntil(() -> typed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, balance.findViewById(R.id.desk_area_list).getVisibility());

        refused(balance, "请填写桌台号");
        ((TextView) typed.findViewById(R.id.desk_num)).setText("8");
        app.later();
        order(balance);
        assertEquals("支付金额：18.00", text(balance, R.id.money));
    }

    @Test
    public void discountRecomputesThePayableTotalAndIsCheckedWhenOrdering() {
        Activity home = app.signIn("13800138000", "123456");
        addDish(home, HOT, YUXIANG);
        addDish(home, HOT, PAIGU);
        Activity balance = app.settle(home);
        tapTable(balance, 0, 0);

        // The rate is in tenths: 8 gives 65.9 × 0.8 = 52.72; an empty or bare-point rate leaves
        // the total undiscounted while typing.
        app.type(balance, R.id.percent_value, "8");
        assertEquals("52.72", text(balance, R.id.s_money));
        app.type(balance, R.id.percent_value, "");
        assertEquals("65.9", text(balance, R.id.s_money));
        app.type(balance, R.id.percent_value, ".");
        assertEquals("65.9", text(balance, R.id.s_money));

        // Rates 0, 10, 12 and a bare point are each refused on ordering with the same toast and
        // open no confirm dialog, as the unchanged latest dialog shows.
        Dialog before = ShadowDialog.getLatestDialog();
        for (String rate : new String[] {"0", "10", "12", "."}) {
            app.type(balance, R.id.percent_value, rate);
            refused(balance, "折扣输入0到10之间，小数点保留一位!");
        }
        assertSame(before, ShadowDialog.getLatestDialog());

        // A valid rate orders, and the sum paid is the discounted 52.72.
        app.type(balance, R.id.percent_value, "8");
        app.later();
        order(balance);
        assertEquals("支付金额：52.72", text(balance, R.id.money));
    }

    @Test
    public void packingAddsTheBoxFeesOfPackedLinesAndPortions() {
        Activity home = app.signIn("13800138000", "123456");
        addDish(home, HOT, YUXIANG);
        addDish(home, HOT, PAIGU);
        addDish(home, HOT, PAIGU);
        addDish(home, DRINKS, SUANMEI);
        Activity balance = app.settle(home);
        tapTable(balance, 0, 0);
        ListView cart = balance.findViewById(R.id.cart_list);

        // Cart: 鱼香肉丝 26.00, two 红烧排骨 at 39.90 and 酸梅汤 8.00, dishes 26 + 79.8 + 8 = 113.8. In
        // packing mode the first line's tick box is hidden; the second and third lines get ticked.
        app.click(balance, R.id.pack_tv);
        app.later();
        assertEquals(View.GONE, cart.getChildAt(0).findViewById(R.id.select_checkbox_balance).getVisibility());
        cart.getChildAt(1).findViewById(R.id.select_checkbox_balance).performClick();
        app.later();
        // a ticked row recycled for the unticked 酸梅汤 shows it unticked
        View recycled = cart.getAdapter().getView(2, cart.getChildAt(1), cart);
        assertFalse(((CheckBox) recycled.findViewById(R.id.select_checkbox_balance)).isChecked());
        // Binding position 1 back onto the same view restores that row before the third line is
        // ticked.
        cart.getAdapter().getView(1, recycled, cart);
        cart.getChildAt(2).findViewById(R.id.select_checkbox_balance).performClick();
        app.later();
        // Box fees: two 红烧排骨 portions with two 1.00 boxes each is 4.00, plus one 0.50 cup, 4.50;
        // 113.8 + 4.50 = 118.3, with 3 of the 4 portions packed.
        assertEquals("打包费：￥4.50", text(balance, R.id.pack_text1));
        assertEquals("共4份打包3份，应收：￥118.3", text(balance, R.id.pack_text));
        assertEquals("118.3", text(balance, R.id.y_money));
        assertEquals("118.3", text(balance, R.id.s_money));

        // Leaving packing hides the packing line and drops the fee back to 113.8; entering again
        // restores the earlier ticks and the 4.50 fee.
        app.click(balance, R.id.pack_tv);
        assertEquals(View.GONE, balance.findViewById(R.id.pack_text).getVisibility());
        assertEquals("113.8", text(balance, R.id.y_money));
        assertEquals("113.8", text(balance, R.id.s_money));
        app.later();
        app.click(balance, R.id.pack_tv);
        assertEquals("打包费：￥4.50", text(balance, R.id.pack_text1));

        // of the two 红烧排骨 only one portion is packed: untick "2份", tick "1份"
        app.later();
        ViewGroup portions = cart.getChildAt(1).findViewById(R.id.pack_flowlayout);
        // With one portion packed: 2 × 1.00 + 0.50 = 2.50, and 113.8 + 2.50 = 116.3.
        portions.getChildAt(1).performClick();
        portions.getChildAt(0).performClick();
        assertTrue(highlighted(((ViewGroup) portions.getChildAt(0)).getChildAt(0)));
        assertFalse(highlighted(((ViewGroup) portions.getChildAt(1)).getChildAt(0)));
        assertEquals("打包费：￥2.50", text(balance, R.id.pack_text1));
        assertEquals("共4份打包2份，应收：￥116.3", text(balance, R.id.pack_text));
        // The discount applies to the dishes only and the box fee is added after: 113.8 × 0.8 +
        // 2.50 = 91.04 + 2.50 = 93.54, not 116.3 × 0.8.
        app.type(balance, R.id.percent_value, "8");
        assertEquals("93.54", text(balance, R.id.s_money));
        app.later();
        order(balance);
        assertEquals("支付金额：93.54", text(balance, R.id.money));
    }

    @Test
    public void orderIsRefusedWithoutTablePackableDishOrPayType() {
        Activity home = app.signIn("13800138000", "123456");
        addDish(home, HOT, YUXIANG);
        Activity balance = app.settle(home);
        // Every refusal comes before the confirm dialog, so the latest dialog stays the one from
        // before.
        Dialog before = ShadowDialog.getLatestDialog();
        // Called only to wait for the areas, so the first refusal is for the missing table.
        tables(balance, 0);
        refused(balance, "请选择桌台号");
        tapTable(balance, 0, 0);
        app.click(balance, R.id.pack_tv);
        // Packing with no line ticked is refused.
        refused(balance, "打包请至少选择一个菜品");
        assertSame(before, ShadowDialog.getLatestDialog());

        // the network is down when the checkout screen opens: no pay type comes
        app.later();
        app.click(balance, R.id.back);
        // Points the client at port 1 on loopback, where the requests fail; tearDown puts the real
        // URL back.
        System.setProperty(RetrofitConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1/dd_mealorder/");
        HttpRequest.reSet();
        app.later();
        home.findViewById(R.id.cart_commit).performClick();
        Activity offline = app.follow(home);
        // The pay-type request fails with the network toast, and ordering is then refused for lack
        // of a pay type.
        app.waitUntil(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        refused(offline, "请选择支付方式");
    }

    @Test
    public void cashOrderIsSentOnlyOnConfirmShowsSuccessAndReturnsHome() {
        Activity home = app.signIn("13800138000", "123456");
        addDish(home, HOT, YUXIANG);
        Activity balance = app.settle(home);
        tapTable(balance, 0, 2);

        app.click(balance, R.id.cart_commit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确定提交订单吗？"));
        // The right button cancels: the dialog closes, no order is sent and the success panel
        // stays hidden; a later() then lets the next tap through.
        confirm.findViewById(R.id.ddf_right).performClick();
        app.idle();
        assertFalse(confirm.isShowing());
        assertEquals(View.GONE, balance.findViewById(R.id.order_success).getVisibility());

        app.later();
        String orderId = order(balance);
        assertEquals("商家名称：鲜味小馆", text(balance, R.id.shop_name));
        assertEquals("支付金额：26.00", text(balance, R.id.money));
        // A placed order empties the saved cart.
        assertNull(ShoppingCart.getShoppingCart());

        // The success screen then opens home by itself and finishes checkout.
        Activity next = app.follow(balance);
        assertTrue(next instanceof HomeActivity);
        assertTrue(balance.isFinishing());
        ListView orders = history(next);
        // The newest order heads the history: table label, table name and status first, with the
        // paid total, and its id matches the number shown.
        assertEquals(List.of("桌号：", "大厅A03", "已完成"), AppDriver.texts(orders.getChildAt(0)).subList(0, 3));
        assertTrue(AppDriver.texts(orders.getChildAt(0)).contains("实付：￥26.00"));
        assertEquals(orderId, String.valueOf(((HisOrders.OrdersBean) orders.getItemAtPosition(0)).id));
    }

    @Test
    public void onlinePaymentShowsTheCodeAndPollsUntilPaid() throws Exception {
        Activity home = app.signIn("13800138000", "123456");
        addDish(home, HOT, YUXIANG);
        Activity balance = app.settle(home);
        tapTable(balance, 0, 0);
        // Pay type 1 makes ordering open the QR payment screen instead of the success panel.
        tapPayType(balance, 1);
        app.click(balance, R.id.cart_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ddf_left).performClick();
        Activity pay = app.follow(balance);
        String orderId = pay.getIntent().getStringExtra("order_id");

        ImageView code = pay.findViewById(R.id.img);
        app.waitUntil(() -> code.getDrawable() != null);
        assertEquals("￥26.00", text(pay, R.id.money));
        assertEquals("鲜味小馆", text(pay, R.id.shop_name));
        Bitmap qr = image(code);
        // Reads the code back with ZXing from the ARGB pixels; it must hold the server's pay URL
        // for this order id.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(AppDriver.server().baseUrl() + "pay/" + orderId, new QRCodeReader().decode(scanned).getText());
        // the stand-in's shop logo is plain orange
        assertEquals(0xFFE65C1E, qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2));

        // the first poll has answered: unpaid, the screen stays
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        // After markPaid, 4.9 s on the looper clock is not yet enough for a poll to open the paid
        // screen and 200 ms more is, so the next poll falls about 5 s after the last.
        AppDriver.server().markPaid(orderId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(pay).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The paid screen shows the sum and order number, and then returns home.
        Activity paid = app.follow(pay);
        assertTrue(pay.isFinishing());
        assertEquals("支付金额：26.00", text(paid, R.id.money));
        assertEquals("订单号：" + orderId, text(paid, R.id.order_id));
        assertTrue(app.follow(paid) instanceof HomeActivity);
    }

    @Test
    public void paymentCodeFallsBackToTheBundledLogo() {
        app.signIn("13800138000", "123456");
        // Points the stored shop logo at an image the server does not serve, so the code screen
        // must use the bundled com_logo; the intent carries what checkout would pass.
        ShopList.ShopsBean shop = ShopList.getShopInfo();
        shop.pic_url = AppDriver.server().baseUrl() + "shop/none.png";
        ShopList.saveShopInfo(shop);
        Intent intent = new Intent().putExtra("pay_url", AppDriver.server().baseUrl() + "pay/1")
                .putExtra("total_price", "26.00").putExtra("order_id", "1");
        ZxingActivity pay = app.start(ZxingActivity.class, intent);
        ImageView code = pay.findViewById(R.id.img);
        app.waitUntil(() -> code.getDrawable() != null);
        Bitmap logo = BitmapFactory.decodeResource(pay.getResources(), R.drawable.com_logo);
        Bitmap qr = image(code);
        // The code's centre pixel is the logo's centre pixel.
        assertEquals(logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2), qr.getPixel(qr.getWidth() / 2, qr.getHeight() / 2));
    }

    @Test
    public void addingDishesSendsParentIdAndExtendsTheOrder() {
        Activity home = app.signIn("13800138000", "123456");
        addDish(home, HOT, YUXIANG);
        Activity balance = app.settle(home);
        tapTable(balance, 0, 2);
        // Pay type 3 is picked so the addition can be seen to keep it.
        tapPayType(balance, 3);
        String orderId = order(balance);
        Activity home2 = app.follow(balance);

        // Opens the order's details from history, waits for its number and asks to add dishes,
        // which opens home without its bottom bar.
        history(home2).getChildAt(0).findViewById(R.id.order_details).performClick();
        Activity detail = app.follow(home2);
        app.waitUntil(() -> text(detail, R.id.order_num).equals(orderId));
        app.click(detail, R.id.add_order);
        Activity parent = app.follow(detail);
        assertEquals(View.GONE, parent.findViewById(R.id.home_bar).getVisibility());
        addDish(parent, DRINKS, SUANMEI);
        Activity addition = app.settle(parent);
        // The addition keeps the first order's table as read-only text and hides the area list;
        // pay type 3 stays chosen.
        TextView table = addition.findViewById(R.id.desk_llL).findViewById(R.id.desk_num);
        assertEquals("大厅A03", table.getText().toString());
        assertFalse(table.isEnabled());
        assertEquals(View.GONE, addition.findViewById(R.id.desk_area_list).getVisibility());
        GridView payTypes = addition.findViewById(R.id.cart_type);
        assertTrue(highlighted(payTypes.getChildAt(3).findViewById(R.id.pay_type_ll)));
        // The addition is filed under the same order number and charges only the drink, 8.00.
        assertEquals(orderId, order(addition));
        assertEquals("支付金额：8.00", text(addition, R.id.money));

        Activity home3 = app.follow(addition);
        ListView orders = history(home3);
        assertEquals(orderId, String.valueOf(((HisOrders.OrdersBean) orders.getItemAtPosition(0)).id));
        // History shows the one order now paying 26.00 + 8.00 = 34.00.
        assertTrue(AppDriver.texts(orders.getChildAt(0)).contains("实付：￥34.00"));

        // a new order afterwards starts again from the first pay type
        app.later();
        // Starting a fresh order drops the adding state, so the pay type is back at the first.
        app.click(home3, R.id.home_order);
        addDish(home3, HOT, YUXIANG);
        GridView next = app.settle(home3).findViewById(R.id.cart_type);
        assertTrue(highlighted(next.getChildAt(0).findViewById(R.id.pay_type_ll)));
        assertFalse(highlighted(next.getChildAt(3).findViewById(R.id.pay_type_ll)));
    }
}
