/*
 * Turns an XML standings feed into baseball team rows on a background thread. The XML
 * ResultadosParser reads the feed against the competition groups supplied at construction,
 * ClasificacionesMapper converts the groups it returns into view items, and the list reaches the
 * listener on the main thread.
 */
package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBeisbolVista;
import com.ue.projects.framework.ueeventosdeportivos.mapper.ClasificacionesMapper;

import java.util.List;

public class ParseCompeticionClasificacionBeisbolTask extends AsyncTask<Context, Void, List<EquipoBeisbolVista>> {

    /**
     * Passed to parseClasificaciones with the XML; the groups that call returns are what gets
     * mapped.
     */
    private CompeticionGrupos mCompeticionGrupos;
    private String xmlToParse;
    private ParseCompeticionClasificacionesTaskListener mListener;

    public ParseCompeticionClasificacionBeisbolTask(CompeticionGrupos competicionGrupos, String xml, ParseCompeticionClasificacionesTaskListener listener) {
        this.mCompeticionGrupos = competicionGrupos;
        this.xmlToParse = xml;
        mListener = listener;
    }

    @Override
    protected List<EquipoBeisbolVista> doInBackground(Context... params) {
        Context context = params[0];
        List<EquipoBeisbolVista> listEquipoBeisbolVistas = null;
        // Empty XML or a null context skips parsing entirely and produces a null list.
        if (!TextUtils.isEmpty(xmlToParse) && context != null) {
            CompeticionGrupos grupos = ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseClasificaciones(xmlToParse, mCompeticionGrupos);
            listEquipoBeisbolVistas = ClasificacionesMapper.gruposToEquipoBeisbolVista(context, grupos);
        }
        return listEquipoBeisbolVistas;
    }

    @Override
    protected void onPostExecute(List<EquipoBeisbolVista> equipoBeisbolVistas) {
        // The listener receives null whenever parsing was skipped and is called without a null
        // check, so one must be supplied.
        mListener.onFinish(equipoBeisbolVistas);
    }

    /**
     * Declared inside this task, so it is a separate type from the same-named listeners of the
     * other sports' tasks.
     */
    public interface ParseCompeticionClasificacionesTaskListener {
        void onFinish(List<EquipoBeisbolVista> equipoBeisbolVistas);
    }
}
