/*
 * Shows a dish's selectable properties in a list and keeps a running price as values are checked
 * and unchecked. The constructor sizes the window, sets the layout and binds the views. It then
 * seeds each property's checked values and the price, and wires the buttons and the adapter's
 * click callback. Selection state lives in the isChecked flags of the PropsBean objects passed in,
 * and the commit callback receives that same list. Both price computations start over from the
 * product's base price and add each matching prop price. Close reports leftClick and commit
 * reports rightClick; both dismiss first, which unbinds the views.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.entity.Dishes;
import com.lanravex.clerkapp.entity.PropsBean;
import com.lanravex.clerkapp.ui.adapter.PropAdapter;
import com.lanravex.clerkapp.util.ArithUtils;
import com.lanravex.clerkapp.util.LogUtil;

import java.util.List;

public class PropertyDialog extends Dialog {

	@InjectView(R.id.close_btn) ImageView mCloseBtn;
	@InjectView(R.id.dish_name) TextView mDishName;
	@InjectView(R.id.dish_price) TextView mDishPrice;
	@InjectView(R.id.commit) TextView mCommit;
	@InjectView(R.id.listview_prop)
	ListView mListviewProp;

    protected Context mContext;
	protected    PropAdapter mAdapter;
	private List<PropsBean> mList;
	private Dishes.ItemsBean.ProductsBean mProductsBean;
	/**
	 * Total shown in mDishPrice; it is rebuilt from the base price on each recompute, never
	 * adjusted in place, so repeated clicks cannot drift.
	 */
	private double mPrice = 0;
    private ButtonClickListener mClickListener;

	/**
	 * The order matters. init works on the window before content is set. setContentView must come
	 * before initView because injection looks views up in that content. initData and initListener
	 * then use the injected fields.
	 */
	public PropertyDialog(Context context, int theme, PropAdapter adapter, List<PropsBean> list, Dishes.ItemsBean.ProductsBean productsBean){
        super(context, theme);
        mContext = context;
		mAdapter = adapter;
		mList = list;
		mProductsBean = productsBean;
		init();
        setContentView(setLayoutId());
        initView();
		initData();
		initListener();
	}

	public PropertyDialog(Context context,PropAdapter adapter, List<PropsBean> list, Dishes.ItemsBean.ProductsBean productsBean){
		this(context, R.style.defaultDialog, adapter, list, productsBean);
	}

    protected void initView() {
        ButterKnife.inject(this);
    }

	@Override
	public void dismiss() {
		// After this the injected view fields are null, so setName and setPrice only work while
		// the dialog is still bound.
		super.dismiss();
		ButterKnife.reset(this);
	}

	protected int setLayoutId(){
        return R.layout.dialog_property;
    }

	protected void init() {
		Window window = getWindow();
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Required properties start with only their first value checked and optional ones with none,
	 * overwriting earlier isChecked flags, so reusing a list starts over.
	 */
	protected void initData(){
		mListviewProp.setAdapter(mAdapter);
		if (mList!=null&&mList.size()>0){
			for (PropsBean item : mList) {
				if(item.is_required==1){
					// required properties start with the first value selected
					if(item.values!=null&&item.values.size()>0){
						for (int i=0; i<item.values.size();i++) {
							if(i==0){
								PropsBean.ValuesBean valuesBean = item.values.get(0);
								valuesBean.isChecked = true;
							}else {
								PropsBean.ValuesBean valuesBean = item.values.get(i);
								valuesBean.isChecked = false;
							}
						}
					}

				}else{
					if(item.values!=null&&item.values.size()>0){
						for (PropsBean.ValuesBean value : item.values) {
							value.isChecked = false;
						}
					}
				}
			}
		}
		// Base price plus, for each checked value, the price of every prop_prices entry whose keys
		// contain both the property's p_name_id and the value's p_value_id as strings. For
		// example, base "10", checked value 7 of property 3, and one entry whose keys hold "3" and
		// "7" priced "2" give 12.0, shown as ￥12.0.
		mPrice = Double.valueOf(mProductsBean.getPrice());
		for (PropsBean item:mList) {
			if(item.values!=null&&item.values.size()>0){
				for (PropsBean.ValuesBean value : item.values) {
					if (value.isChecked){
						if(mProductsBean.prop_prices!=null&&mProductsBean.prop_prices.size()>0){
							for (Dishes.ItemsBean.ProductsBean.PropPricesBean propp : mProductsBean.prop_prices) {
								if (propp.keys.contains(Integer.valueOf(item.p_name_id).toString())
										&&propp.keys.contains(Integer.valueOf(value.p_value_id).toString())){
									mPrice = ArithUtils.add(mPrice,Double.valueOf(propp.price));
								}
							}
						}
					}
				}

			}
		}
		mDishPrice.setText("￥"+mPrice);
	}

	/**
	 * Chainable setters; setPrice replaces the computed text until the next click recomputes it.
	 */
	public PropertyDialog setName(String name){
        mDishName.setText(name);
		return this;
    }

	public PropertyDialog setPrice(String price){
        mDishPrice.setText(price);
		return this;
    }

	/**
	 * Optional; with no listener the buttons only dismiss.
	 */
	public PropertyDialog setButtonClickListener(ButtonClickListener l){
		mClickListener = l;
		return this;
	}

    protected void initListener() {
		mCloseBtn.setOnClickListener(v -> {
			dismiss();
			if (mClickListener != null) {
				mClickListener.leftClick();
			}
		});
		mCommit.setOnClickListener(v -> {
			dismiss();
			if (mClickListener != null) {
				mClickListener.rightClick(mList);
			}
		});


		if (mAdapter!=null){
			mAdapter.setButtonClickListener(new PropAdapter.ButtonClickListener() {
				@Override
				public void click(int propPosition, int propValuePosition) {
					LogUtil.i("--------执行了点击事件--------");
					// First pass, for single-choice properties only: a required one has all its
					// values cleared. An optional one has everything cleared, and the clicked
					// value is re-checked if it was already on, so the flip below turns it off.
					if(mList.get(propPosition).is_multiple==0){
						if (mList.get(propPosition).is_required==1){
							if(mList.get(propPosition).values!=null&&mList.get(propPosition).values.size()>0){
								for (PropsBean.ValuesBean value : mList.get(propPosition).values) {
									value.isChecked = false;
								}
							}
						}else {
							if (mList.get(propPosition).values.get(propValuePosition).isChecked){
								for (PropsBean.ValuesBean value : mList.get(propPosition).values) {
									value.isChecked = false;
								}
								mList.get(propPosition).values.get(propValuePosition).isChecked = true;
							}else {
								for (PropsBean.ValuesBean value : mList.get(propPosition).values) {
									value.isChecked = false;
								}
							}
						}
					}
					// Second pass: a required single-choice value is forced on, so exactly one
					// stays selected. Otherwise the clicked value flips. For an optional
					// single-choice property, clicking an unchecked value leaves only it on, and
					// clicking the checked one leaves none.
					if (mList.get(propPosition).is_multiple==0){
						if (mList.get(propPosition).is_required==1){
							mList.get(propPosition).values.get(propValuePosition).isChecked = true;
						}else {
							mList.get(propPosition).values.get(propValuePosition).isChecked = !mList.get(propPosition).values.get(propValuePosition).isChecked;
						}
					}else {
						mList.get(propPosition).values.get(propValuePosition).isChecked = !mList.get(propPosition).values.get(propValuePosition).isChecked;
					}


					// Same recompute as in initData, run after every click.
					mPrice = Double.valueOf(mProductsBean.getPrice());
					for (PropsBean item:mList) {
						if(item.values!=null&&item.values.size()>0) {
							for (PropsBean.ValuesBean value : item.values) {
								if (value.isChecked) {
									if (mProductsBean.prop_prices != null && mProductsBean.prop_prices.size() > 0) {
										for (Dishes.ItemsBean.ProductsBean.PropPricesBean propp : mProductsBean.prop_prices) {
											if (propp.keys.contains(Integer.valueOf(item.p_name_id).toString())
													&& propp.keys.contains(Integer.valueOf(value.p_value_id).toString())){
												mPrice = ArithUtils.add(mPrice, Double.valueOf(propp.price));
											}
										}
									}
								}
							}
						}
					}
						mDishPrice.setText("￥"+mPrice);

				}
			});
		}

    }

	/**
	 * Callback for the two buttons; rightClick gets the shared list whose isChecked flags carry
	 * the choices.
	 */
	public static abstract class ButtonClickListener {
		public abstract void leftClick();
		public abstract void rightClick(List<PropsBean> list);
	}

}
