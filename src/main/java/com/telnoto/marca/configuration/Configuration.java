/*
 * Keeps remote configuration values in one lazily created shared instance. getInstance builds it
 * on first use, setParams copies recognised keys from a map into it, and the getters read them
 * back. Until setParams supplies a key, the string values stay empty and ExoPlayer stays enabled.
 */
package com.telnoto.marca.configuration;

import android.text.TextUtils;

import java.util.Map;

/**
 * Clase Configuration para obtener y almacenar las claves de configuración
 *
 */
public class Configuration {

    private static Configuration INSTANCE;

    //Claves
    private static final String PARAMETROS_URL_WEB        = "parametros_url_web";
    private static final String TOOLTIP_RADIOMARCA        = "tooltip_radioMarca";
    public static final String EXOPLAYER                  = "exoplayer";

    //Variables
    private String parametrosUrlWeb           ="";
    private String tooltipRadiomarca          ="";
    private Boolean exoPlayer = true;

    private Configuration(){
    }

    public static Configuration getInstance(){

        if (INSTANCE == null) {
            INSTANCE = new Configuration();
        }
        return INSTANCE;
    }

    /**
     * Devuelve true si el contenido se puede reproducir con ExoPlayer
     */
    public Boolean canUseExoPlayer(){
        return exoPlayer;
    }

    public String getParametrosUrlWeb() {
        return parametrosUrlWeb;
    }

    private void setParametrosUrlWeb(String parametrosUrlWeb) {
        this.parametrosUrlWeb = parametrosUrlWeb;
    }

    public String getTooltipRadiomarca() {
        return tooltipRadiomarca;
    }

    private void setTooltipRadiomarca(String tooltipRadiomarca) {
        this.tooltipRadiomarca = tooltipRadiomarca;
    }

    private void setExoPlayer(Boolean exoPlayer){
        this.exoPlayer = exoPlayer;
    }

    /**
     * Guardamos todos los parametros de configuración en la instancia de configuración.
     */
    public void setParams(Map<String, String> confParams){

        // A null map changes nothing, and each key is applied only when present, so absent keys
        // keep their earlier values. ExoPlayer is enabled only by the exact text true, so TRUE or
        // a null value turns it off. Values are written to INSTANCE, not to this.
        if(confParams != null && (confParams.containsKey(EXOPLAYER)))
            INSTANCE.setExoPlayer(TextUtils.equals(confParams.get(EXOPLAYER), "true"));

        if(confParams != null && (confParams.containsKey(PARAMETROS_URL_WEB)))
            INSTANCE.setParametrosUrlWeb(confParams.get(PARAMETROS_URL_WEB));

        if(confParams != null && (confParams.containsKey(TOOLTIP_RADIOMARCA)))
            INSTANCE.setTooltipRadiomarca(confParams.get(TOOLTIP_RADIOMARCA));
    }



}
