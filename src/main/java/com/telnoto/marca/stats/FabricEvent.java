/*
 * Lists analytics events, each with an event name and an optional attribute and value.
 * One-argument constants leave both null, and two-argument constants leave value null.
 */
package com.telnoto.marca.stats;

public enum FabricEvent
{
  MAIN_MENU_BUTTON("main_menu_button", "type", "v6"),
  SWIPE_NOTICIAS("swipe_noticias", "type", "v6"),
  APUESTA_MARCADOR("apuestaMarcador"),
  APUESTA_DIRECTO("apuestaDirecto"),
  APUESTA_AGENDA("apuestaAgenda"),
  /**
   * These two constants share the name "listadoDirectos" and differ only in attribute, so the name
   * string alone does not identify the constant.
   */
  LISTADO_DIRECTOS_YES("listadoDirectos", "yes"),
  LISTADO_DIRECTOS_NO("listadoDirectos", "no"),
  WIDGET_OPTA_OPEN("widget-opta-abrir"),
  WIDGET_OPTA_CLOSE("widget-opta-cerrar");

  /**
   * This field hides nothing from Enum.name(). For example, MAIN_MENU_BUTTON.name is
   * "main_menu_button", while MAIN_MENU_BUTTON.name() still returns "MAIN_MENU_BUTTON".
   */
  public String name;
  public String attribute;
  public String value;

  FabricEvent(String name)
  {
    this.name = name;
    this.attribute = null;
    this.value = null;
  }

  FabricEvent(String name, String attribute)
  {
    this.name = name;
    this.attribute = attribute;
    this.value = null;
  }

  /**
   * clickType goes into attribute and seccion into value, so MAIN_MENU_BUTTON ends up with
   * attribute "type" and value "v6".
   */
  FabricEvent(String name, String clickType, String seccion)
  {
    this.name = name;
    this.attribute = clickType;
    this.value = seccion;
  }

  public String getName()
  {
    return name;
  }

  public String getAttribute()
  {
    return attribute;
  }

  public String getValue()
  {
    return value;
  }

}
