/*
 * Picks which registered plug handles a payment and routes the result back. Each plug's isRecharge
 * flag marks it as still available: startRecharge takes the first available plug, clears its flag
 * and starts its payment, so a retry moves on to the next plug. Once no plug is left, or a payment
 * succeeds, fails or answers a callback, endRecharge marks every plug available again.
 * placesRecharge instead targets one plug by id, whatever its flag.
 */
package com.talrerix.androidSdk.plug;

import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.billing.PayInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.type.CallbackResultInfo;
import com.talrerix.androidSdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChargeState {
    /**
     * PlugStrategyManager.RegisteredPlug fills this list with the plugs whose id is non-empty; its
     * order decides which plug startRecharge tries first.
     */
    private List<PlugInfo> _rechargeList=new ArrayList<>();
    /**
     * Replaced on every startRecharge or placesRecharge call and read back by rechargeResult.
     */
    ParameInfo _payParame;
    private int _rechargeType;
    private int _premsType;
    public void addRechargePlug(PlugInfo plug)
    {
        _rechargeList.add(plug);
    }

    public void placesRecharge(int rechargeType, String id, Object myParame)
    {
        for(PlugInfo plug  : _rechargeList)
        {
            if(plug.get_Id().equals(id))
            {
                // A ParameInfo is used as given. Any other value is cast to String and wrapped
                // with no callback, so an object of another type throws ClassCastException.
                if (myParame instanceof ParameInfo)
                {
                    _payParame = (ParameInfo)myParame;
                }
                else
                {
                    _payParame =new ParameInfo((String) myParame,null);
                }
                // If no PayInfo is found, nothing happens: no plug flag changes. _premsType is
                // whatever the last startRecharge stored.
                PayInfo payInfo=  DbAndroid.BillingMngr().GetPayInfo(plug.get_Id(),_payParame.GetParmeStr());
                if(payInfo!=null){
                    payInfo.set_premsType(_premsType);
                    payInfo.set_rechargeType(rechargeType);
                    plug.setPayInfo(payInfo);
                    plug.setIsRecharge(false);
                    plug.GetPlugStrategy().startPay();
                }
                break;
            }
        }
    }

    public void startRecharge(Object myParame,int rechargeType, int premsType)
    {
        PlugInfo plug  = getWaitPlug();
        // Both types are stored so that rechargeResult can retry with them later.
        _rechargeType=rechargeType;
        _premsType =premsType;
        // With no plug left, every flag is reset, so the next call starts again from the first
        // plug.
        if(plug==null){
            endRecharge();
        }
        else{
            // A null parameter returns here without resetting any flags.
            if(myParame==null){
                Logger.Error("计费参数错误");
                return;
            }
            if (myParame instanceof ParameInfo)
            {
                _payParame = (ParameInfo)myParame;
            }
            else
            {
                _payParame =new ParameInfo((String) myParame,null);
            }
            PayInfo payInfo=  DbAndroid.BillingMngr().GetPayInfo(plug.get_Id(),_payParame.GetParmeStr());
             // Example: plugs A and B are available and A has no PayInfo. A is cleared, and the
             // recursive call picks B. The recursion ends because each step clears one plug, and
             // when none remain, endRecharge runs.
             if(payInfo==null){
                    Logger.Info("startRecharge no find payInfo:"+_payParame.GetParmeStr()+",plug:"+plug.get_Id());
                    plug.setIsRecharge(false);
                    startRecharge(_payParame,rechargeType,premsType);
                    return;
             }
            payInfo.set_premsType(premsType);
            payInfo.set_rechargeType(rechargeType);
            plug.setPayInfo(payInfo);
            // The flag is cleared before startPay so that a retry from rechargeResult skips this
            // plug.
            plug.setIsRecharge(false);
            plug.GetPlugStrategy().startPay();
        }
    }

    /**
     * Precondition: a recharge has already been started, otherwise _payParame is null. A
     * caller-supplied callback takes the result instead of a platform message, and the attempt ends.
     */
    public void rechargeResult(ResultType resultType, String msg)
    {
        Logger.Info("payCallback："+resultType+",msg:"+msg);
        CallbackResultInfo callbackResultInfo=new CallbackResultInfo(resultType,"0",msg);
        if(_payParame.GetCallback()!=null){
            _payParame.GetCallback().CallbackResult(callbackResultInfo);
            endRecharge();
        }
        else {
            if (resultType == ResultType.Success) {
                DbAndroid.SendPlatformMessage(PlatformMsgType.Recharge.ordinal(), _payParame.GetParmeStr());
                endRecharge();
            } else if (resultType == ResultType.Fail) {
                DbAndroid.SendPlatformMessage(PlatformMsgType.RechargeFail.ordinal(), _payParame.GetParmeStr());
                endRecharge();
            } else {
                // A result other than Success or Fail retries on the next available plug. The
                // string is rewrapped with no callback, which matches this branch.
                startRecharge(_payParame.GetParmeStr(), _rechargeType, _premsType);
            }
        }
    }
    /**
     * Makes every plug available for the next recharge.
     */
    private void endRecharge() {
        for(PlugInfo  p : _rechargeList)
        {
            p.setIsRecharge(true);
        }
    }
    /**
     * Returns the first available plug in list order, or null if every flag is cleared.
     */
    private PlugInfo getWaitPlug() {
        for(PlugInfo  p : _rechargeList)
        {
            if(p.getIsRecharge())
            {
                return p;
            }
        }
        return null;
    }

}
