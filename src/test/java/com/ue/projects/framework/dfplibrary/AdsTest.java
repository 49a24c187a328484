/*
 * Robolectric tests of the ad layer against the ads file served by a LocalContentServer that the
 * whole class shares; it is started once before the tests and stopped after them.
 * loadServedAdsFile points the app's debug master URL at the server and initialises the master.
 * Once the master is ready, it has AdHelper fetch and parse the ads structure, then waits until
 * that structure is available. The first test reads slots, interstitial frequency, config values
 * and sponsorships from the parsed structure. The second places slots in a list adapter and issues
 * banner, Teads, native and interstitial requests, which all end without an ad; it checks that the
 * list keeps its rows and that a slot's targeting reaches the request.
 */
package com.ue.projects.framework.dfplibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.telnoto.marca.R;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.marcadores.adapter.ClassificationBasketAdapter;
import com.telnoto.marca.utils.StickyManager;
import com.ue.projects.framework.dfplibrary.dfp.InterstitialDFPFragment;
import com.ue.projects.framework.dfplibrary.dfp.views.OnBannerViewListener;
import com.ue.projects.framework.dfplibrary.dfp.views.UEBannerView;
import com.ue.projects.framework.dfplibrary.dfpparse.datatypes.UEAdItem;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPHelper;
import com.ue.projects.framework.dfplibrary.dfpparse.utils.UEDFPStructureContainer;
import com.ue.projects.framework.dfplibrary.interfaces.UEDFPAdBuilderInterface;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.EquipoBaloncestoVista;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import localserver.AppLauncher;
import localserver.LocalContentServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Shared by every test in the class; it serves both the master and the ads file.
     */
    private static LocalContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalContentServer.start(LocalContentServer.sampleData(), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * As MainContainerActivity does once the edition's master is loaded: AdHelper.checkAdsStructure
     * gets the edition's ads file and ParseDFPTask parses it.
     */
    private static void loadServedAdsFile() throws InterruptedException {
        UEApplication app = UEApplication.getInstance();
        // Both preferences are written with commit, which stores them before initMaster runs, and
        // they point the debug master URL at the local server.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("DEBUG_MODE_ENABLED", true)
                .putString("master_url_debug", server.getBaseUrl() + "/master/app-master-android.json").commit();
        // onMasterError does nothing, so a failing master shows only as the structure never
        // becoming available within the wait below.
        app.initMaster(0, new UEMaster.MasterInterface() {
            @Override
            public void onMasterInitialized() {
                AdHelper.checkAdsStructure(app);
            }

            @Override
            public void onMasterError(String error) {
            }
        });
        AppLauncher.idleUntil(AdHelper::isDFPStructureAvailable, 15000);
    }

    @Test
    public void theServedAdsFileGivesTheFrontPageItsSlots() throws Exception {
        loadServedAdsFile();
        AdHelper helper = AdHelper.getInstance();
        assertTrue(UEDFPHelper.isDFPStructureAvailable());

        // The front page's slots, index-aligned with their positions (PortadillaListFragment relies on it)
        assertArrayEquals(new Integer[]{0, 4, 9, 14, -1}, helper.getAdsPositionsByModel("portadilla_portada", "portadilla"));
        // The five slots line up index by index with those positions. The fifth has position -1
        // and is the one held at a fixed bottom position.
        List<UEAdItem> slots = helper.getAdsListByModel("portadilla_portada", "portadilla", "https://www.marca.com/");
        assertEquals("/6275/marca.app/portada/top", slots.get(0).getAdUnitId());
        assertEquals("top", slots.get(0).getParams().getString("pos"));
        assertEquals("https://www.marca.com/", slots.get(0).getContentUrl());
        // The second slot offers two sizes and refreshes.
        assertEquals(2, slots.get(1).getSizes().length);
        assertTrue(slots.get(1).isRefresh());
        assertEquals("native", slots.get(2).getId());
        // The Teads slot's ad unit id is a plain number rather than a path.
        assertTrue(slots.get(3).isTypeTeads());
        assertEquals("84242", slots.get(3).getAdUnitId());
        assertEquals("bottom", slots.get(4).getFixedPosition());
        // What a screen adds to its slot stays there
        Bundle refresh = new Bundle();
        refresh.putString("rfrsh", "1");
        // The test requires that params added to a returned slot do not show up in a fresh lookup,
        // so one screen's additions cannot reach another's slots.
        slots.get(0).addParams(refresh);
        assertFalse(helper.getAdsListByModel("portadilla_portada", "portadilla", null).get(0).getParams().containsKey("rfrsh"));

        // Unknown ad unit or model: no slots
        assertEquals(0, helper.getAdsPositionsByModel("portadilla_nada", "portadilla").length);
        // An unknown model gives an empty list rather than null.
        assertTrue(helper.getAdsListByModel("portada", "nada", null).isEmpty());

        // Interstitials: every third request is shown
        UEDFPStructureContainer container = UEDFPStructureContainer.getInstance();
        assertTrue(container.hasAdUnitModel("portadilla", "interstitial"));
        // The interstitial waits 500 ms before showing, which the second test's one-second idle
        // covers.
        UEAdItem interstitial = container.getAdUnit("portada", "portadilla", "interstitial").getItem(0);
        assertEquals(500, interstitial.getDelay());
        boolean[] shown = new boolean[3];
        // Three calls in a row for the same model give false, false, true, so the request count
        // persists in the container between calls.
        for (int i = 0; i < 3; i++) {
            shown[i] = container.hasToShowAds(RuntimeEnvironment.getApplication(), "portada", interstitial);
        }
        assertArrayEquals(new boolean[]{false, false, true}, shown);

        // Config, video ad unit, sponsorships
        assertEquals("2", helper.getConfigValue("indice_anticipado"));
        // The refresh time comes back as an Integer, 30.
        assertEquals(Integer.valueOf(30), helper.getAdsRefreshTime());
        assertEquals("video/futbol", container.getAdunitValue("video_futbol"));
        assertNull(container.getAdunitValue("video_nada"));
        assertEquals("1", helper.getDfpStructure().getMarcadoresPatrocinados().get(0).getDeporte());
        assertEquals(90, helper.getDfpStructure().getNoticiasPatrocinadas().get(0).getHeightLarge());
        // The narration model holds two items under the huecos key.
        assertEquals(2, container.getUEAdItemsListByModel("directos_futbol_narracion", "directo_narracion", null, "huecos").size());

        // A malformed file keeps the structure already loaded
        AdHelper.initAndroidStructureWithJson(RuntimeEnvironment.getApplication(), "{not json");
        // The failed parse leaves the earlier structure in place, and portada still gives its five
        // positions.
        assertEquals(5, helper.getAdsPositionsByModel("portada", "portadilla").length);
    }

    @Test
    public void everyAdRequestEndsInNoFillAndTheListKeepsItsRows() throws Exception {
        loadServedAdsFile();
        AdHelper helper = AdHelper.getInstance();
        // A bare FragmentActivity hosts both the list and the interstitial fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The front page's slots in a list of the app: its adapter has AdHelper fill the banner
        // at the top, which ends in no fill and leaves the rows in place
        List<UEAdItem> slots = helper.getAdsListByModel("portada", "portadilla", "https://www.marca.com/");
        // setFixedPosition receives every slot, so the one fixed at the bottom is kept out of the
        // list rows.
        StickyManager sticky = StickyManager.newInstance(null);
        sticky.setFixedPosition(slots);
        List<EquipoBaloncestoVista> teams = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            EquipoBaloncestoVista team = new EquipoBaloncestoVista();
            team.setNombre("Equipo " + i);
            teams.add(team);
        }
        // The adapter gets the slots together with their positions, so it can interleave them with
        // the twelve teams.
        ClassificationBasketAdapter adapter = new ClassificationBasketAdapter(activity, sticky, false, false, teams, slots,
                helper.getAdsPositionsByModel("portada", "portadilla"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> changed = new ArrayList<>();
        // The observer is registered after the first layout, so it records only the changes that
        // follow startLoadHuecos.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        // The row count is taken before the ads load, so the comparison below shows that a failed
        // load leaves the rows as they were.
        int rows = adapter.getItemCount();
        adapter.startLoadHuecos();
        // One second of main-looper time lets the top banner's request fail and its callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // 12 teams under one header and the four slots placed in the list (the sticky one is not)
        assertEquals(17, rows);
        // Twelve teams plus one header plus four slots gives 17 rows, both before and after the
        // failed load.
        assertEquals(rows, adapter.getItemCount());
        // The top banner sits at position 0, and a change notice there is the adapter's response
        // to that banner's failure.
        assertTrue(changed.toString(), changed.contains(0));
        UEBannerView top = list.getChildAt(0).findViewById(R.id.bannerview);
        assertFalse(top.isLoaded());
        // Position 0 is the top banner and position 1 the header, so position 2 holds the first
        // team.
        TextView firstTeam = list.getChildAt(2).findViewById(R.id.clasificacion_futbol_item_equipo);
        assertEquals("Equipo 0", firstTeam.getText().toString());

        List<AdManagerAdRequest> requests = new ArrayList<>();
        // The hook records each request as the container assembles it. build() is called before
        // the publisher-provided id is set, so each recorded request holds only what the slot
        // contributed.
        UEDFPStructureContainer.getInstance().setAdBuilderInterface(new UEDFPAdBuilderInterface() {
            @Override
            public AdManagerAdRequest.Builder appManagementBuilder(AdManagerAdRequest.Builder builder, boolean useAmazonContainer) {
                requests.add(builder.build());
                return builder.setPublisherProvidedId("hid");
            }

            @Override
            public AdManagerAdRequest.Builder appManagementInterstitialBuilder(AdManagerAdRequest.Builder builder, boolean useAmazonContainer) {
                requests.add(builder.build());
                return builder;
            }
        });
        List<String> outcomes = new ArrayList<>();

        // Banner
        UEBannerView banner = new UEBannerView(RuntimeEnvironment.getApplication());
        // Each outcome is recorded under its own name, so the list below shows which request ended
        // how.
        helper.showAds(banner, slots.get(0), false, listener("banner", outcomes));
        // Teads in-read
        helper.showAds(new FrameLayout(RuntimeEnvironment.getApplication()), slots.get(3), false, listener("teads", outcomes));
        // Native
        helper.showNativeAds(activity, slots.get(2), new UEDFPHelper.OnFacebookNativeDFPViewListener() {
            @Override
            public void onFacebookNativeViewContentAdLoaded(com.facebook.ads.NativeAd nativeAd, UEAdItem item) {
                outcomes.add("native loaded");
            }

            @Override
            public void onNativeViewContentAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd, UEAdItem item) {
                outcomes.add("native loaded");
            }

            @Override
            public void onNativeViewAdFailed(UEAdItem item, int errorCode) {
                outcomes.add("native " + errorCode);
            }
        });
        // Interstitial, after its delay, in a fragment of the activity
        UEAdItem interstitial = helper.getCustomByModelInOrder("portada", "portadilla", "interstitial", 0);
        // The interstitial is shown after its 500 ms delay through a fragment of the activity, and
        // its failure is reported with the no-fill code.
        helper.showFullScreenAds(activity, interstitial, "portada", false, new InterstitialDFPFragment.OnInterstitialDFPFragmentListener() {
            @Override
            public void onInterstitialLoaded() {
                outcomes.add("interstitial loaded");
            }

            @Override
            public void onInterstitialOpened() {
            }

            @Override
            public void onInterstitialClosed() {
            }

            @Override
            public void onInterstitialFailedToLoad(int errorCode) {
                outcomes.add("interstitial " + errorCode);
            }

            @Override
            public boolean isStateSaved() {
                return false;
            }
        });
        // One second covers the interstitial's 500 ms delay as well as every failure callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        int noFill = AdRequest.ERROR_CODE_NO_FILL;
        // Teads reports its failure with code 0 rather than the no-fill code. The list must match
        // in this exact order.
        assertEquals(List.of("banner " + noFill, "teads 0", "native " + noFill, "interstitial " + noFill), outcomes);
        assertFalse(banner.isLoaded());
        // A banner that never loaded has no ad size.
        assertNull(banner.getAdViewSize());
        // No interstitial fragment remains in the activity after the failure.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(InterstitialDFPFragment.TAG));
        // The slot's targeting and content URL reach the request the app completes
        assertEquals("top", requests.get(0).getCustomTargeting().getString("pos"));
        assertEquals("https://www.marca.com/", requests.get(0).getContentUrl());
        // Four ads were requested, but only three requests passed through the hook.
        assertEquals(3, requests.size());
    }

    /**
     * Records a banner outcome as its name followed by either loaded or the error code, so all
     * outcomes can be compared as one list.
     */
    private static OnBannerViewListener listener(String name, List<String> outcomes) {
        return new OnBannerViewListener() {
            @Override
            public void onBannerViewAdLoaded() {
                outcomes.add(name + " loaded");
            }

            @Override
            public void onBannerViewAdFailedToLoad(int errorCode) {
                outcomes.add(name + " " + errorCode);
            }
        };
    }
}
