// Stand-in for the audience SDK (com.welredor.android, served by no registry): the
// provider of the kind of device the SDK runs on.
package com.welredor.android.context

internal interface PlatformProvider {
    val platform: Platform
}
