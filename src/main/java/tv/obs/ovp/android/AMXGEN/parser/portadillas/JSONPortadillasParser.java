/*
 * Specialises the library JSON CMS parser by overriding its default-item, list, news and album
 * builders. parseList reads an object with id, titulo and a cts array and passes up to limite
 * entries to the inherited parseItemObject. News and album objects become Marca item classes whose
 * string fields default to empty for null or absent keys, and each is flagged by isItemSoportado.
 * Items of type "cronica" are built as news items. A failure in parseList returns null and is
 * reported to Crashlytics once Fabric is initialised.
 */
package tv.obs.ovp.android.AMXGEN.parser.portadillas;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.ApoyoItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.FirmaItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.SubtituloItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Tag;
import com.ue.projects.framework.uecmsparser.parsers.noticias.JSONCMSParser;
import com.ue.projects.framework.uecmsparser.utils.Utils;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.obs.ovp.android.AMXGEN.datatypes.portadilla.MarcaAlbumItem;
import tv.obs.ovp.android.AMXGEN.datatypes.portadilla.MarcaNoticiaItem;

public class JSONPortadillasParser extends JSONCMSParser {

    /**
     * Type value that getDefaultItem builds as a news item and that isItemSoportado always
     * accepts.
     */
    public static final String CRONICA       = "cronica";
    public static final String KEY_VIEW_CLASS = "viewClass";

    @Override
    protected CMSItem getDefaultItem( JSONObject jsonObject, String type, boolean isLite ){
        // Passes isMultimediaPrincipal false and a null type to the news parser; other types fall
        // back to the library default.
        if ( CRONICA.equals( type ) ){
            return parseNoticiaObject( jsonObject, isLite, false, null );
        }
        else {
            return super.getDefaultItem( jsonObject, type, isLite );
        }
    }

    /**
     * The whole parse runs inside the try, so a null or malformed string gives a null result
     * instead of an exception, and the exception is sent through sendMessage.
     */
    @Override
    public CMSList parseList( String json, boolean isLite, int limite, String type){
        CMSList cmsList = null;

        try {
            JSONObject jsonData = new JSONObject( json );
            cmsList = new CMSList();

            String id       = Utils.optString( jsonData, "id" );
            String nombre   = Utils.optString( jsonData, "titulo" );

            cmsList.setId( id );
            // The titulo value is stored as the list's section id.
            cmsList.setIdSeccion( nombre );

            JSONArray jsonCTs = jsonData.optJSONArray( "cts" );

            // A missing or non-array cts leaves the list empty but not null.
            if (jsonCTs != null) {

                // A limite of -1 or one above the array length means every entry; for example, 10
                // with 4 entries gives 4. Other negative values, such as -2, run no iterations and
                // give an empty list.
                if ((limite > jsonCTs.length()) || (limite == -1)) {
                    limite = jsonCTs.length();
                }
                JSONObject jsonElemento = null;

                CMSItem item = null;
                for (int i = 0; i < limite; i++) {
                    // Non-object entries read as null and are skipped, but they still use up a
                    // slot of limite: limite 3 over [obj, "x", obj, obj] yields 2 items.
                    jsonElemento = jsonCTs.optJSONObject( i );

                    if (jsonElemento != null) {
                        item = parseItemObject( jsonElemento, isLite, true, false, type );
                        // Entries the item parser cannot build come back null and are left out.
                        if (item != null) {
                            cmsList.add( item );
                        }
                    }
                }
            }

        } catch (Exception e) {
            sendMessage( e );
            e.printStackTrace();
            cmsList = null;
        }
        return cmsList;
    }

    @Override
    protected AlbumItem parseAlbumObject( JSONObject object, boolean isLite ){

        MarcaAlbumItem albumItem = null;

        if ( object != null ){

            String id               = optString(object, "id" );
            String antetitulo       = optString( object, "antetitulo" );
            String cintillo         = optString( object, "cintillo" );
            String entradilla       = optString( object, "entradilla" );
            String firstPublishedAt = optString( object, "firstPublishedAt" );
            String publishedAt      = optString( object, "publishedAt" );
            String sectionId        = optString( object, "sectionId" );

            // Reads "seccion" directly, with the same empty default as optString.
            String sectionName = object.isNull( "seccion" ) ? "" : object.optString( "seccion" );

            String titulo = optString( object, "titulo" );
            String link   = optString( object, "url" );
            String model  = optString( object, "model" );

            // A missing tipoWeb counts as false, which leaves the item eligible for the link check
            // in isItemSoportado.
            boolean tipoWeb = object.optBoolean( "tipoWeb", false );

            ArrayList< Tag > tags  = parseTagsList( object.optJSONArray( "tags" ) );

            albumItem = new MarcaAlbumItem();

            albumItem.setLiteVersion( isLite );

            albumItem.setId(id);
            albumItem.setAntetitulo(antetitulo);
            albumItem.setCintillo(cintillo);
            albumItem.setEntradilla(entradilla);
            albumItem.setFirstPublishedAt(firstPublishedAt);
            albumItem.setPublishedAt(publishedAt);
            albumItem.setSectionId( sectionId );
            albumItem.setSectionName( sectionName );
            albumItem.setTitulo(titulo);
            albumItem.setLink(link);
            albumItem.setModel(model);
            albumItem.setTipoWeb(tipoWeb);
            albumItem.setTags( tags );

            // optJSONArray gives null when "multimedia" is missing or not an array.
            parseMultimediaList(albumItem, object.optJSONArray("multimedia"));

            // Only a redireccion of exactly 1 counts as a redirect; optInt returns the fallback 0
            // when the key is absent or not numeric.
            boolean redirect  = object.optInt("redireccion",0)==1;
            String type       = optString( object, "type" );
            boolean debeSoportarse = isItemSoportado( albumItem, redirect, type );

            albumItem.setSoportado( debeSoportarse );

        }

        return albumItem;
    }

    /**
     * A "cronica" type is always supported. Any other type is supported only when the item is
     * neither a redirect nor web-type and the app utility accepts its link. For example,
     * redireccion 1 with an empty type gives false without the link being checked.
     */
    private boolean isItemSoportado( final CMSItem item, boolean hasRedireccion, String type  ){
        boolean aptoParaOpenPlaza = false;

        if ( TextUtils.equals( type, CRONICA ) ){
            aptoParaOpenPlaza = true;
        }
        else {
            if ( !hasRedireccion && !item.isTipoWeb() ){
                aptoParaOpenPlaza = tv.obs.ovp.android.AMXGEN.utils.Utils.isCMSItemNoticiaSoportada(item.getLink());
            }
        }
        return aptoParaOpenPlaza;
    }

    @Override
    protected NoticiaItem parseNoticiaObject( JSONObject object, boolean isLite, boolean isMultimediaPrincipal, String type ){

        MarcaNoticiaItem noticiaItem = null;

        if ( object != null ){

            // Each inline check matches the static optString, turning null or absent keys into
            // empty strings.
            String id = object.isNull( "id" ) ? "" : object.optString( "id" );
            String antetitulo = object.isNull("antetitulo") ? "" : object.optString("antetitulo");

            String cintillo = object.isNull("cintillo") ? "" : object.optString("cintillo");
            String fechaPrimeraPublicacion = object.isNull("firstPublishedAt") ? "" : object.optString("firstPublishedAt");
            String fechaPublicacion = object.isNull("publishedAt") ? "" : object.optString("publishedAt");
            String idSeccion = object.isNull("sectionId") ? "" : object.optString("sectionId");
            String seccion = object.isNull("seccion") ? "" : object.optString("seccion");

            String nombre = object.isNull( "titulo" ) ? "" : object.optString( "titulo" );
            String link =   object.isNull( "url" ) ? "" : object.optString( "url" );

            String viewClass =   object.isNull( KEY_VIEW_CLASS ) ? "" : object.optString( KEY_VIEW_CLASS );

            boolean hasVideo = object.optBoolean("hasVideo",false);
            boolean tipoWeb =object.optBoolean("tipoWeb",false);

            ArrayList<FirmaItem> firmas = parseFirmaList( object.optJSONArray( "firmas" ) );

            noticiaItem = new MarcaNoticiaItem();

            noticiaItem.setLiteVersion( isLite );

            noticiaItem.setId( id );
            noticiaItem.setCintillo(cintillo);
            noticiaItem.setSectionId( idSeccion );
            noticiaItem.setSectionName( seccion );
            noticiaItem.setTitulo( nombre );
            noticiaItem.setLink( link );
            noticiaItem.setTipoWeb(tipoWeb);
            noticiaItem.setFirmas( firmas );
            noticiaItem.setFirstPublishedAt(fechaPrimeraPublicacion);
            noticiaItem.setPublishedAt(fechaPublicacion);
            noticiaItem.setAntetitulo( antetitulo );

            // Lite items skip the body fields: codeComments, entradilla, texto, the comment count
            // and the ademas, apoyos, subtitulos and sumarios lists keep MarcaNoticiaItem's own
            // values.
            if ( ! isLite ){

                String codeComments   = object.isNull( "codeComments" ) ? "" : object.optString( "codeComments" );
                String entradilla   = object.isNull( "entradilla" ) ? "" : object.optString( "entradilla" );
                String texto        = object.isNull( "texto" ) ? "" : object.optString( "texto" );
                // Without a fallback, optInt gives 0 when ttlComments is missing.
                int numComentarios = object.optInt( "ttlComments" );

                ArrayList<AdemasItem> ademasList = parseAdemasList( object.optJSONArray( "ademas" ) );
                ArrayList<ApoyoItem> apoyosList = parseApoyoList( object.optJSONArray( "apoyos" ) );
                ArrayList<SubtituloItem> subtitulosList = parseSubtituloList( object.optJSONArray("subtitulos") );
                ArrayList<Sumario> sumariosList = parseSumarioList( object.optJSONArray("sumarios") );

                noticiaItem.setCodeComments( codeComments) ;
                noticiaItem.setEntradilla( entradilla );
                // Removes both self-closing script tags and script blocks with their content,
                // matching lazily, so "a<script>x()</script>b" is stored as "ab".
                noticiaItem.setTexto( texto.replaceAll( "<script.*?/>|<script.*?>.*?</script>", "") );
                noticiaItem.setTtlComments( numComentarios );

                noticiaItem.setAdemas(ademasList);
                noticiaItem.setApoyos(apoyosList);
                noticiaItem.setSubtitulos(subtitulosList);
                noticiaItem.setSumarios( sumariosList );
            }
            // Runs before the hasVideo line, so getFirstVideoPrincipal is asked after multimedia
            // has been attached to the item.
            parseMultimediaList( noticiaItem, object.optJSONArray("multimedia") );

            // The item counts as having video if the JSON flag is true or a principal video is
            // found.
            noticiaItem.setHasVideo( hasVideo || noticiaItem.getFirstVideoPrincipal() != null );

            // viewClass is set only when non-empty, so an absent or null key leaves the item's own
            // value untouched.
            if ( ! TextUtils.isEmpty( viewClass ) ){
                noticiaItem.setViewClass( viewClass );
            }

            boolean redirect  = object.optInt("redireccion",0)==1;
            String objectType = optString( object, "type" );

            boolean debeSoportarse = isItemSoportado( noticiaItem, redirect, objectType );
            noticiaItem.setSoportado( debeSoportarse );
        }
        return noticiaItem;
    }


    /**
     * Null-safe read used throughout this parser: returns an empty string for an absent key or
     * JSON null, otherwise optString's text.
     */
    public static String optString( JSONObject jsonObject, String key ){
        return jsonObject.isNull( key ) ? "" : jsonObject.optString( key );
    }

    /**
     * Logs to Crashlytics only when Fabric is initialised, so before that setup parseList just
     * prints the stack trace.
     */
    @Override
    protected void sendMessage(Exception e) {
        if ( Fabric.isInitialized() )
            Crashlytics.logException(e);
    }
}
