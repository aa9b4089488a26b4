/*
 * Checks the rules under the game through direct calls rather than play: what a song file name
 * yields and how names sort, and how SongLoader and MidiLoader read MIDI files written on the
 * spot. It also checks the cumulative XP each level needs and the rising continue price that a
 * player without enough notes cannot pay.
 */
package com.FenmeTix.classicNoAd;

import com.FenmeTix.classicNoAd.dialogs.ContinueGameDialogFragment;
import com.FenmeTix.classicNoAd.midilib.MidiFile;
import com.FenmeTix.classicNoAd.midilib.MidiTrack;
import com.FenmeTix.classicNoAd.midilib.event.MidiEvent;
import com.FenmeTix.classicNoAd.midilib.event.NoteOff;
import com.FenmeTix.classicNoAd.midilib.event.NoteOn;
import com.FenmeTix.classicNoAd.midilib.event.ProgramChange;
import com.FenmeTix.classicNoAd.midilib.event.meta.Tempo;
import com.FenmeTix.classicNoAd.model.melody.Note;
import com.FenmeTix.classicNoAd.model.midi.MidiFilename;
import com.FenmeTix.classicNoAd.model.midi.MidiLoader;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.constants.Constants;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.preferences.level.LevelsCollection;
import com.FenmeTix.classicNoAd.utils.songloader.Song;
import com.FenmeTix.classicNoAd.utils.songloader.SongLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The rules the game rests on: song names and files, level thresholds, continue prices.
 */
public class TilesRulesTest extends Tiles {

    /** Writes a song file, 96 ticks a quarter, with a track of the given events each. */
    private File song(MidiEvent[]... tracks) throws Exception {
        // Builds one MidiTrack per array, in order, and always writes the same file name in the
        // app's files directory, so each call replaces the song before.
        ArrayList<MidiTrack> list = new ArrayList<>();
        for (MidiEvent[] events : tracks) {
            list.add(new MidiTrack());
            for (MidiEvent event : events)
                list.get(list.size() - 1).insertEvent(event);
        }
        File file = new File(app.getFilesDir(), "1_900_30_1-Test@x.mid");
        new MidiFile(96, list).writeToFile(file);
        return file;
    }

    @Test
    public void songNamesGiveLevelIdPriceTrackTitleAndAuthorAndPaidSongsSortLast() {
        // The fields come from the name in the order level_id_price_track-title@author, and a
        // leading 0 is expected to read as level 100.
        MidiFilename paid = new MidiFilename("Songs/0_101_30_2-Song-1_a@Mozart.mid");
        assertEquals(Arrays.asList(100, 101, 30, 2, "Song-1_a", "Mozart"),
                Arrays.asList(paid.getLevel(), paid.getId(), paid.getPrice(), paid.getTrack(), paid.getName(), paid.getAuthor()));
        // A name without that pattern gives level 0 and no title.
        MidiFilename other = new MidiFilename("Songs/notes.mid");
        assertEquals(0, other.getLevel());
        assertNull(other.getName());

        ArrayList<MidiFilename> songs = new ArrayList<>(Arrays.asList(paid,
                new MidiFilename("Songs/12_003_30_1-C@x.mid"), new MidiFilename("Songs/2_004_50_1-B@x.mid"), new MidiFilename("Songs/2_002_30_1-A@x.mid")));
        // Names sort by level as a number, then by id: level 2 ids 002 and 004 come before level
        // 12, and the level-100 song comes last.
        Collections.sort(songs);
        assertEquals("A B C Song-1_a", songs.get(0).getName() + " " + songs.get(1).getName() + " " + songs.get(2).getName() + " " + songs.get(3).getName());
    }

    @Test
    public void aSongWhoseTrackIsTheLastAndHasNoNotesLoadsWithoutThem() throws Exception {
        // A tempo track is followed by a last track holding only a program change to 5. The
        // instrument is taken from it, and the song has no notes.
        File file = song(new MidiEvent[]{new Tempo(0, 500000)}, new MidiEvent[]{new ProgramChange(0, 0, 5)});
        Song song = SongLoader.loadSong(app, file.getPath(), 1.0);
        assertEquals(5, song.instrumentTag);
        assertEquals(0, song.notes.size());
    }

    @Test
    public void melodiesKeepKeysReleasedAtOnceAndAddNoPauseInsideAChord() throws Exception {
        // At 96 ticks a quarter, 60 is pressed and released at tick 0, 62 runs from 96 to 192, and
        // 64, 67 and 71 overlap from 288 to 500.
        File file = song(new MidiEvent[]{new NoteOn(0, 0, 60, 90), new NoteOff(0, 0, 60, 0), new NoteOn(96, 0, 62, 90), new NoteOff(192, 0, 62, 0),
                new NoteOn(288, 0, 64, 90), new NoteOn(300, 0, 67, 90), new NoteOff(384, 0, 64, 0), new NoteOn(400, 0, 71, 90),
                new NoteOff(480, 0, 67, 0), new NoteOff(500, 0, 71, 0)});
        List<String> melody = new ArrayList<>();
        for (Note note : new MidiLoader(new FileInputStream(file)).createMelody(0).getNotes())
            melody.add(note.getDuration() + " " + note.getNote() + " " + Arrays.toString(note.getAccord()));
        // The zero-length 60 stays, each gap becomes a 96-tick entry with note 0, and the
        // overlapping notes form one chord on 64 lasting 500 - 288 = 212 ticks.
        assertEquals(Arrays.asList("0 60 null", "96 0 null", "96 62 null", "96 0 null", "212 64 [67, 71]"), melody);
    }

    @Test
    public void levelsNeedGrowingXpCountedFromThePreviousLevel() {
        returningPlayer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each level's XP counts from the one before, so the totals are 100, 350 and 850: 99 is
        // level 1, 100 and 349 are level 2, 350 is level 3 and 1000 is level 4.
        assertEquals(Arrays.asList(100, 250, 500, 850), Arrays.asList(LevelsCollection.LEVELS.get(0).getXp(),
                LevelsCollection.LEVELS.get(1).getXp(), LevelsCollection.LEVELS.get(2).getXp(), LevelsCollection.LEVELS.get(3).getXp()));
        LevelSession levels = LevelSession.getInstance(main);
        int[] xp = {99, 100, 349, 350, 1000};
        int[] level = {1, 2, 2, 3, 4};
        for (int i = 0; i < xp.length; i++) {
            levels.setXP(xp[i]);
            assertEquals("xp " + xp[i], level[i], levels.getLevel());
        }
    }

    @Test
    public void continuesCost50Then100Then200AndNeedTheNotes() throws Exception {
        returningPlayer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 100 starting notes drop to 40, below every price, so each tap on the price keeps the
        // notes at 40 and the dialog open.
        NoteCash.getInstance(main).addNoteCash(-60);
        String[] prices = {"50\u266a", "100\u266a", "200\u266a"};
        for (int counter = 0; counter < 3; counter++) {
            // CONTINUE_COUNTER sets the price shown: 0, 1 and 2 give 50, 100 and 200.
            Constants.CONTINUE_COUNTER = counter;
            ContinueGameDialogFragment.newInstance(main, null, true).show(main.getSupportFragmentManager(), "2012");
            run(100);
            assertEquals(prices[counter], ((android.widget.TextView) dialog(main, "2012").getView().findViewById(R.id.dialog_fragment_play_again_rate_ib)).getText().toString());
            click(dialog(main, "2012"), R.id.dialog_fragment_play_again_rate_ib);
            assertEquals(40, NoteCash.getInstance(main).getNoteCash());
            assertNotNull(dialog(main, "2012"));
            dialog(main, "2012").dismiss();
            run(100);
        }
    }
}
