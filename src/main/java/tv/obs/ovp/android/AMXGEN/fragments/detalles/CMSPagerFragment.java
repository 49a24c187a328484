/*
 * Shows a swipeable pager of content detail pages built from a parcelled list, picks a page
 * fragment type for each item, and passes child callbacks (favourite, image click, scroll,
 * snackbar) on to the host activity's listener. newInstance stores the arguments, onCreate reads
 * them and lets a saved position override the initial one, and onCreateView builds the adapter
 * plus a page-change listener. That listener pauses the old page, gives the new page its swipe
 * direction, activates it, then recolours the action bar and the activity's menu elements.
 * mPositionSelected is state shared by that listener, font-size changes, view-state restore and
 * getDefaultIntent, and onDetach clears the listener, adapter and page listener.
 */
package tv.obs.ovp.android.AMXGEN.fragments.detalles;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecmsparser.datatypes.AlbumItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImagen;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.CMSDetailActivity;
import tv.obs.ovp.android.AMXGEN.activities.CMSSingleDetailActivity;
import tv.obs.ovp.android.AMXGEN.datatypes.directos.EventType;
import tv.obs.ovp.android.AMXGEN.fragments.BaseFragment;
import tv.obs.ovp.android.AMXGEN.fragments.WebFragment;
import tv.obs.ovp.android.AMXGEN.fragments.directos.DirectoDetalleFragment;
import tv.obs.ovp.android.AMXGEN.holders.directos.OnDirectoRefreshListener;
import tv.obs.ovp.android.AMXGEN.stats.FabricEvent;
import tv.obs.ovp.android.AMXGEN.stats.StatsTracker;
import tv.obs.ovp.android.AMXGEN.utils.LogUtils;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class CMSPagerFragment extends BaseFragment implements UECMSItemDetailFragment.OnUECMSItemDetailListener,
    AlbumDetailFragment.OnAlbumDetailListener, NoticiaDetailFragment.OnNoticiaDetailListener, OnDirectoRefreshListener {

  /**
   * Marks "no page selected yet"; onPageSelected skips pausing a previous page while the position
   * still holds this value.
   */
  public static final int NO_DEF_POSITION = -1;
  private static final String ARG_CMS_LIST = "arg_cms_list";
  /**
   * The same key holds the initial-position argument and the saved current page, so after
   * recreation the saved page replaces the argument in onCreate.
   */
  private static final String ARG_INITIAL_POSITION = "noticiasinitialposition";
  private static final String ARG_MENU_ITEM = "menuItem";
  private ViewPager mViewPager;
  private MenuItem menuItem;

  private CMSList mCMSList;

  private CMSPagerAdapter mPagerAdapter;

  /**
   * Index of the page treated as active. It is set from the argument or saved state and afterwards
   * changes only in onPageSelected.
   */
  private int mPositionSelected = NO_DEF_POSITION;

  private OnCMSPagerListener mListener;
  private ViewPager.OnPageChangeListener mPageChangeListener;
  /**
   * Section id from the list, passed to each page's fragmentBecomeActive.
   */
  private String idSection;

  /**
   * The list and menu item go into the arguments Bundle so the framework can rebuild the fragment
   * with the same data after recreation.
   */
  public static CMSPagerFragment newInstance(int defaultPosition, CMSList cmsList, MenuItem menuItem) {
    CMSPagerFragment fragment = new CMSPagerFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_INITIAL_POSITION, defaultPosition);
    args.putParcelable(ARG_MENU_ITEM, menuItem);
    args.putParcelable(ARG_CMS_LIST, cmsList);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the
   * fragment (e.g. upon screen orientation changes).
   */
  public CMSPagerFragment() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Bundle arguments = getArguments();
    if (arguments != null) {
      // Bundle.getInt returns 0 when the key is absent, so a missing position opens the first page
      // rather than NO_DEF_POSITION.
      mPositionSelected = arguments.getInt(ARG_INITIAL_POSITION);
      menuItem = arguments.getParcelable(ARG_MENU_ITEM);
      mCMSList = arguments.getParcelable(ARG_CMS_LIST);
    }
    if(mCMSList!=null){
      idSection = mCMSList.getIdSeccion();
    }

    // Runs after the arguments are read, so the page the user was on takes priority over the page
    // the fragment was created with.
    if (savedInstanceState != null) {
      mPositionSelected = savedInstanceState.getInt(ARG_INITIAL_POSITION);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_noticias_pager, container, false);

    mViewPager = (ViewPager) view.findViewById(R.id.noticias_view_pager);
    mPagerAdapter = new CMSPagerAdapter(getChildFragmentManager());
    mViewPager.setAdapter(mPagerAdapter);
    // ViewPager clamps this to the adapter's range. The page-change listener is only added further
    // down, so this first selection never reaches onPageSelected; onViewStateRestored activates
    // the first page instead.
    mViewPager.setCurrentItem(mPositionSelected);
    // Keeps one page alive on each side of the current one, which is why changeFontSize also
    // updates the two neighbours.
    mViewPager.setOffscreenPageLimit(1);
    // The pager saves no state of its own; the position goes through this fragment's
    // onSaveInstanceState instead.
    mViewPager.setSaveEnabled(false);

    mPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(final int position) {
        StatsTracker.trackFabricSimpleEvent(FabricEvent.SWIPE_NOTICIAS);

        // Pauses the page being left before the new one is activated, unless nothing was selected
        // yet.
        if (mPositionSelected != NO_DEF_POSITION) {
          // instantiateItem returns the adapter's existing fragment for that position when it
          // holds one, and creates it otherwise.
          final Fragment pageFragment = (Fragment) mPagerAdapter.instantiateItem(container, mPositionSelected);
          if (pageFragment != null && pageFragment instanceof UECMSItemDetailFragment) {
            pageFragment.onPause();
          }
        }

        // Uses the old mPositionSelected, so it must run before the assignment below. Example:
        // moving from 3 to 2 gives RIGHT, from 3 to 4 gives LEFT, and staying on 3 gives
        // NO_DIRECTION.
        int direction = UECMSItemDetailFragment.DETAIL_PAGER_NO_DIRECTION;
        if (position < mPositionSelected) {
          direction = UECMSItemDetailFragment.DETAIL_PAGER_DIRECTION_RIGHT;
        } else if (position > mPositionSelected) {
          direction = UECMSItemDetailFragment.DETAIL_PAGER_DIRECTION_LEFT;
        }
        mPositionSelected = position;

        if (mListener != null) {
          mListener.onPageSelected(position);
        }

        final Fragment pageFragment = (Fragment) mPagerAdapter.instantiateItem(container, position);
        if (pageFragment != null && pageFragment instanceof UECMSItemDetailFragment) {
          UECMSItemDetailFragment cmsItemDetailFragment = (UECMSItemDetailFragment) pageFragment;
          cmsItemDetailFragment.setPagerDirection(direction);
          cmsItemDetailFragment.fragmentBecomeActive(idSection);
        }

        // These defaults (black, plain back arrow) are sent to the activity for every page except
        // categorised live events.
        int colorBackground = R.color.black;
        int iconIdBack = R.drawable.ic_arrow2_back;
        boolean menuShadow = false;

        // Live event page. Generic sports and the uncategorised -1 get a shadow. Only categorised
        // events switch to white menu elements and an action bar coloured by sport type, so for -1
        // the action bar is left as it was.
        if(pageFragment instanceof DirectoDetalleFragment){
          int tipoDeporte = ((DirectoDetalleFragment)pageFragment).getTipoDeporte();

          // -1 means the live event has no sport category
          if (EventType.GENERICO.contains(tipoDeporte)) {
            menuShadow = true;
          } else if (tipoDeporte == -1) {
            menuShadow = true;
          }

          if (tipoDeporte != -1) {
            colorBackground = R.color.white;
            iconIdBack = R.drawable.ic_arrow2_back_white;

            final ActionBar actionBar = getActionBar();
            if (actionBar != null) {
              if (menuShadow){
                actionBar.setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
              }

              actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(Utils.getColorFromType(tipoDeporte))));
            }
          }

        }
        else{
          // For any other page, the action bar takes the menu item's name as title (if one
          // exists), plus the default elevation and a white background.
          final ActionBar actionBar = getActionBar();
          if (actionBar != null) {
            if (menuItem != null) {
              actionBar.setTitle(menuItem.getName());
            }

            actionBar.setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
          }
        }

        // The colours reach only the two known detail activities; any other host ignores them.
        if (getActivity() != null) {
          if(getActivity() instanceof CMSDetailActivity){
            ((CMSDetailActivity)getActivity()).setMenuElementColors(colorBackground,iconIdBack);
          }
          else{
            if(getActivity() instanceof CMSSingleDetailActivity){
              ((CMSSingleDetailActivity)getActivity()).setMenuElementColors(colorBackground,iconIdBack);
            }
          }

        }
      }

      @Override
      public void onPageScrollStateChanged(final int state) {

      }
    };
    mViewPager.addOnPageChangeListener(mPageChangeListener);

    return view;
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onViewStateRestored(final Bundle savedInstanceState) {

    if (mCMSList != null) {

      // Posting defers activation to the pager's message queue, after the restore pass. This is
      // how the initially shown page, which gets no onPageSelected, becomes active.
      mViewPager.post(new Runnable() {
        @Override
        public void run() {
          // onDetach may clear the adapter before the posted task runs, hence the recheck.
          if (mPagerAdapter != null && mCMSList != null) {
            Fragment fragment = (Fragment) mPagerAdapter.instantiateItem(mViewPager, mPositionSelected);
            if (fragment != null && fragment instanceof UECMSItemDetailFragment) {
              UECMSItemDetailFragment cmsItemDetailFragment = (UECMSItemDetailFragment) fragment;

              cmsItemDetailFragment.fragmentBecomeActive(idSection);
            }
          }
        }
      });
    }
    super.onViewStateRestored(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    if (mViewPager != null) {
      // Saves the pager's actual current item, which onCreate reads back under the same key.
      outState.putInt(ARG_INITIAL_POSITION, mViewPager.getCurrentItem());
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    // Clearing the adapter turns changeFontSize and getDefaultIntent into no-ops after detach.
    // Clearing the listener drops any child callbacks that arrive later.
    mListener = null;
    mPagerAdapter = null;
    if (mViewPager != null) {
      mViewPager.removeOnPageChangeListener(mPageChangeListener);
    }
    mPageChangeListener = null;
    super.onDetach();
  }

  /**
   * State pager adapter over mCMSList. It keeps the saved state of pages that have left memory,
   * and getItem chooses which detail fragment each item gets.
   */
  private class CMSPagerAdapter extends FragmentStatePagerAdapter {

    private CMSPagerAdapter(final FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return mCMSList != null ? mCMSList.size() : 0;
    }

    @Override
    public Fragment getItem(final int position) {
      // Decision order: a non-"cronica" redirect goes to the redirect page; a "cronica"
      // NoticiaItem goes to live detail; a NoticiaItem with a link goes to a web page; an
      // "opinion" NoticiaItem goes to the opinion page; any other NoticiaItem goes to the news
      // page; an AlbumItem goes to the album page. Anything else, or a null list, gets an empty
      // news page.
      if (mCMSList != null) {
        final CMSItem cmsItem = mCMSList.get(position);

        // Neighbour titles are null at the ends. With 3 items, position 0 has no previous title
        // and takes its next title from index 1, while position 2 has no next title.
        String prevTitle = null;
        if (position > 0) {
          final CMSItem prevItem = mCMSList.get(position - 1);
          prevTitle = prevItem.getTitulo();
        }

        String nextTitle = null;
        if (position < mCMSList.size() - 1) {
          final CMSItem nextItem = mCMSList.get(position + 1);
          nextTitle = nextItem.getTitulo();
        }

        // Pages receive an empty id when no menu item was passed.
        String menuItemId = menuItem != null ? menuItem.getId() : "";

        // "cronica" items skip the redirect branch even when flagged as redirects, so a
        // NoticiaItem of that type reaches the live detail page.
        if (cmsItem.isRedireccion() && !TextUtils.equals(cmsItem.getType(), "cronica")) {
          return RedireccionDetailFragment.newInstance(cmsItem, cmsItem.getLinkRedireccion(), nextTitle, prevTitle, false, menuItemId, null);
        } else {
          if (cmsItem instanceof NoticiaItem) {
            if (TextUtils.equals(cmsItem.getType(), "cronica")) {
              // The item's link is turned into a live-event URL before being handed to the live
              // detail page.
              return DirectoDetalleFragment.newInstance(Utils.convertUrlToUrlDirecto(cmsItem.getLinkRedireccion()), cmsItem.getTitulo(), "cms_pager");
            } else {

              if (!TextUtils.isEmpty(cmsItem.getLinkRedireccion())) {
                return WebFragment.newInstance(cmsItem.getLinkRedireccion(), true, false);
              } else {
                if (TextUtils.equals(cmsItem.getType(), "opinion")) {
                  return OpinionDetailFragment.newInstance((NoticiaItem) cmsItem, nextTitle, prevTitle, false, menuItemId, null);
                } else {
                  return NoticiaDetailFragment.newInstance((NoticiaItem) cmsItem, nextTitle, prevTitle, false, menuItemId, null);
                }
              }
            }
          } else if (cmsItem instanceof AlbumItem) {
            return AlbumDetailFragment.newInstance((AlbumItem) cmsItem, nextTitle, prevTitle, false, menuItemId, null);
          }
        }
      } else {
        return new NoticiaDetailFragment();
      }

      // Reached by a "cronica" item that is neither a NoticiaItem nor an AlbumItem, or by any
      // other CMSItem subtype.
      return new NoticiaDetailFragment();
    }
  }

  public int getPositionSelected() {
    return mPositionSelected;
  }

  /**
   * Applies the new size to the current page and to each neighbour that exists, since the
   * offscreen limit of 1 keeps those neighbours built. Only UECMSItemDetailFragment pages react.
   */
  public void changeFontSize(int newSize) {
    LogUtils.debug("CMSPagerFragment", "[CMSPagerFragment][changeFontSize]newSize: "+newSize);
    if (mPagerAdapter != null) {
      final Fragment pageFragment = (Fragment) mPagerAdapter.instantiateItem(mViewPager, mPositionSelected);
      if (pageFragment != null && pageFragment instanceof UECMSItemDetailFragment) {
        ((UECMSItemDetailFragment) pageFragment).changeFontSize(newSize);
      }
      // Bounds for the neighbours. With 5 items at position 4 there is no next page; at position 0
      // there is no previous one.
      if (mPositionSelected < mCMSList.size()-1) {
        final Fragment nextPageFragment = (Fragment) mPagerAdapter.instantiateItem(mViewPager, mPositionSelected + 1);
        if (nextPageFragment != null && nextPageFragment instanceof UECMSItemDetailFragment) {
          ((UECMSItemDetailFragment) nextPageFragment).changeFontSize(newSize);
        }
      }
      if (mPositionSelected > 0) {
        final Fragment nextPageFragment = (Fragment) mPagerAdapter.instantiateItem(mViewPager, mPositionSelected - 1);
        if (nextPageFragment != null && nextPageFragment instanceof UECMSItemDetailFragment) {
          ((UECMSItemDetailFragment) nextPageFragment).changeFontSize(newSize);
        }
      }
    }

  }

  @Override
  public void analiticaStart() {

  }

  /**
   * Left empty here, so onDirectoRefresh has no effect in this class.
   */
  @Override
  public void refreshDataChildren() {

  }

  /**
   * Must be implemented by the host activity; onAttach looks for it only on the Context.
   */
  public interface OnCMSPagerListener {
    void onPageSelected(int position);

    void onCMSItemFavClicked(final CMSItem cmsItem, String afterLoginMethod);

    void onShowFavSnackBar(final View snackBarView);

    void onNoticiaImageClick(View view, MultimediaImagen imagen);

    void onNoticiaScroll(int verticalScrollY, int horizontalScrollX, int parallaxImageHeight, CMSItem cmsItem);

    void onScrollEnd();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the activity does not implement the interface, mListener stays null and every forwarded
    // callback is dropped.
    if (context instanceof CMSPagerFragment.OnCMSPagerListener) {
      mListener = (CMSPagerFragment.OnCMSPagerListener) context;
    }
  }

  @Override
  public void onNoticiaShowFavSnackBar(View snackBarParentLayout) {
    if (mListener != null) {
      mListener.onShowFavSnackBar(snackBarParentLayout);
    }
  }

  @Override
  public void onAlbumShowFavSnackBar(View snackBarParentLayout) {
    if (mListener != null) {
      mListener.onShowFavSnackBar(snackBarParentLayout);
    }
  }

  @Override
  public void onAlbumFavClick(CMSItem cmsItem, String afterLoginMethod) {
    if (mListener != null) {
      mListener.onCMSItemFavClicked(cmsItem, afterLoginMethod);
    }
  }

  @Override
  public void onNoticiaFavClick(CMSItem cmsItem, String afterLoginMethod) {
    if (mListener != null) {
      mListener.onCMSItemFavClicked(cmsItem, afterLoginMethod);
    }
  }

  @Override
  public void onAlbumImageClick(View imageHolderView, MultimediaImagen multimediaImagen) {
    if (mListener != null) {
      mListener.onNoticiaImageClick(imageHolderView, multimediaImagen);
    }
  }

  @Override
  public void onNoticiaImageClick(View imageHolderView, MultimediaImagen multimediaImagen) {
    if (mListener != null) {
      mListener.onNoticiaImageClick(imageHolderView, multimediaImagen);
    }
  }

  /**
   * noticiaId is used as a page index. Every branch ends on that page with a smooth scroll, and
   * asking for the current page does nothing. Example: on page 2, id 3 scrolls to 3 and id 7
   * scrolls to 7.
   */
  public void onNewNoticiaDetailClick(int noticiaId) {
    if(mViewPager!=null) {
      int currentPage = mViewPager.getCurrentItem();
      if (noticiaId == currentPage + 1) {
        mViewPager.setCurrentItem(currentPage + 1, true);
      } else if (noticiaId == currentPage - 1) {
        mViewPager.setCurrentItem(currentPage - 1, true);
      } else if (noticiaId != currentPage) {
        mViewPager.setCurrentItem(noticiaId, true);
      }
    }
  }

  /**
   * The listener gets the target index here, and also through the page-change callback when the
   * page changes. On the last of 5 pages, nextPage is 5: the pager clamps and stays on 4, but the
   * listener still receives 5.
   */
  @Override
  public void onNextClick() {
    if(mViewPager!=null) {
        int nextPage = mViewPager.getCurrentItem()+1;
        mViewPager.setCurrentItem(nextPage, true);
        if (mListener != null) {
          mListener.onPageSelected(nextPage);
        }
      }
    }

   /**
    * Mirrors onNextClick. From page 0 the listener receives -1 while the pager stays on 0.
    */
   @Override
  public void onPreviousClick() {
    if(mViewPager!=null) {
      int previousPage = mViewPager.getCurrentItem()-1;
      mViewPager.setCurrentItem(previousPage, true);
      if (mListener != null) {
        mListener.onPageSelected(previousPage);
      }
    }
  }

  @Override
  public void onNoticiaScroll(int verticalScrollY, int horizontalScrollX, int parallaxImageHeight, CMSItem cmsItem) {
    if (mListener != null) {
      mListener.onNoticiaScroll(verticalScrollY, horizontalScrollX, parallaxImageHeight, cmsItem);
    }
  }

  @Override
  public void onScrollEnd() {
    if (mListener != null) {
      mListener.onScrollEnd();
    }
 }

  /**
   * Returns the live detail page's intent only when the current page is one; in every other case,
   * including after detach, it returns null.
   */
  public Intent getDefaultIntent() {
    if (mPagerAdapter != null) {
      Fragment fragment = (Fragment) mPagerAdapter.instantiateItem(mViewPager, mPositionSelected);
      if(fragment instanceof DirectoDetalleFragment){
        return ((DirectoDetalleFragment) fragment).getDefaultIntent();
      }
    }
    return null;
  }

  /**
   * Delegates to refreshDataChildren, which is empty here.
   */
  @Override
  public void onDirectoRefresh() {
    refreshDataChildren();
  }
}
