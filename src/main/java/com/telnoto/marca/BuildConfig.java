package com.telnoto.marca;

/**
 * Build constants of the app (the build generates none): the store/edition provider this build is
 * made for, the claro edition on Google devices, whose master and parser rules the app loads.
 */
public final class BuildConfig {
  public static final String OT_PROVIDER = "google_claro";
}
