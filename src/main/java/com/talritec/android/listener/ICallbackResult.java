/*
 * A single callback that hands an untyped result back to the caller, which must cast it to the
 * type it expects.
 */
package com.talritec.android.listener;

public interface ICallbackResult {
    public void OnBackResult(Object pData);
}
