/*
 * Binds the password-change screen's views onto UserEditPwd: the title, the SMS and voice code
 * buttons, the code and two password inputs, the commit label and the show-password icon; reset
 * nulls all eight.
 */
package com.lanravex.clerkapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravex.clerkapp.R;

public class UserEditPwd$$ViewInjector {
    /**
     * Views are looked up in a fixed order by resource id and cast to their declared types;
     * R.id.yzm goes to mYzml and R.id.edit_yzm to mEditYzml, so ids and field names do not match
     * letter for letter.
     */
    public static void inject(ButterKnife.Finder finder, final UserEditPwd target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tittle, "field 'mTittle'");
        target.mTittle = (TextView) view;
        view = finder.findRequiredView(source, R.id.yzm, "field 'mYzml'");
        target.mYzml = (TextView) view;
        view = finder.findRequiredView(source, R.id.edit_yzm, "field 'mEditYzml'");
        target.mEditYzml = (EditText) view;
        view = finder.findRequiredView(source, R.id.new_pwd, "field 'mNewPwd'");
        target.mNewPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.re_pwd, "field 'mRePwd'");
        target.mRePwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.commit, "field 'mCommit'");
        target.mCommit = (TextView) view;
        view = finder.findRequiredView(source, R.id.voice_yzm, "field 'mVoiceYzm'");
        target.mVoiceYzm = (TextView) view;
        view = finder.findRequiredView(source, R.id.pwd_show, "field 'mPwdShow'");
        target.mPwdShow = (ImageView) view;
    }

    public static void reset(UserEditPwd target) {
        target.mTittle = null;
        target.mYzml = null;
        target.mEditYzml = null;
        target.mNewPwd = null;
        target.mRePwd = null;
        target.mCommit = null;
        target.mVoiceYzm = null;
        target.mPwdShow = null;
    }
}
