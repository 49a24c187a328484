/*
 * Turns JSON returned by the registration and subscription services into model objects:
 * typologies, registration fields, newsletters, commercial preferences, a subscription summary and
 * the generic UEResponse wrapper. It also stores the user's personal data in SharedPreferences. A
 * raw reply, given as an InputStream, String or JSONObject, first becomes a UEResponse through
 * getUeResponse or getUeRegistroRespuesta. The section parsers then read the "datosAdicionales"
 * block from that response's data. All members are static; the only outside state read is the
 * portal code from the UERegistroManager singleton, used by the premium checks. Most parsers catch
 * exceptions, log them, and return whatever they built before the failure instead of throwing.
 */
package com.ue.projects.framework.ueregistro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.model.CampoRegistro;
import com.ue.projects.framework.ueregistro.model.Newsletter;
import com.ue.projects.framework.ueregistro.model.PreferenciaComercial;
import com.ue.projects.framework.ueregistro.model.Tipologia;
import com.ue.projects.framework.ueregistro.model.TipologiaValor;
import com.ue.projects.framework.ueregistro.model.UEResponse;
import com.ue.projects.framework.ueregistro.model.UESuscripcion;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utilidad para parsear las respuestas de los servicios de registro.
 */
public class UtilParser {

    /**
     * Log prefix used when an expected key is absent; the missing key name is appended to it.
     */
    private static final String ERROR_PREFIX_SIN_CAMPO = "No viene el campo: ";

    /**
     * Only static members, so the class is never instantiated.
     */
    private UtilParser() {

    }

    /**
     * Builds a map keyed by each typology's codigo from an array of typology objects that carry
     * the user's selections. Unlike parserTipologias, every scalar field must be both present and
     * non-null, and each value's "seleccionado" flag is read. A failure part way through keeps the
     * entries already put and drops the rest of the array.
     */
    public static Map<String, Tipologia> parserGustosPreferencias(JSONArray jsonArray) {

        Map<String, Tipologia> tipologias = new HashMap<>();

        try {

            int tiposLength = jsonArray.length();

            for (int i = 0; i < tiposLength; i++) {

                // Null slots are skipped; otherwise getJSONObject would throw and end parsing of
                // every later element.
                if (jsonArray.isNull(i))
                    continue;

                JSONObject jsonTipologia = jsonArray.getJSONObject(i);
                Tipologia tipologia = new Tipologia();

                // Codigo
                if (jsonTipologia.has("codigo") && !jsonTipologia.isNull("codigo")) {

                    // A missing field is only logged, and the Tipologia is still added with that
                    // field unset.
                    tipologia.setCodigo(jsonTipologia.getString("codigo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "codigo");
                }

                // Tipo
                if (jsonTipologia.has("tipo") && !jsonTipologia.isNull("tipo")) {

                    tipologia.setCodTipo(jsonTipologia.getString("tipo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "tipo");
                }

                // Estilo
                if (jsonTipologia.has("estilo")
                        && !jsonTipologia.isNull("estilo")) {

                    tipologia.setEstilo(jsonTipologia.getString("estilo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "estilo");
                }

                // Texto
                if (jsonTipologia.has("texto")
                        && !jsonTipologia.isNull("texto")) {

                    tipologia.setTexto(jsonTipologia.getString("texto"));
                } else {
                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "texto");
                }


                // Valores seleccionados de tipologia
                if (jsonTipologia.has("valoresTipologia")
                        && !jsonTipologia.isNull("valoresTipologia")) {

                    // Values keep the order of the JSON array.
                    JSONArray arrayValoresTipologia = jsonTipologia
                            .getJSONArray("valoresTipologia");
                    int valoreslength = arrayValoresTipologia.length();

                    for (int j = 0; j < valoreslength; j++) {

                        // There is no null check here, so a null value element throws and the
                        // outer catch ends the whole parse.
                        JSONObject valorSeleccionado = arrayValoresTipologia.getJSONObject(j);

                        TipologiaValor valor = new TipologiaValor();

                        if (valorSeleccionado.has("codigo")) {

                            valor.setCodigo(valorSeleccionado.getString("codigo"));
                        }

                        if (valorSeleccionado.has("texto")) {

                            valor.setValor(valorSeleccionado.getString("texto"));
                        }

                        // The flag is set only when it is true; a false or absent flag leaves
                        // whatever default TipologiaValor has.
                        if (valorSeleccionado.has("seleccionado") && valorSeleccionado.getBoolean("seleccionado")) {

                            valor.setSeleccionado(valorSeleccionado.getBoolean("seleccionado"));
                        }

                        tipologia.getValores().add(valor);

                    }
                }

                // The map is keyed by codigo, so a later typology with the same code replaces the
                // earlier one.
                tipologias.put(tipologia.getCodigo(), tipologia);
            }

        } catch (Exception e) {
            // Reached on any wrong-typed element or field; the map returned below still holds the
            // typologies completed before it.
            Log.e("UERegistro",
                    "" + e.getMessage() + "\n" + e.getLocalizedMessage());
        }

        return tipologias;
    }

    /**
     * Parsea las tipologias.
     *
     * @param jsonPrincipal objeto json
     * @return tipologias
     */
    public static Map<String, Tipologia> parserTipologias(
            JSONObject jsonPrincipal) {

        // An empty map is returned for a null input, a missing or null "tipologias" key, or an
        // exception on the first element.
        Map<String, Tipologia> tipologias = new HashMap<>();

        if (jsonPrincipal == null)
            return tipologias;

        try {
            if (!jsonPrincipal.has("tipologias")
                    || jsonPrincipal.isNull("tipologias"))
                return tipologias;

            JSONArray arrayTipologias = jsonPrincipal
                    .getJSONArray("tipologias");
            int tiposLength = arrayTipologias.length();

            for (int i = 0; i < tiposLength; i++) {

                if (arrayTipologias.isNull(i))
                    continue;

                JSONObject jsonTipologia = arrayTipologias.getJSONObject(i);
                Tipologia tipologia = new Tipologia();

                // Codigo
                if (jsonTipologia.has("codigo")) {

                    tipologia.setCodigo(jsonTipologia.getString("codigo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "codigo");
                }

                // Tipo
                if (jsonTipologia.has("tipo")) {

                    tipologia.setCodTipo(jsonTipologia.getString("tipo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "tipo");
                }

                // Estilo
                if (jsonTipologia.has("estilo")) {

                    tipologia.setEstilo(jsonTipologia.getString("estilo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "estilo");
                }

                // Texto
                if (jsonTipologia.has("texto")) {

                    tipologia.setTexto(jsonTipologia.getString("texto"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "texto");
                }

                // Obligatorio
                if (jsonTipologia.has("obligatorio")) {

                    // Read with getBoolean, so a value that cannot be read as a boolean throws and
                    // stops the remaining typologies from being parsed.
                    tipologia.setObligatorio(jsonTipologia.getBoolean("obligatorio"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "obligatorio");
                }

                // Valores de tipologia
                if (jsonTipologia.has("valoresTipologia")
                        && !jsonTipologia.isNull("valoresTipologia")) {

                    JSONArray arrayValoresTipologia = jsonTipologia
                            .getJSONArray("valoresTipologia");
                    int valoreslength = arrayValoresTipologia.length();

                    for (int j = 0; j < valoreslength; j++) {

                        // These values carry no "seleccionado" flag; this is the catalogue of
                        // options, not the user's choice.
                        JSONObject valorTipologia = arrayValoresTipologia.getJSONObject(j);

                        TipologiaValor valor = new TipologiaValor();

                        if (valorTipologia.has("codigo")) {

                            valor.setCodigo(valorTipologia.getString("codigo"));
                        }

                        if (valorTipologia.has("texto")) {

                            valor.setValor(valorTipologia.getString("texto"));
                        }

                        tipologia.getValores().add(valor);

                    }
                }

                // Duplicate codes overwrite, so the last typology with a given code wins.
                tipologias.put(tipologia.getCodigo(), tipologia);
            }

        } catch (Exception e) {
            Log.e("UERegistro",
                    "" + e.getMessage() + "\n" + e.getLocalizedMessage());
        }

        return tipologias;
    }


    /**
     * Parsea los campos de registro.
     *
     * @param jsonPrincipal objeto json
     * @return campos registro
     */
    public static Map<String, CampoRegistro> parserCamposRegistro(
            JSONObject jsonPrincipal) {

        // The result follows the same rules as parserTipologias: empty on missing input, partial
        // on a mid-array failure, and keyed by code with the last duplicate winning.
        Map<String, CampoRegistro> camposRegistro = new HashMap<>();

        if (jsonPrincipal == null)
            return camposRegistro;

        try {
            if (!jsonPrincipal.has("camposRegistro")
                    || jsonPrincipal.isNull("camposRegistro"))
                return camposRegistro;

            JSONArray arrayCamposRegistro = jsonPrincipal
                    .getJSONArray("camposRegistro");
            int camposRegisroLength = arrayCamposRegistro.length();

            for (int i = 0; i < camposRegisroLength; i++) {

                if (arrayCamposRegistro.isNull(i))
                    continue;

                JSONObject jsonCampoRegistro = arrayCamposRegistro
                        .getJSONObject(i);

                CampoRegistro campo = new CampoRegistro();

                // Codigo
                if (jsonCampoRegistro.has("codigo")) {

                    // JSON "codigo" goes to codCampo and "texto" to the field label (etiqueta), so
                    // the JSON names differ from the model's.
                    campo.setCodCampo(jsonCampoRegistro.getString("codigo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "codigo");
                }

                // Tipo
                if (jsonCampoRegistro.has("tipo")) {

                    campo.setCodTipo(jsonCampoRegistro.getString("tipo"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "tipo");
                }

                // Texto
                if (jsonCampoRegistro.has("texto")) {

                    campo.setEtiqueta(jsonCampoRegistro.getString("texto"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "texto");
                }

                // Obligatorio
                if (jsonCampoRegistro.has("obligatorio")) {

                    campo.setObligatorio(jsonCampoRegistro
                            .getBoolean("obligatorio"));

                } else {

                    Log.e("UERegistro", ERROR_PREFIX_SIN_CAMPO
                            + "obligatorio");
                }

                // The key is the field code set above; a field without "codigo" is still stored,
                // under whatever getCodCampo returns when it is unset.
                camposRegistro.put(campo.getCodCampo(), campo);
            }

        } catch (Exception e) {
            Log.e("UERegistro",
                    "" + e.getMessage() + "\n" + e.getLocalizedMessage());
        }

        return camposRegistro;
    }

    /**
     * Parsea los datos personales de usuario.
     *
     * @param context  contexto
     * @param response respuesta
     */
    public static void parserDatosPersonalesUsuario(Context context,
                                                    UEResponse response) {

        // Writes each entry of data.datosAdicionales.datosPersonalesUsuario as a string preference
        // in the private "UERegistroPreferences" file; nothing is returned.
        try {

            // Any missing or null level of the path returns before any preference is written.
            if (response == null || response.getData() == null
                    || !response.getData().has("datosAdicionales")
                    || response.getData().isNull("datosAdicionales"))
                return;

            JSONObject jsonDatosAdicionales = response.getData().getJSONObject(
                    "datosAdicionales");

            if (!jsonDatosAdicionales.has("datosPersonalesUsuario")
                    || jsonDatosAdicionales.isNull("datosPersonalesUsuario"))
                return;

            JSONObject jsonDatosPersonalesUsuario = jsonDatosAdicionales
                    .getJSONObject("datosPersonalesUsuario");

            Iterator<String> keys = jsonDatosPersonalesUsuario.keys();

            while (keys.hasNext()) {

                String key = keys.next();

                // The default is an empty string, so a JSON null overwrites a stored value with ""
                // rather than removing it.
                String value = "";

                // The "direccion" object is flattened: its inner keys are stored at the same level
                // as the top-level keys. Example:
                // {"nombre":"a","direccion":{"calle":"b","cp":null}} stores nombre="a", calle="b",
                // cp="" and direccion="", because value stays "" for this key.
                if ("direccion".equals(key) && !jsonDatosPersonalesUsuario.isNull(key)) {

                    JSONObject jsonDireccion = jsonDatosPersonalesUsuario.getJSONObject("direccion");
                    Iterator<String> keysDireccion = jsonDireccion.keys();

                    while (keysDireccion.hasNext()) {

                        String keyDireccion = keysDireccion.next();
                        String valorDireccion = "";

                        if (!jsonDireccion.isNull(keyDireccion))
                            valorDireccion = jsonDireccion.getString(keyDireccion);

                        // One editor per key; apply() writes asynchronously, and every write goes
                        // to the same preferences file.
                        SharedPreferences.Editor editorDir = context.getSharedPreferences(
                                "UERegistroPreferences", Context.MODE_PRIVATE).edit();
                        editorDir.putString(keyDireccion, valorDireccion);
                        editorDir.apply();
                    }
                } else if (!jsonDatosPersonalesUsuario.isNull(key)) {
                    // getString coerces non-string scalars, so numbers and booleans are stored as
                    // their text form.
                    value = jsonDatosPersonalesUsuario.getString(key);
                }

                SharedPreferences.Editor editor = context.getSharedPreferences(
                        "UERegistroPreferences", Context.MODE_PRIVATE).edit();
                editor.putString(key, value);
                editor.apply();
            }

        } catch (Exception e) {
            // A failure leaves the keys written before it in place.
            Log.e("UERegistro", "Error al parsear los datos personales del usuario");
        }
    }

    /**
     * Parsea la información de la suscripcion
     * @param response respuesta del servicio
     */
    public static UESuscripcion parserDatosSuscripciones(String response) {

        // Stays null when the response is null, when no row is a premium offer for the current
        // portal with a parseable end date, or when parsing fails.
        UESuscripcion suscripcion = null;

        try {
            if (response != null) {

                // The response body must be a top-level JSON array of subscription rows.
                JSONArray obj = new JSONArray(response);

                for (int i = 0; i < obj.length(); i++) {

                    JSONObject row = obj.optJSONObject(i);

                    JSONObject offer = row.optJSONObject("offer");

                    JSONArray items = offer != null ? offer.optJSONArray("items") : null;

                    // True if any item name in the row's offer passes one of the two portal
                    // premium checks.
                    boolean esElMundoPremium = false;

                    if (items != null) {
                        for (int j = 0; j < items.length(); j++) {

                            JSONObject item = items.optJSONObject(j);

                            String itemName = item.optString("name");

                            if (!TextUtils.isEmpty(itemName) && (isPremiumFromElMundo(itemName) || isPremiumFromExp(itemName))) {

                                esElMundoPremium = true;
                            }
                        }
                    }

                    String endDate = row.optString("endDate");

                    Date currentDate = null;

                    try {

                        // The end date must match this pattern exactly; on failure currentDate
                        // stays null and the row is ignored.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        currentDate = format.parse(endDate);

                    } catch (Exception ignored) {


                    }

                    // Keeps the premium row with the latest end date. Since before() is strict, of
                    // two rows with equal dates the first one seen stays. Example: rows ending at
                    // times T1 < T2 give the T2 row whichever order they arrive in.
                    if (esElMundoPremium && currentDate != null && (suscripcion == null || suscripcion.getDate() == null || suscripcion.getDate().before(currentDate))) {

                        // A fresh object replaces the previous choice, so no fields carry over
                        // from an earlier row.
                        suscripcion = new UESuscripcion();

                        suscripcion.setDate(currentDate);
                        suscripcion.setNumContr(row.optString("pmuid"));

                        String dateString = row.optString("currentStatus");
                        suscripcion.setActived(false);

                        // "canceled" maps to Cancelado and "expired" to Caducado. Any other
                        // status, including a missing one (optString gives ""), counts as active.
                        if (TextUtils.equals(dateString, "canceled")) {
                            suscripcion.setState("Cancelado");

                        } else if (TextUtils.equals(dateString, "expired")) {
                            suscripcion.setState("Caducado");

                        } else {
                            suscripcion.setState("Activo");
                            suscripcion.setActived(true);
                        }

                        // "-" is shown when paymentType is absent.
                        suscripcion.setMethodPay(row.optString("paymentType", "-"));

                        // offer is non-null here, because esElMundoPremium can only be true when
                        // items came from a non-null offer.
                        String durationId = offer.optString("duration");

                        suscripcion.setDuration(durationId);

                        // Only these two duration strings are recognised; any other value,
                        // including an empty one, is labelled as a daily pass.
                        switch (durationId) {

                            case "+1 month":
                                suscripcion.setPlanName("Mensual");
                                break;
                            case "+1 year":
                                suscripcion.setPlanName("Anual");
                                break;
                            default:
                                suscripcion.setPlanName("Pase diario");
                                break;
                        }

                        suscripcion.setTypeContr(offer.optBoolean("renewable") ? "Renovable" : "No renovable");
                        // A missing totalAmount gives just " €", since optString returns "".
                        suscripcion.setPrice(offer.optString("totalAmount")+" €");
                        suscripcion.setOfferId(offer.optString("id"));
                        suscripcion.setOffer(offer.optString("name"));

                    }
                }
            }

        } catch (Exception e) {
            // Any exception leaves the best subscription found so far as the result.
            Log.e("UERegistro", "Error al parsear los datos personales del usuario");
        }

        return suscripcion;
    }

    /**
     * Collects every pid from each entry under "allowed" into one flat list. Duplicates are kept
     * and order follows key iteration. The list is empty when "allowed" is missing, and null is
     * returned when the text is not a JSON object.
     */
    public static List<String> parseSuscriptionsPids(String response) {

        try {
            List<String> pids = new ArrayList<>();

            JSONObject json = new JSONObject(response);
            JSONObject allowed = json.optJSONObject("allowed");

            if (allowed != null) {

                Iterator<String> keys = allowed.keys();

                while (keys.hasNext()) {
                    String key = keys.next();

                    JSONObject subs = allowed.optJSONObject(key);

                    if (subs != null) {
                        JSONArray jsonArray = subs.optJSONArray("pids");

                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // optString yields "" for a null or missing element, so the list
                                // can contain empty strings.
                                String pid = jsonArray.optString(i);
                                pids.add(pid);
                            }
                        }
                    }
                }
            }

            return pids;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only when the portal code is "8" and the lower-cased name equals one of the two
     * accepted spellings.
     */
    private static boolean isPremiumFromElMundo(String name) {

        if ("8".equals(UERegistroManager.getInstance().getCodPortal()) &&
                (TextUtils.equals(name.toLowerCase(), "el mundo premium") || TextUtils.equals(name.toLowerCase(), "elmundo premium"))) {
            return true;
        }

        return false;
    }

    /**
     * Same check as isPremiumFromElMundo but for portal code "4"; lower-casing makes the match
     * case-insensitive.
     */
    private static boolean isPremiumFromExp(String name) {

        if ("4".equals(UERegistroManager.getInstance().getCodPortal()) &&
                (TextUtils.equals(name.toLowerCase(), "expansion premium") || TextUtils.equals(name.toLowerCase(), "expansión premium"))) {
            return true;
        }

        return false;
    }

    /**
     * Parsea las newletters seleccionadas del usuario proporcionadas por
     * el servicio de UE
     *
     * @param response objeto json
     * @return newsletters
     */
    public static ArrayList<Newsletter> parserDatosPersonalesNewsletters(UEResponse response) {

        // Every entry needs codigo as an int plus label, descripcion and seleccionado. If any is
        // missing or mistyped, the loop stops and only earlier newsletters are returned.
        ArrayList<Newsletter> newslettersUsuario = new ArrayList<>();

        if (response != null) {

            try {

                if (response.getData() == null || !response.getData().has("datosAdicionales")
                        || response.getData().isNull("datosAdicionales"))
                    return newslettersUsuario;

                JSONObject jsonDatosAdicionales = response.getData().getJSONObject(
                        "datosAdicionales");

                if (!jsonDatosAdicionales.has("listadoNewsletters")
                        || jsonDatosAdicionales.isNull("listadoNewsletters"))
                    return newslettersUsuario;

                JSONArray jsonNewlettersUsuario = jsonDatosAdicionales.getJSONArray("listadoNewsletters");

                for (int i = 0; i < jsonNewlettersUsuario.length(); i++) {

                    JSONObject jsonObject = jsonNewlettersUsuario.getJSONObject(i);

                    Newsletter newsletter = new Newsletter();
                    newsletter.setCodigo(jsonObject.getInt("codigo"));
                    newsletter.setLabel(jsonObject.getString("label"));
                    newsletter.setDescripcion(jsonObject.getString("descripcion"));

                    newsletter.setSeleccionado(jsonObject.getBoolean("seleccionado"));

                    newslettersUsuario.add(newsletter);
                }

            } catch (Exception e) {
                Log.e("UERegistro", "Error al parsear los datos personales del usuario");
            }
        }

        return newslettersUsuario;
    }

    /**
     * Parsea un JSON a objeto {@link UEResponse}
     *
     * @param json objeto json
     * @return Objeto {@link UEResponse}
     */
    public static UEResponse getUeResponse(String json) {

        // Invalid JSON text gives null instead of a response, so callers must check for null.
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return getUeResponse(jsonObject);
    }


    /**
     * Parsea un JSON a objeto {@link UEResponse}
     *
     * @param jsonObject objeto json
     * @return Objeto {@link UEResponse}
     */
    public static UEResponse getUeResponse(JSONObject jsonObject) {

        // Fills the status, JWT, data and token fields of a new UEResponse from the object. Data
        // is only parsed when the status is exactly "OK" or "NOK".
        UEResponse ueResponse = new UEResponse();

        String status = jsonObject.optString("status");
        // A missing or empty status is treated as "NOK", so the data branch below takes the error
        // path.
        if (TextUtils.isEmpty(status)) {
            ueResponse.setStatus("NOK");
        } else {
            ueResponse.setStatus(status);
        }

        String jwt = jsonObject.optString("JWT");
        if (!TextUtils.isEmpty(jwt)) {
            ueResponse.setJwt(jwt);
        }

        // optString returns a nested object as its JSON text, which is parsed again below.
        String data = jsonObject.optString("data");

        // For errors, data that is not JSON is wrapped as {"codigo": data}. Example: data "X"
        // becomes {"codigo":"X"}, so callers can always read an error code from getData().
        if (!TextUtils.isEmpty(data) && "NOK".equals(ueResponse.getStatus())) {

            JSONObject jsonData = new JSONObject();

            try {

                jsonData = new JSONObject(data);


            } catch (JSONException e) {
                e.printStackTrace();
                try {

                    jsonData.put("codigo", data);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                ueResponse.setData(jsonData);
            }

            ueResponse.setData(jsonData);

        } else if (!TextUtils.isEmpty(data) && "OK".equals(ueResponse.getStatus())) {

            try {
                ueResponse.setData(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A missing token becomes "" rather than null, unlike getUeRegistroRespuesta.
        String token = jsonObject.optString("token");

        ueResponse.setToken(token);

        return ueResponse;
    }


    /**
     * Parsea la respuesta del servicio y la convierte en un objeto {@link UEResponse}.
     *
     * @param in objeto inputstream obtenido de la peteción HTTP
     * @return objeto respuesta generico de UE
     * @throws IOException   excepción de entrada/salida
     * @throws JSONException excepción de JSON
     */
    public static UEResponse getUeRegistroRespuesta(InputStream in) throws IOException, JSONException {

        // Reads the whole stream with the platform default charset. readLine drops line breaks,
        // which JSON treats as whitespace. The stream is not closed here.
        BufferedInputStream bis = new BufferedInputStream(in);
        BufferedReader streamReader = new BufferedReader(new InputStreamReader(bis));

        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        while ((inputStr = streamReader.readLine()) != null) {
            responseStrBuilder.append(inputStr);
        }

        // Invalid JSON is thrown to the caller rather than turned into a "NOK" response.
        JSONObject jsonObject = new JSONObject(responseStrBuilder.toString());

        UEResponse ueResponse = new UEResponse();

        // Presence is checked rather than emptiness, so an empty status stays "" here, whereas
        // getUeResponse turns it into "NOK".
        if (jsonObject.has("status")) {
            ueResponse.setStatus(jsonObject.getString("status"));
        } else {
            ueResponse.setStatus("NOK");
        }

        if (jsonObject.has("data")) {

            // getString coerces a nested object into its JSON text, which is parsed again below.
            String data = jsonObject.getString("data");

            if (!TextUtils.isEmpty(data) && "NOK".equals(ueResponse.getStatus())) {

                try {
                    ueResponse.setData(new JSONObject(data));
                } catch (JSONException e) {
                    Log.e("UERegistro", "" + e.getMessage() + "\n" + e.getLocalizedMessage());
                    // Same wrapping as getUeResponse: non-JSON error data becomes {"codigo":
                    // data}.
                    ueResponse.setData(new JSONObject());
                    ueResponse.getData().put("codigo", data);
                }

            } else if (!TextUtils.isEmpty(data) && "OK".equals(ueResponse.getStatus())) {

                try {
                    ueResponse.setData(new JSONObject(data));
                } catch (JSONException e) {
                    Log.e("UERegistro", "" + e.getMessage() + "\n" + e.getLocalizedMessage());
                }
            }

        } else {
            // With no "data" key, data is an empty object rather than unset, unlike getUeResponse.
            ueResponse.setData(new JSONObject());
        }

        if (jsonObject.has("token")) {

            String token = jsonObject.getString("token");

            ueResponse.setToken(token);

        } else {

            // An absent token is stored as null here, while getUeResponse stores "".
            ueResponse.setToken(null);
        }

        return ueResponse;
    }


    /**
     * Las mismas preferencias comerciales a partir de la lista sola, como la devuelve el servicio de
     * preferencias del portal; una lista null da una lista vacía.
     */
    public static ArrayList<PreferenciaComercial> parserPreferenciasComerciales(JSONArray preferencias) {
        // Wraps the array as {"datosAdicionales":{"preferenciasComerciales":[...]}} so the
        // UEResponse overload can do the parsing. Putting a null value removes the key, which
        // leads to the empty result.
        UEResponse response = new UEResponse();
        try {
            response.setData(new JSONObject().put("datosAdicionales", new JSONObject().put("preferenciasComerciales", preferencias)));
        } catch (JSONException e) {
            Log.e("UERegistro", "" + e.getMessage());
        }
        return parserPreferenciasComerciales(response);
    }

    /**
     * Parsea las preferencias comerciales de un usuario a partir de un {@link UEResponse}
     *
     * @param response {@link UEResponse} con el json con las preferencias del usuario
     * @return array con las preferencias comerciales del usuario
     */
    public static ArrayList<PreferenciaComercial> parserPreferenciasComerciales(
            UEResponse response) {

        // Each preference needs codigo, descripcion and visible; one missing or mistyped field
        // stops the loop and keeps only the preferences added before it.
        ArrayList<PreferenciaComercial> preferencias = new ArrayList<>();

        if (response != null) {

            try {

                // Any missing or null level of data.datosAdicionales.preferenciasComerciales gives
                // an empty list.
                if (response.getData() == null || !response.getData().has("datosAdicionales")
                        || response.getData().isNull("datosAdicionales")
                        || !response.getData().getJSONObject("datosAdicionales").has("preferenciasComerciales")
                        || response.getData().getJSONObject("datosAdicionales").isNull("preferenciasComerciales"))
                    return preferencias;

                JSONArray jsonPreferenciasComerciales = response.getData()
                        .getJSONObject("datosAdicionales")
                        .getJSONArray("preferenciasComerciales");
                int preferenciasComercialesLength = jsonPreferenciasComerciales
                        .length();

                for (int i = 0; i < preferenciasComercialesLength; i++) {

                    JSONObject jsonPreferenciaComercial = jsonPreferenciasComerciales
                            .getJSONObject(i);

                    PreferenciaComercial preferencia = new PreferenciaComercial();
                    preferencia.setCodigo(jsonPreferenciaComercial
                            .getString("codigo"));
                    preferencia.setDescripcion(jsonPreferenciaComercial
                            .getString("descripcion"));
                    preferencia.setVisible(jsonPreferenciaComercial
                            .getBoolean("visible"));

                    // "seleccionado" is optional; when absent, the model's default is left as it
                    // is.
                    if (jsonPreferenciaComercial.has("seleccionado")) {

                        preferencia.setSeleccionado(jsonPreferenciaComercial
                                .getBoolean("seleccionado"));
                    }


                    // Only one level of nesting is read; "preferenciasComerciales" arrays inside
                    // sub-preferences are ignored.
                    if (jsonPreferenciaComercial.has("preferenciasComerciales")
                            && !jsonPreferenciaComercial
                            .isNull("preferenciasComerciales")) {

                        ArrayList<PreferenciaComercial> subpreferencias = new ArrayList<>();

                        JSONArray jsonSubPreferenciasComerciales = jsonPreferenciaComercial
                                .getJSONArray("preferenciasComerciales");
                        int subPreferenciasComercialesLength = jsonSubPreferenciasComerciales
                                .length();

                        for (int j = 0; j < subPreferenciasComercialesLength; j++) {
                            JSONObject jsonPreferenciaComercialAux = jsonSubPreferenciasComerciales
                                    .getJSONObject(j);
                            PreferenciaComercial subPreferencia = new PreferenciaComercial();

                            subPreferencia.setCodigo(jsonPreferenciaComercialAux
                                    .getString("codigo"));
                            subPreferencia.setDescripcion(jsonPreferenciaComercialAux
                                    .getString("descripcion"));
                            subPreferencia.setVisible(jsonPreferenciaComercialAux
                                    .getBoolean("visible"));

                            if (jsonPreferenciaComercialAux
                                    .has("seleccionado")) {
                                subPreferencia
                                        .setSeleccionado(jsonPreferenciaComercialAux
                                                .getBoolean("seleccionado"));
                            }

                            subpreferencias.add(subPreferencia);
                        }

                        // Set only when the nested array exists; otherwise the sub-preference list
                        // is not touched.
                        preferencia.setSubPreferencias(subpreferencias);
                    }

                    preferencias.add(preferencia);

                }

            } catch (Exception e) {
                Log.e("UERegistro",
                        "" + e.getMessage() + "\n" + e.getLocalizedMessage());
            }
        }

        return preferencias;
    }

}
