/*
 * Holds the standings XML and the target groups from construction, and takes the context only when
 * execute runs. In the background it first checks for missing input. It then parses the XML into
 * the given groups through the XML service and maps those groups to football table rows with the
 * context. onPostExecute hands the rows to the listener on the main thread.
 */
package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoFutbolVista;
import com.ue.projects.framework.ueeventosdeportivos.mapper.ClasificacionesMapper;

import java.util.List;

/**
 * Parses football standings XML into the given groups in the background and maps them to table
 * rows for the listener (null with empty XML or no context).
 */
public class ParseCompeticionClasificacionesTask extends AsyncTask<Context, Void, List<EquipoFutbolVista>> {

    private final CompeticionGrupos mCompeticionGrupos;
    private final String xmlToParse;
    private final ParseCompeticionClasificacionesTaskListener mListener;

    public ParseCompeticionClasificacionesTask(CompeticionGrupos competicionGrupos, String xml, ParseCompeticionClasificacionesTaskListener listener) {
        this.mCompeticionGrupos = competicionGrupos;
        this.xmlToParse = xml;
        mListener = listener;
    }

    @Override
    protected List<EquipoFutbolVista> doInBackground(Context... params) {
        Context context = params[0];
        // TextUtils.isEmpty treats null and "" alike, so either one, or a null context, yields
        // null before any parsing starts.
        if (TextUtils.isEmpty(xmlToParse) || context == null) {
            return null;
        }
        CompeticionGrupos grupos = ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseClasificaciones(xmlToParse, mCompeticionGrupos);
        // A null parse result short-circuits to null instead of reaching the mapper.
        return grupos == null ? null : ClasificacionesMapper.gruposToEquipoFutbolVista(context, grupos);
    }

    @Override
    protected void onPostExecute(List<EquipoFutbolVista> listEquipoFutbolVistas) {
        // The listener receives null both for missing input and for a failed parse.
        mListener.onFinish(listEquipoFutbolVistas);
    }

    public interface ParseCompeticionClasificacionesTaskListener {
        void onFinish(List<EquipoFutbolVista> listEquipoFutbolVistas);
    }
}
