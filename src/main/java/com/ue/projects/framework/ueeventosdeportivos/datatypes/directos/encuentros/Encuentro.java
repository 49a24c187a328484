/*
 * Encuentro models a match between a local and a visiting competitor, holding results, referee, a
 * preview/chronicle state, betting quotas and the competition. It is usually built with only an id
 * and both competitors, then filled in through completaEvento from a map keyed by the constants
 * below, which can be called repeatedly to apply updates. It moves between Android components as a
 * Parcel, and writeToParcel and the Parcel constructor must keep the same field order. equals
 * compares the fields set here by value, so a merged copy can be checked against a previous state.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Competicion;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Fase;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Grupo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.competiciones.Jornada;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventoDeportivo;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.Competidor;

/**
 * Clase base para Encuentros con dos participantes (competidores) generico.
 */
public class Encuentro extends EventoDeportivo implements Parcelable
{
    /**
     * Top-level keys that completaEvento looks up in the event map; each matching value is cast
     * directly to the field's type.
     */
    public static final String RESULTADO_LOCAL = "resultadolocal";
    public static final String RESULTADO_VISITANTE = "resultadovisitante";
    public static final String ARBITRO = "arbitro";
    public static final String PREVIA_CRONICA = "previacronica";
    public static final String CANAL_TV = "tv";
    public static final String EQUIPO_LOCAL = "equipolocal";
    public static final String EQUIPO_VISITANTE = "equipovisitante";

    /**
     * CUOTAS names a nested map rather than a value, and the four keys after it are looked up
     * inside that nested map, not in the top-level map.
     */
    public static final String CUOTAS = "cuotas";
    public static final String CUOTAS_LOCAL = "local";
    public static final String CUOTAS_EMPATE = "empate";
    public static final String CUOTAS_VISITANTE = "visitante";
    public static final String CUOTAS_LINK = "enlace";
    public static final String CUOTAS_LINK_URL = "url";

    public static final String ENLACE_DIRECTO = "enlaceDirecto";

    /**
     * Each subclass declares its own CREATOR, so a parceled subclass instance is rebuilt as that
     * subclass and not as a plain Encuentro.
     */
    public static final Creator<Encuentro> CREATOR = new Creator<Encuentro>()
    {
        @Override
        public Encuentro createFromParcel(Parcel in)
        {
            return new Encuentro(in);
        }

        @Override
        public Encuentro[] newArray(int size)
        {
            return new Encuentro[size];
        }
    };

    /**
     * Results are kept as the strings received from the map and are never parsed, so a score such
     * as "2" is compared as text in equals.
     */
    protected String resultadoLocal;
    protected String resultadoVisitante;
    /**
     * The sub-results travel through the parcel and the setters, but completaEvento never sets
     * them and equals does not compare them.
     */
    protected String subResultadoLocal;
    protected String subResultadoVisitante;
    protected String arbitro;
    /**
     * Stays 0 until it is set, and no code here gives meaning to its values.
     */
    protected int estadoCronicaPrevia;
    /**
     * Set by the constructor or the setters and never replaced by completaEvento, which only reads
     * their ids or changes their image URLs from subclasses.
     */
    protected Competidor local;
    protected Competidor visitante;
    /**
     * Each quota is stored as the string found in the nested cuotas map. cuotasLink takes the
     * value under the "enlace" key there.
     */
    protected String cuotaLocal;
    protected String cuotaEmpate;
    protected String cuotaVisitante;
    protected String cuotasLink;
    protected Competicion competicion;
    private String classname;

    /**
     * Only the id, passed up to the superclass, and the two competitors are set, so every other
     * field stays null or 0 until completaEvento or a setter runs.
     */
    public Encuentro(String id, Competidor local, Competidor visitante)
    {
        super(id);
        this.local = local;
        this.visitante = visitante;
    }

    protected Encuentro(Parcel in)
    {
        // The superclass reads its part first, matching writeToParcel, which calls super before
        // writing its own fields. The reads below must follow the exact write order, including
        // classname between estadoCronicaPrevia and competicion.
        super(in);
        resultadoLocal = in.readString();
        resultadoVisitante = in.readString();
        subResultadoLocal = in.readString();
        subResultadoVisitante = in.readString();
        arbitro = in.readString();
        estadoCronicaPrevia = in.readInt();
        classname = in.readString();
        // readParcelable uses the given class loader to load the concrete class named in the
        // parcel, so a Competidor or Competicion subclass comes back as that subclass.
        competicion = in.readParcelable(Competicion.class.getClassLoader());
        cuotaLocal = in.readString();
        cuotaEmpate = in.readString();
        cuotaVisitante = in.readString();
        cuotasLink = in.readString();
        local = in.readParcelable(Competidor.class.getClassLoader());
        visitante = in.readParcelable(Competidor.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        // None of the written fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    public int getEstadoCronicaPrevia()
    {
        return estadoCronicaPrevia;
    }

    public void setEstadoCronicaPrevia(int estadoCronicaPrevia)
    {
        this.estadoCronicaPrevia = estadoCronicaPrevia;
    }

    public String getResultadoLocal()
    {
        return resultadoLocal;
    }

    public void setResultadoLocal(String resultadoLocal)
    {
        this.resultadoLocal = resultadoLocal;
    }

    public String getResultadoVisitante()
    {
        return resultadoVisitante;
    }

    public void setResultadoVisitante(String resultadoVisitante)
    {
        this.resultadoVisitante = resultadoVisitante;
    }

    public String getSubResultadoLocal()
    {
        return subResultadoLocal;
    }

    public void setSubResultadoLocal(String subResultadoLocal)
    {
        this.subResultadoLocal = subResultadoLocal;
    }

    public String getSubResultadoVisitante()
    {
        return subResultadoVisitante;
    }

    public void setSubResultadoVisitante(String subResultadoVisitante)
    {
        this.subResultadoVisitante = subResultadoVisitante;
    }

    public String getArbitro()
    {
        return arbitro;
    }

    public void setArbitro(String arbitro)
    {
        this.arbitro = arbitro;
    }


    public Competidor getLocal()
    {
        return local;
    }

    public void setLocal(Competidor local)
    {
        this.local = local;
    }

    public Competidor getVisitante()
    {
        return visitante;
    }

    public void setVisitante(Competidor visitante)
    {
        this.visitante = visitante;
    }

    public Competicion getCompeticion()
    {
        return competicion;
    }

    public void setCompeticion(Competicion competicion)
    {
        this.competicion = competicion;
    }

    public String getCuotaLocal()
    {
        return cuotaLocal;
    }

    public void setCuotaLocal(String cuotaLocal)
    {
        this.cuotaLocal = cuotaLocal;
    }

    public String getCuotaEmpate()
    {
        return cuotaEmpate;
    }

    public void setCuotaEmpate(String cuotaEmpate)
    {
        this.cuotaEmpate = cuotaEmpate;
    }

    public String getCuotaVisitante()
    {
        return cuotaVisitante;
    }

    public void setCuotaVisitante(String cuotaVisitante)
    {
        this.cuotaVisitante = cuotaVisitante;
    }

    public String getCuotasLink()
    {
        return cuotasLink;
    }

    public void setCuotasLink(String cuotasLink)
    {
        this.cuotasLink = cuotasLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is the contract with the Parcel constructor. Inserting, removing or
        // reordering a field here needs the same change there, and in every subclass that appends
        // after super.
        super.writeToParcel(dest, flags);
        dest.writeString(resultadoLocal);
        dest.writeString(resultadoVisitante);
        dest.writeString(subResultadoLocal);
        dest.writeString(subResultadoVisitante);
        dest.writeString(arbitro);
        dest.writeInt(estadoCronicaPrevia);
        dest.writeString(classname);
        // writeParcelable writes a null marker for a null competicion, local or visitante, and
        // readParcelable turns that marker back into null, so nulls survive the round trip.
        dest.writeParcelable(competicion, flags);
        dest.writeString(cuotaLocal);
        dest.writeString(cuotaEmpate);
        dest.writeString(cuotaVisitante);
        dest.writeString(cuotasLink);
        dest.writeParcelable(local, flags);
        dest.writeParcelable(visitante, flags);
    }

    @Override
        public boolean equals (Object o)
    {
                if (this == o) return true;
                // Fields inherited from EventoDeportivo and classname are not compared. Two
                // encuentros with different ids but equal data here are equal.
                if (!(o instanceof Encuentro)) return false;

        // TextUtils.equals treats two nulls as equal and null against non-null as different. For
        // example, a null resultadoLocal against "0" returns false.
        if (!TextUtils.equals(resultadoLocal, ((Encuentro) o).getResultadoLocal())) return false;
        if (!TextUtils.equals(resultadoVisitante, ((Encuentro) o).getResultadoVisitante())) return false;
        if (!TextUtils.equals(arbitro, ((Encuentro) o).getArbitro())) return false;
        // canalTv is set by completaEvento from the tv key but is not declared in this class.
        if (!TextUtils.equals(canalTv, ((Encuentro) o).getCanalTv())) return false;
        if (estadoCronicaPrevia != ((Encuentro) o).getEstadoCronicaPrevia()) return false;

        // Equal when both are null. Otherwise both must be non-null and equal by
        // Competidor.equals.
        if (!(this.local == null && ((Encuentro) o).getLocal() == null))
        {
            // Reached when at least one side is non-null. If only this.local is null, the null
            // check returns false without calling equals.
            if (local == null || !local.equals(((Encuentro) o).getLocal())) return false;
        }

        if (!(this.visitante == null && ((Encuentro) o).getVisitante() == null))
        {
            if (visitante == null || !visitante.equals(((Encuentro) o).getVisitante())) return false;
        }

        if (!TextUtils.equals(cuotaLocal, ((Encuentro) o).getCuotaLocal())) return false;
        if (!TextUtils.equals(cuotaEmpate, ((Encuentro) o).getCuotaEmpate())) return false;
        if (!TextUtils.equals(cuotaVisitante, ((Encuentro) o).getCuotaVisitante())) return false;
        if (!TextUtils.equals(cuotasLink, ((Encuentro) o).getCuotasLink())) return false;

        if (!(this.competicion == null && ((Encuentro) o).getCompeticion() == null))
        {
            if (competicion == null || !competicion.equals(((Encuentro) o).getCompeticion())) return false;
        }

        return true;
    }

    /**
     * Runs the superclass merge first, then overwrites only the fields whose keys are present.
     * Wrong value types throw ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Encuentro completaEvento(HashMap<String, Object> eventoMap)
    {
        // The superclass merge runs first. Because url is assigned near the end of this method, an
        // enlaceDirecto value overrides any url the superclass set from the same map.
        super.completaEvento(eventoMap);

        // A key that is present with a null value clears the field, while a missing key leaves it
        // unchanged. For example, {resultadolocal: null} sets resultadoLocal to null, but {} keeps
        // "2".
        if(eventoMap.containsKey(RESULTADO_LOCAL))
        {
            resultadoLocal = (String) eventoMap.get(RESULTADO_LOCAL);
        }

        if(eventoMap.containsKey(RESULTADO_VISITANTE))
        {
            resultadoVisitante = (String) eventoMap.get(RESULTADO_VISITANTE);
        }

        if(eventoMap.containsKey(ARBITRO))
        {
            arbitro = (String) eventoMap.get(ARBITRO);
        }

        if(eventoMap.containsKey(PREVIA_CRONICA))
        {
            // Unboxing: a null value stored under this key throws NullPointerException, and a
            // non-Integer throws ClassCastException.
            estadoCronicaPrevia = (Integer) eventoMap.get(PREVIA_CRONICA);
        }

        if(eventoMap.containsKey(CANAL_TV))
        {
            canalTv = (String) eventoMap.get(CANAL_TV);
        }

        // These keys are plain literals rather than constants. A Competicion in the map replaces
        // the current one, and the group, round, phase and season are set on that new object,
        // which the map's caller still holds.
        if(eventoMap.containsKey("competicion"))
        {
            // The grupo, jornada, fase and temporada keys are only applied when competicion is
            // present. If the map holds null under "competicion", the setters below throw
            // NullPointerException.
            competicion = (Competicion)eventoMap.get("competicion");

            if(eventoMap.containsKey("grupo"))
            {
                competicion.setGrupo((Grupo)eventoMap.get("grupo"));
            }

            if(eventoMap.containsKey("jornada"))
            {
                competicion.setJornada((Jornada) eventoMap.get("jornada"));
            }

            if(eventoMap.containsKey("fase"))
            {
                competicion.setFase((Fase) eventoMap.get("fase"));
            }

            if(eventoMap.containsKey("temporada"))
            {
                competicion.setTemporada((String) eventoMap.get("temporada"));
            }
        }

        if(eventoMap.containsKey(CUOTAS))
        {
            // cuotas must be a nested HashMap. Each quota is set only if its key exists inside it.
            HashMap<String, Object> cuotas = (HashMap<String, Object>) eventoMap.get(CUOTAS);

            // If the map holds null under cuotas, this containsKey call throws
            // NullPointerException.
            if(cuotas.containsKey(CUOTAS_LOCAL))
            {
                cuotaLocal = (String) cuotas.get(CUOTAS_LOCAL);
            }

            if(cuotas.containsKey(CUOTAS_EMPATE))
            {
                cuotaEmpate = (String) cuotas.get(CUOTAS_EMPATE);
            }

            if(cuotas.containsKey(CUOTAS_VISITANTE))
            {
                cuotaVisitante = (String) cuotas.get(CUOTAS_VISITANTE);
            }

            if(cuotas.containsKey(CUOTAS_LINK))
            {
                cuotasLink = (String) cuotas.get(CUOTAS_LINK);
            }
        }

        if(eventoMap.containsKey(ENLACE_DIRECTO))
        {
            // The enlaceDirecto value is stored in the inherited url field.
            url = (String) eventoMap.get(ENLACE_DIRECTO);
        }

        // Returning this allows chained calls, and subclasses narrow the return type to their own
        // class.
        return this;
    }
}
