/*
 * Manages a single sticky banner ad slot inside a fragment's view. init captures the close button,
 * the ad label and the banner container; setFixedPosition or setHuecoSticky then chooses the slot;
 * loadSticky asks AdHelper to fill the container and shows or hides the surrounding views from the
 * result. The chosen UEAdItem and the loaded flag are the shared state, and loadSticky does
 * nothing until a slot is set and init has found the close button, so the calls must run in that
 * order.
 */
package com.telnoto.marca.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telnoto.marca.R;
import com.telnoto.marca.dfp.AdHelper;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;

import java.util.List;

public class StickyManager implements IStickyManager {

    /**
     * Reset by setHuecoSticky, set true when the banner loads and false when it fails.
     */
    private boolean loaded = false;
    private View mCloseStickyView;//Boton para cerrar la pub (solo lo usamos en sticky)
    private View mLabelStickyView;//label para identificar que es publicidad (solo lo usamos en sticky)

    private UEAdItem ueAdItemSticky; //hueco sticky

    private ViewGroup mBannerLay; //contenedor donde se muestra el banner

    @NonNull
    public static StickyManager newInstance() {
        return new StickyManager();
    }

    @NonNull
    public static StickyManager newInstance(View rootFragment) {
        StickyManager stickyManager = StickyManager.newInstance();
        stickyManager.init(rootFragment);
        return stickyManager;
    }

    @Override
    public void init(View rootFragment) {
        // init clears any previously chosen slot, so the slot must be set after init, not before.
        ueAdItemSticky = null;
        if (rootFragment != null) {
            mCloseStickyView = rootFragment.findViewById(R.id.sticky_closer_btn);
            mLabelStickyView = rootFragment.findViewById(R.id.sticky_label_publicidad);
            mBannerLay = rootFragment.findViewById(R.id.banner_layout); //contenedor donde se muestra el banner
            // With no ad structure the container is hidden, but the views are still kept so later
            // calls find them.
            if (!AdHelper.isDFPStructureAvailable()) {
                if (mBannerLay != null)
                    mBannerLay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadSticky() {
        if (ueAdItemSticky != null) {
            // Only the close button is checked; the label and container are assumed to exist
            // whenever it does.
            if (mCloseStickyView != null) {
                // Both stay hidden until the ad has loaded, so no close button or label sits over
                // an empty space.
                mCloseStickyView.setVisibility(View.GONE);
                mLabelStickyView.setVisibility(View.GONE);

                OnBannerViewListener onBannerViewListener = new OnBannerViewListener() {
                    @Override
                    public void onBannerViewAdLoaded() {
                        loaded = true;
                        if (mCloseStickyView != null) {
                            UEBannerView bannerview = mBannerLay.findViewById(R.id.bannerview);
                            // An ad whose size has width 1 (e.g. 1x1) hides the container, label
                            // and close button entirely, though loaded stays true.
                            if (bannerview != null && bannerview.getAdViewSize() != null && bannerview.getAdViewSize().getWidth() == 1) { //Para borrar el espacio del contenedor en blanco con AdViewSize 1x1
                                mCloseStickyView.setVisibility(View.GONE);
                                mLabelStickyView.setVisibility(View.GONE);
                                mBannerLay.setVisibility(View.GONE);
                            }else {
                                mLabelStickyView.setVisibility(View.VISIBLE);
                                // The close button appears 5000 ms after loading, and only if the
                                // container is still visible at that moment.
                                mCloseStickyView.postDelayed(() -> {
                                    if (mBannerLay.getVisibility() == View.VISIBLE) {
                                        mCloseStickyView.setVisibility(View.VISIBLE);
                                    }
                                }, 5000);

                                // Closing hides all three views but leaves loaded unchanged.
                                mCloseStickyView.setOnClickListener(v -> {
                                    mCloseStickyView.setVisibility(View.GONE);
                                    mLabelStickyView.setVisibility(View.GONE);
                                    mBannerLay.setVisibility(View.GONE);
                                });
                            }
                        }
                    }

                    @Override
                    public void onBannerViewAdFailedToLoad(int errorCode) {
                        loaded = false;
                    }
                };

                AdHelper.getInstance().loadBannerView(ueAdItemSticky, mBannerLay, true, onBannerViewListener);
                AdHelper.getInstance().showDebugAdsInfo(mBannerLay, ueAdItemSticky, mLabelStickyView);
            }
        }
    }

    @Override
    public boolean isStickyInitialized() {
        return ueAdItemSticky != null;
    }

    @Override
    public boolean isStickyLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdUnitSticky(UEAdItem huecoSticky) {
        // Matches only when init found a container and both items share the same ad unit id and
        // position; TextUtils.equals treats two null ids as equal.
        if (mBannerLay != null && ueAdItemSticky != null && huecoSticky != null && TextUtils.equals(ueAdItemSticky.getAdUnitId(), huecoSticky.getAdUnitId()) && ueAdItemSticky.getPosition() == huecoSticky.getPosition()) {
            return true;
        }
        return false;
    }

    @Override
    public void setHuecoSticky(UEAdItem ueAdItem) {
        this.ueAdItemSticky = ueAdItem;
        // A new slot resets loaded, so isStickyLoaded reports false until that slot finishes
        // loading.
        loaded = false;

    }

    @Override
    public void setFixedPosition(List<UEAdItem> listDfpItems) {
        if (listDfpItems != null) {
            for (UEAdItem huecoSticky : listDfpItems) {
                // The first item whose fixed position is "bottom" is chosen and the rest ignored;
                // with no match the previous slot stays, and the list must not hold null items.
                if (TextUtils.equals(huecoSticky.getFixedPosition(), "bottom")) { //lo marcamos como sticky
                    setHuecoSticky(huecoSticky);
                    break;
                }
            }
        }

    }
}
