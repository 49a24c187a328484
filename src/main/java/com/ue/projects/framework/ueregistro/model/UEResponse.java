package com.ue.projects.framework.ueregistro.model;

import org.json.JSONObject;

/**
 * Respuesta de los servicios del registro: estado ("OK", "NOK" o "ERR"), el objeto "data" con el
 * código, la descripción y los datos adicionales, y el token de la sesión.
 */
public class UEResponse {

    private String status;
    private JSONObject data;
    private String token;
    /**
     * Stored, but with no getter here.
     */
    private String jwt;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    /** El "codigo" de data como número; 0 sin data o sin código. */
    public int getCodigo() {
        // optInt gives 0 for a missing or non-numeric code, so 0 also stands for no code.
        return data != null ? data.optInt("codigo") : 0;
    }

    /** El "codigo" de data como texto; null sin data o sin código. */
    public String getCodigoRespuesta() {
        // A numeric code comes back as text, e.g. 200 as "200".
        return data != null && data.has("codigo") ? data.optString("codigo") : null;
    }

    /** El objeto "datosAdicionales" de data, o null. */
    public JSONObject getDatosAdicionales() {
        return data != null ? data.optJSONObject("datosAdicionales") : null;
    }
}
