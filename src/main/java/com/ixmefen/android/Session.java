/*
 * Holds the identifiers and settings of one collection session, all fixed at construction, plus an
 * atomic counter that hands out in-page event indexes. The constructor seeds that counter from the
 * protocol version and derives the personal-information flag from configFlags. getNextIndex then
 * consumes the counter, but only while the session and csa numbers are positive. createNullSession
 * builds the all-zero, all-null placeholder that isNull recognises.
 */
package com.ixmefen.android;

import com.ixmefen.collection.commons.AppCommsProtocolVersion;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Session
{
    /**
     * The initial 3 is replaced in the constructor by the protocol's starting index; AtomicInteger
     * lets concurrent callers of getNextIndex each get a distinct value.
     */
    private final AtomicInteger nextIndexRef = new AtomicInteger(3);
    private final boolean isDeviceTrackingPermitted;
    private final long csaNumber;
    private final long sessionNumber;
    private final String licenceNumber;
    private final String databaseId;
    private final String realTimeId;
    private final long configFlags;
    private final String sessionKey;
    private final ExceptionRule[] exceptionRules;
    private final boolean isPersonallyIdentifiableInformationAllowed;

    Session(AppCommsProtocolVersion appCommsProtocolVersion, boolean isDeviceTrackingPermitted, long sessionNumber, long csaNumber, String licenceNumber,
            String databaseId, String realTimeId, String sessionKey, boolean isFirstEventInPage, long configFlags, ExceptionRule ... exceptionRules)
    {
        this.isDeviceTrackingPermitted = isDeviceTrackingPermitted;
        this.csaNumber = csaNumber;
        this.sessionNumber = sessionNumber;
        this.licenceNumber = licenceNumber;
        this.databaseId = databaseId;
        this.realTimeId = realTimeId;
        this.configFlags = configFlags;
        this.sessionKey = sessionKey;
        // Cloning the varargs array keeps later changes to the caller's array out of this session;
        // when no rules are passed, Java supplies an empty array rather than null.
        this.exceptionRules = exceptionRules.clone();
        // True only when every bit of the mask 0x8000000000L is also set in configFlags, so
        // configFlags 0 gives false.
        this.isPersonallyIdentifiableInformationAllowed = ((configFlags & 0x8000000000L) == 0x8000000000L);
        this.nextIndexRef.set(appCommsProtocolVersion.getStartingInPageEventIndex(isFirstEventInPage));
    }

    static Session createNullSession()
    {
        // Zero numbers and null strings make isNull true and isValid false, so calling
        // getNextIndex on this session throws.
        return new Session(AppCommsProtocolVersion.getLatest(), true, 0, 0, null, null, null, null, false, 0L);
    }

    /**
     * Returns the first rule, in array order, whose matches accepts the pair, or null when none
     * does or the array is empty.
     */
    public ExceptionRule getExceptionRule(CharSequence key, CharSequence value)
    {
        for (ExceptionRule exceptionRule : exceptionRules)
        {
            if (exceptionRule.matches(key, value))
            {
                return exceptionRule;
            }
        }
        return null;
    }

    public boolean isDeviceTrackingPermitted()
    {
        return isDeviceTrackingPermitted;
    }

    /**
     * Requires all bits of mask to be set: with configFlags 0b0110, mask 0b0100 gives true and
     * mask 0b1100 gives false; mask 0 always gives true.
     */
    public boolean isCollectionEnabled(long mask)
    {
        return ((getConfigFlags() & mask) == mask);
    }

    public long getConfigFlags()
    {
        return configFlags;
    }

    long getCsaNumber()
    {
        return csaNumber;
    }

    long getSessionNumber()
    {
        return sessionNumber;
    }

    String getLicenceNumber()
    {
        return licenceNumber;
    }

    String getDatabaseId()
    {
        return databaseId;
    }

    String getRealTimeId()
    {
        return realTimeId;
    }

    String getSessionKey()
    {
        return sessionKey;
    }

    /**
     * Returns the current index and then advances it, so if the starting index were 1, three calls
     * would return 1, 2 and 3.
     */
    int getNextIndex()
    {
        if ((sessionNumber <= 0) || (csaNumber <= 0))
        {
            throw new IllegalStateException(
                    "Cannot retrieve next index when the session context is invalid with a session or csa number <= 0");
        }
        return nextIndexRef.getAndIncrement();
    }

    /**
     * A session can be neither valid nor null, for example a positive session number with a null
     * licence number; databaseId is checked by neither method.
     */
    boolean isValid()
    {
        return (sessionNumber > 0) && (csaNumber > 0) && (licenceNumber != null) && (realTimeId != null) && (sessionKey != null);
    }

    boolean isNull()
    {
        return (sessionNumber == 0) && (csaNumber == 0) && (licenceNumber == null) && (realTimeId == null) && (sessionKey == null);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        if (other.getClass() != getClass())
        {
            return false;
        }
        Session otherSession = (Session) other;
        // Sessions with identical fields but counters at different positions are unequal;
        // equalsIgnoreIndex compares only the fixed values.
        if (this.nextIndexRef.get() != otherSession.nextIndexRef.get())
        {
            return false;
        }
        return equalsIgnoreIndex(otherSession);
    }

    public boolean isPersonallyIdentifiableInformationAllowed()
    {
        return isPersonallyIdentifiableInformationAllowed;
    }

    /**
     * Compares the two numbers, licence number, real-time id, session key and config flags;
     * databaseId and exceptionRules are not compared.
     */
    boolean equalsIgnoreIndex(Session OtherSession)
    {
        if (this.sessionNumber != OtherSession.sessionNumber)
        {
            return false;
        }
        if (this.csaNumber != OtherSession.csaNumber)
        {
            return false;
        }
        if (!Utils.safeEquals(this.licenceNumber, OtherSession.licenceNumber))
        {
            return false;
        }
        if (!Utils.safeEquals(this.realTimeId, OtherSession.realTimeId))
        {
            return false;
        }
        if (!Utils.safeEquals(this.sessionKey, OtherSession.sessionKey))
        {
            return false;
        }
        if (this.configFlags != OtherSession.configFlags)
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        return "csaNumber=" + csaNumber + "; sessionNumber;=" + sessionNumber + "; licenceNumber=" + licenceNumber + "; databaseId=" + databaseId
                + "; realTimeId=" + realTimeId + "; sessionKey=" + sessionKey;
    }

    @Override
    public int hashCode()
    {
        // Truncating the long keeps hashCode consistent with equals, because sessions that are
        // equal share a session number.
        return (int) sessionNumber;
    }

    public String toJsonString()
    {
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("sessionNumber", Long.valueOf(sessionNumber));
            jsonObj.put("csaNumber", Long.valueOf(csaNumber));
            jsonObj.put("licenceId", licenceNumber);
            jsonObj.put("configFlags", Long.valueOf(configFlags));
            jsonObj.put("databaseId", databaseId);
            jsonObj.put("realTimeId", realTimeId);
            jsonObj.put("sessionKey", sessionKey);
            // Each rule is written as its own JSON string, so the array's elements are strings
            // rather than nested objects.
            if (exceptionRules != null)
            {
                JSONArray rulesAry = new JSONArray();
                for (ExceptionRule rule : exceptionRules)
                {
                    rulesAry.put(rule.toJsonString());
                }
                jsonObj.put("exceptionRules", rulesAry);
            }
            return jsonObj.toString();
        }
        catch (JSONException e)
        {
            // rethrow never returns normally; the throw keyword only satisfies the compiler, and
            // the original JSONException reaches the caller undeclared.
            throw rethrow(e);
        }
    }

    /**
     * Rethrows the given throwable unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked because of erasure, so nothing is converted at runtime and
        // the compiler lets a checked exception leave a method that does not declare it.
        throw (T) thrown;
    }
}
