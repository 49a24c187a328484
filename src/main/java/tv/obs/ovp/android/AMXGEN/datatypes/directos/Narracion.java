package tv.obs.ovp.android.AMXGEN.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Narration links, editor data and the comment list of an event.
 */
public class Narracion implements Parcelable {

	/**
	 * Map keys read by EventoDeportivo.completaEvento.
	 */
	public static final String COMENTARIO_LECTORES = "comentariosLectores";
	public static final String PREVIA_URL = "previaurl";
	public static final String CRONICA_URL = "cronicaurl";
	public static final String REDACTOR_NOMBRE = "nombreRedactor";
	public static final String REDACTOR_FOTO = "fotoRedactor";
	public static final String COMENTARIOS = "comentarios";
	public static final String COMENTARIO = "comentario";

	private String urlComentariosLectores;
	private String urlPrevia;
	private String urlCronica;
	private String nombreRedactor;
	private String urlFotoRedactor;
	private ArrayList<Comentario> comentarios;

	public Narracion() {
	}

	public String getUrlComentariosLectores() {
		return urlComentariosLectores;
	}

	public void setUrlComentariosLectores(String urlComentariosLectores) {
		this.urlComentariosLectores = urlComentariosLectores;
	}

	public String getUrlPrevia() {
		return urlPrevia;
	}

	public void setUrlPrevia(String urlPrevia) {
		this.urlPrevia = urlPrevia;
	}

	public String getUrlCronica() {
		return urlCronica;
	}

	public void setUrlCronica(String urlCronica) {
		this.urlCronica = urlCronica;
	}

	public String getNombreRedactor() {
		return nombreRedactor;
	}

	public void setNombreRedactor(String nombreRedactor) {
		// HTML entities and tags are stripped here, so a parceled or copied name is stored as is,
		// while a set name is stored as plain text.
		this.nombreRedactor = Html.fromHtml(nombreRedactor).toString();
	}

	public String getUrlFotoRedactor() {
		return urlFotoRedactor;
	}

	public void setUrlFotoRedactor(String urlFotoRedactor) {
		this.urlFotoRedactor = urlFotoRedactor;
	}

	public ArrayList<Comentario> getComentarios() {
		return comentarios;
	}

	public void setComentarios(ArrayList<Comentario> comentarios) {
		this.comentarios = comentarios;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(urlComentariosLectores);
		parcel.writeString(urlFotoRedactor);
		parcel.writeString(urlPrevia);
		parcel.writeString(urlCronica);
		parcel.writeString(nombreRedactor);
	}

	protected Narracion(Parcel in) {
		urlComentariosLectores = in.readString();
		urlFotoRedactor = in.readString();
		urlPrevia = in.readString();
		urlCronica = in.readString();
		nombreRedactor = in.readString();
	}

	public static final Creator<Narracion> CREATOR = new Creator<Narracion>() {
		@Override
		public Narracion createFromParcel(Parcel in) {
			return new Narracion(in);
		}

		@Override
		public Narracion[] newArray(int size) {
			return new Narracion[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		boolean equals;
		if (this == o) {
			equals = true;
		} else if (o instanceof Narracion) {
			equals = TextUtils.equals(urlComentariosLectores, ((Narracion) o).getUrlComentariosLectores());
			equals = equals && TextUtils.equals(urlFotoRedactor, ((Narracion) o).getUrlFotoRedactor());
			equals = equals && TextUtils.equals(nombreRedactor, ((Narracion) o).getNombreRedactor());
			equals = equals && TextUtils.equals(urlPrevia, ((Narracion) o).getUrlPrevia());
			equals = equals && TextUtils.equals(urlCronica, ((Narracion) o).getUrlCronica());
			// Compares lists element by element with Comentario.equals; both null counts as equal.
			if ((comentarios != null || ((Narracion) o).getComentarios() != null) &&
					(comentarios == null || !comentarios.equals(((Narracion) o).getComentarios()))) {
				equals = false;
			}
		} else {
			equals = false;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		int result = urlComentariosLectores != null ? urlComentariosLectores.hashCode() : 0;
		result = 31 * result + (urlPrevia != null ? urlPrevia.hashCode() : 0);
		result = 31 * result + (urlCronica != null ? urlCronica.hashCode() : 0);
		result = 31 * result + (nombreRedactor != null ? nombreRedactor.hashCode() : 0);
		result = 31 * result + (urlFotoRedactor != null ? urlFotoRedactor.hashCode() : 0);
		result = 31 * result + (comentarios != null ? comentarios.hashCode() : 0);
		return result;
	}

	// Fills empty fields from the given narration and keeps the longer comment list
	public Narracion copyValue(Narracion narracion) {
		if (narracion != null) {
			if (TextUtils.isEmpty(this.urlComentariosLectores)) {
				this.urlComentariosLectores = narracion.urlComentariosLectores;
			}
			if (TextUtils.isEmpty(this.urlPrevia)) {
				this.urlPrevia = narracion.urlPrevia;
			}
			if (TextUtils.isEmpty(this.urlCronica)) {
				this.urlCronica = narracion.urlCronica;
			}
			if (TextUtils.isEmpty(this.nombreRedactor)) {
				this.nombreRedactor = narracion.nombreRedactor;
			}
			if (TextUtils.isEmpty(this.urlFotoRedactor)) {
				this.urlFotoRedactor = narracion.urlFotoRedactor;
			}
			// The incoming list replaces this one when this one is null or empty, even if the
			// incoming one is null or empty too. A non-empty list is replaced only by a strictly
			// longer one. For example, 3 kept against 5 incoming becomes the 5-item list, and 5
			// kept against 5 stays. The list is shared, not copied.
			if (this.comentarios == null || this.comentarios.isEmpty() ||
					(narracion.comentarios != null && this.comentarios.size() < narracion.comentarios.size())) {
				this.comentarios = narracion.comentarios;
			}
		}
		return this;
	}
}
