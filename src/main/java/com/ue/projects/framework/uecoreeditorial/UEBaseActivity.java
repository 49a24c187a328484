/*
 * Keeps an offline flag in step with the system's default network while the screen is resumed.
 * onResume reads the current state and registers a callback, each callback hops to the main thread
 * and feeds onConnectionChanged, and onPause unregisters it. Subclasses give the layout id and the
 * reload that runs when the network comes back.
 */
package com.ue.projects.framework.uecoreeditorial;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base de las actividades: pone su layout y, mientras está a la vista, sigue la conexión: sin red
 * muestra el aviso connectivity_info del layout; al volver la red lo oculta y recarga los datos.
 */
public abstract class UEBaseActivity extends AppCompatActivity {

    /**
     * Network callbacks arrive off the main thread, so they post through this main-looper handler
     * before touching views or mOffline.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private boolean mOffline;

    /** La barra de la pantalla, si la subclase la pone */
    protected Toolbar mToolbar;

    protected abstract int getMainLayout();

    /** Recarga los datos de la pantalla */
    public abstract void refreshData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getMainLayout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        mOffline = cm.getActiveNetwork() == null;
        showConnectivityInfo(mOffline);
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mHandler.post(() -> onConnectionChanged(false));
            }

            @Override
            public void onLost(Network network) {
                // Another network may still be the active one when one is lost, so offline is set
                // only when none remains.
                mHandler.post(() -> onConnectionChanged(cm.getActiveNetwork() == null));
            }
        };
        cm.registerDefaultNetworkCallback(mNetworkCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && mNetworkCallback != null) {
            cm.unregisterNetworkCallback(mNetworkCallback);
        }
        // Cleared so that a later onPause, with no registration in between, does not unregister
        // the same callback again.
        mNetworkCallback = null;
    }

    private void onConnectionChanged(boolean offline) {
        boolean wasOffline = mOffline;
        mOffline = offline;
        showConnectivityInfo(offline);
        // Reloads only on a change from offline to online. With mOffline true, onAvailable posts
        // false and refreshData runs once. A further onAvailable while online, such as one that
        // can follow registration, reloads nothing.
        if (wasOffline && !offline) {
            refreshData();
        }
    }

    private void showConnectivityInfo(boolean show) {
        View info = findViewById(R.id.connectivity_info);
        if (info != null) {
            info.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
