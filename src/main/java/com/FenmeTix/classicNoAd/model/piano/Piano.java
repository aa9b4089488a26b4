/*
 * Turns a melody into a grid of tile columns for the game to scroll through. A generation call
 * clears every track, opens with either a start tile or a screen of empty rows, then walks the
 * notes in order. At each step it first appends empty rows to all tracks and then fills the newest
 * rows, choosing tracks by a difficulty that rises with the share of the melody already played.
 * currentLevel and lastLevel carry placement state from one step to the next. After the melody, a
 * block of bonus tiles framed by empty screens is appended.
 */
package com.FenmeTix.classicNoAd.model.piano;

import com.FenmeTix.classicNoAd.model.melody.AttachedNote;
import com.FenmeTix.classicNoAd.model.melody.Melody;
import com.FenmeTix.classicNoAd.model.melody.Note;
import com.FenmeTix.classicNoAd.model.melody.Pause;
import com.FenmeTix.classicNoAd.preferences.constants.PianoConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class Piano {

	private List<Track> tracks;

	private Melody melody;

	private List<AttachedNote> attachedNotes;

	/**
	 * currentLevel advances with each placed note or pause. lastLevel keeps its value from before
	 * the latest advance and is the level checked for free tracks when choosing the next one.
	 */
	private int currentLevel;
	private int lastLevel;

	/**
	 * Row count of the board before the bonus section, read from track 0 because every track is
	 * kept the same size.
	 */
	private int normalLength;

	private Random random;

	/**
	 * attachedNotes stays null until a generation call runs.
	 */
	public Piano(Melody melody) {
		tracks = new ArrayList<Track>();
		for (int i = 0; i < PianoConstants.TRACKS; i++) {
			tracks.add(new Track());
		}
		this.melody = melody;
		random = new Random();
	}

	public List<Track> getTracks() {
		return tracks;
	}

	public Melody getMelody() {
		return melody;
	}

	public List<AttachedNote> getAttachedNotes() {
		return attachedNotes;
	}

	public int getNormalLength() {
		return normalLength;
	}

	/**
	 * x is the track and y is the row; any coordinate outside the grid yields null instead of
	 * throwing.
	 */
	public Button findButton(int x, int y) {
		Button button;
		if (x >= 0 && x < tracks.size()) {
			if (y >= 0 && y < tracks.get(x).getTrack().size()) {
				button = tracks.get(x).getTrack().get(y);
			} else {
				button = null;
			}
		} else {
			button = null;
		}
		return button;
	}

	public Set<Button> findButtons(int level) {
		Set<Button> buttons = new HashSet<Button>();
		for (int i = 0; i < tracks.size(); i++) {
			Button button = findButton(i, level);
			if (button != null) {
				buttons.add(button);
			}
		}
		return buttons;
	}

	public Set<Button> skipBonus(Set<Button> buttons) {
		Set<Button> buttonsWithoutBonus = new HashSet<Button>();
		for (Button button : buttons) {
			if (!(button instanceof Bonus)) {
				buttonsWithoutBonus.add(button);
			}
		}
		return buttonsWithoutBonus;
	}

	/**
	 * HashSet order is unspecified, so this returns some button of the row, not necessarily the
	 * leftmost; it returns null when the row is empty.
	 */
	public Button findFirstButton(int level) {
		Button button;
		Set<Button> buttons = findButtons(level);
		Iterator<Button> iterator = buttons.iterator();
		while (iterator.hasNext()) {
			button = iterator.next();
			if (button != null) {
				return button;
			}
		}
		return null;
	}

	/**
	 * Excluded buttons such as bonuses count as done, and an empty set yields true.
	 */
	public boolean buttonsPushed(Set<Button> buttons) {
		for (Button button : buttons) {
			if (button.isPush() || button.isExclude()) {
				continue;
			}
			return false;
		}
		return true;
	}

	private Set<Integer> getAllIndices() {
		Set<Integer> indices = new HashSet<Integer>();
		for (int i = 0; i < tracks.size(); i++) {
			indices.add(i);
		}
		return indices;
	}

	/**
	 * With four tracks, left gives {0, 1} and right gives {2, 3}; with an odd count the right half
	 * gets the extra track.
	 */
	private Set<Integer> getHalfIndices(boolean left) {
		Set<Integer> indices = new HashSet<Integer>();
		for (int i = 0; i < tracks.size(); i++) {
			if (left) {
				if (i < tracks.size() / 2) {
					indices.add(i);
				}
			} else {
				if (i >= tracks.size() / 2) {
					indices.add(i);
				}
			}
		}
		return indices;
	}

	private Set<Integer> getIndices(Set<Integer> given, int level, boolean free) {
		Set<Integer> indices = new HashSet<Integer>();
		for (int i : given) {
			Button button = findButton(i, level);
			if (free) {
				if (button == null) {
					indices.add(i);
				}
			} else {
				if (button != null) {
					indices.add(i);
				}
			}
		}
		return indices;
	}

	// Track pairs usable for a two-button chord, depending on which tracks are taken at the given level
	private Set<List<Integer>> getDoubleIndices(int level) {
		// The pairs below are hard-coded for the standard track count.
		if (tracks.size() != PianoConstants.TRACKS) {
			throw new UnsupportedOperationException();
		}
		Set<List<Integer>> indices = new HashSet<List<Integer>>();
		// Example: if track 0 or 2 is taken, only (1, 3) is offered, without checking 1 and 3; if
		// 0 and 2 are free but 1 or 3 is taken, only (0, 2) is offered.
		if (findButton(0, level) == null && findButton(2, level) == null) {
			if (findButton(1, level) == null && findButton(3, level) == null) {
				indices.add(Arrays.asList(0, 2));
				indices.add(Arrays.asList(1, 3));
			} else {
				indices.add(Arrays.asList(0, 2));
			}
		} else {
			indices.add(Arrays.asList(1, 3));
		}
		return indices;
	}

	@SuppressWarnings("unchecked")
	private <T> T randomFrom(Set<T> indices) {
		// The set must not be empty, because Random.nextInt throws IllegalArgumentException for a
		// bound of zero.
		T tab[] = (T[]) indices.toArray();
		return tab[random.nextInt(tab.length)];
	}

	private void addPause(Pause pause) {
		lastLevel = currentLevel;
		currentLevel += pause.getLength();
	}

	private void placeButton(Track track, Note note) {
		// Covers the last note-length rows, which prepareRow must have appended just before. With
		// 10 rows and length 3, the same Button fills rows 7, 8 and 9.
		Button button = new Button(note, track.getTrack().size() - note.getLength(), note.getLength());
		for (int k = 0; k < note.getLength(); k++) {
			track.getTrack().set(button.getAttachment() + k, button);
		}
	}

	private void addButton(Track track, Note note) {
		placeButton(track, note);
		lastLevel = currentLevel;
		currentLevel += note.getLength();
	}

	private void addBonus(BonusType type, int x, int y) {
		// Overwrites whatever is in the cell, and the bonus records y as its attachment.
		tracks.get(x).getTrack().set(y, new Bonus(y, type));
	}

	public boolean addBonusAtLevel(BonusType type, int level) {
		// Only tracks empty at the level are candidates; false is returned when every track there
		// is occupied.
		Set<Integer> frees = getIndices(getAllIndices(), level, true);
		if (frees.size() > 0) {
			int track = randomFrom(frees);
			addBonus(type, track, level);
			return true;
		} else {
			return false;
		}
	}

	private void addDoubleButton(Note note) {
		Note[] accordNotes = note.split(2);
		// The pair is chosen from occupancy at lastLevel, then each part fills the newest rows of
		// its own track; the level advances once by the whole note length.
		List<Integer> accordIndex = randomFrom(getDoubleIndices(lastLevel));
		placeButton(tracks.get(accordIndex.get(0)), accordNotes[0]);
		placeButton(tracks.get(accordIndex.get(1)), accordNotes[1]);
		lastLevel = currentLevel;
		currentLevel += note.getLength();
	}

	private void prepareRow(int length) {
		// Appends to every track so all tracks keep equal length, which later code relies on when
		// it reads the size from track 0.
		for (int k = 0; k < length; k++) {
			for (int j = 0; j < tracks.size(); j++) {
				tracks.get(j).getTrack().add(null);
			}
		}
	}

	private void prepareRow(Note note) {
		prepareRow(note.getLength());
	}

	private void addStartButton() {
		// Expects empty tracks, since the tile is set at row 0 of a random track.
		prepareRow(1);
		Button first = new Button(null, 0, 1);
		int firstIndex = random.nextInt(tracks.size());
		tracks.get(firstIndex).getTrack().set(0, first);
		lastLevel = currentLevel;
		currentLevel += first.getLength();
	}

	private void addAttachedNote(Note note, int attachment) {
		AttachedNote attachedNote = new AttachedNote(note, attachment);
		attachedNotes.add(attachedNote);
	}

	private void addScreenPause() {

		// Rounds up so that a fractional screen height still gets a whole empty row.
		int maxrows = (int) Math.ceil(PianoConstants.TILES_IN_HEIGHT);
		prepareRow(maxrows);
		for (int i = 0; i < maxrows; i++) {
			addPause(new Pause(PianoConstants.TILE_DELAY));
		}
	}

	private void generateTracks(boolean startButton) {
		Note note;
		List<Note> notes = melody.getNotes();
		long melodyDuration = melody.getDuration();
		for (Track track : tracks) {
			track.getTrack().clear();
		}
		// Resets all placement state so that regenerating starts from a clean board.
		attachedNotes = new ArrayList<AttachedNote>();
		currentLevel = 0;
		lastLevel = 0;
		if (startButton) {
			addStartButton();
		} else {
			addScreenPause();
		}
		// A true value of half selects the left tracks.
		boolean half = random.nextBoolean();
		int mediumLimit = 0;
		int skip = 0;
		int wholeTime = 0;
		for (int i = 0; i < notes.size(); i++) {
			note = notes.get(i);
			wholeTime += note.getDuration();
			// difficulty grows with the played share of the melody
			long progress = (wholeTime * 100) / melodyDuration;
			Difficulty difficulty;
			// Example: notes adding up to 300 of a 1000 duration give a progress of 30, which is
			// compared against the thresholds. A zero melody duration makes the division throw
			// ArithmeticException.
			if (progress >= PianoConstants.DIFFICULTY_MEDIUM_THRESHOLD) {
				difficulty = Difficulty.HARD;
			} else if (progress >= PianoConstants.DIFFICULTY_EASY_THRESHOLD) {
				difficulty = Difficulty.MEDIUM;
			} else {
				difficulty = Difficulty.EASY;
			}
			// Skips accumulate across notes. Once they pass one tile delay they become a pause of
			// empty rows, and only the whole delays that pause covers are subtracted, so the rest
			// carries over.
			skip += note.getSkip();
			if (skip > PianoConstants.TILE_DELAY) {
				Pause pause = new Pause(skip);
				skip -= pause.getLength() * PianoConstants.TILE_DELAY;
				prepareRow(pause);
				addPause(pause);
			}
			// Zero-length notes get no tile; those that are not pauses are kept as attached notes
			// together with the elapsed time.
			if (note.getLength() == 0) {
				if (!(note instanceof Pause)) {
					addAttachedNote(note, wholeTime);
				}
			} else {
				prepareRow(note);
				if (note instanceof Pause) {
					Pause pause = (Pause) note;
					addPause(pause);
				} else if (difficulty == Difficulty.EASY) {
					Set<Integer> indices = getHalfIndices(half);
					// Easy notes alternate sides: left, right, left and so on, from a random
					// start.
					if (!half) {
						half = true;
					} else {
						half = false;
					}
					int randomIndex = randomFrom(indices);
					Track track = tracks.get(randomIndex);
					addButton(track, note);
				} else if (difficulty == Difficulty.MEDIUM) {
					int[] accord = note.getAccord();
					if (accord == null || accord.length <= 0) {
						Set<Integer> indices = getHalfIndices(half);
						// After the first note of a run, only tracks on the side that are empty at
						// lastLevel are allowed. The indices are taken before the side is updated
						// below, so a switch applies to the next note.
						if (mediumLimit > 0 && currentLevel > 0) {
							indices = getIndices(getHalfIndices(half), lastLevel, true);
						}
						// The side is forced to switch after two notes on one side.
						if (++mediumLimit >= PianoConstants.DIFFICULTY_MEDIUM_LIMIT) {
							if (!half) {
								half = true;
							} else {
								half = false;
							}
							mediumLimit = 0;
						} else {
							// A random change of side also restarts the run count.
							boolean newHalf = random.nextBoolean();
							if (newHalf != half) {
								mediumLimit = 0;
							}
							half = newHalf;
						}
						int randomIndex = randomFrom(indices);
						Track track = tracks.get(randomIndex);
						addButton(track, note);
					} else {
						addDoubleButton(note);
					}
				} else if (difficulty == Difficulty.HARD) {
					int[] accord = note.getAccord();
					if (accord == null || accord.length <= 0) {
						Set<Integer> indices = getAllIndices();
						// Hard notes may use any track that is not taken at lastLevel.
						indices = getIndices(indices, lastLevel, true);
						int randomIndex = randomFrom(indices);
						Track track = tracks.get(randomIndex);
						addButton(track, note);
					} else {
						addDoubleButton(note);
					}
				}
			}
		}
		// Recorded before the bonus rows are appended.
		normalLength = tracks.get(0).getTrack().size();
		generateBonusTracks();
	}

	private void generateBonusTracks() {
		addScreenPause();
		// k counts the bonuses still to place. Each round adds a pause and puts between one and
		// track-count bonuses on its last row, capped at k. Example: with 4 tracks and k = 5,
		// drawing 3 leaves 2 for the next round.
		int k = PianoConstants.BONUS_PART_BONUS;
		while (k > 0) {
			Pause pause = new Pause(PianoConstants.TILE_DELAY);
			prepareRow(pause);
			addPause(pause);
			int level = tracks.get(0).getTrack().size() - 1;
			int howmany = random.nextInt(tracks.size()) + 1;
			if (howmany > k) {
				howmany = k;
			}
			for (int i = 0; i < howmany; i++) {
				addBonusAtLevel(BonusType.DEFAULT, level);
				k--;
			}
		}
		addScreenPause();
	}

	/**
	 * Builds a fresh board that opens with a start tile.
	 */
	public void generateTracks() {
		generateTracks(true);
	}

	/**
	 * Rebuilds the board, opening with a screen of empty rows instead of a start tile.
	 */
	public void generateNext() {
		generateTracks(false);
	}

}
