/*
 * Checks that RadioMarcaProgramasParser.parsePrograma maps each key of a programme JSON object
 * onto its getter. Input without an id, or input that is not JSON, yields null.
 */
package com.telnoto.marca.radiomarca.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnoto.marca.radiomarca.datatypes.ProgramaRadioMarca;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioMarcaProgramasParserTest {

	@Test
	public void parsesAProgrammeAndRejectsOneWithoutIdOrBadJson() {
		ProgramaRadioMarca programa = RadioMarcaProgramasParser.parsePrograma(
				"{\"id\":\"7\",\"idPrograma\":\"p7\",\"titulo\":\"Directo Marca\","
						+ "\"presentador\":\"Ana\",\"descripcion\":\"Deporte en directo\",\"foto\":\"https://img/7.jpg\"}");
		assertEquals("7", programa.getId());
		assertEquals("p7", programa.getIdPrograma());
		assertEquals("Directo Marca", programa.getTitulo());
		assertEquals("Ana", programa.getPresentador());
		assertEquals("Deporte en directo", programa.getDescripcion());
		assertEquals("https://img/7.jpg", programa.getFoto());

		// Only titulo is present here, so the missing id alone makes the result null.
		assertNull(RadioMarcaProgramasParser.parsePrograma("{\"titulo\":\"Sin id\"}"));
		assertNull(RadioMarcaProgramasParser.parsePrograma("not json"));
	}
}
