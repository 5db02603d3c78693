/*
 * Shows a centered, full-width loading dialog whose title text can be set. Outside touches don't
 * close it, and Back sends the user to the home screen instead of closing it.
 */
package com.lanravex.clerkapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanravex.clerkapp.R;

public class LoadingDialog extends Dialog {


    private TextView mTitle;
    private Context mContext;


    public LoadingDialog(Context context) {
        super(context, R.style.defaultDialog);
        mContext = context;
        init();
        initView();
    }

    private void initView() {
        // Looked up after init has called setContentView; before that, findViewById would find
        // nothing.
        mTitle = (TextView) findViewById(R.id.loading_title);
    }

    protected void init() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }


    public LoadingDialog setTitle(String str) {
        mTitle.setText(str);
        return this;
    }

    @Override
    public void onBackPressed() {
        // Skipping super keeps the dialog open; the home intent only sends the app to the
        // background.
        gotoHomeScreen();
    }

    private void gotoHomeScreen() {
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(i);
    }

}
