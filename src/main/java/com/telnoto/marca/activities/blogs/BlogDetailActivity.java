/*
 * Shows one blog's header (title, first author name and thumbnail) above a PostsFragment that
 * lists its posts. The BlogItem and the selected MenuItem arrive as parcelables in the intent.
 * onCreate sets up the toolbar and header views, then loadBlogItem fills them and attaches the
 * fragment; onStart requests full-screen ads for the blog. The index-listener callbacks do nothing
 * here.
 */
package com.telnoto.marca.activities.blogs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.BaseActivity;
import com.telnoto.marca.datatypes.blogs.BlogItem;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.blogs.PostsFragment;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.views.CircleImageView;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

/**
 * BlogDetailActivity class,  manage the blog details (all the posts from the same blog), and integrates with ads.
 */
public class BlogDetailActivity extends BaseActivity implements UECMSListFragment.OnUECMSIndexInteractionListener {

    /**
     * Ad model name sent with the full-screen ad request.
     */
    private static final String ADMODEL_BLOG = "blog";
    public static final String ARG_SECTION_SELECTED = "arg_selection_selected";
    public static final String ARG_BLOG_ITEM = "arg_blog_item";
    private static final String TAG_CONTENT_FRAGMENT = "tag_content_fragment";
    /**
     * Held so loadBlogItem adds the fragment only once per instance; after recreation it is null
     * again, so a new fragment replaces the restored one.
     */
    private PostsFragment fragment;

    private CircleImageView mImagenBloguero;
    private TextView tituloBlog;
    private TextView nombreBloguero;

    private BlogItem blogItem;
    private MenuItem menuItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only phones are locked to portrait; tablets keep free rotation.
        if (!getResources().getBoolean(R.bool.device_is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // mToolbar is an inherited field; it must be set before setSupportActionBar gives the
        // action bar used below.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Header views from the activity layout, filled later by loadBlogItem.
        mImagenBloguero = (CircleImageView) findViewById(R.id.ue_cms_list_item_image);
        tituloBlog = (TextView)findViewById(R.id.ue_cms_list_item_title);
        nombreBloguero = (TextView)findViewById(R.id.ue_cms_list_item_author);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Blogs");
        }

        if (getIntent() != null) {
            Intent intent = getIntent();

            blogItem = intent.getParcelableExtra(ARG_BLOG_ITEM);
            // May be null; it is still passed to PostsFragment, but onStart then skips the ad
            // request.
            menuItem = intent.getParcelableExtra(ARG_SECTION_SELECTED);

            loadBlogItem();
        }

    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_blog_detail;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Full-screen ads are requested on every start when both items are present, keyed by the
        // selected section and the blog link.
        if (menuItem != null && blogItem != null) {
            AdHelper.getInstance().requestFullScreenAds(this, menuItem.getId(), ADMODEL_BLOG, blogItem.getLink(), null);
        }
    }

    /**
     * List clicks, refresh and attach events from the index fragment trigger no action in this
     * activity.
     */
    @Override
    public void onCMSIndexClicked(CMSList cmsList, int position, View view) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onCMSIndexAttached(MenuItem menuItem) {

    }

    private void loadBlogItem() {

        // With no BlogItem the header stays empty and no posts fragment is added.
        if (blogItem != null) {
            tituloBlog.setText(blogItem.getTitulo());
            // The author is the first entry in the signature list, or an empty string when the
            // list is null or empty or its first entry is null.
            nombreBloguero.setText((blogItem.getFirmas() != null && !blogItem.getFirmas().isEmpty() && blogItem.getFirmas().get(0) != null) ? blogItem.getFirmas().get(0).getName() : "");

            // The thumbnail is cast to MultimediaImage and loaded at size 800 only when its URL is
            // non-empty.
            if (blogItem.getThumbnail() != null && !TextUtils.isEmpty(((MultimediaImage) blogItem.getThumbnail()).getUrl())) {
                UEImageLoader.Companion.loadImage(this, ((MultimediaImage) blogItem.getThumbnail()).getUrl(), mImagenBloguero, 800);
            }

            if (fragment == null) {
                fragment = PostsFragment.newInstance(menuItem, blogItem);
                // Rebuilds the options menu before the posts fragment is attached.
                supportInvalidateOptionsMenu();
                // commitAllowingStateLoss commits even after state was saved, at the cost that
                // this change may be lost if the activity is restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.blog_detail_activity_content, fragment, TAG_CONTENT_FRAGMENT).commitAllowingStateLoss();
            }
        }
    }

}
