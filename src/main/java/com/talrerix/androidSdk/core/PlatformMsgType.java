package com.talrerix.androidSdk.core;

/**
 * Message codes are the ordinal values, so inserting or reordering entries changes every code
 * after that point. Native code that sends raw integers must use the same order.
 */
public enum PlatformMsgType {
	/**
	 * 进入游戏
	 */
	EnterGame,
	/**
	 * 游戏主菜单
	 */
	GameMainMenu,
	/**
	 * 开始游戏
	 */
	StartGame,
	/**
	 * 游戏暂停
	 */
	PauseGame,
	/**
	 * 游戏结束
	 */
	GameOver,
	/**
	 * 游戏通关
	 */
	GamePass,
	/**
	 * 游戏失败
	 */
	GameFailure,
	/**
	 * 显示插屏广告
	 */
	ShowInterstitial,
	/**
	 * 关闭插屏广告
	 */
	CloseInterstitial,

	/**
	 * 设置banner广告
	 */
	SetBannerView,
	/**
	 * 显示banner广告
	 */
	ShowBanner,
	/**
	 * 隐藏banner广告
	 */
	HideBanner,

	/**
	 * 设置事件
	 */
	SetEvent,

	/**
	 * 充值
	 */
	Recharge,

	/**
	 * 显示视频广告
	 */
	ShowVideo,

	/**
	 * 关闭视频广告
	 */
	CloseVideo,

	/**
	 * 退出游戏
	 */
	ExitGame,
	/**
	 * 按钮点击
	 */
	ButtonClick,
	/**
	 * 充值失败
	 */
	RechargeFail,
	/**
	 * 分享
	 */
	Share,
	/**
	 * 打开链接
	 */
	OpenUrl,

	/**
	 * 显示消息框
	 */
	ShowMessageBox,
	/**
	 * 登录
	 */
	Login,
	/**
	 * 登录失败
	 */
	LoginFail,

	/**
	 * Msg类型计数
	 */
	MsgTypeCount,

	/**
	 * 获取时间
	 */
	GetTime,

	/**
	 * 获取网络状态
	 */
	GetNetWork,

	/**
	 * 获取视频是否完成
	 */
	GetVideo,

	/**
	 * 提交游戏分数
	 */
	CommitScore,

	/**
	 * 联款充值
	 */
	ChannelRecharge,

	/**
	 * 提交成就
	 */
	CommitAchievements,

	/**
	 * 调试信息
	 */
	Log;
}
