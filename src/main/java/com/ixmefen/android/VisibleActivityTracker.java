package com.ixmefen.android;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maintains a list of the visible activities within the application. Used to determine whether the application entered the background.
 *
 */
class VisibleActivityTracker
{
    /**
     * The WeakReferences let a visible activity be collected without being stopped. The
     * copy-on-write list lets cleanse remove entries while iterating.
     */
    private final CopyOnWriteArrayList<WeakReference<Activity>> visibleActivitiesList = new CopyOnWriteArrayList<WeakReference<Activity>>();
    /**
     * -1 means no activity has left the visible list since start.
     */
    private final AtomicLong lastChangeTimestampMillisRef = new AtomicLong(-1);

    /**
     * Returns the background elapsed time, in milliseconds.
     *
     * @return -1 if it is currently in the foreground or has never been backgrounded, otherwise the number of millis it has been in the background since
     *         it left the foreground
     */
    synchronized long getBackgroundElapsedTimeMillis()
    {
        // Counting runs cleanse, which can itself move the timestamp forward.
        if (getVisibleActivitiesCount() > 0)
        {
            // in foreground
            return -1;
        }
        long lastChangeTimestampMillis = lastChangeTimestampMillisRef.get();
        if (lastChangeTimestampMillis == -1)
        {
            // not backgrounded since app start
            return -1;
        }
        // in background
        return System.currentTimeMillis() - lastChangeTimestampMillis;
    }

    /**
     * All entry points are synchronized so that cleanse, lookup and add or remove happen as one
     * step.
     */
    synchronized void activityStarted(Activity activity)
    {
        // make sure to cleanse before first check on the activity reference, otherwise could get reference that was already removed
        cleanse();
        WeakReference<Activity> activityReference = getActivityReference(activity);
        if (activityReference == null)
        {
            // An activity already in the list is not added twice.
            visibleActivitiesList.add(new WeakReference<Activity>(activity));
        }
    }

    synchronized void activityStopped(Activity activity)
    {
        // make sure to cleanse before first check on the activity reference, otherwise could get reference that was already removed
        cleanse();
        WeakReference<Activity> activityReference = getActivityReference(activity);
        if (activityReference == null)
        {
            // already cleansed
            return;
        }
        // The timestamp moves only when an entry was actually removed.
        if (visibleActivitiesList.remove(activityReference))
        {
            lastChangeTimestampMillisRef.set(System.currentTimeMillis());
        }
    }

    synchronized int getVisibleActivitiesCount()
    {
        cleanse();
        return visibleActivitiesList.size();
    }

    /**
     * Iteration works over a snapshot, so removing entries inside the loop is permitted. Each
     * collected activity counts as leaving, and updates the timestamp.
     */
    private void cleanse()
    {
        for (WeakReference<Activity> ref : this.visibleActivitiesList)
        {
            Activity activity = ref.get();
            if ((activity == null) && (this.visibleActivitiesList.remove(ref)))
            {
                this.lastChangeTimestampMillisRef.set(System.currentTimeMillis());
            }
        }
    }

    private WeakReference<Activity> getActivityReference(Activity activity)
    {
        if (activity == null)
        {
            return null;
        }
        for (WeakReference<Activity> ref : this.visibleActivitiesList)
        {
            Activity activityFromRef = ref.get();
            if (activityFromRef == null)
            {
                // Callers cleanse before calling this method; a cleared reference here ends the search without removing it.
                return null;
            }
            // Matching uses equals, not identity.
            if (activityFromRef.equals(activity))
            {
                return ref;
            }
        }
        return null;
    }
}
