/*
 * Shows one blog post in a detail screen. onCreate binds the layout, opens the favourites
 * database, reads the post from the intent and, on a fresh start only, places a post fragment in
 * the content container. That fragment calls back through the listener methods: favourite clicks
 * go to the shared toggle with this activity's open database, and image clicks show a full-screen
 * overlay that a tap or Back hides. The database stays open until onDestroy closes it.
 */
package com.telnoto.marca.activities.blogs;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.snackbar.Snackbar;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.BaseActivity;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.data.database.favoritos.DatabaseNoticias;
import com.telnoto.marca.databinding.ActivitySingleCmsDetailBinding;
import com.telnoto.marca.datatypes.blogs.PostItem;
import com.telnoto.marca.fragments.blogs.PostDetailFragment;
import com.telnoto.marca.fragments.detalles.NoticiaDetailFragment;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.UERefreshFrame;

/**
 * One post of a blog (arg_post_item), under the blog's title.
 */
public class BlogDetailPostActivity extends BaseActivity implements NoticiaDetailFragment.OnNoticiaDetailListener,
        PostDetailFragment.OnNoticiaDetailListener {

    public static final String ARG_POST_ITEM = "arg_post_item";
    private static final String TAG_POST = "blog_post_detail";

    private ActivitySingleCmsDetailBinding mBinding;
    private DatabaseNoticias mDatabase;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_single_cms_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the first child of the content view, so the layout must already be set when
        // super.onCreate returns; otherwise getChildAt(0) gives null.
        mBinding = ActivitySingleCmsDetailBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setSupportActionBar(mBinding.toolbar);
        mBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mBinding.noticiasDetailExpandedImage.setOnClickListener(v -> hideExpandedImage());
        // The database is opened before the post check, so an early finish still leaves it open
        // for onDestroy to close.
        mDatabase = new DatabaseNoticias(this);
        mDatabase.open();

        PostItem post = getIntent().getParcelableExtra(ARG_POST_ITEM);
        if (post == null) {
            finish();
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(post.getBlogTitle());
        }
        // After recreation the fragment manager restores the fragment under TAG_POST, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.noticias_detail_activity_content, PostDetailFragment.newInstance(post), TAG_POST).commit();
        }
    }

    /** The favourite, handled by the post. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detalle, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Runs even when onCreate finished early for a missing post, which is safe only because
        // the database was opened before that check.
        mDatabase.close();
        super.onDestroy();
    }

    @Override
    public void refreshData() {
        // A missing fragment or one that is not a UERefreshFrame fails instanceof, so the refresh
        // request is dropped.
        if (getSupportFragmentManager().findFragmentByTag(TAG_POST) instanceof UERefreshFrame) {
            ((UERefreshFrame) getSupportFragmentManager().findFragmentByTag(TAG_POST)).refreshData(null);
        }
    }

    @Override
    public void onNoticiaFavClick(CMSItem cmsItem, String itemJson) {
        // Passes this activity's open database, so the toggle works on the connection owned here.
        CMSSingleDetailActivity.toggleFavorito(this, mDatabase, cmsItem, itemJson);
    }

    @Override
    public void onNoticiaShowFavSnackBar(View view) {
        Snackbar.make(view, CMSSingleDetailActivity.FAV_ADDED_MESSAGE, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onNoticiaImageClick(View view, MultimediaImage multimediaImage) {
        // A null image leaves the overlay as it was.
        if (multimediaImage == null) {
            return;
        }
        UEImageLoader.Companion.loadImage(this, multimediaImage.getUrl(), mBinding.noticiasDetailExpandedImage);
        mBinding.noticiaDetailExpandedImageText.setText(multimediaImage.getTitle());
        mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.VISIBLE);
        mBinding.noticiasDetailExpandedImage.setVisibility(View.VISIBLE);
        mBinding.noticiaDetailExpandedImageText.setVisibility(View.VISIBLE);
    }

    private void hideExpandedImage() {
        mBinding.noticiasDetailExpandedImage.setVisibility(View.GONE);
        mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.GONE);
        mBinding.noticiaDetailExpandedImageText.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay, so leaving the screen takes a second press.
        if (mBinding.noticiasDetailExpandedImage.getVisibility() == View.VISIBLE) {
            hideExpandedImage();
        } else {
            super.onBackPressed();
        }
    }
}
