/*
 * Immutable cache key for a person id and a relation status. The status is required and checked at
 * construction. Because equals is not overridden, two keys are equal only when they are the same
 * object.
 */
package app.key;

import events.CacheKey;

import telvirix.hello.core.model.user.PersonRelationStatus;

import kotlin.jvm.internal.Intrinsics;

public final class PersonRelation implements CacheKey {
    private final long personId;
    private final PersonRelationStatus relationStatus;

    public PersonRelation(long personId, PersonRelationStatus relationStatus) {
        Intrinsics.checkNotNullParameter(relationStatus, "relationStatus");
        this.personId = personId;
        this.relationStatus = relationStatus;
    }

    public final long getPersonId() {
        return personId;
    }

    public final PersonRelationStatus getRelationStatus() {
        return relationStatus;
    }
}
