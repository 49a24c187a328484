/*
 * Shows one of two panels from a JSON string passed in the fragment arguments: a legal-terms
 * acceptance panel, or a form for extra registration data. If the JSON requests neither, it
 * finishes the activity with RESULT_OK. The form is built by parseCamposRegistro from the
 * CampoRegistro and Tipologia maps that UtilParser produces, and each input view is tagged with
 * its model object. The accept handler and setErroresDatosAdicionales use findViewWithTag to find
 * those views again. On accept, values are checked and copied into the same model objects and
 * handed to RegistroActivity.enviarDatosAdicionales. The activity can later push server errors
 * back through setErroresDatosAdicionales or errorLegalesEnvio.
 */
package com.ue.projects.framework.ueregistro.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.ue.projects.framework.library.R;
import com.ue.projects.framework.uecomponents.component.UEContextualNotificacionLayout;
import com.ue.projects.framework.uecomponents.component.UEListCheckBoxLayout;
import com.ue.projects.framework.uecomponents.view.UEEditMobileLayout;
import com.ue.projects.framework.uecomponents.view.UEEditTextLayout;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueregistro.dialog.UEDialogFragmenSeleccionFecha;
import com.ue.projects.framework.ueregistro.model.CampoRegistro;
import com.ue.projects.framework.ueregistro.model.Tipologia;
import com.ue.projects.framework.ueregistro.model.TipologiaValor;
import com.ue.projects.framework.ueregistro.utils.UtilParser;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects to be hosted by a RegistroActivity, since the legal and data submission paths cast
 * getActivity() to it. The parsed maps live as fields so the click handlers, the getters and the
 * error setter all work on the same objects that tag the views.
 */
public class FragmentDatosAdicionales extends FragmentWithTitle {

    public static final String TAG = "FragmentDatosAdicionales";

    /**
     * Scrolled after a failed accept so the first invalid phone, date or text field comes into
     * view.
     */
    private NestedScrollView scrollDatosAdicionales;
    /**
     * The first two are the legal panel and the form panel, toggled against each other.
     * capa_solicitud_datos is bound to R.id.capa_datos_adicionales and is the container that
     * parseCamposRegistro empties and refills with input views.
     */
    private LinearLayoutCompat
            capa_nuevas_bases_legales,
            capa_datos_incompletos,
            capa_solicitud_datos;

    /**
     * Accepting the legal step requires every option in this list to be checked. It is also where
     * errorLegalesEnvio writes its retry message.
     */
    private UEListCheckBoxLayout lista_checkbox_nuevas_bases_legales;
    /**
     * Hidden at the start of every accept click; no code here makes it visible again.
     */
    private UEContextualNotificacionLayout notificacion_contextual_registro_unico;

    /**
     * Both maps stay null until parseCamposRegistro runs. irSolicitarPasosAdicionales relies on
     * that null to tell whether there is a form to show.
     */
    private Map<String, CampoRegistro> camposRegistro;
    private Map<String, Tipologia> tipologias;

    /**
     * Only ever set to true, while building the form, when a field or tipologia is mandatory. It
     * decides whether the "not now" button is hidden and is exposed through hayObligatorio.
     */
    private boolean hayObligatorios = false;

    /**
     * Stores the raw JSON string under the key datosAdicionales. onCreateView needs that key;
     * without it the activity is finished straight away.
     */
    public static FragmentDatosAdicionales getInstance(final String datosAdicionales) {
        FragmentDatosAdicionales resultado = new FragmentDatosAdicionales();
        Bundle args = new Bundle();
        args.putString("datosAdicionales", datosAdicionales);
        resultado.setArguments(args);
        return resultado;
    }

    /**
     * Produces the same arguments bundle as the single-argument factory, holding only the
     * datosAdicionales key.
     */
    public static FragmentDatosAdicionales getInstance(final String datosAdicionales, final String camposRegistro) {
        FragmentDatosAdicionales resultado = new FragmentDatosAdicionales();
        Bundle args = new Bundle();
        args.putString("datosAdicionales", datosAdicionales);
        resultado.setArguments(args);
        return resultado;
    }

    /**
     * Binds the views, then parses the JSON and wires the buttons. The form is built before the
     * panel visibility is chosen, so when the legal panel is shown first the form already exists.
     * irSolicitarPasosAdicionales can then reveal it without parsing again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_datos_adicionales, container, false);
        scrollDatosAdicionales = vista.findViewById(R.id.scrollDatosAdicionales);
        capa_nuevas_bases_legales = vista.findViewById(R.id.capa_nuevas_bases_legales);
        lista_checkbox_nuevas_bases_legales = vista.findViewById(R.id.lista_checkbox_nuevas_bases_legales);
        capa_datos_incompletos = vista.findViewById(R.id.capa_datos_incompletos);
        capa_solicitud_datos = vista.findViewById(R.id.capa_datos_adicionales);

        notificacion_contextual_registro_unico = vista.findViewById(R.id.notificacion_contextual_registro_unico);
        Button boton_aceptar_bases_legales = vista.findViewById(R.id.boton_aceptar_bases_legales);
        Button boton_ahora_no_bases_legales = vista.findViewById(R.id.boton_ahora_no_bases_legales);
        Button boton_principal_registro_unico = vista.findViewById(R.id.boton_principal_registro_unico);
        Button boton_ahora_no_registro_unico = vista.findViewById(R.id.boton_ahora_no_registro_unico);
        UtilUERegistro.iluminarLogoPieFragment(vista);

        // Missing or null arguments finish the activity without setting a result, but the inflated
        // view is still returned to the framework.
        if (getArguments() == null || !getArguments().containsKey("datosAdicionales")) {
            getActivity().finish();
        } else {
            String datosAdicionales = getArguments().getString("datosAdicionales");
            if (datosAdicionales == null) {
                getActivity().finish();
            } else {
                try {
                    // Malformed JSON, or a key holding a value of the wrong type, throws
                    // JSONException. The catch below only logs it, so the panels keep their
                    // layout-default visibility.
                    JSONObject datosSolicitados = new JSONObject(datosAdicionales);
                    // getBoolean also accepts the strings "true" and "false". Any other value
                    // throws and skips the rest of the setup.
                    if (datosSolicitados.has("actualizarCondicionesLegales") && datosSolicitados.getBoolean("actualizarCondicionesLegales")) {
                        UtilUERegistro.configuraBotonesLegal((RegistroActivity) getActivity(), vista);
                        boton_aceptar_bases_legales.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With every option checked, the error is cleared and the activity
                                // is asked to send the legal acceptance. Its failure comes back
                                // through errorLegalesEnvio.
                                if (lista_checkbox_nuevas_bases_legales.fullOptionsChecked()) {
                                    lista_checkbox_nuevas_bases_legales.setTextError("");
                                    ((RegistroActivity) getActivity()).irEnvioDatosAdicionalesLegalEnvio();
                                } else {
                                    lista_checkbox_nuevas_bases_legales.setTextError("Por favor, acepta las nuevas condiciones legales para continuar.");
                                }
                            }
                        });

                        // Declining the new terms logs the user out and closes the activity
                        // without setting a result.
                        boton_ahora_no_bases_legales.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UERegistroManager.getInstance().logoutUsuario(getContext());
                                getActivity().finish();
                            }
                        });
                    }

                    // A non-null datosRequeridosIncompletos object takes precedence and only that
                    // inner object is parsed. Otherwise a non-null camposRegistro entry causes the
                    // whole root object to be parsed. For example,
                    // {"datosRequeridosIncompletos":{...},"camposRegistro":[...]} parses only the
                    // inner object.
                    if (datosSolicitados.has("datosRequeridosIncompletos") && !datosSolicitados.isNull("datosRequeridosIncompletos")) {
                        JSONObject camposIncompletos = datosSolicitados.getJSONObject("datosRequeridosIncompletos");
                        parseCamposRegistro(boton_principal_registro_unico, boton_ahora_no_registro_unico, camposIncompletos);
                    } else if (datosSolicitados.has("camposRegistro") && !datosSolicitados.isNull("camposRegistro")) {
                        parseCamposRegistro(boton_principal_registro_unico, boton_ahora_no_registro_unico, datosSolicitados);
                    }

                    // The legal panel wins even when form data is also present. The form panel is
                    // revealed later by irSolicitarPasosAdicionales.
                    if (datosSolicitados.has("actualizarCondicionesLegales") && datosSolicitados.getBoolean("actualizarCondicionesLegales")) {
                        capa_nuevas_bases_legales.setVisibility(View.VISIBLE);
                        capa_datos_incompletos.setVisibility(View.GONE);
                    } else if ((datosSolicitados.has("datosRequeridosIncompletos") && !datosSolicitados.isNull("datosRequeridosIncompletos")) ||
                            (datosSolicitados.has("camposRegistro") && !datosSolicitados.isNull("camposRegistro"))) {
                        capa_nuevas_bases_legales.setVisibility(View.GONE);
                        capa_datos_incompletos.setVisibility(View.VISIBLE);
                    } else {
                        // Nothing to ask the user for, so the activity ends successfully at once.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
                }
            }
        }

        return vista;
    }

    /**
     * Rebuilds the form inside capa_solicitud_datos. removeAllViews comes first so a second call
     * does not leave duplicate views, and the old tags cannot match new lookups. Views are added
     * in the maps' iteration order, registration fields first, then tipologias. Only the input
     * views carry a model tag; labels and mandatory hints carry none.
     */
    private void parseCamposRegistro(final Button boton_aceptar, final Button boton_ahora_no, final JSONObject datosAdicionales) {
        camposRegistro = UtilParser.parserCamposRegistro(datosAdicionales);
        tipologias = UtilParser.parserTipologias(datosAdicionales);
        capa_solicitud_datos.removeAllViews();

        // Each branch must tag the view that the accept handler will later look up with the
        // matching view type. Spinner codes, SEXO and FEC_NACIMIENTO are handled specially, and
        // any other code falls through to a plain text input.
        for (final CampoRegistro campoRegistro : camposRegistro.values()) {
            if (campoRegistro.isObligatorio()) {
                hayObligatorios = true;
            }
            switch (campoRegistro.getCodCampo()) {
                // Country and nationality share the country list. Codes and names are filled into
                // parallel arrays, so spinner position i shows listaPaises[i] and the accept
                // handler stores getValoresPosibles()[i], the code at the same index.
                case "COD_NACIONALIDAD":
                case "COD_PAIS":
                    try {
                        JSONArray paises = UtilUERegistro.obtenerPaises(getActivity());
                        final int numeroPaises = paises.length();
                        String[] listaPaises = new String[numeroPaises];
                        String[] listaCodPaises = new String[numeroPaises];
                        JSONObject pais;
                        for (int i = 0; i < numeroPaises; i++) {
                            pais = paises.getJSONObject(i);
                            listaCodPaises[i] = pais.getString("codigo");
                            listaPaises[i] = pais.getString("nombre");
                        }
                        campoRegistro.setValoresPosibles(listaCodPaises);

                        UETextViewLayout item_texto_campo = new UETextViewLayout(getActivity());
                        item_texto_campo.setText(campoRegistro.getEtiqueta());
                        // Converts 4dp to pixels by screen density, truncated by the int cast. For
                        // example, a density of 2.0 gives 8 px and 1.5 gives 6 px.
                        int dps = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
                        item_texto_campo.setPadding(0, 0, 0, dps);
                        item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                        capa_solicitud_datos.addView(item_texto_campo);

                        Spinner spinner_campo = new Spinner(getActivity());
                        spinner_campo.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, listaPaises));
                        dps = (int) (8 * getActivity().getResources().getDisplayMetrics().density);
                        spinner_campo.setPadding(0, dps, 0, dps);
                        spinner_campo.setTag(campoRegistro);
                        // Recolors the selected item's text, which the spinner shows as its child
                        // at index 0, each time a selection is made.
                        spinner_campo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.reg_login_text));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        capa_solicitud_datos.addView(spinner_campo);
                        // Spinners cannot show helper text, so mandatory spinners get a separate
                        // small gray label with the mandatory text beneath them.
                        if (campoRegistro.isObligatorio()) {
                            item_texto_campo = new UETextViewLayout(getActivity());
                            dps = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
                            item_texto_campo.setPadding(0, dps, 0, (int) (8 * getActivity().getResources().getDisplayMetrics().density));
                            item_texto_campo.setText(getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                            item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                            item_texto_campo.setTextSize(12.0f);
                            item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_basic_gray));
                            capa_solicitud_datos.addView(item_texto_campo);
                        }
                    } catch (Exception e) {
                        Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
                    }
                    break;
                // The order of the possible values matters: index 0 is stored when the male radio
                // is checked and index 1 when the female radio is. The radio buttons are found
                // later by their layout ids, not by tag, so this view is not tagged.
                case "SEXO":
                    campoRegistro.setValoresPosibles(new String[]{"H", "M"});
                    View vista = View.inflate(getContext(), R.layout.merge_view_genero_radiogroup, null);
                    ((TextView) vista.findViewById(R.id.radiogroup_genero_label)).setText(campoRegistro.getEtiqueta());
                    capa_solicitud_datos.addView(vista);
                    if (campoRegistro.isObligatorio()) {
                        UETextViewLayout item_texto_campo = new UETextViewLayout(getActivity());
                        final int dps = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
                        item_texto_campo.setPadding(0, dps, 0, (int) (8 * getActivity().getResources().getDisplayMetrics().density));
                        item_texto_campo.setText(getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                        item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                        item_texto_campo.setTextSize(12.0f);
                        item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_basic_gray));
                        capa_solicitud_datos.addView(item_texto_campo);
                    }
                    break;
                // Same pattern as the country branch, using the province list from
                // obtenerProvincias. Codes and names again sit in parallel arrays indexed by
                // spinner position.
                case "COD_PROVINCIA":
                    try {
                        JSONArray provincias = UtilUERegistro.obtenerProvincias(getActivity());
                        final int numeroProvincias = provincias.length();
                        String[] listaProvincias = new String[numeroProvincias];
                        String[] listaCodProvincias = new String[numeroProvincias];
                        JSONObject provincia;
                        for (int i = 0; i < numeroProvincias; i++) {
                            provincia = provincias.getJSONObject(i);
                            listaCodProvincias[i] = provincia.getString("codigo");
                            listaProvincias[i] = provincia.getString("nombre");
                        }
                        campoRegistro.setValoresPosibles(listaCodProvincias);

                        UETextViewLayout item_texto_campo = new UETextViewLayout(getActivity());
                        item_texto_campo.setText(campoRegistro.getEtiqueta());
                        // Declared final and reused below as the top padding of the mandatory
                        // label.
                        final int dps = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
                        item_texto_campo.setPadding(0, 0, 0, dps);
                        item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                        capa_solicitud_datos.addView(item_texto_campo);

                        Spinner spinner_campo = new Spinner(getActivity());
                        spinner_campo.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, listaProvincias));
                        spinner_campo.setPadding(0, (int) (8 * getActivity().getResources().getDisplayMetrics().density), 0, (int) (8 * getActivity().getResources().getDisplayMetrics().density));
                        spinner_campo.setTag(campoRegistro);
                        spinner_campo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.reg_login_text));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        capa_solicitud_datos.addView(spinner_campo);
                        if (campoRegistro.isObligatorio()) {
                            item_texto_campo = new UETextViewLayout(getActivity());
                            item_texto_campo.setPadding(0, dps, 0, (int) (8 * getActivity().getResources().getDisplayMetrics().density));
                            item_texto_campo.setText(getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                            item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                            item_texto_campo.setTextSize(12.0f);
                            item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_basic_gray));
                            capa_solicitud_datos.addView(item_texto_campo);
                        }
                    } catch (Exception e) {
                        Log.e("UERegistro", e.getMessage() + "\n" + e.getLocalizedMessage());
                    }
                    break;
                // The field is skipped entirely when the fragment has no context.
                // texto_fecha_registro_unico shows the formatted date. The toSend view keeps the
                // dialog's raw string, carries the tag, and is what validation and submission
                // read.
                case "FEC_NACIMIENTO":
                    if (getContext() != null) {
                        View item_fecha_nacimiento = View.inflate(getContext(), R.layout.merge_view_fh_nac_datepicker, null);
                        final UEEditTextLayout texto_fecha_registro_unico = item_fecha_nacimiento.findViewById(R.id.texto_fecha_registro_unico);
                        final TextView texto_fecha_registro_unico_toSend = item_fecha_nacimiento.findViewById(R.id.texto_fecha_registro_unico_toSend);
                        texto_fecha_registro_unico_toSend.setTag(campoRegistro);
                        texto_fecha_registro_unico_toSend.setOnClickListener((v) -> {
                            // The dialog is seeded with the current raw date text, so reopening it
                            // starts from the last chosen value.
                            final UEDialogFragmenSeleccionFecha dialog_seleccion_fecha = new UEDialogFragmenSeleccionFecha(texto_fecha_registro_unico_toSend.getText().toString());
                            dialog_seleccion_fecha.setOnClickAceptarFecha((fecha) -> {
                                if (fecha != null) {
                                    // Se muestra la fecha recibida en orden inverso, separada por "/"
                                    String[] partesFecha = fecha.split("-");
                                    if (partesFecha.length > 2) {
                                        texto_fecha_registro_unico.setText(partesFecha[2] + "/" + partesFecha[1] + "/" + partesFecha[0]);
                                    } else {
                                        texto_fecha_registro_unico.setText(fecha);
                                    }
                                }
                                // A null date leaves the display untouched but empties the raw
                                // view, so a mandatory date then fails validation.
                                texto_fecha_registro_unico_toSend.setText(fecha);
                                texto_fecha_registro_unico_toSend.setError(null);
                            });
                            // The dialog is shown only while the fragment is attached to an
                            // activity.
                            if (getActivity() != null) {
                                dialog_seleccion_fecha.show(getActivity().getSupportFragmentManager(), "Seleccionar fecha");
                            }
                        });
                        capa_solicitud_datos.addView(item_fecha_nacimiento);

                        if (campoRegistro.isObligatorio() && getActivity() != null) {
                            UETextViewLayout item_texto_campo = new UETextViewLayout(getActivity());
                            final int dps = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
                            item_texto_campo.setPadding(0, dps, 0, (int) (8 * getActivity().getResources().getDisplayMetrics().density));
                            item_texto_campo.setText(getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                            item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                            item_texto_campo.setTextSize(12.0f);
                            item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_basic_gray));
                            capa_solicitud_datos.addView(item_texto_campo);
                        }
                    }
                    break;
                // Phone numbers use the mobile input layout. The mandatory note goes into its
                // helper text, not a separate label.
                case "TELEFONO":
                case "MOVIL":
                    UEEditMobileLayout item_telefonos_registro_unico = new UEEditMobileLayout(getActivity());
                    item_telefonos_registro_unico.setHint(campoRegistro.getEtiqueta());
                    if (campoRegistro.isObligatorio()) {
                        item_telefonos_registro_unico.setHelperText((String) getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                    }
                    item_telefonos_registro_unico.setTag(campoRegistro);
                    capa_solicitud_datos.addView(item_telefonos_registro_unico);
                    break;
                // Any other field code gets a plain text input tagged with its CampoRegistro.
                default:
                    UEEditTextLayout item_texto_registro_unico = new UEEditTextLayout(getActivity());
                    item_texto_registro_unico.setHint(campoRegistro.getEtiqueta());
                    if (campoRegistro.isObligatorio()) {
                        item_texto_registro_unico.setHelperText((String) getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                    }
                    item_texto_registro_unico.setTag(campoRegistro);
                    capa_solicitud_datos.addView(item_texto_registro_unico);
            }
        }

        // Tipologias are built by estilo: "1" is a spinner, "2" a checkbox list and "3" a text
        // input. Any other estilo builds no view and is also skipped by the accept handler, though
        // its mandatory flag still hides the "not now" button.
        for (Tipologia tipologia : tipologias.values()) {
            if (tipologia.isObligatorio()) {
                hayObligatorios = true;
            }
            switch (tipologia.getEstilo()) {
                case "1":
                    UETextViewLayout item_texto_campo = new UETextViewLayout(getActivity());
                    item_texto_campo.setText(tipologia.getTexto());
                    int dps = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
                    item_texto_campo.setPadding(0, 0, 0, dps);
                    item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                    capa_solicitud_datos.addView(item_texto_campo);
                    // The spinner shows getValoresTexto. The accept handler maps the selected
                    // position to getValores().get(position), so both collections must list values
                    // in the same order.
                    Collection<String> listaTextos = tipologia.getValoresTexto();
                    Spinner spinner_campo = new Spinner(getActivity());
                    spinner_campo.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, listaTextos.toArray(new String[listaTextos.size()])));
                    dps = (int) (8 * getActivity().getResources().getDisplayMetrics().density);
                    spinner_campo.setPadding(0, dps, 0, dps);
                    spinner_campo.setTag(tipologia);
                    spinner_campo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.reg_login_text));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    capa_solicitud_datos.addView(spinner_campo);

                    if (tipologia.isObligatorio()) {
                        item_texto_campo = new UETextViewLayout(getActivity());
                        dps = (int) (4 * getActivity().getResources().getDisplayMetrics().density);
                        item_texto_campo.setPadding(0, dps, 0, (int) (8 * getActivity().getResources().getDisplayMetrics().density));
                        item_texto_campo.setText(getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                        item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_secondary));
                        item_texto_campo.setTextSize(12.0f);
                        item_texto_campo.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ue_basic_gray));
                        capa_solicitud_datos.addView(item_texto_campo);
                    }
                    break;
                case "2":
                    // The checkbox list has no separate mandatory label. Its error text starts
                    // empty and is filled only when validation fails.
                    final Collection<String> listaCheckBox = tipologia.getValoresTexto();
                    UEListCheckBoxLayout item_checkbox_registro_unico = new UEListCheckBoxLayout(getContext());
                    item_checkbox_registro_unico.setTextHead(tipologia.getTexto());
                    item_checkbox_registro_unico.setTextError("");
                    item_checkbox_registro_unico.setListOptions(listaCheckBox.toArray(new String[listaCheckBox.size()]));
                    item_checkbox_registro_unico.setTag(tipologia);
                    capa_solicitud_datos.addView(item_checkbox_registro_unico);
                    break;
                case "3":
                    UEEditTextLayout item_texto_registro_unico = new UEEditTextLayout(getActivity());
                    item_texto_registro_unico.setHint(tipologia.getTexto());
                    if (tipologia.isObligatorio()) {
                        item_texto_registro_unico.setHelperText((String) getResources().getText(R.string.ue_registro_label_campo_obligatorio));
                    }
                    item_texto_registro_unico.setTag(tipologia);
                    capa_solicitud_datos.addView(item_texto_registro_unico);
                    break;
            }
        }

        // Validation checks every field instead of stopping at the first failure, so all invalid
        // inputs get an error. Focus and scrolling happen only while valido is still true, which
        // targets the first invalid view in iteration order.
        boton_aceptar.setOnClickListener((who) -> {
            notificacion_contextual_registro_unico.setVisibility(View.GONE);
            boolean valido = true;
            if (camposRegistro != null && getContext() != null) {
                int stringResourceId;
                for (final CampoRegistro campoRegistro : camposRegistro.values()) {
                    switch (campoRegistro.getCodCampo()) {
                        case "COD_PAIS":
                        case "COD_PROVINCIA":
                        case "COD_NACIONALIDAD":
                            // Spinner fields have no mandatory check; the code at the selected
                            // position is always stored as the value.
                            Spinner spinner = capa_solicitud_datos.findViewWithTag(campoRegistro);
                            final int valorSeleccionado = spinner.getSelectedItemPosition();
                            campoRegistro.setValor(campoRegistro.getValoresPosibles()[valorSeleccionado]);
                            break;
                        case "MOVIL":
                        case "TELEFONO":
                            final UEEditMobileLayout telefono = capa_solicitud_datos.findViewWithTag(campoRegistro);
                            if (campoRegistro.isObligatorio() && TextUtils.isEmpty(telefono.getText())) {
                                stringResourceId = R.string.ue_registro_label_campo_obligatorio;
                                if (valido) {
                                    telefono.requestFocus();
                                    // A Handler created without arguments uses the current
                                    // thread's looper, which here is the UI thread. Posting the
                                    // scroll runs it after the current click handling and focus
                                    // change instead of inside them.
                                    final Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollDatosAdicionales.scrollTo(0, telefono.getBottom());
                                        }
                                    });
                                }
                                telefono.setError(getString(stringResourceId));
                                valido = false;
                            } else {
                                // An empty optional phone is stored as its empty text, and any
                                // earlier error is removed.
                                campoRegistro.setValor(telefono.getText());
                                telefono.removeError();
                            }
                            break;
                        case "SEXO":
                            // Both radios' errors are cleared on every pass, so a fixed choice
                            // loses the previous error even when the field is optional.
                            AppCompatRadioButton radioHombre = capa_solicitud_datos.findViewById(R.id.input_sexo_hombre_registro_unico);
                            AppCompatRadioButton radioMujer = capa_solicitud_datos.findViewById(R.id.input_sexo_mujer_registro_unico);
                            radioHombre.setError(null);
                            radioMujer.setError(null);
                            // Male stores "H", female stores "M", and nothing is stored when
                            // neither is checked on an optional field. A mandatory field with no
                            // choice marks both radios with the error.
                            if (radioHombre.isChecked()) {
                                campoRegistro.setValor(campoRegistro.getValoresPosibles()[0]);
                                break;
                            }
                            if (radioMujer.isChecked()) {
                                campoRegistro.setValor(campoRegistro.getValoresPosibles()[1]);
                                break;
                            }
                            if (!campoRegistro.isObligatorio()) {
                                break;
                            }
                            stringResourceId = R.string.ue_registro_label_campo_obligatorio;
                            radioHombre.setError(getString(stringResourceId));
                            radioMujer.setError(getString(stringResourceId));
                            valido = false;
                            break;
                        case "FEC_NACIMIENTO":
                            // The raw date string from the dialog is what is checked and stored,
                            // not the formatted display text.
                            final TextView texto_fecha_registro_unico_toSend = capa_solicitud_datos.findViewWithTag(campoRegistro);
                            if (campoRegistro.isObligatorio() && TextUtils.isEmpty(texto_fecha_registro_unico_toSend.getText())) {
                                stringResourceId = R.string.ue_registro_label_campo_obligatorio;
                                if (valido) {
                                    texto_fecha_registro_unico_toSend.requestFocus();
                                    final Handler handler = new Handler();
                                    handler.post(() -> scrollDatosAdicionales.scrollTo(0, texto_fecha_registro_unico_toSend.getBottom()));
                                }
                                texto_fecha_registro_unico_toSend.setError(getString(stringResourceId));
                                valido = false;
                            } else {
                                campoRegistro.setValor(texto_fecha_registro_unico_toSend.getText().toString());
                                texto_fecha_registro_unico_toSend.setError(null);
                            }
                            break;
                        default:
                            // Text fields follow the same rule as phones: mandatory and empty sets
                            // an error and focus, otherwise the text is stored and the error
                            // removed.
                            final UEEditTextLayout texto = capa_solicitud_datos.findViewWithTag(campoRegistro);
                            if (campoRegistro.isObligatorio() && TextUtils.isEmpty(texto.getText())) {
                                stringResourceId = R.string.ue_registro_label_campo_obligatorio;
                                if (valido) {
                                    texto.requestFocus();
                                    final Handler handler = new Handler();
                                    handler.post(() -> scrollDatosAdicionales.scrollTo(0, texto.getBottom()));
                                }
                                texto.setError(getString(stringResourceId));
                                valido = false;
                            } else {
                                campoRegistro.setValor(texto.getText());
                                texto.removeError();
                            }
                            break;
                    }
                }
            }

            // Tipologia values are always codes from getValores, never the display texts shown to
            // the user.
            if (tipologias != null) {
                for (final Tipologia tipologia : tipologias.values()) {
                    int stringResourceId;
                    switch (tipologia.getEstilo()) {
                        // For example, selecting position 2 stores
                        // getValores().get(2).getCodigo().
                        case "1":
                            Spinner spinner = capa_solicitud_datos.findViewWithTag(tipologia);
                            final int seleccionado = spinner.getSelectedItemPosition();
                            final TipologiaValor seleccion = tipologia.getValores().get(seleccionado);
                            tipologia.setValor(seleccion.getCodigo());
                            break;
                        case "2":
                            UEListCheckBoxLayout listaCheckbox = capa_solicitud_datos.findViewWithTag(tipologia);
                            // Joins the codes of the checked options with commas, in option order.
                            // With values A, B and C and options 0 and 2 checked, the value
                            // becomes "A,C"; with none checked it is empty.
                            final int maxCheck = tipologia.getValores().size();
                            String codigosValoresPosibles = "";
                            for (int check = 0; check < maxCheck; check++) {
                                if (listaCheckbox.isOptionChecked(check)) {
                                    if (!TextUtils.isEmpty(codigosValoresPosibles)) {
                                        codigosValoresPosibles += ",";
                                    }
                                    codigosValoresPosibles += tipologia.getValores().get(check).getCodigo();
                                }
                            }
                            // Unlike the text fields, a failing checkbox list or tipologia text
                            // only requests focus and does not scroll.
                            if (tipologia.isObligatorio() && TextUtils.isEmpty(codigosValoresPosibles)) {
                                stringResourceId = R.string.ue_registro_label_campo_obligatorio;
                                if (valido) {
                                    listaCheckbox.requestFocus();
                                }
                                listaCheckbox.setTextError(getString(stringResourceId));
                                valido = false;
                            } else {
                                tipologia.setValor(codigosValoresPosibles);
                                listaCheckbox.setTextError(null);
                            }
                            break;
                        case "3":
                            final UEEditTextLayout texto = capa_solicitud_datos.findViewWithTag(tipologia);
                            if (tipologia.isObligatorio() && TextUtils.isEmpty(texto.getText())) {
                                stringResourceId = R.string.ue_registro_label_campo_obligatorio;
                                if (valido) {
                                    texto.requestFocus();
                                }
                                texto.setError(getString(stringResourceId));
                                valido = false;
                            } else {
                                tipologia.setValor(texto.getText());
                                texto.removeError();
                            }
                            break;
                    }
                }
            }

            // Submission happens only when every check passed. The local collections come from the
            // getters, so they are the same field maps whose objects now hold the values.
            if (valido) {
                final Collection<CampoRegistro> camposRegistro = getCamposRegistro().values();
                final Collection<Tipologia> tipologias = getTipologias().values();
                ((RegistroActivity) getActivity()).enviarDatosAdicionales(camposRegistro, tipologias);
            }
        });

        // Any mandatory field or tipologia removes the "not now" option. Otherwise the button ends
        // the activity with RESULT_CANCELED.
        if (hayObligatorios) {
            boton_ahora_no.setVisibility(View.GONE);
        } else {
            boton_ahora_no.setOnClickListener((who) -> {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Moves from the legal step to the form when parseCamposRegistro has filled both maps, which
     * happens only when form data was present in the JSON. Otherwise the flow ends with RESULT_OK.
     */
    public void irSolicitarPasosAdicionales() {
        if (camposRegistro != null && tipologias != null) {
            capa_nuevas_bases_legales.setVisibility(View.GONE);
            capa_datos_incompletos.setVisibility(View.VISIBLE);
        } else if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * The title is set on every resume, and only while attached, because getString needs an
     * attached fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            setFragmentTitle(getString(R.string.ue_reg_additional_data_title));
        }
    }

    /**
     * Returns the live map whose objects tag the form views and receive values on accept. It is
     * null before the form is built.
     */
    public Map<String, CampoRegistro> getCamposRegistro() {
        return camposRegistro;
    }

    /**
     * Same live map as used for the tipologia views. It is null before the form is built.
     */
    public Map<String, Tipologia> getTipologias() {
        return tipologias;
    }

    /**
     * Shows field errors returned after submission. findViewWithTag matches tags with equals, so
     * the lists must hold the tagged instances or objects that CampoRegistro and Tipologia
     * consider equal.
     */
    public void setErroresDatosAdicionales(final ArrayList<CampoRegistro> erroresCamposRegistro, final ArrayList<Tipologia> erroresTipologias) {
        // Stays true until one view has taken focus, so only the first errored view receives it.
        boolean focoApuntado = true;
        for (CampoRegistro campoRegistro : erroresCamposRegistro) {
            View vistaCampo = capa_solicitud_datos.findViewWithTag(campoRegistro);
            // UEEditTextLayout gets its own error call. Plain TextViews, such as the raw date
            // view, use the standard error. Views of any other type get no message but can still
            // take focus.
            if (vistaCampo instanceof UEEditTextLayout) {
                ((UEEditTextLayout) vistaCampo).setError(campoRegistro.getError());
            } else if (vistaCampo instanceof TextView) {
                ((TextView) vistaCampo).setError(campoRegistro.getError());
            }
            if (focoApuntado) {
                vistaCampo.requestFocus();
                focoApuntado = false;
            }
        }
        for (Tipologia tipologia : erroresTipologias) {
            // Only checkbox and text tipologias can show server errors; spinner tipologias in the
            // list are ignored.
            switch (tipologia.getEstilo()) {
                case "2":
                    UEListCheckBoxLayout listaCheckbox = capa_solicitud_datos.findViewWithTag(tipologia);
                    listaCheckbox.setTextError(tipologia.getError());
                    if (focoApuntado) {
                        listaCheckbox.requestFocus();
                        focoApuntado = false;
                    }
                    break;
                case "3":
                    final UEEditTextLayout texto = capa_solicitud_datos.findViewWithTag(tipologia);
                    texto.setError(tipologia.getError());
                    if (focoApuntado) {
                        texto.requestFocus();
                        focoApuntado = false;
                    }
                    break;
            }
        }
    }

    /**
     * Reports whether the built form contains any mandatory field or tipologia.
     */
    public boolean hayObligatorio() {
        return hayObligatorios;
    }

    /**
     * Called when sending the legal acceptance fails. It puts a retry message on the legal
     * checkbox list, and the null check covers the case where the view was never created.
     */
    public void errorLegalesEnvio() {
        if (lista_checkbox_nuevas_bases_legales != null) {
            lista_checkbox_nuevas_bases_legales.setTextError("Ha surgido un problema al actualizar las bases legales, por favor, inténtelo de nuevo.");
        }
    }
}
