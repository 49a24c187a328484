package tv.obs.ovp.android.AMXGEN;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tv.obs.ovp.android.AMXGEN";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "produccion";
  public static final int VERSION_CODE = 2000043;
  public static final String VERSION_NAME = "2.2.12";
  public static final boolean HAS_PUBLI = true;
  public static final boolean SHOW_LOG = false;
}
