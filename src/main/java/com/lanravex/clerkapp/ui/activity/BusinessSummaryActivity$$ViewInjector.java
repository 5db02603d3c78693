/*
 * Attaches ten TextView references to a BusinessSummaryActivity and later detaches them. inject
 * looks up each id in source through the finder and stores the view, cast to TextView, in the
 * matching field. reset sets every one of those fields back to null. The fields are usable only
 * after inject and before reset.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class BusinessSummaryActivity$$ViewInjector {
  /**
   * Each lookup is a required one, so a missing id makes the finder fail, and the quoted field
   * description identifies which view was missing. The cast throws ClassCastException if the
   * layout gives that id a view that is not a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessSummaryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'");
    target.totalAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.totalOrderNum, "field 'totalOrderNum'");
    target.totalOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.exceptionAmount, "field 'exceptionAmount'");
    target.exceptionAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.exceptionOrderNum, "field 'exceptionOrderNum'");
    target.exceptionOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebackAmount, "field 'rebackAmount'");
    target.rebackAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rebackOrderNum, "field 'rebackOrderNum'");
    target.rebackOrderNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.actualAmount, "field 'actualAmount'");
    target.actualAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.actualOrderNum, "field 'actualOrderNum'");
    target.actualOrderNum = (TextView) view;
    // The layout id is spelled tittle while the field is mTtitle, so the description string
    // reports the field name rather than the id.
    view = finder.findRequiredView(source, R.id.tittle, "field 'mTtitle'");
    target.mTtitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = (TextView) view;
  }

  /**
   * Clearing every field stops the activity from holding on to views once they are no longer
   * bound.
   */
  public static void reset(BusinessSummaryActivity target) {
    target.totalAmount = null;
    target.totalOrderNum = null;
    target.exceptionAmount = null;
    target.exceptionOrderNum = null;
    target.rebackAmount = null;
    target.rebackOrderNum = null;
    target.actualAmount = null;
    target.actualOrderNum = null;
    target.mTtitle = null;
    target.percent = null;
  }
}
