/*
 * Binds the four required views of BackProductActivity by id onto its fields and clears them
 * again. ButterKnife.inject and ButterKnife.reset in BaseActivity reach these methods.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class BackProductActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BackProductActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.tittle, "field 'mTittle'");
    target.mTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_list, "field 'mBackList'");
    target.mBackList = (ListView) view;
    view = finder.findRequiredView(source, R.id.back_money, "field 'mBackMoney'");
    target.mBackMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommit'");
    target.mCommit = (TextView) view;
  }

  public static void reset(BackProductActivity target) {
    target.mTittle = null;
    target.mBackList = null;
    target.mBackMoney = null;
    target.mCommit = null;
  }
}
