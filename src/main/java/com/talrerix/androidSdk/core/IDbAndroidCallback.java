/*
 * Receives a result in place of a platform message to the game.
 */
package com.talrerix.androidSdk.core;

import com.talrerix.androidSdk.type.CallbackResultInfo;

public interface IDbAndroidCallback
{
	void CallbackResult(CallbackResultInfo info);
}
