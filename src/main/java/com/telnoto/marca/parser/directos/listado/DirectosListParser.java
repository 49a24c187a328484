package com.telnoto.marca.parser.directos.listado;

import java.util.ArrayList;

import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.Deporte;

/**
 * Clase principal para el parseo de datos de eventos deportivos en directo.
 */
public abstract class DirectosListParser
{
	/**
	 *
	 *Sin implementar
	 *
	 */
	public enum TypeService
	{
		JSON(0),
		XML(1);

		private int value;

		TypeService(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	/**
	 * Present here and in EstadisticasParser; nothing in these classes reads it.
	 */
	public static final int DEFAULT_PARSER_LIMIT = -1;

	/**
	 * Metodo encargado de Parsear el Xml devuelto por el servicio de Deportes.
	 * @param strXmlDeportes Texto Xml que va a ser parseado.
	 * @return ArrayList de deportes recuperados.
	 */
	public abstract ArrayList<Deporte> parseDeporteList(String strXmlDeportes);

	/**
	 * Método que obtiene un deporte a partir del xml {@code deporteRaw}
	 * @param deporteRaw Texto Xml del deporte.
	 * @return El objeto de tipo {@code Deporte} que corresponda a partir del
	 * xml recibido como argumento.
	 */
	public abstract Deporte parseDeporte(String deporteRaw);

	/**
	 * The live listing service is XML.
	 */
	public static DirectosListParser getInstance()
	{
		return new XMLDirectosListParser();
	}
}
