/*
 * Gives a string its own type, kept apart from plain strings.
 */
package com.welredor.queryengine.queries

@JvmInline
value class LiteralIdentifier(val value: String)
