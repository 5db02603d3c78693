/*
 * Binds the three views of the payment QR screen, looked up by id in the source, onto the
 * activity's fields, and clears them again in reset.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class ZxingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZxingActivity target, Object source) {
    View view;
    // Each lookup passes a field description for the error raised when the id is missing, and each
    // cast assumes the layout's view type matches.
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopName'");
    target.mShopName = (TextView) view;
  }

  /**
   * Nulls the same three fields so the activity keeps no view references after its views are gone.
   */
  public static void reset(ZxingActivity target) {
    target.mImageView = null;
    target.mMoney = null;
    target.mShopName = null;
  }
}
