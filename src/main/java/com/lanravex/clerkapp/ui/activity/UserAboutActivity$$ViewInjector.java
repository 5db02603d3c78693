/*
 * Binds the about screen's version label, title label and new-version row onto UserAboutActivity
 * fields, and nulls them again on reset.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class UserAboutActivity$$ViewInjector {
    /**
     * The third string of each findRequiredView call names the receiving field, including the
     * spelling mTtitle for the title view.
     */
    public static void inject(ButterKnife.Finder finder, final UserAboutActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.version, "field 'mVersion'");
        target.mVersion = (TextView) view;
        view = finder.findRequiredView(source, R.id.tittle, "field 'mTtitle'");
        target.mTtitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.new_version, "field 'mNewVersion'");
        target.mNewVersion = (RelativeLayout) view;
    }

    public static void reset(UserAboutActivity target) {
        target.mVersion = null;
        target.mTtitle = null;
        target.mNewVersion = null;
    }
}
