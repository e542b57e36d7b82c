/*
 * Forwards game events to TalkingData's TCAgent, which onCreate initializes with the app key.
 * onExecution turns each platform message into one event name: SetEvent uses the data as the name,
 * EnterGame uses a fixed name, and GameOver, GamePass and CommitScore append the stage or score to
 * a fixed prefix. As a result, every distinct stage or score shows up as its own event name.
 */
package com.talrerix.android.plug.sub;

import android.content.Context;
import android.os.Bundle;

import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.androidSdk.plug.PlugBase;
import com.tendcloud.tenddata.TCAgent;

public class Talkingdata extends PlugBase {

    @Override
    public void onApplicationOnCreate(Context applicationContext) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TCAgent.init(_activity, _plugInfo.GetAppKey(), "");
    }

    @Override
    public void onExecution(int funMsg, Object data, int premsType) {
        //自定义事件
        if (funMsg == PlatformMsgType.SetEvent.ordinal()) {
            // For SetEvent, data must be a String, which is used as the event ID unchanged.
            String itemID = (String) data;
            TCAgent.onEvent(_activity, itemID);
        }
        if (funMsg == PlatformMsgType.EnterGame.ordinal()) {
            //进入游戏按钮
            TCAgent.onEvent(_activity, "进入游戏");
        }
        if (funMsg == PlatformMsgType.GameOver.ordinal()) {
            String stageName = (String) data;
            // For example, stage "3" produces the failure prefix followed by "3".
            TCAgent.onEvent(_activity, "游戏失败,关卡"+ stageName);
        }

        if (funMsg == PlatformMsgType.GamePass.ordinal()) {
            String stageName = (String) data;
            TCAgent.onEvent(_activity, "游戏过关,关卡"+ stageName);
        }
        if (funMsg == PlatformMsgType.CommitScore.ordinal()) {
            // data is joined by string conversion instead of a cast, so a null score becomes
            // "null".
            TCAgent.onEvent(_activity, "提交分数"+ data);
        }
    }
}
