package com.talrerix.androidSdk.billing;

import com.talrerix.androidSdk.core.IDbAndroidCallback;

/**
 * The parameter of a pay, login or exit call, and the callback that takes its result (null sends
 * the result to the game as a platform message).
 */
public class ParameInfo
{
    private String _parmeStr;
    private IDbAndroidCallback _callback;
    /**
     * The constructor leaves _type at 0; only set_type changes it.
     */
    private int _type;

    /**
     * Either argument may be null. With a null callback, LoginState sends the game parmeStr, not
     * the plug's message.
     */
    public ParameInfo(String parmeStr, IDbAndroidCallback callback)
    {
        this._parmeStr = parmeStr;
        this._callback = callback;
    }

    public String GetParmeStr()
    {
        return _parmeStr;
    }

    public IDbAndroidCallback GetCallback()
    {
        return _callback;
    }

    public void set_type(int type)
    {
        this._type = type;
    }
}
