// Stand-in for the app's update service, which the back-end API does not have: it never finds a
// newer version, and says so when the user checks by hand.
package com.lanravex.clerkapp.util;

import android.content.Context;

public class UpdateUtils {
    private static final UpdateUtils INSTANCE = new UpdateUtils();

    public static UpdateUtils getInit() {
        return INSTANCE;
    }

    /**
     * @param type 1：启动时自动检查，不提示；0：用户手动检查
     */
    public void update(Context context, int type) {
        if (type == 0) {
            ToastUtil.toastS("当前已是最新版本");
        }
    }
}
