/*
 * Extends the JSON CMS parser for section fronts, and also parses two other feeds into app types.
 * News and album items from the parent parser are wrapped in local subclasses that record whether
 * the item can be shown natively; "cronica" items go through the news path. When a blogs URL was
 * given, parseList appends a blogs entry to each list and records its position in the shared
 * static INDEX_ITEM_BLOGS. parserMarcaMotor reads a motor catalogue into a two-level type list.
 * parseMarcadoresPortada turns a scoreboard feed into sponsored-event objects, passing each event
 * to parserMotor or parserDirecto and matching sponsors from the ad structure singleton.
 */
package com.telnoto.marca.parser.portadillas;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.datatypes.maramotor.MarcaMotorType;
import com.telnoto.marca.datatypes.portadilla.DirectoPatrocinado;
import com.telnoto.marca.datatypes.portadilla.MarcaAlbumItem;
import com.telnoto.marca.datatypes.portadilla.MarcaBlogsCMSItem;
import com.telnoto.marca.datatypes.portadilla.MarcaNoticiaItem;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdMarcador;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEDFPStructure;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.parsers.noticias.JSONCMSParser;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueeventosdeportivos.parser.parser_utils.ParserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser de JSON para las Portadillas
 * 
 */
public class JSONPortadillasParser extends  JSONCMSParser {
	
	// Urls para los servicios de otras portadillas
	private String mUrlVideos;
	/**
	 * Set only by the two URL constructors; when non-empty, parseList appends a blogs entry that
	 * links to it.
	 */
	private String mUrlBlogs;
	
	/**
	 * Static, so it is shared by every instance; it holds the position of the blogs entry in the
	 * latest list that got one, and each such parseList call overwrites it.
	 */
	public static int INDEX_ITEM_BLOGS;
	public static final int INDEX_ITEM_VIDEOS = 8;
	
	/** Tipo de item cronica */
	private static final String CRONICA = "cronica";
	/** Tipo de video de Marca TV */
	private static final String ITEM_TYPE_MARCATV_VIDEOS = "marcatv_videos";
	/** Tipo de item de blogs */
	private static final String ITEM_TYPE_BLOGS = "blogs";
	/** Clave de la clase de vista del item */
	private static final String KEY_VIEW_CLASS = "viewClass";
	
	public static final String MARCAMOTOR_MARCAS = "marcas";
	public static final String MARCAMOTOR_TIPOS = "tipos";

	/**Construir parser por defecto**/
	public JSONPortadillasParser() {
		// No URLs are stored here, so mUrlBlogs stays null and parseList appends no blogs entry.
		super(false, false);
	}
	
	/**Construir parser por defecto
	 * 
	 * @param isAtomos Indica si los items vienen en atomos o no
	 * **/
	public JSONPortadillasParser(boolean isAtomos)
	{
		// The isAtomos flag goes straight to the parent parser; as above, no blogs entry is
		// appended.
		super(isAtomos, false);
	}

	/** Construir parser
	 * 
	 * @param urlVideos La url para el servicio de videos
	 * @param urlBlogs La url para el servicio de blogs
	 */
	public JSONPortadillasParser(String urlVideos, String urlBlogs) {		
		// A non-empty urlBlogs makes every successful parseList call append a blogs entry.
		super(false, false);
		mUrlVideos = urlVideos;
		mUrlBlogs = urlBlogs;
	}

	/**
	 * Construir parser
	 * 
	 * @param urlVideos
	 *            La url para el servicio de videos
	 * @param urlBlogs
	 *            La url para el servicio de blogs
	 * @param isAtomos
	 *            Indica si los items vienen en atomos o no
	 * **/
	public JSONPortadillasParser(String urlVideos, String urlBlogs,
			boolean isAtomos) {
		super(isAtomos, false);
		mUrlVideos = urlVideos;
		mUrlBlogs = urlBlogs;
	}
	
	/**
	 * Does nothing, so an exception caught in parseList is only printed by its stack trace before
	 * null is returned.
	 */
	@Override
	protected void sendMessage(Exception e) {
		
	}

	@Override
	protected CMSItem getDefaultItem(JSONObject item, String itemType, boolean isAtomo) {
		// A "cronica" item is parsed as a news item, without summary enrichment and with null
		// rules, so it comes back as a MarcaNoticiaItem with its support flag set; every other
		// type falls to the parent default.
		if (CRONICA.equals(itemType)) {
			return parseNoticiaObject(item, isAtomo, false, null, null, itemType);
		} else {
			return super.getDefaultItem(item, itemType, isAtomo);
		}
	}
	
	@Override
	public CMSList parseList(String data, boolean soloAtomosCentrales,
			 int itemsToSkip, String reglas, String reglasAtomos, ArrayList<String> itemTypes) {
		try {			
			// The parent class does all parsing; this override only adds the blogs entry at the
			// end of a non-null result.
			CMSList cmsList = super.parseList(data, soloAtomosCentrales, itemsToSkip, reglas, reglasAtomos, itemTypes);
			if (cmsList != null) {
				if (!TextUtils.isEmpty(mUrlBlogs)) {
					MarcaBlogsCMSItem  blogsItem = new MarcaBlogsCMSItem ();
					blogsItem.setLink(mUrlBlogs);
					// The blogs entry is always marked as not supported natively.
					blogsItem.setSoportado(false);
					blogsItem.setType(ITEM_TYPE_BLOGS);
					// The index is read before the add, so it equals the new entry's position; for
					// a parsed list of 10 items it becomes 10 and the list grows to 11.
					INDEX_ITEM_BLOGS = cmsList.size();
					cmsList.add(blogsItem);
				}
				return cmsList;
			}
		} catch (Exception e) {
			sendMessage(e);
			e.printStackTrace();
		}
		// Reached when the parent returns null or anything in the try block throws.
		return null;
	}
	
	@Override
	protected AlbumItem parseAlbumObject(JSONObject albumObject, boolean isAtomo) {
		// The null check is needed because the parent result is wrapped below and is not checked
		// for null.
		if (albumObject == null) {
			return null;
		}
		MarcaAlbumItem item = new MarcaAlbumItem(super.parseAlbumObject(albumObject, isAtomo));
		
		// The redirect flag is true only when "redireccion" is 1; a missing key counts as 0, and a
		// missing "type" becomes an empty string.
		item.setSoportado(isItemSoportado(item, (albumObject
				.optInt("redireccion", 0) == 1),
				albumObject.optString("type", "")));
		
		return item;
	}
	
	@Override
	protected NoticiaItem parseNoticiaObject(JSONObject object, boolean isAtomo,
				boolean cargarSumarioEnEnriquecido, String reglasEnriquecido, 
				String reglasAtomos, String itemType) {
		if (object == null) {
			return null;
		}
		MarcaNoticiaItem item = new MarcaNoticiaItem(super.parseNoticiaObject(object, isAtomo, 
				cargarSumarioEnEnriquecido, reglasEnriquecido, reglasAtomos, itemType));
		
		// Copied only when non-empty, so a missing key leaves the item's own default view class.
		String viewClass = object.optString(KEY_VIEW_CLASS, "");
		if (!TextUtils.isEmpty(viewClass))
			item.setViewClass(viewClass);
		
		item.setSoportado(isItemSoportado(item, (object
				.optInt("redireccion", 0) == 1),
				object.optString("type", "")));
		
		return item;
	}
	
	/**
	 * The "force_native" config value is a comma list of types; an exact match of the raw type
	 * forces true, whatever the other checks say. For "album,cronica" the split gives "album" and
	 * "cronica", so type "cronica" is supported. Entries are not trimmed, so " cronica" with a
	 * space would not match. Otherwise the item is supported only when it has no redirect, is not
	 * a web type, and Utils.isCMSItemNoticiaSoportada accepts its link.
	 */
	private boolean isItemSoportado(CMSItem item, boolean redireccion, String itemType) {
		// Si el campo "force_native" contiene el tipo que estamos tratando entonces lo soportamos
		Context context = UEApplication.getInstance().getApplicationContext();
		// With no application context, the config override is skipped and only the three checks
		// below decide.
		if (context != null) {
			String nativeTypes = UEMaster.getMaster(context).getConfigExtraParam("force_native");
			if (!TextUtils.isEmpty(nativeTypes)) {
				List<String> nativeTypeList = Arrays.asList(nativeTypes.split(","));
				if (nativeTypeList.contains(itemType)) {
					return true;
				}
			}
		}
		// Any one of redirect, web type or an unaccepted link makes the result false.
		return (redireccion || item.isTipoWeb() || !Utils.isCMSItemNoticiaSoportada(item.getLink())) ? false : true;
	}

	/**
	 * Método para parsear los tipos y las marcas de marcamotor
	 * @return Lista de tipos y marcas parseados
	 */
	public static List<MarcaMotorType> parserMarcaMotor(String response, String concepto){
		// Reads the object stored under the key concepto. Each member whose value is an object
		// becomes one MarcaMotorType with nombre, id, url and a nested list, in the order keys()
		// yields them. A JSONException ends parsing and returns whatever was collected so far,
		// which is an empty list if the response itself does not parse.
		List<MarcaMotorType> marcasMotor = new ArrayList<MarcaMotorType>();
		
		JSONObject jsonObject;
		JSONObject typeObject;
		JSONObject entry;
		JSONArray models;
		JSONObject marca;
		Iterator<String> iterator;
		String key;
		List<MarcaMotorType> nestedTypes;
		MarcaMotorType type = null;
		
		try {
			// Convertimos la cadena en un jsonObject
			jsonObject = new JSONObject(response);
			typeObject = jsonObject.optJSONObject(concepto);
			
			// When concepto is missing or not an object, the result is an empty list.
			if( typeObject != null ){
				// Obtenemos la clave correspondiente al tipo o marca actual
				iterator = typeObject.keys();
				while (iterator.hasNext()) {
					key = iterator.next();
					
					// opt is used so that members with non-object values are skipped instead of
					// throwing.
					if( typeObject.opt(key) instanceof JSONObject ){
						
						entry = (JSONObject) typeObject.get(key);
						nestedTypes = new ArrayList<MarcaMotorType>();
						
						// "modelos" takes precedence; "marcas" is read only when "modelos" is
						// absent or not an array.
						models = entry.optJSONArray("modelos");
						if( models == null )
							models = entry.optJSONArray("marcas");
						
						if( models != null ){
							// si tiene modelos es un tipo que tiene marcas
							for (int i = 0; i < models.length(); i++) {
								marca = models.optJSONObject(i);
								// Nested entries get a null child list, so the tree is at most two
								// levels deep.
								nestedTypes.add(new MarcaMotorType(marca.optString("nombre"),
										marca.optString("id"), marca.optString("url"), null));			
							}	
						}
						
						// Construimos el objeto tipo o marca
						type = new MarcaMotorType(entry.optString("nombre"), entry.optString("id"), 
								entry.optString("url"), nestedTypes); 
						
						// An entry with neither array still gets added, with an empty nested list.
						marcasMotor.add(type);
					}
	
				}
			}
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		return marcasMotor;
	}
	
	/**
	 * Returns null when the response is not JSON or its "data" array is missing or empty. Entries
	 * that are not objects, that lack "sport", or that have an empty sport name are skipped.
	 * Entries with sport id "05" go to parserMotor and all others go to parserDirecto.
	 * parserDirecto can return null, and that null is still added, so callers may find null
	 * elements in the list.
	 */
	public ArrayList<DirectoPatrocinado> parseMarcadoresPortada(String response){
		JSONObject json=null;
		ArrayList<DirectoPatrocinado> patrocinios= null;
		
		try{
			json=new JSONObject(response);
		}catch (JSONException e) {
			return null;
		}
		
		JSONArray events = json.optJSONArray("data");

		if(events == null || events.length() == 0){
			return null;
		}
		
		patrocinios = new ArrayList<DirectoPatrocinado>();
		DirectoPatrocinado patrocinado = null;
		
		for(int i=0;i<events.length();i++){
			JSONObject event = events.optJSONObject(i);

			if (event != null) {
				JSONObject sport = event.optJSONObject("sport");
				if(sport != null)
				{
					String sportName = sport.optString("name");
					String sportId = sport.optString("id");
					if(!TextUtils.isEmpty(sportName))
					{
						// Si es motor se parsea de otra forma el json
						switch (sportId) {
						case "05":
							patrocinado = parserMotor(event);
							break;

						default:
							patrocinado = parserDirecto(event);
							break;
						}
						// Only an event with a sport name is added.
						patrocinios.add(patrocinado);
					}
				}

			} 
		}
		return patrocinios;
	}
	
	/**
	 * Applies the same input checks as parseMarcadoresPortada but builds every event inline, with
	 * fields like parserDirecto minus set scores, sub-scores and service flags. As soon as any
	 * event lacks "sportEvent" or "competitors", the whole call returns null and any events
	 * already built are discarded.
	 */
	public ArrayList<DirectoPatrocinado> _parseMarcadoresPortada(String response){
		JSONObject json=null;
		ArrayList<DirectoPatrocinado> patrocinios= null;
		
		try{
			json=new JSONObject(response);
		}catch (JSONException e) {
			return null;
		}
		
		JSONArray events = json.optJSONArray("data");

		if(events == null || events.length() == 0){
			return null;
		}
		
		patrocinios = new ArrayList<DirectoPatrocinado>();
		for(int i=0;i<events.length();i++){
			JSONObject event = events.optJSONObject(i);

			if (event != null) {
				DirectoPatrocinado patrocinado = new DirectoPatrocinado();
				String id = event.optString("id");
				patrocinado.setId(id);
				
				JSONObject indexInfo = event.optJSONObject("indexInfo");
				String sportId = null;
				if (indexInfo != null) {
					sportId = indexInfo.optString("sportId");
				} 
				
				// Falls back to the first two characters of the event id; for an id "01abc" the
				// sport id becomes "01".
				if (TextUtils.isEmpty(sportId)) {
					// Se intenta obtener el sportId de substring(0, 2) de id
					sportId = patrocinado.getId().substring(0, 2);
				}

				patrocinado.setHora(event.optString("startDate"));
				
				JSONObject tournament = event.optJSONObject("tournament");
				boolean isNational = false;
				if (tournament != null) {
					isNational = tournament.optBoolean("isNational", false);
				}
				
				JSONArray tv = event.optJSONArray("tv");
				if (tv != null && tv.length() > 0) {
					JSONObject tvObject = tv.optJSONObject(0);
					String tvName = tvObject.optString("name");
					if (!TextUtils.isEmpty(tvName)) {
						patrocinado.setChannelTv(tvName);
					}
				}
				
				JSONObject score = event.optJSONObject("score");
				if (score != null) {
					JSONObject homeTeam = score.optJSONObject("homeTeam");
					JSONObject awayTeam = score.optJSONObject("awayTeam");
					// Both totals are set only when both teams are present in "score".
					if (homeTeam != null && awayTeam != null) {						
						String scoreHomeTeam = homeTeam.optString("totalScore");
						String scoreAwayTeam = awayTeam.optString("totalScore");
						patrocinado.setResultLocal(scoreHomeTeam);
						patrocinado.setResultVisit(scoreAwayTeam);
					}
					JSONObject period = score.optJSONObject("period");
					if (period != null) {
						String periodName = ParserUtils.getAlternateName(period);
						patrocinado.setPeriodo(periodName);
					}
				}
				
				JSONObject sportEvent = event.optJSONObject("sportEvent");
				// This returns from the whole method, not just this event.
				if(sportEvent == null)
					return null;
				
				JSONObject status = sportEvent.optJSONObject("status");
				if (status != null) {
					String state = status.optString("id");
					patrocinado.setEstado(state);
				}
				
				JSONObject competitors = sportEvent.optJSONObject("competitors"); 
				if(competitors == null)
					return null;
				
				JSONObject homeTeam = competitors.optJSONObject("homeTeam");
				if (homeTeam != null) {
					String homeTeamName = getTeamName(homeTeam); 
					patrocinado.setTeamLocal(homeTeamName);
					
					String urlLocalShield = getShield(isNational, homeTeam);
					patrocinado.setEscudoLocalUrl(urlLocalShield);
				}
				
				JSONObject awayTeam = competitors.optJSONObject("awayTeam");
				if (awayTeam != null) {
					String awayName = getTeamName(awayTeam); 
					patrocinado.setTeamVisit(awayName);
					
					String urlAwayShield = getShield(isNational, awayTeam);
					patrocinado.setShieldVisitUrl(urlAwayShield);
				}
				
				// Every sponsor whose sport equals sportId, as text or as a number, is applied, so
				// "5" matches "05" through Integer.valueOf. A later match overwrites an earlier
				// one, so the last matching sponsor wins. A non-numeric sport throws
				// NumberFormatException, which is logged for that sponsor only, and the loop goes
				// on.
				UEDFPStructure dsf = UEDFPStructureContainer.getInstance().getDfpStructure();
				if( dsf != null && dsf.getMarcadoresPatrocinados() != null){
					// Seteamos los detalles del marcador en el objeto patrocinado
					for (UEAdMarcador sponsor : dsf.getMarcadoresPatrocinados()) {
						try {
							if( (TextUtils.equals(sponsor.getDeporte(), sportId)) || 
									((sportId != null) && Integer.valueOf(sponsor.getDeporte()).intValue() == Integer.valueOf(sportId).intValue()) ){						
								patrocinado.setPatrocinio(sponsor);
							}
						} catch (NumberFormatException e) {
							Log.d("JSONPortadillasParser", "parseMarcadoresPortada: " + e);
						}
					}
				}				
				patrocinios.add(patrocinado);
			} 
		}
		return patrocinios;
	}
	/**
	 * National teams get the first "urlFlag" entry and the others get the first "urlLogo" entry.
	 * The result is null when "images" or the needed array is missing, and an empty string when
	 * the array has no first element.
	 */
	private String getShield(boolean isNational, JSONObject jsonObject) {
		String shieldUrl = null;
		JSONObject images = jsonObject.optJSONObject("images");
		if (images != null) {
			JSONArray shieldArray = images.optJSONArray("urlLogo");
			JSONArray flagArray = images.optJSONArray("urlFlag");
			if (isNational) {
				if (flagArray != null) {
					shieldUrl = flagArray.optString(0);
				} else {
					Log.d("JSONPortadillas", "parseMarcadoresPortada: No hay bandera");
				}					
			} else {
				if (shieldArray != null) {
					shieldUrl = shieldArray.optString(0);
				} 
			}
		}
		return shieldUrl;
	}
	
	/**
	 * "commonName" is preferred and "fullName" is the fallback; when both are missing the result
	 * is an empty string.
	 */
	private String getTeamName(JSONObject jsonObject) {
		String teamName = jsonObject.optString("commonName");
		
		if (TextUtils.isEmpty(teamName)) {
			teamName = jsonObject.optString("fullName");
		}
		return teamName;
	}
	
	/**
	 * Fills only the id, the start date and the first TV channel name; motor events get no scores,
	 * teams or sponsor from this method.
	 */
	public DirectoPatrocinado parserMotor(JSONObject event) {
		DirectoPatrocinado directoPatrocinado = new DirectoPatrocinado();
		
		String id = event.optString("id");
		directoPatrocinado.setId(id);

		JSONObject indexInfo = event.optJSONObject("indexInfo");
		String sportId = null;
		if(indexInfo != null)
		{
			sportId = indexInfo.optString("sportId");
		}
		
		// The fallback needs an id longer than two characters: "05123" gives "05", while an id of
		// exactly "05" leaves sportId empty.
		if(TextUtils.isEmpty(sportId) && directoPatrocinado.getId() != null && directoPatrocinado.getId().length() > 2)
		{
			// Se intenta obtener el sportId de substring(0, 2) de id
			sportId = directoPatrocinado.getId().substring(0,2);
		}
		
		directoPatrocinado.setHora(event.optString("startDate"));
		
		JSONObject tournament = event.optJSONObject("tournament");
		boolean isNational = false;
		if(tournament != null)
		{
			isNational = tournament.optBoolean("isNational", false);
		}
		
		JSONArray tv = event.optJSONArray("tv");
		if(tv != null && tv.length() > 0)
		{
			JSONObject tvObject = tv.optJSONObject(0);
			String tvName = tvObject.optString("name");
			if(!TextUtils.isEmpty(tvName))
			{
				directoPatrocinado.setChannelTv(tvName);
			}
		}
		
		return directoPatrocinado;
	}

	/**
	 * Builds a full event: id, start date, TV channel, per-team totals, sub-scores, set scores and
	 * service flags, period, status, team names, shields and sponsor. It returns null when
	 * "sportEvent" or "competitors" is missing, and the fields filled before that point are then
	 * discarded.
	 */
	public DirectoPatrocinado parserDirecto(JSONObject event){

		DirectoPatrocinado directoPatrocinado = new DirectoPatrocinado();
		
		String id = event.optString("id");
		directoPatrocinado.setId(id);

		JSONObject indexInfo = event.optJSONObject("indexInfo");
		String sportId = null;
		if(indexInfo != null)
		{
			sportId = indexInfo.optString("sportId");
		}
		
		if(TextUtils.isEmpty(sportId) && directoPatrocinado.getId() != null && directoPatrocinado.getId().length() > 2)
		{
			// Se intenta obtener el sportId de substring(0, 2) de id
			sportId = directoPatrocinado.getId().substring(0,2);
		}
		
		directoPatrocinado.setHora(event.optString("startDate"));
		
		JSONObject tournament = event.optJSONObject("tournament");
		boolean isNational = false;
		if(tournament != null)
		{
			isNational = tournament.optBoolean("isNational", false);
		}
		
		JSONArray tv = event.optJSONArray("tv");
		if(tv != null && tv.length() > 0)
		{
			JSONObject tvObject = tv.optJSONObject(0);
			String tvName = tvObject.optString("name");
			if(!TextUtils.isEmpty(tvName))
			{
				directoPatrocinado.setChannelTv(tvName);
			}
		}
		
		//Si viene el objeto score rellenamos sus datos
		JSONObject score = event.optJSONObject("score");
		if(score != null)
		{
			JSONObject homeTeam = score.optJSONObject("homeTeam");
			if(homeTeam != null)
			{
				String totalScore = homeTeam.optString("totalScore");
				String subScore = homeTeam.optString("subScore");
				
				// Serve is true only for the string "1"; a missing key defaults to "0" and gives
				// false.
				boolean atService = "1".equals(homeTeam.optString("atService", "0"));
				directoPatrocinado.setLocalService(atService);
				
				JSONArray setsScores = homeTeam.optJSONArray("setsScore");
				if(setsScores != null)
				{
					StringBuilder setsScore = new StringBuilder();
					// Non-empty set scores are joined with ';'. For ["6","","4","7"], "6" goes in
					// as is, the empty entry is skipped, then ";4" and ";7" are appended, giving
					// "6;4;7".
					for ( int i=0; i < setsScores.length(); i++){
						String currentSetScore = setsScores.optString(i);
						
						if(!TextUtils.isEmpty(currentSetScore)){
							if((setsScore.toString()).length()!=0){
								currentSetScore=";"+currentSetScore;
							}
							setsScore.append(currentSetScore);	
						}	
					}
					directoPatrocinado.setResultSetsLocal(setsScore.toString());
				}
				
				// Missing totals and sub-scores are stored as empty strings, because optString
				// returns "" for them.
				directoPatrocinado.setResultLocal(totalScore);
				directoPatrocinado.setSubResultLocal(subScore);
			}
			
			JSONObject awayTeam = score.optJSONObject("awayTeam");
			
			if(awayTeam != null)
			{
				String totalScore = awayTeam.optString("totalScore");
				String subScore = awayTeam.optString("subScore");
				
				boolean atService = "1".equals(awayTeam.optString("atService", "0"));
				directoPatrocinado.setVisitService(atService);
				
				JSONArray setsScores = awayTeam.optJSONArray("setsScore");
				if(setsScores != null)
				{
					StringBuilder setsScore = new StringBuilder();
					for ( int i=0; i < setsScores.length(); i++){
						String currentSetScore = setsScores.optString(i);
						
						if(!TextUtils.isEmpty(currentSetScore)){
							if((setsScore.toString()).length()!=0){
								currentSetScore=";"+currentSetScore;
							}
							setsScore.append(currentSetScore);	
						}	
					}
					directoPatrocinado.setResultSetsVisit(setsScore.toString());
				}
				
				directoPatrocinado.setResultVisit(totalScore);
				directoPatrocinado.setSubResultVisit(subScore);
			}
			
			JSONObject period = score.optJSONObject("period");
			if(period != null)
			{
				String periodo = ParserUtils.getAlternateName(period);
				directoPatrocinado.setPeriodo(periodo);
			}
		}
		
		JSONObject sportEvent = event.optJSONObject("sportEvent");
		
		// This check comes after the scores are parsed, so an event without "sportEvent" still
		// costs all the work above and yields null.
		if(sportEvent == null)
			return null;
		
		JSONObject status = sportEvent.optJSONObject("status");
		
		if(status != null)
		{
			String statusId = status.optString("id");
			directoPatrocinado.setEstado(statusId);
		}
		
		JSONObject competitors = sportEvent.optJSONObject("competitors"); 
		
		if(competitors == null)
			return null;
		
		JSONObject homeTeam = competitors.optJSONObject("homeTeam");
		
		if(homeTeam != null)
		{
			directoPatrocinado.setTeamLocal(getTeamName(homeTeam));
			directoPatrocinado.setEscudoLocalUrl(getShield(isNational, homeTeam));
		}
		
		JSONObject awayTeam = competitors.optJSONObject("awayTeam");
		
		if(awayTeam != null)
		{
			directoPatrocinado.setTeamVisit(getTeamName(awayTeam));
			directoPatrocinado.setShieldVisitUrl(getShield(isNational, awayTeam));
		}
		
		// The sponsor matching here works the same way as in _parseMarcadoresPortada: the last
		// sponsor that matches by text or by number wins.
		UEDFPStructure dsf = UEDFPStructureContainer.getInstance().getDfpStructure();
		if( dsf != null && dsf.getMarcadoresPatrocinados() != null){
			// Seteamos los detalles del marcador en el objeto patrocinado
			for (UEAdMarcador sponsor : dsf.getMarcadoresPatrocinados()) {
				try {
					if( (TextUtils.equals(sponsor.getDeporte(), sportId)) || 
							((sportId != null) && Integer.valueOf(sponsor.getDeporte()).intValue() == Integer.valueOf(sportId).intValue()) ){						
						directoPatrocinado.setPatrocinio(sponsor);
					}
				} catch (NumberFormatException e) {
					Log.d("JSONPortadillasParser", "parseMarcadoresPortada: " + e);
				}
			}
		}				
		return directoPatrocinado;
	}
}
