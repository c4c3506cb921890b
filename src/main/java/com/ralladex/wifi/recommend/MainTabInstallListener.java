/*
 * HTTP callback that only logs. onStart does nothing, and onSuccess and onFailure each write the
 * same line under the tag TAG, without touching the activity held in the field.
 */
package com.ralladex.wifi.recommend;

import com.ralladex.wifi.http.callback.HttpCallback;
import com.ralladex.wifi.universal.model.ConnectParams;
import com.ralladex.wifi.universal.util.Logger;

class MainTabInstallListener implements HttpCallback {
    final MainTabActivity activity;

    MainTabInstallListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int id) {
    }

    @Override
    public void onSuccess(int id, ConnectParams connectParams, Object result) {
        Logger.log("TAG", "安装成功 发送打开数据 ----------- =");
    }

    @Override
    public void onFailure(int id, ConnectParams connectParams, Object result) {
        Logger.log("TAG", "安装成功 发送打开数据 ----------- =");
    }
}
