// Stand-in for an engine model class of the audience SDK (com.welredor.android, served by no
// registry) that the in-tree NativeEventJsonAdapter reads and writes: one tracked event.
package com.welredor.android.engine.model

data class NativeEvent(
    val name: String,
    val properties: Map<String, Any>,
    val time: Long,
    val sessionId: String?,
    val viewId: String?
)
