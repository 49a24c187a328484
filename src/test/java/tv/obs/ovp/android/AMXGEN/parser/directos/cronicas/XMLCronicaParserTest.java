package tv.obs.ovp.android.AMXGEN.parser.directos.cronicas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chronicle feeds, compact and indented: the parse keeps the last block of the document.
 */
@RunWith(RobolectricTestRunner.class)
public class XMLCronicaParserTest {

	private static final String CRONICA = "<cronica><titular>Gana el Madrid</titular><texto>Crónica</texto></cronica>";

	private final XMLCronicaParser parser = new XMLCronicaParser();

	@Test
	public void readsACronicaRightAfterTheRootTag() {
		String compact = "<directo>" + CRONICA + "</directo>";
		String indented = "<directo>\n  " + CRONICA + "\n</directo>\n";

		for (String document : new String[] { compact, indented }) {
			assertEquals("Gana el Madrid", parser.parseCronica(document).getTitulo());
			assertEquals("Gana el Madrid", parser.parsePrevia(document).getTitulo());
		}
	}
}
