/*
 * Runs a falling-tile piano game on a transparent SurfaceView. MIDI note pairs become tiles on
 * four tracks. A Timer ticks every REFRESH_TIME_MILLIS to advance the clock TIME, and each tick
 * posts doWork to the UI thread, which retires tiles that scrolled off and asks onDraw to repaint.
 * Once the background MediaPlayer starts, TIME follows its position, so tiles stay in step with
 * the song; a tile is drawn at y = (TIME - time) * RATIO. Touches press and release tiles, add to
 * SCORE and may end the game through a continue dialog or the lost listener. setNotes and
 * setBackgroundMusicFile must be called before the start tile is tapped. Each of four levels
 * replays the same tiles against a tempo-changed copy of the music and then a bonus round, after
 * which the won listener fires.
 */
package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindBitmap;
import butterknife.BindDrawable;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.dialogs.ContinueGameDialogFragment;
import com.FenmeTix.classicNoAd.model.midi.NotePlayer;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.constants.Constants;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.utils.animationUtils.GradientColor;
import com.FenmeTix.classicNoAd.utils.midiprocessor.MidiEditor;
import com.FenmeTix.classicNoAd.views.pianoviewremastered.GameItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its state is touched by two threads. The timer thread writes TIME and stars and calls
 * onPartListener. doWork, touch handling and drawing run on the UI thread.
 */
public class PianoView extends SurfaceView implements View.OnTouchListener {

    /**
     * Tempo factors handed to MidiEditor.changeTempo, one per level. prepareLevel indexes it with
     * levels 0 to 3, so its length caps the game at four levels.
     */
    private static final double[] LEVELS = { 1.65, 1.5, 1.3, 1};
    /**
     * Span of TIME covered by the screen height. A time equal to TIME is drawn at y 0 and TIME -
     * 750 at y HEIGHT. Items starting more than 750 ahead of TIME are skipped.
     */
    private static final int HEIGHT_IN_MILLIS = 750;
    /**
     * Lead-in unit. The timer waits TILE_DELAY_IN_MILLIS + ROW_HEIGHT of TIME before starting the
     * music, bonus rows begin at eight times this value, and a new level rewinds TIME by twenty
     * times it.
     */
    private static final int TILE_DELAY_IN_MILLIS = 250;
    /**
     * Clock units per millisecond, set by setTempo and defaulting to 1. It multiplies both the
     * fixed timer step and the music position, so it converts playback time into tile time.
     */
    private double TEMPO = 1;
    /**
     * Timer period in milliseconds. While the clock is not following the music, each tick adds
     * REFRESH_TIME_MILLIS * TEMPO to TIME.
     */
    private int REFRESH_TIME_MILLIS = 10;

    /**
     * Progress marks reached in the song, from 0 to 3. Only start() resets it, so the three part
     * events it drives fire once per game.
     */
    private int stars;

    /**
     * Id returned by the most recent increasePerfect call, exposed through getAchievementId.
     */
    private int achievementId;

    /**
     * True once the timer has started the music for the current level. prepareLevel clears it, and
     * so does pause when it pauses a playing player; the next tick then calls start on the player
     * again.
     */
    private boolean hasBackgroundStarted;
    /**
     * Allows one continue offer per failure. It is cleared when the dialog is shown and set again
     * by resume.
     */
    private boolean isContinueAvailable;
    /**
     * Set when no items remain. The timer then advances TIME by fixed steps instead of reading the
     * music position.
     */
    private boolean isLevelFinished;
    /**
     * True while the bonus tiles are in play; failures are ignored during that time.
     */
    private boolean isBonusRound;
    /**
     * False until the start tile is tapped. It decides whether touches go to the start tile or to
     * itemsToDraw.
     */
    private boolean isStarted;
    /**
     * Set by the first note that is hit or missed. Until then onFailedGameOver and gameOver do
     * nothing.
     */
    private boolean isGameRunning;
    /**
     * True from start until the game is lost or won. It guards the lost and won listener calls, so
     * each fires only once until resume or start sets it again.
     */
    private boolean isRunning;
    /**
     * Stream over the tempo-changed file. Its descriptor is handed to the player, and the stream
     * is closed once prepare has run.
     */
    private FileInputStream backgroudFIS;
    /**
     * Player for the current level. Each prepareLevel releases and replaces it, and it is released
     * when the view is detached.
     */
    private MediaPlayer backgroudMusicMP;
    /**
     * Source MIDI file, read again for every level. A null argument to its setter leaves the
     * previous file in place.
     */
    private File backgroundMusicFile;

    /**
     * Created in start on the thread that calls it, which is the UI thread when the start tile is
     * tapped, so doWork runs there.
     */
    private Handler uiHandler;
    /**
     * Fires the game tick. It is null after pause or stop, and each startTimer call makes a new
     * Timer.
     */
    private Timer gameTimer;

    //obraz
    private double TIME;
    /**
     * Pixel width of each of the four tracks, a quarter of the view width.
     */
    private int TRACK_WIDTH;
    /**
     * The larger of the view's width and height, so the scale stays the same if the view is
     * rotated.
     */
    private int HEIGHT;
    /**
     * Pixels per TIME unit, equal to HEIGHT / 750. On a 1920-pixel view it is 2.56.
     */
    private double RATIO;
    /**
     * Height of one tile row in TIME units, not pixels. (HEIGHT / RATIO) / 4 comes to about 750 /
     * 4, truncated to 187 on any screen.
     */
    private int ROW_HEIGHT;


    /**
     * ButterKnife.bind in the constructor injects these images. An unpressed long tile draws the
     * start image for its first row and the end image for each further row.
     */
    @BindDrawable(R.drawable.key_black_end)
    Drawable blackKeyIMG_END;
    @BindDrawable(R.drawable.key_black_start)
    Drawable blackKeyIMG_START;

    /**
     * The plain start tile and the arrow drawn centred on it.
     */
    @BindDrawable(R.drawable.key_start_plain)
    Drawable startKeyIMG;
    @BindDrawable(R.drawable.key_start_arrow)
    Drawable startKeyArrowIMG;

    /**
     * whiteKeyIMG fills each track as the background; bonusKeyIMG draws the bonus tiles.
     */
    @BindDrawable(R.drawable.key_white)
    Drawable whiteKeyIMG;
    @BindDrawable(R.drawable.key_bonus)
    Drawable bonusKeyIMG;

    /**
     * Overlays for held or released tiles of three or more rows: START covers the first row, MID
     * each middle row and END the last row.
     */
    @BindBitmap(R.drawable.k3x1z3_key_ornament)
    Bitmap keyOrnament3x1IMG_START;
    @BindBitmap(R.drawable.k3x2z3_repeat_key_ornamentt)
    Bitmap keyOrnament3x1IMG_MID;
    @BindBitmap(R.drawable.k3x3z3_key_ornament)
    Bitmap keyOrnament3x1IMG_END;

    /**
     * Overlays for two-row tiles, one per row. The one-row overlay covers a released tile whose
     * size is one or less.
     */
    @BindBitmap(R.drawable.k2x1z2_key_ornament)
    Bitmap keyOrnament2x1IMG_START;
    @BindBitmap(R.drawable.k2x2z2_key_ornament)
    Bitmap keyOrnament2x1IMG_END;
    @BindDrawable(R.drawable.k1x1_key_ornament)
    Drawable keyOrnament1x1IMG_ALL;
    /**
     * Optional. When set, drawScore writes SCORE to it on every frame.
     */
    private TextView scoreTV;
    /**
     * Context of the view. It is cast to MainActivity when the continue dialog is shown, so the
     * view must live in that activity.
     */
    private Context ctx;
    /**
     * Tile tapped to begin the game, drawn in the bottom quarter of a random track before the game
     * starts.
     */
    private GameItem startITEM;
    /**
     * Note tiles built once by setNotes and shared by every level. prepareLevel copies the
     * references into itemsToDraw.
     */
    private ArrayList<GameItem> baseItems;
    /**
     * Items of the current level or bonus round, kept in the order they were built; the early
     * breaks on startTime rely on that order. doWork removes items once they scroll off.
     */
    private ArrayList<GameItem> itemsToDraw;
    /**
     * Bonus tiles for the round after the current level. prepareLevel builds them, and doWork
     * moves them into itemsToDraw once the music ends.
     */
    private ArrayList<GameItem> bonuses;

    //score
    private int SCORE;
    /**
     * Running counter used by setNotes to choose tracks; reset at the start of each setNotes call.
     */
    int noteNr;


    //event
    private PianoViewEvent onLostListener;
    /**
     * Called at most once when the level 3 bonus round ends.
     */
    private PianoViewEvent onWonListener;
    /**
     * Called from the timer thread with part 0 when the song passes one third, two thirds and its
     * end. prepareLevel also calls it with each new level number above 0.
     */
    private PianoViewPartEvent onPartListener;
    /**
     * Level being played, from 0 to 3; used as the index into LEVELS.
     */
    private int currentLevel;

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The annotated images are bound before init, because drawing and the layout callback that
        // init registers both use them.
        ButterKnife.bind(this);
        ctx = context;
        init();
    }

    //-----------------init-----------------

    private void init() {
        isContinueAvailable = true;
        // Resets the static continue counter for each new view.
        Constants.CONTINUE_COUNTER = 0;
        // Puts the surface above the window and makes it transparent. setWillNotDraw(false) is
        // what makes the system call onDraw on this SurfaceView.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setWillNotDraw(false);
        // The view handles its own touches through onTouch.
        setOnTouchListener(this);

        GradientColor.init();

        ViewTreeObserver vto = getViewTreeObserver();
        // Sizes are unknown until the first layout, so they are computed in this one-shot
        // listener, which removes itself on its first call.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The removal method has a newer name from API 16 on; older devices use the old
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                //ustawienie dynamicznych wymiarow elementów
                TRACK_WIDTH = getWidth() / 4;

                //standardowy obrazek quadratowy moze sie obracac
                if (getHeight() > getWidth()) {
                    HEIGHT = getHeight();
                } else {
                    HEIGHT = getWidth();
                }

                // Example: a 1080 x 1920 view gives TRACK_WIDTH 270, HEIGHT 1920, RATIO 2.56 and
                // ROW_HEIGHT 187.
                RATIO = HEIGHT / (double) HEIGHT_IN_MILLIS;
                ROW_HEIGHT = (int) ((HEIGHT * 1 / RATIO) / 4);
                // The start tile needs these sizes, so it is built here unless a game has already
                // started.
                if (!isStarted) {
                    prepareStart();
                }
            }
        });
    }

    public void setOnLostListener(PianoViewEvent listener) {
        onLostListener = listener;
    }

    public PianoViewEvent getOnLostListener() {
        return onLostListener;
    }

    public void setOnWonListener(PianoViewEvent onWonListener) {
        this.onWonListener = onWonListener;
    }

    public PianoViewEvent getOnWonListener() {
        return onWonListener;
    }

    public void setOnPartListener(PianoViewPartEvent onPartListener) {
        this.onPartListener = onPartListener;
    }

    public PianoViewPartEvent getOnPartListener() {
        return onPartListener;
    }

    public void setScoreTextView(TextView textView) {
        this.scoreTV = textView;
    }

    public void setTempo(long speed, int ticksPerMeasure) {
        // Example: ticksPerMeasure 480 and speed 500000 give a TEMPO of 0.96, so each 10 ms tick
        // moves TIME by 9.6 units.
        TEMPO = (1000.0 * ticksPerMeasure) / speed;
    }

    public void setBackgroundMusicFile(File file) {
        if (file != null) {
            backgroundMusicFile = file;
        }
    }

    /**
     * Builds baseItems from int[] events. Index 1 is 1 for an opening event and 0 for a closing
     * one, index 2 identifies the note, and index 0 of each event of a pair goes to GameItem as
     * its times. Each opening event is paired with the first later closing event of the same note.
     * An opening event with no match makes no item. Items keep the order of their opening events.
     */
    public void setNotes(ArrayList<int[]> notes) {
        noteNr = 0;
        baseItems = new ArrayList<GameItem>();
        for (int i = 0; i < notes.size(); i++) {
            int[] off = notes.get(i);
            if (off[1] == 1) {
                // The search starts at i itself, which is passed over because its flag is 1.
                for (int z = i; z < notes.size(); z++) {
                    int[] on = notes.get(z);
                    if (on[1] == 0 && on[2] == off[2]) {
                        // Tracks follow a fixed cycle. noteNr goes 0, 2, 5, 7, 8, so the tracks
                        // run 0, 2, 1, 3 and then repeat.
                        int trackNr = noteNr % 4;
                        switch (noteNr % 4) {
                            case 0:
                                noteNr += 2;
                                break;
                            case 1:
                                noteNr += 2;
                                break;
                            case 2:
                                noteNr += 3;
                                break;
                            case 3:
                                noteNr += 1;
                                break;
                        }
                        baseItems.add(new GameItem(GameItem.GameItemType.NOTE, off[0], on[0], trackNr, off[2]));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears isStarted and makes a new start tile on a random track; invalidate repaints so
     * drawStart shows it.
     */
    public void prepareStart() {
        isStarted = false;
        startITEM = new GameItem(GameItem.GameItemType.BONUS, 0, 0, new Random().nextInt(4), null);
        try {
            // finishPreparation uses the current ROW_HEIGHT and TRACK_WIDTH, which are only set
            // after layout; the layout listener calls this method at that point.
            startITEM.finishPreparation(ROW_HEIGHT, TRACK_WIDTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * Starts a game from the start tile: it prepares every base item with the measured sizes,
     * loads level 0 and starts the timer. If setNotes was never called, baseItems is null; the
     * NullPointerException is then caught and isStarted stays false.
     */
    public void start() {
        try {
            // The handler binds to this thread's looper, and the timer posts doWork through it.
            uiHandler = new Handler();

            SCORE = 0;
            stars = 0;

            for (GameItem item : baseItems) {
                try {
                    item.finishPreparation(ROW_HEIGHT, TRACK_WIDTH);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            prepareLevel(0);
            startTimer();
            isStarted = true;
            isRunning = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the tick after pause and makes the continue offer available again. Once TIME is
     * past the lead-in, the first tick finds hasBackgroundStarted false and restarts the paused
     * player.
     */
    public void resume() {
        startTimer();
        isRunning = true;
        isContinueAvailable = true;
    }

    private void startTimer() {

        // Lead-in in TIME units, 250 + 187 = 437. It is also added to the music position, so the
        // clock keeps the same offset once the song is playing.
        final int delay = TILE_DELAY_IN_MILLIS + ROW_HEIGHT;

        gameTimer = new Timer();
        TimerTask tt = new TimerTask() {

            @Override
            public void run() {
                // After the last tile the music may still play, but the clock now moves in fixed
                // steps, so the bonus round and the next lead-in run regardless of the player.
                if (isLevelFinished) {
                    TIME = (TIME + (REFRESH_TIME_MILLIS * TEMPO));
                } else {
                    // While the song plays, TIME is recomputed from the player position rather
                    // than added up, so timer jitter does not make the tiles drift. Example:
                    // position 2000 ms with TEMPO 1 gives TIME 2437.
                    if (hasBackgroundStarted) {
                        // isPlaying turns false when the song ends, and the clock then falls back
                        // to fixed steps.
                        if (backgroudMusicMP.isPlaying()) {
                            TIME = (backgroudMusicMP.getCurrentPosition() * TEMPO) + (delay);
                        } else {
                            TIME = (TIME + (REFRESH_TIME_MILLIS * TEMPO));
                        }
                    } else {
                        // Before the music starts, TIME counts up to the lead-in; then the player
                        // is started once and the clock switches to following it.
                        if (TIME < delay) {
                            TIME = (TIME + (REFRESH_TIME_MILLIS * TEMPO));
                        } else {
                            backgroudMusicMP.start();
                            hasBackgroundStarted = true;
                        }
                    }
                }

                try {
                    // Splits the song into thirds by the player's position. Part events fire past
                    // one third and past two thirds of the duration, and the third fires once the
                    // player stops. A failed call, such as one on a null onPartListener, is caught
                    // and printed.
                    if (stars < 3) {
                        switch (stars) {
                            case 0:
                                if (backgroudMusicMP.getDuration() / 3 < backgroudMusicMP.getCurrentPosition()) {
                                    onPartListener.onPartEvent(PianoView.this, 0);
                                    stars++;
                                }
                                break;
                            case 1:
                                if (backgroudMusicMP.getDuration() / 3 * 2 < backgroudMusicMP.getCurrentPosition()) {
                                    onPartListener.onPartEvent(PianoView.this, 0);
                                    stars++;
                                }
                                break;
                            case 2:
                                if (!backgroudMusicMP.isPlaying()) {
                                    onPartListener.onPartEvent(PianoView.this, 0);
                                    stars++;
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Game logic and drawing run on the handler's thread, not on this timer thread.
                uiHandler.post(new Runnable() {
                    public void run() {
                        doWork();
                    }
                });
            }
        };
        // Runs with no initial delay and REFRESH_TIME_MILLIS between ticks.
        gameTimer.schedule(tt, 0, REFRESH_TIME_MILLIS);
    }

    /**
     * Stops the tick and pauses the music. resume creates a fresh Timer, because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    public void pause() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        if (backgroudMusicMP != null) {
            if (backgroudMusicMP.isPlaying()) {
                backgroudMusicMP.pause();
                // Cleared so that the first tick after resume takes the not-started branch and
                // calls start on the paused player.
                hasBackgroundStarted = false;
            }
        }
    }

    /**
     * Ends the tick and the music. Unlike pause, it does not touch hasBackgroundStarted.
     */
    public void stop() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        if (backgroudMusicMP != null) {
            if (backgroudMusicMP.isPlaying()) {
                backgroudMusicMP.stop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The view goes with its game, and so does the game's music player.
        if (backgroudMusicMP != null) backgroudMusicMP.release();
    }

    /**
     * Loads one level: it announces the level, builds a tempo-changed copy of the music, replaces
     * the player, resets the tiles and creates the bonus round. Level 0 is not announced.
     */
    private void prepareLevel(int level) {
        currentLevel = level;

        try {
            if (currentLevel > 0) {
                onPartListener.onPartEvent(this, currentLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MidiEditor editor = new MidiEditor(ctx, backgroundMusicFile.getPath());
        // changeTempo returns the file to play for this level's factor from LEVELS.
        File fileToPlay = editor.changeTempo(LEVELS[level], this);
        try {
            backgroudFIS = new FileInputStream(fileToPlay);
            // The previous level's player is done with; it is released before the next is made.
            if (backgroudMusicMP != null) backgroudMusicMP.release();
            backgroudMusicMP = new MediaPlayer();
            // The player reads through the file descriptor, so closing the stream in finally after
            // prepare leaves playback working.
            backgroudMusicMP.setDataSource(backgroudFIS.getFD());
            backgroudMusicMP.setAudioStreamType(AudioManager.STREAM_MUSIC);
            backgroudMusicMP.setVolume(0.99f, 0.99f);
            backgroudMusicMP.setLooping(false);
            backgroudMusicMP.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                backgroudFIS.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Puts the timer back into lead-in mode for this level.
        hasBackgroundStarted = false;
        // A fresh list holding the same item references, so removing items during play leaves
        // baseItems whole for the next level. clear is called on each shared item before it is
        // reused.
        itemsToDraw = new ArrayList<GameItem>();
        itemsToDraw.addAll(baseItems);
        for (GameItem item : itemsToDraw) {
            item.clear();
        }
        bonuses = new ArrayList<GameItem>();
        String positions = "";
        // Bonus rows start at TIME 2000, and each of the six rows is ROW_HEIGHT later, so the last
        // ends near 3122.
        int time = TILE_DELAY_IN_MILLIS * 8;
        //set bonus items
        for (int z = 0; z < 6; z++) {
            // Two to four bonus tiles per row, each on a different track. With four tracks, the
            // retry loop always finds a free one.
            int count = new Random().nextInt(3) + 2;
            for (int i = 0; i < count; i++) {
                int pos;
                // positions holds the tracks already used in this row, such as ",2,0", and
                // contains checks for a repeat. It is emptied after each row.
                for (pos = new Random().nextInt(4); positions.contains("" + pos); pos = new Random().nextInt(4)) ;
                positions = positions + "," + pos;
                bonuses.add(new GameItem(GameItem.GameItemType.BONUS, time, time + ROW_HEIGHT, pos, null));
                try {
                    bonuses.get(bonuses.size() - 1).finishPreparation(ROW_HEIGHT, TRACK_WIDTH);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            positions = "";
            time += ROW_HEIGHT;
        }
    }

    /**
     * Game step run on the UI thread after each tick. It moves between level, bonus round and next
     * level, plays size-0 notes, checks held tiles, retires tiles that passed the bottom and
     * repaints.
     */
    private void doWork() {
        try {
            //check if level is finished
            if (itemsToDraw.isEmpty() && !isLevelFinished) {
                // From this point the timer stops following the music.
                isLevelFinished = true;
            }
            //prepare bonus
            if (itemsToDraw.isEmpty() && !backgroudMusicMP.isPlaying() && !isBonusRound) {
                // The bonus round begins only when the level's tiles are gone and the music has
                // stopped. TIME goes to 0, so the rows at 2000 and later scroll in once TIME
                // reaches them.
                isBonusRound = true;
                itemsToDraw.addAll(bonuses);
                bonuses.clear();
                TIME = 0;
            }
            // Once the bonus tiles are gone, the next level loads or, after level 3, the game is
            // won.
            if (itemsToDraw.isEmpty() && isBonusRound) {
                isBonusRound = false;
                if (currentLevel < 3) {
                    prepareLevel(currentLevel + 1);
                } else {
                    onSuccessGameOver();
                }
                isLevelFinished = false;
                // Rewinds TIME by 5000, so the next level waits through a long lead-in from a
                // negative TIME. Example: the last bonus row ends near 3122 and is removed at
                // about 3872, leaving TIME near -1128 to count up to 437 before the music starts.
                TIME -= TILE_DELAY_IN_MILLIS * 20;
            }

            for (int i = 0; i < itemsToDraw.size(); i++) {
                GameItem item = itemsToDraw.get(i);
                //dont analyze next items
                if (item.startTime > (TIME + HEIGHT_IN_MILLIS)) {
                    // Items are in time order, so the first one more than 750 ahead ends the pass.
                    break;
                }
                //check if item wont be overplayed
                if (item.size == 0 && (TIME - item.drawStartTime) * RATIO > ROW_HEIGHT * 2 && !item.wasEverPressed) {
                    // Items of size 0 are never tapped. Once their bottom edge is more than 2 *
                    // ROW_HEIGHT down the screen, the view plays the note itself and schedules its
                    // mute.
                    item.wasEverPressed = true;
                    NotePlayer m = NotePlayer.getInstance(ctx);
                    m.play(item.note);
                    m.requestMute(item.note, item.durationTime);
                }
                //check if long note is held correctly
                if (item.isHeld) {
                    // Turns the finger's fixed y back into a time under the moving tile. Once that
                    // time passes drawEndTime, the finger is beyond the tile's top, so the note is
                    // released and scored as if the finger had lifted.
                    int time = (int) (TIME - item.heldY / RATIO);
                    if (time > item.drawEndTime) {
                        findAndUnpressItem(item.pressingPointerId);
                    }
                }
                //remove from list
                if (item.endTime <= (TIME - HEIGHT_IN_MILLIS)) {

                    //check if nth pressed
                    if (!item.wasEverPressed) {
                        // A missed bonus tile is simply removed; only note tiles can fail.
                        if (item.type == GameItem.GameItemType.NOTE) {
                            if (!isGameRunning) {
                                // Once a note has been missed, the game counts as running.
                                isGameRunning = true;
                            }
                            if (isRunning()) {
                                // An unpressed note that scrolls off ends the game. It is marked
                                // so it fails once and goes on the next pass; the break leaves
                                // the remaining items untouched for a continue.
                                item.wasEverPressed = true;
                                onFailedGameOver();
                            }
                            break;
                        }
                    }
                    // i-- keeps the loop on the item that slid into this index.
                    itemsToDraw.remove(item);
                    i--;
                }

            }
            // Requests onDraw with the new TIME on every tick.
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles a miss. It pauses, then offers a continue if the counter is below 3 and no offer has
     * been made since the last resume; otherwise it resets the counter and the game is lost. A
     * second miss before resume goes straight to gameOver.
     */
    private void onFailedGameOver() {
        // Wrong taps in the bonus round cost nothing: the game runs on.
        if (isGameRunning && !isBonusRound) {
            pause();

            if (Constants.CONTINUE_COUNTER < 3 &&
                    isContinueAvailable) {
                isContinueAvailable = false;
                // The view and the already cleared flag go to the dialog; ctx must be a
                // MainActivity for the cast to work.
                ContinueGameDialogFragment.newInstance(ctx, this, isContinueAvailable)
                        .show(((MainActivity) ctx).getSupportFragmentManager(), "2012");
            } else {
                Constants.CONTINUE_COUNTER = 0;
                gameOver();
            }
        }
    }

    /**
     * Public end of a lost game. It sets the back-button flag on every call, even when the checks
     * below ignore the loss.
     */
    public void gameOver() {
        Flags.BACK_BUTTON_BLOCKED = true;
        // A loss is ignored before the first note is played or hit, and during the bonus round.
        if (isGameRunning && !isBonusRound) {
            stop();
            // isRunning turns false here, so the lost listener fires only once until resume.
            if (isRunning()) {
                isRunning = false;
                onLostListener.onPianoViewEvent(this);
            }
        }
    }

    /**
     * Called when the level 3 bonus round is over. Unlike gameOver, it does not check
     * isGameRunning.
     */
    private void onSuccessGameOver() {
        Flags.BACK_BUTTON_BLOCKED = true;
        stop();
        if (isRunning()) {
            isRunning = false;
            onWonListener.onPianoViewEvent(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Uses the pointer that changed, so a second finger's down or up is handled on its own.
        // ACTION_MOVE is ignored, so a held tile keeps the y of its first touch.
        int position = event.getActionIndex();
        int pointerId = event.getPointerId(position);

        int X = (int) event.getX(position);
        int Y = (int) event.getY(position);

        int actionCode = event.getActionMasked();
        switch (actionCode) {

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // Outside the bonus round, a tap that hits no tile counts as a miss and may end the
                // game. This check also applies to second fingers.
                if (!findAndPressItem(pointerId, X, Y)) {
                    onFailedGameOver();
                }
                break;
            // Lifting a finger scores the tile it was holding, if there is one.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                findAndUnpressItem(pointerId);
                break;
        }
        // Consumes every event, so the later events of a gesture keep arriving.
        return true;
    }

    /**
     * Returns true when the touch hit a tile, counting a tile already pressed. It also returns
     * true for any touch before the game starts, so only a touch on an empty part of a track
     * fails. Before the start, only a touch inside the start tile starts the game.
     */
    private boolean findAndPressItem(int pointerId, int X, int Y) {
        boolean itemHit = false;
        if (isStarted) {
            for (int i = 0; i < itemsToDraw.size(); i++) {
                GameItem item = itemsToDraw.get(i);
                //dont analyze next items
                if (item.startTime > (TIME + HEIGHT_IN_MILLIS)) {
                    // Reaching the items beyond the visible range ends the search with no hit.
                    return itemHit;
                }

                // The hit box is the tile's on-screen rectangle. Its top follows drawEndTime and
                // its bottom follows drawStartTime, both scaled by RATIO, and for bonus tiles by
                // the 0.75 they are drawn at.
                double speed = item.type == GameItem.GameItemType.BONUS ? 0.75 : 1;
                int pressLeft = (item.trackPosition * TRACK_WIDTH);
                int pressRight = ((item.trackPosition + 1) * TRACK_WIDTH);
                int pressTop = (int) ((TIME - itemsToDraw.get(i).drawEndTime) * speed * RATIO);
                int pressBottom = (int) ((TIME - itemsToDraw.get(i).drawStartTime) * speed * RATIO);
                // The bounds are exclusive, so a touch exactly on a tile edge or on a track border
                // counts as a miss.
                if (pressLeft < X && pressRight > X && pressTop < Y && pressBottom > Y) {
                    //jeżeli juz został kirdyś kliknięty
                    if (item.wasEverPressed) {
                        // A second tap on a pressed tile counts as a hit but does nothing else.
                        itemHit = true;
                        break;
                    }
                    itemHit = true;
                    //kreka ma jak bylo klikniete
                    item.wasEverPressed = true;
                    // Counts every first tap on a tile, whether note or bonus.
                    AchievementSession.tapCounter++;

                    if (item.type == GameItem.GameItemType.NOTE) {
                        if (!isGameRunning) {
                            isGameRunning = true;
                        }
                        // Remembers the finger, so findAndUnpressItem finds this tile when that
                        // finger is lifted.
                        item.pressingPointerId = pointerId;
                        try {
                            NotePlayer.getInstance(ctx).play(item.note);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        //mozliwe ze to sa perfecty

                        if (item.size > 1) {
                            // A long tile is held. heldY stays fixed, and doWork releases the tile
                            // when its top passes the finger.
                            item.heldY = Y;
                            item.isHeld = true;
                            // A perfect touch needs y between 1.5 and 2.5 times ROW_HEIGHT; for
                            // long tiles the touched time must also fall within the first row.
                            // Example: ROW_HEIGHT 187 gives y from 281 to 467.
                            if (Y > ROW_HEIGHT * 1.5 && Y < ROW_HEIGHT * 2.5) {
                                int time = (int) (TIME - Y / RATIO);
                                if (time > item.drawStartTime && time < item.drawStartTime + ROW_HEIGHT) {
                                    item.isPerfectTouch = true;
                                    achievementId = AchievementSession.getInstance(ctx).increasePerfect();
                                }
                            }
                        } else {
                            if (Y > ROW_HEIGHT * 1.5 && Y < ROW_HEIGHT * 2.5) {
                                item.isPerfectTouch = true;
                                achievementId = AchievementSession.getInstance(ctx).increasePerfect();
                            }
                            // A short tile is released at once, so it scores immediately; the
                            // later up event finds no tile for this pointer.
                            findAndUnpressItem(pointerId);
                        }
                    } else if (item.type == GameItem.GameItemType.BONUS) {
                        // Bonus tiles add nothing to SCORE, only to bonusCounter.
                        AchievementSession.bonusCounter++;
                        return true;
                    }
                    break;
                }

            }
        } else {
            int pressLeft = (startITEM.trackPosition * TRACK_WIDTH);
            int pressRight = ((startITEM.trackPosition + 1) * TRACK_WIDTH);
            // The start tile's hit box is the bottom quarter of HEIGHT in its track. Example:
            // HEIGHT 1920 gives y from 1441 to 1919, since the bounds are exclusive.
            int pressTop = (HEIGHT / 4) * 3;
            int pressBottom = HEIGHT;
            // Cleared so a fresh game does not count as running until its first note is hit or
            // missed.
            isGameRunning = false;
            if (pressLeft < X && pressRight > X && pressTop < Y && pressBottom > Y) {
                start();
            }
            return true;
        }
        return itemHit;
    }

    /**
     * Releases the tile held by this pointer and adds its score: size times 3 for a perfect touch,
     * otherwise size. Example: a three-row tile scores 9 or 3. Only the first tile with this
     * pointer is released, and the pointer is reset to -1 so it cannot match again.
     */
    private void findAndUnpressItem(int pointerId) {
        if (isStarted) {
            for (int i = 0; i < itemsToDraw.size(); i++) {
                GameItem item = itemsToDraw.get(i);
                if (item.pressingPointerId == pointerId) {
                    item.pressingPointerId = -1;
                    if (item.size == 1) {
                        // A short tile sounds for its full duration and is drawn as fully pressed.
                        NotePlayer.getInstance(ctx).requestMute(item.note, item.durationTime);
                        item.pressedEndTime = item.drawEndTime;
                    } else {
                        // A long tile stops sounding at once. pressedEndTime records how far it
                        // was held, capped at its top.
                        NotePlayer.getInstance(ctx).mute(item.note);
                        item.pressedEndTime = (int) (TIME - item.heldY / RATIO);
                        if (item.pressedEndTime > item.drawEndTime) {
                            item.pressedEndTime = item.drawEndTime;
                        }
                        item.isHeld = false;
                    }

                    if (item.isPerfectTouch) {
                        SCORE += item.size * 3;
                    } else {
                        SCORE += item.size;
                    }
                    return;
                }
            }
        }
    }

    //-----------------rysowanie-----------------

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero-sized canvas means layout has not settled, so drawing waits for another pass.
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            drawGrid(canvas);
            drawStart(canvas);
            drawItems(canvas);
            drawScore();
        } else {
            invalidate();
        }
    }

    /**
     * Paints each of the four tracks with the white key image over the full canvas height.
     */
    private void drawGrid(Canvas canvas) {
        for (int i = 0; i < 4; i++) {
            whiteKeyIMG.setBounds(TRACK_WIDTH * i,
                    0,
                    TRACK_WIDTH * (i + 1),
                    canvas.getHeight());
            whiteKeyIMG.draw(canvas);
        }
    }

    private void drawStart(Canvas canvas) {
        // Drawn only before the game starts.
        if (!isStarted && startITEM != null) {
            int pressLeft = startITEM.leftBoundry;
            int pressRight = startITEM.rightBoundry;
            int pressTop = (HEIGHT / 4) * 3;
            int pressBottom = HEIGHT;
            startKeyIMG.setBounds(pressLeft,
                    pressTop,
                    pressRight,
                    HEIGHT);
            startKeyIMG.draw(canvas);

            // The arrow box is centred on the tile and reaches 35 percent of the tile width each
            // way, which makes it square. Example: width 270 and HEIGHT 1920 give a padding of 94
            // and a 188 by 188 box from y 1586 to 1774.
            int arrowPadding = (int) ((startITEM.rightBoundry - pressLeft) * 0.35);
            int horizontalPadding = (startITEM.rightBoundry - pressLeft) / 2;
            int verticalPadding = (HEIGHT - pressTop) / 2;

            startKeyArrowIMG.setBounds(pressLeft + horizontalPadding - arrowPadding,
                    pressTop + verticalPadding - arrowPadding,
                    startITEM.rightBoundry - horizontalPadding + arrowPadding,
                    HEIGHT - verticalPadding + arrowPadding);
            startKeyArrowIMG.draw(canvas);
        }
    }

    /**
     * Draws each item at y = (TIME - time) * RATIO: bottoms follow drawStartTime and tops follow
     * drawEndTime, and both grow as TIME rises, so tiles fall. Example: RATIO 2.56, TIME 1500 and
     * drawStartTime 1000 put the bottom at y 1280.
     */
    private void drawItems(Canvas canvas) {
        if (itemsToDraw != null) {
            for (int i = 0; i < itemsToDraw.size(); i++) {
                GameItem item = itemsToDraw.get(i);
                //dont analyze next items
                if (item.startTime > (TIME + HEIGHT_IN_MILLIS)) {
                    return;
                }

                if (!item.wasEverPressed) {
                    if (item.type == GameItem.GameItemType.NOTE) {
                        // Long tiles are drawn row by row, ROW_HEIGHT each from drawStartTime, so
                        // their drawn height follows size rather than drawEndTime.
                        if (item.size > 1) {
                            //szary ornament
                            blackKeyIMG_START.setBounds(item.leftBoundry,
                                    (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO),
                                    item.rightBoundry,
                                    (int) ((TIME - item.drawStartTime) * RATIO));
                            blackKeyIMG_START.draw(canvas);
                            for (int z = 1; z < item.size; z++) {
                                blackKeyIMG_END.setBounds(item.leftBoundry,
                                        (int) ((TIME - item.drawStartTime - (z + 1) * ROW_HEIGHT) * RATIO),
                                        item.rightBoundry,
                                        (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                blackKeyIMG_END.draw(canvas);
                            }
                        } else {
                            blackKeyIMG_START.setBounds(item.leftBoundry,
                                    (int) ((TIME - item.drawEndTime) * RATIO),
                                    item.rightBoundry,
                                    (int) ((TIME - item.drawStartTime) * RATIO));
                            blackKeyIMG_START.draw(canvas);
                        }
                    } else if (item.type == GameItem.GameItemType.BONUS) {
                        // Bonus tiles use the same 0.75 factor as their hit box, so they fall at
                        // three quarters of the note speed.
                        bonusKeyIMG.setBounds(item.leftBoundry,
                                (int) ((TIME - item.drawEndTime) * 0.75 * RATIO),
                                item.rightBoundry,
                                (int) ((TIME - item.drawStartTime) * 0.75 * RATIO));
                        bonusKeyIMG.draw(canvas);
                    }
                } else {
                    //bylo wcisniete
                    if (item.type == GameItem.GameItemType.NOTE) {

                        // A pressed tile keeps its base image, and the ornaments below are drawn
                        // over it to show how much of it was played.
                        if (item.size > 1) {
                            //szary ornament
                            blackKeyIMG_START.setBounds(item.leftBoundry,
                                    (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO),
                                    item.rightBoundry,
                                    (int) ((TIME - item.drawStartTime) * RATIO));
                            blackKeyIMG_START.draw(canvas);
                            for (int z = 1; z < item.size; z++) {
                                blackKeyIMG_END.setBounds(item.leftBoundry,
                                        (int) ((TIME - item.drawStartTime - (z + 1) * ROW_HEIGHT) * RATIO),
                                        item.rightBoundry,
                                        (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                blackKeyIMG_END.draw(canvas);
                            }
                        } else {
                            blackKeyIMG_START.setBounds(item.leftBoundry,
                                    (int) ((TIME - item.drawEndTime) * RATIO),
                                    item.rightBoundry,
                                    (int) ((TIME - item.drawStartTime) * RATIO));
                            blackKeyIMG_START.draw(canvas);
                        }

                        // Time under the finger. Because it is TIME - heldY / RATIO, (TIME - time)
                        // * RATIO comes back to heldY, so the top of the filled part stays at the
                        // finger while the tile moves under it.
                        int time = (int) (TIME - item.heldY / RATIO);
                        if (item.isHeld) {
                            if (item.size > 1) {
                                if (item.size == 2) {
                                    if (time < item.drawStartTime + ROW_HEIGHT) {
                                        // Shows only the bottom part of the start ornament, in
                                        // proportion to how far the finger has reached into the
                                        // first row. Example: a 300-pixel bitmap and ROW_HEIGHT
                                        // 187 give an hRatio of about 1.6, so a finger 100 units
                                        // in shows the lower 160 pixels.
                                        double hRatio = (double) keyOrnament2x1IMG_START.getHeight() / ROW_HEIGHT;
                                        Rect tempRect = new Rect(0,
                                                keyOrnament2x1IMG_START.getHeight() - (int) ((time - item.drawStartTime) * hRatio),
                                                keyOrnament2x1IMG_START.getWidth(),
                                                keyOrnament2x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - time) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));

                                        canvas.drawBitmap(keyOrnament2x1IMG_START, tempRect, tempRectF, null);
                                    } else {
                                        // The finger is past the first row, so the start ornament
                                        // is drawn whole and the end ornament fills from the
                                        // second row up to the finger.
                                        Rect tempRect = new Rect(0,
                                                0,
                                                keyOrnament2x1IMG_START.getWidth(),
                                                keyOrnament2x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));
                                        canvas.drawBitmap(keyOrnament2x1IMG_START, tempRect, tempRectF, null);


                                        //end
                                        double hRatio = (double) keyOrnament2x1IMG_END.getHeight() / ROW_HEIGHT;
                                        tempRect = new Rect(0,
                                                keyOrnament2x1IMG_START.getHeight() - (int) ((time - item.drawStartTime - ROW_HEIGHT) * hRatio),
                                                keyOrnament2x1IMG_END.getWidth(),
                                                keyOrnament2x1IMG_END.getHeight());
                                        tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - time) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO));
                                        canvas.drawBitmap(keyOrnament2x1IMG_END, tempRect, tempRectF, null);
                                    }
                                } else {
                                    // Three or more rows: the start ornament comes first, then
                                    // whole middle rows, then the row that holds the finger.
                                    if (time < item.drawStartTime + ROW_HEIGHT) {
                                        //start ornament
                                        double hRatio = (double) keyOrnament3x1IMG_START.getHeight() / ROW_HEIGHT;
                                        Rect tempRect = new Rect(0,
                                                keyOrnament3x1IMG_START.getHeight() - (int) ((time - item.drawStartTime) * hRatio),
                                                keyOrnament3x1IMG_START.getWidth(),
                                                keyOrnament3x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - time) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));
                                        canvas.drawBitmap(keyOrnament3x1IMG_START, tempRect, tempRectF, null);
                                    } else {
                                        Rect tempRect = new Rect(0,
                                                0,
                                                keyOrnament3x1IMG_START.getWidth(),
                                                keyOrnament3x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));
                                        canvas.drawBitmap(keyOrnament3x1IMG_START, tempRect, tempRectF, null);
                                        //mid + end ornament
                                        tempRect = new Rect(0,
                                                0,
                                                keyOrnament3x1IMG_MID.getWidth(),
                                                keyOrnament3x1IMG_MID.getHeight());
                                        int z = 0;
                                        // Draws one whole middle row for each row beyond the first
                                        // that the finger has fully passed.
                                        for (z = 1; z < (time - item.drawStartTime) / ROW_HEIGHT; z++) {
                                            tempRectF = new RectF(item.leftBoundry,
                                                    (int) ((TIME - item.drawStartTime - (z + 1) * ROW_HEIGHT) * RATIO),
                                                    item.rightBoundry,
                                                    (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                            canvas.drawBitmap(keyOrnament3x1IMG_MID, tempRect, tempRectF, null);
                                        }
                                        // z is now the row of the partially held part
                                        if (time < item.drawEndTime - ROW_HEIGHT) {
                                            // While the finger is before the last row, the partial
                                            // piece uses the middle image; in the last row it uses
                                            // the end image.
                                            double hRatio = (double) keyOrnament3x1IMG_MID.getHeight() / ROW_HEIGHT;
                                            tempRect = new Rect(0,
                                                    keyOrnament3x1IMG_MID.getHeight() - (int) ((time - item.drawStartTime - (ROW_HEIGHT * z)) * hRatio),
                                                    keyOrnament3x1IMG_MID.getWidth(),
                                                    keyOrnament3x1IMG_MID.getHeight());
                                            tempRectF = new RectF(item.leftBoundry,
                                                    (int) ((TIME - time) * RATIO),
                                                    item.rightBoundry,
                                                    (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                            canvas.drawBitmap(keyOrnament3x1IMG_MID, tempRect, tempRectF, null);
                                        } else {
                                            double hRatio = (double) keyOrnament3x1IMG_END.getHeight() / ROW_HEIGHT;
                                            tempRect = new Rect(0,
                                                    keyOrnament3x1IMG_END.getHeight() - (int) ((time - item.drawStartTime - (ROW_HEIGHT * z)) * hRatio),
                                                    keyOrnament3x1IMG_END.getWidth(),
                                                    keyOrnament3x1IMG_END.getHeight());
                                            tempRectF = new RectF(item.leftBoundry,
                                                    (int) ((TIME - time) * RATIO),
                                                    item.rightBoundry,
                                                    (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                            canvas.drawBitmap(keyOrnament3x1IMG_END, tempRect, tempRectF, null);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Released long tile: the same pieces as while held, but up to
                            // pressedEndTime, so the filled part now falls with the tile instead
                            // of staying under the finger.
                            if (item.size > 1) {
                                if (item.size == 2) {
                                    if (item.pressedEndTime < item.drawStartTime + ROW_HEIGHT) {
                                        double hRatio = (double) keyOrnament2x1IMG_START.getHeight() / ROW_HEIGHT;
                                        Rect tempRect = new Rect(0,
                                                keyOrnament2x1IMG_START.getHeight() - (int) ((item.pressedEndTime - item.drawStartTime) * hRatio),
                                                keyOrnament2x1IMG_START.getWidth(),
                                                keyOrnament2x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - item.pressedEndTime) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));
                                        canvas.drawBitmap(keyOrnament2x1IMG_START, tempRect, tempRectF, null);
                                    } else {
                                        Rect tempRect = new Rect(0,
                                                0,
                                                keyOrnament2x1IMG_START.getWidth(),
                                                keyOrnament2x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));
                                        canvas.drawBitmap(keyOrnament2x1IMG_START, tempRect, tempRectF, null);


                                        //end
                                        double hRatio = (double) keyOrnament2x1IMG_END.getHeight() / ROW_HEIGHT;
                                        tempRect = new Rect(0,
                                                keyOrnament2x1IMG_START.getHeight() - (int) ((item.pressedEndTime - item.drawStartTime - ROW_HEIGHT) * hRatio),
                                                keyOrnament2x1IMG_END.getWidth(),
                                                keyOrnament2x1IMG_END.getHeight());
                                        tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - item.pressedEndTime) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO));
                                        canvas.drawBitmap(keyOrnament2x1IMG_END, tempRect, tempRectF, null);
                                    }
                                } else {
                                    if (item.pressedEndTime < item.drawStartTime + ROW_HEIGHT) {
                                        //start ornament
                                        double hRatio = (double) keyOrnament3x1IMG_START.getHeight() / ROW_HEIGHT;
                                        Rect tempRect = new Rect(0,
                                                keyOrnament3x1IMG_START.getHeight() - (int) ((item.pressedEndTime - item.drawStartTime) * hRatio),
                                                keyOrnament3x1IMG_START.getWidth(),
                                                keyOrnament3x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - item.pressedEndTime) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));
                                        canvas.drawBitmap(keyOrnament3x1IMG_START, tempRect, tempRectF, null);
                                    } else {
                                        Rect tempRect = new Rect(0,
                                                0,
                                                keyOrnament3x1IMG_START.getWidth(),
                                                keyOrnament3x1IMG_START.getHeight());
                                        RectF tempRectF = new RectF(item.leftBoundry,
                                                (int) ((TIME - item.drawStartTime - ROW_HEIGHT) * RATIO),
                                                item.rightBoundry,
                                                (int) ((TIME - item.drawStartTime) * RATIO));
                                        canvas.drawBitmap(keyOrnament3x1IMG_START, tempRect, tempRectF, null);
                                        //mid + end ornament
                                        tempRect = new Rect(0,
                                                0,
                                                keyOrnament3x1IMG_MID.getWidth(),
                                                keyOrnament3x1IMG_MID.getHeight());
                                        int z = 0;
                                        for (z = 1; z < (item.pressedEndTime - item.drawStartTime) / ROW_HEIGHT; z++) {
                                            tempRectF = new RectF(item.leftBoundry,
                                                    (int) ((TIME - item.drawStartTime - (z + 1) * ROW_HEIGHT) * RATIO),
                                                    item.rightBoundry,
                                                    (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                            canvas.drawBitmap(keyOrnament3x1IMG_MID, tempRect, tempRectF, null);
                                        }
                                        // z is now the row of the partially pressed part
                                        if (item.pressedEndTime < item.drawEndTime - ROW_HEIGHT) {
                                            double hRatio = (double) keyOrnament3x1IMG_MID.getHeight() / ROW_HEIGHT;
                                            tempRect = new Rect(0,
                                                    keyOrnament3x1IMG_MID.getHeight() - (int) ((item.pressedEndTime - item.drawStartTime - (ROW_HEIGHT * z)) * hRatio),
                                                    keyOrnament3x1IMG_MID.getWidth(),
                                                    keyOrnament3x1IMG_MID.getHeight());
                                            tempRectF = new RectF(item.leftBoundry,
                                                    (int) ((TIME - item.pressedEndTime) * RATIO),
                                                    item.rightBoundry,
                                                    (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                            canvas.drawBitmap(keyOrnament3x1IMG_MID, tempRect, tempRectF, null);
                                        } else {
                                            double hRatio = (double) keyOrnament3x1IMG_END.getHeight() / ROW_HEIGHT;
                                            tempRect = new Rect(0,
                                                    keyOrnament3x1IMG_END.getHeight() - (int) ((item.pressedEndTime - item.drawStartTime - (ROW_HEIGHT * z)) * hRatio),
                                                    keyOrnament3x1IMG_END.getWidth(),
                                                    keyOrnament3x1IMG_END.getHeight());
                                            tempRectF = new RectF(item.leftBoundry,
                                                    (int) ((TIME - item.pressedEndTime) * RATIO),
                                                    item.rightBoundry,
                                                    (int) ((TIME - item.drawStartTime - (ROW_HEIGHT * z)) * RATIO));
                                            canvas.drawBitmap(keyOrnament3x1IMG_END, tempRect, tempRectF, null);
                                        }
                                    }
                                }
                            }else {
                                // Short tiles are released with pressedEndTime equal to
                                // drawEndTime, so the overlay covers the whole tile.
                                keyOrnament1x1IMG_ALL.setBounds(item.leftBoundry, (int) ((TIME - item.pressedEndTime) * RATIO), item.rightBoundry, (int) ((TIME - item.drawStartTime) * RATIO));
                                keyOrnament1x1IMG_ALL.draw(canvas);
                            }

                        }
                    }
                }

            }
        }
    }

    private void drawScore() {
        if (scoreTV != null) {
            // Sets the TextView on every frame; onDraw runs on the UI thread, where that is
            // allowed.
            scoreTV.setText(String.valueOf(SCORE));
        }
    }

    public boolean isStarted() {
        return isStarted;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public int getScore() {
        return SCORE;
    }

    /**
     * Score if every tile in baseItems gets a perfect touch, size times 3 each, with each base
     * tile counted once. Bonus tiles add nothing.
     */
    public int getMaxScore() {
        int score = 0;
        for (GameItem item : baseItems) {
            if (item.type != GameItem.GameItemType.BONUS) {
                score += item.size * 3;
            }
        }
        return score;
    }

    /**
     * Id from the most recent perfect touch, or 0 if there has been none.
     */
    public int getAchievementId() {
        return achievementId;
    }
}
