/*
 * Pairs a trap callback with the reference handed back to it.
 */
package shiva.nm.core;

class CallbackInfo {

    TrapCallback callback;
    Object customRef;

    CallbackInfo(TrapCallback callbackArg, Object customRefArg) {
        callback = callbackArg;
        customRef = customRefArg;
    }
}
