/*
 * Holds the game's list of purchasable items as PayInfo objects and answers lookups on it.
 * loadConfig fills the list from the billingConfig.json asset after passing its text through
 * EncryptHelper.DecryptDoNet, AddPayInfo appends single entries from code, and the Get methods
 * search that same list by type and product id. The list lives only in memory and is shared by
 * every caller, since GetAllPayInfo hands out the list itself.
 */
package com.talrerix.androidSdk.billing;

import android.content.Context;

import com.talrerix.androidSdk.utils.EncryptHelper;
import com.talrerix.androidSdk.utils.Logger;
import com.talrerix.androidSdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费管理器
 */
public class BillingManager
{
    /**
     * Kept in load order; GetPayInfo returns the first match, so an earlier entry shadows a later
     * one with the same type and id.
     */
    private List<PayInfo> _billingList = new ArrayList<PayInfo>();

    public BillingManager()
    {
    }

    public void loadConfig(Context context)
    {
        Logger.Info("initBillingConfig");

        try
        {
            String json = Utils.getAssetsFile(context, "billingConfig.json");

            json = EncryptHelper.DecryptDoNet(json, "YOUR_KEY");

            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("billings");

            // An empty billings array only logs; a missing billings key throws JSONException and
            // is logged as a parse failure.
            if (array.length() > 0)
            {
                // Each entry needs all six keys, and the first missing one throws and ends the
                // loop while entries already added stay: if the third entry lacks desc, the first
                // two are kept. Repeated calls append again rather than replace.
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject obj = array.getJSONObject(i);

                    String productid = obj.getString("productid");
                    String billingtype = obj.getString("billingtype");
                    String billingcode = obj.getString("billingcode");
                    String name = obj.getString("name");
                    String desc = obj.getString("desc");
                    // Price is read as an int and widened to float by the PayInfo constructor, so
                    // 600 becomes 600.0.
                    int price = obj.getInt("price");

                    PayInfo payInfo = new PayInfo(billingcode, name, billingtype, price, productid);
                    payInfo.set_name(name);
                    payInfo.set_desc(desc);
                    _billingList.add(payInfo);

                    Logger.Info(obj.toString());
                }

                Logger.Info("计费配置加载完成");
            }
            else
            {
                Logger.Info("没有计费配置");
            }

        }
        catch (JSONException e)
        {
            Logger.Info("解析计费配置失败");
        }
        catch (Exception e)
        {
            Logger.Info("解析计费配置失败");
            e.printStackTrace();
        }
    }

    public void AddPayInfo(String type, String propId, String billingCode, String propName, float price)
    {
        PayInfo payInfo = new PayInfo(billingCode, propName, type, price, propId);
        payInfo.set_name(propName);
        payInfo.set_desc("");
        _billingList.add(payInfo);
    }

    public PayInfo GetPayInfo(String type, String productId)
    {
        for (PayInfo payInfo : _billingList)
        {
            // Product ids match case-insensitively (Gem01 matches gem01), while type must match
            // exactly.
            String id = payInfo.get_productId().toLowerCase();

            if (payInfo.get_type().equals(type) && id.equals(productId.toLowerCase()))
                return payInfo;
        }
        return null;
    }

    /**
     * Returns the internal list, not a copy, so changes made by the caller alter what later
     * lookups see.
     */
    public List<PayInfo> GetAllPayInfo()
    {
        return _billingList;
    }

    /**
     * Builds a new list on each call, in stored order, and returns it empty when nothing matches.
     */
    public List<PayInfo> GetPayInfoByType(String type)
    {
        List<PayInfo> temp = new ArrayList<PayInfo>();

        for (PayInfo payInfo : _billingList)
        {
            if (payInfo.get_type().equals(type))
            {
                temp.add(payInfo);
            }
        }

        return temp;
    }
}
