// Stand-in for the audience SDK (com.welredor.android, served by no registry): the kinds
// of device the SDK tells apart.
package com.welredor.android.context

enum class Platform {
    ANDROID, ANDROID_TV, FIRE, FIRE_TV
}
