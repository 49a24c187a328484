/*
 * Holds one radio programme's six text fields (id, programme id, title, description, photo and
 * presenter) and lets Android carry it between components as a Parcelable. The fields are written
 * and read back in one fixed order, so the Parcel constructor and writeToParcel must always change
 * together.
 */
package com.telnoto.marca.radiomarca.datatypes;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgramaRadioMarca implements Parcelable
{
	private String id;
	private String idPrograma;
	private String titulo;
	private String descripcion;
	private String foto;
	private String presentador;

	/**
	 * Used by RadioMarcaProgramasParser, which creates an empty instance and then fills it through
	 * the setters, so every field stays null until it is set.
	 */
	public ProgramaRadioMarca(){

	}

	public ProgramaRadioMarca(String id, String idPrograma, String titulo, String descripcion, String foto, String presentador) {
		this.id = id;
		this.idPrograma = idPrograma;
		this.titulo = titulo;
		this.descripcion = descripcion;
		this.foto = foto;
		this.presentador = presentador;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A field added, removed or
	 * moved in only one of the two methods shifts every later value into the wrong field.
	 */
	protected ProgramaRadioMarca(Parcel in) {
		id = in.readString();
		idPrograma = in.readString();
		titulo = in.readString();
		descripcion = in.readString();
		foto = in.readString();
		presentador = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled contents hold no file descriptors. Only plain strings are
		// written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(idPrograma);
		dest.writeString(titulo);
		dest.writeString(descripcion);
		dest.writeString(foto);
		dest.writeString(presentador);
	}

	/**
	 * Android looks up this static field by name to rebuild instances. createFromParcel delegates
	 * to the protected constructor, and newArray returns an array whose slots are all null.
	 */
	public static final Creator<ProgramaRadioMarca> CREATOR = new Creator<ProgramaRadioMarca>() {
		@Override
		public ProgramaRadioMarca createFromParcel(Parcel in) {
			return new ProgramaRadioMarca(in);
		}

		@Override
		public ProgramaRadioMarca[] newArray(int size) {
			return new ProgramaRadioMarca[size];
		}
	};

	/**
	 * Returns the same shared CREATOR instance rather than a new one.
	 */
	public static Creator<ProgramaRadioMarca> getCREATOR() {
		return CREATOR;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdPrograma() {
		return idPrograma;
	}

	public void setIdPrograma(String idPrograma) {
		this.idPrograma = idPrograma;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public String getPresentador() {
		return presentador;
	}

	public void setPresentador(String presentador) {
		this.presentador = presentador;
	}
}
