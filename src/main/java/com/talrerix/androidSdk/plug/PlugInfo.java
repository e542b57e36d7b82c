package com.talrerix.androidSdk.plug;

import com.talrerix.androidSdk.billing.PayInfo;

/**
 * One loaded plug: its config keys, its strategy and the PayInfo of the payment it runs. A new
 * plug is waiting to be tried for recharge.
 */
public class PlugInfo {
    private String _id;
    private String _appId;
    private String _appKey;
    private String _appsecret;
    private String _channel;
    private String _otherid1;
    private String _otherid2;
    private String _otherid3;
    private IPlugStrategy _plugStrategy;
    /**
     * Null until setPayInfo runs. RecordingPlug.startPay reads the product id from it.
     */
    private PayInfo _payInfo;
    /**
     * True from construction, so a new plug is tried for recharge until setIsRecharge(false).
     */
    private boolean _isRecharge = true;

    /**
     * Hands this PlugInfo to its strategy, which reads its keys from it.
     */
    public PlugInfo(String id, String appId, String appKey, String appsecret, IPlugStrategy plugStrategy) {
        _id = id;
        _appId = appId;
        _appKey = appKey;
        _appsecret = appsecret;
        _plugStrategy = plugStrategy;
        // Runs last, so the strategy sees id and the app keys already set. _channel and the
        // otherid fields are still null here until their setters run.
        plugStrategy.SetPlugInfo(this);
    }

    public String get_Id() {
        return _id;
    }

    public void set_Id(String id) {
        _id = id;
    }

    public void set_appsecret(String appsecret) {
        _appsecret = appsecret;
    }

    public void set_channel(String channel) {
        _channel = channel;
    }

    public void set_otherid1(String otherid1) {
        _otherid1 = otherid1;
    }

    public void set_otherid2(String otherid2) {
        _otherid2 = otherid2;
    }

    public void set_otherid3(String otherid3) {
        _otherid3 = otherid3;
    }

    public String GetAppKey() {
        return _appKey;
    }

    public IPlugStrategy GetPlugStrategy() {
        return _plugStrategy;
    }

    public PayInfo getPayInfo() {
        return _payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        _payInfo = payInfo;
    }

    public boolean getIsRecharge() {
        return _isRecharge;
    }

    public void setIsRecharge(boolean isRecharge) {
        _isRecharge = isRecharge;
    }
}
