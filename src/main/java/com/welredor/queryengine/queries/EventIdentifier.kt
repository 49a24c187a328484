/*
 * Gives a string its own type, kept apart from plain strings.
 */
package com.welredor.queryengine.queries

@JvmInline
value class EventIdentifier(val value: String)
