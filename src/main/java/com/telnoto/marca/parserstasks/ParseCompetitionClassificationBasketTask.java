/*
 * Produces basketball standings rows from an XML feed on a background thread. The XML
 * ResultadosParser parses the feed against the competition groups supplied at construction,
 * ClasificacionesMapper converts the returned groups into team view items, and onPostExecute
 * passes the list to the listener.
 */
package com.telnoto.marca.parserstasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telnoto.marca.parser.resultados.ResultadosParser;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionGrupos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista;
import com.ue.projects.framework.ueeventosdeportivos.mapper.ClasificacionesMapper;

import java.util.List;

public class ParseCompetitionClassificationBasketTask extends AsyncTask<Context, Void, List<EquipoBaloncestoVista>> {
    /**
     * Groups handed to parseClasificaciones along with the XML; the groups that call returns are
     * what reaches the mapper.
     */
    private CompeticionGrupos mCompeticionGrupos;
    private String xmlToParse;
    private ParseCompeticionClasificacionesTaskListener mListener;

    public ParseCompetitionClassificationBasketTask(CompeticionGrupos competicionGrupos, String xml, ParseCompeticionClasificacionesTaskListener listener) {
        this.mCompeticionGrupos = competicionGrupos;
        this.xmlToParse = xml;
        mListener = listener;
    }

    @Override
    protected List<EquipoBaloncestoVista> doInBackground(Context... params) {
        Context context = params[0];
        List<EquipoBaloncestoVista> listEquipoBaloncestoVistas = null;
        // Parsing happens only with non-empty XML and a non-null context; in any other case the
        // task yields null.
        if (!TextUtils.isEmpty(xmlToParse) && context != null) {
            CompeticionGrupos grupos = ResultadosParser.getInstance(ResultadosParser.TypeService.XML).parseClasificaciones(xmlToParse, mCompeticionGrupos);
            listEquipoBaloncestoVistas = ClasificacionesMapper.gruposToEquipoBaloncestoVista(context, grupos);
        }
        return listEquipoBaloncestoVistas;
    }

    @Override
    protected void onPostExecute(List<EquipoBaloncestoVista> listEquipoBaloncestoVistas) {
        // Delivers the list, or null when parsing was skipped, to the listener, which is not
        // null-checked.
        mListener.onFinish(listEquipoBaloncestoVistas);
    }

    /**
     * Declared inside this task, so it is not the same type as the same-named listeners of the
     * other sports' tasks.
     */
    public interface ParseCompeticionClasificacionesTaskListener {
        void onFinish(List<EquipoBaloncestoVista> equipoBaloncestoVistas);
    }
}
