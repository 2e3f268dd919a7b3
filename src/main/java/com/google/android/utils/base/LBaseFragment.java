/*
 * Fragment base for screens hosted by LBaseSupportActivity, with lifecycle steps that run in a
 * fixed order. onAttach keeps a weak reference to the host, and onCreate caches the arguments, or
 * an empty Bundle when none were given. onCreateView inflates getLayoutId(). The framework's
 * onViewCreated binds views with ButterKnife, calls the onViewCreated(Bundle) hook and only then
 * registers on the Events bus. Events therefore arrive only after the hook has run, and they stop
 * when onDestroyView unregisters and unbinds.
 */
package com.google.android.utils.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import unnamed.Events;

/**
 * A screen fragment: inflates getLayoutId(), binds its views, then calls onViewCreated(Bundle).
 */
public abstract class LBaseFragment extends Fragment implements Events.Receiver {
    public WeakReference<LBaseSupportActivity> activityRef;
    public Bundle arguments;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    /**
     * Called after the view is bound.
     */
    public void onViewCreated(Bundle savedInstanceState) {
    }

    /**
     * An event of the bus, while the view exists.
     */
    @Override
    public void onEvent(String name, Object value) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host isn't an LBaseSupportActivity.
        activityRef = new WeakReference<>((LBaseSupportActivity) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewCreated(savedInstanceState);
        Events.register(this);
    }

    @Override
    public void onDestroyView() {
        Events.unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }
}
