/*
 * Lists the comments of one item in a RecyclerView with swipe-to-refresh, loading pages from a
 * comments service and appending them as the user scrolls. The arguments set by newInstance give
 * the detail type, which picks the request URL and the paging scheme, plus the item ID and whether
 * commenting is enabled. Each response is parsed into a CommentsList and passed to populate. On
 * the first page populate creates the adapter; on later pages it replaces the trailing progress
 * row with the new items, and it appends a progress row whenever more pages may follow. The host
 * activity, through OnComentariosInteractionListener, receives the comment total, the commentable
 * state, reply text and scroll-to-top button visibility. Votes and reports are posted with the
 * login cookie and their outcome is shown in dialogs.
 */
package com.telnoto.marca.fragments.comentarios;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.ComentariosDetailActivity;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.datatypes.comentarios.CommentsItem;
import com.telnoto.marca.datatypes.comentarios.CommentsList;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.holders.noticias.comentarios.ComentariosDetailItemViewHolder;
import com.telnoto.marca.parser.comentarios.ComentariosParser;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.FirebaseEventVisits;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.uecollections.adapters.SectionablePublicidadRecyclerAdapter;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.datatype.ConnectionResponse;
import com.ue.projects.framework.ueconnectivity.interfaces.ConnectionResponseListener;
import com.ue.projects.framework.ueconnectivity.interfaces.ConnectionResult;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.BlankViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListContinuousNavigatioRefreshListener;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.utils.UtilUERegistro;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link ComentariosDetailFragment#newInstance(String, boolean, int)} {@link Fragment} subclass with a {@link SectionablePublicidadRecyclerAdapter}.
 * Activities that host this fragment should implement the {@link OnComentariosInteractionListener}
 * interface to handle interaction events.
 */
public class ComentariosDetailFragment extends BaseFragment implements UECMSListContinuousNavigatioRefreshListener, SwipeRefreshLayout.OnRefreshListener,
        ComentariosDetailItemViewHolder.OnComentariosReferenceListener{

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_PROGRESS = 1;

    public static final int DETAIL_TIPE_COMMENTS_LIST = 0;
    public static final int DETAIL_TIPE_MOST_VALUE_COMMENTS = 1;
    public static final int DETAIL_TIPE_COMMENTS_MENTIONED = 2;

    public static final String DETAIL_TYPE_KEY = "detail_type_key";
    public static final String COMMENTS_ID_KEY = "comments_id_key";
    public static final String COMMENTS_ENABLED_KEY = "comments_enabled_key";

    public static final String TAG_DIALOG = "dialog_reference";

    /**
     * Holds one of the DETAIL_TIPE_ constants; it selects the URL in getUrlFromDetailType and the
     * paging scheme in onContinuousNavigationRefresh.
     */
    private int mDetailType;
    /**
     * Guards onContinuousNavigationRefresh against starting a second page request while one is in
     * flight; it is set before the request and cleared in both response callbacks.
     */
    private boolean mIsAsyncTaskRunning;

    private String mIdComments;
    /**
     * Page number used only by the most-valued list. launchTask() resets it to 1 and it is
     * incremented before each further request, so the first scroll-triggered request asks for page
     * 2.
     */
    private int mPageCount = 1;

    /**
     * Set only when the host context implements the interface and cleared on detach, so callers
     * check it for null; the scroll listener also treats null as a detached fragment.
     */
    private OnComentariosInteractionListener mListener;
    private CommentsListAdapter mAdapter;

    private View mNoCommentsView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts from the argument. populate may switch it on from the response's commentable flag,
     * but once it is true nothing here sets it back to false.
     */
    private boolean mCommentsEnabled;
    /**
     * Comments accumulated across pages. The field outlives the view, so a recreated view
     * repopulates from it instead of fetching again.
     */
    private CommentsList mCommentsList;

    public ComentariosDetailFragment() {
        //no-arg constructor
    }

    /**
     * Use this factory method to create a new instance of {@link ComentariosDetailFragment}
     * using the provided parameters.
     *
     * @param idComments       {@link String} with the comments ID
     * @param commentsEnabled  {@link Boolean} to hide comments when disabled
     * @return A new instance of {@link ComentariosDetailFragment}.
     */
    public static ComentariosDetailFragment newInstance(
            String idComments, boolean commentsEnabled, int detailType) {
        ComentariosDetailFragment fragment = new ComentariosDetailFragment();
        Bundle args = new Bundle();
        args.putInt(DETAIL_TYPE_KEY, detailType);
        args.putString(COMMENTS_ID_KEY, idComments);
        args.putBoolean(COMMENTS_ENABLED_KEY, commentsEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing type falls back to the plain comments list.
            mDetailType = getArguments().getInt(DETAIL_TYPE_KEY, DETAIL_TIPE_COMMENTS_LIST);
            mIdComments = getArguments().getString(COMMENTS_ID_KEY, "");
            mCommentsEnabled = getArguments().getBoolean(COMMENTS_ENABLED_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_comentarios_detail, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNoCommentsView = view.findViewById(R.id.no_comments_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.content_comentarios_detail_swipe);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.comentarios_recycler_view);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mNoCommentsView.setVisibility(View.GONE);
        // The scroll-to-top button starts hidden because the list opens at its top.
        mListener.setScrollTopButtonVisibility(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mListener == null) { // fragment already detached
                    return;
                }
                // Positions 0 and 1 count as the top and hide the button, while any later position
                // shows it. NO_POSITION (-1), returned when no row is fully visible, matches
                // neither branch and leaves the button as it was.
                int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition == 0 || firstCompletelyVisibleItemPosition == 1) {
                    mListener.setScrollTopButtonVisibility(false);
                } else if (firstCompletelyVisibleItemPosition > 0) {
                    mListener.setScrollTopButtonVisibility(true);
                }
            }
        });

        // A first creation fetches page one; a recreated view reuses the list that was already
        // loaded.
        if (mCommentsList == null) {
            launchTask();
        } else {
            populate(mCommentsList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void analiticaStart() {
        // not track analytics here
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnComentariosInteractionListener) {
            mListener = (OnComentariosInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void populate(CommentsList commentsList) {
        if (getActivity() == null || commentsList == null) {
            return;
        }

        // count number of comments (only when it's not a subcommentary or voted comments)
        if (mListener != null && mDetailType == DETAIL_TIPE_COMMENTS_LIST) {
            mListener.onNumComentariosFetchListener(String.valueOf(commentsList.getTotal()));
        }

        // check if comments are enabled and notify the listener
        if (!mCommentsEnabled) {
            mCommentsEnabled = commentsList.isCommmentable();
            if(mListener != null) {
                mListener.onCommentable(mCommentsEnabled);
            }
        }

        // the layout
        View noCommentsInfo = mNoCommentsView.findViewById(R.id.sea_el_primero_txt);
        // The hint text inside the empty view follows the commentable state.
        if (mCommentsEnabled) {
            noCommentsInfo.setVisibility(View.VISIBLE);
        } else {
            noCommentsInfo.setVisibility(View.GONE);
        }

        // The empty view shows only when this response has no comments and nothing was loaded
        // before, so an empty later page keeps the existing list visible. The size is read before
        // a progress row is appended below.
        if (commentsList != null && commentsList.size() == 0 && (mCommentsList == null || mCommentsList.size() == 0)) {
            mNoCommentsView.setVisibility(View.VISIBLE);
        } else {
            mNoCommentsView.setVisibility(View.GONE);
        }

        // A progress row is appended when the last comment's order is above 1. For example, a page
        // ending at order 31 gets one, while a page ending at order 1 does not; BlankViewHolder
        // renders that row.
        if (commentsList.size() > 0 && commentsList.get(commentsList.size() - 1).getOrder().intValue() > 1) {
            CommentsItem progressIndicatorCommentsItem = new CommentsItem();
            progressIndicatorCommentsItem.setProgress(true);
            commentsList.add(progressIndicatorCommentsItem);
        }

        // For later pages, the adapter's last row (the previous page's progress row) is dropped
        // before the new items and any new progress row are added. The same trailing progress row
        // is removed from mCommentsList before that list is extended.
        if (mCommentsList != null && mRecyclerView.getAdapter() != null) {
            mAdapter.remove((CommentsItem) mAdapter.getItem(mAdapter.getItemCount() -1));
            mAdapter.addAll(commentsList.getItems());

            if (mCommentsList.size() > 0) {
                CommentsItem lastCommentsItem = mCommentsList.get(mCommentsList.size() - 1);
                if (lastCommentsItem.isProgress()) {
                    mCommentsList.remove(lastCommentsItem);
                }
            }
            mCommentsList.addAll(commentsList.getItems());
            mAdapter.notifyDataSetChanged();
        } else { //This is the first time
            // On the first page, the response list becomes the accumulated list and backs a new
            // adapter with no ad list and no ad frequency.
            mCommentsList = commentsList;
            mAdapter = new CommentsListAdapter(getActivity(), mCommentsList.getItems(), null,
                    CommentsItem.class, UEAdItem.class, (Integer) null);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (mSwipeRefreshLayout != null) {
            // The spinner stops after 500 ms, the same delay used to start it in launchTask(), and
            // only if the fragment still has an activity by then.
            mSwipeRefreshLayout.postDelayed(() -> {
                if (getActivity() != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 500L);
        }
    }

    /**
     * Reloads from the first page: clears the adapter's rows, resets the most-valued page counter
     * and shows the spinner after 500 ms, then requests with no page reference.
     */
    public void launchTask() {
        if(mAdapter != null){
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
        mPageCount = 1;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.postDelayed(() -> {
                if (getActivity() != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }, 500L);
        }
        launchTask(null);
    }

    /**
     * Fetches one page. A null or empty reference gets the first page; otherwise the reference is
     * appended as the pagina parameter, so "31" adds &pagina=31 to the URL for the detail type.
     */
    public void launchTask(String reference) {
        String url = getUrlFromDetailType(mDetailType);
        if (!TextUtils.isEmpty(reference)) {
            url += "&pagina="+reference;
        }
        mIsAsyncTaskRunning = true;
        if (getContext() == null) {
            return;
        }
        VolleyConnection Connection = VolleyConnection.Companion.getInstance(getContext());
        if (Connection == null) {
            return;
        }
        Connection.createGetRequest(url, false, false, new VolleyConnectionListener() {
            @Override
            public void onSuccess(String response) {
                CommentsList result = ComentariosParser.getCommentsList(response);
                mIsAsyncTaskRunning = false;
                // The result is applied only while the fragment is still added, so a response that
                // arrives after removal leaves the views alone.
                if (isAdded()) {
                    populate(result);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // On error the list stays as it was; the spinner stops after the same delay as in
                // populate.
                mIsAsyncTaskRunning = false;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.postDelayed(() -> {
                        if (getActivity() != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }, 500L);
                }
            }
        });
    }

    /**
     * Most-valued comments use their own listing endpoint. The mentioned type and any unknown
     * value fall back to the plain listing, and in every case the item ID is inserted.
     */
    public String getUrlFromDetailType(int detailType) {
        switch (detailType) {
            case DETAIL_TIPE_COMMENTS_LIST:
                return String.format("https://www.marca.com/servicios/noticias/comentarios/comunidad/listar.html?noticia=%s&version=v2", mIdComments);
            case DETAIL_TIPE_MOST_VALUE_COMMENTS:
                return String.format("https://www.marca.com/servicios/noticias/comentarios/comunidad/listarMejorValorados.html?noticia=%s&version=v2", mIdComments);
            case DETAIL_TIPE_COMMENTS_MENTIONED:
                return String.format("https://www.marca.com/servicios/noticias/comentarios/comunidad/listar.html?noticia=%s&version=v2", mIdComments);
            default:
                return String.format("https://www.marca.com/servicios/noticias/comentarios/comunidad/listar.html?noticia=%s&version=v2", mIdComments);
        }
    }

    @Override
    public void onContinuousNavigationRefresh() {
        // Ignored while a request runs. The plain list pages by the order value of its last loaded
        // item, the most-valued list pages by page number, and the mentioned type loads no further
        // pages.
        if (!mIsAsyncTaskRunning) {
            switch (mDetailType) {
                case DETAIL_TIPE_COMMENTS_LIST:
                    final CommentsItem lastCommentsItem = mCommentsList.getLast();
                    if (lastCommentsItem != null) {
                        launchTask(String.valueOf(lastCommentsItem.getOrder()));
                    }
                    break;
                case DETAIL_TIPE_MOST_VALUE_COMMENTS:
                    mPageCount++;
                    launchTask(String.valueOf(mPageCount));
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the accumulated list lets populate show the empty view if the reloaded first
        // page is empty.
        if (mCommentsList != null) {
            mCommentsList.clear();
        }
        launchTask();
    }

    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onShowReferenceDialog(String referenciaText) {
        if (getFragmentManager() == null) {
            return;
        }

        // Only one reference dialog can be open at a time: a dialog already registered under
        // TAG_DIALOG blocks a new one.
        Fragment prev = getFragmentManager().findFragmentByTag(TAG_DIALOG);
        if (prev == null) {
            ComentariosDetailDialogFragment newFragment = ComentariosDetailDialogFragment.newInstance(referenciaText);
            newFragment.show(getFragmentManager(), TAG_DIALOG);
        }
    }

    @Override
    public void onResponseClick(String response) {
        if (mListener != null) {
            mListener.setTextToComment(response);
        }
    }

    @Override
    public void onVote(String commentID, boolean positive) {
        doVote(commentID, positive);
    }

    @Override
    public void onReport(String id) {
        // Reporting needs a logged-in user. Otherwise a registration dialog is shown, and its
        // button opens registration through the host only when the host is a
        // ComentariosDetailActivity.
        if(!UERegistroManager.getInstance().isUsuarioLogado(getContext())) {
            UtilUERegistro.showRegistroDialog(getContext(), getString(R.string.comments_no_sesion),
                    getString(R.string.comments_no_sesion_report), getString(R.string.iniciar_sesi_n), view -> {
                        if (getActivity() != null && getActivity() instanceof ComentariosDetailActivity) {
                            ((ComentariosDetailActivity) getActivity()).abrirRegistro();
                        }
                    });
        } else {
            doReport(id);
        }
    }

    @Override
    public void onScrollTop() {
        scrollToTop();
    }

    /**
     * Posts a vote on one comment with the login cookie. The form carries the comment ID, the v2
     * version, the item ID and voto set to 1 for a positive vote or -1 for a negative one.
     */
    private void doVote(final String id, final boolean positive){
        Map<String, String> mCookie = getCookie();

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comentario", id);
        data.put("version", "v2");
        data.put("noticia", mIdComments);
        if (positive) {
            data.put("voto", 1);
        } else {
            data.put("voto", -1);
        }
        Connections.getAsyncDataResponse("https://www.marca.com/servicios/noticias/comentarios/comunidad/valorar.html", true, data, mCookie, new ConnectionResult() {
            @Override
            public void onConnectionSuccess(String result) {
                // The response is parsed as HTML text holding positive then negative counts
                // separated by a space; an answer without both counts is a vote not sent.
                String resultText = Html.fromHtml(result).toString();
                if (resultText.split(" ").length < 2) {
                    onConnectionError(Connections.ERROR_UNKNOWN);
                    return;
                }
                // For example, a response reading "12 3" gives 12 positive and 3 negative votes.
                String positiveComment = resultText.split(" ")[0];
                String negativeComment = resultText.split(" ")[1];

                // The adapter updates the matching row's counts and records whether the vote was
                // positive; tracking then logs +1 or -1 and a comment event.
                mAdapter.updateComment(id, positiveComment, negativeComment, positive);
                if (positive) {
                    StatsTracker.trackVotacion(getContext(), "+1");
                } else {
                    StatsTracker.trackVotacion(getContext(), "-1");
                }
                checkFabricAnalytic();
            }

            @Override
            public void onConnectionError(int errorCode) {
                    // Errors, including a malformed success response rerouted above, end in a
                    // retry message shown on the UI thread, which is skipped when the fragment has
                    // no activity.
                    Log.d("result" , String.valueOf(errorCode));
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        String message = "El voto no ha podido enviarse, por favor intentalo de nuevo";
                        UtilUERegistro.showErrorDialog(getContext(), "Error", message);
                    });
                }
            });
    }

    /**
     * Reports a comment with the same cookie and form fields as a vote, minus the vote value. Any
     * successful response shows the thank-you dialog, and an error shows a retry message, both on
     * the UI thread.
     */
    private void doReport(final String id){
        Map<String, String> mCookie = getCookie();

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comentario", id);
        data.put("version", "v2");
        data.put("noticia", mIdComments);

        Connections.getResponseCodeFromUrl("https://www.marca.com/servicios/noticias/comentarios/comunidad/denunciar.html", true, data, mCookie, new ConnectionResponseListener() {
            @Override
            public void onConnectionSuccess(ConnectionResponse connectionResponse) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    String message = getString(R.string.comments_reported);
                    UtilUERegistro.showErrorDialog(getContext(), "Gracias", message);
                });
            }

            @Override
            public void onConnectionError(int connectionErrorStatus) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    String message = "No se ha podido reportar este comentario, intentalo de nuevo";
                    UtilUERegistro.showErrorDialog(getContext(), "Error", message);
                });
            }
        });
    }

    /**
     * Builds the Cookie header entry from the stored login token; without a context the map is
     * returned empty.
     */
    private Map<String, String> getCookie(){
        Map<String, String> mCookie = new LinkedHashMap();
        if (getContext() != null){
            String cookie = "REGMARCA=" + UERegistroManager.getInstance().getTokenLogin(getContext()) + "; path=/; domain=.marca.com;MARCA_idusr=MARCA_IDUSR_PLACEHOLDER";
            mCookie.put("Cookie", cookie);
        }
        return mCookie;
    }

    private void checkFabricAnalytic(){
        // Records a comment interaction event through the application context rather than the
        // fragment's own context.
        FirebaseEventVisits firebaseEventVisits = new FirebaseEventVisits(UEApplication.getInstance().getApplicationContext());
        firebaseEventVisits.regComments();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnComentariosInteractionListener {
        /**
         * Receives the commentable flag from populate, only when the arguments had comments
         * disabled.
         */
        void onCommentable(boolean commentable);
        /**
         * Receives the total as a string, and only for the plain comments list.
         */
        void onNumComentariosFetchListener(String total);
        /**
         * Receives the text passed by a reply action on a comment row.
         */
        void setTextToComment(String text);
        /**
         * Called with true once the list has scrolled past its second row, and with false at the
         * top.
         */
        void setScrollTopButtonVisibility(boolean visibility);
    }

    /**
     * The ad-slot features of the base adapter stay unused, since it is built with no ad list and
     * no ad frequency. The hueco callbacks are therefore no-ops or fixed returns, and each row is
     * either a comment or a progress row.
     */
    private class CommentsListAdapter extends SectionablePublicidadRecyclerAdapter<CommentsItem, UEAdItem> {

        private CommentsListAdapter(Context context, List<CommentsItem> commentsItemList,
                                    List<UEAdItem> huecoList, Class<CommentsItem> dataClass,
                                    Class<UEAdItem> huecoClass, Integer... adFrequencies) {
            super(context, commentsItemList, huecoList, dataClass, huecoClass, adFrequencies);
        }

        @Override
        public boolean hasToRefresh(UEAdItem refreshedHueco) { // not used
            return false;
        }

        @Override
        public void startLoadHueco(View vAdView, UEAdItem huecoArticleItem) { // not used

        }

        @Override
        public void pauseHueco(View vAdView) { // not used

        }

        @Override
        public void resumeHueco(View vAdView) { // not used

        }

        @Override
        public void reloadHueco(ViewGroup parent, UEAdItem huecoArticleItem) { // not used

        }

        @Override
        public boolean isTheSameSection(CommentsItem objItem1, CommentsItem objItem2) { // not used
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderItem(ViewGroup parent, int viewType) {
            // Progress rows get a blank holder; any other view type is shown as a comment.
            if (viewType == TYPE_PROGRESS) {
                return BlankViewHolder.onCreate(parent);
            } else { // default and TYPE_COMMENT
                return ComentariosDetailItemViewHolder.onCreateViewHolderComentariosDetailItem(parent);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderSection(ViewGroup parent) { // not used
            return null;
        }

        @Override
        public void onBindViewHolderItem(RecyclerView.ViewHolder holder, int position, CommentsItem objItem) {
            onBindViewHolderItem(holder, objItem);
        }

        private void onBindViewHolderItem(RecyclerView.ViewHolder holder, CommentsItem objItem) {
            if (holder instanceof ComentariosDetailItemViewHolder) {
                // A row counts as last when its ID equals the ID of the adapter's final item. The
                // holder receives that flag together with the fragment as its listener.
                final CommentsItem lastItem = (CommentsItem) items.get(items.size() - 1);
                boolean isLastItem = false;
                if (lastItem != null) {
                    isLastItem = TextUtils.equals(lastItem.getId(), objItem.getId());
                }
                ((ComentariosDetailItemViewHolder) holder).onBindViewHolderComentariosDetailCMSItems(objItem, ComentariosDetailFragment.this, isLastItem);
            } else if (holder instanceof BlankViewHolder) {
                ((BlankViewHolder) holder).onBind(ComentariosDetailFragment.this);
            }
        }

        @Override
        public void onBindViewHolderSection(RecyclerView.ViewHolder holder, int position, CommentsItem objItem) { // not used
        }

        @Override
        public boolean isHuecoLoaded(View vAdView, UEAdItem hueco) { // not used
            return false;
        }

        @Override
        public View getHuecoView(int position, UEAdItem hueco, ViewGroup parent) { // not used
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 2; // two different types, COMMENT and PROGRESS
        }

        /**
         * Removes by position by first looking up the item there, then delegating to the base
         * removal by object.
         */
        public void remove(int position) {
            remove((CommentsItem) getItem(position));
        }

        @Override
        public int getItemViewTypeCustomization(int position) {
            // The progress flag set in populate is what makes a row TYPE_PROGRESS.
            if(((CommentsItem) getItem(position)).isProgress()) {
                return TYPE_PROGRESS;
            }
            return TYPE_COMMENT;
        }

        private void updateComment(String id, String positiveComments,String negativeComments, boolean voted) {
            // Linear search by comment ID: the first match is updated and redrawn, and an ID with
            // no match changes nothing.
            for (CommentsItem item : objects) {
                if(item.getId().equals(id)) {
                    item.setPositiveVotes(positiveComments);
                    item.setNegativeVotes(negativeComments);
                    item.setPositiveVoted(voted);
                    notifyItem(item);
                    break;
                }
            }
        }
    }
}
