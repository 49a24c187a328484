/*
 * Runs XMLCronicaParser's parseCronica and parsePrevia on directo documents built from two fixed
 * blocks. Each case runs once compact and once with a newline and indent between tags, so
 * whitespace text must not change the result. Whichever block comes last supplies the fields,
 * whatever its tag name.
 */
package tv.obs.ovp.android.AMXGEN.parser.directos.cronicas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.obs.ovp.android.AMXGEN.datatypes.directos.cronicas.Cronica;

/**
 * Chronicle feeds, compact and indented: the parse keeps the last block of the document.
 */
@RunWith(RobolectricTestRunner.class)
public class XMLCronicaParserTest {

	/**
	 * Both blocks have the same titular and texto children and differ only in their outer tag and
	 * text.
	 */
	private static final String CRONICA = "<cronica><titular>Gana el Madrid</titular><texto>Crónica</texto></cronica>";
	private static final String PREVIA = "<previa><titular>Llega el derbi</titular><texto>Previa</texto></previa>";

	private final XMLCronicaParser parser = new XMLCronicaParser();

	@Test
	public void readsACronicaRightAfterTheRootTag() {
		String compact = "<directo>" + CRONICA + "</directo>";
		String indented = "<directo>\n  " + CRONICA + "\n</directo>\n";

		for (String document : new String[] { compact, indented }) {
			assertEquals("Gana el Madrid", parser.parseCronica(document).getTitulo());
			// parsePrevia also returns the cronica's title, so the block's tag name does not pick
			// the result here.
			assertEquals("Gana el Madrid", parser.parsePrevia(document).getTitulo());
		}
	}

	@Test
	public void keepsTheBlockThatFollowsAnother() {
		// "previa>" matches both the opening and closing tags, giving a cronica-tagged block that
		// keeps PREVIA's text.
		String otraCronica = PREVIA.replace("previa>", "cronica>");

		for (String gap : new String[] { "", "\n  " }) {
			Cronica previa = parser.parseCronica("<directo>" + CRONICA + gap + PREVIA + "</directo>");
			assertEquals("Llega el derbi", previa.getTitulo());
			assertEquals("Previa", previa.getTexto());
			assertEquals("Gana el Madrid", parser.parseCronica("<directo>" + PREVIA + gap + CRONICA + "</directo>").getTitulo());
			// Both blocks are tagged cronica and parsePrevia still returns the second one.
			assertEquals("Gana el Madrid", parser.parsePrevia("<directo>" + otraCronica + gap + CRONICA + "</directo>").getTitulo());
		}
	}
}
