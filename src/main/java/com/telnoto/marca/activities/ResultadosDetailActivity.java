/*
 * Shows the results of one sports competition, chosen by the menu item passed in the launching
 * intent. onCreate locks phones to portrait and sets the toolbar title from the item's navigation
 * title or from a default string. When no results fragment is present yet, it picks the fragment
 * class from the item's action type. An unknown action type switches the screen to its error view
 * instead of adding a fragment.
 */
package com.telnoto.marca.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.telnoto.marca.R;
import com.telnoto.marca.fragments.marcadores.ResultadosCiclismoFragment;
import com.telnoto.marca.fragments.marcadores.ResultadosMotorFragment;
import com.telnoto.marca.fragments.marcadores.ResultadosTenisFragment;
import com.telnoto.marca.fragments.marcadores.ResultadosTenisRondasFragment;
import com.telnoto.marca.fragments.marcadores.ResultsFootballFragment;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.utils.Utils;

/**
 * Actividad para contener un fragmento con los resultados de una competición deportiva
 */
public class ResultadosDetailActivity extends BaseActivity implements ResultadosTenisRondasFragment.OnResultadosInteractionListener {

    /**
     * Tag used to find a fragment restored with the activity, so recreation does not add a second
     * one.
     */
    private static final String TAG_CONTENT_FRAGMENT    = "resultadodetailtag";
    public static final String ARG_MENU_ITEM            = "arg_menu_item";
    /**
     * Ad model given to the menu item when it arrives without one.
     */
    public static final String ADMODEL_MARCADOR         = "marcador";
    private MenuItem mMenuItem;


    private View mErrorView, mContainerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Forzar el modo portrait a dispositivos no tablet
        if (!getResources().getBoolean(R.bool.device_is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(getMainLayout());

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mErrorView = findViewById(R.id.activity_resultados_detail_error);
        mContainerView = findViewById(R.id.activity_resultados_detail_container);

        // Looked up before any transaction; a non-null result means the fragment was restored with
        // the activity state, so nothing new is created.
        Fragment fg = getSupportFragmentManager().findFragmentByTag(TAG_CONTENT_FRAGMENT);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Without extras or without this key, mMenuItem stays null, so the default title is
            // used and no fragment is added.
            mMenuItem = extras.getParcelable(ARG_MENU_ITEM);
        }


        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);

            // A null or empty navigation title falls back to title_resultados.
            if(mMenuItem != null && !TextUtils.isEmpty(mMenuItem.getTitleNav())){
                ab.setTitle(mMenuItem.getTitleNav());
            }else{
                ab.setTitle(getString(R.string.title_resultados));
            }
        }


        if (fg == null) {
            if(mMenuItem != null) {
                // The default is set before the fragment is built, so the fragment always receives
                // an item that has an ad model.
                if(mMenuItem.getAdModel() == null){
                    mMenuItem.setAdModel(ADMODEL_MARCADOR);
                }
                // Several action types share a fragment: both motor types use the motor fragment,
                // and handball, basketball, football and rugby all use the football results
                // fragment; "resultadosTenisRondas" creates ResultadosTenisFragment and
                // "resultadosTenis" creates ResultadosTenisRondasFragment.
                switch (mMenuItem.getActionType()) {
                    case "resultadosMotor":
                        replaceFragment(ResultadosMotorFragment.newInstance(mMenuItem,true));
                        break;
                    case "marcaMotor":
                        replaceFragment(ResultadosMotorFragment.newInstance(mMenuItem,true));
                        break;
                    case "resultadosTenisRondas":
                        replaceFragment(ResultadosTenisFragment.newInstance(mMenuItem,true));
                        break;
                    case "resultadosTenis":
                        replaceFragment(ResultadosTenisRondasFragment.newInstance(mMenuItem));
                        break;
                    case "resultadosCiclismo":
                        replaceFragment(ResultadosCiclismoFragment.newInstance(mMenuItem,true));
                        break;
                    case "resultadosBalonmano":
                    case "resultadosBaloncesto":
                    case "resultadosFutbol":
                    case "resultadosRugby":
                        replaceFragment(ResultsFootballFragment.newInstance(mMenuItem,true));
                        break;
                    default:
                        showErrorView();
                }
            }
        }
    }

    private void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the cost of the change being lost if the activity is then restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_resultados_detail_container, fragment, TAG_CONTENT_FRAGMENT).commitAllowingStateLoss();
    }

    private void showErrorView() {
        Utils.changeVisibility(getApplicationContext(), mErrorView, mContainerView);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_resultados_detalle;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onResultadosFragmentAttached(MenuItem mItem) {

    }
}
