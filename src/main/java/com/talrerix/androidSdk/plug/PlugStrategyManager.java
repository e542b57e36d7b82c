/*
 * Loads plugs from an encrypted asset file, creates each one through reflection and keeps them in
 * registration order. Lifecycle and input events go to every plug in that order. Recharge requests
 * go through a ChargeState that tries one plug at a time. Other platform messages go to all plugs
 * or to one plug chosen by id. Plugs must be loaded before the lifecycle calls, because a plug
 * added later misses events already forwarded.
 */
package com.talrerix.androidSdk.plug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.type.LoginResultInfo;
import com.talrerix.androidSdk.utils.EncryptHelper;
import com.talrerix.androidSdk.utils.Logger;
import com.talrerix.androidSdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlugStrategyManager {
    /**
     * Holds every registered plug, including those with an empty id; all lifecycle forwarding
     * iterates this list.
     */
    private List<PlugInfo> _plugList=new ArrayList<>();
    /**
     * Holds ids only for plugs with a non-empty id. It is kept in the same order as the JSON array
     * below, and duplicates are not rejected.
     */
    private List<String> _addPlugNames=new ArrayList<>();
    private JSONArray _addPlugNamesJson=new JSONArray();
    /**
     * Only sees plugs with a non-empty id, added in RegisteredPlug.
     */
    private ChargeState _rechargeStat=new ChargeState();
    private LoginState _loginState=new LoginState();


    /**
     * Reads the asset text, decrypts it with a fixed key and parses its "plugs" array. LoadPlug
     * catches its own checked errors, so a bad entry is skipped and the rest still load.
     */
    public void initPlugConfig(Context context)
    {
        try {
            Logger.Info("initPlugConfig");
            String jsonString = Utils.getAssetsFile(context, "plugConfig.json");
            jsonString= EncryptHelper.DecryptDoNet(jsonString,"KEY_HERE");
            JSONObject rootJson = new JSONObject(jsonString);
            JSONArray plugsArray=rootJson.getJSONArray("plugs");
            if(plugsArray.length()>0)
            {
                for (int i=0;i<plugsArray.length();i++)
                {
                    JSONObject plugJson=plugsArray.getJSONObject(i);
                    // An entry whose class does not implement IPlugStrategy throws
                    // ClassCastException, which LoadPlug does not catch. It reaches the catch
                    // below, and the entries after it are not loaded.
                    LoadPlug(context,plugJson);
                }
            }
        } catch (JSONException ex) {
            Logger.Error("读取Json插件配置失败,检查plugConfig.json");
            ex.printStackTrace();
        } catch (Exception e) {
            Logger.Error("读取Json插件配置失败");
            e.printStackTrace();
        }
    }
    /**
     * All nine keys must be present, because getString throws JSONException on a missing key and
     * the entry is then skipped. The named class needs an accessible no-argument constructor for
     * newInstance.
     */
    public void LoadPlug(Context context,JSONObject jsonObject)
    {
            try {
                String id = jsonObject.getString("id");
                String className = jsonObject.getString("classname");
                String appId = jsonObject.getString("appid");
                String appkey = jsonObject.getString("appkey");
                String appsecret = jsonObject.getString("appsecret");
                String channel = jsonObject.getString("channel");
                String otherid1 = jsonObject.getString("otherid1");
                String otherid2 = jsonObject.getString("otherid2");
                String otherid3 = jsonObject.getString("otherid3");
                Logger.Info("Plug:" + jsonObject.toString());
                Class cls = Class.forName(className);
                if (cls == null) {
                    Logger.Info("找不到类：" + className);
                    return;
                }
                IPlugStrategy iPlugStrategy = (IPlugStrategy) cls.newInstance();
                if (iPlugStrategy == null) {
                    Logger.Info("类转换失败：" + className);
                    return;
                }
                // The id and the remaining config values are set after construction, before
                // registration.
                PlugInfo plugInfo=new PlugInfo(null, appId, appkey, "", iPlugStrategy);
                plugInfo.set_Id(id);
                plugInfo.set_appsecret(appsecret);
                plugInfo.set_channel(channel);
                plugInfo.set_otherid1(otherid1);
                plugInfo.set_otherid2(otherid2);
                plugInfo.set_otherid3(otherid3);

                RegisteredPlug(plugInfo);
            } catch (JSONException ex) {
                Logger.Error("读取Json插件配置失败,jsonStr：" + jsonObject.toString());
                ex.printStackTrace();
            } catch (ClassNotFoundException e) {
                Logger.Error("加载jar类失败,jsonStr："+ jsonObject.toString());
                e.printStackTrace();
            } catch (InstantiationException e) {
                Logger.Error("类转换失败,jsonStr："+ jsonObject.toString());
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                Logger.Error("IllegalAccessException加载jar类失败,jsonStr："+ jsonObject.toString());
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                Logger.Error("类转换失败,jsonStr："+ jsonObject.toString());
                e.printStackTrace();
            }
    }
    /**
     * Public, so plugs built in code can be registered too. A plug with an empty id still gets
     * lifecycle events and GetIsExit polling, but it cannot be found by id or used for recharge.
     */
    public void RegisteredPlug(PlugInfo plugInfo)
    {
        _plugList.add(plugInfo);
        if(!plugInfo.get_Id().equals("")) {
            _addPlugNamesJson.put(plugInfo.get_Id());
            _addPlugNames.add(plugInfo.get_Id());

            _rechargeStat.addRechargePlug(plugInfo);
        }
    }
    /**
     * Returns the internal list itself, not a copy, so a caller that changes it also changes
     * HasPlugById.
     */
    public List<String> GetPlugIds()
    {
        return _addPlugNames;
    }
    /**
     * Linear scan with exact string equality over the registered non-empty ids.
     */
    public Boolean HasPlugById(String id)
    {
        for(String pId  :_addPlugNames)
        {
            if(pId.equals(id))
            {
                return true;
            }
        }
        return false;
    }

    public JSONArray GetPlugNamesForJson()
    {
        return _addPlugNamesJson;
    }
    public List<String> GetPlugNames()
    {
        return _addPlugNames;
    }
    /**
     * True as soon as any plug reports exit; false when no plugs are registered.
     */
    public Boolean getIsExit()
    {
        for(PlugInfo  p : _plugList)
        {
            if(p.GetPlugStrategy().GetIsExit())
            {
                return true;
            }
        }
        return false;
    }

    //region (生命周期委派)
    public  void initActivity(Activity activity)
    {
        // Each plug stores the activity here. PlugBase subclasses read it as _activity, so this
        // must run before plugs need it.
        for(PlugInfo  p : _plugList)
        {
           p.GetPlugStrategy().initActivity(activity);
        }
    }
    public void onCreate(Bundle savedInstanceState){
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onCreate(savedInstanceState);
        }
    }
    public void onResume(){
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onResume();
        }
    }
    public void onPause(){
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onPause();
        }
    }
    public void onDestroy(){
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onDestroy();
        }
    }
    public void onRestart(){
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onRestart();
        }
    }
    public void onStop(){
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onStop();
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onActivityResult(requestCode, resultCode, data);
        }
    }


    //endregion

    public void onPlacesMsg(PlatformMsgType msgType, String plugId, Object myParame)
    {
        // Sends a message to the first plug whose id matches; an unknown id does nothing. Recharge
        // goes to ChargeState with the ordinal as rechargeType. Other types go to that plug's
        // onExecution with premsType 0.
        for(PlugInfo  p : _plugList)
        {
            if(p.get_Id().equals(plugId))
            {
                if(msgType==PlatformMsgType.Recharge) {
                    _rechargeStat.placesRecharge(msgType.ordinal(), plugId, myParame);
                }
                else
                {
                    p.GetPlugStrategy().onExecution(msgType.ordinal(), myParame, 0);
                }
                break;
            }
        }
    }
    public  void onExecution(int msgType, Object myParame, int premsType){
        // Recharge and ChannelRecharge go to ChargeState, which starts a payment on one available
        // plug. Any other message type is broadcast to every plug.
        if(msgType==PlatformMsgType.Recharge.ordinal()||msgType==PlatformMsgType.ChannelRecharge.ordinal())
        {
            _rechargeStat.startRecharge(myParame,msgType,premsType);
        }
        else {
            for (PlugInfo p : _plugList) {
                p.GetPlugStrategy().onExecution(msgType, myParame, premsType);
            }
        }
    }
    /**
     * Results are handled by ChargeState, which either ends the attempt or retries with the next
     * plug.
     */
    public void rechargeResult(ResultType resultType, String msg)
    {
        _rechargeStat.rechargeResult(resultType, msg);
    }
    public void loginResult(LoginResultInfo loginResultInfo,ParameInfo myParame)
    {

        // The result is logged, then handled by LoginState with the caller's parameters.
        Logger.Info("loginCallback："+loginResultInfo.get_loginSuccess()+",msg:"+loginResultInfo.get_msg());
        _loginState.loginResult(loginResultInfo, myParame);
    }

    public void onStart(){
        for(PlugInfo  p : _plugList)
        {
            // Forwarded to every plug in registration order, like the other lifecycle calls.
            p.GetPlugStrategy().onStart();
        }
    }

    public void onBackPressed()
    {
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onBackPressed();
        }
    }



    public void onKeyBack()
    {
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onKeyBack();
        }
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        for(PlugInfo  p : _plugList)
        {
            // Every plug sees every permission result and must check requestCode itself.
            p.GetPlugStrategy().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onApplicationOnCreate(Context context)
    {
        // Reaches only plugs already registered, so initPlugConfig has to run first.
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onApplicationOnCreate(context);
        }
    }

    public void onNewIntent(Intent intent)
    {
        // Forwarded unchanged to every plug; each plug decides whether the intent concerns it.
        for(PlugInfo  p : _plugList)
        {
            p.GetPlugStrategy().onNewIntent(intent);
        }
    }
}
