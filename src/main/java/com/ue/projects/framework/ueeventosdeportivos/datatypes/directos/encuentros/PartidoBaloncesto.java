/*
 * Models a basketball match on top of Encuentro, adding a statistics URL and updates to the team
 * crests. An instance is built with two teams and then filled from a parsed key-value map through
 * completaEvento, or it is rebuilt from a Parcel via CREATOR. The Parcel constructor and
 * writeToParcel must both handle the superclass data first and estadisticasUrl last, in the same
 * order.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.encuentros;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.competidores.equipos.EquipoBaloncesto;

/**
 * Clase para la descripcion de un Evento (Partido) de Baloncesto.
 */
public class PartidoBaloncesto extends Encuentro
{
    public static final String CODIGO_ESTADO = "codigoestado";
    public static final String IDR = "idr";

    public static final String ESTADISTICAS_URL = "estadisticasbaloncesto";

    public static final String ESCUDO_LOCAL = "escudoLocal";
    public static final String ESCUDO_VISITANTE = "escudoVisitante";

    public static final Creator<PartidoBaloncesto> CREATOR = new Creator<PartidoBaloncesto>()
    {
        @Override
        public PartidoBaloncesto createFromParcel(Parcel in)
        {
            return new PartidoBaloncesto(in);
        }

        @Override
        public PartidoBaloncesto[] newArray(int size)
        {
            return new PartidoBaloncesto[size];
        }
    };

    protected String estadisticasUrl;

    public PartidoBaloncesto(String id, EquipoBaloncesto local, EquipoBaloncesto visitante)
    {
        super(id, local, visitante);
    }

    /**
     * Reads the Encuentro part through super before estadisticasUrl, mirroring writeToParcel.
     * Changing the order on only one side would misalign every field that follows.
     */
    public PartidoBaloncesto(Parcel in)
    {
        super(in);
        estadisticasUrl = in.readString();
    }

    public String getEstadisticasUrl()
    {
        return estadisticasUrl;
    }

    public void setEstadisticasUrl(String estadisticasUrl)
    {
        this.estadisticasUrl = estadisticasUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(estadisticasUrl);
    }

    @Override
    public boolean equals (Object o)
    {
        if (this == o) return true;
        // The inherited Encuentro fields are compared first, then estadisticasUrl.
        if (!(o instanceof PartidoBaloncesto)) return false;

        if (!super.equals(o)) return false;

        // TextUtils.equals treats two null URLs as equal, so two matches that both lack a
        // statistics link still compare equal here.
        if (!TextUtils.equals(estadisticasUrl, ((PartidoBaloncesto) o).getEstadisticasUrl())) return  false;

        return true;
    }

    @Override
    public PartidoBaloncesto completaEvento(HashMap<String, Object> eventoMap)
    {
        super.completaEvento(eventoMap);

        if(eventoMap.containsKey(ESTADISTICAS_URL))
        {
            estadisticasUrl = (String) eventoMap.get(ESTADISTICAS_URL);
        }

        if(eventoMap.containsKey(ESCUDO_LOCAL))
        {
            local.setImageUrl((String) eventoMap.get(ESCUDO_LOCAL));
        }

        if(eventoMap.containsKey(ESCUDO_VISITANTE))
        {
            visitante.setImageUrl((String) eventoMap.get(ESCUDO_VISITANTE));
        }

        return this;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
