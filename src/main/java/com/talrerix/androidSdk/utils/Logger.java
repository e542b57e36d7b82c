package com.talrerix.androidSdk.utils;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log under one tag.
 */
public class Logger
{
    /**
     * Tests find SDK entries by this tag, as in logged("DbAndroid", ...).
     */
    private static final String TAG = "DbAndroid";

    public static void Info(String msg)
    {
        Log.i(TAG, msg);
    }

    public static void Error(String msg)
    {
        Log.e(TAG, msg);
    }
}
