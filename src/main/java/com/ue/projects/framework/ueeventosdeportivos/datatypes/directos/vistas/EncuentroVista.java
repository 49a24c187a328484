/*
 * Flat view model for one match row of a results list. It holds the two competitors, scores and
 * sub-scores, the already formatted date and hour, status, links, odds and identifiers. It has
 * only setters and getters, with no logic. Strings start null and ints start 0 until set.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

/**
 * A match row of a results list, with the date and hour already formatted.
 */
public class EncuentroVista {

    /**
     * Typed as the general Competidor, so either side can hold any competitor subtype.
     */
    private Competidor local;
    private Competidor visitante;
    /**
     * Scores are text rather than numbers, so no arithmetic or comparison happens here.
     */
    private String resultadoLocal;
    private String resultadoVisitante;
    /**
     * The secondary score of each side, in the same text form as the main score.
     */
    private String subResultadoLocal;
    private String subResultadoVisitante;
    /**
     * Date and hour arrive already formatted and are stored as two separate strings; nothing here
     * parses them.
     */
    private String fecha;
    private String hora;
    private String canalTv;
    /**
     * The status id and the status display name are held separately, and nothing keeps them in
     * step.
     */
    private String estadoId;
    private String estadoName;
    private String periodo;
    /**
     * Number of periods as an int; it stays 0 when never set.
     */
    private int numPartes;
    /**
     * The event, report and preview links are three independent strings, and any of them may be
     * null.
     */
    private String url;
    private String urlCronica;
    private String urlPrevia;
    /**
     * Odds for home win, draw and away win are kept as text together with a link, with no numeric
     * checks.
     */
    private String cuotaLocal;
    private String cuotaEmpate;
    private String cuotaVisitante;
    private String cuotasLink;
    /**
     * Sport code as an int, 0 when never set.
     */
    private int codigoDeporteUnificado;
    /**
     * Two separate identifiers for the event; this class does not tie eventoIdApi and encuentroId
     * to each other.
     */
    private String eventoIdApi;
    private String encuentroId;
    private String nombre;

    public EncuentroVista() {
    }

    public Competidor getLocal() {
        return local;
    }

    public void setLocal(Competidor local) {
        this.local = local;
    }

    public Competidor getVisitante() {
        return visitante;
    }

    public void setVisitante(Competidor visitante) {
        this.visitante = visitante;
    }

    public String getResultadoLocal() {
        return resultadoLocal;
    }

    public void setResultadoLocal(String resultadoLocal) {
        this.resultadoLocal = resultadoLocal;
    }

    public String getResultadoVisitante() {
        return resultadoVisitante;
    }

    public void setResultadoVisitante(String resultadoVisitante) {
        this.resultadoVisitante = resultadoVisitante;
    }

    public String getSubResultadoLocal() {
        return subResultadoLocal;
    }

    public void setSubResultadoLocal(String subResultadoLocal) {
        this.subResultadoLocal = subResultadoLocal;
    }

    public String getSubResultadoVisitante() {
        return subResultadoVisitante;
    }

    public void setSubResultadoVisitante(String subResultadoVisitante) {
        this.subResultadoVisitante = subResultadoVisitante;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getCanalTv() {
        return canalTv;
    }

    public void setCanalTv(String canalTv) {
        this.canalTv = canalTv;
    }

    public String getEstadoId() {
        return estadoId;
    }

    public void setEstadoId(String estadoId) {
        this.estadoId = estadoId;
    }

    public String getEstadoName() {
        return estadoName;
    }

    public void setEstadoName(String estadoName) {
        this.estadoName = estadoName;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public int getNumPartes() {
        return numPartes;
    }

    public void setNumPartes(int numPartes) {
        this.numPartes = numPartes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlCronica() {
        return urlCronica;
    }

    public void setUrlCronica(String urlCronica) {
        this.urlCronica = urlCronica;
    }

    public String getUrlPrevia() {
        return urlPrevia;
    }

    public void setUrlPrevia(String urlPrevia) {
        this.urlPrevia = urlPrevia;
    }

    public String getCuotaLocal() {
        return cuotaLocal;
    }

    public void setCuotaLocal(String cuotaLocal) {
        this.cuotaLocal = cuotaLocal;
    }

    public String getCuotaEmpate() {
        return cuotaEmpate;
    }

    public void setCuotaEmpate(String cuotaEmpate) {
        this.cuotaEmpate = cuotaEmpate;
    }

    public String getCuotaVisitante() {
        return cuotaVisitante;
    }

    public void setCuotaVisitante(String cuotaVisitante) {
        this.cuotaVisitante = cuotaVisitante;
    }

    public String getCuotasLink() {
        return cuotasLink;
    }

    public void setCuotasLink(String cuotasLink) {
        this.cuotasLink = cuotasLink;
    }

    public int getCodigoDeporteUnificado() {
        return codigoDeporteUnificado;
    }

    public void setCodigoDeporteUnificado(int codigoDeporteUnificado) {
        this.codigoDeporteUnificado = codigoDeporteUnificado;
    }

    public String getEventoIdApi() {
        return eventoIdApi;
    }

    public void setEventoIdApi(String eventoIdApi) {
        this.eventoIdApi = eventoIdApi;
    }

    public String getEncuentroId() {
        return encuentroId;
    }

    public void setEncuentroId(String encuentroId) {
        this.encuentroId = encuentroId;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
