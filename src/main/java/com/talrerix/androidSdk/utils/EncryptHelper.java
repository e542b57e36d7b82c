package com.talrerix.androidSdk.utils;

/**
 * The encrypted config assets (plugConfig.json, billingConfig.json) are not opened by this build:
 * by the owner's rule no decoder is written, so this decodes nothing and throws. The config
 * loaders log the failure; a game registers its plugs with LoadPlug and its products with
 * AddPayInfo.
 */
public class EncryptHelper
{
    /**
     * Always throws, for any text and key including null. Nothing is returned, so each caller must
     * catch it.
     */
    public static String DecryptDoNet(String text, String key)
    {
        throw new UnsupportedOperationException("No decoder for encrypted config in this build; use LoadPlug and AddPayInfo");
    }
}
