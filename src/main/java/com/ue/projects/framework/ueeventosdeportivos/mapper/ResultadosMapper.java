/*
 * Converts fixtures and competitions from the sports data model into flat view objects.
 * encuentroToEncuentroVista sorts the fixtures, then for each one reads its source time as Madrid
 * time and formats date and hour in the device's time zone with a Spanish locale, copying the
 * scores, status, editorial links and odds; numParts is stamped on every row.
 * deporteToCompeticiones flattens each sport's competitions into rows that also carry the sport's
 * name and type. Neither method keeps any state between calls.
 */
package com.ue.projects.framework.ueeventosdeportivos.mapper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.CompeticionEventos;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.Encuentro;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CompeticionVista;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EncuentroVista;
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils;
import com.ue.projects.framework.ueeventosdeportivos.utils.SimpleDateFormatCaps;

/**
 * Maps fixtures and competitions to view objects.
 */
public class ResultadosMapper {

    /**
     * This sorts the caller's list in place, so the output order follows Encuentro's natural
     * ordering.
     */
    public static List<EncuentroVista> encuentroToEncuentroVista(Context context, List<Encuentro> listaEncuentros,
            int numParts) {

        List<EncuentroVista> listaEncuentrosVista = new ArrayList<>();
        // The size is read before the sort, which reorders the list but does not change its size.
        int numEncuentros = listaEncuentros.size();
        Date date = null;
        String sDate, sHour;
        SimpleDateFormatCaps format = null, dateFormat;

        // The Spanish locale is used both to parse and to format, so month and weekday names are
        // read and shown in Spanish.
        Locale locale = new Locale("es", "ES");
        // Collections.sort needs Encuentro to be Comparable, and it throws on a null element.
        Collections.sort(listaEncuentros);

        for (int i = 0; i < numEncuentros; i++) {
            Encuentro encuentro = listaEncuentros.get(i);
            EncuentroVista encuentroVista = new EncuentroVista();

            //formateo de fechas
            sDate = encuentro.getFecha();
            // These are the values shown when parsing fails: the raw source string as the date,
            // and "-" as the hour.
            sHour = "-";
            // The source time is read as Madrid time and then shown in the device's zone.
            dateFormat = CalendarUtils.getDateFormat(encuentro.getFecha(), locale);
            if (dateFormat != null) {
                dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
            }
            try {
                // With no known pattern, "dd/MM HH:mm" is assumed and the weekday is dropped from
                // the shown date.
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormatCaps("dd/MM HH:mm", locale);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
                    format = new SimpleDateFormatCaps("d MMM", locale);
                } else {
                    format = new SimpleDateFormatCaps("EEEE d MMM", locale);
                }

                // A parse failure jumps to the catch below before sHour or sDate is changed, so
                // that fixture keeps the raw date and "-".
                date = dateFormat.parse(encuentro.getFecha());

                SimpleDateFormatCaps formatHour = new SimpleDateFormatCaps("HH:mm", locale);
                formatHour.setTimeZone(TimeZone.getDefault());
                format.setTimeZone(TimeZone.getDefault());
                // For example, a Madrid time of "21:00" is shown as "20:00" on a device whose zone
                // is one hour behind Madrid.
                sHour = formatHour.format(date);
                sDate = format.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            encuentroVista.setLocal(encuentro.getLocal());
            encuentroVista.setVisitante(encuentro.getVisitante());
            encuentroVista.setResultadoLocal(encuentro.getResultadoLocal());
            encuentroVista.setResultadoVisitante(encuentro.getResultadoVisitante());
            encuentroVista.setSubResultadoLocal(encuentro.getSubResultadoLocal());
            encuentroVista.setSubResultadoVisitante(encuentro.getSubResultadoVisitante());
            encuentroVista.setFecha(sDate);
            encuentroVista.setHora(sHour);
            encuentroVista.setCanalTv(encuentro.getCanalTv());
            // getEstado() must be non-null for every fixture.
            encuentroVista.setEstadoId(encuentro.getEstado().getId());
            encuentroVista.setEstadoName(encuentro.getEstado().getNombre());
            encuentroVista.setPeriodo(encuentro.getPeriodo());
            encuentroVista.setEncuentroId(encuentro.getId());
            encuentroVista.setEventoIdApi(encuentro.getEventoIdApi());
            encuentroVista.setNombre(encuentro.getNombre());
            encuentroVista.setUrlCronica(encuentro.getEditorialInfoUrlCronica());
            encuentroVista.setUrlPrevia(encuentro.getEditorialInfoUrlPrevia());
            // Every row gets the same number of parts, taken from the caller and not from the
            // fixture.
            encuentroVista.setNumPartes(numParts);
            encuentroVista.setUrl(encuentro.getUrlWeb());
            encuentroVista.setCuotaLocal(encuentro.getCuotaLocal());
            encuentroVista.setCuotaEmpate(encuentro.getCuotaEmpate());
            encuentroVista.setCuotaVisitante(encuentro.getCuotaVisitante());
            encuentroVista.setCuotasLink(encuentro.getCuotasLink());
            encuentroVista.setCodigoDeporteUnificado(encuentro.getCodigoDeporteUnificado());

            listaEncuentrosVista.add(encuentroVista);
        }
        return listaEncuentrosVista;
    }

    /**
     * Produces one row per competition across all sports. The competition's own id is stored as
     * setIdDeporte.
     */
    public static ArrayList<CompeticionVista> deporteToCompeticiones(
            ArrayList<Deporte> listaDeportes) {
        ArrayList<CompeticionVista> listaCompeticionesVista = new ArrayList<>();
        int numDeportes = listaDeportes.size();

        for (int i = 0; i < numDeportes; i++) {
            Deporte d = listaDeportes.get(i);
            int numCompeticiones = d.getCompeticiones().size();

            for (int j = 0; j < numCompeticiones; j++) {
                // One row is produced per competition; sports with no competitions give no rows.
                CompeticionEventos competicion = d.getCompeticiones().get(j);
                CompeticionVista competicionVista = new CompeticionVista();

                competicionVista.setIdDeporte(competicion.getId());
                competicionVista.setDeporteNombre(d.getNombre());
                competicionVista.setCompeticionNombre(competicion.getNombre());
                competicionVista.setUrlDescripcion(competicion.getUrlDescripcion());
                // The type comes from the sport, so every competition of a sport carries the same
                // type.
                competicionVista.setTipoDeporte(d.getTipo());
                competicionVista.setIdAnalitica(competicion.getIdAnalitica());
                competicionVista.setIdParent(competicion.getIdParent());
                competicionVista.setModeloDfp(competicion.getModeloDfp());

                listaCompeticionesVista.add(competicionVista);
            }
        }

        return listaCompeticionesVista;
    }
}
