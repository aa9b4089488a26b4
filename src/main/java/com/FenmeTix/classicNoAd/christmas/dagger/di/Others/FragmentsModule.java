/*
 * Supplies a fragment's context and a non-cancelable progress dialog, themed with
 * R.style.ThemeProgressDialog, to a dependency graph. Both come from the fragment given to the
 * constructor, so that fragment should be attached before anything is provided.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.Others;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.FenmeTix.classicNoAd.christmas.R;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentsModule {
    private Fragment fragment;

    public FragmentsModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Context provideContext() {
        return fragment.getContext();
    }

    @Provides
    ProgressDialog provideDialog() {
        ProgressDialog progress = new ProgressDialog(provideContext(), R.style.ThemeProgressDialog);
        progress.setCancelable(false);
        return progress;
    }
}
