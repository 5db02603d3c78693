/*
 * Drives the history screens end to end through AppDriver. placeOrder walks the home menu and the
 * settle screen to create real orders on the test server and returns each order id. The list
 * helpers open a history tab, find that id among the tab's adapter items, and read or tap its row.
 * A row leads to a popup or a detail screen, and both lead through the reason dialog to the return
 * screen; the tests then check the result in the lists, the detail and the business summary. Every
 * helper uses the home field, so signIn must run first.
 */
package com.lanravex.clerkapp;

import static com.lanravex.clerkapp.AppDriver.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.HisOrders;
import com.lanravex.clerkapp.entity.PayInfo;
import com.lanravex.clerkapp.ui.activity.BackProductActivity;
import com.lanravex.clerkapp.ui.activity.BalanceActivity;
import com.lanravex.clerkapp.ui.activity.BusinessSummaryActivity;
import com.lanravex.clerkapp.ui.activity.HisOrderDetailActivity;
import com.lanravex.clerkapp.ui.activity.HomeActivity;
import com.lanravex.clerkapp.ui.activity.ZxingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The order history jobs (the four lists, an order's popup, the detail, returns, the business
 * summary), run as a waiter runs them on orders placed through the app against the back-end
 * stand-in. A tall screen shows a whole order detail without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HistoryOrderTest {
    /**
     * The status colour that row() reports as "red"; any other colour is reported as "black".
     */
    private static final int RED = 0xFFE8463C;
    /**
     * Pay names that placeOrder matches against each pay type's pay_name. In these tests a CASH
     * order completes at once, while an ONLINE one stays unpaid until the server's markPaid.
     */
    private static final String CASH = "现金支付";
    private static final String ONLINE = "微信";
    private final AppDriver app = new AppDriver();
    /**
     * The home screen that every helper reads. signIn sets it; the add-dishes step swaps it for
     * the newly opened home screen while placeOrder runs, then restores it.
     */
    private HomeActivity home;

    @After
    public void tearDown() {
        app.finish();
        // This static flag and AppDriver's static state outlive the test instance, so they are
        // reset here before the next test.
        DDApplication.BACK = false;
        AppDriver.endAdding();
    }

    private void signIn() {
        // Signs in with a fixed mobile and password and keeps the resulting home screen for the
        // other helpers.
        home = (HomeActivity) app.signInHome("13800138000", "123456");
    }

    /** A check box or a tag: a tap that no click listener takes. */
    private void tick(View view) {
        app.later();
        view.performClick();
        // Idling after the click lets the screen finish its work before the caller reads totals
        // such as back_money.
        app.idle();
    }

    /** Draws two frames of the screen, which moves on the scrolling of a tab change. */
    private void frames(Activity screen) {
        // The 10×10 bitmap only gives draw() a target; what matters is that each pass runs the
        // view tree's drawing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            app.later();
            screen.getWindow().getDecorView().draw(canvas);
        }
        app.idle();
    }

    /**
     * isShown is false when the view or any of its ancestors is not visible, so a hidden parent
     * row such as pack_pr_ll also counts as not shown.
     */
    private boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /**
     * Places an order as a waiter does: taps the plain dishes on the home screen, settles, picks
     * the table of the first area (none when adding to an order), packs every packable line if
     * asked, picks the pay type, writes the memo, orders and confirms. Returns the order id.
     */
    private String placeOrder(int table, String payName, boolean pack, String memo, String... dishNames) {
        // Each dish name is searched across all dish types. Tapping a type makes the dish list
        // show that type's products, and the first product with that name has its add dialog
        // committed.
        app.click(home, R.id.home_order);
        AdapterView<?> types = (AdapterView<?>) home.findViewById(R.id.dish_type_gl);
        ListView dishes = (ListView) home.findViewById(R.id.dish_listview);
        for (String name : dishNames) {
            boolean found = false;
            // The !found guards stop both loops at the first match. So a name given twice, as
            // "米饭", "米饭", makes two separate passes and adds the dish twice.
            for (int t = 0; t < types.getCount() && !found; t++) {
                app.tap(types, t);
                for (int i = 0; i < dishes.getCount() && !found; i++) {
                    if (((Dishes.ItemsBean.ProductsBean) dishes.getItemAtPosition(i)).name.equals(name)) {
                        app.tap(dishes, i);
                        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
                        found = true;
                    }
                }
            }
            // Fails with the dish name as the message when no type lists it.
            assertTrue(name, found);
        }
        BalanceActivity balance = (BalanceActivity) app.settle(home);
        ListView areas = (ListView) balance.findViewById(R.id.desk_area_list);
        AdapterView<?> payTypes = (AdapterView<?>) balance.findViewById(R.id.cart_type);
        // Pay types are always awaited. Desk areas are awaited only when a table is to be picked,
        // since adding to an existing order (table < 0) picks none.
        app.waitUntil(() -> payTypes.getChildCount() > 0 && (table < 0 || areas.getChildCount() > 0));
        if (table >= 0) {
            // The table is an index into the first area's grid; in these tests index 0 shows as
            // 大厅A01, index 1 as 大厅A02, and so on.
            app.tap((AdapterView<?>) areas.getChildAt(0).findViewById(R.id.desk_gridviewL), table);
        }
        // Taps every pay type whose name matches. With payName null, as when adding dishes,
        // equals() is false for all of them, so none is tapped.
        for (int i = 0; i < payTypes.getCount(); i++) {
            if (((PayInfo.PayInfosBean) payTypes.getItemAtPosition(i)).pay_name.equals(payName)) {
                app.tap(payTypes, i);
            }
        }
        if (pack) {
            // Tapping pack_tv shows the packing check boxes. Only boxes that are now visible, on
            // rows that are laid out, get ticked; lines whose box stays hidden are left unpacked.
            app.tap(balance.findViewById(R.id.pack_tv));
            ListView lines = (ListView) balance.findViewById(R.id.cart_list);
            for (int i = 0; i < lines.getChildCount(); i++) {
                View box = lines.getChildAt(i).findViewById(R.id.select_checkbox_balance);
                if (box.isShown()) {
                    tick(box);
                }
            }
        }
        app.type(balance, R.id.memo, memo);
        app.tap(balance.findViewById(R.id.cart_commit));
        // ddf_left is the confirm button of these dialogs; ddf_right cancels, as the popup test
        // shows.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ddf_left));
        // a cash order shows its number, then goes home; an online one opens the QR screen
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // consumes the intent, so it cannot be asked for a second time.
        app.waitUntil(() -> (next[0] = shadowOf(balance).getNextStartedActivity()) != null);
        if (next[0].getComponent().getClassName().equals(ZxingActivity.class.getName())) {
            return next[0].getStringExtra("order_id");
        }
        return text(balance, R.id.order_id).replace("订单号：", "");
    }

    private String placeOrder(String payName, String... dishNames) {
        // Short form: table index 0, no packing and an empty memo.
        return placeOrder(0, payName, false, "", dishNames);
    }

    private void showTab(int tab) {
        app.click(home, R.id.home_history_order);
        ViewGroup strip = (ViewGroup) home.findViewById(R.id.pager_manager_tabs);
        // The strip's first child holds one view per tab, in the order the first test checks.
        app.tap(((ViewGroup) strip.getChildAt(0)).getChildAt(tab));
        // Drawing frames lets the pager scroll to the chosen tab before its list is read.
        frames(home);
    }

    private Fragment tabFragment(int tab) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". The
        // history page is position 1 of the home pager, and each tab is a position of its inner
        // pager; findFragmentByTag gives null for a position not yet created.
        Fragment history = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_viewpager + ":1");
        return history.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_manager_viewpager + ":" + tab);
    }

    private ListView list(int tab) {
        return (ListView) tabFragment(tab).getView().findViewById(R.id.his_order_listview);
    }

    /** The row of the order in the tab's list, scrolled into view, or null when not listed. */
    private View rowView(int tab, String orderId) {
        ListView list = list(tab);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches on the bean's numeric id as text, the same form that placeOrder returns.
            if (String.valueOf(((HisOrders.OrdersBean) list.getItemAtPosition(i)).id).equals(orderId)) {
                list.setSelection(i);
                app.idle();
                // Child views exist only for visible positions, hence the offset: item 12 with
                // first visible position 10 is child 2.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    /** What the row of the order shows: table, status, its colour and the amount paid; null when not listed. */
    private List<String> row(int tab, String orderId) {
        View row = rowView(tab, orderId);
        if (row == null) {
            return null;
        }
        List<String> texts = AppDriver.texts(row);
        // Index 3 must be a yyyy-MM-dd HH:mm:ss time. Because it varies from run to run, it is
        // checked by pattern and left out of the result, as is index 0.
        assertTrue(texts.get(3), texts.get(3).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        TextView status = (TextView) row.findViewById(R.id.status);
        return asList(texts.get(1), texts.get(2), status.getCurrentTextColor() == RED ? "red" : "black", texts.get(4));
    }

    private void waitRow(int tab, String orderId, List<String> expected) {
        // Polls because the lists reload asynchronously after an event or a pull. row() is read
        // again on each try, and a null for an unlisted order simply keeps the wait going.
        app.waitUntil(() -> expected.equals(row(tab, orderId)));
    }

    /** Taps the order's row and returns its popup's content. */
    private View popup(int tab, String orderId) {
        app.tap(rowView(tab, orderId).findViewById(R.id.order_detail_ll));
        // The popup is a PopupWindow, not a Dialog, so it is read as the shadow application's
        // latest popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private HisOrderDetailActivity detail(int tab, String orderId) {
        app.tap(rowView(tab, orderId).findViewById(R.id.order_details));
        // The tap starts the detail screen from home; loaded waits until its order number has
        // arrived.
        return loaded((HisOrderDetailActivity) app.follow(home));
    }

    private HisOrderDetailActivity loaded(HisOrderDetailActivity detail) {
        // order_num stays empty until the detail's data has loaded.
        app.waitUntil(() -> text(detail, R.id.order_num).length() > 0);
        return detail;
    }

    private List<String> lines(Activity detail) {
        return AppDriver.texts(detail.findViewById(R.id.order_detail_list));
    }

    /** Picks the return reason in the dialog and confirms; returns the return screen, loaded. */
    private BackProductActivity chooseReason(Activity from, int reasonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        app.tap(dialog.findViewById(reasonId));
        app.tap(dialog.findViewById(R.id.ddf_left));
        // Confirming must close the dialog before the return screen is followed.
        assertFalse(dialog.isShowing());
        // Followed from whichever screen opened the dialog: home for a popup, or a detail screen.
        BackProductActivity back = (BackProductActivity) app.follow(from);
        ListView lines = (ListView) back.findViewById(R.id.back_list);
        // The return screen has loaded once its list has rows.
        app.waitUntil(() -> lines.getChildCount() > 0);
        return back;
    }

    private View backLine(BackProductActivity back, int line) {
        // Indexes the visible children, so the line must be on screen.
        return ((ListView) back.findViewById(R.id.back_list)).getChildAt(line);
    }

    private void pull(int tab) {
        // A swipe refresh starts only when the list cannot scroll up, so the list is scrolled to
        // its top first.
        list(tab).setSelection(0);
        app.idle();
        app.pull((SwipeRefreshLayout) tabFragment(tab).getView().findViewById(R.id.refresh_srl));
    }

    @Test
    public void fourTabsListTheOrdersByStatusAndReloadOnTheEventAndOnPull() {
        signIn();
        // Opening tabs 3 down to 0 creates every tab's fragment before any order exists, and
        // leaves tab 0 current.
        for (int tab = 3; tab >= 0; tab--) {
            showTab(tab);
        }
        List<String> titles = new ArrayList<>();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.pager_manager_tabs)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(asList("全部", "已完成", "异常", "已退单"), titles);

        // The cash order at index 1 (大厅A02) totals 26.00 + 2.00 = 28.00 and completes. The online
        // order at index 2 (大厅A03) stays unpaid.
        String cash = placeOrder(1, CASH, false, "", "鱼香肉丝", "米饭");
        String online = placeOrder(2, ONLINE, false, "", "红烧排骨");
        showTab(0);
        // the lists reloaded on the "his_order" event of the new orders
        waitRow(0, online, asList("大厅A03", "未支付", "red", "实付：￥39.90"));
        assertEquals(asList("大厅A02", "已完成", "black", "实付：￥28.00"), row(0, cash));
        // Tab 1 lists completed orders, tab 2 unpaid ones and tab 3 returned ones, so neither new
        // order is in tab 3.
        showTab(1);
        assertEquals(asList("大厅A02", "已完成", "black", "实付：￥28.00"), row(1, cash));
        assertNull(row(1, online));
        showTab(2);
        assertEquals(asList("大厅A03", "未支付", "red", "实付：￥39.90"), row(2, online));
        assertNull(row(2, cash));
        showTab(3);
        assertNull(row(3, cash));
        assertNull(row(3, online));

        // markPaid changes only the server; tab 1 shows the change only after the pull.
        AppDriver.server().markPaid(online);
        showTab(1);
        pull(1);
        waitRow(1, online, asList("大厅A03", "已完成", "black", "实付：￥39.90"));
    }

    @Test
    public void popupOffersWhatTheStatusAllowsAndEachActionDoesIt() {
        signIn();
        String cash = placeOrder(CASH, "鱼香肉丝");
        String online = placeOrder(ONLINE, "酸梅汤");
        showTab(0);
        app.waitUntil(() -> row(0, online) != null);

        View pop = popup(0, online);
        // Texts 0 to 2 are the table label, the table and the status; index 3 is skipped, and from
        // index 4 on come the actions the status allows.
        assertEquals(asList("桌号：", "大厅A01", "未支付"), AppDriver.texts(pop).subList(0, 3));
        assertEquals(asList("去支付", "订单详情"), AppDriver.texts(pop).subList(4, 6));
        app.tap(pop.findViewById(R.id.pay));
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(ZxingActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the order id, the total as text and the server's pay URL for that
        // id.
        assertEquals(asList(online, "8.00", AppDriver.server().baseUrl() + "pay/" + online),
                asList(pay.getStringExtra("order_id"), pay.getStringExtra("total_price"), pay.getStringExtra("pay_url")));
        showTab(2);
        app.waitUntil(() -> row(2, online) != null);
        pop = popup(2, online);
        assertEquals(asList("去支付", "订单详情"), AppDriver.texts(pop).subList(4, 6));
        app.tap(pop.findViewById(R.id.order_details));
        assertEquals(online, text(loaded((HisOrderDetailActivity) app.follow(home)), R.id.order_num));

        showTab(1);
        app.waitUntil(() -> row(1, cash) != null);
        pop = popup(1, cash);
        assertEquals(asList("桌号：", "大厅A01", "已完成"), AppDriver.texts(pop).subList(0, 3));
        assertEquals(asList("加菜", "退单", "订单详情"), AppDriver.texts(pop).subList(4, 7));
        app.tap(pop.findViewById(R.id.back_order));
        assertEquals(asList("请选择退菜原因", "点错菜品", "上菜太慢", "菜品质量问题", "确定", "取消"),
                AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Cancelling the reason dialog starts no return screen.
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ddf_right));
        assertNull(shadowOf(home).getNextStartedActivity());

        pop = popup(1, cash);
        app.tap(pop.findViewById(R.id.add_order));
        HomeActivity first = home;
        // Adding dishes opens a new home screen. home is swapped so that placeOrder works on it,
        // and restored afterwards; the added 米饭 raises the order from 26.00 to 28.00.
        home = (HomeActivity) app.waitDishes(app.follow(home));
        placeOrder(-1, null, false, "", "米饭");
        home = first;
        showTab(0);
        waitRow(0, cash, asList("大厅A01", "已完成", "black", "实付：￥28.00"));
        assertEquals(asList("鱼香肉丝", "x1", "￥26.00", "米饭", "x1", "￥2.00"), lines(detail(0, cash)));
    }

    @Test
    public void detailShowsTheOrderItsSumsAndTheButtonsItsStatusAllows() {
        signIn();
        // Index 3 gives 大厅A04. The two 米饭 taps make a single x2 line.
        String cash = placeOrder(3, CASH, true, "不要香菜", "红烧排骨", "米饭", "米饭");
        String online = placeOrder(0, ONLINE, false, "", "鲜榨橙汁");
        showTab(0);
        app.waitUntil(() -> row(0, online) != null);

        HisOrderDetailActivity detail = detail(0, cash);
        assertEquals(asList("订单明细", "大厅A04", cash, "不要香菜"), asList(text(detail, R.id.tittle),
                text(detail, R.id.desk_num), text(detail, R.id.order_num), text(detail, R.id.memo)));
        assertTrue(text(detail, R.id.order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The 红烧排骨 line shows 39.90, which is its 48.00 less the 8.10 off.
        assertEquals(asList("红烧排骨", "x1", "￥39.90", "米饭", "x2", "￥2.00"), lines(detail));
        // 48 + 2×2 for the dishes, 8.10 off the 红烧排骨, 2×1.00 for its box
        assertEquals(asList("订单￥54.00-优惠￥8.10", "￥2.0", "￥45.90"), asList(text(detail, R.id.order_price),
                text(detail, R.id.pack_pr), text(detail, R.id.order_final_price)));
        // The dishes come to 52.00; adding the 2.0 box fee gives the 54.00 total, and 54.00 − 8.10
        // = 45.90. A completed order offers add and return but not pay, and with nothing returned
        // yet there is no return flag or reason.
        assertEquals(asList(true, true, false, false, false), asList(shown(detail, R.id.add_order), shown(detail, R.id.back_order),
                shown(detail, R.id.order_zhifu), shown(detail, R.id.back_flag), shown(detail, R.id.back_reason_ll)));

        detail = detail(0, online);
        // Nothing is packed, so the pack row is hidden; 15.00 − 3.00 = 12.00.
        assertFalse(shown(detail, R.id.pack_pr_ll));
        assertEquals(asList("订单￥15.00-优惠￥3.00", "￥12.00"), asList(text(detail, R.id.order_price), text(detail, R.id.order_final_price)));
        assertEquals(asList(false, false, true), asList(shown(detail, R.id.add_order), shown(detail, R.id.back_order),
                shown(detail, R.id.order_zhifu)));
        app.tap(detail.findViewById(R.id.order_zhifu));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZxingActivity.class.getName(), pay.getComponent().getClassName());
        // The pay total is the final 12.00, not the 15.00 before the discount.
        assertEquals(asList(online, "12.00", AppDriver.server().baseUrl() + "pay/" + online),
                asList(pay.getStringExtra("order_id"), pay.getStringExtra("total_price"), pay.getStringExtra("pay_url")));

        AppDriver.server().markPaid(online);
        pull(0);
        waitRow(0, online, asList("大厅A01", "已完成", "black", "实付：￥12.00"));
        detail = detail(0, online);
        // Once an order is paid, none of the three actions is offered.
        assertEquals(asList(false, false, false), asList(shown(detail, R.id.add_order), shown(detail, R.id.back_order),
                shown(detail, R.id.order_zhifu)));
    }

    @Test
    public void returnFromTheDetailSendsTheTickedPortionsWithTheReasonAndClosesTheDetail() {
        signIn();
        // 26.00 + 3 × 2.00 = 32.00.
        String order = placeOrder(CASH, "鱼香肉丝", "米饭", "米饭", "米饭");
        showTab(0);
        app.waitUntil(() -> row(0, order) != null);
        HisOrderDetailActivity detail = detail(0, order);
        app.tap(detail.findViewById(R.id.back_order));
        // Pauses the detail as the return screen would cover it, so that its later resume can be
        // checked.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        BackProductActivity back = chooseReason(detail, R.id.reason_two);
        assertEquals(asList("退菜", "鱼香肉丝", "x1", "￥26.00", "米饭", "x3", "￥2.00", "退款金额：", "￥0.00", "确认退菜"),
                AppDriver.texts(back.getWindow().getDecorView()));
        app.tap(back.findViewById(R.id.commit));
        // Committing with nothing ticked is refused with a toast, and the screen stays open.
        assertEquals("请选择要退的菜品", ShadowToast.getTextOfLatestToast());
        assertFalse(back.isFinishing());

        // Ticking the 米饭 line takes all 3 portions, 3 × 2.00 = 6.00; picking the 2份 tag then
        // lowers this to 2 × 2.00 = 4.00.
        tick(backLine(back, 1).findViewById(R.id.select_checkbox_balance));
        assertEquals("￥6.00", text(back, R.id.back_money));
        ViewGroup portions = (ViewGroup) backLine(back, 1).findViewById(R.id.pack_flowlayout);
        assertEquals(asList("1份", "2份", "3份"), AppDriver.texts(portions));
        tick(portions.getChildAt(1));
        assertEquals("￥4.00", text(back, R.id.back_money));
        app.tap(back.findViewById(R.id.commit));
        app.waitUntil(back::isFinishing);
        assertEquals("退菜成功", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        // After a successful return, the detail closes itself on resume.
        assertTrue(detail.isFinishing());

        // the list reloaded; the order keeps its status and shows what was returned
        waitRow(0, order, asList("大厅A01", "已完成", "black", "实付：￥32.00"));
        detail = detail(0, order);
        assertEquals(asList("鱼香肉丝", "x1", "￥26.00", "米饭", "x2", "x3", "￥2.00"), lines(detail));
        // extra_money is what remains: 32.00 − 4.00 = 28.00, while the row still shows the 32.00
        // paid.
        assertEquals(asList("上菜太慢", "￥4.00", "￥28.00"), asList(text(detail, R.id.back_reason),
                text(detail, R.id.back_money), text(detail, R.id.extra_money)));
    }

    @Test
    public void returnFromAListLoadsTheOrderAndSendsTheWholeOrderOrTheRest() {
        signIn();
        String whole = placeOrder(0, CASH, true, "", "红烧排骨");
        String part = placeOrder(CASH, "鱼香肉丝", "米饭");
        showTab(0);
        app.waitUntil(() -> row(0, part) != null);
        // Opened before the return, so it still holds the order as unreturned.
        HisOrderDetailActivity stale = detail(0, whole);

        // the whole order goes back as a charge-back, its box fee too
        app.tap(popup(0, whole).findViewById(R.id.back_order));
        BackProductActivity back = chooseReason(home, R.id.reason_one);
        tick(backLine(back, 0).findViewById(R.id.select_checkbox_balance));
        // 39.90 for the dish plus the 2.00 box fee gives 41.90.
        assertEquals("￥41.90", text(back, R.id.back_money));
        app.tap(back.findViewById(R.id.commit));
        app.waitUntil(back::isFinishing);
        waitRow(0, whole, asList("大厅A01", "已退单", "black", "实付：￥41.90"));
        showTab(3);
        app.waitUntil(() -> row(3, whole) != null);
        View pop = popup(3, whole);
        // After the three info texts and the skipped index, a returned order's popup offers only
        // the details action.
        assertEquals(asList("订单详情"), AppDriver.texts(pop).subList(4, AppDriver.texts(pop).size()));
        app.tap(pop.findViewById(R.id.order_details));
        HisOrderDetailActivity detail = loaded((HisOrderDetailActivity) app.follow(home));
        // A detail opened from the list does not close on its own.
        assertFalse(detail.isFinishing());
        assertEquals(asList("点错菜品", "￥41.90", "￥0.00"), asList(text(detail, R.id.back_reason),
                text(detail, R.id.back_money), text(detail, R.id.extra_money)));
        assertEquals(asList(true, false), asList(shown(detail, R.id.back_flag), shown(detail, R.id.edit_order)));
        // a detail opened before the return sends the order again: the back-end refuses, the screen says so and stays
        app.tap(stale.findViewById(R.id.back_order));
        back = chooseReason(stale, R.id.reason_one);
        tick(backLine(back, 0).findViewById(R.id.select_checkbox_balance));
        app.tap(back.findViewById(R.id.commit));
        app.waitUntil(() -> "订单已退单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(back.isFinishing());

        // after a first return, the rest goes back dish by dish, with the reason of the 已完成 tab
        showTab(1);
        app.waitUntil(() -> row(1, part) != null);
        app.tap(popup(1, part).findViewById(R.id.back_order));
        back = chooseReason(home, R.id.reason_one);
        tick(backLine(back, 1).findViewById(R.id.select_checkbox_balance));
        app.tap(back.findViewById(R.id.commit));
        app.waitUntil(back::isFinishing);
        app.tap(popup(1, part).findViewById(R.id.back_order));
        back = chooseReason(home, R.id.reason_three);
        // The first return took the 米饭 (2.00), so it now shows x0, and ticking 鱼香肉丝 returns 26.00.
        assertEquals(asList("鱼香肉丝", "x1", "￥26.00", "米饭", "x0", "￥2.00"), AppDriver.texts(back.findViewById(R.id.back_list)));
        tick(backLine(back, 0).findViewById(R.id.select_checkbox_balance));
        assertEquals("￥26.00", text(back, R.id.back_money));
        app.tap(back.findViewById(R.id.commit));
        app.waitUntil(back::isFinishing);
        showTab(3);
        app.waitUntil(() -> row(3, part) != null);
        detail = detail(3, part);
        // With everything returned, the order sits in tab 3 with the last reason given: 2.00 +
        // 26.00 = 28.00 returned and 0.00 left.
        assertEquals(asList("菜品质量问题", "￥28.00", "￥0.00"), asList(text(detail, R.id.back_reason),
                text(detail, R.id.back_money), text(detail, R.id.extra_money)));
    }

    @Test
    public void businessSummaryFollowsNewOrdersAndReturns() {
        signIn();
        List<String> before = summary();
        String order = placeOrder(CASH, "鱼香肉丝", "米饭");
        placeOrder(ONLINE, "酸梅汤");
        List<String> placed = summary();
        // Total 28.00 + 8.00 = 36.00 over 2 orders; the unpaid 8.00 online order counts as an
        // exception; the actual amount is the cash 28.00.
        assertEquals(asList("36.00", "2", "8.00", "1", "0.00", "0", "28.00", "1"), delta(before, placed));

        showTab(0);
        app.waitUntil(() -> row(0, order) != null);
        app.tap(popup(0, order).findViewById(R.id.back_order));
        BackProductActivity back = chooseReason(home, R.id.reason_one);
        tick(backLine(back, 1).findViewById(R.id.select_checkbox_balance));
        app.tap(back.findViewById(R.id.commit));
        app.waitUntil(back::isFinishing);
        // Returning the 2.00 米饭 adds to the return amount and takes from the actual amount, but
        // neither count changes, since the order is not wholly returned.
        assertEquals(asList("0.00", "0", "0.00", "0", "2.00", "0", "-2.00", "0"), delta(placed, summary()));
    }

    /** Opens the business summary from the user centre; its amounts and counts in screen order. */
    private List<String> summary() {
        app.click(home, R.id.home_user_center);
        app.tap(home.findViewById(R.id.perfectence));
        BusinessSummaryActivity screen = (BusinessSummaryActivity) app.follow(home);
        app.waitUntil(() -> text(screen, R.id.totalAmount).length() > 0);
        List<String> out = new ArrayList<>();
        for (int id : new int[] {R.id.totalAmount, R.id.totalOrderNum, R.id.exceptionAmount, R.id.exceptionOrderNum,
                R.id.rebackAmount, R.id.rebackOrderNum, R.id.actualAmount, R.id.actualOrderNum}) {
            // Strips ￥ so that delta can parse the values, which come in pairs of amount then
            // count.
            out.add(text(screen, id).replace("￥", ""));
        }
        assertEquals("我的营业汇总", text(screen, R.id.tittle));
        return out;
    }

    private static List<String> delta(List<String> from, List<String> to) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < from.size(); i++) {
            // Even indexes are amounts and odd indexes are counts, as summary() lists them.
            boolean amount = i % 2 == 0;
            BigDecimal d = new BigDecimal(to.get(i)).subtract(new BigDecimal(from.get(i)));
            // setScale(2) pads a whole difference, so 36 − 0 becomes "36.00". With no rounding
            // mode it throws ArithmeticException on more than two decimals. Counts stay plain: "3"
            // − "1" is "2".
            out.add(amount ? d.setScale(2).toPlainString() : d.toPlainString());
        }
        return out;
    }
}
