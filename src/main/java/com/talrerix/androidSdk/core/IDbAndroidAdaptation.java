package com.talrerix.androidSdk.core;

/**
 * Implemented by the game's Activity: DbAndroid hands it the messages that the plugs handled and
 * the platform messages bound for the game's native side.
 */
public interface IDbAndroidAdaptation
{
	/**
	 * premsType is passed through as given. ExampleActivity logs only msgType and parame.
	 */
	void onExecution(int msgType, Object parame, int premsType);

	/**
	 * type is a PlatformMsgType ordinal, as LoginState sends it.
	 */
	void SendPlatformMessage(int type, String prmes);
}
