/*
 * Static entry point that connects the game's native side to the platform plugins and the current
 * Activity. An application-create call builds the activity wrapper, the PlugStrategyManager and
 * the BillingManager and reads version and provider data, and every other method assumes that ran
 * first. Messages from native code are posted to ccHandle and then given to the plugin manager and
 * to the Activity if it implements IDbAndroidAdaptation, while pay, Login and exitGame go straight
 * to the plugin manager. Message types are PlatformMsgType ordinals, so the enum's declaration
 * order must agree with the sender's numbers.
 */
package com.talrerix.androidSdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talrerix.androidSdk.billing.BillingManager;
import com.talrerix.androidSdk.billing.ParameInfo;
import com.talrerix.androidSdk.plug.PlugStrategyManager;
import com.talrerix.androidSdk.utils.Logger;
import com.talrerix.androidSdk.utils.Utils;

public class DbAndroid
{
	private static DbAndroidActivity _activity;

	public static native void nativeMessage(int type, String prmes);
	
	private static BillingManager _billingMngr;

	/**
	 * These defaults hold only until an application-create call replaces them with values from
	 * Utils.
	 */
	private static int _versionCode = 1;

	private static String _versionName = "1.0.0";

	private static String _gameId = "";

	// 渠道类型
	private static int _imsi;

	private static PlugStrategyManager _plugMngr;

	public static void onApplicationOnCreate(Context context)
	{
		preStartup(context);

	}

	/**
	 * Same setup as preStartup, except that the callback is invoked with null after the plugin
	 * manager is constructed and before its onApplicationOnCreate runs.
	 */
	public static void onApplicationOnCreate(Context context,
			IDbAndroidCallback callback) {
		Logger.Info("preStartup");

		_activity = new DbAndroidActivity();

		_plugMngr = new PlugStrategyManager();
		callback.CallbackResult(null);
		_plugMngr.onApplicationOnCreate(context);
		_billingMngr = new BillingManager();

		_versionName = Utils.GetVersionName(context);
		_versionCode = Utils.GetGameVersionCode(context);
		_gameId = "";
		_imsi = Utils.getProvidersType(context);

		Logger.Info("versionname:" + _versionName + ",versioncode:"
				+ _versionCode);
	}

	private static void preStartup(Context context) {
		Logger.Info("preStartup");
		_activity = new DbAndroidActivity();

		_plugMngr = new PlugStrategyManager();

		_plugMngr.onApplicationOnCreate(context);

		_billingMngr = new BillingManager();

		_versionName = Utils.GetVersionName(context);
		_versionCode = Utils.GetGameVersionCode(context);
		_gameId = "";
		_imsi = Utils.getProvidersType(context);

		Logger.Info("versionname:" + _versionName + ",versioncode:"
				+ _versionCode);
	}

	// 定义一个处理消息的函数
	public static Handler ccHandle = new Handler() {
		// 确定如何处理消息
		@Override
		public void handleMessage(Message msg) {
			// Every message reaches the plugin manager first, whatever its type, before the Log
			// check and the Activity forward.
			DbAndroid._plugMngr.onExecution(msg.what, msg.obj, msg.arg1);

			// Log is compared by ordinal, so adding or moving enum constants before Log changes
			// which int means a log message.
			if (msg.what == PlatformMsgType.Log.ordinal()) {
				Logger.Info((String) msg.obj);
			}

			// Before DbAndroidActivity.onCreate stores an Activity this is null, which fails the
			// instanceof test, so the message stops after the plugins have seen it.
			Object adaptation = _activity.getActivity();
			if (!(adaptation instanceof IDbAndroidAdaptation)) {
				Logger.Error("没有继承IDbAndroidAdaptation！！！！！");
				return;
			}
			((IDbAndroidAdaptation) adaptation).onExecution(msg.what, msg.obj, msg.arg1);
		}
	};

	public static int GetImsi()
	{
		return _imsi;
	}

	public static String GetGameId() {
		return _gameId;
	}


	/**
	 * Runs on the caller's thread rather than through ccHandle; the plugin receives a ParameInfo
	 * carrying the product id and the callback it reports back through.
	 */
	public static void pay(String productId, IDbAndroidCallback releaseCall) {
		ParameInfo info = new ParameInfo(productId, releaseCall);
		_plugMngr.onExecution(PlatformMsgType.Recharge.ordinal(), info,
				0);
	}

	public static void pay(String productId,int payinfoCount, IDbAndroidCallback releaseCall) 
	{
		ParameInfo info = new ParameInfo(productId, releaseCall);
		// The count travels in ParameInfo's type field.
		info.set_type(payinfoCount);
		_plugMngr.onExecution(PlatformMsgType.Recharge.ordinal(), info,0);
	}
	public static void exitGame(IDbAndroidCallback releaseCall)
	{
		// Exit carries no product id, only the callback.
		ParameInfo info = new ParameInfo("", releaseCall);
		_plugMngr.onExecution(PlatformMsgType.ExitGame.ordinal(), info,0);
	}
	public static void Login(String parame,IDbAndroidCallback releaseCall)
	{
		ParameInfo info = new ParameInfo(parame, releaseCall);
		_plugMngr.onExecution(PlatformMsgType.Login.ordinal(), info,0);
	}

	public static PlugStrategyManager PlugMngr() {
		return _plugMngr;
	}

	public static DbAndroidActivity Activity()
	{
		return _activity;
	}

	public static BillingManager BillingMngr()
	{
		return _billingMngr;
	}
	
	
	/*
	 * C++向Java消息处理
	 */
	public static void ReceivePlatformMessage(String prmes, int type) {
		Logger.Info("ReceiveJniMessage:type:" + type + "prmes:"
				+ prmes);

		// Posting moves handling onto the thread whose Looper ccHandle was bound to when the class
		// was initialized; arg1 stays 0 here, while the three-argument form fills it with
		// prmesType.
		Message msg = ccHandle.obtainMessage();
		msg.what = type;
		msg.obj = prmes;
		ccHandle.sendMessage(msg);
	}

	public static void ReceivePlatformMessage(String prmes, int type,
			int prmesType) {

		Logger.Info("ReceiveJniMessage:type:" + type + ",prmes:"
				+ prmes + ",prmesType:" + prmesType);

		Message msg = ccHandle.obtainMessage();
		msg.what = type;
		msg.arg1 = prmesType;
		msg.obj = prmes;
		ccHandle.sendMessage(msg);
	}

	/*
	 * 获取程序版本
	 */
	public static String GetVersionName() {
		return _versionName;
	}

	/*
	 * 获取程序版本
	 */
	public static int GetVersionCode() {
		return _versionCode;
	}

	/*
	 * JAVA向C++消息处理
	 */
	public static void SendPlatformMessage(int type, String prmes) {
		Logger.Info("SendPlatformMessage:type:" + type + "prmes:"
				+ prmes);

		// Unlike ReceivePlatformMessage, this goes only to the Activity adaptation, and the plugin
		// manager is not told.
		Object adaptation = _activity.getActivity();
		if (!(adaptation instanceof IDbAndroidAdaptation)) {
			Logger.Error("没有继承IDbAndroidAdaptation！！！！！");
			return;
		}
		((IDbAndroidAdaptation) adaptation).SendPlatformMessage(type, prmes);
	}

}
