package com.telnoto.marca.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.application.UEApplication;
import com.telnoto.marca.configuration.MenuConfiguration;
import com.telnoto.marca.databinding.ActivityMainBinding;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.datatypes.marcatv.MarcaTVCanal;
import com.telnoto.marca.fragments.EmbeddedWebView;
import com.telnoto.marca.fragments.WebFragment;
import com.telnoto.marca.fragments.agenda.MCAgendaCalendar;
import com.telnoto.marca.fragments.ajustes.ConfiguracionNotificacionesFragment;
import com.telnoto.marca.fragments.ajustes.MarcaAppsFragment;
import com.telnoto.marca.fragments.directos.DirectosListFragment;
import com.telnoto.marca.fragments.marcadores.CalendarioMotorFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationBasketFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationBeisbolFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationCyclingFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationFootballFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationMotorFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationNFLFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationNHLFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationRugbyFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationTenisDavisFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationTenisFragment;
import com.telnoto.marca.fragments.marcadores.ClassificationTenisMesaFragment;
import com.telnoto.marca.fragments.marcadores.MarcadoresFragment;
import com.telnoto.marca.fragments.marcadores.ResultadosCiclismoFragment;
import com.telnoto.marca.fragments.marcadores.ResultadosMotorFragment;
import com.telnoto.marca.fragments.marcadores.ResultadosTenisFragment;
import com.telnoto.marca.fragments.marcadores.ResultadosTenisRondasFragment;
import com.telnoto.marca.fragments.marcadores.ResultsFootballFragment;
import com.telnoto.marca.fragments.myteam.MyTeamFragment;
import com.telnoto.marca.fragments.menus.MarcaTVMenuFragment;
import com.telnoto.marca.fragments.menus.MenuLevel2Fragment;
import com.telnoto.marca.fragments.blogs.BlogsFragment;
import com.telnoto.marca.holders.portadillas.blog.BlogPortadillaItemViewHolder;
import com.telnoto.marca.fragments.portadillas.FavoritosFragment;
import com.telnoto.marca.fragments.portadillas.UltHoraFragment;
import com.telnoto.marca.fragments.marcamotor.MarcaMotorFragment;
import com.telnoto.marca.fragments.secciones.MarcaTVFragment;
import com.telnoto.marca.fragments.secciones.SubmenuFragment;
import com.telnoto.marca.fragments.secciones.AgendaTVFragment;
import com.telnoto.marca.fragments.secciones.MarcaPortadaHoyFragment;
import com.telnoto.marca.fragments.secciones.TablaPorcentajesFutbolFragment;
import com.telnoto.marca.fragments.secciones.TrofeosFragment;
import com.telnoto.marca.fragments.TabsFragment;
import com.telnoto.marca.fragments.menus.MenuFragment;
import com.telnoto.marca.fragments.portadillas.PortadillaListFragment;
import com.telnoto.marca.fragments.portadillas.PortadillaTabsFragment;
import com.telnoto.marca.interfaces.NavigableInterface;
import com.telnoto.marca.interfaces.OnEditionChangeListener;
import com.telnoto.marca.interfaces.OnTestColorListener;
import com.telnoto.marca.parserstasks.ParseMenuTask;
import com.telnoto.marca.presenter.IMainContainerPresenter;
import com.telnoto.marca.presenter.MainContainerPresenter;
import com.telnoto.marca.purchases.PurchaseManager;
import com.telnoto.marca.radiomarca.audioplayer.AudioManagerRM;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.ui.fragments.SettingsFragment;
import com.telnoto.marca.utils.PersistentData;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.UEPercentageManager;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.Edition;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UELoginConfig;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSListFragment;
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper;
import com.ue.projects.framework.uemenu.UEMenuManager;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroVentajasActivity;
import com.ue.projects.framework.ueversioncontrol.datatypes.UEAccessRule;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The launcher: loads the master of the edition, the ads file and the edition's menu, shows the
 * menu in the drawer and opens the chosen section in the content frame, building each section's
 * fragment from its menu item's action type. Links opened in the app (ACTION_VIEW), the Radio
 * Marca notification and the child screens' results (7: go to a section) arrive here too.
 */
public class MainContainerActivity extends BaseActivityWithRadioPlayer implements
        com.ue.projects.framework.uemenu.fragments.MenuFragment.MenuFragmentCallbacks,
        MenuFragment.OnSubMenuOpenListener,
        com.ue.projects.framework.uemenu.fragments.TabsFragment.OnTabsFragmentListener,
        ParseMenuTask.OnGetMenuTaskListener,
        SettingsFragment.SettingsFragmentListener,
        DirectosListFragment.OnDirectosInteractionListener,
        MarcaPortadaHoyFragment.OnMarcaPortadaHoyInteractionListener,
        MarcaTVMenuFragment.OnMarcaTVMenuItemClickListener,
        UECMSListFragment.OnUECMSIndexInteractionListener,
        MarcaTVFragment.OnMarcaTVInteractionListener, FavoritosFragment.OnFavoritosInteractionListener,
        MenuLevel2Fragment.OnMenuLevel2Listener, BlogPortadillaItemViewHolder.OnBlogsItemClickListener,
        MarcadoresFragment.OnMarcadoresInteractionListener, ResultadosTenisRondasFragment.OnResultadosInteractionListener,
        MyTeamFragment.OnMyTeamInteractionListener,
        NavigableInterface, OnTestColorListener, OnEditionChangeListener {

    /** Result code of a child screen that asks to open a section (extras tabName, idParent, idTab). */
    public static final int RESULT_NAVIGATE = 7;
    public static final int REQUEST_LOGIN = 1000;
    public static final String ARG_URL_EXTERNA = "arg_url_externa";

    private static final String TAG_MENU = "main_menu_fragment";
    private static final String TAG_CONTENT = "main_content_fragment";
    private static final String TEST_COLOR_BLACK = "negro";
    private static final String PREF_LAST_MANDATORY_LOGIN = "last_mandatory_login";

    private ActivityMainBinding mBinding;
    private MenuFragment mMenuFragment;
    private ActionBarDrawerToggle mDrawerToggle;
    private IMainContainerPresenter mPresenter;
    private ParseMenuTask mMenuTask;
    private BillingClient mBillingClient;
    private MenuItem mCurrentItem;
    /** The intent (link, Radio Marca, notification) to handle once the menu is loaded. */
    private Intent mPendingIntent;
    private boolean mMenuLoaded;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMainBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mDrawerToggle = new ActionBarDrawerToggle(this, mBinding.drawerLayout, mBinding.toolbar, 0, 0);
        mBinding.drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        Fragment menu = getSupportFragmentManager().findFragmentByTag(TAG_MENU);
        if (menu instanceof MenuFragment) {
            mMenuFragment = (MenuFragment) menu;
        } else {
            mMenuFragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.navigation_drawer_container, mMenuFragment, TAG_MENU).commitNow();
        }
        mMenuFragment.setUp(mBinding.drawerLayout);

        mPresenter = new MainContainerPresenter(this);
        mBinding.mainContainerEdition.setOnClickListener(v -> mPresenter.showEditionSelectedDialog(this));
        mBinding.actionbarRadioMarca.setOnClickListener(v -> mBinding.audioPlayer.switchRadioMarcaMenu());
        mBinding.noticiasDetailExpandedImage.setOnClickListener(v -> hideExpandedImage());

        mPendingIntent = getIntent();
        loadMaster();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mPendingIntent = intent;
        if (mMenuLoaded) {
            handlePendingIntent();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMenuTask != null) {
            mMenuTask.cancel(true);
        }
        if (mBillingClient != null) {
            mBillingClient.endConnection();
        }
        super.onDestroy();
    }

    @Override
    public void refreshData() {
        Fragment content = getContentFragment();
        if (content instanceof com.ue.projects.framework.uecoreeditorial.UERefreshFrame) {
            ((com.ue.projects.framework.uecoreeditorial.UERefreshFrame) content).refreshData(null);
        }
    }

    /* ------------------------------------------------------------------ start sequence */

    /**
     * Loads the master for the installed version; on an error the master saved last time (if any)
     * is used.
     */
    private void loadMaster() {
        UEApplication.getInstance().initMaster(Utils.getAppVersionCode(this), new UEMaster.MasterInterface() {
            @Override
            public void onMasterInitialized() {
                onMasterLoaded();
            }

            @Override
            public void onMasterError(String error) {
                if (UEMaster.isInitialized()) {
                    onMasterLoaded();
                } else {
                    parseMenu(PersistentData.getString(MainContainerActivity.this, PersistentData.MENU_JSON));
                }
            }
        });
    }

    private void onMasterLoaded() {
        if (isFinishing()) {
            return;
        }
        showEdition();
        AdHelper.checkAdsStructure(this);
        checkMandatoryLogin();
        refreshPurchases();
        loadMenu();
    }

    private void showEdition() {
        Edition edition = UEMaster.getMaster(this).getEdition();
        mBinding.mainLbEditionTitle.setText(edition.getCountryName());
        String logo = Utils.isDarkTheme(this) && !TextUtils.isEmpty(edition.getLogoDark()) ? edition.getLogoDark() : edition.getLogo();
        if (!TextUtils.isEmpty(logo)) {
            UEImageLoader.Companion.loadImage(this, logo, mBinding.logoCabecera);
        }
    }

    /**
     * Downloads the edition's menu and keeps it under MENU_JSON; when the download fails the kept
     * copy is parsed.
     */
    private void loadMenu() {
        final String urlMenu = UEMaster.getMaster(this).getEdition().getUrlMenu();
        VolleyConnection.Companion.getInstance(this).createGetRequest(urlMenu, true, new VolleyConnectionListener() {
            @Override
            public void onSuccess(String result) {
                PersistentData.setString(MainContainerActivity.this, PersistentData.MENU_JSON, result);
                parseMenu(result);
            }

            @Override
            public void onError(VolleyError error) {
                if (error.networkResponse != null) {
                    StatsTracker.trackFallaFichero(MainContainerActivity.this, "configuracion", urlMenu, error.networkResponse.statusCode);
                }
                parseMenu(PersistentData.getString(MainContainerActivity.this, PersistentData.MENU_JSON));
            }
        });
    }

    private void parseMenu(String json) {
        if (TextUtils.isEmpty(json) || isFinishing()) {
            return;
        }
        ArrayList<String> noSelectable = new ArrayList<>();
        noSelectable.add(MenuConfiguration.ACTION_NOT_CLICKABLE);
        noSelectable.add(MenuConfiguration.ACTION_APP_LINK);
        mMenuTask = new ParseMenuTask(json, Utils.getMenuWhiteList(), noSelectable, PurchaseManager.get(this).isSubscribed(), this);
        mMenuTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext());
    }

    @Override
    public void onMenuTaskPreExecute() {
    }

    @Override
    public void onMenuTaskPostExecute(com.ue.projects.framework.uemenu.datatypes.MenuConfiguration menuConfiguration) {
        if (isFinishing()) {
            return;
        }
        mMenuLoaded = true;
        // The menu selects its main entry, which opens the first section through onMenuItemSelected.
        mMenuFragment.setMenuConfiguration(menuConfiguration);
        handlePendingIntent();
    }

    @Override
    public void onVersionControlMatch(UEAccessRule rule) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(rule.getMessage())
                .setCancelable(!rule.isBloqued())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (!TextUtils.isEmpty(rule.getUrl())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rule.getUrl())));
                    }
                    if (rule.isBloqued()) {
                        finish();
                    }
                });
        if (!rule.isBloqued()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /**
     * The A/B test of the master (or the debug switch) decides whether login is mandatory; a user
     * who is not logged in then gets the login screen, at most once every minTime minutes.
     */
    private void checkMandatoryLogin() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        UELoginConfig loginConfig = UEMaster.getMaster(this).getmConfig() != null
                ? UEMaster.getMaster(this).getmConfig().getMandatoryLoginConfig() : null;
        boolean mandatory = prefs.getBoolean("use_mandatory_login_v2", false);
        if (loginConfig != null && loginConfig.getActivateLogin()) {
            mandatory = new UEPercentageManager().updateLoginPercentage(this,
                    loginConfig.getUniverse() != null ? loginConfig.getUniverse() : 0,
                    loginConfig.getControl() != null ? loginConfig.getControl() : 0,
                    prefs.getInt("percentage_login_universe", 0), prefs.getInt("percentage_login_control", 0),
                    prefs.getBoolean("join_to_test_ab_login", false), mandatory);
        }
        UEApplication.getInstance().setMandatoryLoginEnabled(mandatory);
        long minTime = loginConfig != null && loginConfig.getMinTime() != null ? loginConfig.getMinTime() * 60000L : 0L;
        if (mandatory && !UERegistroManager.getInstance().isUsuarioLogado(this)
                && System.currentTimeMillis() - prefs.getLong(PREF_LAST_MANDATORY_LOGIN, 0L) >= minTime) {
            prefs.edit().putLong(PREF_LAST_MANDATORY_LOGIN, System.currentTimeMillis()).apply();
            StatsTracker.trackEventAction(StatsTracker.EVENT_SHOW_LOGIN_OBLIG);
            Intent intent = new Intent(this, RegistroVentajasActivity.class);
            intent.putExtra("extra_registro_codigo_portal", "2");
            startActivityForResult(intent, RegistroVentajasActivity.REQUEST_CODE);
        }
    }

    /**
     * Asks the store for the user's subscriptions, so a purchase made elsewhere is recognised.
     */
    private void refreshPurchases() {
        if (!PurchaseManager.get(this).hasActiveSubs()) {
            return;
        }
        mBillingClient = newBilling();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                PurchaseManager.get(MainContainerActivity.this).getPurchasesAsync(mBillingClient, (result, purchases) -> {
                    if (PurchaseManager.get(MainContainerActivity.this).isSubscribed(MainContainerActivity.this, purchases)) {
                        for (Purchase purchase : purchases) {
                            PurchaseManager.get(MainContainerActivity.this).confirmPurchase(mBillingClient, purchase);
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * A link opened in the app, the Radio Marca notification or a notification's external link.
     */
    private void handlePendingIntent() {
        Intent intent = mPendingIntent;
        mPendingIntent = null;
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Utils.openFromUrl(this, intent.getData().toString());
        } else if (AudioManagerRM.ACTION.MAIN_ACTION.equals(intent.getAction())) {
            if (!mBinding.audioPlayer.isOpened()) {
                mBinding.audioPlayer.switchRadioMarcaMenu();
            }
        } else if (!TextUtils.isEmpty(intent.getStringExtra(ARG_URL_EXTERNA))) {
            Utils.openOnWeb(this, null, intent.getStringExtra(ARG_URL_EXTERNA));
        }
    }

    /* ------------------------------------------------------------------ navigation */

    @Override
    public void onMenuItemSelected(MenuItem item) {
        onMenuItemSelected(item, true);
    }

    /**
     * Opens a menu item: a section in the content frame, or the screen or link its action names.
     *
     * @param fromMenu whether the drawer opened it (else a link or another screen did)
     */
    public void onMenuItemSelected(MenuItem item, boolean fromMenu) {
        if (item == null || item.getActionType() == null) {
            return;
        }
        switch (item.getActionType()) {
            case MenuConfiguration.ACTION_NAVEGADOR:
                Utils.openOnWeb(this, null, !TextUtils.isEmpty(item.getUrlWeb()) ? item.getUrlWeb() : item.getUrl());
                return;
            case MenuConfiguration.ACTION_APP_LINK:
                Utils.openApp(this, item);
                return;
            case MenuConfiguration.ACTION_MARCA_AD_FREE:
                startActivity(new Intent(this, PurchaseActivity.class));
                return;
            default:
                break;
        }
        Fragment fragment = createFragment(item, false);
        if (fragment == null) {
            return;
        }
        mCurrentItem = item;
        setSectionTitle(item);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, TAG_CONTENT)
                .commitAllowingStateLoss();
        if (fromMenu) {
            mMenuFragment.closeDrawer();
        }
    }

    /**
     * The fragment of a section or tab, by the action type of its menu item; null for actions
     * that show no screen of their own.
     */
    private Fragment createFragment(MenuItem item, boolean inTab) {
        switch (item.getActionType()) {
            case MenuConfiguration.ACTION_TABS:
            case MenuConfiguration.ACTION_TABS_ANDROID:
                return MenuConfiguration.MENU_PORTADA.equals(item.getId())
                        ? PortadillaTabsFragment.newInstance(item) : TabsFragment.newInstance(item);
            case MenuConfiguration.ACTION_PORTADA:
            case MenuConfiguration.ACTION_NOTICIAS:
                return PortadillaListFragment.newInstance(item, item.getActionType(), !inTab);
            case MenuConfiguration.ACTION_DIRECTOS:
                return DirectosListFragment.newInstance(item);
            case MenuConfiguration.ACTION_MARCATV_MENU:
                return MarcaTVMenuFragment.newInstance(item);
            case MenuConfiguration.ACTION_MARCATV:
            case MenuConfiguration.ACTION_MARCATV_TAB:
                return MarcaTVFragment.newInstance(item);
            case MenuConfiguration.ACTION_SUBMENU:
                return MenuLevel2Fragment.newInstance(item);
            case MenuConfiguration.ACTION_SUBMENU_EXTERNO:
                return SubmenuFragment.newInstance(item);
            case MenuConfiguration.ACTION_BLOGS:
                return BlogsFragment.newInstance(item);
            case MenuConfiguration.ACTION_FAVORITOS:
                return FavoritosFragment.newInstance(item);
            case MenuConfiguration.ACTION_ULTIMAHORA:
                return UltHoraFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_MARCAMOTOR_COCHES:
            case MenuConfiguration.ACTION_MARCAMOTOR_MOTOS:
                return MarcaMotorFragment.newInstance(item);
            case MenuConfiguration.ACTION_AGENDATV:
                return AgendaTVFragment.newInstance(item);
            case MenuConfiguration.ACTION_AGENDA:
            case MenuConfiguration.ACTION_RESULTADOS_AGENDA:
                return MCAgendaCalendar.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_MARCAPORTADA:
                return MarcaPortadaHoyFragment.newInstance(item);
            case MenuConfiguration.ACTION_RESULTADOS_MOTOR:
            case MenuConfiguration.ACTION_MARCA_MOTOR:
                return ResultadosMotorFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_MARCADORES:
                return MarcadoresFragment.newInstance(item);
            case MenuConfiguration.ACTION_MI_EQUIPO:
                return MyTeamFragment.newInstance(item);
            case MenuConfiguration.ACTION_RESULTADOS_FUTBOL:
            case MenuConfiguration.ACTION_RESULTADOS_BALONCESTO:
            case MenuConfiguration.ACTION_RESULTADOS_BALONMANO:
            case MenuConfiguration.ACTION_RESULTADOS_RUGBY:
                return ResultsFootballFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_RESULTADOS_TENIS:
                return ResultadosTenisRondasFragment.newInstance(item);
            case MenuConfiguration.ACTION_RESULTADOS_TENIS_RONDAS:
                return ResultadosTenisFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_RESULTADOS_CICLISMO:
                return ResultadosCiclismoFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CALENDARIO_MOTOR:
                return CalendarioMotorFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_FUTBOL:
                return ClassificationFootballFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_BALONCESTO:
                return ClassificationBasketFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_BEISBOL:
                return ClassificationBeisbolFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_NFL:
            case MenuConfiguration.ACTION_CLASIFICACION_FUTBOLAMERICANO:
                return ClassificationNFLFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_NHL:
            case MenuConfiguration.ACTION_CLASIFICACION_HOCKEY:
                return ClassificationNHLFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_RUGBY:
                return ClassificationRugbyFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_TENIS:
                return ClassificationTenisFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_TENIS_DAVIS:
                return ClassificationTenisDavisFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_TENIS_MESA:
                return ClassificationTenisMesaFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_MOTOR:
                return ClassificationMotorFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CLASIFICACION_CICLISMO:
                return ClassificationCyclingFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_TABLA_PORCENTAJE_FUTBOL:
                return TablaPorcentajesFutbolFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_TROFEOS:
            case MenuConfiguration.ACTION_TROFEOS_FUTBOL:
                return TrofeosFragment.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_WEB:
                return WebFragment.newInstance(item);
            case MenuConfiguration.ACTION_EMBEDDED_WEBVIEW:
                return EmbeddedWebView.newInstance(item, !inTab);
            case MenuConfiguration.ACTION_CONOCE_NUESTRAS_APPS:
                return MarcaAppsFragment.newInstance(item.getUrl());
            case MenuConfiguration.ACTION_NOTIFICACIONES:
                return new ConfiguracionNotificacionesFragment();
            case MenuConfiguration.ACTION_CONFIGURACION:
                return SettingsFragment.newInstance(item);
            default:
                return null;
        }
    }

    private void setSectionTitle(MenuItem item) {
        boolean home = MenuConfiguration.MENU_PORTADA.equals(item.getId());
        mBinding.logoCabecera.setVisibility(home ? View.VISIBLE : View.GONE);
        mBinding.titleToolbar.setVisibility(home ? View.GONE : View.VISIBLE);
        mBinding.titleToolbar.setText(!TextUtils.isEmpty(item.getTitleNav()) ? item.getTitleNav() : item.getName());
    }

    private Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
    }

    /**
     * Opens the section idParent with its tab idTab selected.
     *
     * @return false when the menu has no such section
     */
    @Override
    public boolean navigateToMenu(String idParent, String idTab) {
        if (idParent == null || idTab == null) {
            return false;
        }
        Pair<MenuItem, MenuItem> found = UEMenuManager.Companion.getInstance().getMenuFromIds(idParent, idTab,
                TabsFragment.ARG_ID_TAB_SELECCIONADA, TabsFragment.ARG_IGNORE_NVL2);
        if (found == null) {
            return false;
        }
        MenuItem section = found.getFirst();
        Fragment content = getContentFragment();
        if (content instanceof TabsFragment && ((TabsFragment) content).isTheSameItem(section)) {
            ((TabsFragment) content).setTabSelected(idTab);
            if (section.getExtras() != null) {
                section.getExtras().remove(TabsFragment.ARG_ID_TAB_SELECCIONADA);
            }
        } else {
            onMenuItemSelected(section, false);
        }
        return true;
    }

    /**
     * Selects the tab called tabName in the tabs shown now.
     *
     * @return false when the screen shows no tabs or none by that name
     */
    public boolean goToTabFromUrl(String tabName) {
        Fragment content = getContentFragment();
        if (!(content instanceof TabsFragment) || tabName == null) {
            return false;
        }
        MenuItem tabs = ((TabsFragment) content).getMenuItem();
        if (tabs == null) {
            return false;
        }
        List<MenuItem> children = tabs.getChildren();
        for (int i = 0; i < children.size(); i++) {
            if (tabName.equalsIgnoreCase(children.get(i).getName()) || tabName.equalsIgnoreCase(children.get(i).getId())) {
                ((TabsFragment) content).setTabSelected(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onOpenSubMenuClickListener(MenuItem item) {
        onMenuItemSelected(item, true);
    }

    @Override
    public Fragment OnTabsFragmentPageLoad(MenuItem item) {
        return createFragment(item, true);
    }

    @Override
    public void onTabsFragmentAttached(MenuItem menuItem) {
    }

    @Override
    public void onTabSelected(MenuItem item, boolean selected) {
    }

    @Override
    public void onConfiguracionFragmentAttached(MenuItem mItem) {
    }

    @Override
    public void onDirectosFragmentAttached(MenuItem menuItem) {
    }

    @Override
    public void onMarcaPortadaHoyAttached(MenuItem menuItem) {
    }

    @Override
    public void onCMSIndexAttached(MenuItem menuItem) {
    }

    /** An item of a list tapped: the article pager over the list, from that item. */
    @Override
    public void onCMSIndexClicked(CMSList cmsList, int position, View sharedView) {
        startActivityForResult(CMSDetailActivity.newIntent(this, cmsList, position, mCurrentItem), RESULT_NAVIGATE);
    }

    @Override
    public void onMarcaTVFragmentAttached(MenuItem menuItem) {
    }

    @Override
    public void onFavoritosFragmentAttached(MenuItem menuItem) {
    }

    /** A saved article: its detail, from the address it was saved with. */
    @Override
    public void onFavoritosIndexClicked(CMSItem cmsItem, String itemUrl, View imageFav) {
        String url = !TextUtils.isEmpty(itemUrl) ? itemUrl : cmsItem != null ? cmsItem.getLink() : null;
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(this, CMSSingleDetailActivity.class)
                    .putExtra(CMSSingleDetailActivity.ARG_URL_CMS_ITEM, url).putExtra(CMSSingleDetailActivity.ARG_FROM, "favoritos"));
        }
    }

    /** "All blogs" of a front page's blogs block: the blog list of that feed, as a section. */
    @Override
    public void onBlogsItemClick(String link) {
        onMenuItemSelected(new MenuItem(MenuConfiguration.ACTION_BLOGS, 15, "Blogs", -1, -1, -1, null, MenuConfiguration.ACTION_BLOGS,
                BlogsFragment.ADMODEL_BLOGS, MenuConfiguration.ACTION_BLOGS, null, null, link, null, true), false);
    }

    /** A row of a second-level menu opens as a section of its own. */
    @Override
    public void onMenuLevel2ItemSelected(MenuItem selectedItem) {
        onMenuItemSelected(selectedItem, false);
    }

    @Override
    public void onMarcadoresFragmentAttached(MenuItem currentMenuItem) {
    }

    @Override
    public void onResultadosFragmentAttached(MenuItem item) {
    }

    @Override
    public void onMyTeamFragmentAttached(MenuItem item) {
    }

    /**
     * Today's front page, full screen over the app until tapped.
     */
    @Override
    public void onPortadaHoyImageClick(View imageView) {
        if (imageView instanceof ImageView && ((ImageView) imageView).getDrawable() != null) {
            mBinding.noticiasDetailExpandedImage.setImageDrawable(((ImageView) imageView).getDrawable());
            mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.VISIBLE);
            mBinding.noticiasDetailExpandedImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A channel of the TV menu: its section of the menu, or else a section built from the
     * channel's own data.
     */
    @Override
    public void onMarcaTVClick(MarcaTVCanal canal) {
        if (!navigateToMenu(canal.getIdParent(), canal.getId())) {
            onMenuItemSelected(new MenuItem(canal.getTipoContenido(), 15, canal.getNombreCanal(), -1, -1, -1, null,
                    canal.getId(), canal.getIdSectionAdunit(), canal.getIdAnalitica(), null, null, canal.getURLJson(), null, true), false);
        }
    }

    @Override
    public void setTestColor(String color) {
        int background = TEST_COLOR_BLACK.equals(color) ? Color.BLACK
                : ContextCompat.getColor(this, R.color.header_toolbar_background);
        mBinding.toolbar.setBackgroundColor(background);
    }

    /**
     * The edition picked in the picker: its country is kept, and master and menu load again.
     */
    @Override
    public void onSelectedEdition(Edition edition) {
        if (edition == null || TextUtils.equals(edition.getCountryCode(), LanguageHelper.getCountry(this))) {
            return;
        }
        LanguageHelper.setCountry(this, edition.getCountryCode());
        PersistentData.setString(this, "NOTIF_REMOVED", "");
        mMenuLoaded = false;
        loadMaster();
    }

    private void hideExpandedImage() {
        mBinding.noticiasDetailExpandedImage.setVisibility(View.GONE);
        mBinding.noticiasDetailExpandedImageBackground.setVisibility(View.GONE);
        mBinding.noticiaDetailExpandedImageText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UERegistroManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            mMenuFragment.updateLoginViews();
        } else if (requestCode == RegistroVentajasActivity.REQUEST_CODE && resultCode == RegistroVentajasActivity.CLOSE_APP_CODE) {
            finish();
        }
        if (resultCode == RESULT_NAVIGATE && data != null && !goToTabFromUrl(data.getStringExtra("tabName"))) {
            navigateToMenu(data.getStringExtra("idParent"), data.getStringExtra("idTab"));
        }
    }

    @Override
    public void onBackPressed() {
        if (mBinding.noticiasDetailExpandedImage.getVisibility() == View.VISIBLE) {
            hideExpandedImage();
        } else if (mMenuFragment.isDrawerOpen()) {
            mMenuFragment.closeDrawer();
        } else if (mCurrentItem != null && !MenuConfiguration.MENU_PORTADA.equals(mCurrentItem.getId())) {
            mMenuFragment.selectMainMenuItem();
        } else {
            super.onBackPressed();
        }
    }
}
