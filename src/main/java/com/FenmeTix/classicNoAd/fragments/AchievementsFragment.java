/*
 * Shows the achievements list in a vertical RecyclerView, with one button to go back and one to
 * jump to the leaderboard screen. Butter Knife connects the views and click handlers in
 * onCreateView, and the hosting activity must be a MainActivity for the casts to work.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.adapters.AchievementsAdapter;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.constants.FragmentIds;

public class AchievementsFragment extends Fragment {

    @BindView(R.id.achievements_fragment_rv)
    RecyclerView achievementsRV;

    @OnClick(R.id.fragment_achievement_leaderboard_ib)
    public void onLeaderboard() {
        // This fragment is popped off the back stack before switching, so the leaderboard replaces
        // the achievements screen instead of stacking on it. The null passes no bundle.
        getActivity().getSupportFragmentManager().popBackStack();
        ((MainActivity) getActivity()).switchToFragment(FragmentIds.FRAGMENT_LEADERBOARD, null);
    }

    @OnClick(R.id.fragment_achievement_back_ib)
    public void onBack() {
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievements, container, false);
        // Binding must come before achievementsRV is used just below, because the field is null
        // until then.
        ButterKnife.bind(this, view);
        achievementsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        AchievementsAdapter adapter = new AchievementsAdapter(getContext());
        achievementsRV.setAdapter(adapter);

        ((MainActivity) getActivity()).getBackBtn().setVisibility(View.VISIBLE);

        return view;
    }
}
