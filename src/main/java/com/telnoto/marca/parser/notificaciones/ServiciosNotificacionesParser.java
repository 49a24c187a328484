/*
 * Turns a JSON array of notification services into either a category tree
 * (parseNotificationsGraph) or a flat list (parseListaServiciosNotificaciones). For the tree, each
 * entry's category is normalized, split on " - " into parent and child, and attached to a
 * NotificationGraph found by a search of the list built so far, or to a new one. The finished list
 * is then reordered: Noticias first, Fútbol second, the rest alphabetical, with Equipos dropped.
 * Both public methods return null on empty input or a JSONException, and both can add a synthetic
 * entry with id "-2" under Fútbol.
 */
package com.telnoto.marca.parser.notificaciones;

import android.text.TextUtils;

import com.telnoto.marca.datatypes.ajustes.NotificationGraph;
import com.telnoto.marca.datatypes.ajustes.ServicioNotificaciones;
import com.telnoto.marca.parser.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiciosNotificacionesParser
{
    /**
     * Builds at most two levels: top-level graphs hold direct entries, and parents also hold child
     * graphs. For example, "Motor - F1" and "Motor - MotoGP" yield one Motor parent with two
     * children plus two "-1" entries named F1 and MotoGP. Non-object array elements are skipped
     * rather than failing the parse.
     */
    public static List<NotificationGraph> parseNotificationsGraph( String json )
    {
        if ( TextUtils.isEmpty( json ) )
        {
            return null;
        }

        List<NotificationGraph> categorias = new ArrayList<NotificationGraph>();
        try
        {
            JSONArray arrayNotificaciones = new JSONArray( json );
            for ( int indiceNotification = 0; indiceNotification < arrayNotificaciones.length(); indiceNotification++ )
            {
                JSONObject notificationJson = arrayNotificaciones.optJSONObject( indiceNotification );
                if ( notificationJson != null )
                {
                    String idNotification = notificationJson.optString( "id" );
                    String nameNotification = notificationJson.optString( "nombre" );
                    // isNull is true both for a missing key and for JSON null, so either case
                    // becomes "" and then "Otros" in getFinalCategory.
                    String categoriaNotification = notificationJson.isNull( "categoria" ) ? "" : notificationJson.optString( "categoria" );
                    categoriaNotification = getFinalCategory( categoriaNotification );

                    if ( categoriaNotification.contains( " - " ) )
                    {
                        // Only the first two parts are used, so "A - B - C" files the entry under
                        // parent A and child B. An entry that splits into fewer than two parts is
                        // dropped without being added anywhere.
                        String[] splittedCat = TextUtils.split( categoriaNotification, " - " );
                        if ( splittedCat.length >= 2 )
                        {
                            String categoriaFinal = splittedCat[ 1 ];
                            String categoriaPadre = splittedCat[ 0 ];
                            // The parent lookup covers only the top-level list, so a plain
                            // category and a parent with the same name share one graph.
                            NotificationGraph notificationPadre = findNotificationGraph( categoriaPadre, categorias );
                            if ( notificationPadre != null )
                            {
                                // The search starts at the parent itself, so a child titled like
                                // its parent, as in "Motor - Motor", puts the entry directly into
                                // the parent's own list.
                                NotificationGraph notificationChild = getNotificationGraph( categoriaFinal, notificationPadre );
                                if ( notificationChild != null )
                                {
                                    notificationChild.getNotifications().add( new ServicioNotificaciones( idNotification, nameNotification, categoriaFinal ) );
                                }
                                else
                                {
                                    NotificationGraph newChildren = new NotificationGraph();
                                    newChildren.setCategoria( categoriaFinal );
                                    newChildren.getNotifications().add( new ServicioNotificaciones( idNotification, nameNotification, categoriaFinal ) );
                                    notificationPadre.getNotificationsGraphs().add( newChildren );
                                    // The "-1" entry lists the new child among the parent's
                                    // notifications. It is added only when the child graph is
                                    // created, so each child appears once.
                                    notificationPadre.getNotifications().add( new ServicioNotificaciones( "-1", categoriaFinal, categoriaPadre ) );
                                }
                            }
                            else
                            {
                                // A new parent is created already holding its first child and that
                                // child's "-1" entry, matching the state the branch above
                                // produces.
                                NotificationGraph notificationGraphPadre = new NotificationGraph();
                                notificationGraphPadre.setCategoria( categoriaPadre );
                                notificationGraphPadre.getNotifications().add( new ServicioNotificaciones( "-1", categoriaFinal, categoriaPadre ) );
                                NotificationGraph notificationChild = new NotificationGraph();
                                notificationChild.setCategoria( categoriaFinal );
                                notificationChild.getNotifications().add( new ServicioNotificaciones( idNotification, nameNotification, categoriaFinal ) );
                                notificationGraphPadre.getNotificationsGraphs().add( notificationChild );
                                categorias.add( notificationGraphPadre );
                            }
                        }
                    }
                    else
                    {
                        NotificationGraph categoria = findNotificationGraph( categoriaNotification, categorias );
                        if ( categoria != null )
                        {
                            categoria.getNotifications().add( new ServicioNotificaciones( idNotification, nameNotification, categoriaNotification ) );
                        }
                        else
                        {
                            NotificationGraph newCategoria = new NotificationGraph();
                            newCategoria.setCategoria( categoriaNotification );
                            newCategoria.getNotifications().add( new ServicioNotificaciones( idNotification, nameNotification, categoriaNotification ) );
                            categorias.add( newCategoria );
                        }
                    }
                }
            }
        }
        catch ( JSONException e )
        {
            // Any JSON error discards everything parsed so far; callers get null, not a partial
            // list.
            e.printStackTrace();
            return null;
        }
        return sortNotifications( categorias );
    }

    /**
     * Linear search of the top-level list only, by exact, case-sensitive match; the first match
     * wins.
     */
    private static NotificationGraph findNotificationGraph( String categoriaNotification, List<NotificationGraph> categorias )
    {
        for ( NotificationGraph notificationGraph : categorias )
        {
            if ( notificationGraph.getCategoria().equals( categoriaNotification ) )
            {
                return notificationGraph;
            }
        }
        return null;
    }

    /**
     * Depth-first search that checks the node before its children. A node with an empty category
     * never matches, even when titulo is empty.
     */
    private static NotificationGraph getNotificationGraph( String titulo, NotificationGraph padre )
    {
        if ( !TextUtils.isEmpty( padre.getCategoria() ) && padre.getCategoria().equals( titulo ) )
        {
            return padre;
        }
        if ( padre.getNotificationsGraphs() != null )
        {
            for ( NotificationGraph notificationGraph : padre.getNotificationsGraphs() )
            {
                if ( notificationGraph != null )
                {
                    NotificationGraph isIn = getNotificationGraph( titulo, notificationGraph );
                    if ( isIn != null )
                    {
                        return isIn;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive: "Futbol" becomes "Fútbol", but "futbol" or "Futbol -
     * Liga" pass through unchanged.
     */
    private static String getFinalCategory( String categoriaNotification )
    {
        String finalCategory;
        if ( TextUtils.isEmpty( categoriaNotification ) )
        {
            finalCategory = "Otros";
        }
        else
        {
            if ( categoriaNotification.equals( "Noticia" ) )
            {
                finalCategory = "Noticias";
            }
            else if ( categoriaNotification.equals( "Futbol" ) )
            {
                finalCategory = "Fútbol";
            }
            else
            {
                finalCategory = categoriaNotification;
            }
        }
        return finalCategory;
    }

    private static List<NotificationGraph> sortNotifications( List<NotificationGraph> categorias )
    {
        // Noticias and Fútbol are kept apart so they always come first; Equipos is dropped
        List<NotificationGraph> categoriasToSort = new ArrayList<NotificationGraph>();
        // Holds at most one graph per key. Duplicates cannot reach this map because
        // parseNotificationsGraph merges entries with the same category.
        Map<String, NotificationGraph> notificationsExcludes = new HashMap<String, NotificationGraph>();
        for ( NotificationGraph notificationGraph : categorias )
        {
            String key = notificationGraph.getCategoria();
            if ( key.equals( "Noticias" ) || key.equals( "Fútbol" ) )
            {
                notificationsExcludes.put( key, notificationGraph );
            }
            else
            {
                if ( !notificationGraph.getCategoria().equals( "Equipos" ) )
                {
                    categoriasToSort.add( notificationGraph );
                }
            }
        }

        NotificationGraph futbol = notificationsExcludes.get( "Fútbol" );
        if ( futbol != null )
        {
            // Index 0 puts the team-selection entry ahead of all real Fútbol notifications. It is
            // added only when a Fútbol graph exists.
            futbol.getNotifications().add( 0, new ServicioNotificaciones( "-2", "Seleccion de equipos", "Fútbol" ) );
        }

        // Sort categorias
        Collections.sort( categoriasToSort, new Comparator<NotificationGraph>()
        {
            @Override public int compare( NotificationGraph lhs, NotificationGraph rhs )
            {
                // String.compareTo orders by UTF-16 code units, so the comparison is
                // case-sensitive: "Zeta" sorts before "alfa", and a name starting with an accented
                // capital such as "Ártico" sorts after both.
                return lhs.getCategoria().compareTo( rhs.getCategoria() );
            }
        } );

        // Noticias first, then Fútbol, then the sorted rest
        List<NotificationGraph> finalNotifications = new ArrayList<NotificationGraph>();
        // HashMap iteration order is unspecified, so two separate passes are what fix Noticias
        // ahead of Fútbol. A single pass could emit them in either order.
        for ( Map.Entry<String, NotificationGraph> entry : notificationsExcludes.entrySet() )
        {
            if ( entry.getKey().equals( "Noticias" ) )
            {
                finalNotifications.add( entry.getValue() );
            }
        }
        for ( Map.Entry<String, NotificationGraph> entry : notificationsExcludes.entrySet() )
        {
            if ( entry.getKey().equals( "Fútbol" ) )
            {
                finalNotifications.add( entry.getValue() );
            }
        }
        finalNotifications.addAll( categoriasToSort );
        return finalNotifications;
    }

    /**
     * Flat variant with no tree. Entries whose category is exactly "Equipos" are dropped, and
     * empty categories become "Otros". Unlike the tree parser, getJSONObject throws on a
     * non-object element, which makes the whole result null.
     */
    public static List<ServicioNotificaciones> parseListaServiciosNotificaciones( String jsonResult )
    {
        if ( TextUtils.isEmpty( jsonResult ) )
        {
            return null;
        }

        List<ServicioNotificaciones> notificacionesParse = new ArrayList<ServicioNotificaciones>();

        try
        {
            JSONArray arrayNotificacionesEntrantes = new JSONArray( jsonResult );

            int sizeArrayNoti = arrayNotificacionesEntrantes.length();

            for ( int i = 0; i < sizeArrayNoti; i++ )
            {
                JSONObject json = arrayNotificacionesEntrantes.getJSONObject( i );
                ServicioNotificaciones s = parseServicioNotificaciones( json );
                if ( s != null )
                {
                    if ( !TextUtils.equals( s.getCategoria(), "Equipos" ) )
                    {
                        if ( TextUtils.isEmpty( s.getCategoria() ) )
                        {
                            s.setCategoria( "Otros" );
                        }
                        notificacionesParse.add( s );
                    }
                }
            }

            // Appended after the loop on every successful parse, even for "[]" or when no Fútbol
            // entries exist. It therefore always comes last in the list.
            notificacionesParse.add( new ServicioNotificaciones( "-2", "Selección de equipos", "Fútbol" ) );
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
            notificacionesParse = null;
        }

        return notificacionesParse;
    }

    /**
     * Returns null when the object is null or when id or nombre ends up empty. Callers skip such
     * entries instead of failing.
     */
    private static ServicioNotificaciones parseServicioNotificaciones( JSONObject notificationJson )
    {
        if ( notificationJson == null )
        {
            return null;
        }

        String id = "";
        String nombre = "";
        String categoria = "";

        // The isNull guards keep the "" defaults for missing or JSON-null fields, so those cases
        // never reach ParseUtils.optString.
        if ( !notificationJson.isNull( "id" ) )
        {
            id = ParseUtils.optString( notificationJson, "id" );
        }

        if ( !notificationJson.isNull( "nombre" ) )
        {
            nombre = ParseUtils.optString( notificationJson, "nombre" );
        }

        if ( !notificationJson.isNull( "categoria" ) )
        {
            categoria = ParseUtils.optString( notificationJson, "categoria" );
        }

        // An empty categoria is allowed here; parseListaServiciosNotificaciones replaces it with
        // "Otros".
        if ( TextUtils.isEmpty( id ) || TextUtils.isEmpty( nombre ) )
        {
            return null;
        }

        ServicioNotificaciones servicioNotificaciones = new ServicioNotificaciones( id, nombre, categoria );

        return servicioNotificaciones;
    }
}
