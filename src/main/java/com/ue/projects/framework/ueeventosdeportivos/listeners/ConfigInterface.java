package com.ue.projects.framework.ueeventosdeportivos.listeners;

/**
 * App settings the sports framework reads.
 */
public interface ConfigInterface {

    /**
     * The app's language setting. It may differ from the device locale that ParserUtils uses.
     */
    String getLanguage();
}
