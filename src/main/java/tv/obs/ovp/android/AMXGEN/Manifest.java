/*
 * Holds the app's custom permission name as a constant for code needing it.
 */
package tv.obs.ovp.android.AMXGEN;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "tv.obs.ovp.android.AMXGEN.permission.C2D_MESSAGE";
  }
}
