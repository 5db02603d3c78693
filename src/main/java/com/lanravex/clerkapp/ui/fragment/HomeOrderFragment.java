/*
 * Runs the ordering screen: a horizontal grid of dish categories, the dishes of the selected one,
 * a search panel, and a cart bar with a pop-up cart list. getProducesSuccess takes the presenter's
 * dish data and fills the grid, the list and a flat list of all dishes that search filters. Plain
 * dishes pass through PropertyDialog into saveCart, and suits pass through SuitDialogActivity and
 * onActivityResult into saveSuitCart. Both store the cart and post "ui", which loadData receives
 * through EventHelper, along with "home" for reloads, to recount quantities. Adapters and search
 * lists are created in initData, which the handlers and destroy rely on.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseFragment;
import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.factory.MainFragmentFactory;
import com.lanravex.clerkapp.ui.activity.BalanceActivity;
import com.lanravex.clerkapp.ui.activity.HomeActivity;
import com.lanravex.clerkapp.ui.activity.SuitDialogActivity;
import com.lanravex.clerkapp.ui.adapter.CartListAdapter;
import com.lanravex.clerkapp.ui.adapter.DishItemAdapter;
import com.lanravex.clerkapp.ui.adapter.DishListAdapter;
import com.lanravex.clerkapp.ui.adapter.PropAdapter;
import com.lanravex.clerkapp.ui.adapter.SearchDishListAdapter;
import com.lanravex.clerkapp.ui.contract.HomeOrderContract;
import com.lanravex.clerkapp.ui.dialog.PropertyDialog;
import com.lanravex.clerkapp.ui.presenter.HomeOrderPresenter;
import com.lanravex.clerkapp.util.ArithUtils;
import com.lanravex.clerkapp.util.ClickUtil;
import com.lanravex.clerkapp.util.ColorUtil;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.LogUtil;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.util.ToastUtil;
import com.lanravex.clerkapp.util.ViewUtil;
import com.lanravex.clerkapp.util.searchUtils.PinYin;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeOrderFragment extends BaseFragment<HomeOrderContract.IHomeOrderPresenter> implements HomeOrderContract.IHomeOrderView, AdapterView.OnItemClickListener {
    /**
     * Each of these fields is assigned by HomeOrderFragment$$ViewInjector.inject from the layout
     * given in setLayoutId, and set to null again by its reset.
     */
    @InjectView(R.id.dish_type_gl)
    GridView mDishTypeGl;
    @InjectView(R.id.dish_listview)
    ListView mDishListview;
    @InjectView(R.id.search_et)
    EditText mSearchEt;
    @InjectView(R.id.cart)
    LinearLayout mCart;
    @InjectView(R.id.cart_num)
    TextView mCartNum;
    @InjectView(R.id.cart_price)
    TextView mCartPrice;
    @InjectView(R.id.cart_commit)
    TextView mCartCommit;
    @InjectView(R.id.cart_click)
    LinearLayout mCartClick;
    @InjectView(R.id.search_result_list)
    ListView mSearchResultList;
    @InjectView(R.id.child_clickable_ll)
    LinearLayout mChildClickableLl;
    @InjectView(R.id.main_srl)
    SwipeRefreshLayout mMainSrl;
    @InjectView(R.id.search_ll)
    LinearLayout mSearchLl;
    @InjectView(R.id.cancel)
    TextView mCancel;
    @InjectView(R.id.back_i)
    ImageView mBackI;

    /*数据*/
    private List<Dishes.ItemsBean.ProductsBean> products; //菜品列表
    //购物车
    private ShoppingCart mShoppingCart;
    /**
     * Latest dish data from getProducesSuccess; it is null before that arrives or after a null
     * answer. Its items are the categories in grid order, and their tNum and their products' pNum
     * carry cart quantities.
     */
    private Dishes mInfo;
    private PropertyDialog mDialog;
    /**
     * Shows the dishes of the category at mPosition. onItemClick indexes the products list, so
     * that list and this adapter's data must hold the same dishes in the same order.
     */
    private DishListAdapter dishListAdapter;
    //购物车列表
    private CartListAdapter cartListAdapter;
    /**
     * Category grid adapter; the grid click and getProducesSuccess keep its selected position
     * equal to mPosition.
     */
    private DishItemAdapter dishItemAdapter;
    //菜品对象
    private Dishes.ItemsBean.ProductsBean mProductsBean;
    //数据是否刷新
    private boolean isRefresh = false;
    /*筛选*/
    private SearchDishListAdapter mSearchAdapter;
    //筛选结果
    ArrayList<Dishes.ItemsBean.ProductsBean> searchCustomsList;
    //全部菜品
    private ArrayList<Dishes.ItemsBean.ProductsBean> searchAllList;
    //当前选中的菜品分类
    private int mPosition = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home_order;
    }

    @Override
    protected void init() {
        super.init();
        // Registration lets loadData receive the "home" and "ui" strings posted through
        // EventHelper; destroy unregisters it.
        EventHelper.register(this);
    }

    /**
     * Handles string events on the main thread. "home" reloads dishes for the current shop and
     * does nothing when no shop is set. "ui" rebuilds the quantity badges from the stored cart,
     * and any other string is ignored. Because "ui" zeroes every count before adding, posting it
     * twice gives the same result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(String event) {
        if (event.equals("home")) {  //菜品
            if (ShopList.getShopInfo() != null) {
                LogUtil.i("=====当前店的shopid：" + ShopList.getShopInfo().shop_id);
                getPresenter().getProduces(ShopList.getShopInfo().shop_id + "");
                // The spinner is switched on through the view's message queue rather than
                // directly, so it runs after the messages already waiting for the refresh view.
                mMainSrl.post(new Runnable() {
                    @Override
                    public void run() {
                        mMainSrl.setRefreshing(true);
                    }
                });
            }
        } else if (event.equals("ui")) {  //更新ui
            // Before the first successful load, or after an empty one, there are no counts to
            // rebuild.
            if (mInfo == null || mInfo.items == null || mInfo.items.size() == 0) {
                return;
            }
            //数量清零，再按购物车重新统计
            for (Dishes.ItemsBean itemsBean : mInfo.items) {
                itemsBean.tNum = 0;
                for (Dishes.ItemsBean.ProductsBean productsBean : itemsBean.products) {
                    productsBean.pNum = 0;
                }
            }
            ShoppingCart shoppingCart = ShoppingCart.getShoppingCart();
            if (shoppingCart != null && shoppingCart.products != null && shoppingCart.products.size() > 0) {
                // Each cart line adds its num to every dish with the same id in any category, and
                // to that category's tNum. For example, two cart lines for dish 7 with different
                // properties, num 2 and num 1, give pNum 3 and add 3 to its category.
                for (ShoppingCart.ProductsBean cartProduct : shoppingCart.products) {
                    for (Dishes.ItemsBean item : mInfo.items) {
                        for (Dishes.ItemsBean.ProductsBean productsBean : item.products) {
                            if (cartProduct.id == productsBean.id) {
                                productsBean.pNum += cartProduct.num;
                                item.tNum += cartProduct.num;
                            }
                        }
                    }
                }
            }
            dishItemAdapter.setDataAndRefresh(mInfo.items);
            // Redraws the list for the category still selected. mPosition comes from a grid
            // position or is reset to 0 on each new load.
            dishListAdapter.setDataAndRefresh(mInfo.items.get(mPosition).products);
        }
    }

    @Override
    protected HomeOrderContract.IHomeOrderPresenter setPresenter() {
        return new HomeOrderPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initGridview();

    }

    private void initGridview() {

    }

    @Override
    protected void destroy() {
        super.destroy();
        if (products != null) {
            products.clear();
        }
        mInfo = null;
        mShoppingCart = null;
        mProductsBean = null;
        searchAllList.clear();
        searchCustomsList.clear();
        // Drops this fragment's cached entry from the factory when this fragment is destroyed.
        MainFragmentFactory.fragments.remove(MainFragmentFactory.ORDER);
        // Pairs with the registration in init, so posted events no longer reach this fragment.
        EventHelper.unregister(this);
    }

    @Override
    public void initData(HomeOrderContract.IHomeOrderPresenter presenter) {
        if (ShopList.getShopInfo() != null) {
            LogUtil.i("=====当前店的shopid：" + ShopList.getShopInfo().shop_id);
            // The load is requested before the adapters below are created. getProducesSuccess
            // checks the adapters, products and searchAllList for null before using them, which
            // covers an answer that arrives before they exist.
            getPresenter().getProduces(ShopList.getShopInfo().shop_id + "");
            mMainSrl.post(new Runnable() {
                @Override
                public void run() {
                    mMainSrl.setRefreshing(true);
                }
            });
        }
        // is_parent is cleared again by the back arrow in processClick before the activity
        // finishes.
        if (DDApplication.is_parent) {
            mBackI.setVisibility(View.VISIBLE);
        } else {
            mBackI.setVisibility(View.GONE);
        }
        LogUtil.i("=========重新加载首页数据===========");
        searchAllList = new ArrayList<>();
        searchCustomsList = new ArrayList<>();
        mSearchAdapter = new SearchDishListAdapter(null);
        mSearchResultList.setAdapter(mSearchAdapter);
        mSearchResultList.setOnItemClickListener(itemClick);
        // No stored cart means nothing has been ordered yet, so the bar stays hidden until a save
        // shows it.
        mShoppingCart = ShoppingCart.getShoppingCart();
        if (mShoppingCart == null) {
            mCart.setVisibility(View.GONE);
        } else {
            mCart.setVisibility(View.VISIBLE);
            // The count is written only when the cart has a products list; the total is written in
            // both cases.
            if (mShoppingCart.products != null) {
                mCartNum.setText(mShoppingCart.product_totalnum + "");
            }
            mCartPrice.setText("合计：   ￥" + mShoppingCart.total_price);
        }
        products = new ArrayList<>();
        dishItemAdapter = new DishItemAdapter(null);
        mDishTypeGl.setAdapter(dishItemAdapter);
        dishListAdapter = new DishListAdapter(null);
        mDishListview.setAdapter(dishListAdapter);
    }

    @Override
    public void onAttach(Context context) {
        HomeActivity.OnHideKeyboardListener onHideKeyboardListener = new HomeActivity.OnHideKeyboardListener() {
            @Override
            public boolean hideKeyboard() {
                boolean isClick = false;
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive(mSearchEt)) {
                    isClick = true;
                    getView().requestFocus();
                    //将软键盘隐藏
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return isClick;
            }
        };
        ((HomeActivity) getActivity()).setOnHideKeyboardListener(onHideKeyboardListener);
        super.onAttach(context);
    }

    @Override
    protected void initListener() {
        // back_i and cart_click are the two ids that processClick handles.
        mBackI.setOnClickListener(this);
        mSearchEt.addTextChangedListener(textWatcher);
        // Returning false leaves every key, Enter included, to the EditText's own handling.
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                }
                return false;
            }
        });
        // Clearing the text fires textWatcher with empty input, which also restores the white
        // background and empties searchCustomsList.
        mCancel.setOnClickListener(v -> {
            mCancel.setVisibility(View.GONE);
            mSearchLl.setVisibility(View.GONE);
            mSearchEt.setText("");
        });
        mDishListview.setOnItemClickListener(this);
        mCartClick.setOnClickListener(this);
        mDishTypeGl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a category rebuilds products from that category and stores its index
                // in mPosition, which the "ui" refresh uses to redraw the same list.
                dishItemAdapter.setSelectedPosition(position);
                dishItemAdapter.notifyDataSetInvalidated();
                products.clear();
                mPosition = position;
                products.addAll(mInfo.items.get(position).products);
                dishListAdapter.setDataAndRefresh(products);
            }
        });
        mCartCommit.setOnClickListener(v -> startActivity(BalanceActivity.class));
        // 设置下拉刷新的按钮的颜色
        mMainSrl.setColorScheme(R.color.red_s1, R.color.red_s1, R.color.red_s1, R.color.red_s1);
        // 设置下拉刷新监听器
        mMainSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh drops further pulls during the 2000 ms wait. When the wait ends the
                // spinner stops and "home" is posted. loadData then asks the presenter for dishes
                // again and turns the spinner back on while they load.
                if (!isRefresh) {
                    isRefresh = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMainSrl.setRefreshing(false);
                            EventHelper.post("home");
                            isRefresh = false;
                        }
                    }, 2000);
                }
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-blank input, after trimming, shows the result panel, filters searchAllList
            // again from scratch and greys the rest of the screen. Blank input hides the panel,
            // restores white and empties the results. searchCustomsList is replaced on each
            // change, and itemClick reads that same field, so a tapped row maps to the list on
            // screen.
            if (s.toString().trim().length() > 0) {
                mCancel.setVisibility(View.VISIBLE);
                mSearchLl.setVisibility(View.VISIBLE);
                //输入的内容
                String keyword = s.toString().trim();
                //筛选结果
                searchCustomsList = search(keyword, searchAllList);
                mSearchAdapter.setDataAndRefresh(searchCustomsList);
                LogUtil.i("=====searchCustomsList.size==" + searchCustomsList.size());
                mChildClickableLl.setBackgroundColor(ColorUtil.getColor(R.color.gray_s2));
            } else {
                mCancel.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.GONE);
                mChildClickableLl.setBackgroundColor(ColorUtil.getColor(R.color.white));
                searchCustomsList.clear();
            }
        }
    };


    /**
     * Filters allList with contains, keeping the original order. The keyword counts as Chinese
     * when at least one character lies in the range U+4E00 to U+9FA5; then names are matched
     * directly, otherwise pinyin is matched. A keyword with one such character and some Latin
     * letters is still searched as Chinese. An empty allList gives an empty result.
     */
    public static ArrayList<Dishes.ItemsBean.ProductsBean> search(String keyword, ArrayList<Dishes.ItemsBean.ProductsBean> allList) {
        ArrayList<Dishes.ItemsBean.ProductsBean> customList = new ArrayList<Dishes.ItemsBean.ProductsBean>();
        boolean isChinese = false;
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FA5]");
        Matcher matcher = pattern.matcher(keyword);
        // The loop body breaks after its first pass, so it runs at most once and only records
        // whether any match exists.
        while (matcher.find()) {
            isChinese = true;
            break;
        }
        for (Dishes.ItemsBean.ProductsBean product : allList) {
            if (contains(product, keyword, isChinese)) {
                customList.add(product);
            }
        }
        return customList;
    }

    @Override
    protected void processClick(View view) {
        // When ClickUtil.hasExecute() returns false, the click is dropped before
        // super.processClick runs.
        if (!ClickUtil.hasExecute()) {
            return;
        }
        super.processClick(view);
        switch (view.getId()) {
            case R.id.back_i:
                // The flag is cleared before finishing, so the next initData hides the back arrow.
                DDApplication.is_parent = false;
                mActivity.finish();
                break;
            case R.id.cart_click:  //购物车
                // mShoppingCart is reloaded in initData, onResume and UpdateUI; without a stored
                // cart the popup is not opened.
                if (null != mShoppingCart) {
                    OpenCartList(mShoppingCart);
                }
                break;
        }
    }

    @Override
    public void getProducesSuccess(Dishes info) {
        mMainSrl.setRefreshing(false);
        if (info == null) {
            ToastUtil.toastS("菜品获取超时，请下拉刷新界面");
        }
        mPosition = 0;
        mInfo = info;
        if (info == null || info.items == null || info.items.size() == 0) {
            return;
        }
        if (searchAllList != null) {
            searchAllList.clear();
        }
        for (Dishes.ItemsBean item : info.items) {
            if (item != null) {
                if (item.products.size() > 0) {
                    for (Dishes.ItemsBean.ProductsBean searchproduct : item.products) {
                        if (searchAllList != null) {
                            searchAllList.add(searchproduct);
                        }
                    }
                }
            }
        }
        if (null != products) {
            products.clear();
            products.addAll(info.items.get(0).products);
        }
        // Cart quantities are added to whatever pNum and tNum the new data holds; the "ui" branch
        // of loadData is the path that zeroes them first.
        ShoppingCart shoppingCart = ShoppingCart.getShoppingCart();
        if (shoppingCart != null && shoppingCart.products != null && shoppingCart.products.size() > 0) {
            for (ShoppingCart.ProductsBean cartProduct : shoppingCart.products) {
                for (Dishes.ItemsBean item : mInfo.items) {
                    for (Dishes.ItemsBean.ProductsBean productsBean : item.products) {
                        if (cartProduct.id == productsBean.id) {
                            productsBean.pNum += cartProduct.num;
                            item.tNum += cartProduct.num;
                        }
                    }
                }
            }
        }
        if (dishItemAdapter != null) {
            dishItemAdapter.setSelectedPosition(0);
            dishItemAdapter.setDataAndRefresh(info.items);
        }
        //动态设置gridview宽度
        int itemWidth = ViewUtil.dp2px(100); // 列表项宽度
        int itemPaddingH = ViewUtil.dp2px(1); // 列表项视图之间的间隔
        // The grid gets one column per category and a width of count × (item width + gap). For
        // example, with 5 categories and dp2px giving 300 for 100 and 3 for 1, the width is 5 ×
        // 303 = 1515 pixels, all in a single row.
        int gridviewWidth = info.items.size() * (itemWidth + itemPaddingH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mDishTypeGl.setLayoutParams(params);// 设置GirdView布局参数,横向布局的关键
        mDishTypeGl.setColumnWidth(itemWidth);// 设置列表项宽
        mDishTypeGl.setHorizontalSpacing(itemPaddingH); // 设置列表项水平间距
        // NO_STRETCH keeps each column at the set width, so the columns add up to the computed
        // grid width.
        mDishTypeGl.setStretchMode(GridView.NO_STRETCH);
        mDishTypeGl.setNumColumns(info.items.size()); // 设置列数量=列表集合数
        if (dishListAdapter != null) {
            dishListAdapter.setDataAndRefresh(info.items.get(mPosition).products);
        }
    }

    @Override
    public void getProducesError(ApiHttpException e) {
        mMainSrl.setRefreshing(false);
        ToastUtil.toastS(e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap is dropped when ClickUtil.hasExecute(1000) returns false.
        if (!ClickUtil.hasExecute(1000)) {
            return;
        }
        if (products != null && products.size() > 0) {
            // dinein_stop 1 marks a dish that cannot be ordered. Otherwise is_suit 0 opens the
            // property dialog, is_suit 1 opens the suit screen, and any other is_suit value does
            // nothing. position indexes products, the list the dish adapter was given.
            if (products.get(position).dinein_stop == 1) {
                ToastUtil.toastS("此菜品已估清");
            } else {
                if (products.get(position).is_suit == 0) {
                    OpenPropDialog(products, position);
                } else if (products.get(position).is_suit == 1) {
                    OpenSuitPropDialog(products, position);
                }
            }
        }
    }

    /**
     * Makes the same choice as onItemClick for rows of the search results, indexing into
     * searchCustomsList; this listener has no ClickUtil check.
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (searchCustomsList != null && searchCustomsList.size() > 0) {
                if (searchCustomsList.get(position).dinein_stop == 1) {
                    ToastUtil.toastS("此菜品已售罄");
                } else {
                    if (searchCustomsList.get(position).is_suit == 0) {
                        OpenPropDialog(searchCustomsList, position);
                    } else if (searchCustomsList.get(position).is_suit == 1) {
                        OpenSuitPropDialog(searchCustomsList, position);
                    }
                }
            }
        }
    };

    /**
     * 购物车弹窗
     *
     * @param shoppingCart
     */
    protected void OpenCartList(final ShoppingCart shoppingCart) {
        // 获取自定义布局文件的视图
        View popupWindowView = mActivity.getLayoutInflater().inflate(R.layout.show_cartlist_pop, null);
        // The last argument makes the popup focusable, so it receives key events while shown; it
        // spans the full width and is as tall as its content.
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.Animation);
        popupWindow.showAtLocation(mActivity.getLayoutInflater().inflate(R.layout.fragment_home_order, null),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景变暗
        backgroundAlpha(0.5f);
        //当popoWindow消失时 背景恢复之前
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                // Runs whichever way the popup closes, so the dim set by backgroundAlpha(0.5f) is
                // undone each time.
                backgroundAlpha(1f);
            }
        });
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //控件组
        final TextView popupCartNum = (TextView) popupWindowView.findViewById(R.id.cart_num);
        TextView mClearCart = (TextView) popupWindowView.findViewById(R.id.clear_cart);
        ListView mCartList = (ListView) popupWindowView.findViewById(R.id.cart_list);
        //底部文字
        final TextView mProductsNum = (TextView) popupWindowView.findViewById(R.id.products_num);
        final TextView mPercentPrice = (TextView) popupWindowView.findViewById(R.id.percent_price);
        final TextView mTotalPrice = (TextView) popupWindowView.findViewById(R.id.total_price);
        final TextView mCartCommit = (TextView) popupWindowView.findViewById(R.id.cart_commit);
        RelativeLayout mCartTottow = (RelativeLayout) popupWindowView.findViewById(R.id.cart_tottow);
        popupCartNum.setText(shoppingCart.product_totalnum + "");
        mProductsNum.setText(shoppingCart.product_totalnum + "");
        mPercentPrice.setText("￥" + shoppingCart.disct_amount);
        mTotalPrice.setText("￥" + shoppingCart.total_price);
        // The adapter works on the cart's own products list, and the handlers below change that
        // list in place before saving it.
        cartListAdapter = new CartListAdapter(shoppingCart.products);
        mCartList.setAdapter(cartListAdapter);
        cartListAdapter.setDataAndRefresh(shoppingCart.products);
        cartListAdapter.setAddButtonClickListener(new CartListAdapter.AddButtonClickListener() {
            @Override
            public void click(int position) {
                // Add path: the stored cart is cleared, the line's num is raised, and
                // saveCart(shoppingCart, position) adds one unit to the totals and stores the cart
                // again. UpdateUI then reloads mShoppingCart from storage, so the popup texts show
                // the saved totals. For example, a line with price 20, discount_price 18 and
                // fianlPrice 18 going from 2 to 3 adds 18 to total_price, 2 to disct_amount and 1
                // to the count.
                ShoppingCart.clearShoppingCart();
                shoppingCart.products.get(position).num += 1;
                saveCart(shoppingCart, position);
                cartListAdapter.setDataAndRefresh(shoppingCart.products);
                UpdateUI();
                popupCartNum.setText(mShoppingCart.product_totalnum + "");
                mProductsNum.setText(mShoppingCart.product_totalnum + "");
                mPercentPrice.setText(mShoppingCart.disct_amount + "");
                mTotalPrice.setText(mShoppingCart.total_price + "");
            }
        });
        cartListAdapter.setDulButtonClickListener(new CartListAdapter.DulButtonClickListener() {
            @Override
            public void click(int position) {
                // Minus path: the line's num drops, the line is removed at 0, and
                // saveCart(shoppingCart) recomputes every total from the remaining lines. When no
                // line is left, the cart is cleared again, the popup closes and the cart bar is
                // hidden.
                ShoppingCart.clearShoppingCart();
                shoppingCart.products.get(position).num -= 1;
                if (shoppingCart.products.get(position).num <= 0) {
                    shoppingCart.products.remove(position);
                }
                saveCart(shoppingCart);
                cartListAdapter.setDataAndRefresh(shoppingCart.products);
                UpdateUI();
                popupCartNum.setText(mShoppingCart.product_totalnum + "");
                mProductsNum.setText(mShoppingCart.product_totalnum + "");
                mPercentPrice.setText(mShoppingCart.disct_amount + "");
                mTotalPrice.setText(mShoppingCart.total_price + "");
                if (shoppingCart.products.size() <= 0) {
                    ShoppingCart.clearShoppingCart();
                    popupWindow.dismiss();
                    mCart.setVisibility(View.GONE);
                }
            }
        });
        //点击事件
        mClearCart.setOnClickListener(v -> {
            // Clearing storage and then posting "ui" makes loadData zero every dish and category
            // count, since no cart is found.
            ShoppingCart.clearShoppingCart();
            EventHelper.post("ui");
            popupWindow.dismiss();
            mCart.setVisibility(View.GONE);
        });
        // Tapping that bottom area only closes the popup; the cart is left as it is.
        mCartTottow.setOnClickListener(v -> popupWindow.dismiss());
        mCartCommit.setOnClickListener(v -> {
            startActivity(BalanceActivity.class);
            popupWindow.dismiss();
        });
    }

    private void UpdateUI() {
        //更新ui
        mShoppingCart = ShoppingCart.getShoppingCart();
        mCartNum.setText(mShoppingCart.product_totalnum + "");
        mCartPrice.setText("合计：   ￥" + mShoppingCart.total_price);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Controls were disabled when the suit screen opened, and coming back re-enables them. The
        // cart bar is refreshed too, since the cart may have changed while another screen was in
        // front.
        ViewUtil.setSubControlsEnabled(mChildClickableLl, true);
        mShoppingCart = ShoppingCart.getShoppingCart();
        if (mShoppingCart == null) {
            mCart.setVisibility(View.GONE);
        } else {
            mCart.setVisibility(View.VISIBLE);
            if (mShoppingCart.products != null) {
                mCartNum.setText(mShoppingCart.product_totalnum + "");
            }
            mCartPrice.setText("合计：   ￥" + mShoppingCart.total_price);
        }
    }

    /**
     * Request code for SuitDialogActivity; onActivityResult switches on the result code only and
     * does not read it.
     */
    final int REQUEST_CODE = 100;

    /**
     * 套餐弹窗
     *
     * @param product
     */
    private void OpenSuitPropDialog(List<Dishes.ItemsBean.ProductsBean> product, int position) {
        // mProductsBean tells saveSuitCart which dish the returned selection belongs to.
        mProductsBean = product.get(position);
        // The cast requires suit_items to be an ArrayList at runtime.
        ArrayList<Dishes.ItemsBean.ProductsBean.SuitItemsBean> suit_items = (ArrayList<Dishes.ItemsBean.ProductsBean.SuitItemsBean>) product.get(position).suit_items;
        Intent intent = new Intent(mActivity, SuitDialogActivity.class);
        intent.putExtra("list", suit_items);
        intent.putExtra("name", product.get(position).name);
        intent.putExtra("price", product.get(position).getPrice());
        startActivityForResult(intent, REQUEST_CODE);
        // The screen's controls stay disabled until onResume re-enables them on return.
        ViewUtil.setSubControlsEnabled(mChildClickableLl, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only RESULT_OK with extras is handled. The "products" extra is the list of suit
                // groups with the chosen product_num and checked property values, which
                // saveSuitCart turns into a cart line.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    List<Dishes.ItemsBean.ProductsBean.SuitItemsBean> list = (List<Dishes.ItemsBean.ProductsBean.SuitItemsBean>) bundle.getSerializable("products");
                    saveSuitCart(list);
                    mCart.setVisibility(View.VISIBLE);
                    UpdateUI();

                }
                break;
        }
    }

    /**
     * Adds one unit of the suit in mProductsBean, as chosen in list, to the stored cart, creating
     * the cart when none is stored; nothing happens when mProductsBean is null. An existing line
     * for the same id is reused only when its selection text matches; otherwise a new line with
     * num 1 is appended. Both paths add to the totals, store the cart and post "ui".
     */
    private void saveSuitCart(List<Dishes.ItemsBean.ProductsBean.SuitItemsBean> list) {
        if (mProductsBean != null) {
            ShoppingCart shoppingCart = ShoppingCart.getShoppingCart();
            if (shoppingCart == null) {
                shoppingCart = new ShoppingCart();
                shoppingCart.products = new ArrayList<>();
            }
            if (shoppingCart.products.size() > 0) {
                for (ShoppingCart.ProductsBean productsb : shoppingCart.products) {
                    if (mProductsBean.id == productsb.id) {
                        StringBuffer msb = new StringBuffer(); //新传来的套餐
                        StringBuffer sb = new StringBuffer();
                        StringBuffer msbP = new StringBuffer(); //新传来的套餐
                        StringBuffer sbP = new StringBuffer();
                        // New-selection text: only suit products with product_num above 0 are
                        // counted, and only their checked property values.
                        for (Dishes.ItemsBean.ProductsBean.SuitItemsBean suit_item : list) {
                            if (suit_item.suit_products != null && suit_item.suit_products.size() > 0) {
                                for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean suit_product : suit_item.suit_products) {
                                    if (suit_product.product_num > 0) {
                                        msbP.append(suit_product.product_id + suit_product.product_num + ",");
                                        if (suit_product.props != null && suit_product.props.size() > 0) {
                                            for (PropsBean prop : suit_product.props) {
                                                if (prop.values != null && prop.values.size() > 0) {
                                                    for (PropsBean.ValuesBean value : prop.values) {
                                                        if (value.isChecked) {
                                                            msb.append(value.p_value + ",");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Stored-line text takes every suit product and every value, because a
                        // stored line keeps only chosen products and checked values, as built
                        // further down.
                        if (productsb.suit_items != null && productsb.suit_items.size() > 0) {
                            for (Dishes.ItemsBean.ProductsBean.SuitItemsBean suit_item : productsb.suit_items) {
                                if (suit_item.suit_products != null && suit_item.suit_products.size() > 0) {
                                    for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean suit_product : suit_item.suit_products) {
                                        sbP.append(suit_product.product_id + suit_product.product_num + ",");
                                        if (suit_product.props != null && suit_product.props.size() > 0) {
                                            for (PropsBean prop : suit_product.props) {
                                                if (prop.values != null && prop.values.size() > 0) {
                                                    for (PropsBean.ValuesBean value : prop.values) {
                                                        sb.append(value.p_value + ",");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A suit already in the cart is reused only when both the checked-value
                        // text and the product-id and count text built from the new selection
                        // equal those built from the stored entry; otherwise a new cart line is
                        // created below.
                        if (msb.toString().trim().equals(sb.toString().trim()) && msbP.toString().trim().equals(sbP.toString().trim())) {
                            //旧的转过来
                            productsb.num++;
                            // One more unit adds price minus discount_price to disct_amount, or 0
                            // when discount_price is 0 or below; with price 38 and discount_price
                            // 32 that is 6. original_price and fianlPrice each add one unit to
                            // their totals.
                            shoppingCart.disct_amount = ArithUtils.add(shoppingCart.disct_amount, ArithUtils.sub(productsb.price, productsb.discount_price > 0 ? productsb.discount_price : productsb.price));
                            shoppingCart.product_totalnum++;
                            shoppingCart.original_total_price = ArithUtils.add(productsb.original_price, shoppingCart.original_total_price);
                            shoppingCart.total_price = ArithUtils.add(productsb.fianlPrice, shoppingCart.total_price);

                            ShoppingCart.saveShoppingCart(shoppingCart);
                            EventHelper.post("ui");
                            return;
                        }
                    }
                }
            }

            //新建对象
            ShoppingCart.ProductsBean cartProducts = new ShoppingCart.ProductsBean();
            cartProducts.suit_items = new ArrayList<>();
            cartProducts.id = mProductsBean.id;
            cartProducts.name = mProductsBean.name;
            // price and original_price start from the dish's price field, while fianlPrice and
            // discount_price start from getPrice(). The add-ons below raise only fianlPrice and
            // original_price.
            cartProducts.price = Double.valueOf(StringUtil.isEmpty(String.valueOf(mProductsBean.price)) ? "0" : String.valueOf(mProductsBean.price));
            cartProducts.original_price = Double.valueOf(StringUtil.isEmpty(String.valueOf(mProductsBean.price)) ? "0" : String.valueOf(mProductsBean.price));
            cartProducts.fianlPrice = Double.valueOf(StringUtil.isEmpty(String.valueOf(mProductsBean.getPrice())) ? "0" : String.valueOf(mProductsBean.getPrice()));
            cartProducts.discount_price = Double.valueOf(StringUtil.isEmpty(String.valueOf(mProductsBean.getPrice())) ? "0" : String.valueOf(mProductsBean.getPrice()));
            for (Dishes.ItemsBean.ProductsBean.SuitItemsBean suit_item : list) {
                if (suit_item.suit_products == null || suit_item.suit_products.size() == 0) {
                    // A suit group without products is skipped; the other groups are still saved.
                    continue;
                }
                boolean isExist = false;
                Dishes.ItemsBean.ProductsBean.SuitItemsBean suitItemsBean = new Dishes.ItemsBean.ProductsBean.SuitItemsBean();
                suitItemsBean.suit_products = new ArrayList<>();
                for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean suit_product : suit_item.suit_products) {
                    // Only products chosen at least once are copied. Each keeps just the
                    // properties that have selects and, inside those, only the checked values.
                    if (suit_product.product_num > 0) {
                        isExist = true;
                        Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean new_suit_product = new Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean();
                        new_suit_product.product_name = suit_product.product_name;   //product.suit_items.suit_products.product_name
                        new_suit_product.product_id = suit_product.product_id;       //product.suit_items.suit_products.product_id
                        new_suit_product.inc_price = suit_product.inc_price;
                        new_suit_product.product_num = suit_product.product_num; //product.suit_items.suit_products.product_num
                        new_suit_product.default_checked = suit_product.default_checked;
                        new_suit_product.props = new ArrayList<>();
                        if (suit_product.props != null && suit_product.props.size() > 0) {
                            for (PropsBean prop : suit_product.props) {
                                if (prop.selects != null && prop.selects.size() > 0) {
                                    PropsBean new_prop = new PropsBean();
                                    /*属性对象*/
                                    new_prop.is_required = prop.is_required;
                                    new_prop.selects = prop.selects;
                                    new_prop.p_name_id = prop.p_name_id;    //props.p_name_id
                                    new_prop.p_name = prop.p_name;
                                    new_prop.values = new ArrayList<>();
                                    for (PropsBean.ValuesBean value : prop.values) {
                                        if (value.isChecked) {
                                            new_prop.values.add(value);
                                        }
                                    }
                                    new_suit_product.props.add(new_prop);
                                }
                            }
                        }
                        suitItemsBean.suit_products.add(new_suit_product);
                        suitItemsBean.suit_id = suit_item.suit_id;
                        suitItemsBean.name = suit_item.name;
                        //套餐价格加上所选菜品的加价 × 数量
                        cartProducts.fianlPrice = ArithUtils.add(ArithUtils.mul(Double.valueOf(StringUtil.isEmpty(String.valueOf(suit_product.inc_price)) ? "0" : String.valueOf(suit_product.inc_price)), suit_product.product_num), cartProducts.fianlPrice);
                        cartProducts.original_price = ArithUtils.add(ArithUtils.mul(Double.valueOf(StringUtil.isEmpty(String.valueOf(suit_product.inc_price)) ? "0" : String.valueOf(suit_product.inc_price)), suit_product.product_num), cartProducts.original_price);
                    }
                }
                // A group is stored only if it holds a chosen product; groups without one are left
                // out of the line.
                if (isExist) {
                    cartProducts.suit_items.add(suitItemsBean);
                }
            }
            /*套餐对象*/
            cartProducts.num = 1;
            cartProducts.is_suit = 1;
            // disct_amount grows by price minus discount_price, or by 0 when discount_price is not
            // above 0.
            shoppingCart.disct_amount = ArithUtils.add(shoppingCart.disct_amount, (ArithUtils.sub(cartProducts.price, cartProducts.discount_price > 0 ? cartProducts.discount_price : cartProducts.price)));
            shoppingCart.products.add(cartProducts);
            shoppingCart.product_totalnum++;
            shoppingCart.original_total_price = ArithUtils.add(cartProducts.original_price, shoppingCart.original_total_price);
            shoppingCart.total_price = ArithUtils.add(cartProducts.fianlPrice, shoppingCart.total_price);

            ShoppingCart.saveShoppingCart(shoppingCart);
            EventHelper.post("ui");
        }
    }


    /**
     * 菜品属性对话框
     *
     * @param product
     * @param position
     */
    private void OpenPropDialog(List<Dishes.ItemsBean.ProductsBean> product, int position) {
        // Opens the property dialog for the dish at position. Cancel restores the window alpha.
        // Confirm passes the chosen properties to saveCart, shows the cart bar and refreshes its
        // totals.
        List<PropsBean> props = product.get(position).props;
        Dishes.ItemsBean.ProductsBean productsBean = product.get(position);
        mDialog = new PropertyDialog(mActivity, new PropAdapter(props), props, productsBean)
                .setName(productsBean.name + "");
        mDialog.setButtonClickListener(new PropertyDialog.ButtonClickListener() {

            @Override
            public void leftClick() {
                backgroundAlpha(1f);
            }

            @Override
            public void rightClick(List<PropsBean> mList) {
                //判定是否本地有数据，有就累加，没有就存储
                //1，判断没有这个产品
                //2，有就计算属性是否一致
                //3，一致
                //4，有就累加数量，没有就重新new一个ProductsBean保存购物车
                backgroundAlpha(1f);
                saveCart(product, position, mList);
                mCart.setVisibility(View.VISIBLE);
                UpdateUI();
            }
        });
        //设置背景变暗
        backgroundAlpha(0.5f);
        mDialog.show();
    }

    /**
     * 加入购物车，保存到本地
     *
     * @param product
     * @param position
     * @param mList
     */
    private void saveCart(List<Dishes.ItemsBean.ProductsBean> product, int position, List<PropsBean> mList) {
        // Adds one unit of the dish at position, with the properties in mList, to the stored cart,
        // creating the cart when none is stored. An existing line with the same id and the same
        // checked value ids gets its num raised by one. Otherwise a new line with num 1 is
        // appended with its property prices added. Each path stores the cart and posts "ui".
        ShoppingCart shoppingCart = ShoppingCart.getShoppingCart();
        if (shoppingCart == null) {
            shoppingCart = new ShoppingCart();
            shoppingCart.products = new ArrayList<>();
        }
        ShoppingCart.ProductsBean cartProducts = new ShoppingCart.ProductsBean();
        cartProducts.props = new ArrayList<>();
        cartProducts.prop_prices = new ArrayList<>();
        cartProducts.props.addAll(mList);
        if (null != mList) {
            if (shoppingCart.products.size() > 0) {
                for (ShoppingCart.ProductsBean productsb : shoppingCart.products) {
                    if (product.get(position).id == productsb.id) {
                        StringBuffer msb = new StringBuffer();
                        StringBuffer sb = new StringBuffer();
                        if (cartProducts.props != null && cartProducts.props.size() > 0) {
                            for (PropsBean prop : cartProducts.props) {
                                if (prop.values != null && prop.values.size() > 0) {
                                    for (PropsBean.ValuesBean value : prop.values) {
                                        if (value.isChecked) {
                                            msb.append(value.p_value_id + ",");
                                        }
                                    }
                                }
                            }
                        }
                        if (productsb.props != null && productsb.props.size() > 0) {
                            for (PropsBean prop : productsb.props) {
                                if (prop.values != null && prop.values.size() > 0) {
                                    for (PropsBean.ValuesBean value : prop.values) {
                                        if (value.isChecked) {
                                            sb.append(value.p_value_id + ",");
                                        }
                                    }
                                }
                            }
                        }
                        // Two entries merge only when their checked value ids, each followed by a
                        // comma, match in order.
                        if (msb.toString().trim().equals(sb.toString().trim())) {
                            //旧的转过来
                            productsb.num++;
                            // The one added unit contributes price minus getPrice() to
                            // disct_amount, and its original_price and fianlPrice to the matching
                            // totals.
                            shoppingCart.disct_amount = ArithUtils.add(shoppingCart.disct_amount, ArithUtils.sub(productsb.price, productsb.getPrice()));
                            shoppingCart.product_totalnum++;
                            shoppingCart.original_total_price = ArithUtils.add(productsb.original_price, shoppingCart.original_total_price);
                            shoppingCart.total_price = ArithUtils.add(productsb.fianlPrice, shoppingCart.total_price);
                            ShoppingCart.saveShoppingCart(shoppingCart);
                            EventHelper.post("ui");
                            return;
                        }
                    }
                }
            }
            Dishes.ItemsBean.ProductsBean productsBean = product.get(position);
            //新建对象
            cartProducts.id = productsBean.id;
            cartProducts.name = productsBean.name;
            cartProducts.price = Double.valueOf(StringUtil.isEmpty(String.valueOf(productsBean.price)) ? "0" : String.valueOf(productsBean.price));
            cartProducts.original_price = Double.valueOf(StringUtil.isEmpty(String.valueOf(productsBean.price)) ? "0" : String.valueOf(productsBean.price));
            // The discount price is getPrice() as text, falling back to price when that text is
            // empty; fianlPrice starts from it before property prices are added.
            Double discountPrice = Double.valueOf(StringUtil.isEmpty(String.valueOf(productsBean.getPrice())) ? String.valueOf(productsBean.price) : String.valueOf(productsBean.getPrice()));
            cartProducts.discount_price = discountPrice;
            cartProducts.num = 1;
            cartProducts.fianlPrice = discountPrice;
            cartProducts.is_suit = 0;
            //全局属性的
            if (cartProducts.props != null && cartProducts.props.size() > 0) {
                for (int i = 0; i < cartProducts.props.size(); i++) {
                    if (cartProducts.props.get(i).values != null && cartProducts.props.get(i).values.size() >= 0) {
                        for (PropsBean.ValuesBean valuesBean : cartProducts.props.get(i).values) {
                            if (valuesBean.isChecked) {
                                for (int j = 0; j < productsBean.prop_prices.size(); j++) {
                                    Dishes.ItemsBean.ProductsBean.PropPricesBean prop_price = productsBean.prop_prices.get(j);
                                    if (prop_price.keys.contains(Integer.valueOf(cartProducts.props.get(i).p_name_id).toString())
                                            && prop_price.keys.contains(Integer.valueOf(valuesBean.p_value_id).toString())) {
                                        cartProducts.prop_prices.add(prop_price);
                                        Double prop_price_p = Double.valueOf(StringUtil.isEmpty(String.valueOf(prop_price.price)) ? "0" : String.valueOf(prop_price.price));   //属性价
                                        cartProducts.fianlPrice = ArithUtils.add(cartProducts.fianlPrice, prop_price_p);
                                        cartProducts.original_price = ArithUtils.add(cartProducts.original_price, prop_price_p);
                                        cartProducts.propprice = ArithUtils.add(prop_price_p, cartProducts.propprice);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            shoppingCart.products.add(cartProducts);
            // Totals grow by this one line: price minus discount_price goes to disct_amount, num
            // (1) to the count, and the line's original and final prices to the totals.
            shoppingCart.disct_amount = ArithUtils.add(shoppingCart.disct_amount, ArithUtils.sub(cartProducts.price, cartProducts.discount_price));
            shoppingCart.product_totalnum = shoppingCart.product_totalnum + cartProducts.num;
            shoppingCart.original_total_price = ArithUtils.add(cartProducts.original_price, shoppingCart.original_total_price);
            shoppingCart.total_price = ArithUtils.add(cartProducts.fianlPrice, shoppingCart.total_price);
            ShoppingCart.saveShoppingCart(shoppingCart);
            EventHelper.post("ui");  //更新购物车ui
        }
    }

    /**
     * 购物车里数目增加，保存到本地
     *
     * @param shoppingCart
     * @param position
     */
    private void saveCart(ShoppingCart shoppingCart, int position) {
        // Adds one unit of the line at position to the cart totals; the caller has already raised
        // that line's num. A null cart is ignored. For example, discount_price 18 under price 20
        // adds 2 to disct_amount.
        if (null != shoppingCart) {
            ShoppingCart.ProductsBean productsBean = shoppingCart.products.get(position);
            double sub = ArithUtils.sub(productsBean.price, productsBean.discount_price);
            shoppingCart.disct_amount = ArithUtils.add(shoppingCart.disct_amount, sub);
            shoppingCart.product_totalnum = shoppingCart.product_totalnum + 1;
            shoppingCart.original_total_price = ArithUtils.add(productsBean.original_price, shoppingCart.original_total_price);
            shoppingCart.total_price = ArithUtils.add(productsBean.fianlPrice, shoppingCart.total_price);
            ShoppingCart.saveShoppingCart(shoppingCart);
            EventHelper.post("ui");  //更新购物车ui
        }
    }

    /**
     * 购物车里数目加减，保存到本地
     *
     * @param shoppingCart
     */
    private void saveCart(ShoppingCart shoppingCart) {
        if (null != shoppingCart) {
            //重新计算购物车
            shoppingCart.disct_amount = 0;    //折扣价格
            shoppingCart.original_total_price = 0;    //原价
            shoppingCart.product_totalnum = 0;
            shoppingCart.total_price = 0;
            for (ShoppingCart.ProductsBean bean : shoppingCart.products) {
                shoppingCart.disct_amount = ArithUtils.add(shoppingCart.disct_amount, ArithUtils.mul(ArithUtils.sub(bean.price, bean.discount_price), bean.num));
                shoppingCart.product_totalnum += bean.num;
                shoppingCart.original_total_price = ArithUtils.add(ArithUtils.mul(bean.original_price, bean.num), shoppingCart.original_total_price);
                shoppingCart.total_price = ArithUtils.add(ArithUtils.mul(bean.fianlPrice, bean.num), shoppingCart.total_price);
            }
            ShoppingCart.saveShoppingCart(shoppingCart);
            EventHelper.post("ui");  //更新购物车ui
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        // Sets the activity window's alpha: 0.5f dims the screen while the cart popup or property
        // dialog is open, and 1f restores it.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 全拼查询，首字母查询
     *
     * @param product
     * @param search
     * @param isChinese
     * @return
     */
    public static boolean contains(Dishes.ItemsBean.ProductsBean product, String search, boolean isChinese) {
        // An empty dish name or keyword never matches.
        if (TextUtils.isEmpty(product.name) || TextUtils.isEmpty(search)) {
            return false;
        }
        boolean flag = false;

        // 汉字
        if (isChinese) {
            // 汉字搜索
            Pattern pattern = Pattern.compile(Pattern.quote(search.replace("-","")), Pattern.CASE_INSENSITIVE);
            // Chinese mode: hyphens are removed from the keyword, which is then matched literally
            // and without case anywhere in the dish name, so "宫保" finds "宫保鸡丁".
            Matcher matcher = pattern.matcher(product.name);
            flag = matcher.find();
        } else {
            // Keywords under 6 characters are first tried against the start of the name's
            // initials. "gb" matches "gbjd" from "宫保鸡丁", but "bj" does not, since the pattern is
            // anchored.
            if (search.length() < 6) {
                // 首字母搜索
                String firstLetters = getPinYinHeadChar(product.name); // "jzm".
                Pattern firstLetterMatcher = Pattern.compile("^" + Pattern.quote(search), Pattern.CASE_INSENSITIVE);
                flag = firstLetterMatcher.matcher(firstLetters).find();
            }
            // When the initials fail, or the keyword has 6 or more characters, the keyword is
            // searched literally and without case anywhere in PinYin.getPinYin of the name.
            if (!flag) {
                // 全拼搜索
                Pattern pattern = Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(PinYin.getPinYin(product.name));
                flag = matcher.find();
            }
        }
        return flag;
    }

    /**
     * 取到每个汉字首字母
     *
     * @param text，汉字
     * @return
     */
    public static String getPinYinHeadChar(String text) {
        // Builds one output character per input character. A character with a pinyin reading
        // becomes the first letter of its first reading, and any other character, such as a digit
        // or a Latin letter, is kept as it is. For example, "A宫" gives "Ag".
        String convert = "";
        for (int i = 0; i < text.length(); i++) {
            char word = text.charAt(i);
            // 提取汉字的首字母
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert;
    }

}
