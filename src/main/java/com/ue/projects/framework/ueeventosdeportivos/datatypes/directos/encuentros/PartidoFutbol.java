/*
 * Models a football match on top of Encuentro, adding statistics, lineup and summary URLs, the
 * stadium, a lineup object and a goal list for each team. An instance is built with two teams and
 * then updated from a parsed key-value map through completaEvento. That method sorts incoming
 * goals into golesLocal or golesVisitante by comparing each goal's team id with the ids of local
 * and visitante. Parcel support writes the superclass data and then seven fields in a fixed order,
 * which the Parcel constructor reads back in the same order.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.MatchLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoFutbol;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros.puntos.Gol;

/**
 * Clase para la descripcion de un Evento (Partido) de Futbol.
 */
public class PartidoFutbol extends Encuentro implements Parcelable
{
    public static final String ESTADISTICAS = "estadisticas";
    public static final String ALINEACIONES = "alineaciones";
    public static final String ESTADIO = "estadio";
    public static final String GOLES = "goles";
    public static final String URL_WEB = "enlaceDirecto";

    public static final String ESCUDO_LOCAL = "escudoLocal";
    public static final String ESCUDO_VISITANTE = "escudoVisitante";

    public static final String GOL = "gol";
    public static final String CANAL_TV = "tv";

    public static final Creator<PartidoFutbol> CREATOR = new Creator<PartidoFutbol>()
    {
        @Override
        public PartidoFutbol createFromParcel(Parcel in)
        {
            return new PartidoFutbol(in);
        }

        @Override
        public PartidoFutbol[] newArray(int size)
        {
            return new PartidoFutbol[size];
        }
    };

    protected String estadisticasUrl;
    protected String alineacionesUrl;
    protected String estadio;
    protected String resumenUrl;
    protected MatchLineup alineacion;

    /**
     * Both lists start empty rather than null, so a freshly built match can be parceled and
     * compared before any goals are set.
     */
    protected ArrayList<Gol> golesLocal = new ArrayList<>();
    protected ArrayList<Gol> golesVisitante = new ArrayList<>();

    /**
     * Reads fields in exactly the order writeToParcel writes them: the inherited data, four
     * strings, the lineup, then the local and visiting goals. Any change must be made on both
     * sides.
     */
    public PartidoFutbol(Parcel in)
    {
        super(in);
        estadisticasUrl = in.readString();
        alineacionesUrl = in.readString();
        estadio = in.readString();
        resumenUrl = in.readString();
        // The MatchLineup class loader is passed so the nested Parcelable can be instantiated. A
        // null lineup written by writeParcelable is read back as null.
        alineacion = in.readParcelable(MatchLineup.class.getClassLoader());
        golesLocal = in.createTypedArrayList(Gol.CREATOR);
        golesVisitante = in.createTypedArrayList(Gol.CREATOR);
    }

    public PartidoFutbol(String id, EquipoFutbol local, EquipoFutbol visitante)
    {
        super(id, local, visitante);
    }

    @Override
    public String getUrl()
    {
        return url;
    }

    @Override
    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getEstadisticasUrl()
    {
        return estadisticasUrl;
    }

    public void setEstadisticasUrl(String estadisticasUrl)
    {
        this.estadisticasUrl = estadisticasUrl;
    }

    public String getAlineacionesUrl()
    {
        return alineacionesUrl;
    }

    public void setAlineacionesUrl(String alineacionesUrl)
    {
        this.alineacionesUrl = alineacionesUrl;
    }

    public String getEstadio()
    {
        return estadio;
    }

    public void setEstadio(String estadio)
    {
        this.estadio = estadio;
    }

    public String getResumenUrl()
    {
        return resumenUrl;
    }

    public void setResumenUrl(String resumenUrl)
    {
        this.resumenUrl = resumenUrl;
    }

    public MatchLineup getAlineacion()
    {
        return alineacion;
    }

    public void setAlineacion(MatchLineup alineacion)
    {
        this.alineacion = alineacion;
    }

    public ArrayList<Gol> getGolesLocal()
    {
        return golesLocal;
    }

    public void setGolesLocal(ArrayList<Gol> golesLocal)
    {
        this.golesLocal = golesLocal;
    }

    public ArrayList<Gol> getGolesVisitante()
    {
        return golesVisitante;
    }

    public void setGolesVisitante(ArrayList<Gol> golesVisitante)
    {
        this.golesVisitante = golesVisitante;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(estadisticasUrl);
        dest.writeString(alineacionesUrl);
        dest.writeString(estadio);
        dest.writeString(resumenUrl);
        dest.writeParcelable(alineacion, flags);
        dest.writeTypedList(golesLocal);
        dest.writeTypedList(golesVisitante);
    }

    @Override
    public boolean equals (Object o)
    {
        if (this == o) return true;
        // The inherited Encuentro fields are compared first, then the fields declared here.
        if (!(o instanceof PartidoFutbol)) return false;

        if (!super.equals(o)) return false;

        // resumenUrl and alineacion take no part in this comparison, so two matches that differ
        // only in those fields are equal.
        if (!TextUtils.equals(estadisticasUrl, ((PartidoFutbol) o).getEstadisticasUrl())) return false;
        if (!TextUtils.equals(alineacionesUrl, ((PartidoFutbol) o).getAlineacionesUrl())) return false;
        if (!TextUtils.equals(estadio, ((PartidoFutbol) o).getEstadio())) return false;

        // Unlike the strings, the goal lists are not compared in a null-tolerant way. A null
        // golesLocal on this object makes the result false even when the other list is also null.
        // List equality checks each Gol in order with Gol.equals.
        if(golesLocal == null || !golesLocal.equals(((PartidoFutbol) o).getGolesLocal())) return false;
        if(golesVisitante == null || !golesVisitante.equals(((PartidoFutbol) o).getGolesVisitante())) return false;

        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PartidoFutbol completaEvento(HashMap<String, Object> eventoMap)
    {
        super.completaEvento(eventoMap);

        if(eventoMap.containsKey(ESTADISTICAS))
        {
            estadisticasUrl = (String) eventoMap.get(ESTADISTICAS);
        }
        if(eventoMap.containsKey(ALINEACIONES))
        {
            alineacionesUrl = (String) eventoMap.get(ALINEACIONES);
        }
        if(eventoMap.containsKey(ESTADIO))
        {
            estadio = (String) eventoMap.get(ESTADIO);
        }
        if(eventoMap.containsKey(URL_WEB))
        {
            urlWeb = (String) eventoMap.get(URL_WEB);
        }

        if(eventoMap.containsKey(ESCUDO_LOCAL))
        {
            local.setImageUrl((String) eventoMap.get(ESCUDO_LOCAL));
        }
        if(eventoMap.containsKey(ESCUDO_VISITANTE))
        {
            visitante.setImageUrl((String) eventoMap.get(ESCUDO_VISITANTE));
        }

        // The goal lists are rebuilt from the map each time, since it carries every goal so far.
        if(eventoMap.containsKey(GOLES))
        {
            golesLocal = new ArrayList<>();
            golesVisitante = new ArrayList<>();
            // The GOLES value must be a list of maps. Each entry without an "id" key is skipped
            // entirely.
            for(HashMap<String, Object> golMap : (ArrayList<HashMap<String, Object>>)eventoMap.get(GOLES))
            {
                if(golMap.containsKey("id"))
                {
                    String id = (String) golMap.get("id");
                    Gol gol = new Gol(id);

                    if(golMap.containsKey("jugador"))
                    {
                        gol.setJugadorNombre((String)golMap.get("jugador"));
                    }

                    if(golMap.containsKey("minuto"))
                    {
                        // The minute and the half must arrive as Integer objects. A Long or Double
                        // produced by the parser would throw ClassCastException at these casts.
                        gol.setMinuto((Integer)golMap.get("minuto"));
                    }

                    if(golMap.containsKey("parte"))
                    {
                        gol.setParte((Integer) golMap.get("parte"));
                    }

                    if(golMap.containsKey("resultadoparcial"))
                    {
                        gol.setResultadoParcial((String)golMap.get("resultadoparcial"));
                    }

                    // El gol se asigna al equipo cuyo id coincide con el indicado
                    if(golMap.containsKey("equipo"))
                    {
                        String id_equipo = (String) golMap.get("equipo");
                        if(TextUtils.equals(id_equipo, local.getId()))
                        {
                            golesLocal.add(gol);
                        }
                        else if(TextUtils.equals(id_equipo, visitante.getId()))
                        {
                            golesVisitante.add(gol);
                        }
                    }
                }
            }
        }

        // Returns this so the fill can be chained directly after construction.
        return this;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
