/*
 * Parses an XML results string on a background thread and turns the matches it contains into view
 * objects. The XML parser fills the given competition, only the events that are Encuentro
 * instances are kept, and these are mapped to view items using a part count derived from the
 * action type. On the UI thread the listener gets the view list together with the competition
 * field as it stands after parsing.
 */
package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista;
import com.ue.projects.framework.ueeventosdeportivos.mapper.ResultadosMapper;

import java.util.ArrayList;
import java.util.List;

public class ParseEncuentrosTask extends AsyncTask<String, Void, List<EncuentroVista>> {

    /**
     * Replaced by the parser's return value in doInBackground, so the listener sees the parsed
     * competition rather than the one passed to the constructor.
     */
    private CompeticionEventos mCompeticionEventos;
    private OnParseEncuentrosTaskListener mListener;
    private String mActionType;

    public interface OnParseEncuentrosTaskListener{
        void onFinish(List<EncuentroVista> encuentrosVistas, CompeticionEventos competicion);
    }

    public ParseEncuentrosTask(CompeticionEventos competicion, String actionType, OnParseEncuentrosTaskListener listener) {
        mCompeticionEventos = competicion;
        mListener = listener;
        mActionType = actionType;
    }

    @Override
    protected List<EncuentroVista> doInBackground(String... params) {
        String xmlString = params[0];
        // Null or empty input returns before parsing, so the listener gets a null list and the
        // competition exactly as the constructor received it.
        if(TextUtils.isEmpty(xmlString))
            return null;
        //Parseamos los encuentros
        mCompeticionEventos = ResultadosParser.getInstance(ResultadosParser.TypeService.XML)
                .parseEncuentros(xmlString, mCompeticionEventos);
        //Creamos una lista de encuentros con los objetos obtenidos
        List<Encuentro> encuentros = new ArrayList<>();
        // The competition can hold any EventoDeportivo, and the instanceof filter drops every
        // event that is not an Encuentro before mapping.
        for(EventoDeportivo evento : mCompeticionEventos.getEventos()){
            if(evento instanceof Encuentro)
                encuentros.add((Encuentro)evento);
        }
        //convertimos la lista de encuentros a lista de EncuentrosVista
        return ResultadosMapper.encuentroToEncuentroVista(UEApplication.getInstance().getApplicationContext(), encuentros, Utils.getNumPartes(mActionType));
    }


    @Override
    protected void onPostExecute(List<EncuentroVista> encuentroVistas) {
        // The listener is called with no null check, so one must be given to the constructor.
        mListener.onFinish(encuentroVistas, mCompeticionEventos);
    }
}
