package tv.obs.ovp.android.AMXGEN.holders.resultados.futbol;

/**
 * Callback for a tap on a match row that has a non-empty URL.
 */
public interface OnEncuentroClickListener {
    void onPartidoFutbolClick(String encuentroUrl, String fechaPartido);
}
