package com.FenmeTix;

import android.app.Activity;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import songservice.SongServiceStandIn;

/**
 * The host's part of running the app on Robolectric, for the tests and the Launcher: MediaPlayer
 * knows the length of MIDI files, SoundPool loads complete, the song-service stand-in listens on
 * loopback (the application asks it for a token as it starts), and the app's activities are
 * paused and its singletons dropped after each test so the next application starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.LoadingSoundPool.class, qualifiers = "land")
public abstract class Host {

    /** A SoundPool whose loads of files complete at once, as a device's do shortly after. */
    @Implements(SoundPool.class)
    public static class LoadingSoundPool extends ShadowSoundPool {
        @Implementation
        protected int load(String path, int priority) {
            // The load is marked complete right after the pool has taken it, so the app's load
            // listener hears of this path with success before any sound is played.
            int id = super.load(path, priority);
            notifyPathLoaded(path, true);
            return id;
        }
    }

    /** Singletons and flags ("class#field") that hold the previous application's context or state. */
    private static final String[] SINGLETONS = {
            "com.FenmeTix.preferences.Session#instance",
            "com.FenmeTix.preferences.Cash#instance",
            "com.FenmeTix.preferences.InstrumentsOwned#instance",
            "com.FenmeTix.classicNoAd.preferences.Session#instance",
            "com.FenmeTix.classicNoAd.utils.SharedPrefsProvider#instance",
            "com.FenmeTix.classicNoAd.model.midi.NotePlayer#instance",
            "com.FenmeTix.classicNoAd.admob.AdMobLoader#instance",
            "com.FenmeTix.classicNoAd.preferences.level.LevelSession#instance",
            "com.FenmeTix.classicNoAd.preferences.cash.NoteCash#instance",
            "com.FenmeTix.classicNoAd.preferences.cash.Diamond#instance",
            "com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession#instance",
            "com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardSession#instance",
            "com.FenmeTix.classicNoAd.preferences.songs.SongsOwned#instance",
            "com.FenmeTix.classicNoAd.preferences.leaderboard.Leaderboard#instance",
            "com.FenmeTix.service.ServiceGenerator#token",
            "com.FenmeTix.classicNoAd.preferences.constants.Flags#HIGHSCORES",
            "com.FenmeTix.preferences.achievements.AchievementsCollection#clickCounter",
            "com.FenmeTix.preferences.achievements.AchievementsCollection#playCounter",
            "com.FenmeTix.preferences.achievements.AchievementsCollection#learnCounter",
    };

    protected static SongServiceStandIn songService;

    /** One that already listens there (another run on this machine) is used as it is. */
    @BeforeClass
    public static void startSongService() throws Exception {
        try {
            // A BindException means the port is taken. songService then stays null, and
            // stopSongService leaves the other listener running.
            songService = SongServiceStandIn.start(SongServiceStandIn.DEFAULT_PORT);
        } catch (BindException e) {
            songService = null;
        }
    }

    @AfterClass
    public static void stopSongService() {
        if (songService != null)
            songService.stop();
    }

    @Before
    public void giveMediaInfo() {
        // Maps a descriptor to its file path, so the provider below can open the same file by
        // name.
        DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
            @Override
            public String toString(FileDescriptor fd, long offset) {
                return pathOf(fd);
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                try {
                    // dataSource is private in DataSource, hence reflection.
                    File file = new File((String) field(DataSource.class, "dataSource").get(source));
                    // Microseconds over 1000 give milliseconds: a 90.5 s file reports 90500. A
                    // file that cannot be read as MIDI yields null and gets no media info.
                    return new ShadowMediaPlayer.MediaInfo((int) (MidiSystem.getSequence(file).getMicrosecondLength() / 1000), 0);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    /**
     * First pauses what the test leaves on screen, as Android does when another app comes up: a
     * resumed activity's timers would go on posting to the next test's main looper.
     */
    @After
    public void dropSingletons() throws Exception {
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        // Every entry must be a static, non-final field. A name that no longer exists throws here
        // and fails the test that just ran.
        for (String s : SINGLETONS) {
            String[] cf = s.split("#");
            Field f = field(Class.forName(cf[0]), cf[1]);
            // Booleans go back to false, int counters to 0 and everything else to null.
            f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == int.class ? (Object) 0 : null);
        }
    }

    /** Touches the view with pointer i at xy[2i], xy[2i+1]; index is the pointer that acts. */
    public static void touch(View view, int action, int index, float... xy) {
        // A trailing odd coordinate is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The index goes into the pointer-index bits, so ACTION_POINTER_DOWN with index 1 acts on
        // the second pointer. For ACTION_DOWN the index is 0. Down and event times are both 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The channel messages of a MIDI file as "tick command data1", in time order. */
    public static List<String> midiMessages(File file) throws Exception {
        List<String> messages = new ArrayList<>();
        for (Track track : MidiSystem.getSequence(file).getTracks()) {
            for (int i = 0; i < track.size(); i++) {
                MidiEvent event = track.get(i);
                if (event.getMessage() instanceof ShortMessage) {
                    ShortMessage message = (ShortMessage) event.getMessage();
                    // getCommand drops the channel: NoteOn reads 144 and NoteOff 128 on any
                    // channel. Meta and sysex events are skipped.
                    messages.add(event.getTick() + " " + message.getCommand() + " " + message.getData1());
                }
            }
        }
        return messages;
    }

    /** The file an open descriptor reads, through /proc (Linux). */
    private static String pathOf(FileDescriptor fd) {
        try {
            // /proc/self/fd/N links to the open file. Where it cannot be read, the descriptor's
            // own text is returned.
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + field(FileDescriptor.class, "fd").getInt(fd))).toString();
        } catch (Exception e) {
            return fd.toString();
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
