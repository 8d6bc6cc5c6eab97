/*
 * Keeps a map from placement keys to callbacks, plus one fallback callback, and synchronizes every
 * method on the manager so that registration and look-up may come from different threads.
 * Callbacks are registered against placements and are found again from the content actions that
 * arrive later. getCallback returns null when no placement matches, which leaves the caller to use
 * getDefaultCallback.
 */
package com.ixmefen.android.personalization;

import java.util.HashMap;
import java.util.Set;

import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Callback Responsible for handling the registered callbacks and
 * providing look-up functionality on those callbacks.
 */
@ThreadSafe
public class CallbackManager {

    @GuardedBy("this")
    private final HashMap<CallbackKey, AbstractPersonalizationCallback> keyToCallbackMap = new HashMap<CallbackKey, AbstractPersonalizationCallback>();

    @GuardedBy("this")
    private AbstractPersonalizationCallback defaultCallback;

    public synchronized int getSize() {
        return keyToCallbackMap.size();
    }

    public synchronized AbstractPersonalizationCallback getCallback(ContentAction action) {
        CallbackKey callbackKey = new CallbackKey(action);
        AbstractPersonalizationCallback registeredCallback = keyToCallbackMap.get(callbackKey);
        return registeredCallback;
    }

    public synchronized AbstractPersonalizationCallback getDefaultCallback() {
        return defaultCallback;
    }

    public synchronized void registerCallback(AbstractPersonalizationCallback callback,
            ContentPlacement ... placements) {
        for (ContentPlacement placement : placements) {
            CallbackKey key = new CallbackKey(placement);
            // A later registration for an equal placement replaces the earlier callback; a call
            // with no placements changes nothing.
            keyToCallbackMap.put(key, callback);
        }
    }

    public synchronized void unregisterCallback(AbstractPersonalizationCallback callback) {
        Set<CallbackKey> keys = keyToCallbackMap.keySet();
        // Loops over a copy of the keys, because removing entries while walking the live key set
        // would throw ConcurrentModificationException; the callback is matched by identity, and
        // every placement it holds is dropped.
        for (CallbackKey key : keys.toArray(new CallbackKey[0])) {
            if (callback == keyToCallbackMap.get(key)) {
                keyToCallbackMap.remove(key);
            }
        }
    }

    public synchronized void registerDefaultCallback(AbstractPersonalizationCallback callback) {
        defaultCallback = callback;
    }

    public synchronized void unregisterDefaultCallback() {
        defaultCallback = null;
    }
}
