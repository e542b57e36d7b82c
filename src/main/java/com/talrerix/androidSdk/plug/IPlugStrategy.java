/*
 * Contract for each plug. PlugStrategyManager forwards Android lifecycle calls to every plug.
 * ChargeState calls startPay after giving the plug its PayInfo. onExecution receives non-recharge
 * platform messages. If any plug's GetIsExit returns true, the manager's getIsExit is true.
 */
package com.talrerix.androidSdk.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface IPlugStrategy {
    void SetPlugInfo(PlugInfo plugInfo);
    void startPay();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onApplicationOnCreate(Context context);
    void onNewIntent(Intent intent);
    void onBackPressed();
    void initActivity(Activity activity);
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onDestroy();
    void onPause();
    void onRestart();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onStart();
    void onStop();
    void onExecution(int msgType, Object myParame, int premsType);
    Boolean GetIsExit();
    void onKeyBack();
}
