/*
 * Drives the home screen's ordering flows through AppDriver and Robolectric shadows, and checks
 * what each screen shows: menu categories and dishes, search, the property dialog, the set meal
 * screen and the cart. Each test first signs in, which fills the home, dishes and types fields
 * that the helpers read, so no helper that uses them may run before signIn. A dish is reached by a
 * category tap, a row matched by name and then the latest dialog. A set meal goes from the intent
 * home starts for a result, through a parcelled copy, to SuitDialogActivity, and comes back
 * through receiveResult. Expected texts follow from the menu the back end serves each account and
 * from the cart's running totals.
 */
package com.lanravex.clerkapp;

import static com.lanravex.clerkapp.AppDriver.text;
import static com.lanravex.clerkapp.AppDriver.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.ui.activity.BalanceActivity;
import com.lanravex.clerkapp.ui.activity.HomeActivity;
import com.lanravex.clerkapp.ui.activity.SuitDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordering jobs of the home screen, run as a waiter runs them against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * One driver per test instance; tearDown finishes it.
     */
    private final AppDriver app = new AppDriver();
    private HomeActivity home;
    private ListView dishes;
    private AdapterView<?> types;
    /**
     * Set by openSetMeal and read by confirmSetMeal, so each confirm answers the latest set meal
     * request, and the two must run in that order.
     */
    private ShadowActivity.IntentForResult setMealRequest;

    /**
     * Runs after every test, passed or failed: it finishes the driver, then makes the static
     * AppDriver.endAdding call.
     */
    @After
    public void tearDown() {
        app.finish();
        AppDriver.endAdding();
    }

    private void signIn() {
        signIn("13800138000");
    }

    /**
     * Signs in with a fixed password and caches the views the helpers use; the account decides the
     * menu, as the 13700137000 test shows with 酸辣粉 in category 0.
     */
    private void signIn(String mobile) {
        home = (HomeActivity) app.signInHome(mobile, "123456");
        dishes = (ListView) home.findViewById(R.id.dish_listview);
        types = (AdapterView<?>) home.findViewById(R.id.dish_type_gl);
    }

    /**
     * Selects the category, then finds the row by product name rather than by position. The tap
     * opens the property dialog, which callers fetch as ShadowDialog's latest. A name that is not
     * in that category fails the test with the name as its message.
     */
    private void openDish(int category, String name) {
        app.tap(types, category);
        for (int i = 0; i < dishes.getCount(); i++) {
            if (((Dishes.ItemsBean.ProductsBean) dishes.getItemAtPosition(i)).name.equals(name)) {
                app.tap(dishes, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Orders with the dialog's preset choices, for example 宫保鸡丁 with its preticked 微辣.
     */
    private void order(int category, String name) {
        openDish(category, name);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
    }

    /**
     * prop is the row in the dialog's property list and value is the position in that row's own
     * value list, so (0, 1) on 宫保鸡丁 picks 中辣. getChildAt counts only laid-out rows, which works
     * while every row fits on screen.
     */
    private void tapValue(Dialog dialog, int prop, int value) {
        ListView props = (ListView) dialog.findViewById(R.id.listview_prop);
        app.tap((AdapterView<?>) props.getChildAt(prop).findViewById(R.id.prop_value_listview), value);
    }

    /** The property values the dialog shows ticked. */
    private List<String> ticked(Dialog dialog) {
        // A ticked cell's background is this drawable. Drawables loaded from one resource share
        // their ConstantState, so the identity test below finds ticked cells without comparing
        // pixels.
        Object on = home.getResources().getDrawable(R.drawable.bg_dish_type_click).getConstantState();
        List<String> out = new ArrayList<>();
        ListView props = (ListView) dialog.findViewById(R.id.listview_prop);
        for (int i = 0; i < props.getChildCount(); i++) {
            AdapterView<?> values = (AdapterView<?>) props.getChildAt(i).findViewById(R.id.prop_value_listview);
            for (int j = 0; j < values.getChildCount(); j++) {
                TextView cell = (TextView) values.getChildAt(j).findViewById(R.id.prop_value_name);
                if (cell.getBackground().getConstantState() == on) {
                    out.add(cell.getText().toString());
                }
            }
        }
        return out;
    }

    /**
     * The cart opens as a PopupWindow, not a Dialog, so it is found through the application
     * shadow's latest popup.
     */
    private PopupWindow openCart() {
        app.tap(home.findViewById(R.id.cart_click));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** An intent as the system hands it between activities, through a Parcel, so each screen has its own copy of the extras. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinds before reading; otherwise createFromParcel would start at the end of the written
        // data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Taps the set meal on the open category and starts the screen it asks for. */
    private SuitDialogActivity openSetMeal() {
        // The set meal must be the first row of the open category.
        app.tap(dishes, 0);
        setMealRequest = shadowOf(home).getNextStartedActivityForResult();
        // Pauses home the way the system does before another screen comes up, so the onResume in
        // confirmSetMeal follows a real pause.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        SuitDialogActivity suit = app.start(SuitDialogActivity.class, parcelled(setMealRequest.intent));
        ListView groups = (ListView) suit.findViewById(R.id.listview_suit_prop);
        // The group rows are not there at once. suitButton reads them by child index, so this
        // waits until at least one row exists.
        app.waitUntil(() -> groups.getChildCount() > 0);
        return suit;
    }

    /** The + or − of a product in a group of the set meal screen. */
    private View suitButton(SuitDialogActivity suit, int group, int product, int id) {
        ListView groups = (ListView) suit.findViewById(R.id.listview_suit_prop);
        // group and product are child indexes, so (0, 2) on 超值双人套餐 is 鳗鱼饭 in its 主食 group.
        ListView products = (ListView) groups.getChildAt(group).findViewById(R.id.suit_item_listview);
        return products.getChildAt(product).findViewById(id);
    }

    private void confirmSetMeal(SuitDialogActivity suit) {
        app.tap(suit.findViewById(R.id.commit));
        // A commit that is refused, such as a group short of picks, leaves the screen open, as the
        // set meal test checks.
        assertTrue(suit.isFinishing());
        // The result goes back with the original request intent and a parcelled copy of the result
        // intent, and before onResume, which is the order in which the platform delivers
        // onActivityResult.
        shadowOf(home).receiveResult(setMealRequest.intent, shadowOf(suit).getResultCode(), parcelled(shadowOf(suit).getResultIntent()));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        // Lets the cart bar and the category badges update before the test reads them.
        app.idle();
    }

    @Test
    public void homeLoadsTheShopKeepsTabsAndPagerInStepAndLeavesOnTwoBacks() {
        signIn();
        // Signing in stores the shop that this account opens.
        assertEquals(1001, ShopList.getShopInfo().shop_id);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_viewpager);
        RadioGroup bar = (RadioGroup) home.findViewById(R.id.home_bar);
        // Tapping a tab moves the pager: history is page 1 and the user centre is page 2.
        app.click(home, R.id.home_history_order);
        assertEquals(1, pager.getCurrentItem());
        app.click(home, R.id.home_user_center);
        assertEquals(2, pager.getCurrentItem());
        // Paging also moves the tab. idle lets the page-change callback run before the check.
        pager.setCurrentItem(1);
        app.idle();
        assertEquals(R.id.home_history_order, bar.getCheckedRadioButtonId());
        pager.setCurrentItem(0);
        app.idle();
        assertEquals(R.id.home_order, bar.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(DDApplication.is_parent);

        // A second HomeActivity started with parent_id and pay_type_id hides its tab bar and
        // writes is_parent and both ids into DDApplication's static fields.
        Intent adding = new Intent(home, HomeActivity.class).putExtra("parent_id", "3001").putExtra("pay_type_id", "5001");
        Activity more = app.start(HomeActivity.class, adding);
        assertEquals(View.GONE, more.findViewById(R.id.home_bar).getVisibility());
        assertTrue(DDApplication.is_parent);
        assertEquals("3001", DDApplication.parent_id);
        assertEquals("5001", DDApplication.pay_type_id);

        // Leaving takes two presses of back: the first only shows a toast and keeps home open.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void dishesFollowTheCategoryReloadOnPullAndCountWhatIsInTheCart() {
        signIn();
        // texts lists every text in view order, so a count badge such as x2 appears right after
        // the name it belongs to.
        assertEquals(asList("热菜", "主食", "套餐", "饮品"), texts(types));
        assertEquals(asList("宫保鸡丁", "￥28.00", "鱼香肉丝", "￥26.00", "红烧排骨", "￥39.90"), texts(dishes));
        app.tap(types, 1);
        assertEquals(asList("扬州炒饭", "￥18.00", "米饭", "￥2.00"), texts(dishes));
        order(1, "扬州炒饭");
        // Reopened with the second value of the first property. The badges count both orders and
        // show x2.
        openDish(1, "扬州炒饭");
        tapValue(ShadowDialog.getLatestDialog(), 0, 1);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        assertEquals(asList("热菜", "主食", "x2", "套餐", "饮品"), texts(types));
        assertEquals(asList("扬州炒饭", "￥18.00", "x2", "米饭", "￥2.00"), texts(dishes));

        // A pull reloads the menu, and the badges survive the reload.
        app.pull((SwipeRefreshLayout) home.findViewById(R.id.main_srl));
        // the reload starts again on the first category
        app.waitUntil(() -> texts(dishes).contains("宫保鸡丁"));
        assertEquals(asList("热菜", "主食", "x2", "套餐", "饮品"), texts(types));
        app.tap(types, 1);
        assertEquals(asList("扬州炒饭", "￥18.00", "x2", "米饭", "￥2.00"), texts(dishes));
    }

    @Test
    public void refusedDishLoadIsToldAndTheListStillCounts() {
        signIn();
        // One order is placed before the stored shop is changed.
        order(0, "鱼香肉丝");
        // the stored shop is one this account may not open
        ShopList.ShopsBean other = ShopList.getShopInfo();
        other.shop_id = 1002;
        ShopList.saveShopInfo(other);
        // The reload with shop 1002 is refused and reported by a toast, yet the second order still
        // raises the 热菜 badge to x2.
        app.pull((SwipeRefreshLayout) home.findViewById(R.id.main_srl));
        app.waitUntil(() -> "无权访问该门店".equals(ShadowToast.getTextOfLatestToast()));
        order(0, "鱼香肉丝");
        assertEquals(asList("热菜", "x2", "主食", "套餐", "饮品"), texts(types));
    }

    @Test
    public void searchFindsDishesByChineseInitialsOrPinyinAndOrdersTheTappedOne() {
        signIn();
        View results = home.findViewById(R.id.search_ll);
        ListView list = (ListView) home.findViewById(R.id.search_result_list);
        // A character, lower-case initials, upper-case partial initials and a full pinyin syllable
        // all find the same single dish.
        for (String query : new String[] {"鸡", "gbjd", "GBJ", "jiding"}) {
            app.type(home, R.id.search_et, query);
            assertEquals(query, View.VISIBLE, results.getVisibility());
            assertEquals(query, asList("宫保鸡丁", "￥28.00"), texts(list));
        }
        // rou matches a syllable in two names.
        app.type(home, R.id.search_et, "rou");
        assertEquals(asList("鱼香肉丝", "￥26.00", "水煮牛肉", "￥52.00"), texts(list));
        app.type(home, R.id.search_et, "");
        assertEquals(View.GONE, results.getVisibility());
        app.type(home, R.id.search_et, "hspg");
        assertEquals(asList("红烧排骨", "￥39.90"), texts(list));
        // Cancel hides the results and also empties the search box.
        app.click(home, R.id.cancel);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals("", text(home.getWindow().getDecorView(), R.id.search_et));

        app.type(home, R.id.search_et, "yxrs");
        // A search hit opens the same property dialog as a tap in the list, and committing it
        // fills the cart.
        app.tap(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("鱼香肉丝", text(dialog.getWindow().getDecorView(), R.id.dish_name));
        app.tap(dialog.findViewById(R.id.commit));
        assertEquals(asList("购物车", "1", "合计：   ￥26.0", "选好了"), texts(home.findViewById(R.id.cart)));
    }

    @Test
    public void soldOutDishIsRefused() {
        signIn();
        // Row 3 of the first category is sold out. The list and the search refuse it with
        // different toasts, open no dialog and leave the cart bar hidden.
        app.tap(dishes, 3);
        assertEquals("此菜品已估清", ShadowToast.getTextOfLatestToast());
        app.type(home, R.id.search_et, "水煮");
        app.tap((ListView) home.findViewById(R.id.search_result_list), 0);
        assertEquals("此菜品已售罄", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, home.findViewById(R.id.cart).getVisibility());
    }

    @Test
    public void propertyChoicesPriceTheDishAndSameChoicesJoinTheirLine() {
        signIn();
        openDish(0, "宫保鸡丁");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        assertTrue(texts(window).containsAll(asList("辣度：（必选,单选）", "微辣", "中辣", "特辣", "加料：（非必选,可多选）", "加花生", "加鸡丁")));
        // The first value of the required single-choice property starts ticked.
        assertEquals(asList("微辣"), ticked(dialog));
        assertEquals("￥28.0", text(window, R.id.dish_price));
        // Tapping 中辣 twice leaves it ticked, because a ticked required choice is not unticked. 加花生
        // and 加鸡丁 both tick, because 加料 allows several. The price goes from 28.0 to 36.0.
        tapValue(dialog, 0, 1);
        tapValue(dialog, 0, 1);
        tapValue(dialog, 1, 0);
        tapValue(dialog, 1, 1);
        assertEquals(asList("中辣", "加花生", "加鸡丁"), ticked(dialog));
        assertEquals("￥36.0", text(window, R.id.dish_price));
        // Unticking 加鸡丁 takes 6.0 off the price, leaving 30.0.
        tapValue(dialog, 1, 1);
        assertEquals(asList("中辣", "加花生"), ticked(dialog));
        assertEquals("￥30.0", text(window, R.id.dish_price));
        app.tap(dialog.findViewById(R.id.commit));
        assertEquals(asList("购物车", "1", "合计：   ￥30.0", "选好了"), texts(home.findViewById(R.id.cart)));

        // The same choices again, 中辣 with 加花生, join the first line, and a plain order adds a 微辣
        // line: 2 × 30.0 + 28.0 = 88.0.
        openDish(0, "宫保鸡丁");
        tapValue(ShadowDialog.getLatestDialog(), 0, 1);
        tapValue(ShadowDialog.getLatestDialog(), 1, 0);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        order(0, "宫保鸡丁");
        assertEquals(asList("购物车", "3", "合计：   ￥88.0", "选好了"), texts(home.findViewById(R.id.cart)));
        assertEquals(88.0, ShoppingCart.getShoppingCart().original_total_price, 0.001);
        PopupWindow cart = openCart();
        assertEquals(asList("宫保鸡丁(中辣,加花生)", "￥30.0", "－", "2", "＋", "宫保鸡丁(微辣)", "￥28.0", "－", "1", "＋"),
                texts(cart.getContentView().findViewById(R.id.cart_list)));
    }

    @Test
    public void setMealIsPickedWithinItsGroupsAndComesBackAsACartLine() {
        signIn();
        // Category 2 holds the set meal.
        app.tap(types, 2);
        SuitDialogActivity suit = openSetMeal();
        View screen = suit.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(asList("超值双人套餐", "主食（必选）   3选2", "牛肉饭", "鳗鱼饭(加￥6.00)", "饮品（必选）   2选1", "￥58.0")));
        // Each group opens with one pick already counted (牛肉饭 and 可乐), so a single add in 主食,
        // which allows 2, reaches its limit.
        app.tap(suitButton(suit, 0, 1, R.id.add_num));
        app.tap(suitButton(suit, 0, 2, R.id.add_num));
        assertEquals("菜品只能选择2份", ShadowToast.getTextOfLatestToast());
        // Dropping 牛肉饭 frees a place for 鳗鱼饭, whose surcharge raises 58.0 to 64.0.
        app.tap(suitButton(suit, 0, 0, R.id.dul_num));
        app.tap(suitButton(suit, 0, 2, R.id.add_num));
        assertEquals("￥64.0", text(screen, R.id.suit_dish_price));
        app.tap(suitButton(suit, 1, 1, R.id.add_num));
        assertEquals("菜品只能选择1份", ShadowToast.getTextOfLatestToast());
        // With 可乐 dropped, 饮品 has no pick, so commit is refused with a toast and the screen stays
        // open.
        app.tap(suitButton(suit, 1, 0, R.id.dul_num));
        app.tap(suit.findViewById(R.id.commit));
        assertEquals("饮品中必须选择1个菜品", ShadowToast.getTextOfLatestToast());
        assertFalse(suit.isFinishing());
        // 柠檬茶 adds 2.00, so 64.0 becomes 66.0.
        app.tap(suitButton(suit, 1, 1, R.id.add_num));
        assertEquals("￥66.0", text(screen, R.id.suit_dish_price));
        // 柠檬茶 now shows its required 温度 as tags, the first one ticked
        ScrollView scroll = (ScrollView) suit.findViewById(R.id.listview_suit_prop).getParent();
        // Scrolls to the bottom so that the 柠檬茶 row and its tags are laid out before they are
        // read.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        app.idle();
        assertTrue(texts(screen).containsAll(asList("柠檬茶(加￥2.00)", "温度：（必选,单选）", "冰", "常温")));
        // The tag layout is found three parents above the add button, in the same product row.
        ViewGroup tags = (ViewGroup) ((View) suitButton(suit, 1, 1, R.id.add_num).getParent().getParent().getParent())
                .findViewById(R.id.id_flowlayout);
        assertEquals(asList(true, false), asList(((Checkable) tags.getChildAt(0)).isChecked(), ((Checkable) tags.getChildAt(1)).isChecked()));

        // The choices travel back in the result: one cart line, a 套餐 badge, and 冰 in the line's
        // props.
        confirmSetMeal(suit);
        assertEquals(asList("购物车", "1", "合计：   ￥66.0", "选好了"), texts(home.findViewById(R.id.cart)));
        assertEquals(asList("热菜", "主食", "套餐", "x1", "饮品"), texts(types));
        ShoppingCart.ProductsBean line = ShoppingCart.getShoppingCart().products.get(0);
        assertEquals("冰", line.suit_items.get(1).suit_products.get(0).props.get(0).values.get(0).p_value);
        assertEquals(asList("超值双人套餐(鸡腿饭,鳗鱼饭,柠檬茶)", "￥66.0", "－", "1", "＋"),
                texts(openCart().getContentView().findViewById(R.id.cart_list)));
    }

    @Test
    public void choicesWhoseIdsReadAlikeKeepTheirLinesAndAnEmptySetMealGroupIsSkipped() {
        signIn("13700137000");
        // 不辣 (id 1) with 加蛋 (23), then 微辣 (12) with 加肉 (3)
        openDish(0, "酸辣粉");
        tapValue(ShadowDialog.getLatestDialog(), 1, 0);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        openDish(0, "酸辣粉");
        tapValue(ShadowDialog.getLatestDialog(), 0, 1);
        tapValue(ShadowDialog.getLatestDialog(), 1, 1);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commit));
        app.tap(types, 1);
        // After the two 酸辣粉 orders, the category 1 set meal is confirmed with no taps.
        confirmSetMeal(openSetMeal());
        // The two lines at 12.0 stay apart even though 1 then 23 and 12 then 3 both run together
        // as 123.
        assertEquals(asList("酸辣粉(不辣,加蛋)", "￥12.0", "－", "1", "＋", "酸辣粉(微辣,加肉)", "￥12.0", "－", "1", "＋",
                "单人面套餐(牛肉面)", "￥25.0", "－", "1", "＋"), texts(openCart().getContentView().findViewById(R.id.cart_list)));
    }

    @Test
    public void sameSetMealJoinsItsLineAndOtherPicksMakeANewOne() {
        signIn();
        app.tap(types, 2);
        // The same pick of 鸡腿饭 twice, then 鳗鱼饭: the first two share a line at 58.0 and the third
        // gets its own at 64.0, so 2 × 58.0 + 64.0 = 180.0.
        for (int i = 0; i < 3; i++) {
            SuitDialogActivity suit = openSetMeal();
            app.tap(suitButton(suit, 0, i < 2 ? 1 : 2, R.id.add_num));
            confirmSetMeal(suit);
        }
        assertEquals(asList("购物车", "3", "合计：   ￥180.0", "选好了"), texts(home.findViewById(R.id.cart)));
        assertEquals(asList("超值双人套餐(牛肉饭,鸡腿饭,可乐)", "￥58.0", "－", "2", "＋", "超值双人套餐(牛肉饭,鳗鱼饭,可乐)", "￥64.0", "－", "1", "＋"),
                texts(openCart().getContentView().findViewById(R.id.cart_list)));
    }

    @Test
    public void cartFollowsEveryChangeEmptiesAndSettles() {
        signIn();
        order(0, "红烧排骨");
        order(0, "红烧排骨");
        order(1, "扬州炒饭");
        View bar = home.findViewById(R.id.cart);
        // 2 × 39.9 + 18.0 = 97.8.
        assertEquals(asList("购物车", "3", "合计：   ￥97.8", "选好了"), texts(bar));
        PopupWindow popup = openCart();
        View pop = popup.getContentView();
        ListView lines = (ListView) pop.findViewById(R.id.cart_list);
        // The 16.2 saving stays after one more 扬州炒饭 but becomes 0.0 once both 红烧排骨 are gone, so it
        // follows that line.
        assertEquals(asList("已选菜品", "3", "清空购物车", "红烧排骨", "￥39.9", "－", "2", "＋", "扬州炒饭(小份)", "￥18.0", "－", "1", "＋",
                "共", "3", "份   合计：", "￥97.8", "已优惠：", "￥16.2", "选好了"), texts(pop));

        // Row 1 is 扬州炒饭, and + brings it to 2, so 97.8 + 18.0 = 115.8 in both the popup and the
        // bar.
        app.tap(lines.getChildAt(1).findViewById(R.id.add_num));
        assertEquals(asList("4", "4", "115.8", "16.2"), asList(text(pop, R.id.cart_num), text(pop, R.id.products_num),
                text(pop, R.id.total_price), text(pop, R.id.percent_price)));
        assertEquals(asList("购物车", "4", "合计：   ￥115.8", "选好了"), texts(bar));
        // Two taps of − on row 0 remove the 红烧排骨 line, leaving 2 × 18.0 = 36.0, and the 热菜 badge
        // disappears.
        app.tap(lines.getChildAt(0).findViewById(R.id.dul_num));
        app.tap(lines.getChildAt(0).findViewById(R.id.dul_num));
        assertEquals(asList("扬州炒饭(小份)", "￥18.0", "－", "2", "＋"), texts(lines));
        assertEquals(asList("2", "2", "36.0", "0.0"), asList(text(pop, R.id.cart_num), text(pop, R.id.products_num),
                text(pop, R.id.total_price), text(pop, R.id.percent_price)));
        assertEquals(asList("购物车", "2", "合计：   ￥36.0", "选好了"), texts(bar));
        assertEquals(asList("热菜", "主食", "x2", "套餐", "饮品"), texts(types));

        // A commit from the popup closes it and starts BalanceActivity, and so does the bar's own
        // commit.
        app.tap(pop.findViewById(R.id.cart_commit));
        assertFalse(popup.isShowing());
        assertEquals(BalanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        app.tap(bar.findViewById(R.id.cart_commit));
        assertEquals(BalanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        popup = openCart();
        lines = (ListView) popup.getContentView().findViewById(R.id.cart_list);
        // Bringing the last line to zero closes the popup, hides the bar and sets the cart to
        // null.
        app.tap(lines.getChildAt(0).findViewById(R.id.dul_num));
        app.tap(lines.getChildAt(0).findViewById(R.id.dul_num));
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(ShoppingCart.getShoppingCart());

        order(0, "鱼香肉丝");
        popup = openCart();
        // Clearing does the same and also removes every category badge.
        app.tap(popup.getContentView().findViewById(R.id.clear_cart));
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, bar.getVisibility());
        assertNull(ShoppingCart.getShoppingCart());
        assertEquals(asList("热菜", "主食", "套餐", "饮品"), texts(types));
    }
}
