/*
 * Binds the dialog's close button, dish name and price labels, commit label and property list from
 * the inflated layout onto SuitDialogActivity fields, and clears those fields again on reset.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.widget.AutoHeightListView;

public class SuitDialogActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, whose description string names the receiving
     * field; each result is then cast to that field's declared widget type.
     */
    public static void inject(ButterKnife.Finder finder, final SuitDialogActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn'");
        target.mCloseBtn = (ImageView) view;
        view = finder.findRequiredView(source, R.id.suit_dish_name, "field 'mSuitDishName'");
        target.mSuitDishName = (TextView) view;
        view = finder.findRequiredView(source, R.id.suit_dish_price, "field 'mSuitDishPrice'");
        target.mSuitDishPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.commit, "field 'mCommit'");
        target.mCommit = (TextView) view;
        view = finder.findRequiredView(source, R.id.listview_suit_prop, "field 'mListviewSuitProp'");
        target.mListviewSuitProp = (AutoHeightListView) view;
    }

    /**
     * Drops every view reference that inject bound.
     */
    public static void reset(SuitDialogActivity target) {
        target.mCloseBtn = null;
        target.mSuitDishName = null;
        target.mSuitDishPrice = null;
        target.mCommit = null;
        target.mListviewSuitProp = null;
    }
}
