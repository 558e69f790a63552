// Stand-in for Google Play services' SupportMapFragment; see the class comment.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' SupportMapFragment: a support-library Fragment whose view is
 * the GoogleMap stand-in's plain view. The fragment keeps one GoogleMap for its whole life.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();
    private GoogleMap googleMap;
    private MapRendererView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (googleMap == null) {
            googleMap = new GoogleMap(inflater.getContext());
        }
        mapView = new MapRendererView(inflater.getContext(), googleMap);
        googleMap.setView(mapView);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waitingCallbacks);
        waitingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            postMapReady(callback);
        }
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (googleMap != null) {
            googleMap.setView(null);
        }
        mapView = null;
    }

    /**
     * Calls back on the main thread with the GoogleMap, once the fragment's view exists. Must be
     * called on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null) {
            waitingCallbacks.add(callback);
        } else {
            postMapReady(callback);
        }
    }

    private void postMapReady(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    callback.onMapReady(googleMap);
                } else {
                    waitingCallbacks.add(callback);
                }
            }
        });
    }
}
