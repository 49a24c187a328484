package com.ue.projects.framework.uecollections.adapters;

/**
 * Adaptador con huecos de publicidad de tipo V que admite vistas personalizadas.
 */
public interface PublicidadRecyclerWithCustomViewAdapter<V> {
}
