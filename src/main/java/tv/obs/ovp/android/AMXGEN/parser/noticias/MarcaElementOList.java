/*
 * Ordered-list element that adds a settable start number, 0 until setStartNum is called, to the
 * library list type; it can be built empty, from list HTML or from a Parcel.
 */
package tv.obs.ovp.android.AMXGEN.parser.noticias;

import android.os.Parcel;

import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementOList;

public class MarcaElementOList extends ElementOList {

	private int startNum = 0;

	public MarcaElementOList() {
		super("");
	}

	protected MarcaElementOList( Parcel in ){
        super(in);
	}

	public MarcaElementOList(final String listaHTML) {
		super(listaHTML);
	}

	public int getStartNum() {
		return startNum;
	}

	public void setStartNum(int startNum) {
		this.startNum = startNum;
	}
}
