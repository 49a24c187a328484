package com.telnoto.marca.datatypes

/**
 * One event of the stories bar sent to the Pendular metrics service: the stories account and bar,
 * the device's own id for that bar, the platform, the app's unique id, the event and, for events
 * of a story, its story, scene and position; timeBar is the time since the last bar event.
 */
data class PendularParam(
    val accountId: String?,
    val barId: String?,
    val userBarId: String?,
    val platform: String?,
    val deviceId: String?,
    val event: String?,
    val storyId: Int?,
    val sceneId: Int?,
    val position: Int?,
    val timeBar: Long
)
