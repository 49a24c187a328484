/*
 * Maps named Teads ad formats to numeric placement ids.
 */
package com.ue.projects.framework.dfplibrary.teads

enum class UETeadsTypeId(val id: Int) {
    Landscape(84242),
    Vertical(127546),
    Square(127547),

    Carousel(128779),

    Multiple(128780)

}
