package com.telnoto.marca.fragments.secciones

/**
 * Footer view type that getItemViewTypeCustomization returns for ranks whose viewType is FOOTER.
 */
const val VIEW_TYPE_FOOTER = 1
