/*
 * Static helpers that read from a Context: an asset's text, the installed package's version name
 * and version code, and a carrier number taken from the SIM operator code. No method keeps state.
 * The two version lookups log a missing package and return a fallback instead of throwing.
 */
package com.talrerix.androidSdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils
{
    /**
     * Reads an asset as UTF-8 text; a missing asset throws IOException.
     */
    public static String getAssetsFile(Context context, String name) throws IOException
    {
        // try-with-resources closes the asset stream even when a read throws; the IOException
        // still reaches the caller.
        try (InputStream in = context.getAssets().open(name))
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, so a 10000-byte asset takes reads
            // of 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) != -1; )
            {
                out.write(buffer, 0, n);
            }
            // The text is decoded only once, after all bytes are gathered, so a multi-byte UTF-8
            // character split across two chunks is not broken.
            return out.toString("UTF-8");
        }
    }

    public static String GetVersionName(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.Error("获取版本名失败:" + e.getMessage());
            return "";
        }
    }

    public static int GetGameVersionCode(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.Error("获取版本号失败:" + e.getMessage());
            return 0;
        }
    }

    /**
     * The SIM's carrier: 1 China Mobile (46000, 46002, 46007), 2 China Unicom (46001),
     * 3 China Telecom (46003), 0 for any other or no SIM.
     */
    public static int getProvidersType(Context context)
    {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service and a null operator both end as 0, the same number as an
        // unknown code.
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null)
        {
            return 0;
        }
        // String switch on the full operator code: "46007" gives 1, "46003" gives 3, "310260"
        // falls to default and gives 0.
        switch (operator)
        {
            case "46000":
            case "46002":
            case "46007":
                return 1;
            case "46001":
                return 2;
            case "46003":
                return 3;
            default:
                return 0;
        }
    }
}
