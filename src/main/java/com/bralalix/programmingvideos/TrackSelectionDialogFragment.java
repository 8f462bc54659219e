/*
 * Dialog for choosing the audio, video and text tracks of an ExoPlayer DefaultTrackSelector, with
 * one tab per renderer. The caller must fill tabFragments, tabTypes, the title and both listeners
 * before showing it. Each tab's TrackSelectionView reports changes back into its fragment's
 * isDisabled and tracks. applySelectionOverrides copies that state into the selector's parameters.
 * The dialog and its tabs are retained across configuration changes, so this state survives them.
 */
package com.bralalix.programmingvideos;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackSelectionDialogFragment extends DialogFragment {

    /**
     * This is keyed by renderer index, and the pager shows tabs in ascending key order.
     */
    public final SparseArray<TrackSelectionTabFragment> tabFragments;
    /**
     * Holds the track type of each tab, in the same order as tabFragments' keys, and getPageTitle
     * reads it by pager position. For example, keys 0 (video) and 1 (audio) need tabTypes [2, 1].
     */
    public final ArrayList<Integer> tabTypes;
    /**
     * String resource id used as the dialog's title.
     */
    public int dialogTitle;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnClickListener positiveListener;

    // only audio (1), video (2) and text (3) renderers with at least one track group
    public static boolean isRendererSupported(com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        return mappedTrackInfo.getTrackGroups(rendererIndex).length != 0 && (mappedTrackInfo.getRendererType(rendererIndex) == 1 || mappedTrackInfo.getRendererType(rendererIndex) == 2 || mappedTrackInfo.getRendererType(rendererIndex) == 3);
    }

    /**
     * Returns false while the selector has no mapped track info yet, and true as soon as any one
     * renderer passes isRendererSupported.
     */
    public static boolean hasSupportedTrack(com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector) {
        com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                if (isRendererSupported(mappedTrackInfo, rendererIndex)) {
                    return true;
                }
            }
        }
        return false;
    }

    public TrackSelectionDialogFragment() {
        tabFragments = new SparseArray<>();
        tabTypes = new ArrayList<>();
        // Retaining keeps this instance, with its tab fragments and listeners, alive across
        // configuration changes.
        this.setRetainInstance(true);
    }

    /**
     * For each renderer, this clears the existing overrides and disables the renderer only when
     * its tab says so. It then applies the tab's first override when there is one. The new
     * parameters are built from the given ones, so all other settings carry over.
     */
    public static void applySelectionOverrides(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters builder, com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo, TrackSelectionDialogFragment trackSelectionDialogFragment, com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector, DialogInterface dialog, int which) {
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector.ParametersBuilder parameters = builder.buildUpon();
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            parameters.clearSelectionOverrides(rendererIndex);
            TrackSelectionTabFragment fragment = trackSelectionDialogFragment.tabFragments.get(rendererIndex);
            // A renderer without a tab is enabled; for example, renderer 2 with no tab gets
            // setRendererDisabled(2, false).
            boolean isDisabled = fragment != null && fragment.isDisabled;
            parameters.setRendererDisabled(rendererIndex, isDisabled);
            TrackSelectionTabFragment trackFragment = trackSelectionDialogFragment.tabFragments.get(rendererIndex);
            List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride> selectionOverride = trackFragment == null ? Collections.emptyList() : trackFragment.tracks;
            if (!selectionOverride.isEmpty()) {
                com.google.android.exoplayer2.source.TrackGroupArray trackGroup = mappedTrackInfo.getTrackGroups(rendererIndex);
                // Only the first override is applied, even when the tab allowed several.
                com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride override = selectionOverride.get(0);
                parameters.setSelectionOverride(rendererIndex, trackGroup, override);
            }
        }
        trackSelector.setParameters(parameters.build());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(this.getActivity(), R.style.TrackSelectionDialogThemeOverlay);
        dialog.setTitle(dialogTitle);
        return dialog;
    }

    public void onPositiveClick(View view) {
        // The listener runs before dismiss, so it sees the tabs' state while the dialog is still
        // open; positiveListener must be set, or this throws NullPointerException.
        positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);
        viewPager.setAdapter(new TrackSelectionPagerAdapter(this.getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // With one tab or none, the tab strip is hidden.
        tabLayout.setVisibility(tabFragments.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener((v) -> dismiss());
        okButton.setOnClickListener(this::onPositiveClick);
        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including Cancel and OK, so dismissListener must be set
        // before the dialog closes.
        dismissListener.onDismiss(dialog);
    }

    public final class TrackSelectionPagerAdapter extends FragmentPagerAdapter {

        public TrackSelectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // valueAt follows the SparseArray's ascending key order, not the order in which tabs
            // were added.
            return tabFragments.valueAt(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Resources resources = getResources();
            int trackType = tabTypes.get(position);
            // track types: 1 audio, 2 video, 3 text
            switch (trackType) {
                case 2:
                    return resources.getString(R.string.exo_track_selection_title_video);
                case 1:
                    return resources.getString(R.string.exo_track_selection_title_audio);
                case 3:
                    return resources.getString(R.string.exo_track_selection_title_text);
                default:
                    // Any tabTypes value other than 1, 2 or 3 fails here when its title is
                    // requested.
                    throw new IllegalArgumentException();
            }
        }
    }

    public static final class TrackSelectionTabFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

        /**
         * These fields must be set before the view is created, because onCreateView passes them to
         * TrackSelectionView.init.
         */
        public boolean allowMultipleOverrides;
        public int rendererIndex;
        public com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public boolean isDisabled;
        public List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride> tracks;

        public TrackSelectionTabFragment() {
            this.setRetainInstance(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
            TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
            // The view offers neither a disable option nor adaptive selections.
            trackSelectionView.setShowDisableOption(false);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(false);
            com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.mappedTrackInfo;
            int rendererIndex = this.rendererIndex;
            boolean isDisabled = this.isDisabled;
            List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride> tracks = this.tracks;
            // tracks must not be null. Unless multiple overrides are allowed, at most the first
            // override is preselected, and an empty list preselects none.
            trackSelectionView.init(mappedTrackInfo, rendererIndex, isDisabled, tracks, null, this);
            return rootView;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride> overrides) {
            this.isDisabled = isDisabled;
            // The stored state is what applySelectionOverrides reads later.
            this.tracks = overrides;
        }
    }
}
