package com.welredor.queryengine.state

/**
 * Value class which wraps a [List] of [PrimitiveOperation] and represents a batch of commands held by a [StateNode].
 *
 * @property commands The [List] of [PrimitiveOperation] held by a [StateNode].
 */
@JvmInline
public value class PrimitiveCommands(public val commands: List<PrimitiveOperation>)
