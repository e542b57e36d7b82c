/*
 * Wraps the host Activity and relays its lifecycle callbacks to the plugin manager obtained from
 * DbAndroid. An application-create call on DbAndroid must have run first, or PlugMngr() is still
 * null when these methods run.
 */
package com.talrerix.androidSdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DbAndroidActivity
{
    private Activity _activity;

    public Activity getActivity()
    {
        return _activity;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState)
    {
        // Stored before the plugins are set up so DbAndroid's message forwarding can reach the
        // Activity; until this runs, getActivity returns null.
        _activity = activity;

        // initActivity runs before onCreate so plugins already hold the Activity when they receive
        // the saved state.
        DbAndroid.PlugMngr().initActivity(activity);
        DbAndroid.PlugMngr().onCreate(savedInstanceState);
    }

    public void onResume()
    {
        DbAndroid.PlugMngr().onResume();
    }

    public void onPause()
    {
        DbAndroid.PlugMngr().onPause();
    }

    public void onDestroy()
    {
        DbAndroid.PlugMngr().onDestroy();
    }

    public void onRestart()
    {
        DbAndroid.PlugMngr().onRestart();
    }

    public void onStop()
    {
        DbAndroid.PlugMngr().onStop();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        DbAndroid.PlugMngr().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart()
    {
        DbAndroid.PlugMngr().onStart();
    }

    public void onBackPressed()
    {
        DbAndroid.PlugMngr().onBackPressed();
    }

    public void onKeyBack()
    {
        DbAndroid.PlugMngr().onKeyBack();
    }

    public void onNewIntent(Intent intent)
    {
        DbAndroid.PlugMngr().onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        DbAndroid.PlugMngr().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
