/*
 * Tests how plugs are registered from JSON entries and listed. It also tests that a bad entry, or
 * a config asset that cannot be read, leaves the registry as ExampleApplication built it.
 */
package com.talrerix.androidSdk.plug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talrerix.androidSdk.core.DbAndroid;
import com.talrerix.example.ExampleApplication;
import com.talrerix.example.GameTest;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlugStrategyManagerTest extends GameTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void plugsAreLoadedByClassNameAndListedById() {
        PlugStrategyManager plugs = DbAndroid.PlugMngr();

        // Of the four example plugs only the billing plug has an id, and the id list holds just
        // "google"; the others were loaded with an empty id.
        assertEquals(Collections.singletonList("google"), plugs.GetPlugIds());
        assertTrue(plugs.HasPlugById("google"));
        // An empty id does not count as a plug id.
        assertFalse(plugs.HasPlugById(""));
        // The same ids also come as a JSON array string.
        assertEquals("[\"google\"]", plugs.GetPlugNamesForJson().toString());
        assertTrue(logged("DbAndroid", "GooglePlay 初始化成功"));
        assertTrue(logged("TCAgent", "init appId=example-talkingdata-app-id"));
    }

    @Test
    public void loadPlugSkipsAnEntryWithAMissingKeyOrAnUnknownClass() throws Exception {
        // A class name that cannot be loaded is logged and skipped, so no id is added.
        ExampleApplication.loadPlug(context, "ads", "com.talrerix.android.plug.sub.NoSuchPlug", "");
        // This entry leaves out "channel", one of the nine keys loadPlug writes, so LoadPlug logs
        // a JSON read failure and builds no RecordingPlug.
        JSONObject noChannel = new JSONObject().put("id", "pay2").put("classname", RecordingPlug.class.getName())
                .put("appid", "").put("appkey", "").put("appsecret", "")
                .put("otherid1", "").put("otherid2", "").put("otherid3", "");
        DbAndroid.PlugMngr().LoadPlug(context, noChannel);

        assertEquals(Collections.singletonList("google"), DbAndroid.PlugMngr().GetPlugIds());
        assertTrue(RecordingPlug.plugs.isEmpty());
        assertTrue(logged("DbAndroid", "加载jar类失败"));
        assertTrue(logged("DbAndroid", "读取Json插件配置失败,jsonStr"));
    }

    @Test
    public void configLoadersLogTheirFailure() {
        // EncryptHelper cannot decode the config assets, so both loaders log a failure and keep
        // the plug and the three products already registered.
        DbAndroid.PlugMngr().initPlugConfig(context);
        DbAndroid.BillingMngr().loadConfig(context);

        assertEquals(Collections.singletonList("google"), DbAndroid.PlugMngr().GetPlugIds());
        assertEquals(3, DbAndroid.BillingMngr().GetAllPayInfo().size());
        assertTrue(logged("DbAndroid", "读取Json插件配置失败"));
        assertTrue(logged("DbAndroid", "解析计费配置失败"));
    }
}
