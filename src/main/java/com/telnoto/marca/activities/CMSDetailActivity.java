package com.telnoto.marca.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.telnoto.marca.R;
import com.telnoto.marca.data.database.favoritos.DatabaseNoticias;
import com.telnoto.marca.databinding.ActivityCmsDetailBinding;
import com.telnoto.marca.fragments.detalles.CMSPagerFragment;
import com.telnoto.marca.fragments.detalles.FontSizeDialogFragment;
import com.telnoto.marca.fragments.directos.NarracionFragment;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

/**
 * The article pager: the items of a list (a front page, a section) one page each, opened at the
 * item tapped.
 */
public class CMSDetailActivity extends BaseActivity implements CMSPagerFragment.OnCMSPagerListener,
        FontSizeDialogFragment.OnChangeFontSizeListener, NarracionFragment.OnNarracionImageClick {

    public static final String ARG_CMS_LIST = "arg_cms_list";
    public static final String ARG_POSITION = "arg_position";
    public static final String ARG_MENU_ITEM = "arg_menu_item";

    private static final String TAG_PAGER = "cms_pager";
    private static final String TAG_FONT_SIZE = "font_size";

    private ActivityCmsDetailBinding mBinding;
    private DatabaseNoticias mDatabase;

    /** The pager over cmsList at position; menuItem is the section the list belongs to. */
    public static Intent newIntent(Context context, CMSList cmsList, int position, MenuItem menuItem) {
        Intent intent = new Intent(context, CMSDetailActivity.class);
        intent.putExtra(ARG_CMS_LIST, (Parcelable) cmsList);
        intent.putExtra(ARG_POSITION, position);
        intent.putExtra(ARG_MENU_ITEM, menuItem);
        return intent;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_cms_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCmsDetailBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mBinding.noticiasDetailExpandedImage.setOnClickListener(v -> hideExpandedImage());
        mDatabase = new DatabaseNoticias(this);
        mDatabase.open();

        if (savedInstanceState == null) {
            CMSList cmsList = getIntent().getParcelableExtra(ARG_CMS_LIST);
            int position = getIntent().getIntExtra(ARG_POSITION, 0);
            if (cmsList == null || position < 0 || position >= cmsList.size()) {
                finish();
                return;
            }
            MenuItem menuItem = getIntent().getParcelableExtra(ARG_MENU_ITEM);
            getSupportFragmentManager().beginTransaction().replace(R.id.noticias_detail_activity_content,
                    CMSPagerFragment.newInstance(position, cmsList, menuItem), TAG_PAGER).commit();
        }
    }

    /** The favourite (handled by the page shown) and the font size. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detalle, menu);
        getMenuInflater().inflate(R.menu.menu_font_size, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_font_size) {
            FontSizeDialogFragment.newInstance().show(getSupportFragmentManager(), TAG_FONT_SIZE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The size picked in the dialog, for the pager's pages. */
    @Override
    public void changeFontSize(int size) {
        Fragment pager = getSupportFragmentManager().findFragmentByTag(TAG_PAGER);
        if (pager instanceof CMSPagerFragment) {
            ((CMSPagerFragment) pager).changeFontSize(size);
        }
    }

    /**
     * The colour of the toolbar's title and its back arrow, as the page shown asks.
     */
    public void setMenuElementColors(int colorRes, int drawableRes) {
        mBinding.toolbar.setNavigationIcon(drawableRes);
        mBinding.toolbar.setTitleTextColor(ContextCompat.getColor(this, colorRes));
    }

    /** Back online: the page shown loads again. */
    @Override
    public void refreshData() {
        Fragment pager = getSupportFragmentManager().findFragmentByTag(TAG_PAGER);
        if (pager instanceof CMSPagerFragment) {
            // ViewPager2 tags each page's fragment "f" + its position
            Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + ((CMSPagerFragment) pager).getPositionSelected());
            if (page instanceof UERefreshFrame) {
                ((UERefreshFrame) page).refreshData(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int newPos) {
        hideExpandedImage();
    }

    @Override
    public void onShowFavSnackBar(View anchorView) {
        Snackbar.make(anchorView, CMSSingleDetailActivity.FAV_ADDED_MESSAGE, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onCMSItemFavClicked(CMSItem cmsItem, String itemJson) {
        CMSSingleDetailActivity.toggleFavorito(this, mDatabase, cmsItem, itemJson);
    }

    @Override
    public void onNoticiaImageClick(View sharedImageView, MultimediaImage image) {
        if (image == null) {
            return;
        }
        UEImageLoader.Companion.loadImage(this, image.getUrl(), mBinding.noticiasDetailExpandedImage);
        mBinding.noticiaDetailExpandedImageText.setText(image.getTitle());
        mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.VISIBLE);
        mBinding.noticiasDetailExpandedImage.setVisibility(View.VISIBLE);
        mBinding.noticiaDetailExpandedImageText.setVisibility(View.VISIBLE);
    }

    /** A live item's narration: its image as an article's; its videos open from BaseActivity. */
    @Override
    public void onNarracionImageClick(View v, MultimediaImage multimedia) {
        onNoticiaImageClick(v, multimedia);
    }

    @Override
    public void onNoticiaScroll(int verticalScrollY, int horizontalScrollX, int parallaxImageHeight, CMSItem cmsItem) {
    }

    @Override
    public void onScrollEnd() {
    }

    private void hideExpandedImage() {
        mBinding.noticiasDetailExpandedImage.setVisibility(View.GONE);
        mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.GONE);
        mBinding.noticiaDetailExpandedImageText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CMSSingleDetailActivity.passOnNavigation(this, resultCode, data);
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
