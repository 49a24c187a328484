/*
 * Holds the narration part of a live event: the reader-comment, preview and report links, the
 * editor's name and photo, the comment list, scorers, writers and referee. Fields are filled by
 * EventoDeportivo.completaEvento through the keys declared here or by setters. The parcel methods
 * move it between components, and copyValue merges another narration into this one by filling only
 * empty fields. equals and hashCode use the same six fields, the five strings and the comment
 * list, so goleadores, redactoresList and nombreArbitro never affect either.
 */
package com.ue.projects.framework.ueeventosdeportivos.datatypes.directos;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Narration links, editor data, referee, scorers, writers and the comment list of an event.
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
	private String urlPreviaJson;
	private String urlCronicaJson;
	private String nombreRedactor;
	private String urlFotoRedactor;
	private ArrayList<Object> comentarios;
	private ArrayList<Goleador> goleadores;
	private List<Comentarista> redactoresList;
	private String nombreArbitro;

	/**
	 * Every field starts null. EventoDeportivo's public constructor creates one of these empty so
	 * it can be filled later.
	 */
	public Narracion() {
	}

	public String getUrlComentariosLectores() {
		return urlComentariosLectores;
	}

	public void setUrlComentariosLectores(String urlComentariosLectores) {
		this.urlComentariosLectores = urlComentariosLectores;
	}

	public String getUrlPreviaJson() {
		return urlPreviaJson;
	}

	public void setUrlPreviaJson(String urlPreviaJson) {
		this.urlPreviaJson = urlPreviaJson;
	}

	public String getUrlCronicaJson() {
		return urlCronicaJson;
	}

	public void setUrlCronicaJson(String urlCronicaJson) {
		this.urlCronicaJson = urlCronicaJson;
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

	public ArrayList<Object> getComentarios() {
		return comentarios;
	}

	public void setComentarios(ArrayList<Object> comentarios) {
		this.comentarios = comentarios;
	}

	public ArrayList<Goleador> getGoleadores() {
		return goleadores;
	}

	public void setGoleadores(ArrayList<Goleador> goleadores) {
		this.goleadores = goleadores;
	}

	public List<Comentarista> getRedactoresList() {
		return redactoresList;
	}

	public void setRedactoresList(List<Comentarista> redactoresList) {
		this.redactoresList = redactoresList;
	}

	public String getNombreArbitro() {
		return nombreArbitro;
	}

	public void setNombreArbitro(String nombreArbitro) {
		this.nombreArbitro = nombreArbitro;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The write order puts urlFotoRedactor second, not in declaration order, and it must match
		// the Parcel constructor's read order exactly.
		parcel.writeString(urlComentariosLectores);
		parcel.writeString(urlFotoRedactor);
		parcel.writeString(urlPreviaJson);
		parcel.writeString(urlCronicaJson);
		parcel.writeString(nombreRedactor);
		// writeList writes each element together with its type, so the comment list may hold only
		// values a Parcel can write. It is read back with Narracion's class loader, which must be
		// able to load the element classes.
		parcel.writeList(comentarios);
		parcel.writeTypedList(goleadores);
		parcel.writeTypedList(redactoresList);
		parcel.writeString(nombreArbitro);
	}

	protected Narracion(Parcel in) {
		urlComentariosLectores = in.readString();
		urlFotoRedactor = in.readString();
		urlPreviaJson = in.readString();
		urlCronicaJson = in.readString();
		nombreRedactor = in.readString();
		comentarios = in.readArrayList(Narracion.class.getClassLoader());
		goleadores = in.createTypedArrayList(Goleador.CREATOR);
		redactoresList = in.createTypedArrayList(Comentarista.CREATOR);
		nombreArbitro = in.readString();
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
			// TextUtils.equals treats two nulls as equal, so fields that are unset on both sides
			// match.
			equals = TextUtils.equals(urlComentariosLectores, ((Narracion) o).getUrlComentariosLectores());
			equals = equals && TextUtils.equals(urlFotoRedactor, ((Narracion) o).getUrlFotoRedactor());
			equals = equals && TextUtils.equals(nombreRedactor, ((Narracion) o).getNombreRedactor());
			equals = equals && TextUtils.equals(urlPreviaJson, ((Narracion) o).getUrlPreviaJson());
			equals = equals && TextUtils.equals(urlCronicaJson, ((Narracion) o).getUrlCronicaJson());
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
		// Uses the same fields as equals, so equal narrations hash alike. For example, with only
		// urlComentariosLectores set, with hash h, the result is h multiplied by 31 five times,
		// since each null field adds 0.
		int result = urlComentariosLectores != null ? urlComentariosLectores.hashCode() : 0;
		result = 31 * result + (urlPreviaJson != null ? urlPreviaJson.hashCode() : 0);
		result = 31 * result + (urlCronicaJson != null ? urlCronicaJson.hashCode() : 0);
		result = 31 * result + (nombreRedactor != null ? nombreRedactor.hashCode() : 0);
		result = 31 * result + (urlFotoRedactor != null ? urlFotoRedactor.hashCode() : 0);
		result = 31 * result + (comentarios != null ? comentarios.hashCode() : 0);
		return result;
	}

	// Fills empty fields from the given narration and keeps the longer comment list
	public Narracion copyValue(Narracion narracion) {
		// A null argument leaves this narration unchanged and still returns it. goleadores,
		// redactoresList and nombreArbitro are never merged.
		if (narracion != null) {
			// TextUtils.isEmpty treats null and the empty string alike. A blank field therefore
			// takes the other value even when that value is also null or empty, while a non-empty
			// field is never overwritten.
			if (TextUtils.isEmpty(this.urlComentariosLectores)) {
				this.urlComentariosLectores = narracion.urlComentariosLectores;
			}
			if (TextUtils.isEmpty(this.urlPreviaJson)) {
				this.urlPreviaJson = narracion.urlPreviaJson;
			}
			if (TextUtils.isEmpty(this.urlCronicaJson)) {
				this.urlCronicaJson = narracion.urlCronicaJson;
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
