/*
 * Outcome of a pay or login call as a callback receives it.
 */
package com.talrerix.androidSdk.billing;

public enum ResultType
{
    Success,
    Fail
}
