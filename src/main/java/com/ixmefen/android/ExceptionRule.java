package com.ixmefen.android;

import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class that represents an exception rule used for determining the behaviour
 * of the Android SDK as various objects and activities are encountered
 * throughout the life of an app
 *
 */
@Immutable
public class ExceptionRule {

    private final static Pattern WILDCARD = Pattern.compile(".*");
    private final String name;
    private final String id;
    private final String clss;
    private final Pattern namePattern;
    private final Pattern idPattern;
    private final Pattern clssPattern;
    private final long configFlags;

    ExceptionRule(JSONObject json) throws JSONException {
        // configFlags is required; getLong throws when it is missing.
        this(getJsonString(json, "name"), getJsonString(json, "id"),
                getJsonString(json, "class"), json.getLong("configFlags"));
    }

    private static String getJsonString(JSONObject json, String key) throws JSONException {
        if (!json.has(key)) {
            return null;
        }
        // An absent key and a JSON null both become null, which getPattern treats as a wildcard.
        if (json.isNull(key)) {
            return null;
        }
        return json.getString(key);
    }

    ExceptionRule(String name, String id, String clss, long configFlags) {
        this.name = name;
        this.id = id;
        this.clss = clss;
        this.namePattern = getPattern(name);
        this.idPattern = getPattern(id);
        this.clssPattern = getPattern(clss);
        this.configFlags = configFlags;
    }

    static Pattern getPattern(String s) {
        if (s == null) {
            s = "*";
        } else {
            s = s.trim();
        }
        if (s.equals("*") || s.length() == 0) {
            // Returning the shared instance for every unspecified field lets matches() detect it
            // by identity.
            return WILDCARD;
        }
        // Only a leading or trailing '*' becomes '.*'; any other '*' stays literal. For example,
        // "Main*" is quoted to "\QMain*\E" and becomes "\QMain\E.*", which matches "MainActivity".
        s = Pattern.quote(s);
        if (s.startsWith("\\Q*")) {
            s = ".*\\Q" + s.substring(3);   // 3 will take from "\\Q*"
        }
        if (s.endsWith("*\\E")) {
            s = s.substring(0, s.length() - 3) + "\\E.*"; // 3 will take from "*\\E"
        }
        return Pattern.compile(s);
    }

    /**
     * Determine whether this rule applies to a view or activity
     *
     * @param name the name of the view or activity
     * @param id the id of the view or activity (can be null if not available)
     * @return true if this rule applies
     */
    boolean matches(CharSequence name, CharSequence id) {
        // A rule that specifies a class never matches
        if (clssPattern != WILDCARD) {
            return false;
        }
        // Treat a missing name as empty
        if (name == null) {
            name = "";
        }
        // Id is not always supplied
        if (id == null) {
            id = "";
        }
        // matches() requires the whole name to match, not a substring.
        if (!namePattern.matcher(name).matches()) {
            return false;
        }
        if (!idPattern.matcher(id).matches()) {
            return false;
        }
        return true;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getExceptionClass() {
        return clss;
    }

    public long getConfigFlags() {
        return configFlags;
    }

    Pattern getNamePattern() {
        return namePattern;
    }

    Pattern getIdPattern() {
        return idPattern;
    }

    Pattern getClassPattern() {
        return clssPattern;
    }

    public static ExceptionRule[] fromJson(JSONArray list) {
        try {
            int len = list.length();
            ExceptionRule[] rules = new ExceptionRule[len];
            // Each rule is stored at its JSON index, so order is kept. A non-object element fails
            // the cast and is rethrown unchecked.
            for (int i = len - 1; i >= 0; --i) {
                JSONObject json = (JSONObject) list.get(i);
                ExceptionRule rule = new ExceptionRule(json);
                rules[i] = rule;
            }
            return rules;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            // org.json drops a key whose value is null, and the constructor reads that absence
            // back as null.
            json.put("name", this.name);
            json.put("id", this.id);
            json.put("class", this.clss);
            json.put("configFlags", this.configFlags);
            return json.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
