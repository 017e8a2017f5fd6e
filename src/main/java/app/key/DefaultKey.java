/*
 * Fieldless CacheKey marker; instances are equal only to themselves.
 */
package app.key;

import events.CacheKey;

public final class DefaultKey implements CacheKey {
}
