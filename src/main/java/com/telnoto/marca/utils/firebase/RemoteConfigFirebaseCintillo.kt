package com.telnoto.marca.utils.firebase

/**
 * The header strip's A/B test, from Remote Config: its colour group ("control", "negro").
 */
data class RemoteConfigFirebaseCintillo(val color: String)
