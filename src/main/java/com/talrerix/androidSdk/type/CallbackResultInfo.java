/*
 * Holds a result type, a code and a message, all set once at construction; LoginState builds one
 * from a LoginResultInfo, mapping success to Success and anything else to Fail, with the code "0".
 */
package com.talrerix.androidSdk.type;

import com.talrerix.androidSdk.billing.ResultType;

/**
 * What an IDbAndroidCallback receives: the result, a code and a message.
 */
public class CallbackResultInfo
{
    private ResultType _resultType;
    private String _code;
    private String _msg;

    public CallbackResultInfo(ResultType resultType, String code, String msg)
    {
        this._resultType = resultType;
        this._code = code;
        this._msg = msg;
    }

    public ResultType get_resultType()
    {
        return _resultType;
    }

    public String get_msg()
    {
        return _msg;
    }
}
