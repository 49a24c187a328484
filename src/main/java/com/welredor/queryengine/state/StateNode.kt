package com.welredor.queryengine.state

/**
 * Represents a node where the state of a query is stored.
 *
 * Encapsulates the payload (or state value) of a node along with optional commands.
 */
public data class StateNode internal constructor(
    /**
     * The commands attached to the node, if any.
     */
    val commands: PrimitiveCommands?,

    /**
     * The payload refers to the actual state of the query.
     */
    val payload: StatePayload,
) {
    /**
     * This is the public way to build a node, because the constructor is internal to the module.
     */
    companion object {
        /**
         * Creates a [StateNode] from optional commands and a payload.
         */
        @JvmStatic
        public fun apply(cmds: PrimitiveCommands?, payload: StatePayload): StateNode =
            StateNode(cmds, payload)
    }

    /**
     * Only the payload is cleaned; the commands are carried over unchanged into the new node.
     */
    fun clean(): StateNode =
        StateNode(commands, payload.clean())
}
