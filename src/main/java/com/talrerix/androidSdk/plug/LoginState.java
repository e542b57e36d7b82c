package com.talrerix.androidSdk.plug;

import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.billing.ResultType;
import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.type.CallbackResultInfo;
import com.talrerix.androidSdk.type.LoginResultInfo;

/**
 * Hands a login result to the caller's callback, or to the game as a Login or LoginFail platform
 * message carrying the parameter's string.
 */
public class LoginState {
    public void loginResult(LoginResultInfo loginResultInfo, ParameInfo myParame)
    {
        // A callback takes precedence: when one is given, the game gets no platform message,
        // whatever the result.
        if (myParame.GetCallback() != null) {
            ResultType resultType = loginResultInfo.get_loginSuccess() ? ResultType.Success : ResultType.Fail;
            // The code is always "0" here. Success and failure differ only in resultType and
            // message.
            myParame.GetCallback().CallbackResult(new CallbackResultInfo(resultType, "0", loginResultInfo.get_msg()));
        } else if (loginResultInfo.get_loginSuccess()) {
            // The game gets the parameter string; the plug's message is dropped on this path.
            DbAndroid.SendPlatformMessage(PlatformMsgType.Login.ordinal(), myParame.GetParmeStr());
        } else {
            DbAndroid.SendPlatformMessage(PlatformMsgType.LoginFail.ordinal(), myParame.GetParmeStr());
        }
    }
}
