/*
 * Shows a set-meal dialog in which each group of the set lists products that can be added, removed
 * and given property choices, and hands the edited list back to the caller. The dish name, base
 * price and group list arrive as intent extras. initData applies default selections, builds the
 * SuitDishAdapter and wires its callbacks, which write straight into the shared mList and
 * recompute the displayed total. The adapter is attached only when an "inflate" event posted from
 * a background thread reaches loadData. On commit the list is checked per group and per required
 * property before it is returned as the "products" result.
 */
package com.lanravex.clerkapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.ui.adapter.SuitDishAdapter;
import com.lanravex.clerkapp.util.ArithUtils;
import com.lanravex.clerkapp.util.ClickUtil;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.LogUtil;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.widget.AutoHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：套餐
 *
 */
public class SuitDialogActivity extends BaseActivity {

    @InjectView(R.id.close_btn)
    ImageView mCloseBtn;
    @InjectView(R.id.suit_dish_name)
    TextView mSuitDishName;
    @InjectView(R.id.suit_dish_price)

    TextView mSuitDishPrice;
    @InjectView(R.id.commit)
    TextView mCommit;
    @InjectView(R.id.listview_suit_prop)
    AutoHeightListView mListviewSuitProp;

    /**
     * Groups read from the "list" extra; the adapter and every listener work on this same list, so
     * the edits made in the dialog are what commit returns.
     */
    private List<Dishes.ItemsBean.ProductsBean.SuitItemsBean> mList;
    private String price;

    private SuitDishAdapter mAdapter;
    /**
     * Running total shown in the price label: the base price plus inc_price times product_num for
     * every product with a positive count.
     */
    private Double Tprice;


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_suit_property;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before initData has assigned the
        // list.
        if (mList != null) {
            mList.clear();
        }
    }

    @Override
    protected void init() {
        super.init();
        // This subscription is what lets loadData receive the "inflate" event; destroy removes it.
        EventHelper.register(this);

    }

    @Override
    public void destroy() {
        super.destroy();
        EventHelper.unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the event, so the adapter is set from the UI
     * thread although the post comes from a worker; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(String event) {
        if (event.equals("inflate")) {
            mListviewSuitProp.setAdapter(mAdapter);
        }

    }

    @Override
    protected void initData(IPresenter presenter) {
        String name = getIntent().getStringExtra("name");
        price = getIntent().getStringExtra("price");
        mList = (List<Dishes.ItemsBean.ProductsBean.SuitItemsBean>) getIntent().getSerializableExtra("list");
        mSuitDishName.setText("" + name);

        // An empty price string counts as 0; otherwise the extra must parse as a double, e.g. "28"
        // gives 28.0.
        Tprice = Double.valueOf(StringUtil.isEmpty(String.valueOf(price)) ? "0" : String.valueOf(price));

        showPriceUI();

        mAdapter = new SuitDishAdapter(mList);


        //等待一会，数据也要加载空
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    EventHelper.post("inflate");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        for (Dishes.ItemsBean.ProductsBean.SuitItemsBean item : mList) {
            // Groups without products get an empty list, which lets commit iterate suit_products
            // without a null check.
            if (item.suit_products == null) {
                item.suit_products = new ArrayList<>();
            }
            if (item.suit_products != null && item.suit_products.size() > 0) {
                for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean suitProduct : item.suit_products) {
                    // Products whose default_checked is "1" start with one unit, are shown as
                    // selected and count once toward the group's selectNum.
                    if (suitProduct.default_checked.equals("1")) {
                        item.selectNum++;
                        suitProduct.isShowUI = true;
                        suitProduct.product_num = 1;
                    }
                }
            }
        }

        mAdapter.setButtonClickListener(new SuitDishAdapter.ButtonClickListener() {
            @Override
            public void click(Dishes.ItemsBean.ProductsBean.SuitItemsBean parent, int suitItemPosition, int suitItemProductPosition,
                              int propPosition, Set<Integer> selects) {
                LogUtil.i("===========监听到了click事件");
                //修改数据中保持的在某个子类中的某个选项的UI显示,大致应该是先清空所有的显示
                PropsBean propsBean = mList.get(suitItemPosition).suit_products.get(suitItemProductPosition).props.get(propPosition);
                Iterator<PropsBean.ValuesBean> iterator = propsBean.values.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isChecked = false;
                }
                //再勾选选中的
                for (Integer select : selects) {
                    propsBean.values.get(select).isChecked = true;
                }
            }
        });

        mAdapter.setAddButtonClickListener(new SuitDishAdapter.AddButtonClickListener() {
            @Override
            public void click(int suitItemPosition, int productPosition) {
                // The total is rebuilt from the base price on every click rather than adjusted, so
                // it follows the current counts: base 20 with one product at inc_price 3 and
                // product_num 2 gives 20 + 3 × 2 = 26.0.
                Tprice = Double.valueOf(StringUtil.isEmpty(String.valueOf(price)) ? "0" : String.valueOf(price));

                for (Dishes.ItemsBean.ProductsBean.SuitItemsBean item : mList) {
                    if (item.suit_products != null && item.suit_products.size() > 0) {
                        for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean itemsBeen : item.suit_products) {
                            if (itemsBeen.product_num > 0) {
                                Tprice = ArithUtils.add(Tprice, ArithUtils.mul(Double.valueOf(StringUtil.isEmpty(String.valueOf(itemsBeen.inc_price)) ? "0" : String.valueOf(itemsBeen.inc_price)), itemsBeen.product_num));
                            }
                        }
                    }
                }

                showPriceUI();
            }
        });

        mAdapter.setDulButtonClickListener(new SuitDishAdapter.DulButtonClickListener() {
            @Override
            public void click(int suitItemPosition, int productPosition) {
                // Same recomputation as for the add button, run after a count is lowered.
                Tprice = Double.valueOf(StringUtil.isEmpty(String.valueOf(price)) ? "0" : String.valueOf(price));

                for (Dishes.ItemsBean.ProductsBean.SuitItemsBean item : mList) {
                    if (item.suit_products != null && item.suit_products.size() > 0) {
                        for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean itemsBeen : item.suit_products) {
                            if (itemsBeen.product_num > 0) {
                                Tprice = ArithUtils.add(Tprice, ArithUtils.mul(Double.valueOf(StringUtil.isEmpty(String.valueOf(itemsBeen.inc_price)) ? "0" : String.valueOf(itemsBeen.inc_price)), itemsBeen.product_num));
                            }
                        }
                    }
                }

                showPriceUI();
            }
        });
    }


    private void showPriceUI() {
        // Double's string form is used, so a total of 26 shows as ￥26.0.
        mSuitDishPrice.setText("￥" + Tprice);
    }


    @Override
    protected void initListener() {
        mCloseBtn.setOnClickListener(this);
        mCommit.setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {

        if (ClickUtil.hasExecute()) {
            switch (view.getId()) {
                case R.id.commit:
                    commit();
                    break;
                case R.id.close_btn:
                    finish();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 点击提交按钮
     */
    private void commit() {

        //在点击提交时，进行必填，必选的判断
        for (Dishes.ItemsBean.ProductsBean.SuitItemsBean suitItem : mList) {
            // tempNum sums product_num over the group, e.g. two products with 1 and 2 units give
            // 3.
            int tempNum = 0;//该分组中的总个数
            for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean product : suitItem.suit_products) {
                if (product.product_num > 0) {
                    tempNum = tempNum + product.product_num;
                }
            }
            //是否是必填组
            if ("1".equals(suitItem.is_required)) {
                //必填组的数量必须等于最大可选数
                if (tempNum != Integer.valueOf(suitItem.max_select_no)) {
                    // A required group must hold exactly max_select_no units, e.g. with "2" a
                    // total of 1 or 3 lands here; the first failing group ends the commit with
                    // this toast.
                    toast(suitItem.name + "中必须选择" + suitItem.max_select_no + "个菜品");
                    return;
                }
            } else {
                // An optional group may hold fewer units than max_select_no, including none, but
                // not more.
                if (tempNum > Integer.valueOf(suitItem.max_select_no)) {
                    toast(suitItem.name + "中必须小于等于" + suitItem.max_select_no + "个菜品");
                    return;
                }
            }
        }


        // Reached only when every group passed: each product with a positive count must have at
        // least one selection in every property whose is_required is 1.
        for (Dishes.ItemsBean.ProductsBean.SuitItemsBean suitItem : mList) {
            for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean product : suitItem.suit_products) {
                if (product.product_num > 0) {
                    for (PropsBean bean : product.props) {
                        if (bean.is_required == 1) {  //如果必选
                            if (bean.selects == null || bean.selects.size() == 0) {
                                toast(suitItem.name + "中" + product.product_name + "请选择所有必选属性");
                                return;
                            }
                        }
                    }
                }
            }


        }

        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // mList, with its edited counts and checked values, is returned under "products" with
        // RESULT_OK before the dialog closes.
        mBundle.putSerializable("products", (Serializable) mList);
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
