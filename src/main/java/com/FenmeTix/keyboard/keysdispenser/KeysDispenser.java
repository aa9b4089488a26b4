/*
 * Scrolls falling note bars over a strip of piano keys in time with a song. setNotes pairs note-on
 * and note-off events into Square objects on a background thread, sizing and placing each bar from
 * the key geometry and RATIO, so setKeysCountAndPosition and the first layout must come first.
 * start() runs a Timer that advances TIME every tick, either by tempo-scaled steps or from the
 * music player's position, and posts doWork to the UI thread. doWork moves squares through three
 * lists and fires press and unpress callbacks. onDraw paints the bars, and the ratio of correct
 * presses to all presses is reported once when the song ends.
 */
package com.FenmeTix.keyboard.keysdispenser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import com.FenmeTix.R;
import com.FenmeTix.globals.GPXSet;
import com.FenmeTix.instruments.midi.MidiNotes;
import com.FenmeTix.preferences.achievements.Achievement;
import com.FenmeTix.preferences.achievements.AchievementsCollection;
import com.FenmeTix.preferences.achievements.AchievementsSession;
import com.FenmeTix.preferences.achievements.AchievementsType;
import com.FenmeTix.preferences.achievements.LevelSession;
import com.FenmeTix.preferences.achievements.XPConstants;
import com.FenmeTix.utils.BitmapProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KeysDispenser extends SurfaceView {
	// DIFFICULTIES
	public static final double DIFFICULTY_VERYLOW = 2.0;
	public static final double DIFFICULTY_LOW = 1.3333333333333333;
	public static final double DIFFICULTY_NORMAL = 1.0;
	public static final double DIFFICULTY_HIGH = 0.6666666666666667;

	// DEFAULTS
	private double RATIO = 0;
	/**
	 * Timer period, and the step added to TIME on each tick before scaling by TEMPO.
	 */
	private int REFRESH_TIME_MILLIS = 10;
	private double TEMPO = 1;
	private double DIFFICULTY = DIFFICULTY_NORMAL;
	/**
	 * Subtracted from each bar's pixel height, so at 0 a bar spans its whole duration.
	 */
	private int KEYS_PADDING = 0;

	// HEIGHT OF THE CANVAS IN MILLIS (INVISIBLE CANVAS IS "HEIGHT_IN_MILLIS -
	// HEIGHT")
	private final static int HEIGHT_IN_MILLIS = 1000;

	private final static float BACKGROUND_VOLUME = .4f;
	/**
	 * Delay in milliseconds between the end of the song and onSongFinished.
	 */
	private final static int AFTER_FINISH_PAUSE = 3000;
	// WHITE KEYS PROPERTIES
	private int WHITE_KEY_WIDTH;
	private int WHITE_KEYS_COUNT_TO_SHOW;
	// BLACK KEYS PROPERTIES
	private int BLACK_KEY_WIDTH;
	private int BLACK_KEY_HEIGHT;
	/**
	 * Left edge of a black key, measured from the left edge of the white key below it.
	 */
	private int BLACK_KEY_X_BASE;

	/**
	 * Index of the leftmost shown white key; note positions are shifted by it to get x.
	 */
	private int CURRENT_POSITION;

	/**
	 * Shorter side of the view in pixels, set on first layout; it maps to HEIGHT_IN_MILLIS.
	 */
	private int HEIGHT;

	private KeysDispenserListener callback;

	/**
	 * Created on the constructing thread, so posted work runs there rather than on the timer or
	 * generation thread.
	 */
	private Handler h = new Handler();

	private Context ctx;

	private Timer timer;

	private Thread squaresGenerationThread;

	/**
	 * Squares not yet visible, filled by the generation thread and drained by doWork.
	 */
	private List<Square> remainingSquares;

	/**
	 * Visible squares whose start has not yet reached the bottom of the view.
	 */
	private ArrayList<Square> squaresToDraw;
	/**
	 * Squares whose key is held: their start has reached the bottom and their end has not.
	 */
	private ArrayList<Square> squaresToDrawAndPlay;
	private Square sqr;

	private Paint linePaint;
	/**
	 * Song time in milliseconds plus the lead-in; it starts at -HEIGHT_IN_MILLIS.
	 */
	private double TIME;

	private MediaPlayer mBackgroundMusicPlayer;

	private FileInputStream fis;

	private boolean hasNotStarted;
	boolean isBackgroundStarted;

	private int userMatches, allMatches;

	/**
	 * Lets onSongFinished fire at most once per start(); stop() clears it.
	 */
	boolean shouldCallEnd;

	public interface KeysDispenserListener {
		public void onKeyTimeToBePressed(int notePosition);

		public void onKeyTimeToBeUnpressed(int notePosition);

		public void onSquaresPrepared();

		public void onCheckCorrectness();

		/**
		 * 1.0 - all played notes correct, 0.0 - all incorrect
		 */
		public void onSongFinished(double correctness);
	}

	public KeysDispenser(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		init();
	}

	private void init() {
		// On top and transparent so the views beneath show through; setWillNotDraw(false) lets
		// onDraw run.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		setWillNotDraw(false);
		ViewTreeObserver vto = getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				// Removed after the first layout, so HEIGHT and RATIO are computed only once.
				if (Build.VERSION.SDK_INT >= 16)
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				else
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if (getHeight() > getWidth()) {
					HEIGHT = getWidth();
				} else {
					HEIGHT = getHeight();
				}
				// For a 1080 by 600 view, HEIGHT is 600 and RATIO is 0.6 pixels per millisecond.
				RATIO = HEIGHT / (double) HEIGHT_IN_MILLIS;

			}
		});

		linePaint = new Paint();
		linePaint.setColor(Color.GRAY);
	}

	public void setKeysDispenserListener(KeysDispenserListener listener) {
		callback = listener;
	}

	public void setKeysCountAndPosition(int nrOfKeysToShow, int currentPosition) {
		WHITE_KEYS_COUNT_TO_SHOW = nrOfKeysToShow;
		// Integer division drops the remainder; 1080 pixels over 14 keys gives 77 with 2 pixels
		// left over. BLACK_KEY_HEIGHT reads HEIGHT, so this needs the layout first.
		WHITE_KEY_WIDTH = GPXSet.SCREEN_WIDTH / nrOfKeysToShow;
		BLACK_KEY_WIDTH = (int) (WHITE_KEY_WIDTH * GPXSet.BLACK_TO_WHITE_RATIO);
		BLACK_KEY_HEIGHT = HEIGHT / 2;
		// Equals the white width minus half a black width, which centres each black key on the
		// line to the right of its white key; with width 77 and ratio 0.6 it gives 53.
		BLACK_KEY_X_BASE = (int) (WHITE_KEY_WIDTH * (1.0 - GPXSet.BLACK_TO_WHITE_RATIO / 2));
		CURRENT_POSITION = currentPosition;
	}

	public void setTempo(long mpqn, int resolution) {
		// Scale from song milliseconds to timer milliseconds. For example, resolution 480 and mpqn
		// 500000 give 0.96.
		TEMPO = ((double) resolution * 1000) / (double) mpqn;
	}

	public void setDifficulty(double difficulty) {
		DIFFICULTY = difficulty;
	}

	/**
	 * Gets ArrayList<int[]> with single notes in the form int[]{time, status (0 -
	 * note off; 1 - note on), note, velocity/volume } and starts the
	 * squares preparation. When the first square is prepared, onSquaresPrepared()
	 * callback is called.
	 */
	public void setNotes(final ArrayList<int[]> notes) {
		// Reset so that onSquaresPrepared fires again for the new notes.
		hasNotStarted = true;
		// A generation still running for earlier notes ends, and only ever fills its own list.
		if (squaresGenerationThread != null)
			squaresGenerationThread.interrupt();
		final List<Square> squares = remainingSquares = Collections.synchronizedList(new ArrayList<Square>());
		squaresToDraw = new ArrayList<>();
		squaresToDrawAndPlay = new ArrayList<>();
		final Bitmap blueSquare = BitmapFactory.decodeResource(
				ctx.getResources(), R.drawable.blue_square);
		final Bitmap greenSquare = BitmapFactory.decodeResource(
				ctx.getResources(), R.drawable.green_square);

		// Pairs note-ons with note-offs off the UI thread, until interrupted. The squares list is
		// filled here while doWork takes from it, so it is a synchronized list.
		squaresGenerationThread = new Thread(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < notes.size() && !Thread.currentThread().isInterrupted(); i++) {
					int[] noteStart = notes.get(i);
					if (noteStart[1] == 1) {
						// The search starts at i, but that event is a note-on, so the first later
						// note-off with the same pitch ends the note. A note-on with no matching
						// note-off makes no square.
						for (int j = i; j < notes.size(); j++) {
							int[] noteEnd = notes.get(j);
							if (noteEnd[1] == 0
									&& noteEnd[2] == noteStart[2]) {
								int x = 0;
								if (MidiNotes.isNoteBlack(noteStart[2], ctx)) {
									int offset = BLACK_KEY_X_BASE;
									int whiteKeyPosition = MidiNotes
											.getPositionForNote(noteStart[2] - 1, ctx);
									// black key sits to the right of the white key below it
									for (int z = CURRENT_POSITION; z < CURRENT_POSITION
											+ WHITE_KEYS_COUNT_TO_SHOW; z++) {
										if (z == whiteKeyPosition) {
											// If the white key below is not among the shown keys,
											// x stays 0. With CURRENT_POSITION 10 and white
											// position 12, x is the base plus two white widths.
											x = offset;
											break;
										}
										offset += WHITE_KEY_WIDTH;
									}
									// Bar height is the duration times RATIO minus padding; 500 ms
									// at RATIO 0.6 gives 300 pixels.
									squares.add(new Square(
											noteStart[0],
											noteEnd[0],
											x,
											BitmapProcessor.resizeBlackKey(
													greenSquare,
													BLACK_KEY_WIDTH,
													(int) ((noteEnd[0] - noteStart[0]) * RATIO)
															- KEYS_PADDING, ctx),
											MidiNotes
													.getPositionForNote(
															noteStart[2], ctx),
											noteStart[3]));
								} else {
									// With position 12, CURRENT_POSITION 10 and width 77, x is
									// 154. Keys left of the shown range give a negative x.
									x = (MidiNotes.getPositionForNote(
											noteStart[2], ctx)
											- CURRENT_POSITION)
											* WHITE_KEY_WIDTH;
									squares
											.add(new Square(
													noteStart[0],
													noteEnd[0],
													x,
													BitmapProcessor
															.resizeWhiteKey(
																	blueSquare,
																	WHITE_KEY_WIDTH,
																	(int) ((noteEnd[0] - noteStart[0]) * RATIO)
																			- KEYS_PADDING,
																	ctx),
													MidiNotes
															.getPositionForNote(
																	noteStart[2],
																	ctx),
													noteStart[3]));
								}
								// Fires onSquaresPrepared after the first square exists, while
								// generation continues.
								if (hasNotStarted) {
									hasNotStarted = false;
									h.post(new Runnable() {

										@Override
										public void run() {
											callback.onSquaresPrepared();
										}
									});
								}
								// Stops at the first matching note-off so each note-on gets
								// exactly one.
								break;
							}
						}

					}
				}
			}
		});
		squaresGenerationThread.start();
	}

	/**
	 * A null file keeps any existing player; otherwise the old player is stopped and released
	 * before a new one is prepared.
	 */
	public void setBackgroundMusic(File fileOfBackgroundMusic) {
		if (fileOfBackgroundMusic != null) {
			if (mBackgroundMusicPlayer != null) {
				if (mBackgroundMusicPlayer.isPlaying())
					mBackgroundMusicPlayer.stop();
				mBackgroundMusicPlayer.release();
				mBackgroundMusicPlayer = null;
			}
			try {
				fis = new FileInputStream(fileOfBackgroundMusic);
				mBackgroundMusicPlayer = new MediaPlayer();
				mBackgroundMusicPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								// On completion, waits AFTER_FINISH_PAUSE, then cancels the timer,
								// records achievements and XP, and reports correctness, unless
								// stop() or an earlier end has cleared shouldCallEnd.
								h.postDelayed(new Runnable() {

									@Override
									public void run() {
										if (shouldCallEnd) {
											timer.cancel();
											shouldCallEnd = false;
											setAchievement((double) userMatches
													/ (double) allMatches);
											callback.onSongFinished((double) userMatches
													/ (double) allMatches);
											Log.e("SHARED", "");
										}
									}
								}, AFTER_FINISH_PAUSE);
							}
						});

				mBackgroundMusicPlayer.setDataSource(fis.getFD());
				mBackgroundMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mBackgroundMusicPlayer.setVolume(BACKGROUND_VOLUME, BACKGROUND_VOLUME);
				mBackgroundMusicPlayer.setLooping(false);
				// Prepares synchronously, so the player can start as soon as the lead-in ends. Any
				// failure is only printed.
				mBackgroundMusicPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Takes the first of the group's first three achievements whose type is SCORE_MODE, with 4
	 * meaning none. Its id in type sets the threshold: 1 needs 0.3, each step adds 0.1, and 8
	 * needs 0.95. For example, id 6 with correctness 0.85 is awarded.
	 */
	private void setAchievement(double correctness) {
		int achievementGroupType = 4;
		Achievement[] achievements = AchievementsCollection.ACHIEVEMENTS.get(
				AchievementsSession.getInstance().getAchievementGroup())
				.getAchievements();
		if (achievements[0].getType() == AchievementsType.SCORE_MODE) {
			achievementGroupType = 0;
		} else if (achievements[1].getType() == AchievementsType.SCORE_MODE) {
			achievementGroupType = 1;
		} else if (achievements[2].getType() == AchievementsType.SCORE_MODE) {
			achievementGroupType = 2;
		}
		if (achievementGroupType != 4) {
			if (achievements[achievementGroupType].getIdInType() == 8 && correctness >= .95) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
			if (achievements[achievementGroupType].getIdInType() == 7 && correctness >= .9) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
			if (achievements[achievementGroupType].getIdInType() == 6 && correctness >= .8) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
			if (achievements[achievementGroupType].getIdInType() == 5 && correctness >= .7) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
			if (achievements[achievementGroupType].getIdInType() == 4 && correctness >= .6) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
			if (achievements[achievementGroupType].getIdInType() == 3 && correctness >= .5) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
			if (achievements[achievementGroupType].getIdInType() == 2 && correctness >= .4) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
			if (achievements[achievementGroupType].getIdInType() == 1 && correctness >= .3) {
				AchievementsSession.getInstance().setAchievement(true,
						achievementGroupType);
			}
		}
		// XP is added whether or not an achievement was set.
		LevelSession.getInstance().increaseXP(
				XPConstants.getPlayXP((double) userMatches / allMatches));
	}

	public void start() {
		try {
			isBackgroundStarted = false;

			shouldCallEnd = true;
			// TIME climbs from -1000 to delay (1000) before the music starts: 2000 song
			// milliseconds, or 200 ticks at TEMPO 1.
			TIME = -HEIGHT_IN_MILLIS;
			userMatches = 0;
			allMatches = 0;
			// Lead-in in song milliseconds before the music starts: one canvas height, so that a
			// square falls due (TIME - HEIGHT_IN_MILLIS) when the music reaches its note.
			final int delay = HEIGHT_IN_MILLIS;
			timer = new Timer();

			// Without a prepared player, TIME advances only by ticks, and the end is found when
			// all three lists are empty.
			if (mBackgroundMusicPlayer != null
					&& mBackgroundMusicPlayer.getDuration() != 0) {
				TimerTask tt = new TimerTask() {
					@Override
					public void run() {
						// Until the music runs, each tick either advances TIME or, once TIME has
						// reached delay, posts a start to the UI thread.
						if (!isBackgroundStarted) {
							if (TIME < delay) {
								TIME += (REFRESH_TIME_MILLIS) * TEMPO;
							} else {
								try {
									h.post(new Runnable() {

										@Override
										public void run() {
											// stop() clears the timer, so a start still
											// posted then does not play the music.
											if (timer != null) {
												mBackgroundMusicPlayer.start();
												isBackgroundStarted = true;
											}
										}
									});
								} catch (NullPointerException e) {
								}
							}
						} else {
							// While music plays, time follows the player position shifted by the
							// lead-in, so the squares stay synced to the audio. stop() may
							// have released the player since this tick began.
							synchronized (KeysDispenser.this) {
								if (mBackgroundMusicPlayer != null)
									TIME = mBackgroundMusicPlayer.getCurrentPosition()
											* TEMPO + delay;
							}

						}

						// Every tick posts doWork, so the lists change only on the UI thread.
						h.post(new Runnable() {
							@Override
							public void run() {
								doWork();
							}
						});
					}
				};
				timer.schedule(tt, 0, REFRESH_TIME_MILLIS);
			} else {
				TimerTask tt2 = new TimerTask() {

					@Override
					public void run() {
						TIME += (REFRESH_TIME_MILLIS) * TEMPO;

						h.post(new Runnable() {
							@Override
							public void run() {
								doWork();
								if ((remainingSquares.size()
										+ squaresToDraw.size() + squaresToDrawAndPlay
											.size()) == 0) {
									// Posted on each tick while the lists are empty; shouldCallEnd
									// lets only the first one report.
									h.postDelayed(new Runnable() {

										@Override
										public void run() {
											if (shouldCallEnd) {
												timer.cancel();
												shouldCallEnd = false;
												callback.onSongFinished((double) userMatches
														/ (double) allMatches);
											}
										}
									}, AFTER_FINISH_PAUSE);
								}
							}
						});
					}
				};
				timer.schedule(tt2, 0, REFRESH_TIME_MILLIS);
			}
		} catch (NullPointerException e) {

		}
	}

	/**
	 * A square becomes visible at TIME equal to startTime, is pressed once TIME is a canvas height
	 * past its start, and is unpressed once TIME is a canvas height past its end. A note from 2000
	 * to 2500 appears at 3000 is wrong: it appears at 2000, is pressed at 3000 and is unpressed at
	 * 3500. The unpress pass runs before the press pass, so a square pressed on this tick is
	 * unpressed no earlier than the next tick. Each removal steps i back so the shifted element is
	 * checked.
	 */
	private void doWork() {
		// moves squares from waiting to drawn to drawn-and-played, and drops finished ones
		try {

			for (int i = 0; i < remainingSquares.size(); i++) {
				sqr = remainingSquares.get(i);
				if (sqr.startTime <= TIME) {
					squaresToDraw.add(sqr);
					remainingSquares.remove(sqr);
					i--;
				}
			}
			for (int i = 0; i < squaresToDrawAndPlay.size(); i++) {
				sqr = squaresToDrawAndPlay.get(i);
				if (sqr.endTime <= TIME - HEIGHT_IN_MILLIS) {
					squaresToDrawAndPlay.remove(sqr);
					callback.onKeyTimeToBeUnpressed(sqr.notePosition);
					i--;
				}
			}
			for (int i = 0; i < squaresToDraw.size(); i++) {
				sqr = squaresToDraw.get(i);
				if (sqr.startTime <= TIME - HEIGHT_IN_MILLIS) {
					squaresToDrawAndPlay.add(sqr);
					squaresToDraw.remove(sqr);
					callback.onKeyTimeToBePressed(sqr.notePosition);
					i--;
				}
			}
			invalidate();
			// Runs on every tick, after the lists and held keys have changed.
			callback.onCheckCorrectness();
		} catch (NullPointerException e) {

		}
	}

	/**
	 * Synchronized with the timer's position read. The player is released only if it is playing.
	 * Clearing shouldCallEnd suppresses end callbacks that are already posted.
	 */
	public synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mBackgroundMusicPlayer != null && mBackgroundMusicPlayer.isPlaying()) {
			mBackgroundMusicPlayer.stop();
			mBackgroundMusicPlayer.release();
			mBackgroundMusicPlayer = null;
		}
		shouldCallEnd = false;
		if (squaresGenerationThread != null
				&& squaresGenerationThread.isAlive())
			squaresGenerationThread.interrupt();
	}

	/**
	 * Notifies the KeysDispenser instance if the current key pressed is correct
	 */
	public void updateCorrectness(boolean isCorrect) {
		// Correctness is userMatches divided by allMatches.
		allMatches++;
		if (isCorrect)
			userMatches++;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawGrid(canvas);
		drawSquares(canvas);
	}

	private void drawGrid(Canvas canvas) {
		// Draws one line fewer than the shown key count, so there is none at either edge.
		for (int i = 1; i < WHITE_KEYS_COUNT_TO_SHOW; i++) {
			canvas.drawLine(WHITE_KEY_WIDTH * i, 0, WHITE_KEY_WIDTH * i,
					HEIGHT - 0, linePaint);
		}
	}

	private void drawSquares(Canvas canvas) {
		// Both lists stay null until setNotes runs.
		if (squaresToDraw != null && squaresToDrawAndPlay != null) {
			for (int i = 0; i < squaresToDraw.size(); i++) {
				Square square = squaresToDraw.get(i);
				// The bar's top is (TIME - startTime - duration) times RATIO. At RATIO 0.6 with
				// TIME 3000, start 2000 and duration 500, it spans y 300 to 600, so its bottom
				// touches the bottom of the view just as its key is pressed.
				canvas.drawBitmap(
						square.bmp,
						square.xPosition,
						(long) ((TIME - square.startTime) * RATIO)
								- (long) (square.duration * RATIO), null);
			}
			for (int i = 0; i < squaresToDrawAndPlay.size(); i++) {
				Square square = squaresToDrawAndPlay.get(i);
				canvas.drawBitmap(
						square.bmp,
						square.xPosition,
						(long) ((TIME - square.startTime) * RATIO)
								- (long) (square.duration * RATIO), null);
			}

		}
	}
}
