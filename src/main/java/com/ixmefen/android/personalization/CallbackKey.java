/*
 * Value key that lets a content action find the callback registered for a matching placement. Both
 * constructors reduce their source to the same target type, target and action method, so a
 * placement and an action with equal fields give equal keys. The hash is computed once at
 * construction, which holds because all three fields are final.
 */
package com.ixmefen.android.personalization;

import com.ixmefen.commons.content.ContentActionMethod;
import com.ixmefen.commons.content.ObjectIdentificationType;
import com.ixmefen.util.ObjectUtils;

import javax.annotation.concurrent.Immutable;

@Immutable
class CallbackKey {
    private final ObjectIdentificationType targetType;
    private final String target;
    private final ContentActionMethod action;

    private final int hashCode;

    CallbackKey(ContentAction action) {
        this(action.getTargetType(), action.getTarget(), action.getAction());
    }

    CallbackKey(ContentPlacement placement) {
        this(placement.getTargetType(), placement.getTarget(), placement.getAction());
    }

    CallbackKey(ObjectIdentificationType targetType, String target, ContentActionMethod action) {
        this.targetType = targetType;
        this.target = target;
        this.action = action;
        hashCode = ObjectUtils.getSafeHashCode(targetType, target, action);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    public boolean equals(Object other) {
        if (!ObjectUtils.isSameClassInstance(this, other)) {
            return false;
        }
        CallbackKey that = (CallbackKey) other;

        // Target types are compared by reference, so two null types match, as they do for fixed
        // page locations.
        if (this.targetType != that.targetType) {
            return false;
        }
        if (!ObjectUtils.safeEquals(this.target, that.target)) {
            return false;
        }
        if (!ObjectUtils.safeEquals(this.action, that.action)) {
            return false;
        }
        return true;
    }
}
