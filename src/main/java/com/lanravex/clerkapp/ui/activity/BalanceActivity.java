/*
 * Runs the checkout screen for the shared shopping cart: the clerk picks a pay type, a table, an
 * optional discount and optional packing, then submits the order through the presenter. initData
 * reads the ShoppingCart and starts presenter requests for tables (skipped when
 * DDApplication.is_parent is set), take-away box data, pay types and shop details. Each reply
 * lands in a matching Success or Error callback that fills adapters, flags or fields. Packing
 * state is held in isPack, each product's mSelects and packPrice; ShowPackPrice recomputes these
 * and the discount watcher reads them. commitCart validates the input, builds the request map and
 * sends it only from the confirm dialog; orderSuccess then clears the cart and leaves the screen.
 */
package com.lanravex.clerkapp.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.config.DDApplication;
import com.lanravex.clerkapp.entity.DeskTables;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.OrderSuccess;
import com.lanravex.clerkapp.entity.PackPro;
import com.lanravex.clerkapp.entity.PayInfo;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.entity.ShopDetails;
import com.lanravex.clerkapp.entity.ShopList;
import com.lanravex.clerkapp.entity.ShoppingCart;
import com.lanravex.clerkapp.exception.ApiHttpException;
import com.lanravex.clerkapp.ui.adapter.BalanceCartListAdapter;
import com.lanravex.clerkapp.ui.adapter.DeskAreaAdapter;
import com.lanravex.clerkapp.ui.adapter.PayTypeAdapter;
import com.lanravex.clerkapp.ui.contract.BalanceContract;
import com.lanravex.clerkapp.ui.dialog.DefaultDialog;
import com.lanravex.clerkapp.ui.presenter.BalancePresenter;
import com.lanravex.clerkapp.util.ArithUtils;
import com.lanravex.clerkapp.util.ClickUtil;
import com.lanravex.clerkapp.util.EventHelper;
import com.lanravex.clerkapp.util.StringUtil;
import com.lanravex.clerkapp.widget.AutoHeightGridView;
import com.lanravex.clerkapp.widget.AutoHeightListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BalanceActivity extends BaseActivity<BalanceContract.IBalancePresenter>
		implements BalanceContract.IBalanceView {

	@InjectView(R.id.back)
	ImageView mBack;
	@InjectView(R.id.order_start)
	ScrollView mOrderStart;
	@InjectView(R.id.order_success)
	LinearLayout mOrderSuccess;
	@InjectView(R.id.percent_value)
	EditText mPercentValue;
	@InjectView(R.id.y_money)
	TextView mYMoney;
	@InjectView(R.id.s_money)
	TextView mSMoney;
	@InjectView(R.id.memo)
	EditText mMemo;
	@InjectView(R.id.cart_list)
	AutoHeightListView mCartList;
	@InjectView(R.id.cart_type)
	AutoHeightGridView mCartType;
	@InjectView(R.id.cart_commit)
	TextView mCartCommit;
	@InjectView(R.id.pack_tv)
	TextView mPackTv;
	@InjectView(R.id.desk_num)
	EditText mDeskNum;
	@InjectView(R.id.desk_llL)
	LinearLayout mDeskLll;
	@InjectView(R.id.pack_text)
	TextView mPackText;
	@InjectView(R.id.pack_text1)
	TextView mPackText1;
	@InjectView(R.id.desk_area_list)
	AutoHeightListView mDeskAreaList;
	@InjectView(R.id.shop_name)
	TextView mShopname;
	@InjectView(R.id.money)
	TextView mMoney;
	@InjectView(R.id.order_id)
	TextView mOrderId;

	private PayTypeAdapter payTypeAdapter;
	private BalanceCartListAdapter cartListAdapter;

	/**
	 * Flipped by each pack_tv click. It decides whether the amounts shown and the request include
	 * box fees.
	 */
	private boolean isPack;

	private DefaultDialog mDialog;

	private ShoppingCart mShoppingCart;

	/**
	 * -1 means that no pay type is chosen, and commitCart refuses to submit while it stays -1. It
	 * takes the first pay type's id once the pay types load.
	 */
	private int mPayid = -1;

	/**
	 * Kept in the same order as the pay type grid, so a clicked grid position indexes straight
	 * into this list.
	 */
	private List<PayInfo.PayInfosBean> pay_infos = new ArrayList<>();

	private String mPayName = "";

	/**
	 * True when the shop returned no tables, so the table code is typed into mDeskNum and not
	 * picked from the area list.
	 */
	private boolean deskEdit;

	private DeskAreaAdapter deskAreaAdapter;
	/**
	 * tables is set only when getTablesSuccess receives a non-empty list. deskNumstr holds the
	 * chosen area name joined to the table name.
	 */
	private List<DeskTables.TablesBean> tables;
	private String deskNumstr;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_balance;
	}

	@Override
	protected BalanceContract.IBalancePresenter setPresenter() {
		return new BalancePresenter(this);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Drops the pay types and cart references held by this screen. The cart object itself is
		// cleared only in orderSuccess.
		pay_infos.clear();
		mShoppingCart = null;
		mPackPro = null;
	}

	@Override
	protected void initView() {
		super.initView();
		mOrderStart.setVisibility(View.VISIBLE);
		mOrderSuccess.setVisibility(View.GONE);
	}


	/**
	 * Box data for the cart products, null until getProductOfTakeAwaySuccess runs. getPackPro
	 * returns an empty string while it is null or has no entries.
	 */
	private PackPro mPackPro;
	@Override
	protected void initData(BalanceContract.IBalancePresenter presenter) {
		// When is_parent is set, the table is fixed to DDApplication.DESK_NUM and cannot be
		// edited, so no tables are requested.
		if (DDApplication.is_parent) {
			mDeskAreaList.setVisibility(View.GONE);
			mDeskLll.setVisibility(View.VISIBLE);
			mDeskNum.setText(DDApplication.DESK_NUM + "");
			mDeskNum.setEnabled(false);
		}else {
			mDeskNum.setEnabled(true);
			presenter.getTables(ShopList.getShopInfo().shop_id + "");
		}
		mShoppingCart = ShoppingCart.getShoppingCart();
		cartListAdapter = new BalanceCartListAdapter(
				mShoppingCart.products);
		// Starts as the plain cart total. ShowPackPrice adds the box fees once packing is used.
		price = mShoppingCart.total_price;
		getProductOfTakeAway();
		mCartList.setAdapter(cartListAdapter);
		// The pay type adapter starts empty and is filled by getPayInfosSuccess.
		payTypeAdapter = new PayTypeAdapter(null);
		mCartType.setAdapter(payTypeAdapter);
		mYMoney.setText(mShoppingCart.total_price+"");
		mSMoney.setText(mShoppingCart.total_price+"");
		// With is_parent set no click listener is attached, so the pay type chosen in
		// getPayInfosSuccess cannot be changed.
		if (!DDApplication.is_parent) {
			mCartType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					payTypeAdapter.setSelectedPosition(position);
					mPayid = pay_infos.get(position).id;
					mPayName = pay_infos.get(position).pay_name;
					payTypeAdapter.setDataAndRefresh(pay_infos);
				}
			});
		}
		presenter.getPayInfos( ShopList.getShopInfo().shop_id + "");

		deskAreaAdapter = new DeskAreaAdapter(null);
		mDeskAreaList.setAdapter(deskAreaAdapter);

		presenter.getShopDetails(ShopList.getShopInfo().shop_id+"");
	}

	/**
	 * Sends the cart's product ids as one comma-separated string: ids 3 and 7 build "3,7," and the
	 * trailing comma is cut to "3,7". An empty cart sends no request, and the box data then stays
	 * null.
	 */
	public void getProductOfTakeAway(){
		StringBuffer sb = new StringBuffer();
		for (ShoppingCart.ProductsBean productsBean:mShoppingCart.products){
			sb.append(productsBean.id + ",");
		}
		if(!StringUtil.isEmpty(sb.toString())){
			getPresenter().getProductOfTakeAway(
					ShopList.getShopInfo().shop_id + "",
					sb.substring(0, sb.length() - 1));
		}
	}

	/**
	 * Builds the package_boxs value. Each checked product contributes its id, then the ids of each
	 * checked prop name and value with no separator, then "=", then for each matching box entry
	 * its name, pack count, unit price, box number and box id joined by underscores. Product
	 * entries are joined by commas. Example: product 5 with mSelects {1} and box "B" with box_id 9
	 * gives 5=B_2_, then the unit price and box number, then _9.
	 */
	public String getPackPro(){
		if(mPackPro == null || mPackPro.product_box_list == null || mPackPro.product_box_list.size()==0){
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (ShoppingCart.ProductsBean productsBean:mShoppingCart.products){
			if(productsBean.isChecked){
				int localPack = -1;
				int num = 0;
				if(productsBean.num == 1){
					num ++;
				}
				if (productsBean.mSelects != null) {
					// The pack count is the last element the set yields, plus one. With the single
					// element that processClick leaves in the set, that element is used.
					for (int select : productsBean.mSelects) {
						localPack = select;
					}
				}
				num = localPack != -1 ? localPack + 1 : num;
				// A checked product with no pack count empties the whole result, and commitCart
				// treats an empty result as no dish chosen for packing.
				if(num == 0 ){
					return "";
				}
				sb.append(productsBean.id + "");
				if (productsBean.props != null && productsBean.props.size() > 0) {
					for (PropsBean propsBean : productsBean.props) {
						if (propsBean.values != null && propsBean.values.size() > 0) {
							for (PropsBean.ValuesBean valuesBean : propsBean.values) {
								if (valuesBean.isChecked) {
									sb.append("" + propsBean.p_name_id);
									sb.append("" + valuesBean.p_value_id);
								}
							}
						}
					}
				}
				sb.append("=");
				for(PackPro.ProductBoxListBean productBoxListBean : mPackPro.product_box_list){
					if(productBoxListBean.product_id == productsBean.id){
						sb.append(productBoxListBean.box_name+"_");
						sb.append(num+"_");
						sb.append(productBoxListBean.unit_price+"_");
						sb.append(productBoxListBean.box_number+"_");
						sb.append(productBoxListBean.box_id);
					}
				}
				sb.append(",");
			}
		}
		// Removes the comma left after the last product entry.
		return sb.toString().length() == 0 ? "": sb.substring(0,sb.length()-1);
	}

	@Override
	protected void initListener() {
		mPackTv.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mCartCommit.setOnClickListener(this);
		mPercentValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Recomputes the amount due on each edit. The discount is a value out of 10, so 8
				// means 80%: total 50 with discount 8 gives 50*8/10 = 40.00. Packing adds
				// packPrice after the discount, so the box fee is never discounted. Empty input, or a
				// lone decimal point, is treated as 10, which means no discount.
				String discount = mPercentValue.getText().toString().trim();
				if (".".equals(discount)) {
					discount = "";
				}
				if(isPack){
					if(!StringUtil.isEmpty(discount)){
						mSMoney.setText("" +
								ArithUtils.add(ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, Double.valueOf(discount)), 10,
								2) , packPrice));
					}else {
						mSMoney.setText("" +
								ArithUtils.add(ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, 10), 10,
										2) , packPrice));
					}
				}else {
					if(!StringUtil.isEmpty(discount)){
						mSMoney.setText("" +
								ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, Double.valueOf(discount)), 10,
										2));
					}else {
						mSMoney.setText("" +
								ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, 10), 10,
										2));
					}
				}
			}
		});

		// Both cart adapter callbacks recompute box fees and amounts after a product's packing
		// choice changes.
		cartListAdapter.setButtonClickListener(new BalanceCartListAdapter.ButtonClickListener() {
			@Override
			public void click() {
				ShowPackPrice();
			}
		});
		cartListAdapter.setButtonClickListener1(new BalanceCartListAdapter.ButtonClickListener1() {
			@Override
			public void click() {
				ShowPackPrice();
			}
		});

		deskAreaAdapter.setButtonClickListener(new DeskAreaAdapter.ButtonClickListener() {
			@Override
			public void click(DeskTables.TablesBean bean, int position,int areaPosition) {
				// Unchecks every table in every area before checking the clicked one, so at most
				// one table stays checked.
				if(tables != null && tables.size() > 0){
					for(DeskTables.TablesBean bean1 :tables){
						for(DeskTables.TablesBean.AreaTableBean areaTableBean :bean1.area_table){
							areaTableBean.isChecked = false;
						}
					}
				}
				tables.get(areaPosition).area_table.get(position).isChecked = true;

				deskAreaAdapter.notifyDataSetChanged();

				// The stored table code is the area name followed by the table name, e.g. area "A"
				// and table "12" give "A12".
				deskNumstr = bean.area_name + bean.area_table.get(position).table_name;
			}
		});
	}

	private double price;
	private double packPrice ;
	/**
	 * Recomputes the box fees from the checked, packable products. A product with num 1 adds
	 * box_number*unit_price. A product with num above 1 and a selection s counts s+1 boxes and
	 * adds (s+1)*box_number*unit_price; with no selection it adds one to boxCount and nothing to
	 * the fee. Example: num 3, mSelects {2}, box_number 1, unit_price 2 gives boxCount 3 and a fee
	 * of 6. price is the cart total plus packPrice.
	 */
	private void ShowPackPrice(){
		price = mShoppingCart.total_price;
		packPrice = 0;
		int boxCount = 0;
		for(ShoppingCart.ProductsBean productsBean:mShoppingCart.products){
			if(productsBean.isPackable && productsBean.isChecked){
				boxCount++;
				if(productsBean.num > 1){
					int localPack = -1;
					if (productsBean.mSelects != null) {
						for (int select : productsBean.mSelects) {
							localPack = select;
						}
					}
					if(localPack != -1){
						boxCount = boxCount + localPack;
						price = ArithUtils.add(price,
								ArithUtils.mul(localPack+1,
										ArithUtils.mul(productsBean.box_number, productsBean.unit_price)));
						packPrice = ArithUtils.add(packPrice,
								ArithUtils.mul(localPack+1,
										ArithUtils.mul(productsBean.box_number, productsBean.unit_price)));
					}
				}else {
					price = ArithUtils.add(price,
							ArithUtils.mul(1.0,
									ArithUtils.mul(productsBean.box_number, productsBean.unit_price)));
					packPrice = ArithUtils.add(packPrice,
							ArithUtils.mul(1.0,
									ArithUtils.mul(productsBean.box_number, productsBean.unit_price)));
				}
			}
		}
		// Only the box fee is formatted to two decimals; the total due in mPackText is shown as
		// the raw double.
		DecimalFormat df = new DecimalFormat("0.00");
		mPackText1.setText("打包费：￥" + df.format(packPrice));
		mPackText.setText("共" + mShoppingCart.product_totalnum +
				"份打包" + boxCount + "份，应收：￥" + price);
		// mYMoney includes the box fees only while packing is on.
		if(isPack){
			mYMoney.setText(price + "");
		}else {
			mYMoney.setText(mShoppingCart.total_price + "");
		}
		// Applies the same discount rule as the percent watcher, so toggling packing refreshes the
		// amount due without any edit to the discount.
		String discount = mPercentValue.getText().toString().trim();
		if (".".equals(discount)) {
			discount = "";
		}
		if(isPack){
			if(!StringUtil.isEmpty(discount)){
				mSMoney.setText("" +
						ArithUtils.add(ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, Double.valueOf(discount)), 10,
								2) , packPrice));
			}else {
				mSMoney.setText("" +
						ArithUtils.add(ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, 10), 10,
								2) , packPrice));
			}
		}else {
			if(!StringUtil.isEmpty(discount)){
				mSMoney.setText("" +
						ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, Double.valueOf(discount)), 10,
								2));
			}else {
				mSMoney.setText("" +
						ArithUtils.div(ArithUtils.mul(mShoppingCart.total_price, 10), 10,
								2));
			}
		}
	}

	@Override
	protected void processClick(View view) {
		if (ClickUtil.hasExecute()) {
			switch (view.getId()) {
				case R.id.back:
					finish();
					break;
				case R.id.pack_tv:
					// Both branches reset every product's mSelects to the single value num - 1,
					// which marks all of its units as packed. isShowUI then tells the adapter
					// whether to show the packing controls.
					isPack = !isPack;
					if(isPack){
						mPackText.setVisibility(View.VISIBLE);
						mPackText1.setVisibility(View.VISIBLE);
						mPackTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dish_type_click));
						for(ShoppingCart.ProductsBean productsBean : mShoppingCart.products){
							productsBean.isShowUI = true;
							if (productsBean.mSelects != null) {
								productsBean.mSelects.clear();
							} else {
								productsBean.mSelects = new HashSet<Integer>();
							}
							productsBean.mSelects.add(productsBean.num - 1);
						}
					}else {
						mPackText.setVisibility(View.GONE);
						mPackText1.setVisibility(View.GONE);
						mPackTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dish_type_normal));
						for(ShoppingCart.ProductsBean productsBean : mShoppingCart.products){
							productsBean.isShowUI = false;
							if (productsBean.mSelects != null) {
								productsBean.mSelects.clear();
							} else {
								productsBean.mSelects = new HashSet<Integer>();
							}
							productsBean.mSelects.add(productsBean.num - 1);
						}
					}
					// The adapter is refreshed before ShowPackPrice so the list and the amounts
					// reflect the reset selections together.
					cartListAdapter.setDataAndRefresh(mShoppingCart.products);
					ShowPackPrice();
					break;
				case R.id.cart_commit:
					commitCart();
					break;
			}
		}
	}


	/**
	 * Checks run in this order and stop at the first failure: cart present, pay type chosen, table
	 * set (unless is_parent), packing has a dish, and discount in range. A non-empty discount must
	 * not be "." and must be strictly between 0 and 10, so "10" and "0" are rejected, while an
	 * empty field passes and is later sent as "10".
	 */
	private void commitCart() {
		if (mShoppingCart == null) {
			toast("购物车为空");
			return;
		}
		if (mPayid == -1) {
			toast("请选择支付方式");
			return;
		}
		if(!DDApplication.is_parent){
			if(deskEdit){
				if(StringUtil.isEmpty(mDeskNum.getText().toString().trim())){
					toast("请填写桌台号");
					return;
				}
			}else {
				if(StringUtil.isEmpty(deskNumstr)){
					toast("请选择桌台号");
					return;
				}
			}
		}
		if(isPack && StringUtil.isEmpty(getPackPro())){
			toast("打包请至少选择一个菜品");
			return;
		}
		if(!StringUtil.isEmpty(mPercentValue.getText().toString().trim())&&(".".equals(mPercentValue.getText().toString().trim()) || Double.valueOf(mPercentValue.getText().toString().trim()) <= 0 || Double.valueOf(mPercentValue.getText().toString().trim()) >= 10)){
			toast("折扣输入0到10之间，小数点保留一位!");
			return;
		}

		Map<String, Object> map = new HashMap<>();
		map.put("pay_type_id", mPayid + "");
		if(StringUtil.isEmpty(mPayName)){
			// pay_code is 1 when the pay name contains any of the three online-payment substrings,
			// and 0 otherwise, including an empty name. orderSuccess uses the same test to choose
			// its next screen.
			map.put("pay_code", 0);
		} else  if(mPayName.contains("微信")||mPayName.contains("支付宝")||mPayName.contains("在线支付")){
			map.put("pay_code", 1);
		} else {
			map.put("pay_code", 0);
		}
		map.put("memo", mMemo.getText().toString());
		map.put("dinein_flag", "");
		map.put("disct_amount", mShoppingCart.disct_amount);
		map.put("original_total_price", mShoppingCart.original_total_price);
		map.put("products", getProducts());
		map.put("meal_number", "1");
		if(!StringUtil.isEmpty(mPercentValue.getText().toString().trim())){
			map.put("discount_rate",mPercentValue.getText().toString().trim());
		}else {
			map.put("discount_rate","10");
		}
		// The table code comes from the typed field when deskEdit is true or is_parent is set, and
		// otherwise from the picked table.
		if(!DDApplication.is_parent){
			if(deskEdit){
				map.put("tablecode", mDeskNum.getText().toString().trim());
			}else {
				map.put("tablecode",deskNumstr);
			}
		}else {
			map.put("tablecode", mDeskNum.getText().toString().trim());
		}
		map.put("user_id", "-1");
		map.put("shop_id", ShopList.getShopInfo().shop_id);
		map.put("sign", "");
		if(DDApplication.is_parent){
			map.put("parent_id",DDApplication.parent_id);
		}
		map.put("total_price",mShoppingCart.total_price);
		// Box data and the box fee total are sent only while packing is on. The earlier check has
		// already rejected an empty getPackPro result in that case.
		if(isPack && !StringUtil.isEmpty(getPackPro())){
			map.put("package_boxs",getPackPro());
			map.put("package_box_price",packPrice+"");
		}
		// The map is captured by the dialog listener. The order is sent only from rightClick, and
		// leftClick only closes the dialog without sending.
		mDialog = new DefaultDialog(this);
		mDialog.setButtonClickListener(new DefaultDialog.ButtonClickListener() {
			@Override
			public void leftClick() {
			}

			@Override
			public void rightClick() {
				getPresenter().order(map);
			}
		});
		mDialog.show();
	}

	/**
	 * Serialises the cart for the products field: each product is "id,name,num,price", and
	 * products are joined by ";". Checked props follow as ",name=value!name=value" with the last
	 * character removed. Suits follow as ",suitId=item|item-suitId=item", where each item is
	 * "productId:incPrice:num", optionally followed by ":" and its checked props. Example: product
	 * 4 "Tea" x2 at 6.0 with prop 1 value 3 gives "4,Tea,2,6.0,1=3".
	 */
	private String getProducts() {
		List<ShoppingCart.ProductsBean> productsBeans = mShoppingCart.products;
		if (productsBeans != null && productsBeans.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (ShoppingCart.ProductsBean productsBean : productsBeans) {
				sb.append(productsBean.id + ",");
				sb.append(productsBean.name + ",");
				sb.append(productsBean.num + ",");
				sb.append(productsBean.fianlPrice);
				if (productsBean.props != null && productsBean.props.size() > 0) {
					sb.append(",");
					for (int i = 0; i < productsBean.props.size(); i++) {
						if (productsBean.props.get(i).values != null
								&& productsBean.props.get(i).values.size() > 0) {
							for (PropsBean.ValuesBean valuesBean : productsBean.props.get(i).values) {
								if (valuesBean.isChecked) {
									sb.append(productsBean.props.get(i).p_name_id + "="
											+ valuesBean.p_value_id + "!");
								}
							}
						}
					}
					// This strips the trailing "!". If no value was checked, it strips the comma
					// added above, so the props segment disappears.
					sb.deleteCharAt(sb.length() - 1);
				}
				if (productsBean.suit_items != null && productsBean.suit_items.size() > 0) {
					sb.append(",");
					for (int i = 0; i < productsBean.suit_items.size(); i++) {
						sb.append(productsBean.suit_items.get(i).suit_id + "=");
						for (Dishes.ItemsBean.ProductsBean.SuitItemsBean.SuitProductsBean suitProductsBean : productsBean.suit_items
								.get(i).suit_products) {
							sb.append(suitProductsBean.product_id + ":" + suitProductsBean.inc_price + ":"
									+ suitProductsBean.product_num);
							if (suitProductsBean.props != null && suitProductsBean.props.size() > 0) {
								sb.append(":");
								for (int j = 0; j < suitProductsBean.props.size(); j++) {
									if (suitProductsBean.props.get(j).values != null
											&& suitProductsBean.props.get(j).values.size() > 0) {
										for (PropsBean.ValuesBean valuesBean : suitProductsBean.props.get(j).values) {
											if (valuesBean.isChecked) {
												sb.append(suitProductsBean.props.get(j).p_name_id + "="
														+ valuesBean.p_value_id + "!");
											}
										}
									}
								}
								sb.deleteCharAt(sb.length() - 1);
							}
							sb.append("|");
						}
						// Removes the "|" after the last suit item, and the next deleteCharAt
						// removes the "-" after the last suit.
						sb.deleteCharAt(sb.length() - 1);
						sb.append("-");
					}
					sb.deleteCharAt(sb.length() - 1);
				}
				sb.append(";");
			}
			String data = sb.toString();
			// Drops the final ";". An empty cart shows a toast and returns an empty string.
			return data.substring(0, data.length() - 1);
		} else {
			toast("购物车为空");
			return "";
		}

	}


	@Override
	public void getPayInfosSuccess(PayInfo payInfo) {
		// The first pay type is the default. When adding to an order it is replaced by the entry
		// whose id matches DDApplication.pay_type_id, and if several match, the last one wins.
		pay_infos.addAll(payInfo.pay_infos);
		if (pay_infos.size() > 0) {
			mPayid = pay_infos.get(0).id;
			mPayName = pay_infos.get(0).pay_name;
		}
		// The adapter gets the reply's list, while pay_infos accumulates it, so grid positions
		// match pay_infos only on the first load.
		payTypeAdapter.setDataAndRefresh(payInfo.pay_infos);
		for(int i=0;i<pay_infos.size();i++){
			if(DDApplication.is_parent && DDApplication.pay_type_id.equals(pay_infos.get(i).id + "")){
				payTypeAdapter.setSelectedPosition(i);
				mPayid = pay_infos.get(i).id;
				mPayName = pay_infos.get(i).pay_name;
			}
		}
	}

	@Override
	public void getPayInfosError(ApiHttpException e) {
		toast(e.getMessage());
	}

	@Override
	public void orderSuccess(OrderSuccess orderSuccess) {
		// Clears the is_parent mode and the shared cart, then posts "ui" and "his_order" events.
		DDApplication.is_parent = false;
		ShoppingCart.clearShoppingCart();
		EventHelper.post("ui");
		EventHelper.post("his_order");
		// An online pay type opens ZxingActivity with the pay url, amount and order id. Any other
		// pay type shows the success panel.
		if(mPayName.contains("微信")||mPayName.contains("支付宝")||mPayName.contains("在线支付")){
			Intent intent = new Intent(BalanceActivity.this,ZxingActivity.class);
			intent.putExtra("pay_url",orderSuccess.pay_url);
			intent.putExtra("total_price",orderSuccess.pay_price);
			intent.putExtra("order_id",orderSuccess.order_id+"");
			startActivity(intent);
		}else{
			mOrderStart.setVisibility(View.GONE);
			mOrderSuccess.setVisibility(View.VISIBLE);
			mShopname.setText("商家名称：" + ShopList.getShopInfo().name);
			mMoney.setText("支付金额：" + orderSuccess.pay_price);
			mOrderId.setText("订单号：" + orderSuccess.order_id);
			// The success panel stays for two seconds on a background thread, then HomeActivity
			// starts and this screen finishes.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(2 * 1000);
						startActivity(HomeActivity.class);
						finish();
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
				}
			}).start();
		}
	}

	@Override
	public void orderError(ApiHttpException e) {
		toast(e.getMessage());
		// The same events are posted on failure as on success, so listeners refresh either way.
		EventHelper.post("his_order");
		EventHelper.post("ui");
	}

	@Override
	public void getTablesSuccess(DeskTables deskTables) {
		// A missing or empty table list switches to typed table entry. Otherwise the area list is
		// shown and tables is kept for the click handler.
		if(deskTables.tables == null || deskTables.tables.size() == 0){
			deskEdit = true;
			mDeskAreaList.setVisibility(View.GONE);
			mDeskLll.setVisibility(View.VISIBLE);
		}else {
			deskEdit = false;
			mDeskAreaList.setVisibility(View.VISIBLE);
			mDeskLll.setVisibility(View.GONE);
			tables = deskTables.tables;
			deskAreaAdapter.setDataAndRefresh(deskTables.tables);
		}

	}

	@Override
	public void getTablesError(ApiHttpException e) {
		toast(e.getMessage());
	}

	@Override
	public void getProductOfTakeAwaySuccess(PackPro packPro) {

		// Marks each cart product whose id matches a box entry as packable and copies the box
		// fields onto it. If several entries match one product, the last one wins. Unmatched
		// products stay unpackable, so ShowPackPrice skips them.
		mPackPro = packPro;
		if(mPackPro != null && mPackPro.product_box_list != null) {
			for (ShoppingCart.ProductsBean productsBean : mShoppingCart.products) {
				for(PackPro.ProductBoxListBean productBoxListBean : mPackPro.product_box_list){
					if(productsBean.id == productBoxListBean.product_id){
						productsBean.isPackable = true;
						productsBean.box_id = productBoxListBean.box_id;
						productsBean.box_number = productBoxListBean.box_number;
						productsBean.box_name = productBoxListBean.box_name;
						productsBean.box_price = productBoxListBean.box_price;
						productsBean.unit_price = productBoxListBean.unit_price;
					}
				}
			}
		}

	}

	@Override
	public void getProductOfTakeAwayError(ApiHttpException e) {

	}

	@Override
	public void getShopDetailsSuccess(ShopDetails shopDetails) {
		// The pack button is shown only when is_open_pack equals 1.
		if(shopDetails.is_open_pack == 1){
			mPackTv.setVisibility(View.VISIBLE);
		}else {
			mPackTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void getShopDetailsError(ApiHttpException e) {

	}
}
