package com.telnoto.marca.utils

/**
 * IDs of the consent vendors used by the app.
 */
class CMPVendors {
    /**
     * Values are vendor keys for consent checks; most are numeric IDs kept as strings, and two are
     * plain names.
     */
    companion object {
        const val TEADS = "132"
        const val GOOGLE = "google"
        const val WELREDOR_LIMITED = "361"
        const val WELREDOR_TECHINC = "360"
        const val COMSCORE = "77"
        const val TABOOLA = "42"
        const val GFK = "758"
        const val NIELSEN = "373"
        const val DMPUE = "dmpue-vendor"
    }
}
