/*
 * Robolectric tests of the song picker screen inside PianoActivity, which is opened with
 * openPicker, with or without its tutorial. Tests first place copies of one MIDI asset in the
 * records and mididownload directories, then switch tabs and read the titles each tab lists. They
 * also press row buttons and work through the dialogs that follow. Some tests seed or query the
 * song service, covering statistics, reports and a refused token.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.ModesHost;
import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters.PickSongListAdapter;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.service.ServiceGenerator;
import com.FenmeTix.service.model.SongStats;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickSongFragmentTest extends ModesHost {

    /**
     * The application context shares its files directory with the activity, so files written
     * before openPicker are the ones the picker lists.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Every file is the same source-tree asset, read relative to the working directory, and only
     * its name differs. mkdirs creates the directory on first use.
     */
    private File put(String dir, String name) throws Exception {
        File file = new File(ctx.getFilesDir(), dir + "/" + name);
        file.getParentFile().mkdirs();
        Files.copy(new File("src/main/assets/ModesSongs/Normal/2002_40_2-Jingle bells.mid").toPath(), file.toPath());
        return file;
    }

    /**
     * Position 0 is not a song row, so titles start at 1. findViewHolderForAdapterPosition is null
     * for rows not laid out, so every row is assumed to be visible.
     */
    private static List<String> titles(PianoActivity piano) {
        RecyclerView list = (RecyclerView) piano.findViewById(R.id.pick_song_fragment_rv);
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++)
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.entry_pick_song_song_name_tv)).getText().toString());
        return titles;
    }

    /**
     * Half a second of running lets the list refill for the selected tab before it is read.
     */
    private static List<String> tab(PianoActivity piano, int label) {
        piano.findViewById(label).performClick();
        run(0.5);
        return titles(piano);
    }

    @Test
    public void theTabsListTheirSongsAndTheStarKeepsFavourites() throws Exception {
        put("records", "2020-01-01_10:00:00.mid");
        put("mididownload", "Tune|42.mid");
        PianoActivity piano = openPicker(false);
        assertEquals(Arrays.asList("Hot cross buns", "Mary had a little lamb", "Cat song"), titles(piano));
        // The star on the first song row adds it to favourites, and the favourites tab later lists
        // only that song. A second press removes it again.
        press(piano, 1, R.id.entry_pick_song_favourites_iv);
        assertEquals(Arrays.asList("Twinkle twinkle", "Air de zarastro"), tab(piano, R.id.pick_song_fragment_easy_label_ib));
        assertEquals(Arrays.asList("Ode to joy", "Jingle bells"), tab(piano, R.id.pick_song_fragment_normal_label_ib));
        assertEquals(Arrays.asList("Minuet in G", "Concerto No. 8"), tab(piano, R.id.pick_song_fragment_pro_label_ib));
        // A recording is listed by its file name without .mid, and a download by the part of its
        // name before "|".
        assertEquals(Arrays.asList("2020-01-01_10:00:00"), tab(piano, R.id.pick_song_fragment_records_label_ib));
        assertEquals(Arrays.asList("Tune"), tab(piano, R.id.pick_song_fragment_downloads_label_ib));
        assertEquals(Arrays.asList("Hot cross buns"), tab(piano, R.id.pick_song_fragment_favourites_label_ib));
        press(piano, 1, R.id.entry_pick_song_favourites_iv);
        assertEquals(new ArrayList<String>(), tab(piano, R.id.pick_song_fragment_favourites_label_ib));
    }

    @Test
    public void aRowRecycledFromADownloadForABuiltInSongOffersNeitherDeleteNorReport() {
        ArrayList<String> favourites = new ArrayList<>(Arrays.asList(ctx.getFilesDir() + "/mididownload/Tune|42.mid", "ModesSongs/VeryEasy/0001_30_1-Hot cross buns.mid"));
        // The favourites hold one download path and one asset path, so row 1 is a download and row
        // 2 is a built-in song.
        PickSongListAdapter adapter = new PickSongListAdapter(ctx, null, favourites, ListType.FAVOURITE);
        // A single view holder is bound to the download and then rebound to the built-in song, as
        // recycling does. Rebinding must hide the delete and report buttons that the download row
        // showed.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(ctx), adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.entry_pick_song_error_btn).getVisibility());
        adapter.onBindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.entry_pick_song_delete_ib).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.entry_pick_song_error_btn).getVisibility());
    }

    @Test
    public void aDownloadGoesThroughTheMelodyLineDialogWithTheServiceStatistics() throws Exception {
        put("mididownload", "Tune|42.mid");
        PianoActivity piano = openPicker(false);
        // Seeds one path entry for song id 42 before the download is opened. The dialog's counts
        // and the final statistics check start from this entry.
        ServiceGenerator.getInstance().addMusicPath(42, 2, ServiceGenerator.getToken()).toBlocking().single();
        tab(piano, R.id.pick_song_fragment_downloads_label_ib);
        press(piano, 1, R.id.entry_pick_song_play_mode_ib);
        run(1);
        RecyclerView lines = (RecyclerView) dialogView(piano, Global.CHOOSE_TAG, R.id.edit_background_music_dialog_tracks_rv);
        // Each melody line is labelled with its instrument name and, in parentheses, a count.
        assertEquals("Acoustic Grand Piano (1)", ((TextView) lines.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Acoustic Bass (0)", ((TextView) lines.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        dialogView(piano, Global.CHOOSE_TAG, R.id.edit_background_music_dialog_done_btn).performClick();
        run(1);
        Intent play = shadowOf(piano).getNextStartedActivity();
        assertEquals(PlayModeActivity.class.getName(), play.getComponent().getClassName());
        // The chosen line goes to PlayModeActivity as song_melody, and ERROR_ID becomes 42, the
        // number after "|" in the file name.
        assertEquals(2, play.getIntExtra("song_melody", -1));
        assertEquals(42, Global.ERROR_ID);
        ArrayList<SongStats> stats = ServiceGenerator.getInstance().getStats(42, ServiceGenerator.getToken()).toBlocking().single();
        assertEquals(2, (int) stats.get(0).getCounter());
    }

    @Test
    public void aDownloadThatIsNoMidiFileClosesTheMelodyLineDialog() throws Exception {
        // put creates the file, which is then overwritten with bytes that are not MIDI.
        Files.write(put("mididownload", "Broken|43.mid").toPath(), "no midi".getBytes());
        PianoActivity piano = openPicker(false);
        tab(piano, R.id.pick_song_fragment_downloads_label_ib);
        press(piano, 1, R.id.entry_pick_song_play_mode_ib);
        run(1);
        // A broken download leaves neither the choose fragment nor an active dialog.
        assertNull(piano.getSupportFragmentManager().findFragmentByTag(Global.CHOOSE_TAG));
        assertNull(piano.getActiveDialog());
    }

    @Test
    public void recordsAndDownloadsAreDeletedAfterAskingAndProblemsReachTheServiceWithARefusedTokenRenewed() throws Exception {
        File record = put("records", "2020-01-01_10:00:00.mid");
        File download = put("mididownload", "Tune|42.mid");
        PianoActivity piano = openPicker(false);
        tab(piano, R.id.pick_song_fragment_records_label_ib);
        press(piano, 1, R.id.entry_pick_song_delete_ib);
        // Deleting asks first. Yes removes the file and empties the records tab.
        dialogView(piano, Global.DELETE_TAG, R.id.buy_dialog_yes_btn).performClick();
        run(0.5);
        assertFalse(record.exists());
        assertEquals(new ArrayList<String>(), titles(piano));

        tab(piano, R.id.pick_song_fragment_downloads_label_ib);
        press(piano, 1, R.id.entry_pick_song_error_btn);
        ((EditText) dialogView(piano, "ReportDialog", R.id.error_dialog_message_et)).setText("Wrong notes");
        dialogView(piano, "ReportDialog", R.id.error_dialog_yes_btn).performClick();
        run(1);
        assertEquals(Arrays.asList("Wrong notes"), songService.getReports(42));

        // A stale token makes the service refuse the request. Afterwards the service still holds
        // one report, and the token has been replaced.
        ReflectionHelpers.setStaticField(ServiceGenerator.class, "token", "stale");
        press(piano, 1, R.id.entry_pick_song_error_btn);
        dialogView(piano, "ReportDialog", R.id.error_dialog_yes_btn).performClick();
        run(1);
        assertEquals(1, songService.getReports(42).size());
        assertNotEquals("stale", ServiceGenerator.getToken());

        // The download is deleted through the same confirmation as the recording.
        press(piano, 1, R.id.entry_pick_song_delete_ib);
        dialogView(piano, Global.DELETE_TAG, R.id.buy_dialog_yes_btn).performClick();
        run(0.5);
        assertFalse(download.exists());
        assertEquals(new ArrayList<String>(), titles(piano));
    }

    @Test
    public void theTutorialStepsThroughAndIsReplayedOrClosedForGood() {
        PianoActivity piano = openPicker(true);
        // The seven tutorial hints, in the order that next steps through them.
        int[] hints = {R.id.pick_song_fragment_tutorial_levels_ib, R.id.pick_song_fragment_tutorial_rec_ib, R.id.pick_song_fragment_tutorial_downloads_ib,
                R.id.pick_song_fragment_tutorial_favlist_ib, R.id.pick_song_fragment_tutorial_addfav_ib, R.id.pick_song_fragment_tutorial_modes_ib,
                R.id.pick_song_fragment_tutorial_achievements_ib};
        for (int round = 0; round < 2; round++) {
            for (int hint : hints) {
                assertTrue(piano.findViewById(hint).isShown());
                if (hint == R.id.pick_song_fragment_tutorial_downloads_ib)
                    assertEquals(2, titles(piano).size());
                piano.findViewById(R.id.pick_song_fragment_tutorial_next_ib).performClick();
                run(0.5);
            }
            assertFalse(piano.findViewById(R.id.pick_song_fragment_tutorial_nav_ll).isShown());
            TextView question = (TextView) dialogView(piano, Global.CLOSE_TUTORIAL_TAG, R.id.close_tutorial_dialog_question_tv);
            assertEquals(ctx.getString(R.string.end_tutorial), question.getText().toString());
            // In the first round no restarts the tutorial, and in the second round yes closes it.
            // Without the checkbox it is still shown next time.
            dialogView(piano, Global.CLOSE_TUTORIAL_TAG, round == 0 ? R.id.close_tutorial_dialog_no_btn : R.id.close_tutorial_dialog_yes_btn).performClick();
            run(0.5);
        }
        assertTrue(Session.getInstance(ctx).showTutorial());

        piano.onBackPressed();
        run(0.5);
        piano.findViewById(R.id.toolbar_pick_song_btn).performClick();
        run(1);
        // After the picker is reopened, six next taps reach the seventh hint, achievements.
        for (int i = 0; i < 6; i++) {
            piano.findViewById(R.id.pick_song_fragment_tutorial_next_ib).performClick();
            run(0.3);
        }
        assertTrue(piano.findViewById(R.id.pick_song_fragment_tutorial_achievements_ib).isShown());
        piano.findViewById(R.id.pick_song_fragment_tutorial_close_ib).performClick();
        run(0.5);
        ((CheckBox) dialogView(piano, Global.CLOSE_TUTORIAL_TAG, R.id.close_tutorial_dialog_checkbox)).setChecked(true);
        dialogView(piano, Global.CLOSE_TUTORIAL_TAG, R.id.close_tutorial_dialog_yes_btn).performClick();
        run(0.5);
        for (int hint : hints)
            assertFalse(piano.findViewById(hint).isShown());
        assertFalse(Session.getInstance(ctx).showTutorial());
    }
}
