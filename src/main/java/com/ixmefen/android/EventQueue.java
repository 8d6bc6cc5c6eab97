/*
 * Buffers captured events in a Vector and drains them on one daemon worker thread that also owns
 * the server session. The constructor, the connectivity listener, activityStarted and
 * processResponse all call startEventQueue; shutdown and stopRunning clear the thread reference,
 * and the worker loop exits at its next check. Each pass of run obtains or renews a session
 * through a configuration request, batches queued payloads into one packet under a byte limit,
 * rewrites and posts it, and hands every response to processResponse, which runs returned actions
 * and replaces the session. When the next event is past the idle or maximum-duration limit, a new
 * session is started and a navigator-info event is placed at the head of the queue.
 */
package com.ixmefen.android;

import android.app.Activity;

import com.ixmefen.android.events.AbstractEvent;
import com.ixmefen.android.events.ForwardedEvent;
import com.ixmefen.android.events.NonUserInputEvent;
import com.ixmefen.android.personalization.AbstractAction;
import com.ixmefen.android.personalization.AbstractPersonalizationCallback;
import com.ixmefen.android.personalization.CallbackManager;
import com.ixmefen.android.personalization.CallbackTimerAction;
import com.ixmefen.android.personalization.ContentAction;
import com.ixmefen.android.personalization.ContentPlacement;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Its run method is the worker loop; state shared between caller threads and the worker lives in
 * atomics or in the synchronized Vector.
 */
class EventQueue implements Runnable {

    /**
     * Pending events in arrival order; index 0 is the next to send, and insertEventToQueue puts
     * events there ahead of the rest.
     */
    private final Vector<AbstractEvent> eventQueue = new Vector<AbstractEvent>();
    /**
     * Starts as the null session, which run treats as having no session yet and replaces by
     * sending a configuration request.
     */
    private final AtomicReference<Session> sessionRef;
    /**
     * Holds the thread currently allowed to run the loop, or null when stopped; run compares this
     * against its own thread, so clearing or replacing it makes an older worker leave its loop.
     */
    private final AtomicReference<Thread> eventQueueThreadRef = new AtomicReference<Thread>();
    /**
     * The packet that has been built but not yet confirmed sent; createNextEventPacket returns it
     * again rather than building a new one, so a failed send is retried with the same content.
     */
    private final AtomicReference<String> inFlightEventPacketRef = new AtomicReference<String>();
    /**
     * -1 until periodic mode first sees queued events; after that it holds the epoch millis after
     * which the next periodic send fires.
     */
    private final AtomicLong periodicWindowStartTimestampMillisRef = new AtomicLong(-1);
    /**
     * True only while doPause is sleeping, which is what isIdle reports.
     */
    private final AtomicBoolean isPausedRef = new AtomicBoolean(false);
    private final CallbackManager callbackManager = new CallbackManager();
    /**
     * At most one scheduled content callback, set from the latest response's actions and cleared
     * by isContentCallbackRequired once it is due.
     */
    private final AtomicReference<CallbackTimerAction> callbackTimerActionRef = new AtomicReference<CallbackTimerAction>();
    /**
     * The session start time and the last activity time are compared against event timestamps to
     * detect timeouts; initialize resets both.
     */
    private final AtomicLong sessionStartTimestampMillisRef = new AtomicLong(System.currentTimeMillis());
    private final AtomicLong lastActivityTimestampMillisRef = new AtomicLong(sessionStartTimestampMillisRef.get());
    private final Services services;
    private final Storage persistentStorage;
    private final AndroidCSA csaInstance;
    private final Comms comms;
    private final boolean isLocationServicesEnabled;
    private final VisibleActivityTracker visibleActivityTracker;

    /**
     * Registers the listeners first, so a connectivity change during startup can already restart
     * the worker, and then starts the worker.
     */
    EventQueue(Services services, AndroidCSA csaInstance, Comms comms, Storage persistentStorage,
            boolean isLocationServicesEnabled) {
        this.csaInstance = csaInstance;
        this.services = services;
        this.sessionRef = new AtomicReference<Session>(Session.createNullSession());
        this.comms = comms;
        this.persistentStorage = persistentStorage;
        this.isLocationServicesEnabled = isLocationServicesEnabled;
        visibleActivityTracker = new VisibleActivityTracker();
        services.setConnectivityChangeCallback(new ConnectivityListener() {
            public void connectivityStatus(boolean isOnline) {
                // Loss of connectivity is ignored here; the running loop stops by itself when
                // services.isOnline returns false.
                if (!isOnline) {
                    return;
                }
                startEventQueue();
            }
        });
        if (isLocationServicesEnabled) {
            services.setOneTimeLocationCallback(new GpsLocationListener() {
                public void location(double latitude, double longitude) {
                    // Location fixes carry no activity name, so the activity attribute is passed
                    // as null.
                    queueLocationEvent(latitude, longitude, null);
                }
            });
        }
        startEventQueue();
    }

    private void startEventQueue() {
        // Fast path that avoids creating a Thread when a worker is already registered.
        if (eventQueueThreadRef.get() != null) {
            // event-queue thread already running
            return;
        }
        Thread candidate = new Thread(this);
        // Only the caller whose compareAndSet succeeds starts its thread; a losing candidate is
        // never started and is simply dropped.
        if (eventQueueThreadRef.compareAndSet(null, candidate)) {
            // As a daemon, the worker does not keep the process alive on its own.
            candidate.setDaemon(true);
            candidate.setName("AndroidCSA event queue");
            candidate.start();
        }
    }

    boolean isRunning() {
        return eventQueueThreadRef.get() != null;
    }

    /**
     * The worker's own check, false once shutdown, stopRunning or a newer worker has replaced the
     * reference.
     */
    private boolean isRunning(Thread thread) {
        return eventQueueThreadRef.get() == thread;
    }

    boolean isIdle() {
        // Idle means no pending work and the worker currently sleeping in doPause.
        return isEmpty() && isPausedRef.get();
    }

    boolean isEmpty() {
        // Pending work includes queued events, an unsent packet and a scheduled content callback.
        return eventQueue.isEmpty() && inFlightEventPacketRef.get() == null && callbackTimerActionRef.get() == null;
    }

    int getEventQueueSize() {
        return eventQueue.size();
    }

    void shutdown(boolean alsoWaitForExit) {
        // Clearing the reference only asks the worker to stop; it exits at its next loop check,
        // and join waits for that unless interrupted.
        Thread t = eventQueueThreadRef.getAndSet(null);
        if (!alsoWaitForExit) {
            return;
        }
        if (t != null) {
            try {
                t.join();
            } catch (InterruptedException ex) {
                // interruption ends the wait
            }
        }
    }

    Session getSession() {
        return sessionRef.get();
    }

    /**
     * The new session clock starts at the given timestamp, not the current time, so a timed-out
     * event begins the next session at its own moment; the request then carries the timeout
     * reasons.
     */
    private void initialize(long timestampMillis, boolean isTimeoutIdle, boolean isTimeoutForMaxSessionDuration) {
        sessionStartTimestampMillisRef.set(timestampMillis);
        lastActivityTimestampMillisRef.set(this.sessionStartTimestampMillisRef.get());
        sendConfigRequest(isTimeoutIdle, isTimeoutForMaxSessionDuration);
    }

    boolean queueLocationEvent(double latitude, double longitude, String activity) {
        // Reports false without queuing anything when location services were disabled at
        // construction.
        if (!isLocationServicesEnabled) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        EventEncodingUtils.appendAttribute(sb, "aE", "e");
        EventEncodingUtils.appendAttribute(sb, "aD", System.currentTimeMillis());
        EventEncodingUtils.appendAttribute(sb, "uu", latitude);
        EventEncodingUtils.appendAttribute(sb, "ur", longitude);
        EventEncodingUtils.appendAttribute(sb, "xb", activity);
        NonUserInputEvent event = new NonUserInputEvent(System.currentTimeMillis(), sb.toString(),
                DataCaptureType.AUTOMATIC, 8589934592L);
        addEventToQueue(event);
        return true;
    }

    /**
     * Sends the current session details and stored identifiers; on an IOException, stopRunning
     * only takes effect when this runs on the registered worker thread.
     */
    private void sendConfigRequest(boolean isTimeoutIdle, boolean isTimeoutForMaxSessionDuration) {
        try {
            String responseBody = comms.sendConfigurationRequest(csaInstance.getCollectionUrl(),
                    csaInstance.getLoadBalancerId(),
                    sessionStartTimestampMillisRef.get(),
                    sessionRef.get().getSessionNumber(),
                    sessionRef.get().getSessionKey(),
                    persistentStorage.getDatabaseAndRealTimeIds(),
                    persistentStorage.getUvt(),
                    persistentStorage.getConsent(),
                    services.getAppName(),
                    services.getAppTitle(),
                    services.getReferrer(),
                    csaInstance.getCsaName(),
                    isTimeoutIdle,
                    isTimeoutForMaxSessionDuration);
            // The response may replace the session, persist identifiers and run actions.
            processResponse(responseBody);
        } catch (IOException ex) {
            // Something has gone seriously wrong.
            AndroidCSA.getLogger().logException(ex);
            stopRunning();
        }
    }

    void unregisterPersonalizationCallback(AbstractPersonalizationCallback callback) {
        callbackManager.unregisterCallback(callback);
    }

    void registerPersonalizationCallback(AbstractPersonalizationCallback callback, ContentPlacement... contentPlacements) {
        callbackManager.registerCallback(callback, contentPlacements);
    }

    void unregisterDefaultContentLoadingCallback() {
        callbackManager.unregisterDefaultCallback();
    }

    void registerDefaultContentLoadingCallback(AbstractPersonalizationCallback callback) {
        callbackManager.registerDefaultCallback(callback);
    }

    void purgeEventQueue() {
        // Clears only queued events; an in-flight packet and a scheduled callback remain.
        eventQueue.clear();
    }

    /**
     * Places the event at the head and skips the null, session and capacity checks that
     * addEventToQueue applies.
     */
    void insertEventToQueue(AbstractEvent event) {
        AndroidCSA.getLogger().logEventQueued();
        eventQueue.insertElementAt(event, 0);
    }

    void addEventToQueue(AbstractEvent event) {
        // A null event is ignored; while the session is still the null placeholder, events are
        // accepted, so anything captured before the first configuration response is kept.
        if (event == null) {
            return;
        }
        AndroidCSA.getLogger().logEventQueued();
        Session session = getSession();
        if (!session.isNull() && !session.isValid()) {
            AndroidCSA.getLogger().logUnlicensedEventDropped();
            return;
        }
        boolean queueFull = false;
        // Locking the Vector makes the size check and the add one step, so concurrent callers
        // cannot push it past the limit; for example, with a maximum of 100 and 100 queued, the
        // new event is dropped.
        synchronized (eventQueue) {
            if (eventQueue.size() < AndroidCSA.getMaxEventQueueSize0()) {
                eventQueue.add(event);
            } else {
                queueFull = true;
            }
        }
        if (queueFull) {
            AndroidCSA.getLogger().logQueueAtCapacityEventDropped();
            return;
        }
    }

    private long getMillisBeforeNextContentCallback() {
        CallbackTimerAction cta = callbackTimerActionRef.get();
        if (cta == null) {
            // With no callback scheduled, the maximum value lets doPause fall back to its nominal
            // duration; once one is due the result is zero.
            return Long.MAX_VALUE;
        }
        return Math.max(0, cta.getCallbackTimestampMillis() - System.currentTimeMillis());
    }

    /**
     * Returns true at most once per scheduled callback, because the timer is cleared when it is
     * reported.
     */
    private boolean isContentCallbackRequired() {
        CallbackTimerAction cta = callbackTimerActionRef.get();
        if (cta == null) {
            return false;
        }
        // The time must be strictly past; at exactly the scheduled millisecond the callback waits
        // for a later pass.
        if (cta.getCallbackTimestampMillis() < System.currentTimeMillis()) {
            callbackTimerActionRef.set(null);   // the callback has now been serviced
            return true;
        } else {
            return false;
        }
    }

    /**
     * Discards head events the current session does not capture until one qualifies, and returns
     * it without removing it.
     */
    private AbstractEvent peekNextEvent() {
        if (eventQueue.size() == 0) {
            return null;
        }
        while (eventQueue.size() > 0) {
            AbstractEvent candidate = eventQueue.elementAt(0);
            if (candidate.isConfiguredForCapture(getSession())) {
                return candidate;
            } else {
                consumeEventFromQueue();
            }
        }
        return null;
    }

    private void consumeEventFromQueue() {
        if (eventQueue.size() == 0) {
            return;
        }
        // Always removes the head, so callers must first have peeked the event they mean to
        // consume.
        eventQueue.remove(0);
    }

    private String getEventLeader() {
        Session session = getSession();
        // Each event in a packet is prefixed with licence number, session number and next index,
        // each followed by '!'.
        return session.getLicenceNumber() + "!" + session.getSessionNumber() + "!" + session.getNextIndex() + "!";
    }

    private void sendEventPacket(String eventPayload) throws IOException {
        // A null or empty packet causes no network call; createNextEventPacket produces an empty
        // one when it skips an oversized event.
        if (eventPayload == null || eventPayload.length() == 0) {
            return;
        }
        String responseBody = comms.postData(csaInstance.getCollectionUrl(),
                csaInstance.getLoadBalancerId(),
                AndroidCSA.getCurrentCSANumber(),
                obfuscateEventPacket(eventPayload));
        // An IOException from the post propagates to run, which stops the worker and leaves the
        // packet in flight for the next worker.
        processResponse(responseBody);
    }

    private String obfuscateEventPacket(String eventPacket) {
        Session session = getSession();
        // Each '&' becomes '+' and each '%' becomes 'q' before the two reordering passes.
        eventPacket = eventPacket.replaceAll("&", "+").replaceAll("%", "q");
        eventPacket = reorderString(eventPacket, 2, 2);
        // The second pass works on the output of the first, swapping blocks of 8 characters with
        // the 5 that follow.
        eventPacket = reorderString(eventPacket, 8, 5);

        // The z value joins the escaped database id, the real-time id and the session key with
        // '_'; the rewritten packet follows as y.
        return "z=" + EventEncodingUtils.doEscape(session.getDatabaseId()) + "_" + session.getRealTimeId() + "_"
                + session.getSessionKey() + "&y=" + eventPacket;
    }

    /**
     * Swaps each complete block of x characters with the y characters that follow it;
     * any trailing partial block is copied unchanged.
     */
    private static String reorderString(String eventPacket, int x, int y) {
        // For x=2, y=2 and "abcdefg": the first block "abcd" becomes "cdab", 4+4 exceeds 7 so the
        // loop ends, and "efg" is copied, giving "cdabefg".
        StringBuilder sb = new StringBuilder(eventPacket);
        StringBuilder su = new StringBuilder();

        int len = x + y;
        // Declared outside the loop so the tail copy starts right after the last complete block.
        int i = 0;
        for (i = 0; i + len <= eventPacket.length(); i += len) {
            for (int j = 0; j < y; ++j) {
                su.append(sb.charAt(i + x + j));
            }
            for (int k = 0; k < x; ++k) {
                su.append(sb.charAt(i + k));
            }
        }
        for (int l = i; l < sb.length(); ++l) {
            su.append(sb.charAt(l));
        }
        return su.toString();
    }

    /**
     * compareAndSet clears the reference only if it still holds this packet, and sharing the lock
     * with createNextEventPacket keeps clearing and building from interleaving.
     */
    private synchronized void eventPacketSent(String eventPacket) {
        /**
         * Discard this event packet
         */
        inFlightEventPacketRef.compareAndSet(eventPacket, null);
    }

    /**
     * Synchronized on this; it builds a packet from the head of the queue and removes the events
     * it takes as it goes.
     */
    private synchronized String createNextEventPacket() {
        String preFetched = inFlightEventPacketRef.get();
        if (preFetched != null) {
            /**
             * There is already an in flight packet - return it
             *
             */
            return preFetched;
        }

        AbstractEvent event = peekNextEvent();
        if (event == null) {
            /**
             * No more events in the queue
             */
            return null;
        }

        /**
         * Prepare this event packet
         */
        StringBuilder sb = new StringBuilder();
        int cumLen = 0;
        final int maxLen = AndroidCSA.getMaxEventBatchSizeInBytes();
        // The last activity time becomes the timestamp of the first event in the packet.
        lastActivityTimestampMillisRef.set(event.getTimestampMillis());
        // Four bytes are reserved for the end-of-block marker. An event too large even on its own
        // is removed and an empty packet is recorded; sendEventPacket then skips it and
        // eventPacketSent clears it.
        if (event.getPayload().length() + 4 >= maxLen) {
            /**
             * Payload of this event does not fit in a packet so simply skip it
             */
            consumeEventFromQueue();
        } else {
            // With a limit of 100 and payloads of 40, 50 and 1: 40+0+4=44 fits (cumLen 44),
            // 50+44+4=98 fits (cumLen 98), and 1+98+4=103 stops the loop, so only the first two
            // are sent.
            do {
                if (event == null || event.getPayload().length() + cumLen + 4 >= maxLen) {
                    break;
                }
                cumLen += event.getPayload().length();
                consumeEventFromQueue();
                sb.append(getEventLeader());
                sb.append(event.getPayload());

                // A navigation event always ends the packet, after the cookie and the end marker.
                if (event.isNavigate()) {
                    /**
                     * Attach the cookie to navigation events
                     */
                    String cookie = Utils.createCookie(csaInstance.getCsaName(), persistentStorage.getUvt(), persistentStorage.getConsent());
                    if (cookie != null) {
                        EventEncodingUtils.appendAttribute(sb, "az", cookie);
                    }

                    /**
                     * Set End of Packet marker
                     */
                    EventEncodingUtils.appendAttribute(sb, "a", "1");
                    break;
                }

                /**
                 * Set End of Block marker
                 */
                EventEncodingUtils.appendAttribute(sb, "a", "1");
                cumLen += 4;
                event = peekNextEvent();
            } while (!isTimedOut(event));
        }

        // The packet is recorded before it is returned, so a send that throws leaves it to be
        // resent.
        inFlightEventPacketRef.set(sb.toString());
        return inFlightEventPacketRef.get();
    }

    private void doPause(long nominalPauseDuration) {
        try {
            isPausedRef.set(true);
            // Sleeps the shorter of the nominal time and the time left before a scheduled
            // callback, so a callback is not held back by a full pause.
            long requiredPauseDuration = Math.min(getMillisBeforeNextContentCallback(), nominalPauseDuration);
            Thread.sleep(requiredPauseDuration);
        } catch (InterruptedException ex) {
            // ok - continue processing
        } finally {
            isPausedRef.set(false);
        }
    }

    private boolean isIdleTimeout(AbstractEvent event) {
        // Strictly greater: with a 30 minute limit, an event 30 minutes and 1 ms after the last
        // activity counts as an idle timeout.
        return event.getTimestampMillis() - lastActivityTimestampMillisRef.get() > AndroidCSA.getIdleSessionExpiryDurationMillis();
    }

    private boolean isMaxSessionDurationTimeout(AbstractEvent event) {
        // Measured from the session start, so a steadily active session still renews once it
        // exceeds the maximum duration.
        return event.getTimestampMillis() - sessionStartTimestampMillisRef.get() > AndroidCSA.getMaxSessionDurationMillis();
    }

    private boolean isTimedOut(AbstractEvent event) {
        // A missing event never counts as a timeout.
        if (event == null) {
            return false;
        }
        if (isIdleTimeout(event)) {
            return true;
        }
        if (isMaxSessionDurationTimeout(event)) {
            return true;
        }
        return false;
    }

    public long getLastActivityTimestamp() {
        return lastActivityTimestampMillisRef.get();
    }

    public long getSessionStartTimestamp() {
        return sessionStartTimestampMillisRef.get();
    }

    /**
     * Each pass checks, in order: connectivity, session, background time, due callback, empty
     * queue, periodic window, permission window, and timeout, before building and sending a
     * packet.
     */
    public void run() {
        try {
            while (isRunning(Thread.currentThread())) {

                // Stops while offline; the connectivity listener starts a new worker when the
                // device is back online.
                if (!services.isOnline()) {
                    /**
                     * There is no network connectivity so shut down; the queue
                     * is restarted when connectivity is restored.
                     */
                    stopRunning();
                    break;
                }

                /**
                 * Ensure there is a valid session, if there is not one, create
                 * it
                 */
                if (sessionRef.get().isNull()) {
                    // The first session starts at the current time with no timeout reasons; its
                    // navigator-info event goes to the head so it leads the first packet.
                    long sessionTimestampMillis = System.currentTimeMillis();
                    initialize(sessionTimestampMillis, false, false);
                    if (!getSession().isValid()) {
                        /**
                         * We were not able to create a valid session
                         */
                        stopRunning();
                        break;
                    }
                    insertNavigatorInfo(sessionTimestampMillis);
                }

                if (!getSession().isValid()) {
                    /**
                     * There is no valid session
                     */
                    stopRunning();
                    break;
                }

                // -1 means the app is in the foreground, so no background limit applies.
                long timeInBackgroundMillis = visibleActivityTracker.getBackgroundElapsedTimeMillis();
                if (timeInBackgroundMillis != -1) {
                    // The app is in the background; stop once it has been there
                    // for longer than permitted
                    if (timeInBackgroundMillis >= AndroidCSA.getPermittedBackgroundElapsedTimeBeforeShutdownMillis()) {
                        stopRunning();
                        break;
                    }
                }

                if (isContentCallbackRequired()) {
                    // A due callback is queued as a normal event at the tail, stamped with the
                    // current time.
                    appendContentCallback(System.currentTimeMillis());
                }

                // With nothing queued, the loop waits up to a second, less when a callback is due,
                // and starts over.
                if (eventQueue.size() == 0) {
                    /**
                     * Just hold the queue open for now
                     */
                    doPause(1000);
                    continue;
                }

                /**
                 * Are we operating in periodic mode?
                 */
                if (csaInstance.getMode().isPeriodic()) {
                    long currentTimestamp = System.currentTimeMillis();
                    if (periodicWindowStartTimestampMillisRef.get() == -1) {
                        periodicWindowStartTimestampMillisRef.set(System.currentTimeMillis() + AndroidCSA.getBatchedDataTransmissionDurationMillis());
                    } else if (currentTimestamp > periodicWindowStartTimestampMillisRef.get()) {
                        /**
                         * Trigger an immediate send
                         */
                        AndroidCSA.sendEventsNow();
                        /**
                         * And set the time for the next window
                         */
                        periodicWindowStartTimestampMillisRef.set(System.currentTimeMillis() + AndroidCSA.getBatchedDataTransmissionDurationMillis());
                    }
                }

                // Outside the permitted window events stay queued, and the check is repeated about
                // every second.
                if (!csaInstance.isWithinDataTransmissionPermissionWindow()) {
                    doPause(1000);
                    continue;
                }

                /**
                 * Is the next event in the queue a timeout event?
                 */
                AbstractEvent peekedEvent = peekNextEvent();
                // The timed-out event itself stays queued; it is sent on a later pass, after the
                // new session's navigator-info event.
                if (isTimedOut(peekedEvent)) {
                    initialize(peekedEvent.getTimestampMillis(), isIdleTimeout(peekedEvent),
                            isMaxSessionDurationTimeout(peekedEvent));
                    insertNavigatorInfo(peekedEvent.getTimestampMillis());
                } else {
                    String nextEventPacket = createNextEventPacket();
                    // Null means every queued event was filtered out by the current session.
                    if (nextEventPacket == null) {
                        doPause(1000);
                        continue;
                    }
                    sendEventPacket(nextEventPacket);
                    // The in-flight packet is cleared only after the post returns without an
                    // exception.
                    eventPacketSent(nextEventPacket);
                }

                // A short pause between passes keeps the loop from spinning.
                Thread.currentThread().sleep(50);
            }
        } catch (Exception e) {
            stopRunning();
            AndroidCSA.getLogger().logException(e);
        }
    }

    void stopRunning() {
        // Has an effect only on the registered worker thread; called from any other thread it does
        // nothing.
        eventQueueThreadRef.compareAndSet(Thread.currentThread(), null);
    }

    private void processResponse(String responseBody) throws NumberFormatException {
        try {
            // A null body changes nothing. An XML body yields only configuration, while a JSON
            // body also yields actions.
            if (responseBody == null) {
                return;
            }
            Config dynamicConfig = null;
            List<AbstractAction> actions = AbstractAction.NULL_LIST;
            if (Config.isXmlResponse(responseBody)) {
                dynamicConfig = Config.fromXml(responseBody, getSession());
            } else {
                JSONObject json = new JSONObject(responseBody);
                dynamicConfig = Config.fromJson(json, getSession());
                actions = AbstractAction.fromJson(json);
            }

            // Actions run before the session is replaced, so a timer or content action applies
            // even when the session later proves invalid.
            runActions(actions);

            if (dynamicConfig != null) {
                Session current = getSession();
                Session newSession = new Session(comms.getProtocolVersion(),
                        dynamicConfig.isDeviceTrackingPermitted(),
                        dynamicConfig.getSessionNumber(),
                        dynamicConfig.getCsaNumber(), dynamicConfig.getLicenceId(),
                        dynamicConfig.getDatabaseId(),
                        dynamicConfig.getRealTimeId(),
                        dynamicConfig.getSessionKey(),
                        current.getSessionNumber() == dynamicConfig.getSessionNumber(),
                        dynamicConfig.getConfigFlags(),
                        dynamicConfig.getExceptionRules());
                // A valid session with the same details as the current one, index aside, is
                // rejected with an exception that reaches the caller unchecked.
                if (newSession.isValid() && newSession.equalsIgnoreIndex(current)) {
                    throw new IllegalStateException("New session has been allocated with same details as previous");
                }
                sessionRef.set(newSession);

                // The new session has already been stored, so even a negative session or CSA
                // number replaces the old one before the worker stops.
                if (dynamicConfig.getSessionNumber() < 0 || dynamicConfig.getCsaNumber() < 0) {
                    // Not allocated a valid session
                    AndroidCSA.getLogger().logUnlicensedApp(services.getAppName());
                    stopRunning();
                    return;
                }

                // Session was valid, save persistence data
                persistentStorage.setDeviceTrackingPermitted(dynamicConfig.isDeviceTrackingPermitted());
                // Persisted as the database id and real-time id joined by '_'.
                persistentStorage.setDatabaseAndRealTimeIds(dynamicConfig.getDatabaseId() + "_" + dynamicConfig.getRealTimeId());
                persistentStorage.setUvt(dynamicConfig.getUniqueVisitorTracking());
                AndroidCSA.shareDeviceIdWithWebViewDomains(AndroidCSA.getSharedDeviceIdWithWebViewDomains());

                /**
                 * Start the event queue if it is not already running
                 */
                startEventQueue();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void appendContentCallback(long callbackTimestampMillis) {
        StringBuilder buffer = new StringBuilder();
        EventEncodingUtils.appendAttribute(buffer, "aE", "b");
        // Added directly at the tail, without the capacity and session checks of addEventToQueue.
        eventQueue.add(new NonUserInputEvent(callbackTimestampMillis, buffer.toString(), DataCaptureType.MANUAL, -1L));
    }

    /**
     * Records connection type, time zone offset and locale, and places the event at the head of
     * the queue.
     */
    private void insertNavigatorInfo(long timestampMillis) {
        StringBuilder sb = new StringBuilder();
        EventEncodingUtils.appendAttribute(sb, "aE", "N");
        EventEncodingUtils.appendAttribute(sb, "ap", "navigatorinfo");
        EventEncodingUtils.appendAttribute(sb, "aD", timestampMillis);
        EventEncodingUtils.appendAttribute(sb, "ba", services.getConnectionType());
        EventEncodingUtils.appendAttribute(sb, "ci", getLocalTimeZoneOffsetMinutes());
        Locale l = Locale.getDefault();
        // Language and country joined by '-', such as "en-US"; an empty country leaves a trailing
        // '-'.
        EventEncodingUtils.appendAttribute(sb, "aJ", l.getLanguage() + "-" + l.getCountry());
        insertEventToQueue(new NonUserInputEvent(timestampMillis, sb.toString(),
                DataCaptureType.MANUAL, -1L));
    }

    private static long getLocalTimeZoneOffsetMinutes() {
        // The sign is inverted and truncated to whole minutes: UTC+1 gives 3600000 ms, which
        // becomes 60 and then -60.
        return -(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000));
    }

    void activityStarted(Activity a) {
        visibleActivityTracker.activityStarted(a);
        /**
         * Because this is a user-visible activity, the event queue MUST be
         * running
         */
        startEventQueue();
    }

    void activityStopped(Activity a) {
        // Stopping an activity does not stop the worker; run stops it once the background time
        // passes the permitted limit.
        visibleActivityTracker.activityStopped(a);
    }

    private void runActions(List<AbstractAction> actions) {
        for (AbstractAction aa : actions) {
            runAction(aa);
        }
    }

    private void runAction(AbstractAction action) {
        if (action instanceof ContentAction) {
            runContentAction((ContentAction) action);
        } else {
            // Any action that is not a ContentAction is treated as a timer, and a later timer in
            // the same list replaces an earlier one.
            CallbackTimerAction cta = (CallbackTimerAction) action;
            callbackTimerActionRef.set(cta);
        }
    }

    private void runContentAction(final ContentAction contentAction) {
        // A callback registered for the action's placement takes priority over the default
        // callback. Both are captured now, so unregistering before the UI task runs has no effect
        // on it.
        final AbstractPersonalizationCallback callback = callbackManager.getCallback(contentAction);
        final AbstractPersonalizationCallback defaultCallback = callbackManager.getDefaultCallback();
        if (!(callback != null || defaultCallback != null)) {
            return;
        }
        // Content is shown on the UI thread, because the worker thread only processes responses.
        services.runOnUiThread(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.displayContent(contentAction);
                } else if (defaultCallback != null) {
                    defaultCallback.displayContent(contentAction);
                }
            }
        });
    }

    String forwardJsRequest(String url) throws IOException {
        // Passes the request straight to comms, outside the event queue and its session checks.
        return comms.postJsRequest(url);
    }

    boolean assessForwardedEventForTimeout(ForwardedEvent event) {
        // Applies the same timeout rules as the worker, but on the caller's thread, so any
        // configuration request is made there. It returns true when a new session was started.
        if (isTimedOut(event)) {
            initialize(event.getTimestampMillis(), isIdleTimeout(event),
                    isMaxSessionDurationTimeout(event));
            insertNavigatorInfo(event.getTimestampMillis());
            return true;
        } else {
            // A forwarded event that is in time counts as activity and pushes the idle deadline
            // forward.
            lastActivityTimestampMillisRef.set(event.getTimestampMillis());
            return false;
        }
    }

    /**
     * Rethrows any throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is unchecked because generics are erased, so a checked exception is rethrown
        // without being declared; the return type lets callers write throw sneakyThrow(t).
        throw (T) t;
    }
}
