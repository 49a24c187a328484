/*
 * Shows one blog post as a scrolling list of cells: a title, an optional lead, an optional
 * related-items block, the signature line, an optional vertical image and then the post's body
 * elements. Ad slots for the section and the post model come from AdHelper, and getHuecosPositions
 * rewrites their insertion points using the cell counts that getCellsList stores in the parent.
 * Sticky units are hidden inside the list and handled by a sticky manager that is built on first
 * use. The host (parent fragment first, else the activity) must implement OnNoticiaDetailListener,
 * which receives image clicks and favourite results. Analytics, search indexing and fullscreen ads
 * run from the parent's lifecycle hooks.
 */
package com.telnoto.marca.fragments.blogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.datatypes.blogs.PostItem;
import com.telnoto.marca.datatypes.noticias.AdemasCMSItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.holders.noticias.AdemasItemViewHolder;
import com.telnoto.marca.holders.noticias.EntradillaItemViewHolder;
import com.telnoto.marca.holders.noticias.FirmasViewHolder;
import com.telnoto.marca.holders.noticias.LadilloViewHolder;
import com.telnoto.marca.holders.noticias.MCMultimediaVideoViewHolder;
import com.telnoto.marca.holders.noticias.TextItemViewHolder;
import com.telnoto.marca.holders.noticias.TituloViewHolder;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.IStickyManager;
import com.telnoto.marca.utils.StickyManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.Multimedia;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.AdemasItem;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.Sumario;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementEntradilla;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementMediaPro;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementYoutube;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementFirmas;
import com.ue.projects.framework.uecoreeditorial.celltype.ElementTitulo;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TwitterTweetViewHolder;
import com.ue.projects.framework.uecoreeditorial.interfaces.UEAnalyticInterface;
import com.ue.projects.framework.uecoreeditorial.noticias.UENoticiaDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class PostDetailFragment extends UENoticiaDetailFragment<UEAdItem>
    implements AdemasCMSItem.OnAditionalItemListener, FirmasViewHolder.OnCommentsItemListener {

  /**
   * Saved-state key for the blog title, written only when the title is non-empty.
   */
  public static final String KEY_BLOG_TITLE = "key_blog_title";

  /**
   * Ad model name passed to AdHelper for slot positions, for the slot list and for fullscreen ads,
   * so all three refer to the same ad configuration.
   */
  private static final String ADMODEL_POST = "post_blog";

  /**
   * Argument key used by newInstance; it is separate from KEY_BLOG_TITLE, and onCreate lets the
   * saved-state value replace it.
   */
  private static final String BLOG_TITLE_ARG = "arg_blog_title";

  /**
   * View type ids are set in the constructor from the parent's count: additional items get the
   * base value, outbrain base+1 and video base+2, so with a parent count of 10 they are 10, 11 and
   * 12.
   */
  protected int TYPE_ADDITIONAL_CMS_ITEM_CELL;
  protected final int TYPE_ELEMENT_VIDEO;
  protected int TYPE_OUTBRAIN_CMS_ITEM_CELL;

  /**
   * Slot list cached on the first getHuecosList call so that every later call, including the index
   * lookups in getHuecosPositions, uses the same list.
   */
  private List<UEAdItem> mListHuecos;

  protected String blogTitle;
  private OnNoticiaDetailListener mOnNoticiaDetailListener;

  /**
   * Built lazily by getStickyManager from the fragment's root view; use the getter rather than
   * this field.
   */
  protected IStickyManager mStickyManager;

  /**
   * Main factory. The parent's getBundleArgs builds the bundle, and the blog title is added only
   * when a post is given, so an instance built from a URL alone starts without a title.
   */
  @NonNull public static PostDetailFragment newInstance(PostItem cmsItem, String cmsItemURL,
      String cmsNextItemTitle, String cmsPrevItemTitle, boolean autoRefreshContent, String seccion,
      String from) {
    PostDetailFragment instance = new PostDetailFragment();

    Bundle args = getBundleArgs(cmsItem, cmsItemURL, cmsNextItemTitle, cmsPrevItemTitle,
        autoRefreshContent, seccion, from);

    // Se coloca el título del blog (se sobreescribe con el del savedInstanceState)
    if (cmsItem != null) {
      args.putString(BLOG_TITLE_ARG, cmsItem.getBlogTitle());
    }

    instance.setArguments(args);
    return instance;
  }

  @NonNull public static PostDetailFragment newInstance(PostItem cmsItem, String cmsNextItemTitle,
      String cmsPrevItemTitle, boolean autoRefreshContent, String seccion, String from) {
    return newInstance(cmsItem, null, cmsNextItemTitle, cmsPrevItemTitle, autoRefreshContent,
        seccion, from);
  }

  @NonNull public static PostDetailFragment newInstance(PostItem cmsItem, String cmsNextItemTitle,
      String cmsPrevItemTitle, String seccion) {
    return newInstance(cmsItem, null, cmsNextItemTitle, cmsPrevItemTitle, true, seccion, null);
  }

  @NonNull public static PostDetailFragment newInstance(PostItem cmsItem, String seccion) {
    return newInstance(cmsItem, null, null, null, true, seccion, null);
  }

  /**
   * cmsItem must not be null here, because its section id is read before delegating.
   */
  @NonNull public static PostDetailFragment newInstance(PostItem cmsItem) {
    return newInstance(cmsItem, null, null, null, true, cmsItem.getSectionId(), null);
  }

  /**
   * URL-only factory: no post object, no section and auto refresh on, so the content has to be
   * loaded from the URL.
   */
  @NonNull public static PostDetailFragment newInstance(String cmsItemURL) {
    return newInstance(null, cmsItemURL, null, null, true, null, null);
  }

  public PostDetailFragment() {
    super();

    // Calls the parent's version explicitly, because this class's override adds 2 and would shift
    // every id computed below.
    TYPE_ADDITIONAL_CMS_ITEM_CELL = super.getViewTypeCountCustomization();
    TYPE_ELEMENT_VIDEO = TYPE_ADDITIONAL_CMS_ITEM_CELL + 2;
    TYPE_OUTBRAIN_CMS_ITEM_CELL = TYPE_ADDITIONAL_CMS_ITEM_CELL + 1;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Se obtiene el título del blog recibido como parámetro
    if (getArguments() != null) {
      blogTitle = getArguments().getString(BLOG_TITLE_ARG);
    }

    // En caso de que exista el parámetro en el savedInstanceState
    if (savedInstanceState != null) {
      // If the key is absent (the title was empty when state was saved), getString gives null and
      // the argument value is dropped.
      blogTitle = savedInstanceState.getString(KEY_BLOG_TITLE);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // An empty title is not stored, so after a restore the key is missing and onCreate reads null.
    if (!TextUtils.isEmpty(blogTitle)) {
      outState.putString(KEY_BLOG_TITLE, blogTitle);
    }
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Turns on options-menu callbacks so onOptionsItemSelected receives the favourite action.
    this.setHasOptionsMenu(true);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // A parent fragment that implements the listener wins over the activity; if neither implements
    // it, attaching fails, so the listener is non-null for as long as the fragment is attached.
    if (getParentFragment() != null && getParentFragment() instanceof OnNoticiaDetailListener)
      mOnNoticiaDetailListener = (OnNoticiaDetailListener) getParentFragment();
    else if (context instanceof OnNoticiaDetailListener) {
      mOnNoticiaDetailListener = (OnNoticiaDetailListener) context;
    } else {
      throw new ClassCastException(context.toString() + " must implement OnNoticiaDetailListener");
    }
  }

  @Override public void onDetach() {
    // Also clears the parent's listener so neither callback outlives the attachment.
    mListener = null;
    mOnNoticiaDetailListener = null;
    super.onDetach();
  }

  @Override protected Class<UEAdItem> getHuecosClass() {
    return UEAdItem.class;
  }

  /**
   * AdHelper returns one entry per slot, index-aligned with getHuecosList(). An entry of -1 means
   * "at the title": up to two non-"roba" slots go to getCountBeforeTitleLine(), and a "roba" slot
   * is kept aside and placed after all elements. Any other entry is a paragraph number, converted
   * to an adapter position as paragraph start + cells before elements + slots already placed. The
   * array is rewritten in place and returned; paragraphs that are not found become -1.
   */
  @Override protected Integer[] getHuecosPositions() {
    Integer[] positionsArray =
        AdHelper.getInstance().getAdsPositionsByModel(mSeccion, ADMODEL_POST);

    List<UEAdItem> listHuecos = getHuecosList();
    if (positionsArray != null) {
      int huecosCont = 0;
      int titlePosition = -1;
      int tituloCont = 0;
      // Number of slots to walk; listHuecos must hold at least this many entries, because index i
      // is read from it.
      int lastString = positionsArray.length;
      // Body element count, used only for the end-of-post "roba" position.
      int elementsArray = getNoticiaItem().getElementsArray().size();
      // Last position assigned, used to keep two slots from sitting next to each other.
      Integer donde = null;
      for (int i = 0; i < lastString; i++) {
        if (positionsArray[i] == -1 && tituloCont < 2) {
          // Only the last "roba" slot marked -1 is remembered, and only while fewer than two title
          // slots have been placed; a third non-"roba" -1 stays -1.
          if (TextUtils.equals(listHuecos.get(i).getId(), "roba")) {
            titlePosition = i;
          } else {
            donde = getCountBeforeTitleLine();
            positionsArray[i] = donde;
            huecosCont++;
            tituloCont++;
          }
        } else if (positionsArray[i] != -1) {
          int paragraphBeginning = getNoticiaItem().getParagraphBeginning(positionsArray[i]);
          if (paragraphBeginning != -1) {
            // Worked example: paragraph start 3, 5 cells before elements and 1 slot already placed
            // gives 9; if the previous slot was at 8, the check below moves it to 10.
            int position = paragraphBeginning + getCountBeforeElements() + huecosCont;
            // Evita dos huecos seguidos
            if (donde != null && donde == position - 1) {
              position++;
            }
            donde = position;
            positionsArray[i] = donde;
            huecosCont++;
          } else {
            positionsArray[i] = -1;
          }
        }
      }
      if (titlePosition != -1) {
        // Places the "roba" slot after every element and every inserted slot, e.g. 5 + 20 elements
        // + 3 slots = 28.
        positionsArray[titlePosition] = getCountBeforeElements() + elementsArray + huecosCont;
      }
    }

    return positionsArray;
  }

  /**
   * Fetches the slot list once, using the post link, then passes it to the sticky manager on every
   * call so it can mark fixed units.
   */
  @Override protected List<UEAdItem> getHuecosList() {
    if (mListHuecos == null) {
      mListHuecos = AdHelper.getInstance().getAdsListByModel(mSeccion, ADMODEL_POST, cmsItem.getLink());
    }

    if (getStickyManager() != null) {
      getStickyManager().setFixedPosition(mListHuecos);
    }

    return mListHuecos;
  }

  /**
   * Inflates the banner layout for each slot. Sticky units get a GONE view so they take no space
   * in the list, non-sticky ones get their size limit from AdHelper, and null is returned when no
   * activity is attached.
   */
  @Override protected View getHuecoView(int position, UEAdItem ueAdItem, ViewGroup parent) {
    View itemView = null;
    if (getActivity() != null) {
      itemView = View.inflate(getContext(), R.layout.dfp_roba_list_item, null);

      if (!getStickyManager().isAdUnitSticky(ueAdItem)) {
        AdHelper.getInstance().setMaxSize(ueAdItem, itemView);
      } else {
        itemView.setVisibility(View.GONE);
      }
    }

    return itemView;
  }

  @Override protected void loadHueco(View huecoView, UEAdItem ueAdItem) {
    startLoadDefaultHueco(huecoView, ueAdItem);
  }

  /**
   * Repeats the sticky check made when the view was created: only non-sticky units load into the
   * list, with the adapter passed to AdHelper.
   */
  private void startLoadDefaultHueco(View huecoView, UEAdItem ueAdItem) {
    if (!getStickyManager().isAdUnitSticky(ueAdItem)) {
      AdHelper.getInstance()
          .startLoadDefaultHuecoList(huecoView, ueAdItem, mAdapter, false);
    } else {
      huecoView.setVisibility(View.GONE);
    }
  }

  @Override protected void pauseHueco(View huecoView) {
    // Slots whose view has no banner are left untouched on pause and resume.
    UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
    if (bannerView != null) {
      bannerView.pause();
    }
  }

  @Override protected void resumeHueco(View huecoView) {
    UEBannerView bannerView = huecoView.findViewById(R.id.bannerview);
    if (bannerView != null) {
      bannerView.resume();
    }
  }

  // -- INDEXACION EN EL APPSEARCH --
  public Action getAction() {
    // The deep link is the post link with its http or https prefix removed, placed after the app's
    // "/http/" path; with no item or an empty link, null is returned and search indexing is
    // skipped.
    if (getNoticiaItem() != null && !TextUtils.isEmpty(getNoticiaItem().getLink())) {
      String title = getNoticiaItem().getTitulo();
      String blogUrl = getNoticiaItem().getLink()
          .replace("http://", "")
          .replace("https://", "");
      String blogDeepLinkPath = "android-app://com.telnoto.marca/http/" + blogUrl;

      Actions.newView(title, blogDeepLinkPath);
      return Actions.newView(title, blogDeepLinkPath);
    }
    return null;
  }

  /**
   * The started flag is set only when an action was actually started.
   */
  @Override protected void googleSearchApiStart() {
    Action action = getAction();
    if (getContext() != null && action != null) {
      FirebaseUserActions.getInstance(requireContext()).start(action);
      googleSearchApiStarted = true;
    }
  }

  @Override protected void googleSearchApiStop() {
    // A fresh Action is built from the current item, so it matches the started one only if the
    // title and link have not changed since.
    Action action = getAction();
    if (getContext() != null && action != null) {
      FirebaseUserActions.getInstance(requireContext()).end(action);
      googleSearchApiStarted = false;
    }
  }

  @Override public void refreshDataChildren(Bundle bundle) {
    // Only a lite post is reloaded, from the JSON address derived from its link; a full post
    // ignores the refresh.
    if(cmsItem.isLiteVersion()) {
      launchCMSItemTask(Utils.htmlToJsonNoticia(getContext(), cmsItem.getLink()));
    }
  }

  @Override protected int getInitialFontSize() {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
    // Font size shared through the default preferences, 0 when it has never been stored.
    return sharedPreferences.getInt("shared_font_size", 0);
  }

  @Override protected int getViewTypeCountCustomization() {
    // Tiene 2 tipos más que el padre
    return super.getViewTypeCountCustomization() + 2;
  }

  /**
   * Related-items and video cells get this class's ids; every other cell type keeps the parent's
   * mapping.
   */
  @Override protected int getItemViewTypeCustomization(CMSCell data, int position) {
    if (data instanceof AdemasCMSItem) {
      return TYPE_ADDITIONAL_CMS_ITEM_CELL;
    } else if (data instanceof MultimediaVideo) {
      return TYPE_ELEMENT_VIDEO;
    }

    return super.getItemViewTypeCustomization(data, position);
  }

  /**
   * Builds a new list and resets the parent's counts on each call. Example: title, lead and a
   * related block give 3, and the signature makes 4, which is stored as the title-line count; a
   * vertical image makes 5, stored as the count before elements, so body element k lands at 5 + k
   * before any slots.
   */
  @Override public ArrayList<CMSCell> getCellsList() {
    int countBeforeTitleLine = 0;
    int countBeforeElements;

    ArrayList<CMSCell> arrayList = new ArrayList<>();
    countBeforeTitleLine++;
    arrayList.add(new ElementTitulo(cmsItem.getTitulo(), getCintilloPost()));

    if (!TextUtils.isEmpty(cmsItem.getEntradilla())) {
      arrayList.add(new ElementEntradilla(cmsItem.getEntradilla()));
      countBeforeTitleLine++;
    }

    // OTROS CMS ITEMS RELACIONADOS
    List<AdemasItem> listAdemas = getNoticiaItem().getAdemas();
    if (listAdemas != null && !listAdemas.isEmpty()) {
      countBeforeTitleLine++;
      arrayList.add(new AdemasCMSItem(listAdemas));
    }

    String date = cmsItem.getFormatPublishedAt("dd/MM/yyyy");

    arrayList.add(new ElementFirmas(getNoticiaItem().getFirmas(), date));
    countBeforeElements = countBeforeTitleLine + 1;
    // The value stored as the title-line count includes the signature cell, so title-area slots go
    // right after it.
    super.setCountBeforeTitleLine(countBeforeElements);

    Multimedia imagePrincipalVertical = getImagePrincipalVertical();
    // Only an image is added; a vertical principal of any other multimedia type adds no cell and
    // no count.
    if (imagePrincipalVertical instanceof MultimediaImage) {
      arrayList.add(imagePrincipalVertical);
      countBeforeElements++;
    }

    super.setCountBeforeElements(countBeforeElements);

    arrayList.addAll(getNoticiaItem().getElementsArray());
    return arrayList;
  }

  private String getCintilloPost() {
    // A post without its own cintillo shows the blog title instead, which may be null for URL-only
    // instances.
    return !TextUtils.isEmpty(cmsItem.getCintillo()) ? cmsItem.getCintillo() : blogTitle;
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolderItem(@NonNull ViewGroup parent,
      int viewType) {
    if (viewType == TYPE_ADDITIONAL_CMS_ITEM_CELL) {
      return onCreateViewHolderAditionalCMSItem(parent);
    } else if (viewType == TYPE_ELEMENT_VIDEO) {
      return onCreateViewHolderVideoCell(parent);
    }

    return super.onCreateViewHolderItem(parent, viewType);
  }

  /**
   * Dispatch goes by holder class rather than view type, so the parent's holders still bind
   * through super.
   */
  @Override protected void onBindViewHolderItem(RecyclerView.ViewHolder holder,
      int itemPosition, CMSCell data) {
    if (holder instanceof AdemasItemViewHolder) {
      onBindViewHolderAditionalCMSItems((AdemasItemViewHolder) holder, data);
    } else if (holder instanceof MCMultimediaVideoViewHolder) {
      onBindViewHolderVideoCell(holder, data);
    } else {
      super.onBindViewHolderItem(holder, itemPosition, data);
    }
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolderTitle(@NonNull ViewGroup parent, int viewType) {
    return TituloViewHolder.Companion.onCreateViewHolderTitle(parent);
  }

  @Override protected void onBindViewHolderTitle(
      @NonNull com.ue.projects.framework.uecoreeditorial.holders.TituloViewHolder holder, int position,
      CMSCell data, boolean userwall) {
    // The opinion flag is true only for the type "opinion"; the sign-wall flag comes from the
    // post's access type.
    if (getActivity() != null && getNoticiaItem() != null) {
      ((TituloViewHolder) holder).onBindViewHolderTitle(position, data, getNoticiaItem().getAntetitulo(),
          getNoticiaItem().getCintillo(), getNoticiaItem().isSpecial(),
          "opinion".equals(getNoticiaItem().getType()),
          Utils.isSignWallType(getContext(), cmsItem.getAccessType()));
    }
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolderEntradilla(@NonNull ViewGroup parent,
      int viewType) {
    return EntradillaItemViewHolder.onCreateViewHolderEntradillaCell(parent);
  }

  protected RecyclerView.ViewHolder onCreateViewHolderAditionalCMSItem(ViewGroup parent) {
    return AdemasItemViewHolder.onCreateViewHolderOtherCMSItem(parent);
  }

  protected void onBindViewHolderAditionalCMSItems(AdemasItemViewHolder holder, CMSCell data) {
    holder.onBindViewHolderOtherCMSItems(data, this);
  }

  @Override public void onAditionalItemClickListener(View v, String cmsItemTitle, String cmsItemURL) {
    if (getActivity() != null) {
      // Opens the related item in its own detail screen, identified by URL and tagged with the
      // "ademas_marca" origin, scaling up from the clicked view's bounds.
      Intent intent = new Intent(getActivity(), CMSSingleDetailActivity.class);
      intent.putExtra("arg_url_cms_item", cmsItemURL);
      intent.putExtra("arg_from", "ademas_marca");

      ActivityOptionsCompat activityOptionsCompat =
          ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
      Bundle bundle = activityOptionsCompat.toBundle();

      ActivityCompat.startActivity(getActivity(), intent, bundle);
    }
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolderFirmas(@NonNull ViewGroup parent, int viewType) {
    return FirmasViewHolder.onCreateViewHolderFirmas(parent);
  }

  @Override protected void onBindViewHolderFirmas(
      @NonNull com.ue.projects.framework.uecoreeditorial.holders.FirmasViewHolder holder, int position,
      CMSCell data) {
    if (getNoticiaItem() != null) {
      // The item must be a PostItem here, because its guid is read through a cast.
      String guid = ((PostItem) getNoticiaItem()).getGuid();
      // Time in the form "• 14:05", from the published date; the date beside it comes from the
      // first-published date as dd.MM.yyyy.
      String utilText = String.format("• %s", getNoticiaItem().getFormatPublishedAt("HH:mm"));
      String textUpdated =
          getNoticiaItem().getFirstPublishedAt("dd.MM.yyyy");
      ((FirmasViewHolder) holder).onBindViewHolderFirmas(data, textUpdated, utilText,
          Utils.isSignWallType(getContext(), cmsItem.getAccessType()), getNoticiaItem().getLink(), "", true,
          guid, this);
    }
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolderLadilloCell(@NonNull ViewGroup parent,
      int viewType) {
    return LadilloViewHolder.onCreateViewHolderLadilloCell(parent);
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolderTextCell(@NonNull ViewGroup parent, int viewType) {
    return TextItemViewHolder.onCreateViewHolderTextCell(parent);
  }

  @Override protected RecyclerView.ViewHolder onCreateViewHolderTwitterTweetCell(
      @NonNull ViewGroup parent, int viewType) {
    return TwitterTweetViewHolder.onCreateViewHolderTwitterTweetCell(parent);
  }

  protected RecyclerView.ViewHolder onCreateViewHolderVideoCell(ViewGroup parent) {
    return MCMultimediaVideoViewHolder.onCreateViewHolderMultimediaVideoCell(parent);
  }

  @Override protected void onBindViewHolderVideoCell(RecyclerView.ViewHolder holder,
      CMSCell data) {
    // The cell is cast before the holder check, so a non-video cell routed here fails on the cast.
    MultimediaVideo videoData = (MultimediaVideo) data;
    if (holder instanceof MCMultimediaVideoViewHolder) {
      ((MCMultimediaVideoViewHolder) holder).onBindViewHolderMultimediaVideoCell(getContext(),
          videoData, this);
    }
  }

  // -- REFRESCO DE BANNERS --

  @Override public void fragmentIsVisibleToUser() {
    super.fragmentIsVisibleToUser();

    if (getActivity() != null) {
      // Fullscreen ads are requested each time the post becomes visible, for the same section and
      // model as the inline slots.
      AdHelper.getInstance()
          .requestFullScreenAds(getActivity(), mSeccion, ADMODEL_POST);
    }
  }

  @Override public void startLoadHuecos() {
    super.startLoadHuecos();

    // The sticky unit loads only after the parent has started the inline slots and both the slot
    // list and the adapter exist.
    if (mListHuecos != null && mAdapter != null) {
      getStickyManager().loadSticky();
    }
  }

  //Analytics
  @Override protected void initCMSItem() {
    super.initCMSItem();
  }

  @Override protected void populateCMSItem() {
    super.populateCMSItem();
  }

  /**
   * The section id is split on "/" into at most 7 slots, with the rest null: "futbol/primera"
   * fills two. Author names are joined with commas and the trailing comma removed, or sent as null
   * when there are none.
   */
  protected void analiticaStart() {
    if (getActivity() != null) {
      UEAnalyticInterface  interfaceAnalytic =
          UECoreManager.Companion.getInstance().getAnalyticInterface();
      if(interfaceAnalytic != null && cmsItem != null) {
        interfaceAnalytic.trackGfkImpression(cmsItem.getSectionId());
      }
      String[] mSection = new String[7];
      String cmsSection = cmsItem.getSectionId();
      if (!TextUtils.isEmpty(cmsSection)) {
        String[] sectionTokes = cmsSection.split("/");
        for (int i = 0; i < sectionTokes.length; i++) {
          if (i < 7) {
            mSection[i] = sectionTokes[i];
          }
        }
      }

      StringBuilder str = new StringBuilder();
      for (int i = 0; cmsItem.getFirmas() != null && i < cmsItem.getFirmas().size(); i++) {
        str.append(cmsItem.getFirmas().get(i).getName() + ",");
      }
      String authornames = str.toString();
      if (!TextUtils.isEmpty(authornames)) {
        authornames = authornames.substring(0, authornames.length() - 1);
      } else {
        authornames = null;
      }

      String mediaTypes = getMultimediaTypes();

      Analitica.sendAnalyticPageView(getActivity(), mSection,
          getNoticiaItem().getId(), Utils.cleanText(getNoticiaItem().getTitulo()),
          null, mediaTypes, "noticia", null, null,
          null, null, Utils.cleanText(authornames),
          getNoticiaItem().getIabTaxonomies() != null ? TextUtils.join(",",
              getNoticiaItem().getIabTaxonomies()) : null, false);
    }
  }

  /**
   * Counts images and videos in the built cells, in multimedia linked from summaries and in the
   * principal image and video, then returns "imagenes|videos", "imagenes", "videos", or null when
   * both counts are zero; one YouTube element and no images gives "videos".
   */
  private String getMultimediaTypes() {
    // mediaTypes se quedará a null si no hay multimedia
    String mediaTypes = null;

    // Preparar mediaTypes
    int cantImagenes = 0;
    int cantVideos = 0;

    CMSCell cmsCell;
    // getCellsList() rebuilds the list and resets the parent's counts on every call, twice per
    // index here.
    for (int i = 0; i < getCellsList().size(); i++) {
      cmsCell = getCellsList().get(i);
      if (cmsCell instanceof MultimediaImage) {
        cantImagenes++;
      }
      if (cmsCell instanceof MultimediaVideo || cmsCell instanceof ElementYoutube
          || cmsCell instanceof ElementMediaPro) {
        cantVideos++;
      }

      if (cmsCell instanceof Sumario) {
        Sumario sumarioItem = (Sumario) cmsCell;
        // A summary with an empty multimedia id adds nothing; otherwise the id is looked up in the
        // post's multimedia map.
        Multimedia multimedia =
            TextUtils.isEmpty(sumarioItem.getIdMultimedia()) ? null
                : getNoticiaItem().getMultimedia().get(sumarioItem.getIdMultimedia());

        if (multimedia != null) {
          if (multimedia instanceof MultimediaImage) {
            cantImagenes++;
          } else if (multimedia instanceof MultimediaVideo) {
            cantVideos++;
          }
        }
      }
    }

    if (getNoticiaItem().getFirstVideoPrincipal() != null) {
      cantVideos++;
    }

    if (getNoticiaItem().getFirstImagePrincipal() != null) {
      cantImagenes++;
    }

    if (cantImagenes > 0 && cantVideos > 0) {
      mediaTypes = "imagenes|videos";
    } else if (cantImagenes > 0 && cantVideos == 0) {
      mediaTypes = "imagenes";
    } else if (cantImagenes == 0 && cantVideos > 0) {
      mediaTypes = "videos";
    }
    return mediaTypes;
  }

  @Override protected void onNoticiaVideoClick(String seccion,
      MultimediaVideo multimediaVideo, FrameLayout fullScreenContainer, View videoImageView) {
    FragmentActivity activity = getActivity();
    if (activity != null && cmsItem instanceof NoticiaItem) {
      String superSection = null;
      String section = null;
      // The first two section-id parts become super-section and section; a one-part id leaves
      // section null.
      if (!TextUtils.isEmpty(getNoticiaItem().getSectionId())) {
        String[] sections = getNoticiaItem().getSectionId().split("/");
        superSection = sections.length > 0 ? sections[0] : null;
        section = sections.length > 1 ? sections[1] : null;
      }

      // The URL given at creation is preferred; otherwise the JSON address is derived from the
      // post link.
      String cmsURL = !TextUtils.isEmpty(cmsItemURL) ? cmsItemURL
          : Utils.htmlToJsonNoticia(getContext(), cmsItem.getLink());

      Utils.launchVideoActivity(activity, multimediaVideo, superSection, section,
          cmsURL, "blog", cmsItem.getPatrocinio(), cmsItem.getType());
    }
  }

  @Override public void onNoticiaImageClick(View v, MultimediaImage multimediaImage) {
    // Image clicks are handled entirely by the host listener set in onAttach.
    mOnNoticiaDetailListener.onNoticiaImageClick(v, multimediaImage);
  }

  @Override public void onCommentsItemClickListener(String id) {
    // The id given by the signature holder is opened in a custom tab.
    Utils.openOnChromeCustomTab(getActivity(), id);
  }

  /**
   * For the favourite action the post's JSON is fetched, and on success the item and the response
   * body go to the host, but only while the fragment is still added. Failures are tracked only
   * when an HTTP status is available. Other menu items fall through to the parent.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_fav && getContext() != null && isAdded()) {
      String link = Utils.htmlToJsonNoticia(getContext(), getNoticiaItem().getLink());

      VolleyConnection.Companion.getInstance(getContext())
          .createGetRequest(link, true, new VolleyConnectionListener() {
            @Override public void onSuccess(String response) {
              if (isAdded() && mOnNoticiaDetailListener != null) {
                mOnNoticiaDetailListener.onNoticiaFavClick(getNoticiaItem(),
                    response);
              }
            }

            @Override public void onError(VolleyError error) {
              if (error.networkResponse != null) {
                StatsTracker.trackFallaFichero(getContext(), "detalle post", link,
                    error.networkResponse.statusCode);
              }
            }
          });
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Implemented by the host parent fragment or activity; onAttach fails without it.
   */
  public interface OnNoticiaDetailListener {
    void onNoticiaImageClick(View v, MultimediaImage multimediaImage);

    void onNoticiaFavClick(CMSItem cmsItem, String cmsItemURL);
  }

  /**
   * Created from the root view available at first call, then reused for the fragment's lifetime.
   */
  protected IStickyManager getStickyManager() {
    if (mStickyManager == null) {
      mStickyManager = StickyManager.newInstance(getView());
    }
    return mStickyManager;
  }
}
