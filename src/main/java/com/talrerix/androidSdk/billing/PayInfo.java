/*
 * Plain data holder for one purchasable item: product id, billing code, display name, type,
 * description and price, plus amount, recharge type, prems type, a plugin name and an attached
 * object that callers can set after creation. BillingManager builds these and matches on type and
 * product id, so those two fields act as the lookup key.
 */
package com.talrerix.androidSdk.billing;

public class PayInfo
{
    private String _productId;
    private String _billingCode;
    private String _name;
    private String _type;
    private String _desc;
    /**
     * Stored as float; prices loaded from the config file arrive as whole numbers.
     */
    private float _price;
    /**
     * The three int fields start at 0, and the description, plugin and object fields start at null
     * until their setters run.
     */
    private int _amount;
    private int _rechargeType;

    private int _premsType;

    private Object _object;

    private String _billingPlug;

    /**
     * Argument order differs from field order, with code first and productId last, so swapped
     * string arguments still compile but land in the wrong fields.
     */
    public PayInfo(String code, String name, String type, float price, String productId)
    {
        this._billingCode = code;
        this._name = name;
        this._type = type;
        this._price = price;
        this._productId = productId;
    }

    public Object get_Object()
    {
        return _object;
    }

    public void set_Object(Object object)
    {
        _object = object;
    }

    public String get_productId()
    {
        return _productId;
    }

    /**
     * Changing the product id or type after the item is in BillingManager's list changes how
     * GetPayInfo finds it.
     */
    public void set_productId(String _productId)
    {
        this._productId = _productId;
    }

    public String get_billingCode()
    {
        return _billingCode;
    }

    public void set_billingCode(String _billingCode)
    {
        this._billingCode = _billingCode;
    }

    public String get_name()
    {
        return _name;
    }

    public void set_name(String _name)
    {
        this._name = _name;
    }

    public String get_type()
    {
        return _type;
    }

    public void set_type(String _type)
    {
        this._type = _type;
    }

    public float get_price()
    {
        return _price;
    }

    public void set_price(float _price)
    {
        this._price = _price;
    }

    public void set_desc(String desc)
    {
        this._desc = desc;
    }

    public String get_desc()
    {
        return this._desc;
    }

    public void set_amount(int amount)
    {
        this._amount = amount;
    }

    public int get_amount()
    {
        return this._amount;
    }

    public void set_rechargeType(int type)
    {
        this._rechargeType = type;
    }

    public int get_rechargeType()
    {
        return this._rechargeType;
    }

    public void set_premsType(int type)
    {
        this._premsType = type;
    }

    public int get_premsType()
    {
        return this._premsType;
    }

    public void set_billingPlug(String plug)
    {
        _billingPlug = plug;
    }

    public String get_billingPlug()
    {
        return _billingPlug;
    }
}
