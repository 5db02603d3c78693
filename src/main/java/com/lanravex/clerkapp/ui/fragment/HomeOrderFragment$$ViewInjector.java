/*
 * Binds the fourteen views of the home order layout to the matching fields of HomeOrderFragment
 * and clears them again. inject looks up each view by resource id through ButterKnife's Finder on
 * the given source and casts it to the field's widget type. reset sets the same fields back to
 * null so the fragment no longer holds the views. inject has to run before the fragment uses any
 * of these fields.
 */
package com.lanravex.clerkapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class HomeOrderFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from the source, and the quoted description names
   * the field in that failure. A view whose class differs from the field's type fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanravex.clerkapp.ui.fragment.HomeOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dish_type_gl, "field 'mDishTypeGl'");
    target.mDishTypeGl = (GridView) view;
    view = finder.findRequiredView(source, R.id.dish_listview, "field 'mDishListview'");
    target.mDishListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.cart, "field 'mCart'");
    target.mCart = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cart_num, "field 'mCartNum'");
    target.mCartNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_price, "field 'mCartPrice'");
    target.mCartPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_commit, "field 'mCartCommit'");
    target.mCartCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart_click, "field 'mCartClick'");
    target.mCartClick = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'mSearchResultList'");
    target.mSearchResultList = (ListView) view;
    view = finder.findRequiredView(source, R.id.child_clickable_ll, "field 'mChildClickableLl'");
    target.mChildClickableLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.main_srl, "field 'mMainSrl'");
    target.mMainSrl = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.search_ll, "field 'mSearchLl'");
    target.mSearchLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel'");
    target.mCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_i, "field 'mBackI'");
    target.mBackI = (ImageView) view;
  }

  /**
   * Nulls exactly the fields that inject sets, one for one, so adding a view means adding it in
   * both methods.
   */
  public static void reset(com.lanravex.clerkapp.ui.fragment.HomeOrderFragment target) {
    target.mDishTypeGl = null;
    target.mDishListview = null;
    target.mSearchEt = null;
    target.mCart = null;
    target.mCartNum = null;
    target.mCartPrice = null;
    target.mCartCommit = null;
    target.mCartClick = null;
    target.mSearchResultList = null;
    target.mChildClickableLl = null;
    target.mMainSrl = null;
    target.mSearchLl = null;
    target.mCancel = null;
    target.mBackI = null;
  }
}
