/*
 * Default IPlugStrategy whose hooks all do nothing, so a plug class overrides only the callbacks
 * it needs. A subclass must keep a public no-argument constructor, because LoadPlug creates plugs
 * through reflection.
 */
package com.talrerix.androidSdk.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrerix.androidSdk.utils.Logger;

public class PlugBase implements IPlugStrategy {

    /**
     * Set by initActivity, which the manager calls on every plug; null until then.
     */
    protected  Activity _activity;
    /**
     * Stays false unless a subclass sets it.
     */
    protected  Boolean _isExit=false;
    protected PlugInfo _plugInfo;

    public void SetPlugInfo(PlugInfo plugInfo)
    {
        _plugInfo=plugInfo;
    }
    public Boolean GetIsExit()
    {
        return _isExit;
    }
    public PlugInfo GetPlugInfo()
    {
        return _plugInfo;
    }

    public  void initActivity(Activity activity){
        _activity=activity;
    }
    /**
     * ChargeState calls this after setting the plug's PayInfo. A plug that takes payments must
     * override it; this default only logs.
     */
    public void startPay(){
        Logger.Info("未重写");
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }
    public void onApplicationOnCreate(Context context){

    }
    public void onNewIntent(Intent intent)
    {

    }
    public void onBackPressed(){

    }
    public void onCreate(Bundle savedInstanceState){

    }
    public void onResume(){

    }
    public void onDestroy(){

    }
    public void onPause(){

    }
    public void onRestart(){

    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

    }
    public void onStart(){

    }
    public void onStop(){

    }
    public  void onExecution(int msgType, Object parame,int premsType){

    }
    public void onKeyBack()
    {

    }
}
