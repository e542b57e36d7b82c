/*
 * Checks that five game messages each show up as an event under the TCAgent log tag. SetEvent
 * passes its string through, and the other four become fixed event names with the level or score
 * appended.
 */
package com.talrerix.android.plug.sub;

import static org.junit.Assert.assertTrue;

import com.talrerix.androidSdk.core.PlatformMsgType;
import com.talrerix.example.GameTest;

import org.junit.Test;

public class TalkingdataTest extends GameTest {
    @Test
    public void gameMessagesBecomeEvents() {
        send(PlatformMsgType.SetEvent, "shop_open");
        send(PlatformMsgType.EnterGame, "");
        send(PlatformMsgType.GameOver, "3");
        send(PlatformMsgType.GamePass, "4");
        send(PlatformMsgType.CommitScore, "42");

        for (String event : new String[]{"shop_open", "进入游戏", "游戏失败,关卡3", "游戏过关,关卡4", "提交分数42"}) {
            assertTrue(event, logged("TCAgent", "onEvent " + event));
        }
    }
}
