/*
 * Shows an about screen with the app's version name read from the package manager, and starts an
 * update check when the new-version row is tapped. The version helpers are static and need only a
 * Context; both read their value through getPackageInfo.
 */
package com.lanravex.clerkapp.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanravex.clerkapp.R;
import com.lanravex.clerkapp.base.BaseActivity;
import com.lanravex.clerkapp.base.IPresenter;
import com.lanravex.clerkapp.util.ClickUtil;
import com.lanravex.clerkapp.util.UpdateUtils;

public class UserAboutActivity extends BaseActivity {
    @InjectView(R.id.version)
    TextView mVersion;
    @InjectView(R.id.tittle)
    TextView mTtitle;
    @InjectView(R.id.new_version)
    RelativeLayout mNewVersion;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void initData(IPresenter presenter) {
        mTtitle.setText("关于");
        // Appends the versionName of this app's own PackageInfo after the app label.
        mVersion.setText("点点小二  " + getVersionName(this));
    }

    @Override
    protected void initListener() {
        mNewVersion.setOnClickListener(this);
    }


    @Override
    protected void processClick(View view) {
        // Taps act only when ClickUtil.hasExecute() returns true, and the base class handling runs
        // before the row-specific case.
        if (ClickUtil.hasExecute()) {
            super.processClick(view);
            switch (view.getId()) {
                case R.id.new_version:
                    UpdateUtils.getInit().update(getApplicationContext(),0);
                    break;
            }
        }
    }

    /**
     * 获取当前应用的版本名称
     * @param context 上下文
     * @return 版本号名称
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取当前应用的版本号
     * @param context 上下文
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取当前应用的包信息
     * @param context 上下文
     * @return 包信息，获取失败时为null
     */
    private static PackageInfo getPackageInfo(Context context) {
        // pi stays null if the package-manager lookup throws, and that null is what getVersionName
        // and getVersionCode receive.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

}
