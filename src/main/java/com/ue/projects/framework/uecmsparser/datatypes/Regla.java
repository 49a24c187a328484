package com.ue.projects.framework.uecmsparser.datatypes;

import android.text.TextUtils;

import org.w3c.dom.Element;

import java.util.regex.Pattern;

/**
 * One parser rule for article HTML: a tag (etiqueta) whose attribute (atributo) holds the pattern
 * valor becomes a body element of kind tipo. Without atributo every tag of that name matches.
 * Kinds: texto, entradilla, ladillo, youtube, dailymotion, twitter, instagram, ulist, olist,
 * claves, glosario, ranking, ficha, entrevista, citas, imagen, and descartar for tags left out.
 */
public class Regla {

    private final String etiqueta;
    private final String atributo;
    private final String valor;
    private final String tipo;

    public Regla(String etiqueta, String atributo, String valor, String tipo) {
        this.etiqueta = etiqueta;
        this.atributo = atributo;
        this.valor = valor;
        this.tipo = tipo;
    }

    /** True when the node is this rule's tag and its attribute contains the pattern. */
    public boolean matches(Element node) {
        // Tag names are compared ignoring case. A null etiqueta never matches.
        if (!node.getTagName().equalsIgnoreCase(etiqueta)) {
            return false;
        }
        if (TextUtils.isEmpty(atributo)) {
            return true;
        }
        // getAttribute gives an empty string for a missing attribute, so a node without that
        // attribute never matches.
        String value = node.getAttribute(atributo);
        // find() accepts the pattern anywhere in the value, not just the whole value. An empty
        // valor accepts any non-empty value.
        return !TextUtils.isEmpty(value) && (TextUtils.isEmpty(valor) || Pattern.compile(valor).matcher(value).find());
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public String getAtributo() {
        return atributo;
    }

    public String getValor() {
        return valor;
    }

    public String getTipo() {
        return tipo;
    }
}
