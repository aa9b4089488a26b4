/*
 * Holds app-wide state as static fields of Global, so any class can reach it without an instance:
 * mutable flags, path and file-name constants, reward amounts, drawable ids, dialog tags and event
 * names. init builds the instrument catalogue INSTRUMENTS from the two string arrays
 * INSTRUMENTS_NAMES and INSTRUMENTS_CATEGORIES. Those arrays are null until a caller assigns them,
 * so they must be filled before init runs, or the first index throws NullPointerException.
 * initInstruments and initSongs separately fill the starting lists of available instrument tags
 * and song ids.
 */
package com.FenmeTix.globals;

import android.content.Context;
import android.util.Pair;

import com.FenmeTix.R;
import com.FenmeTix.instruments.Instrument;
import com.FenmeTix.instruments.InstrumentsCategory;
import com.FenmeTix.preferences.achievements.AchievementsCollection;
import com.FenmeTix.preferences.achievements.LevelsCollection;

import java.io.IOException;
import java.util.ArrayList;

public class Global {

    /**
     * Null until init runs; each init call replaces it with a fresh list of eleven categories
     * rather than appending to the old one.
     */
    public static ArrayList<InstrumentsCategory> INSTRUMENTS;
    /**
     * Plain static booleans shared across the process; they start false and nothing in this class
     * changes them, so their meaning comes from the callers that set and read them.
     */
    public static boolean BUTTON_BLOCKED = false;
    public static boolean LEVEL_DIALOG = false;
    public static boolean ACHIEVEMENT_DIALOG = false;
    /**
     * init reads indices 0 to 79 and 104 to 111 of the names array, so it needs at least 112
     * entries; the categories array needs at least 11, indices 0 to 10.
     */
    public static String[] INSTRUMENTS_NAMES;
    public static String[] INSTRUMENTS_CATEGORIES;
    /**
     * Zero equals the tag of the first piano instrument that init builds.
     */
    public static int DEFAULT_INSTRUMENT_PROGRAM = 0;
    public static String MIDI_NOTES_EXTENSION = ".mid";
    public static String RECORD_FILE_DIRECTORY = "records";
    /**
     * Date-format letters: four-digit year, month, day, 24-hour hour, minutes and seconds,
     * separated by hyphens, an underscore and colons.
     */
    public static String RECORD_FILE_NAME_PATTERN = "yyyy-MM-dd_HH:mm:ss";
    /**
     * Matches four digits, an underscore, any run of digits, an underscore, any run of digits, a
     * hyphen, then anything; for example "1234_5_67-song" matches and "123_5_6-x" does not.
     * Because the two middle groups use *, "1234__-x" with empty runs also matches.
     */
    public static String BACKGROUND_PREFIX_REG_EXP = "([0-9]){4}_([0-9])*_([0-9])*-.*";
    public static String BACKGROUND_MUSIC_DIRECTORY = "backgroundmusicgenerated";
    public static String DOWNLOAD_MIDI_DIRECTORY = "mididownload";
    public static String CREDITS_ROOT = "credits";
    public static String MODES_SONGS_ROOT = "ModesSongs/";
    /**
     * MODES_SONGS_ROOT ends with a slash, so plain concatenation gives paths such as
     * "ModesSongs/VeryEasy"; initSongs lists the first four of these folders but not the tutorial
     * one.
     */
    public static String SONGS_VERYEASY_ASSETS = MODES_SONGS_ROOT + "VeryEasy";
    public static String SONGS_EASY_ASSETS = MODES_SONGS_ROOT + "Easy";
    public static String SONGS_NORMAL_ASSETS = MODES_SONGS_ROOT + "Normal";
    public static String SONGS_HARD_ASSETS = MODES_SONGS_ROOT + "Hard";
    public static String SONGS_EXAMPLE_ASSETS = MODES_SONGS_ROOT + "TutorialExample";
    /**
     * As a char it appends one character when concatenated to a String, but adds 124 when used in
     * int arithmetic.
     */
    public static char PAGEID_EXTENSION = 124; // |
    /**
     * DEFAULT_CASH, CASH_FOR_LEVEL and INSTRUMENT_PRICE_DEFAULT are final; the other reward
     * amounts are plain statics that any class can reassign at runtime.
     */
    public static final int DEFAULT_CASH = 300;
    public static int CASH_FOR_LESSON = 5;
    public static int CASH_FOR_PERFECT_PLAY = 30;
    public static int CASH_FOR_COMMERCIAL = 10;
    public static final int CASH_FOR_LEVEL = 10;
    public static int CASH_FOR_RATING = 50;
    /**
     * init copies this into a local and gives every instrument it creates the same price.
     */
    public static final int INSTRUMENT_PRICE_DEFAULT = 50;
    /**
     * Null until initInstruments or initSongs fills them; each of those calls builds a new list
     * instead of adding to an existing one.
     */
    public static ArrayList<Integer> INITIAL_AVAILABLE_INSTRUMENTS_TAGS;
    public static ArrayList<String> INITIAL_AVAILABLE_SONGS_IDS;
    /**
     * Drawable resource ids in active and inactive pairs, one pair per label.
     */
    public static int VERY_EASY_ACTIVE = R.drawable.label_active_very_easy;
    public static int VERY_EASY_INACTIVE = R.drawable.label_not_active_very_easy;
    public static int EASY_ACTIVE = R.drawable.label_active_easy;
    public static int EASY_INACTIVE = R.drawable.label_not_active_easy;
    public static int NORMAL_ACTIVE = R.drawable.label_active_medium;
    public static int NORMAL_INACTIVE = R.drawable.label_not_active_medium;
    public static int PRO_ACTIVE = R.drawable.label_active_pro;
    public static int PRO_INACTIVE = R.drawable.label_not_active_pro;
    public static int RECORD_ACTIVE = R.drawable.label_active_records;
    public static int RECORD_INACTIVE = R.drawable.label_not_active_records;
    public static int FAVOURITES_ACTIVE = R.drawable.label_active_star;
    public static int FAVOURITES_INACTIVE = R.drawable.label_not_active_star;
    public static int DOWNLOAD_ACTIVE = R.drawable.label_active_download;
    public static int DOWNLOAD_INACTIVE = R.drawable.label_not_active_download;
    /**
     * Starts with a space so it reads correctly when appended straight after a class or context
     * name.
     */
    public static String NO_LISTENER = " must implement listener!";
    public static String PLAY_COMPLETED_TAG = "PlayCompletedDialog";
    public static String LEARN_COMPLETED_TAG = "LearnCompletedDialog";
    public static String BUY_TAG = "BuyDialog";
    public static String CHOOSE_TAG = "ChooseDialog";
    public static String DELETE_TAG = "DeleteDialog";
    public static String EDIT_TAG = "EditDialog";
    public static String DIFFICULTY_TAG = "PickDifficultyDialog";
    public static String RATE_US_TAG = "RateUsDialog";
    public static final String ACHIEVEMENT_TAG = "AchievementDialog";
    public static final String LEVEL_TAG = "LevelDialog";
    public static final String WELCOME_TAG = "WelcomeDialog";
    public static final String REPORT_TAG = "ReportDialog";
    public static String CLOSE_TUTORIAL_TAG = "TutorialDialog";
    public static boolean BACK_BUTTON_BLOCKED = false;
    public static boolean KEY_PRESS_BLOCKED = false;
    public static boolean IS_LOADING = false;
    public static boolean REMEMBER_SEARCH = false;

    public static final String GOOGLE_SEARCH_ONLINE = "SearchOnline";
    public static final String GOOGLE_SEARCH_API = "SearchAPI";
    public static final String GOOGLE_SEARCH_DOWNLOAD = "SearchDownload";
    public static final String GOOGLE_SEARCH_USE_SONG = "SearchUseSong";

    public static final String GOOGLE_ACHIEVEMENTS = "Achievements";
    public static final String GOOGLE_ACHIEVEMENTS_LIST = "AchievementsList";
    public static final String GOOGLE_ACHIEVEMENTS_UNLOCKED = "AchievementUnlocked";

    public static final String GOOGLE_LEVELUP = "LevelUp";
    public static final String GOOGLE_LEVEL = "Level";

    public static final String GOOGLE_SONG_LISTEN = "ListenSong";
    public static final String GOOGLE_SONG_PLAY = "PlaySong";
    public static final String GOOGLE_SONG_LEARN = "LearnSong";

    public static final String GOOGLE_RATE_RATE = "RateNow";
    public static final String GOOGLE_RATE_BACK = "RateBack";
    public static final String GOOGLE_RATE_LATER = "RateLater";
    public static final String GOOGLE_RATE_NEVER = "RateNever";
    public static final String GOOGLE_RATING = "OpenRating";
    public static final String GOOGLE_RATING_POP = "RatingPOP";
    public static final String GOOGLE_RATING_TUTORIAL = "RatingTutorial";
    public static final String GOOGLE_RATING_CLICK = "Rating Click";

    public static final String BUNDLE_NUMBER_RATING = "ratingNumber";
    public static final String BUNDLE_DATE_RATING = "ratingDate";
    /**
     * Only a prefix; a package id has to be appended to form a full market link.
     */
    public static final String GOOGLE_MARKET = "market://details?id=";

    public static final String RATE_TUTORIAL_TAG = "rateTutorialDialog";

    /**
     * ERROR_ID has no initializer and so starts at zero; ERROR_INFO starts as the pair false and
     * null.
     */
    public static int ERROR_ID;
    public static int ERROR_COUNTER = 0;
    public static int ERROR_MAX = 500;
    public static Pair<Boolean, String> ERROR_INFO = new Pair<>(false, null);

    /**
     * Null and false until some caller sets them.
     */
    public static String LAST_ACHIEVEMENT = null;
    public static boolean ACHIEVEMENT_SIGN = false;

    /**
     * Sets up the achievements collection with the context, then the levels collection, and only
     * then builds the catalogue. Each category pairs a list of Instrument objects with a category
     * name and an icon. Every Instrument gets the name whose index equals its tag, so
     * INSTRUMENTS_NAMES[8] goes with tag 8. A second call runs both collection inits again and
     * rebuilds INSTRUMENTS from scratch.
     */
    public static void init(Context context) {

        AchievementsCollection.init(context);
        LevelsCollection.init();

        int price = INSTRUMENT_PRICE_DEFAULT;
        // Replaced before anything is added, so a repeated call never leaves duplicate categories
        // behind.
        INSTRUMENTS = new ArrayList<>();

        // Tags 0 to 7 with the names at the same indices, then added as category 0.
        ArrayList<Instrument> PIANO = new ArrayList<>();
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[0], 0, price));
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[1], 1, price));
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[2], 2, price));
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[3], 3, price));
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[4], 4, price));
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[5], 5, price));
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[6], 6, price));
        PIANO.add(new Instrument(INSTRUMENTS_NAMES[7], 7, price));

        INSTRUMENTS.add(new InstrumentsCategory(PIANO, INSTRUMENTS_CATEGORIES[0], R.drawable.instrument_piano));

        // Tags 8 to 15, category 1.
        ArrayList<Instrument> CHROMATIC_PERCUSSION = new ArrayList<>();
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[8], 8, price));
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[9], 9, price));
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[10], 10, price));
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[11], 11, price));
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[12], 12, price));
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[13], 13, price));
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[14], 14, price));
        CHROMATIC_PERCUSSION.add(new Instrument(INSTRUMENTS_NAMES[15], 15, price));

        INSTRUMENTS.add(new InstrumentsCategory(CHROMATIC_PERCUSSION, INSTRUMENTS_CATEGORIES[1],
                R.drawable.instrument_chromatic));

        // Tags 16 to 23, category 2.
        ArrayList<Instrument> ORGAN = new ArrayList<>();
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[16], 16, price));
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[17], 17, price));
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[18], 18, price));
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[19], 19, price));
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[20], 20, price));
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[21], 21, price));
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[22], 22, price));
        ORGAN.add(new Instrument(INSTRUMENTS_NAMES[23], 23, price));

        INSTRUMENTS.add(new InstrumentsCategory(ORGAN, INSTRUMENTS_CATEGORIES[2],
                R.drawable.instrument_organ));

        // Tags 24 to 31, category 3.
        ArrayList<Instrument> GUITAR = new ArrayList<>();
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[24], 24, price));
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[25], 25, price));
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[26], 26, price));
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[27], 27, price));
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[28], 28, price));
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[29], 29, price));
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[30], 30, price));
        GUITAR.add(new Instrument(INSTRUMENTS_NAMES[31], 31, price));

        INSTRUMENTS.add(new InstrumentsCategory(GUITAR, INSTRUMENTS_CATEGORIES[3],
                R.drawable.instrument_guitar));

        // Tags 32 to 39, category 4.
        ArrayList<Instrument> BASS = new ArrayList<>();
        BASS.add(new Instrument(INSTRUMENTS_NAMES[32], 32, price));
        BASS.add(new Instrument(INSTRUMENTS_NAMES[33], 33, price));
        BASS.add(new Instrument(INSTRUMENTS_NAMES[34], 34, price));
        BASS.add(new Instrument(INSTRUMENTS_NAMES[35], 35, price));
        BASS.add(new Instrument(INSTRUMENTS_NAMES[36], 36, price));
        BASS.add(new Instrument(INSTRUMENTS_NAMES[37], 37, price));
        BASS.add(new Instrument(INSTRUMENTS_NAMES[38], 38, price));
        BASS.add(new Instrument(INSTRUMENTS_NAMES[39], 39, price));

        INSTRUMENTS.add(new InstrumentsCategory(BASS, INSTRUMENTS_CATEGORIES[4],
                R.drawable.instrument_bass));

        // Tags 40 to 47, category 5.
        ArrayList<Instrument> STRINGS = new ArrayList<>();
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[40], 40, price));
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[41], 41, price));
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[42], 42, price));
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[43], 43, price));
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[44], 44, price));
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[45], 45, price));
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[46], 46, price));
        STRINGS.add(new Instrument(INSTRUMENTS_NAMES[47], 47, price));

        INSTRUMENTS.add(new InstrumentsCategory(STRINGS, INSTRUMENTS_CATEGORIES[5],
                R.drawable.instrument_violin));

        // Tags 48 to 55, category 6.
        ArrayList<Instrument> ENSEMBLE = new ArrayList<>();
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[48], 48, price));
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[49], 49, price));
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[50], 50, price));
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[51], 51, price));
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[52], 52, price));
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[53], 53, price));
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[54], 54, price));
        ENSEMBLE.add(new Instrument(INSTRUMENTS_NAMES[55], 55, price));

        INSTRUMENTS.add(new InstrumentsCategory(ENSEMBLE, INSTRUMENTS_CATEGORIES[6],
                R.drawable.instrument_ensemble));

        // Holds seven instruments, tags 56 to 62, one fewer than most categories.
        ArrayList<Instrument> BRASS = new ArrayList<>();
        BRASS.add(new Instrument(INSTRUMENTS_NAMES[56], 56, price));
        BRASS.add(new Instrument(INSTRUMENTS_NAMES[57], 57, price));
        BRASS.add(new Instrument(INSTRUMENTS_NAMES[58], 58, price));
        BRASS.add(new Instrument(INSTRUMENTS_NAMES[59], 59, price));
        BRASS.add(new Instrument(INSTRUMENTS_NAMES[60], 60, price));
        BRASS.add(new Instrument(INSTRUMENTS_NAMES[61], 61, price));
        BRASS.add(new Instrument(INSTRUMENTS_NAMES[62], 62, price));

        INSTRUMENTS.add(new InstrumentsCategory(BRASS, INSTRUMENTS_CATEGORIES[7],
                R.drawable.instrument_brass));

        // Holds nine instruments, tags 63 to 71, so tag 63 belongs here and not to BRASS.
        ArrayList<Instrument> REED = new ArrayList<>();
        REED.add(new Instrument(INSTRUMENTS_NAMES[63], 63, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[64], 64, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[65], 65, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[66], 66, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[67], 67, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[68], 68, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[69], 69, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[70], 70, price));
        REED.add(new Instrument(INSTRUMENTS_NAMES[71], 71, price));

        INSTRUMENTS.add(new InstrumentsCategory(REED, INSTRUMENTS_CATEGORIES[8],
                R.drawable.instrument_reed));

        // Tags 72 to 79, category 9.
        ArrayList<Instrument> PIPE = new ArrayList<>();
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[72], 72, price));
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[73], 73, price));
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[74], 74, price));
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[75], 75, price));
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[76], 76, price));
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[77], 77, price));
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[78], 78, price));
        PIPE.add(new Instrument(INSTRUMENTS_NAMES[79], 79, price));

        INSTRUMENTS.add(new InstrumentsCategory(PIPE, INSTRUMENTS_CATEGORIES[9],
                R.drawable.instrument_bagpipes));

        // Jumps from 79 to 104, so tags 80 to 103 and their names never become instruments in this
        // catalogue; this list holds tags 104 to 111 as category 10. The catalogue ends up with 88
        // instruments across eleven categories.
        ArrayList<Instrument> ETHNIC = new ArrayList<>();
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[104], 104, price));
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[105], 105, price));
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[106], 106, price));
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[107], 107, price));
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[108], 108, price));
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[109], 109, price));
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[110], 110, price));
        ETHNIC.add(new Instrument(INSTRUMENTS_NAMES[111], 111, price));

        INSTRUMENTS.add(new InstrumentsCategory(ETHNIC, INSTRUMENTS_CATEGORIES[10],
                R.drawable.instrument_ethnic));

    }

    /**
     * Builds 112 tags, 0 to 111, including tags 80 to 103, which init places in no category. It
     * does not depend on init and can run before or after it.
     */
    public static void initInstruments() {
        INITIAL_AVAILABLE_INSTRUMENTS_TAGS = new ArrayList<>();
        for (int i = 0; i < 112; i++)
            INITIAL_AVAILABLE_INSTRUMENTS_TAGS.add(i);
    }

    /**
     * Lists the file names in the four difficulty asset folders and keeps the first four
     * characters of each as a song id; for example "0012_title.mid" gives "0012". Ids are added in
     * folder order, very easy to hard, and duplicates across folders are kept. The tutorial
     * example folder is not read.
     */
    public static void initSongs(Context context) {
        try {
            // The list is created before any folder is read, so when a list call throws
            // IOException the catch leaves it empty rather than null, because every list call runs
            // before the first add.
            INITIAL_AVAILABLE_SONGS_IDS = new ArrayList<>();
            String veryEasy[] = context.getAssets().list(SONGS_VERYEASY_ASSETS);
            String easy[] = context.getAssets().list(SONGS_EASY_ASSETS);
            String normal[] = context.getAssets().list(SONGS_NORMAL_ASSETS);
            String hard[] = context.getAssets().list(SONGS_HARD_ASSETS);
            for (String s : veryEasy)
                INITIAL_AVAILABLE_SONGS_IDS.add(s.substring(0, 4));
            for (String s : easy)
                INITIAL_AVAILABLE_SONGS_IDS.add(s.substring(0, 4));
            for (String s : normal)
                INITIAL_AVAILABLE_SONGS_IDS.add(s.substring(0, 4));
            for (String s : hard)
                INITIAL_AVAILABLE_SONGS_IDS.add(s.substring(0, 4));
        } catch (IOException e) {
            // The failure is only printed; the method returns normally and the caller gets no
            // signal that the list is empty.
            e.printStackTrace();
        }
    }
}
