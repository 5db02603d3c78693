/*
 * Binds the views of PropertyDialog's layout into its fields and clears them again. inject looks
 * up each id through the finder and casts it to the field's type, and reset sets the same five
 * fields to null. The dialog calls inject once its content view is set, and calls reset from
 * dismiss.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class PropertyDialog$$ViewInjector {
  /**
   * The quoted field name goes to findRequiredView, which fails with it when that id is missing
   * from the source.
   */
  public static void inject(ButterKnife.Finder finder, final PropertyDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
    target.mCloseBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dish_name, "field 'mDishName'");
    target.mDishName = (TextView) view;
    view = finder.findRequiredView(source, R.id.dish_price, "field 'mDishPrice'");
    target.mDishPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommit'");
    target.mCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_prop, "field 'mListviewProp'");
    target.mListviewProp = (ListView) view;
  }

  public static void reset(PropertyDialog target) {
    target.mCloseBtn = null;
    target.mDishName = null;
    target.mDishPrice = null;
    target.mCommit = null;
    target.mListviewProp = null;
  }
}
