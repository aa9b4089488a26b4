package com.FenmeTix;

import android.media.SoundPool;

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
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.midi.MidiSystem;

import songservice.SongServiceStandIn;

/**
 * The host's part of running the app on Robolectric, for the tests and the Launcher: MediaPlayer
 * knows the length of MIDI files, SoundPool loads complete, the song-service stand-in listens on
 * loopback (the application asks it for a token as it starts), and the app's singletons are
 * dropped after each test so the next application starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.LoadingSoundPool.class, qualifiers = "land")
public abstract class Host {

    /** A SoundPool whose loads of files complete at once, as a device's do shortly after. */
    @Implements(SoundPool.class)
    public static class LoadingSoundPool extends ShadowSoundPool {
        @Implementation
        protected int load(String path, int priority) {
            int id = super.load(path, priority);
            notifyPathLoaded(path, true);
            return id;
        }
    }

    /** Singletons ("class#field") that hold the previous application's context or state. */
    private static final String[] SINGLETONS = {
            "com.FenmeTix.preferences.Session#instance",
            "com.FenmeTix.preferences.Cash#instance",
            "com.FenmeTix.preferences.InstrumentsOwned#instance",
            "com.FenmeTix.classicNoAd.preferences.Session#instance",
            "com.FenmeTix.classicNoAd.utils.SharedPrefsProvider#instance",
            "com.FenmeTix.service.ServiceGenerator#token",
    };

    protected static SongServiceStandIn songService;

    @BeforeClass
    public static void startSongService() throws Exception {
        songService = SongServiceStandIn.start(SongServiceStandIn.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopSongService() {
        songService.stop();
    }

    @Before
    public void giveMediaInfo() {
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
                    File file = new File((String) field(DataSource.class, "dataSource").get(source));
                    return new ShadowMediaPlayer.MediaInfo((int) (MidiSystem.getSequence(file).getMicrosecondLength() / 1000), 0);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    @After
    public void dropSingletons() throws Exception {
        for (String s : SINGLETONS) {
            String[] cf = s.split("#");
            field(Class.forName(cf[0]), cf[1]).set(null, null);
        }
    }

    /** The file an open descriptor reads, through /proc (Linux). */
    private static String pathOf(FileDescriptor fd) {
        try {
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
