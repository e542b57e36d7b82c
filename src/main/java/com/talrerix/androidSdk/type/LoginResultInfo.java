package com.talrerix.androidSdk.type;

/**
 * A login result, as a plug reports it to PlugStrategyManager.loginResult.
 */
public class LoginResultInfo
{
    private boolean _loginSuccess;
    private String _msg;

    /**
     * msg reaches the caller only through a callback. Without one, the game gets the parameter
     * string instead.
     */
    public LoginResultInfo(boolean loginSuccess, String msg)
    {
        this._loginSuccess = loginSuccess;
        this._msg = msg;
    }

    public boolean get_loginSuccess()
    {
        return _loginSuccess;
    }

    public String get_msg()
    {
        return _msg;
    }
}
