/*
 * Holds one sports event's data: completaEvento fills fields from a key-to-value map,
 * writeToParcel and the Parcel constructor move the whole object between Android components,
 * equals compares the core fields and compareTo orders events by date. The nested Narracion
 * carries the narration. It is filled through its own keys in the same map, so it must exist
 * before completaEvento runs. The write order in writeToParcel and the read order in the Parcel
 * constructor must stay identical, because a parcel carries values in sequence with no field
 * names.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.sustituciones.Substitution;
import com.ue.projects.framework.ueeventosdeportivos.utils.CalendarUtils;

/**
 * A live sports event with its optional narration. Equality is by field values and ordering is by
 * the parsed date.
 */
public class EventoDeportivo implements Parcelable, Comparable<EventoDeportivo> {

	/**
	 * Keys used both as map keys in completaEvento and as field names; RESULTADO, not MARCADOR, is
	 * the key read into the score.
	 */
	public static final String ID = "id";
	public static final String TIPO_DEPORTE = "tipodeporte";
	public static final String CODIGO_DEPORTE_UNIFICADO = "codigoDeporteUnificado";
	public static final String FECHA = "fecha";
	public static final String NOMBRE = "nombre";
	public static final String MARCADOR = "marcador";
	public static final String URL = "enlace";
	public static final String URL_WEB = "pathDirecto";
	public static final String ESTADO = "estado";
	public static final String EVENTO = "evento";
	public static final String CLIMA = "tiempo-atmosferico";
	public static final String PAIS = "pais";
	public static final String RESULTADO = "resultado";

	protected String id;
	protected int tipoDeporte;
	/**
	 * -1 stays until completaEvento or the setter supplies a code; it is kept across parceling.
	 */
	protected int codigoDeporteUnificado = -1;
	protected String fecha;
	protected String nombre;
	protected String marcador;
	protected String url;
	protected String urlWeb;
	protected EstadoEvento estado;
	protected String clima;
	protected String pais;
	protected Narracion narracion;
	protected String canalTv;
	protected String periodo;
	protected int periodoId;
	protected String season;
	protected String eventoIdApi;
	protected String editorialInfoUrlCronica;
	protected String editorialInfoUrlPrevia;
	protected String editorialInfoUrlDirecto;
	/**
	 * The home and away substitution lists stay null until a setter or unparceling sets them,
	 * because the public constructor does not create them.
	 */
	protected ArrayList<Substitution> substitutionsHome;
	protected ArrayList<Substitution> substitutionsAway;

	/**
	 * Only id is taken from the caller. tipoDeporte and periodoId start at 0,
	 * codigoDeporteUnificado at -1, and every other reference field except narracion starts null.
	 */
	public EventoDeportivo(String id) {
		this.id = id;
		// Starts with an empty narration so completaEvento can set its fields without a null
		// check.
		narracion = new Narracion();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getTipoDeporte() {
		return tipoDeporte;
	}

	public void setTipoDeporte(int tipoDeporte) {
		this.tipoDeporte = tipoDeporte;
	}

	public int getCodigoDeporteUnificado() {
		return codigoDeporteUnificado;
	}

	public void setCodigoDeporteUnificado(int codigoDeporteUnificado) {
		this.codigoDeporteUnificado = codigoDeporteUnificado;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getMarcador() {
		return marcador;
	}

	public void setMarcador(String marcador) {
		this.marcador = marcador;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlWeb() {
		return urlWeb;
	}

	public void setUrlWeb(String urlWeb) {
		this.urlWeb = urlWeb;
	}

	public EstadoEvento getEstado() {
		return estado;
	}

	public void setEstado(EstadoEvento estado) {
		this.estado = estado;
	}

	public String getClima() {
		return clima;
	}

	public void setClima(String clima) {
		this.clima = clima;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public Narracion getNarracion() {
		return narracion;
	}

	public void setNarracion(Narracion narracion) {
		this.narracion = narracion;
	}

	public String getCanalTv() {
		return canalTv;
	}

	public void setCanalTv(String canalTv) {
		this.canalTv = canalTv;
	}

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public int getPeriodoId() {
		return periodoId;
	}

	public void setPeriodoId(int periodoId) {
		this.periodoId = periodoId;
	}

	public String getSeason() {
		return season;
	}

	public void setSeason(String season) {
		this.season = season;
	}

	public String getEventoIdApi() {
		return eventoIdApi;
	}

	public void setEventoIdApi(String eventoIdApi) {
		this.eventoIdApi = eventoIdApi;
	}

	public String getEditorialInfoUrlCronica() {
		return editorialInfoUrlCronica;
	}

	public void setEditorialInfoUrlCronica(String editorialInfoUrlCronica) {
		this.editorialInfoUrlCronica = editorialInfoUrlCronica;
	}

	public String getEditorialInfoUrlPrevia() {
		return editorialInfoUrlPrevia;
	}

	public void setEditorialInfoUrlPrevia(String editorialInfoUrlPrevia) {
		this.editorialInfoUrlPrevia = editorialInfoUrlPrevia;
	}

	public String getEditorialInfoUrlDirecto() {
		return editorialInfoUrlDirecto;
	}

	public void setEditorialInfoUrlDirecto(String editorialInfoUrlDirecto) {
		this.editorialInfoUrlDirecto = editorialInfoUrlDirecto;
	}

	public ArrayList<Substitution> getSubstitutionsHome() {
		return substitutionsHome;
	}

	public void setSubstitutionsHome(ArrayList<Substitution> substitutionsHome) {
		this.substitutionsHome = substitutionsHome;
	}

	public ArrayList<Substitution> getSubstitutionsAway() {
		return substitutionsAway;
	}

	public void setSubstitutionsAway(ArrayList<Substitution> substitutionsAway) {
		this.substitutionsAway = substitutionsAway;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Each value is written in the exact order the Parcel constructor reads it back. estado
		// and narracion come after pais rather than in field declaration order, so adding or
		// moving a field means changing both methods together.
		parcel.writeString(id);
		parcel.writeInt(tipoDeporte);
		parcel.writeInt(codigoDeporteUnificado);
		parcel.writeString(fecha);
		parcel.writeString(nombre);
		parcel.writeString(marcador);
		parcel.writeString(url);
		parcel.writeString(urlWeb);
		parcel.writeString(clima);
		parcel.writeString(pais);
		// writeParcelable stores the class name before the contents, so the reader can rebuild the
		// right class.
		parcel.writeParcelable(estado, i);
		parcel.writeParcelable(narracion, i);
		parcel.writeString(canalTv);
		parcel.writeString(periodo);
		parcel.writeInt(periodoId);
		parcel.writeString(season);
		parcel.writeString(eventoIdApi);
		parcel.writeString(editorialInfoUrlCronica);
		parcel.writeString(editorialInfoUrlPrevia);
		parcel.writeString(editorialInfoUrlDirecto);
		// writeTypedList marks a null list differently from an empty one, so createTypedArrayList
		// gives back null or an empty list to match.
		parcel.writeTypedList(substitutionsHome);
		parcel.writeTypedList(substitutionsAway);
	}

	/**
	 * Reads each value in the order writeToParcel wrote it. A single mismatch shifts every later
	 * value into the wrong field.
	 */
	protected EventoDeportivo(Parcel in) {
		id = in.readString();
		tipoDeporte = in.readInt();
		codigoDeporteUnificado = in.readInt();
		fecha = in.readString();
		nombre = in.readString();
		marcador = in.readString();
		url = in.readString();
		urlWeb = in.readString();
		clima = in.readString();
		pais = in.readString();
		// A null written by writeParcelable reads back as null, so estado and narracion may be
		// null after unparceling even though the public constructor sets narracion.
		estado = in.readParcelable(EstadoEvento.class.getClassLoader());
		narracion = in.readParcelable(Narracion.class.getClassLoader());
		canalTv = in.readString();
		periodo = in.readString();
		periodoId = in.readInt();
		season = in.readString();
		eventoIdApi = in.readString();
		editorialInfoUrlCronica = in.readString();
		editorialInfoUrlPrevia = in.readString();
		editorialInfoUrlDirecto = in.readString();
		substitutionsHome = in.createTypedArrayList(Substitution.CREATOR);
		substitutionsAway = in.createTypedArrayList(Substitution.CREATOR);
	}

	/**
	 * Android looks up this public static CREATOR to rebuild the event from a parcel. newArray
	 * only allocates, leaving every slot null.
	 */
	public static final Parcelable.Creator<EventoDeportivo> CREATOR = new Parcelable.Creator<EventoDeportivo>() {
		@Override
		public EventoDeportivo createFromParcel(Parcel in) {
			return new EventoDeportivo(in);
		}

		@Override
		public EventoDeportivo[] newArray(int size) {
			return new EventoDeportivo[size];
		}
	};

	/**
	 * Compares every written field except codigoDeporteUnificado. hashCode is not overridden here,
	 * so equal events can still hash differently in sets or maps.
	 */
	@Override
	public boolean equals(Object o) {
		boolean equals;
		if (this == o){
			equals = true;
		} else if (o instanceof EventoDeportivo) {
			// canalTv, periodo, periodoId, season, eventoIdApi, the three editorial URLs and both
			// substitution lists are not compared, so two events that differ only there are equal.
			// TextUtils.equals counts two nulls as equal, and the && chain skips later string
			// checks after the first mismatch.
			equals = TextUtils.equals(id, ((EventoDeportivo) o).getId());
			equals = equals && tipoDeporte == ((EventoDeportivo) o).getTipoDeporte();
			equals = equals && TextUtils.equals(pais, ((EventoDeportivo) o).getPais());
			equals = equals && TextUtils.equals(clima, ((EventoDeportivo) o).getClima());
			equals = equals && TextUtils.equals(fecha, ((EventoDeportivo) o).getFecha());
			equals = equals && TextUtils.equals(nombre, ((EventoDeportivo) o).getNombre());
			equals = equals && TextUtils.equals(marcador, ((EventoDeportivo) o).getMarcador());
			equals = equals && TextUtils.equals(url, ((EventoDeportivo) o).getUrl());
			equals = equals && TextUtils.equals(urlWeb, ((EventoDeportivo) o).getUrlWeb());
			// Both null counts as equal; one null, or estado.equals returning false, makes them
			// unequal.
			if ((estado != null || ((EventoDeportivo) o).getEstado() != null) &&
					(estado == null || !estado.equals(((EventoDeportivo) o).getEstado()))){
				equals = false;
			}
			if ((narracion != null || ((EventoDeportivo) o).getNarracion() != null) &&
					(narracion == null || !narracion.equals(((EventoDeportivo) o).getNarracion()))){
				equals = false;
			}
		} else {
			equals = false;
		}
		return equals;
	}

	@Override
	public int compareTo(EventoDeportivo other) {
		// Starting at 1 covers the case where this date is null and the other is not, so undated
		// events sort after dated ones. A dated event against an undated one gives -1, and two
		// undated events give 0.
		int res = 1;
		if (fecha == null && other.fecha == null) {
			res = 0;
		} else if (fecha != null && other.fecha == null) {
			res = -1;
		}
		if (fecha != null && other.fecha != null) {
			// Parsing uses the Spanish locale, which matters for any month or day names in the
			// chosen pattern.
			Locale spain = new Locale("es", "ES");
			// The pattern is chosen from this event's date and also used for the other date, so
			// both must share one format.
			SimpleDateFormat dateFormat = CalendarUtils.getDateFormat(fecha, spain);
			try {
				Date date1 = dateFormat.parse(fecha);
				Date date2 = dateFormat.parse(other.fecha);
				// An earlier date here gives a negative result, so an ascending sort puts earlier
				// events first.
				res = date1.compareTo(date2);
			} catch (Exception e) {
				// On a parse failure res keeps its starting value of 1, so this event is treated
				// as later than the other.
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * Overwrites only the keys present in the map, and a present key with a null value sets the
	 * field to null. A present TIPO_DEPORTE or CODIGO_DEPORTE_UNIFICADO that is null or not an
	 * Integer throws on the int cast.
	 */
	public EventoDeportivo completaEvento(HashMap<String, Object> eventData) {
		// The ID, CLIMA, PAIS and EVENTO keys are never read here, so id, clima and pais keep
		// their values whatever the map holds.
		if (eventData.containsKey(EventoDeportivo.TIPO_DEPORTE)) {
			tipoDeporte = (int) eventData.get(EventoDeportivo.TIPO_DEPORTE);
		}
		if (eventData.containsKey(EventoDeportivo.CODIGO_DEPORTE_UNIFICADO)) {
			codigoDeporteUnificado =
					(int) eventData.get(EventoDeportivo.CODIGO_DEPORTE_UNIFICADO);
		}
		if (eventData.containsKey(EventoDeportivo.FECHA)) {
			// Each String field is cast directly. A present value of another type throws
			// ClassCastException and stops the update, leaving the fields handled before it
			// already changed.
			fecha = (String) eventData.get(EventoDeportivo.FECHA);
		}
		if (eventData.containsKey(EventoDeportivo.NOMBRE)) {
			nombre = (String) eventData.get(EventoDeportivo.NOMBRE);
		}
		if (eventData.containsKey(EventoDeportivo.RESULTADO)) {
			marcador = (String) eventData.get(EventoDeportivo.RESULTADO);
		}
		if (eventData.containsKey(EventoDeportivo.URL)) {
			url = (String) eventData.get(EventoDeportivo.URL);
		}
		if (eventData.containsKey(EventoDeportivo.URL_WEB)) {
			urlWeb = (String) eventData.get(EventoDeportivo.URL_WEB);
		}
		if (eventData.containsKey(EventoDeportivo.ESTADO)) {
			estado = (EstadoEvento) eventData.get(EventoDeportivo.ESTADO);
		}
		// narracion must be non-null here, which holds after the public constructor but not after
		// unparceling a null narration.
		if (eventData.containsKey(Narracion.COMENTARIOS)) {
			// The unchecked cast accepts any ArrayList without checking its element types, and the
			// list itself is stored rather than copied.
			narracion.setComentarios((ArrayList<Object>) eventData
					.get(Narracion.COMENTARIOS));
		}
		if (eventData.containsKey(Narracion.COMENTARIO_LECTORES)) {
			narracion.setUrlComentariosLectores((String) eventData.get
					(Narracion.COMENTARIO_LECTORES));
		}
		if (eventData.containsKey(Narracion.PREVIA_URL)) {
			narracion.setUrlPreviaJson((String) eventData.get(Narracion.PREVIA_URL));
		}
		if (eventData.containsKey(Narracion.CRONICA_URL)) {
			narracion.setUrlCronicaJson((String) eventData.get(Narracion.CRONICA_URL));
		}
		if (eventData.containsKey(Narracion.REDACTOR_NOMBRE)) {
			// The editor name goes through setNombreRedactor, so a name coming from the map ends
			// up stripped of HTML.
			narracion.setNombreRedactor((String) eventData.get(Narracion.REDACTOR_NOMBRE));
		}
		if (eventData.containsKey(Narracion.REDACTOR_FOTO)) {
			narracion.setUrlFotoRedactor((String) eventData.get(Narracion.REDACTOR_FOTO));
		}
		// Returns this so the call can be chained right after the constructor.
		return this;
	}
}
