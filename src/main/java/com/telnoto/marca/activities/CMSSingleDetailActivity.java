package com.telnoto.marca.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.telnoto.marca.R;
import com.telnoto.marca.data.database.favoritos.DatabaseNoticias;
import com.telnoto.marca.databinding.ActivitySingleCmsDetailBinding;
import com.telnoto.marca.fragments.detalles.AlbumDetailFragment;
import com.telnoto.marca.fragments.detalles.NoticiaDetailFragment;
import com.telnoto.marca.fragments.directos.DirectoDetalleFragment;
import com.telnoto.marca.fragments.portadillas.PortadillaListFragment;
import com.telnoto.marca.fragments.directos.NarracionFragment;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uecoreeditorial.utils.EnlacesURL;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

/**
 * One content opened from a link, a notification or a list outside the menu: an article (by its
 * url), a live event (arg_is_directo, or a crónica), or a tag's page (arg_id_tag). A link's web
 * page address goes on to the app's router.
 */
public class CMSSingleDetailActivity extends BaseActivity implements
        NoticiaDetailFragment.OnNoticiaDetailListener, AlbumDetailFragment.OnAlbumDetailListener,
        UECMSListFragment.OnUECMSIndexInteractionListener,
        NarracionFragment.OnNarracionImageClick {

    public static final String ARG_URL_CMS_ITEM = "arg_url_cms_item";
    public static final String ARG_FROM = "arg_from";
    public static final String ARG_ID_TAG = "arg_id_tag";
    public static final String ARG_NAME_TAG = "arg_name_tag";
    public static final String ARG_IS_DIRECTO = "arg_is_directo";
    public static final String ARG_NOMBRE_EVENTO = "arg_nombre_evento";
    public static final String ARG_COMPETICION = "arg_competicion";
    public static final String ARG_FECHA = "arg_fecha";
    public static final String ARG_SPORT_EVENT_ID_API = "arg_sport_event_id_api";
    public static final String ARG_TIPO_CMS_ITEM = "arg_tipo_cms_item";

    private static final String TAG_CONTENT = "single_detail_content";
    private static final String TYPE_CRONICA = "cronica";

    public static final String FAV_ADDED_MESSAGE = "Añadido a favoritos";
    public static final String FAV_LIMIT_MESSAGE = "Has alcanzado el máximo de noticias favoritas. Borra alguna para añadir más.";

    private ActivitySingleCmsDetailBinding mBinding;
    private DatabaseNoticias mDatabase;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_single_cms_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySingleCmsDetailBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra(ARG_NAME_TAG));
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mBinding.noticiasDetailExpandedImage.setOnClickListener(v -> hideExpandedImage());
        mDatabase = new DatabaseNoticias(this);
        mDatabase.open();

        if (savedInstanceState == null) {
            Fragment content = createContent(getIntent());
            if (content != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.noticias_detail_activity_content, content, TAG_CONTENT).commit();
            } else {
                finish();
            }
        }
    }

    private Fragment createContent(Intent intent) {
        String url = intent.getStringExtra(ARG_URL_CMS_ITEM);
        String from = intent.getStringExtra(ARG_FROM);
        String type = intent.getStringExtra(ARG_TIPO_CMS_ITEM);
        String sportEventIdApi = intent.getStringExtra(ARG_SPORT_EVENT_ID_API);
        if (intent.getBooleanExtra(ARG_IS_DIRECTO, false) || TextUtils.equals(type, TYPE_CRONICA)) {
            // A crónica comes with its web address; its live feed sits beside it (as in the pager)
            String urlDirecto = TextUtils.equals(type, TYPE_CRONICA) ? Utils.convertUrlToUrlDirecto(url) : url;
            return DirectoDetalleFragment.newInstance(urlDirecto, intent.getStringExtra(ARG_NOMBRE_EVENTO), from,
                    intent.getStringExtra(ARG_COMPETICION), intent.getStringExtra(ARG_FECHA), sportEventIdApi, type);
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(ARG_ID_TAG))) {
            return PortadillaListFragment.newInstance(url, null, true, true, intent.getStringExtra(ARG_NAME_TAG), null);
        }
        if (Utils.isExtension(url, "html") && !TextUtils.equals(from, "url_no_autocover")) {
            // A link's web page goes through the app's router, which hands back a page it cannot place
            // (url_no_autocover); a native section shows on the main screen, as nobody may wait for this screen's result
            if (EnlacesURL.Companion.getInstance().getNativeFromUrl(this, url) != null) {
                Utils.openNativeElement(this, url);
            } else {
                Utils.openFromUrl(this, url);
            }
            return null;
        }
        return NoticiaDetailFragment.newInstance(url);
    }

    /** The favourite, handled by the content shown (a live event puts its own menu instead). */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detalle, menu);
        return true;
    }

    @Override
    public void onCMSIndexAttached(MenuItem menuItem) {
    }

    /** A row of the tag's page: the pager over its list. */
    @Override
    public void onCMSIndexClicked(CMSList cmsList, int position, View sharedView) {
        startActivityForResult(CMSDetailActivity.newIntent(this, cmsList, position, null), MainContainerActivity.RESULT_NAVIGATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        passOnNavigation(this, resultCode, data);
    }

    /** A child that ends in a native section to open (result 7) hands it on to the caller, up to the main screen. */
    static void passOnNavigation(Activity activity, int resultCode, Intent data) {
        if (resultCode == MainContainerActivity.RESULT_NAVIGATE) {
            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    /**
     * The colour of the toolbar's icons and its back arrow, as the page shown asks.
     */
    public void setMenuElementColors(int colorRes, int drawableRes) {
        mBinding.toolbar.setNavigationIcon(drawableRes);
        mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    protected void onDestroy() {
        mDatabase.close();
        super.onDestroy();
    }

    @Override
    public void refreshData() {
        Fragment content = getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
        if (content instanceof UERefreshFrame) {
            ((UERefreshFrame) content).refreshData(null);
        }
    }

    @Override
    public void onNoticiaFavClick(CMSItem cmsItem, String itemJson) {
        toggleFavorito(this, mDatabase, cmsItem, itemJson);
    }

    @Override
    public void onAlbumFavClick(CMSItem albumItem, String albumItemLiteJson) {
        toggleFavorito(this, mDatabase, albumItem, albumItemLiteJson);
    }

    /**
     * Adds the item to the favourites, or takes it out; past the limit of the database the user
     * is told and nothing is added.
     */
    public static void toggleFavorito(Activity activity, DatabaseNoticias database, CMSItem item, String itemJson) {
        if (DatabaseNoticias.toggle_fav(activity, database, item, itemJson) == DatabaseNoticias.MAX_FAV_IN_DATABASE_FLAG) {
            new AlertDialog.Builder(activity).setMessage(FAV_LIMIT_MESSAGE).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public void onNoticiaShowFavSnackBar(View view) {
        Snackbar.make(view, FAV_ADDED_MESSAGE, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onAlbumShowFavSnackBar(View view) {
        onNoticiaShowFavSnackBar(view);
    }

    @Override
    public void onNoticiaImageClick(View view, MultimediaImage multimediaImage) {
        if (multimediaImage == null) {
            return;
        }
        UEImageLoader.Companion.loadImage(this, multimediaImage.getUrl(), mBinding.noticiasDetailExpandedImage);
        mBinding.noticiaDetailExpandedImageText.setText(multimediaImage.getTitle());
        mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.VISIBLE);
        mBinding.noticiasDetailExpandedImage.setVisibility(View.VISIBLE);
        mBinding.noticiaDetailExpandedImageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlbumImageClick(View image, MultimediaImage multimediaImage) {
        onNoticiaImageClick(image, multimediaImage);
    }

    /** A live narration's image, shown as an article's is. */
    @Override
    public void onNarracionImageClick(View v, MultimediaImage multimedia) {
        onNoticiaImageClick(v, multimedia);
    }

    private void hideExpandedImage() {
        mBinding.noticiasDetailExpandedImage.setVisibility(View.GONE);
        mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.GONE);
        mBinding.noticiaDetailExpandedImageText.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (mBinding.noticiasDetailExpandedImage.getVisibility() == View.VISIBLE) {
            hideExpandedImage();
        } else {
            super.onBackPressed();
        }
    }
}
