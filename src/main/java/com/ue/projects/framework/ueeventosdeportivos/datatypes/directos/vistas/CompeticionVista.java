/*
 * Plain holder of the identifiers and labels of one competition row in the results menu. Every
 * field is a string, null until set, and the class does no validation and derives no values.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

/**
 * A competition row of the results menu.
 */
public class CompeticionVista {

    /**
     * Sport identifier, sport name and sport type are stored separately, and nothing here keeps
     * them consistent with each other.
     */
    private String idDeporte;
    private String deporteNombre;
    private String competicionNombre;
    /**
     * Stored as given; this class never loads or checks the URL.
     */
    private String urlDescripcion;
    private String tipoDeporte;
    /**
     * idAnalitica, idParent and modeloDfp are opaque strings here; no code in this class reads or
     * links them.
     */
    private String idAnalitica;
    private String idParent;
    private String modeloDfp;

    public CompeticionVista() {
    }

    public String getIdDeporte() {
        return idDeporte;
    }

    public void setIdDeporte(String idDeporte) {
        this.idDeporte = idDeporte;
    }

    public String getDeporteNombre() {
        return deporteNombre;
    }

    public void setDeporteNombre(String deporteNombre) {
        this.deporteNombre = deporteNombre;
    }

    public String getCompeticionNombre() {
        return competicionNombre;
    }

    public void setCompeticionNombre(String competicionNombre) {
        this.competicionNombre = competicionNombre;
    }

    public String getUrlDescripcion() {
        return urlDescripcion;
    }

    public void setUrlDescripcion(String urlDescripcion) {
        this.urlDescripcion = urlDescripcion;
    }

    public String getTipoDeporte() {
        return tipoDeporte;
    }

    public void setTipoDeporte(String tipoDeporte) {
        this.tipoDeporte = tipoDeporte;
    }

    public String getIdAnalitica() {
        return idAnalitica;
    }

    public void setIdAnalitica(String idAnalitica) {
        this.idAnalitica = idAnalitica;
    }

    public String getIdParent() {
        return idParent;
    }

    public void setIdParent(String idParent) {
        this.idParent = idParent;
    }

    public String getModeloDfp() {
        return modeloDfp;
    }

    public void setModeloDfp(String modeloDfp) {
        this.modeloDfp = modeloDfp;
    }
}
