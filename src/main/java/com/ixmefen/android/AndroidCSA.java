/*
 * Exposes a static API for capturing user and commerce events on Android and queueing them for
 * transmission. Only one AndroidCSA instance lives at a time: start builds it under a lock and
 * stores it in an atomic reference, and stop shuts it down and clears that reference. Each send
 * method checks for that instance, encodes its event as attributes through EventEncodingUtils and
 * adds the event to the instance's EventQueue. When no instance exists, the method logs "not
 * initialized" and the event is dropped, so start must be called first. Settings held in static
 * atomics (session lengths, queue and batch limits, transmit frequency, the transmission window)
 * outlive instances and are restored by resetDefaults. Most event builders catch exceptions and
 * hand them to the swappable Logger instead of throwing.
 */
package com.ixmefen.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ixmefen.android.automatic.AutoUtils;
import com.ixmefen.android.events.ConsentSensitiveEvent;
import com.ixmefen.android.events.ItemSelectEvent;
import com.ixmefen.android.events.NonUserInputEvent;
import com.ixmefen.android.personalization.AbstractPersonalizationCallback;
import com.ixmefen.android.personalization.ContentPlacement;
import com.ixmefen.util.ControlType;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * The constructor is private, so instances only come from the private start overload, which stores
 * at most one at a time in theInstanceRef.
 */
public class AndroidCSA 
{
	/**
	 * 30 * 60000 = 1,800,000 ms (30 minutes) of idleness; 180 * 60000 = 10,800,000 ms (three
	 * hours) per session. resetDefaults puts both values back.
	 */
	private static final long DEFAULT_IDLE_SESSION_TIMEOUT_MILLIS = 30 * 60000;
	private static final long DEFAULT_MAX_SESSION_DURATION_MILLIS = 180 * 60000;
	/**
	 * The queue defaults to 500 events, and a batch defaults to 100 * 1024 = 102,400 bytes.
	 */
	private static final int DEFAULT_MAX_EVENT_QUEUE_SIZE 		  = 500;
	private static final int DEFAULT_MAX_EVENT_BATCH_SIZE_IN_BYTES= 100 * 1024;
	/**
	 * Floors checked by setMaxEventQueueSize and setMaxEventBatchSizeInBytes: 50 events and 50 *
	 * 1024 = 51,200 bytes. Smaller values throw IllegalArgumentException.
	 */
	private static final int MIN_EVENT_QUEUE_SIZE 		 		  = 50;
	private static final int MIN_EVENT_BATCH_SIZE_IN_BYTES	 	  = 50 * 1024;
	/**
	 * 60 * 1000 = 60,000 ms between batched sends; 30 * 1000 = 30,000 ms of permitted background
	 * time.
	 */
	private static final long DEFAULT_BATCHED_TRANSMIT_DURATION_MILLIS = 60 * 1000;
	private static final long DEFAULT_BACKGROUND_ELAPSED_TIME_BEFORE_SHUTDOWN_MILLIS = 30 * 1000;
	/**
	 * Must stay declared above the static block, because static initializers run in textual order;
	 * moved below it, AutoUtils would receive null.
	 */
	private final static PrivateApi PRIVATE_API = new PrivateApi();
	
	/**
	 * Holds the last section name recorded through setLastSectionName. reinit replays it as a
	 * navigate event, and stop0 clears it to null.
	 */
	private final AtomicReference<CharSequence> lastSectionNameRef = new AtomicReference<CharSequence>();
	/**
	 * isWithinDataTransmissionPermissionWindow reads this through getMode; a live mode bypasses
	 * the sendEventsNow window entirely.
	 */
	private final Communications communicationsMode;
	private final Comms comms;
	private final Services services;
	private final Storage storage;
	/**
	 * Stored already normalized by validateCollectionUrl, with no trailing slashes, backslashes or
	 * whitespace.
	 */
	private final String collectionUrl;
	/**
	 * A random four-digit string from calcLoadBalancerId, fixed for the lifetime of this instance
	 * and replaced on the next start.
	 */
	private final String loadBalancerId;
	private final String csaName; 
	private final EventQueue eventQueue;
	
	static {
		// Hands the same PrivateApi instance to AutoUtils, so the automatic capture path and the
		// manual wrappers below share a single object.
		AutoUtils.setPrivateApi(PRIVATE_API);
	}
	
	/**
	 * When set, createServices returns this object instead of building AndroidServices. Every
	 * instance started afterwards shares it until it is set back to null.
	 */
	private static final AtomicReference<Services> overrideServicesRef = new AtomicReference<Services>();
	
	static void setOverrideServices(Services services) {
		overrideServicesRef.set(services);
	}
	
	/**
	 * Either activity or context is null, depending on which public start overload was used.
	 */
	static Services createServices(Activity activity, Context context, boolean isLocationCollectionEnabled, String apiKey) {
		Services toReturn = overrideServicesRef.get();
		return toReturn != null ? toReturn : new AndroidServices(activity, context, isLocationCollectionEnabled, apiKey);
	}
	
	static PrivateApi getPrivateApi() {
		return PRIVATE_API;
	}
	
	/**
	 * Fields are assigned in dependency order. storage must exist before the consent API is
	 * initialized with getStorage(), and the event queue is built last.
	 */
	private AndroidCSA(Communications communicationsMode, OperationalMode operationalMode, Services services, CharSequence csaName, CharSequence collectionUrl, boolean isLocationCollectionEnabled, boolean isUniqueVisitorTrackingEnabled)
	{
		this.communicationsMode = communicationsMode;
		this.comms              = new Comms(operationalMode);
		this.services 			= services;
		this.storage            = new Storage(services, isUniqueVisitorTrackingEnabled);
		// String.valueOf on a null name gives the text "null" rather than failing.
		this.csaName 			= String.valueOf(csaName);
		// A null collectionUrl throws NullPointerException inside validateCollectionUrl. The
		// constructor then fails, start catches and logs the error, and no instance is stored.
		this.collectionUrl 		= String.valueOf(validateCollectionUrl(collectionUrl));
		this.loadBalancerId     = AndroidCSA.calcLoadBalancerId();
		// The consent API is static, so each new instance re-initializes the one shared object
		// with its own storage.
		AndroidCSA.getConsentApi().init(getStorage());
		
		// Built last so that every other field is already assigned when the queue receives this.
		this.eventQueue 		= new EventQueue(services, this, this.comms, this.storage, isLocationCollectionEnabled);
	}
	
	CharSequence getLastSectionName()
	{
		return this.lastSectionNameRef.get();
	}
	
	void setLastSectionName(CharSequence newSectionName)
	{
		this.lastSectionNameRef.set(newSectionName);
	}
		
	/**
	 * Restores the static settings only and leaves any running instance alone. The logger is reset
	 * first, so the setters below log to a NullLogger. The transmission window is closed and
	 * consent state is cleared.
	 */
	static void resetDefaults()
	{
		setLogger(null);
		setIdleSessionExpiryDurationMillis(DEFAULT_IDLE_SESSION_TIMEOUT_MILLIS);
		setMaxSessionDurationMillis(DEFAULT_MAX_SESSION_DURATION_MILLIS);
		setMaxEventQueueSize(DEFAULT_MAX_EVENT_QUEUE_SIZE);
		setMaxEventBatchSizeInBytes(DEFAULT_MAX_EVENT_BATCH_SIZE_IN_BYTES);
		setBatchedFrequencyDurationMillis(DEFAULT_BATCHED_TRANSMIT_DURATION_MILLIS);
		// Also replaces the integration service held in Utils with a fresh
		// DefaultIntegrationService.
		Utils.setIntegrationService(new DefaultIntegrationService());
		AndroidCSA.setPermittedBackgroundElapsedTimeBeforeShutdownMillis(DEFAULT_BACKGROUND_ELAPSED_TIME_BEFORE_SHUTDOWN_MILLIS);
		AndroidCSA.dataTransmissionWindowStartTimestampMillisRef.set(-1);
		AndroidCSA.getConsentApi().clear();
	}
	
	Services getServices()
	{
		return this.services;
	}
	
	CharSequence validateCollectionUrl(CharSequence collectionUrl)
	{
		String url = collectionUrl.toString().trim();
		
		// Trim trailing forward slashes.
		int len = url.length();
		if (url.endsWith("/"))
		{
			// The counter stops the loop after at most len removals, the length measured before
			// stripping began.
			for (int i = 0; url.endsWith("/") && i < len; i++)
			{
				url = url.substring(0, url.length() - 1);
			}
		}
		
		// Now trim back slashes.
		len = url.length();
		if (url.endsWith("\\"))
		{
			for (int i = 0; url.endsWith("\\") && i < len; i++)
			{
				url = url.substring(0, url.length() - 1);
			}
		}
		
		return url.trim();
	}
	
	/**
	 * Opens a 30-second transmission window starting now. It only matters in non-live modes, since
	 * isWithinDataTransmissionPermissionWindow returns true in live mode regardless.
	 */
	public static void sendEventsNow() {
		getLogger().logApiCall("sendEventsNow");
		
		AndroidCSA.dataTransmissionWindowStartTimestampMillisRef.set(System.currentTimeMillis());
	}
	
	/**
	 * Only stores the value. No validation is done here; the value is consumed outside this class.
	 */
	public static void setPermittedBackgroundElapsedTimeBeforeShutdownMillis(long backgroundElapsedTimeBeforeShutdownMillis) {
		AndroidCSA.permittedBackgroundElapsedTimeBeforeShutdownMillisRef.set(backgroundElapsedTimeBeforeShutdownMillis);
	}
	
	public static long getPermittedBackgroundElapsedTimeBeforeShutdownMillis() {
		return AndroidCSA.permittedBackgroundElapsedTimeBeforeShutdownMillisRef.get();
	}
	
	/**
	 * -1 is the sentinel for "no window open"; stop and resetDefaults also write it.
	 */
	static void clearDataTransmissionPermissionWindow() {
		AndroidCSA.dataTransmissionWindowStartTimestampMillisRef.set(-1);
	}
	
	/**
	 * Example: sendEventsNow at time T opens the window. At T + 30000 this still returns true, and
	 * at T + 30001 it returns false until sendEventsNow is called again.
	 */
	boolean isWithinDataTransmissionPermissionWindow() {
		if (this.getMode().isLive()) {
			return true;
		}
		
		// -1 means sendEventsNow has not been called since the last clear.
		if (AndroidCSA.dataTransmissionWindowStartTimestampMillisRef.get() == -1) {
			return false;
		}
		
		final long currentTimestamp = System.currentTimeMillis();
		
		// Covers a wall clock set back below the stored start time; the window counts as closed.
		if (currentTimestamp < AndroidCSA.dataTransmissionWindowStartTimestampMillisRef.get()) {
			return false;
		}
		
		// The window opened by sendEventsNow() stays open for 30 seconds.
		if (currentTimestamp > AndroidCSA.dataTransmissionWindowStartTimestampMillisRef.get() + 30000L) {
			return false;
		}
		
		return true;
	}

	/**
	 * Starts as a NullLogger, and setLogger never stores null, so getLogger() callers can call
	 * methods on the result without checking it.
	 */
	private static final AtomicReference<Logger> loggerRef = new AtomicReference<Logger>(new NullLogger());
	
	public static long getBatchedDataTransmissionDurationMillis()
	{
		AndroidCSA.getLogger().logApiCall("getBatchedDataTransmissionDurationMillis");
		return AndroidCSA.batchedDataTransmissionFrequencyRef.get();
	}
	
	/**
	 * No range check, unlike the queue and batch size setters; zero or negative values are stored
	 * as given.
	 */
	public static void setBatchedFrequencyDurationMillis(long batchedDataTransmissionFrequencyMillis)
	{
		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setBatchedFrequencyDurationMillis", "milliseconds", String.valueOf(batchedDataTransmissionFrequencyMillis)));
		AndroidCSA.batchedDataTransmissionFrequencyRef.set(batchedDataTransmissionFrequencyMillis);
	}

	public static int getMaxEventQueueSize()
	{
		AndroidCSA.getLogger().logApiCall("getMaxEventQueueSize");
		return AndroidCSA.getMaxEventQueueSize0();
	}
	
	/**
	 * Logs an API call every time, including the internal calls made from
	 * isWithinDataTransmissionPermissionWindow.
	 */
	Communications getMode()
	{
		AndroidCSA.getLogger().logApiCall("getMode");
		return this.communicationsMode;
	}

	/**
	 * Reads the limit without logging, for internal callers; getMaxEventQueueSize adds the log
	 * line.
	 */
	static int getMaxEventQueueSize0()
	{
		return maxEventQueueSizeRef.get();
	}
	
	static int getMaxEventBatchSizeInBytes()
	{
		return maxEventBatchSizeInBytes.get();
	}
	
	
	/**
	 * Services are shut down before the event queue, and isWaitRequired is passed straight to
	 * EventQueue.shutdown. Clearing the section name means a later reinit would send a navigate
	 * with null.
	 */
	void stop0(boolean isWaitRequired)
	{
		this.services.shutdown();
		this.eventQueue.shutdown(isWaitRequired);
		this.lastSectionNameRef.set(null);
	}

	EventQueue getEventQueue()
	{
		return this.eventQueue;
	}
	
	/**
	 * Resends the last recorded section as a manual navigate event through the current singleton.
	 */
	void reinit()
	{
		AndroidCSA.sendNavigate(this.lastSectionNameRef.get());
	}
	
	/**
	 * Math.random() lies in [0, 1), so the floored value lies in 1..9999. It is left-padded with
	 * zeros to four characters, so 42 becomes "0042" and 9999 stays "9999".
	 */
	static String calcLoadBalancerId()
	{
		String idStr = "" + (int)Math.floor(Math.random() * 9999.0 + 1.0);
		
		while (idStr.length() < 4)
		{
			idStr = "0" + idStr;
		}
		
		return idStr;
	}
	
	String getCollectionUrl()
	{
		return this.collectionUrl;
	}
	
	String getLoadBalancerId()
	{
		return this.loadBalancerId;
	}
	
	String getCsaName()
	{
		return this.csaName;
	}
	
	/**
	 * Guards only the check-then-create in start; stop does not take it and relies on
	 * compareAndSet.
	 */
	private final static Object theInstanceLock = new Object();
	
	private final static AtomicReference<AndroidCSA> theInstanceRef = new AtomicReference<AndroidCSA>();
	private final static AtomicLong idleSessionExpiryDurationMillisRef = new AtomicLong(DEFAULT_IDLE_SESSION_TIMEOUT_MILLIS);
	private final static AtomicLong maxSessionDurationMillisRef       = new AtomicLong(DEFAULT_MAX_SESSION_DURATION_MILLIS);
	private final static AtomicInteger maxEventQueueSizeRef           = new AtomicInteger(DEFAULT_MAX_EVENT_QUEUE_SIZE);
	private final static AtomicInteger maxEventBatchSizeInBytes       = new AtomicInteger(DEFAULT_MAX_EVENT_BATCH_SIZE_IN_BYTES);
	private final static AtomicLong batchedDataTransmissionFrequencyRef = new AtomicLong(DEFAULT_BATCHED_TRANSMIT_DURATION_MILLIS);	
	/**
	 * Holds the start time in epoch milliseconds of the window opened by sendEventsNow, or -1 when
	 * closed.
	 */
	private final static AtomicLong dataTransmissionWindowStartTimestampMillisRef = new AtomicLong(-1);
	private final static AtomicLong permittedBackgroundElapsedTimeBeforeShutdownMillisRef = new AtomicLong(DEFAULT_BACKGROUND_ELAPSED_TIME_BEFORE_SHUTDOWN_MILLIS);
	/**
	 * Starts as an empty array. shareDeviceIdWithWebViewDomains replaces it even when no instance
	 * is running, so the list survives until the next start.
	 */
	private final static AtomicReference<String[]> domainListRef = new AtomicReference<String[]>(new String[] {});
	/**
	 * Read through isUseJavaScriptRequestForwardingForWebViews and written by
	 * setAppAndWebViewsShareSession; the two names refer to this one flag.
	 */
	private final static AtomicBoolean appAndWebViewsShareSession = new AtomicBoolean(false);
	/**
	 * One static consent object shared across instances; each constructor re-initializes it and
	 * resetDefaults clears it.
	 */
	private final static ConsentApi consentApi = new ConsentApi();
	
	
	/**
	 * This getter and getIdleSessionExpiryDurationMillis read the same value and differ only in
	 * the name they log.
	 */
	public static long getIdleSessionExpiryDuration()
	{
		AndroidCSA.getLogger().logApiCall("getIdleSessionExpiryDuration");
		return AndroidCSA.idleSessionExpiryDurationMillisRef.get();
	}
	
	public static long getIdleSessionExpiryDurationMillis() {
		AndroidCSA.getLogger().logApiCall("getIdleSessionExpiryDurationMillis");
		return AndroidCSA.idleSessionExpiryDurationMillisRef.get();
	}
	
	public static long getMaxSessionDuration()
	{
		AndroidCSA.getLogger().logApiCall("getMaxSessionDuration");
		return AndroidCSA.maxSessionDurationMillisRef.get();
	}
	
	public static long getMaxSessionDurationMillis() {
		AndroidCSA.getLogger().logApiCall("getMaxSessionDurationMillis");
		return AndroidCSA.maxSessionDurationMillisRef.get();
	}
	
	/**
	 * This setter and setMaxSessionDurationMillis write the same reference; neither validates its
	 * value.
	 */
	public static void setMaxSessionDuration(long sessionDurationMillis)
	{
		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setMaxSessionDuration", "durationMillis", sessionDurationMillis));
		AndroidCSA.maxSessionDurationMillisRef.set(sessionDurationMillis);
	}
	
	public static void setMaxSessionDurationMillis(long sessionDurationMillis) {
		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setMaxSessionDurationMillis", "durationMillis", sessionDurationMillis));
		AndroidCSA.maxSessionDurationMillisRef.set(sessionDurationMillis);
	}
	
	/**
	 * Writes the same reference as setIdleSessionExpiryDurationMillis.
	 */
	@Deprecated
	public static void setIdleSessionExpiryDuration(long idleSessionDurationMillis) 
	{
		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setIdleSessionExpiryDuration", "durationMillis", idleSessionDurationMillis));
		AndroidCSA.idleSessionExpiryDurationMillisRef.set(idleSessionDurationMillis);
	}
	
	public static void setIdleSessionExpiryDurationMillis(long idleSessionDurationMillis) {
		 AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setIdleSessionExpiryDurationMillis", "durationMillis", idleSessionDurationMillis));
		AndroidCSA.idleSessionExpiryDurationMillisRef.set(idleSessionDurationMillis);
	}
	
	/**
	 * The call is logged before validation, so a rejected value still appears in the log. Example:
	 * 49 throws and leaves the limit unchanged; 50 is accepted.
	 */
	public static void setMaxEventQueueSize(int maxQueueSize)
	{	
		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setMaxEventQueueSize", "maxQueueSize", maxQueueSize));
		if (maxQueueSize < MIN_EVENT_QUEUE_SIZE)
		{
			throw new IllegalArgumentException("Cannot set max event queue size less than " + MIN_EVENT_QUEUE_SIZE);
		}
		
		AndroidCSA.maxEventQueueSizeRef.set(maxQueueSize);
	}
	
	/**
	 * Example: 51,199 throws; 51,200 (the 50 KB floor) is accepted.
	 */
	public static void setMaxEventBatchSizeInBytes(int maxBatchSizeInBytes)
	{	
		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setMaxEventBatchSizeInBytes", "maxBatchSizeInBytes", maxBatchSizeInBytes));
		if (maxBatchSizeInBytes < MIN_EVENT_BATCH_SIZE_IN_BYTES)
		{
			throw new IllegalArgumentException("Cannot set max event batch size less than " + MIN_EVENT_BATCH_SIZE_IN_BYTES);
		}
		
		AndroidCSA.maxEventBatchSizeInBytes.set(maxBatchSizeInBytes);
	}
	
	/**
	 * Exceptions from logging or shutdown are logged, not thrown, and the transmission window is
	 * closed afterwards in every case, even when no instance was running.
	 */
	public static void stop(boolean isWaitRequired)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("stop", "isWaitRequired", isWaitRequired));
	        
			AndroidCSA anInstance;
			
			if ((anInstance = getInstance()) != null)
			{
				anInstance.stop0(isWaitRequired);
				// compareAndSet clears the reference only if it still holds the instance just
				// stopped, so an instance installed by a concurrent start is left in place.
				AndroidCSA.theInstanceRef.compareAndSet(anInstance, null);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("stop");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
		
		AndroidCSA.clearDataTransmissionPermissionWindow();
	}
	
	/**
	 * Returns false when nothing is started or when an exception is caught; otherwise it reports
	 * the event queue's own running state.
	 */
	static boolean isRunning()
	{
		boolean toReturn = false;
		
		try
		{
			AndroidCSA.getLogger().logApiCall("isRunning");
			
			AndroidCSA anInstance;
						
			if ((anInstance = getInstance()) != null)
			{
				toReturn = anInstance.eventQueue.isRunning();
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
		
		return toReturn;
	}
	
	/**
	 * When nothing is started this does nothing and, unlike most methods here, logs no "not
	 * initialized" message.
	 */
	static void purgeEventQueue()
	{
		try {
			AndroidCSA.getLogger().logApiCall("purgeEventQueue");

			final AndroidCSA instance = AndroidCSA.getInstance();
			if (instance != null) {
				instance.getEventQueue().purgeEventQueue();
			}
		}
		catch (Exception e) {
			getLogger().logException(e);
		}
	}
	
	/**
	 * Returns -1 when nothing is started or when reading the session fails.
	 */
	public static long getCurrentSessionNumber()
	{
		try
		{
			AndroidCSA.getLogger().logApiCall("getCurrentSessionNumber");
			
			AndroidCSA anInstance;
			
			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				return anInstance.getEventQueue().getSession().getSessionNumber();
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("getCurrentSessionNumber");
			}
			
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
		
		return -1;
	}
	
	/**
	 * Same pattern as getCurrentSessionNumber: -1 when nothing is started or on any exception.
	 */
	public static long getCurrentCSANumber()
	{
		try
		{
			AndroidCSA.getLogger().logApiCall("getCurrentCSANumber");
			
			AndroidCSA anInstance;
			
			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				return anInstance.getEventQueue().getSession().getCsaNumber();
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("getCurrentCSANumber");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
		
		return -1;
	}
	
	/**
	 * Returns null when nothing is started or on an exception.
	 */
	public static String getCurrentCSAName()
	{
		try
		{
			AndroidCSA.getLogger().logApiCall("getCurrentCSAName");
			
			AndroidCSA anInstance;
			
			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				return anInstance.getCsaName();
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("getCurrentCSAName");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
		
		return null;
	}
	
	/**
	 * Logs under the name "getLoadBalancerId", not this method's name.
	 */
	static String getCurrentLoadBalancerId()
	{
		try
		{
			AndroidCSA.getLogger().logApiCall("getLoadBalancerId");
			
			AndroidCSA anInstance;
			
			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				return anInstance.getLoadBalancerId();
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("getLoadBalancerId");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
		
		return null;
	}
	
	/**
	 * Returns null when nothing is started or on an exception.
	 */
	public static String getCurrentSessionKey()
	{
		try
		{
			AndroidCSA.getLogger().logApiCall("getCurrentSessionKey");
			
			AndroidCSA anInstance;
			
			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				return anInstance.getEventQueue().getSession().getSessionKey();
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("getCurrentSessionKey");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
		
		return null;	
	}
	
	/**
	 * Despite its name, this only delegates to the matching start overload and returns nothing.
	 */
	public static void getInstance(CharSequence csaName, CharSequence collectionUrl, Activity activity, boolean isLocationCollectionEnabled, boolean isUniqueVisitorTrackingEnabled)
	{
		AndroidCSA.start(csaName, collectionUrl, activity, isLocationCollectionEnabled, isUniqueVisitorTrackingEnabled);
	}

	
	/**
	 * Returns null before start and after stop; callers read it once into a local so the null
	 * check and the use see the same instance.
	 */
	static AndroidCSA getInstance()
	{
		return AndroidCSA.theInstanceRef.get();
	}

	
	public static boolean isStarted()
	{
		return AndroidCSA.getInstance() != null;
	}

	/**
	 * All public start overloads end here. Exceptions from logging, createServices or the
	 * constructor are caught and logged, and in that case no instance is stored.
	 */
	private static void start(Communications communications,
							  OperationalMode operationalMode,
							  CharSequence csaName, 
							  CharSequence collectionUrl, 
							  Activity activity, 
							  Context context,
							  boolean isLocationCollectionEnabled, 
							  boolean isUniqueVisitorTrackingEnabled,
							  String apiKey) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("start", 
															   "communicationsType", communications,
															   "operationalModel",    operationalMode,
														  	   "csaName", 			  csaName, 
														  	   "collectionUrl",       collectionUrl, 
														  	   "activity", 	          activity, 
														  	   "context", 	          context, 
															   "isLocationCollectionEnabled", isLocationCollectionEnabled,
															   "isUniqueVisitorTrackingEnabled", isUniqueVisitorTrackingEnabled));

			synchronized (theInstanceLock)
			{
				// A second start while an instance exists returns silently; its arguments,
				// including a different URL or mode, are discarded.
				if (AndroidCSA.theInstanceRef.get() != null)
				{
					return;	
				}
		
				AndroidCSA.theInstanceRef.set(new AndroidCSA(communications, operationalMode, AndroidCSA.createServices(activity, context, isLocationCollectionEnabled, apiKey), csaName, collectionUrl, isLocationCollectionEnabled, isUniqueVisitorTrackingEnabled));
			}
		}
		catch (Exception exc)
		{
			AndroidCSA.getLogger().logException(exc);
		}
	}
	
	/**
	 * Activity-based variant; context is passed as null.
	 */
	public static void start(Communications communications,
	           OperationalMode operationalMode,
	           CharSequence csaName, 
	           CharSequence collectionUrl, 
	           Activity activity,
	           boolean isLocationCollectionEnabled, 
	           boolean isUniqueVisitorTrackingEnabled,
	           String apiKey) {
		AndroidCSA.start(communications,
						 operationalMode,
						 csaName,
						 collectionUrl,
						 activity,
						 null,
						 isLocationCollectionEnabled,
						 isUniqueVisitorTrackingEnabled,
						 apiKey);
	}
	
	/**
	 * Context-based variant; activity is passed as null.
	 */
	public static void start(Communications communications,
						     OperationalMode operationalMode,
							 CharSequence csaName, 
							 CharSequence collectionUrl, 
							 Context context,
							 boolean isLocationCollectionEnabled, 
							 boolean isUniqueVisitorTrackingEnabled,
							 String apiKey) {
	AndroidCSA.start(communications,
					 operationalMode,
					 csaName,
					 collectionUrl,
					 null,
					 context,
					 isLocationCollectionEnabled,
					 isUniqueVisitorTrackingEnabled,
					 apiKey);
	}
	
	
	/**
	 * Defaults to REAL_TIME communications in LIVE mode with no API key, so the permission window
	 * never restricts sending.
	 */
	public static void start(CharSequence csaName, CharSequence collectionUrl, Activity activity, boolean isLocationCollectionEnabled, boolean isUniqueVisitorTrackingEnabled)
	{
		AndroidCSA.start( Communications.REAL_TIME,
						  OperationalMode.LIVE,
						  csaName, 
						  collectionUrl, 
						  activity, 
			  			  isLocationCollectionEnabled, 
			  			  isUniqueVisitorTrackingEnabled,
			  			  null);
	}
	
	/**
	 * Tags the data as possibly containing personal data.
	 */
	public static final void sendJsonData(JSONObject jsonData) {
		AndroidCSA.sendJsonData(jsonData, DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
	}
	
	public static final void sendJsonData(JSONObject jsonData, DataPrivacy dataPrivacy)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendJsonData"));
		
			AndroidCSA anInstance;
			
			if ((anInstance = getInstance()) != null)
			{
				// The JSON text goes in the value position of prepareBasicEvent, with every other
				// field null; a null jsonData throws here and is caught and logged.
				final StringBuilder sb = EventEncodingUtils.prepareBasicEvent("x", null, null, jsonData.toString(), null, null);
				
				// Wrapping the event in ConsentSensitiveEvent attaches the dataPrivacy flag passed
				// by the caller.
				anInstance.getEventQueue().addEventToQueue(new ConsentSensitiveEvent(sb.toString(), dataPrivacy));
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendJsonData");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);	
		}
	}
	

	/**
	 * Sends a click event.
	 */
	public static void sendClickEvent(CharSequence ctrlName, CharSequence ctrlID, CharSequence ctrlValue, CharSequence formName, 
										  CharSequence formID, ControlType controlType)
	{
		// Like the other view and control wrappers below, this passes DataCaptureType.MANUAL to
		// the shared PrivateApi, the same object given to AutoUtils.
		PRIVATE_API.sendClickEvent(ctrlName, ctrlID, ctrlValue, formName, formID, controlType, DataCaptureType.MANUAL);
	}

	public static void sendClickEvent(View view)
	{
		PRIVATE_API.sendClickEvent(view, DataCaptureType.MANUAL);
	}
	
	public static void sendButtonClickEvent(CharSequence ctrlName, CharSequence ctrlID, CharSequence ctrlValue, CharSequence formName, 
										  	CharSequence formID)
	{
		PRIVATE_API.sendButtonClickEvent(ctrlName, ctrlID, ctrlValue, formName, formID, DataCaptureType.MANUAL);
	}

	public static void sendTextChangeEvent(View view)
	{
		PRIVATE_API.sendTextChangeEvent(view, DataCaptureType.MANUAL);
	}
	
	public static void sendTextChangeEvent(CharSequence ctrlName, CharSequence ctrlID, CharSequence ctrlValue, CharSequence formName, 
										   CharSequence formID, ControlType controlType)
	{
		PRIVATE_API.sendTextChangeEvent(ctrlName, ctrlID, ctrlValue, formName, formID, controlType, DataCaptureType.MANUAL);
	}
	
	public static void sendListItemSelect(AdapterView<?> parent, View view, int pos, long id)
	{
		PRIVATE_API.sendListItemSelect(parent, view, pos, id, DataCaptureType.MANUAL);
	}
	
	public static void sendListItemSelect(SeekBar seekBar) {
		PRIVATE_API.sendListItemSelect(seekBar, DataCaptureType.MANUAL);
	}
	
	public static void sendListItemSelect(RatingBar ratingBar) {
		PRIVATE_API.sendListItemSelect(ratingBar, DataCaptureType.MANUAL);
	}
	
	/**
	 * Unlike the other overloads, this one builds the ItemSelectEvent here, timestamped with the
	 * current time, instead of delegating to PrivateApi.
	 */
	public static void sendListItemSelect(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName, 
			  CharSequence formID,
			  int selectedItemIndex, CharSequence selectedItemValue) {
		try {
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendListItemSelect", 
				"controlName", controlName, 
				"controlID",  controlID, 
				"value", value, 
				"formName",  formName,
				"formID", formID,
			   "selectedIndex", String.valueOf(selectedItemIndex),
			   "selectedValue", selectedItemValue));

			
			AndroidCSA anInstance;
			
			if ((anInstance = getInstance()) != null)
			{
				anInstance.getEventQueue().addEventToQueue(new ItemSelectEvent(System.currentTimeMillis(), 
																							   controlName, 
																							   controlID, 
																							   value, 
																							   formName, 
																							   formID, 
																							   selectedItemIndex, 
																							   selectedItemValue, 
																							   DataCaptureType.MANUAL));
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendListItemSelect");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	public static void sendListItemSelect(Spinner spinner) {
		PRIVATE_API.sendListItemSelect(spinner, DataCaptureType.MANUAL);
	}
	
	public static void sendListItemSelect(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName, 
										  CharSequence formID,
										  int selectedItemIndex) {
		PRIVATE_API.sendListItemSelect(controlName, controlID, value, formName, 
			   formID, selectedItemIndex, DataCaptureType.MANUAL);		
	}
	
	public static void sendListItemSelect(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName,
			  SelectedItem[] selectedItems) {
		// value is not passed on: a multiple selection takes its values from the selected items.
		PRIVATE_API.sendListItemSelect(controlName, 
									   controlID, 
									   formName, 
									   null, 
									   selectedItems, 
									   DataCaptureType.MANUAL);
	}
	
	public static void sendCheckboxSelect(CharSequence ctrlName, CharSequence ctrlID, CharSequence ctrlValue, CharSequence formName, 
			  CharSequence formID, boolean selected) {
		PRIVATE_API.sendCheckboxSelect(ctrlName, ctrlID, ctrlValue, formName, formID, selected, DataCaptureType.MANUAL);
	}
	
	/**
	 * Sends a radio button event.
	 */
	public static void sendRadioSelect(CharSequence ctrlName, CharSequence ctrlID, CharSequence ctrlValue, CharSequence formName, 
			  CharSequence formID, boolean selected)
	{
		// Calls PrivateApi statically rather than through the PRIVATE_API instance used by its
		// neighbours.
		PrivateApi.sendRadioSelect(ctrlName, ctrlID, ctrlValue, formName, formID, selected, DataCaptureType.MANUAL);
	}
		
	/**
	 * reinit also calls this to replay the last section.
	 */
	public static void sendNavigate(CharSequence newSection)
	{
		AndroidCSA.getPrivateApi().sendNavigate(newSection, DataCaptureType.MANUAL);
	}
		
	/**
	 * Every commerce event starts with the same three attributes: a constant under "FE", the
	 * action under "aE" and the current epoch milliseconds under "aD". The other attributes are
	 * appended after these.
	 */
	private static StringBuilder prepareBasicBasketEvent(CharSequence eventAction)
	{
		final StringBuilder sb = new StringBuilder();
		EventEncodingUtils.appendAttribute(sb, "FE", "T");
		EventEncodingUtils.appendAttribute(sb, "aE", eventAction);
		EventEncodingUtils.appendAttribute(sb, "aD", System.currentTimeMillis());
		return sb;
	}
	
	/**
	 * This short form sends action "add" with no SKU, quantity, valuePerItem or "ap" attribute;
	 * the seven-argument overload adds those.
	 */
	public static void sendBasketAdd(CharSequence productId, CharSequence value, CharSequence currency, CharSequence displayName)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendBasketAdd", "productID", productId, "value", 
													  		   value, "currency", currency, "displayName", displayName));

			
			AndroidCSA anInstance;			
			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("add");
				EventEncodingUtils.appendAttribute(sb, "productID", productId);
				EventEncodingUtils.appendAttribute(sb, "value", value);
				EventEncodingUtils.appendAttribute(sb, "currency", currency);
				EventEncodingUtils.appendAttribute(sb, "productDisplayName", displayName);
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketAdd");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	/**
	 * Passes null for both addresses, so sendBasketAction leaves out the address attributes.
	 */
	public static void sendBasketCheckout(CharSequence totalValue, CharSequence currency, CharSequence basketId, 
										  CharSequence shippingCost, CharSequence tax, CharSequence deliveryType, CharSequence paymentType)
	{
		AndroidCSA.sendBasketCheckout(totalValue, currency, basketId, shippingCost, tax, deliveryType, paymentType, null, null);
	}

	public static void sendBasketCheckout(CharSequence totalValue, CharSequence currency, CharSequence basketId, 
			  							  CharSequence shippingCost, CharSequence tax, CharSequence deliveryType, CharSequence paymentType,
			  							  PostalAddress shippingAddress, PostalAddress billingAddress)
	{
		AndroidCSA.sendBasketAction("basketCheckout", totalValue, currency, basketId, shippingCost, tax, deliveryType, paymentType, shippingAddress, billingAddress);
			 
	}	
	
	public static void sendBasketView(CharSequence totalValue, CharSequence currency, CharSequence basketId, 
			  						  CharSequence shippingCost, CharSequence tax, CharSequence deliveryType, CharSequence paymentType,
			  						  PostalAddress shippingAddress, PostalAddress billingAddress)
	{
		AndroidCSA.sendBasketAction("basketView", totalValue, currency, basketId, shippingCost, tax, deliveryType, paymentType, shippingAddress, billingAddress);
	}
	
	/**
	 * basketAction serves both as the logged method name and as the "aE" action, for example
	 * "basketCheckout" or "basketView".
	 */
	private static void sendBasketAction(CharSequence basketAction, CharSequence totalValue, CharSequence currency, CharSequence basketId, 
			  						     CharSequence shippingCost, CharSequence tax, CharSequence deliveryType, CharSequence paymentType,
			  						     PostalAddress shippingAddress, PostalAddress billingAddress)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg(basketAction, "totalValue",     
														    totalValue, "currency",       
														    currency, "basketID",       
														    basketId, "shippingCost",  
														    shippingCost, "tax",          
														    tax, "deliveryType",  
														    deliveryType, "paymentType",  
														    paymentType, "shippingAddress", 
														    shippingAddress, "billingAddress",  
														    billingAddress));
			
			
			AndroidCSA anInstance;

			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent(basketAction);
				EventEncodingUtils.appendAttribute(sb, "totalValue", totalValue);
				EventEncodingUtils.appendAttribute(sb, "currency", currency);
				EventEncodingUtils.appendAttribute(sb, "basketID", basketId);
				EventEncodingUtils.appendAttribute(sb, "shippingCost", shippingCost);
				EventEncodingUtils.appendAttribute(sb, "tax", tax);
				EventEncodingUtils.appendAttribute(sb, "deliveryType", deliveryType);
				EventEncodingUtils.appendAttribute(sb, "paymentType", paymentType);
				// Each address is appended only when given, encoded by PostalAddress.toValue with
				// a "shipping" or "billing" label under its own key.
				if (shippingAddress != null) {
					EventEncodingUtils.appendAttribute(sb, "vv", shippingAddress.toValue("shipping"));
				}
				if (billingAddress != null) {
					EventEncodingUtils.appendAttribute(sb, "vw", billingAddress.toValue("billing"));
				}
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketAdd");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}

	/**
	 * Params alternate name, value, name, value. Example: ("stop", "isWaitRequired", true) gives
	 * "stop(isWaitRequired=true)", and four params give "m(a=1, b=2)". With logging disabled it
	 * returns "" and skips building the string.
	 */
	static 
	String getApiCallMsg(CharSequence calledMethod, Object ... params)
	{
		if (!AndroidCSA.getLogger().isLoggingEnabled())
		{
			return "";
		}
		
		StringBuilder buf = new StringBuilder();
		
		buf.append(calledMethod).append("(");
		
		// With no params maxIndex is -1, the loop is skipped and the result is "name()".
		final int maxIndex = params.length - 1;
		
		for (int i = 0; i <= maxIndex; i++)
		{
			if (i % 2 == 0)
			{
				// A comma goes before a name only if it is not the first param and a later param
				// follows it.
				if(i > 0 && i < maxIndex)
					buf.append(", ");
			}
			else
			{
				buf.append("=");
			}
			
			buf.append(String.valueOf(params[i]));
		}
		
		buf.append(")");
	
		return buf.toString();
	}

	/**
	 * Routes through sendAddProductEvent with container "basket", which adds no "ap" attribute.
	 */
	public static void sendBasketAdd(CharSequence productId, CharSequence value, CharSequence currency, CharSequence displayName, 
									 CharSequence skuNumber, CharSequence quantity, boolean hasRelativePrice) {
		AndroidCSA.sendAddProductEvent("basket",
				   productId, 
				   value,
				   currency, 
				   displayName,
				   skuNumber,
				   quantity, 
				   hasRelativePrice);
	}
	
	public static void sendWishlistAdd(CharSequence productId, CharSequence value, CharSequence currency, CharSequence displayName, 
									   CharSequence skuNumber, CharSequence quantity, boolean hasRelativePrice) {
		AndroidCSA.sendAddProductEvent("wishlist", 
						productId, 
						value, 
						currency, 
						displayName, 
						skuNumber, 
						quantity, 
						hasRelativePrice);		
	}
	
	/**
	 * Both containers share action "add"; only the "ap" attribute set for a wishlist tells them
	 * apart.
	 */
	private static void sendAddProductEvent(final String eventType, CharSequence productId, CharSequence value, CharSequence currency, CharSequence displayName, 
											CharSequence skuNumber, CharSequence quantity, boolean hasRelativePrice) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendAddProduct",
											"eventContainer",  eventType,
											"productID", 		 productId, 
								  	   	    "value",   			 value, 
								  	   	    "currency",			 currency, 
								  		    "displayName", 	     displayName,
											"skuNumber",       skuNumber,
											"quantity",          quantity,
											"isValuePerItem",    hasRelativePrice));
			
			AndroidCSA anInstance;
			
			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("add");
				// Only "wishlist" is tagged, so any other eventType is encoded exactly like a
				// basket add.
				if ("wishlist".equals(eventType)) {
					EventEncodingUtils.appendAttribute(sb, "ap", eventType);
				}
				EventEncodingUtils.appendAttribute(sb, "productID", productId);
				EventEncodingUtils.appendAttribute(sb, "value", value);
				EventEncodingUtils.appendAttribute(sb, "currency", currency);
				EventEncodingUtils.appendAttribute(sb, "productDisplayName", displayName);
				EventEncodingUtils.appendAttribute(sb, "skuNumber", skuNumber);
				EventEncodingUtils.appendAttribute(sb, "quantity", quantity);
				// The boolean is sent as the text "true" or "false".
				EventEncodingUtils.appendAttribute(sb, "valuePerItem", ""+hasRelativePrice);
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketAdd");
			}
		
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}		
	}
	
	/**
	 * Sends action "failedAdd" with the product and the caller's error text.
	 */
	public static void sendBasketAddFailure(CharSequence productId, CharSequence errorMessage) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendBasketAddFailure", "productID", productId, "message", errorMessage));
			
			AndroidCSA anInstance;

			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("failedAdd");
				EventEncodingUtils.appendAttribute(sb, "productID", productId);
				EventEncodingUtils.appendAttribute(sb, "errorMessage", errorMessage);
				
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketAddFailure");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	/**
	 * Sends action "amend"; newQuantity is passed through as text with no parsing.
	 */
	public static void sendBasketAmend(CharSequence productId, CharSequence newQuantity) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendBasketAmend", "productID", productId, "newQuantity", newQuantity));
			
			AndroidCSA anInstance;

			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("amend");
				EventEncodingUtils.appendAttribute(sb, "productID", productId);
				EventEncodingUtils.appendAttribute(sb, "newQuantity", newQuantity);
				
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketAmend");
			}		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}		
	}
	
	public static void sendBasketRemove(CharSequence productId) {
		AndroidCSA.sendRemoveEvent(productId, "basket");
	}
	
	public static void sendWishlistRemove(CharSequence productId) {
		AndroidCSA.sendRemoveEvent(productId, "wishlist");
	}
	
	/**
	 * Both containers share action "remove"; as in sendAddProductEvent, only a wishlist gets the
	 * "ap" attribute.
	 */
	private static void sendRemoveEvent(CharSequence productId, final CharSequence eventType) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendRemoveProduct", 
														   "eventContainer", eventType,
														   "productID", productId));
			
			AndroidCSA anInstance;

			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("remove");
				if ("wishlist".equals(eventType)) {
					EventEncodingUtils.appendAttribute(sb, "ap", eventType);
				}
				EventEncodingUtils.appendAttribute(sb, "productID", productId);
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketRemove");
			}		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	public static void sendBasketTotal(CharSequence value, CharSequence currency) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendBasketTotal", "totalValue", value, "currency", currency));
			
			AndroidCSA anInstance;

			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("basketTotal");
				EventEncodingUtils.appendAttribute(sb, "totalValue", value);
				EventEncodingUtils.appendAttribute(sb, "currency", currency);
				
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketTotal");
			}			
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}		
	}
	
	/**
	 * Unlike add and remove, this always writes "ap" with the value "basket".
	 */
	public static void sendBasketClear(CharSequence reason) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendBasketClear", "reason", reason));
			
			AndroidCSA anInstance;

			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("clear");
				EventEncodingUtils.appendAttribute(sb, "reason", reason);
				EventEncodingUtils.appendAttribute(sb, "ap", "basket");
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendBasketClear");
			}			
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}		
	}
	
	
	/**
	 * productView and productInBasket pass every field through; the event action is the type name
	 * itself.
	 */
	public static void sendProductView(CharSequence productId, CharSequence productDisplayName, CharSequence productGroup, CharSequence currency,
									   CharSequence quantity, CharSequence skuNumber, CharSequence price, CharSequence availability, CharSequence shippingInfo,
									   CharSequence productSaving) {		
		AndroidCSA.sendProductEvent("productView", productId, productDisplayName, productGroup, currency, quantity,
					skuNumber, price, availability, shippingInfo, productSaving);
		
	}
	
	public static void sendProductInBasket(CharSequence productId, CharSequence productDisplayName, CharSequence productGroup, CharSequence currency,
										   CharSequence quantity, CharSequence skuNumber, CharSequence price, CharSequence availability, CharSequence shippingInfo,
										   CharSequence productSaving) {		
		AndroidCSA.sendProductEvent("productInBasket", productId, productDisplayName, productGroup, currency, quantity,
					skuNumber, price, availability, shippingInfo, productSaving);
	}
	
	/**
	 * Quantity is fixed to "1", and the availability, shipping and saving messages are sent as
	 * null.
	 */
	public static void sendProductInWishlist(CharSequence productId, CharSequence productDisplayName, CharSequence productGroup, CharSequence currency,
											 CharSequence skuNumber, CharSequence price) {
		AndroidCSA.sendProductEvent("productInWishlist", productId, productDisplayName, productGroup, currency, "1",
				skuNumber, price, null, null, null);
	}
	
	/**
	 * eventType becomes the "aE" action through prepareBasicBasketEvent, followed by ten
	 * attributes in a fixed order.
	 */
	private static void sendProductEvent(String eventType, CharSequence productId, CharSequence productDisplayName, CharSequence productGroup, CharSequence currency,
			   							 CharSequence quantity, CharSequence skuNumber, CharSequence price, CharSequence availability, CharSequence shippingInfo,
			   							 CharSequence productSaving) {
		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendProductEvent", "eventType", eventType, 
				 "productID", productId, 
				 "productDisplayName", productDisplayName, 
				 "group", productGroup, 
				 "currency", currency, 
				 "quantity", quantity, 
				 "skuNumber", skuNumber, 
				 "value", price, 
				 "availabilityMsg", availability, 
				 "shippingMsg", shippingInfo,
				 "savingMsg", productSaving));
	
		AndroidCSA anInstance;

		if ((anInstance = AndroidCSA.getInstance()) != null)
		{
			final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent(eventType);
			EventEncodingUtils.appendAttribute(sb, "productID", productId);
			EventEncodingUtils.appendAttribute(sb, "productDisplayName", productDisplayName);
			EventEncodingUtils.appendAttribute(sb, "group", productGroup);
			EventEncodingUtils.appendAttribute(sb, "currency", currency);
			EventEncodingUtils.appendAttribute(sb, "quantity", quantity);
			EventEncodingUtils.appendAttribute(sb, "skuNumber", skuNumber);
			EventEncodingUtils.appendAttribute(sb, "value", price);
			EventEncodingUtils.appendAttribute(sb, "availabilityMsg", availability);
			EventEncodingUtils.appendAttribute(sb, "shippingMsg", shippingInfo);
			EventEncodingUtils.appendAttribute(sb, "savingMsg", productSaving);
			final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
			anInstance.getEventQueue().addEventToQueue(event);
		}
		else
		{
			AndroidCSA.getLogger().logNotInitialized("sendBasketTotal");
		}					
	}
	
	/**
	 * Sends action "purchase" with the order number, total and currency.
	 */
	public static void sendPurchase(CharSequence orderId, CharSequence totalValue, CharSequence currency) {
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendPurchase", "orderNumber", orderId, "totalValue", totalValue, "currency", currency));
			
			AndroidCSA anInstance;

			if ((anInstance = AndroidCSA.getInstance()) != null)
			{
				final StringBuilder sb = AndroidCSA.prepareBasicBasketEvent("purchase");
				EventEncodingUtils.appendAttribute(sb, "orderNumber", orderId);
				EventEncodingUtils.appendAttribute(sb, "totalValue", totalValue);
				EventEncodingUtils.appendAttribute(sb, "currency", currency);
				final ConsentSensitiveEvent event = new ConsentSensitiveEvent(sb.toString(), DataPrivacy.MAY_CONTAIN_PERSONAL_DATA);
				anInstance.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendPurchase");
			}	
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}						
	}
	
	
	/**
	 * The public signature takes formId first, but PrivateApi.sendFormValues receives formName
	 * first.
	 */
	public static void sendFormValues(CharSequence formId, CharSequence formName, FormValue... values)
	{
		PrivateApi.sendFormValues(formName, formId, DataCaptureType.MANUAL, values);
		
	}
			
	/**
	 * Forwards the activity to the event queue's activityStarted.
	 */
	public static void startActivity(Activity activity)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("startActivity", "activity", activity));
		
			AndroidCSA anInstance;
	
			if ((anInstance = getInstance()) != null)
			{
				anInstance.eventQueue.activityStarted(activity);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("startActivity");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	/**
	 * Polls every 100 ms while the queue runs and is not idle. The deadline is checked only after
	 * each sleep, so a wait of 60000 ms can last up to about 60.1 seconds.
	 */
	private void waitForIdle0(long maxTimeToWaitMillis) {
		final long whenToStop = System.currentTimeMillis() + maxTimeToWaitMillis;
		
		while (this.eventQueue.isRunning() && !this.eventQueue.isIdle()) {
			Utils.delay(100);
			
			final long curTime = System.currentTimeMillis();
			
			if (curTime > whenToStop) {
				break;
			}
		}
	}
	
	Comms getComms() {
		return this.comms;
	}
	
	/**
	 * Caps the wait at 60 seconds and returns at once, without logging, if nothing is started.
	 */
	static void waitForIdle() {
		try
		{
			AndroidCSA.getLogger().logApiCall("waitForIdle");
			
			AndroidCSA anInstance;

			if ((anInstance = getInstance()) != null)
			{
				anInstance.waitForIdle0(60000);
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	/**
	 * Mirrors startActivity, calling activityStopped on the queue.
	 */
	public static void stopActivity(Activity activity)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("stopActivity", "activity", activity));
			AndroidCSA anInstance;
			
			if ((anInstance = getInstance()) != null)
			{
				anInstance.eventQueue.activityStopped(activity);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("stopActivity");
			}
		}
		catch (Exception exce)
		{
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	/**
	 * A null argument installs a fresh NullLogger, which keeps loggerRef non-null.
	 */
	public static void setLogger(Logger logger)
	{	
		AndroidCSA.loggerRef.set(logger == null ? new NullLogger() : logger);
	}
	
	public static Logger getLogger()
	{
		return AndroidCSA.loggerRef.get();
	}

	/**
	 * Returns 0 when nothing is started; there is no try/catch, so an exception from the queue
	 * reaches the caller.
	 */
	public static int getEventQueueSize() {
		final AndroidCSA instance = AndroidCSA.getInstance();
		if (instance != null) {
			return instance.getEventQueue().getEventQueueSize();
		}

		AndroidCSA.getLogger().logNotInitialized("getEventQueueSize");
		return 0;
	}
	
	/**
	 * A null string is ignored, leaving the stored domain list as it was; otherwise
	 * Utils.getDomains splits it into an array.
	 */
	public static void shareDeviceIdWithWebViewDomains(final String domains) {
		try {
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("shareDeviceIdWithWebViewDomains", "domains", domains));
			
			if (domains != null) {
				shareDeviceIdWithWebViewDomains(Utils.getDomains(domains));
			}
		}
		catch (Exception exce) {
			AndroidCSA.getLogger().logException(exce);
		}

	}

	/**
	 * The list is stored even without an instance, but it is only pushed to the domains when a
	 * running instance has a non-empty unique visitor value.
	 */
	static void shareDeviceIdWithWebViewDomains(final String[] domains) {
		try {
			final AndroidCSA instance = AndroidCSA.getInstance();
			
			AndroidCSA.domainListRef.set(domains);
			
			if (instance != null) {
				final String uvt = instance.getStorage().getUvt();
				if (uvt != null && uvt.length() > 0) {
					Utils.shareDeviceIdWithWebViewDomains(domains, uvt);
				}
			}			
		}
		catch (Exception exce) {
			AndroidCSA.getLogger().logException(exce);
		}
	}
	
	public static ConsentApi getConsentApi() {
		return AndroidCSA.consentApi;
	}
	
	Storage getStorage() {
		return this.storage;
	}

	public static String[] getSharedDeviceIdWithWebViewDomains() {
		AndroidCSA.getLogger().logApiCall("getSharedDeviceIdWithWebViewDomains");
		
		// Returns a copy, so callers cannot change the stored array.
		return AndroidCSA.domainListRef.get().clone();
	}
	
    /**
     * Returns null when nothing is started; no API call is logged.
     */
    public static String getUniqueVisitorTrackingCookie() {
    	final AndroidCSA instance = getInstance();
    	
    	if (instance != null) {
    		return instance.getStorage().getUvt();
    	}

    	return null;
    }
	
    public static void showSessionIdentificationAlert(Activity activity) {
    	try {
    		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("showSessionIdentificationAlert", "activity", activity));
    		
    		if (getInstance() != null) {
    			// Reads the session number and key through the public getters, so each check is
    			// repeated and -1 or null appears if the instance stops in between.
    			Utils.showSessionIdentificationAlert(activity, String.valueOf(getCurrentSessionNumber()), getCurrentSessionKey());
    		}
    		else {
    			getLogger().logNotInitialized("getSessionIdentifierPopup");
    		}
    	}
    	catch (Exception exce) {
    		getLogger().logException(exce);
    	}
    }
    
    /**
     * Sends the position with no demographic tags.
     */
    public static void sendPosition(double latitude, double longitude) {
		AndroidCSA.sendPosition(latitude, longitude, null);
    }
    
    /**
     * The event is built by the queue's queueLocationEvent, not here.
     */
    public static void sendPosition(double latitude, double longitude, final String demographicTags) {
		try {
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendPosition", "latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude), "demographicsTags", demographicTags));
		
			
			final AndroidCSA anInstance = getInstance();
			
			if (anInstance != null) {
				anInstance.getEventQueue().queueLocationEvent(latitude, longitude, demographicTags);
			}
			else {
				AndroidCSA.getLogger().logNotInitialized("sendPosition");
			}
		}
		catch (Exception exce) {
			AndroidCSA.getLogger().logException(exce);
		}
    }
    
    public static void contentLoading(final String contentName,
    								  final AbstractPersonalizationCallback callback,
    								  final boolean isEligible,
    								  final String contentHints,
    								  final String contentInteractionPoint,
    								  final String contentLanguage,
    								  final ContentPlacement ... placements) {
    	try	{
    		// The placements are converted to JSON only when logging is on, so disabled logging
    		// skips that work.
    		if (AndroidCSA.getLogger().isLoggingEnabled()) {
    			final String placementsJSON = Utils.toJsonString(placements);
				
				AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("contentLoading", "contentName", contentName, 
						  														 "callback", callback, 
						  														 "isEnabled", String.valueOf(isEligible), 
						  														 "contentHints", contentHints,
						  														 "contentInteractionPoint", contentInteractionPoint,
						  														 "contentLanguage", contentLanguage,
						  														 "placements", placementsJSON));				
    		}
    		
    		final AndroidCSA anInstance = getInstance();
    		
    		if (anInstance != null)	{
    			// The JSON event is built before the callback is registered, so an exception while
    			// building leaves no callback registered.
    			final JSONObject contentLoadingEventJSON = Utils.createContentLoadingJsonEvent(contentName, isEligible, contentHints, contentInteractionPoint, contentLanguage, placements);
    			anInstance.getEventQueue().registerPersonalizationCallback(callback, placements);
    			// Goes through sendJsonData, which rechecks the instance and marks the event as
    			// possibly containing personal data.
    			AndroidCSA.sendJsonData(contentLoadingEventJSON);
    		}
    		else {
    			AndroidCSA.getLogger().logNotInitialized("contentLoading");
    		}
    	}
    	catch (Exception exce) {
    		AndroidCSA.getLogger().logException(exce);
    	}
    }
    
    /**
     * Logs no API call, only the not-initialized case and exceptions.
     */
    public static void addDefaultContentLoadingCallback(final AbstractPersonalizationCallback callback) {
    	try {
    		final AndroidCSA anInstance = getInstance();
    		
    		if (anInstance != null)	{
    			anInstance.getEventQueue().registerDefaultContentLoadingCallback(callback);
    		}
    		else {
    			AndroidCSA.getLogger().logNotInitialized("addDefaultContentLoadingCallback");
    		}
    	}
    	catch (Exception exce) {
    		AndroidCSA.getLogger().logException(exce);
    	}    	
    }
    
    /**
     * Clears the default callback registered by addDefaultContentLoadingCallback.
     */
    public static void removeDefaultContentLoadingCallback() {
    	try {
    		final AndroidCSA anInstance = getInstance();
    		
    		if (anInstance != null)	{
    			anInstance.getEventQueue().unregisterDefaultContentLoadingCallback();
    		}
    		else {
    			AndroidCSA.getLogger().logNotInitialized("removeDefaultContentLoadingCallback");
    		}
    	}
    	catch (Exception exce) {
    		AndroidCSA.getLogger().logException(exce);
    	}
    }    
    
    
    /**
     * The logged message has no parameters, so the callback itself is not logged.
     */
    public static void unregisterPersonalizationCallback(AbstractPersonalizationCallback callback) {
    	try
    	{
    		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("unregisterPersonalizationCallback"));
    		
    		AndroidCSA anInstance;

    		if ((anInstance = getInstance()) != null)
    		{
    			anInstance.getEventQueue().unregisterPersonalizationCallback(callback);
    		}
    		else
    		{
    			AndroidCSA.getLogger().logNotInitialized("unregisterPersonalizationCallback");
    		}
    	}
    	catch (Exception exce)
    	{
    		AndroidCSA.getLogger().logException(exce);
    	}    	
    }
    
    
    /**
     * Builds the event by hand rather than through prepareBasicBasketEvent: "aE" is "f" and "aD"
     * is the current time, followed by the rule, action and content identifiers and the
     * parameters.
     */
    public static void contentActioned(final String executionRuleUUID,
			   			 			   final String executionActionUUID,
			   			 			   final String contentUUID,
			   			 			   final String contentParameters) {
    	try {
    		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("contentActioned", 
    															"executionRuleUUID", executionRuleUUID, 
    															"executionActionUUID",  executionActionUUID,
    															"contentUUID", contentUUID,
    															"contentParameters", contentParameters));

    		
    		final AndroidCSA anInstance = getInstance();
    		
    		if (anInstance != null) {
    			final StringBuilder sb = new StringBuilder();
    			
    			EventEncodingUtils.appendAttribute(sb, "aE", "f");
				EventEncodingUtils.appendAttribute(sb, "aD", System.currentTimeMillis());
    			// These four keys are the same ones contentClicked writes, in the same order.
    			EventEncodingUtils.appendAttribute(sb, "uz", executionRuleUUID);
    			EventEncodingUtils.appendAttribute(sb, "uy", executionActionUUID);
    			EventEncodingUtils.appendAttribute(sb, "va", contentUUID);
    			EventEncodingUtils.appendAttribute(sb, "we", contentParameters);
    			
     			
    			// Queued as a NonUserInputEvent rather than a ConsentSensitiveEvent, with -1 as
    			// its third argument.
    			anInstance.getEventQueue().addEventToQueue(new NonUserInputEvent(sb.toString(), DataCaptureType.MANUAL, -1));
    		}
    		else {
    			AndroidCSA.getLogger().logNotInitialized("contentActioned");
    		}
    	}
    	catch (Exception exce) {
    		AndroidCSA.getLogger().logException(exce);
    	}    	
    }
    
    public static void contentClicked(CharSequence controlName,
    								  CharSequence controlID,
    								  CharSequence value,
    								  CharSequence formName,
    								  CharSequence formID,
			   			 			  final String executionRuleUUID,
			   			 			  final String executionActionUUID,
			   			 			  final String executionContentUUID,
			   			 			  final String contentParameters) {
    	try {
    		AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("contentClicked", 
    															"controlName", controlName, 
    															"controlID",  controlID,
    															"value", value,
    															"formName", formName,
    															"formID", formID,
    															"executionRuleUUID", executionRuleUUID, 
    															"executionActionUUID",  executionActionUUID,
    															"executionContentUUID", executionContentUUID,
    															"contentParameters", contentParameters));    		
    		
    		final AndroidCSA anInstance = getInstance();
    		
    		if (anInstance != null) {
    			// Starts from the basic control event with type "C" and the control and form
    			// fields, then adds the same identifier keys as contentActioned.
    			final StringBuilder sb = EventEncodingUtils.prepareBasicEvent("C", controlName, controlID, value, formName, formID); 
    			EventEncodingUtils.appendAttribute(sb, "uz", executionRuleUUID);
    			EventEncodingUtils.appendAttribute(sb, "uy", executionActionUUID);
    			EventEncodingUtils.appendAttribute(sb, "va", executionContentUUID);
    			EventEncodingUtils.appendAttribute(sb, "we", contentParameters);
    			
     			
    			anInstance.getEventQueue().addEventToQueue(new NonUserInputEvent(sb.toString(), DataCaptureType.MANUAL, -1));
    		}
    		else {
    			AndroidCSA.getLogger().logNotInitialized("contentClicked");
    		}
    	}
    	catch (Exception exce) {
    		AndroidCSA.getLogger().logException(exce);
    	}
    }
    
    /**
     * Returns the flag set through setAppAndWebViewsShareSession; it is false until that is
     * called.
     */
    public static boolean isUseJavaScriptRequestForwardingForWebViews() {
    	return AndroidCSA.appAndWebViewsShareSession.get();
    }
    
    /**
     * Only stores the flag; the value is read elsewhere through the getter above.
     */
    public static void setAppAndWebViewsShareSession(boolean appAndWebViewsShareSession) {
    	AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("setAppAndWebViewsShareSession", "value", appAndWebViewsShareSession));
    	
    	AndroidCSA.appAndWebViewsShareSession.set(appAndWebViewsShareSession);
    }
}
