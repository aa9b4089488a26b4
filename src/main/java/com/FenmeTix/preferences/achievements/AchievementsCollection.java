/*
 * Builds, in one static init call, the fixed catalogue of achievements as an ordered list of
 * groups, each holding exactly three Achievement entries, and in every group the three have
 * different AchievementsType values. init must run with a Context before anything reads
 * ACHIEVEMENTS, because the list is created only there. The last argument of each entry is a
 * string resolved from the app's resources at that moment. The three public counters are shared
 * static state that nothing here reads or updates, so their values depend wholly on callers
 * elsewhere.
 */
package com.FenmeTix.preferences.achievements;

import android.content.Context;

import com.FenmeTix.R;

import java.util.ArrayList;

/**
 * Has only static members, so the catalogue and the counters are process-wide and shared by every
 * caller rather than held per instance.
 */
public class AchievementsCollection {
	/**
	 * Stays null until init runs, and reading it earlier gives a NullPointerException. Each group
	 * sits at the index equal to the number passed as its first constructor argument, 0 through
	 * 22, because groups are appended in that order to an empty list.
	 */
	public static ArrayList<AchievementsGroup> ACHIEVEMENTS;
	/**
	 * Starts at zero when the class loads; unlike ACHIEVEMENTS, it is not reset when init is
	 * called again.
	 */
	public static int clickCounter = 0;
	/**
	 * Also zero at class load and untouched by init.
	 */
	public static int playCounter = 0;
	/**
	 * Also zero at class load and untouched by init.
	 */
	public static int learnCounter = 0;

	/**
	 * The Context is used only to call getString for the final argument of every Achievement, so
	 * those texts follow the locale in effect at this call. Running init again builds 23 new
	 * groups and replaces the old list rather than appending to it, and code still holding the old
	 * list keeps its old texts.
	 */
	public static void init(Context ctx){
		// Must come before the add calls: on the first run the field is still null, so adding to
		// it would throw.
		ACHIEVEMENTS = new ArrayList<AchievementsGroup>();
		
		// Within each type, the int right after the type rises from group to group. PIANO_KEYS
		// passes 1 here, 2 in group 2, 3 in group 6, and so on up to 9 in group 19, so a new entry
		// of a type continues that count.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				0,addAchievements(
				new Achievement(1, "First steps", "Tap keyboard 100 times",
								R.drawable.star_active, AchievementsType.PIANO_KEYS, 1, 10, 100, ctx.getString(R.string.achievement_first_steps)), 
				new Achievement(10, "Just 1 song", "Play 1 song",
								R.drawable.star_active, AchievementsType.PLAY_MODE, 1, 10, 1, ctx.getString(R.string.achievement_just_1_song)),	
				new Achievement(19, "Learn 1 song", "Learn 1 song",
								R.drawable.star_active, AchievementsType.LEARN_MODE, 1, 10, 1, ctx.getString(R.string.achievement_learn_1_song))
							)));
		
		// For KEYBOARD entries the last int equals the session length in seconds named in the
		// title: 30 here, then 60, 120, and for the 3 minutes entry 3 × 60 = 180.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				1,addAchievements(
	
				new Achievement(28, "Score 30%", "Score 30% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 1, 10, 1, ctx.getString(R.string.achievement_score_30)),
	
						new Achievement(37, "Collect 50 notes", "Collect 50 notes",
								R.drawable.star_active, AchievementsType.COLLECT_MODE, 1, 5, 50, ctx.getString(R.string.achievement_collect_50_notes)),
						
				new Achievement(47, "30 seconds session", "Play the piano for 30 second in one session",
								R.drawable.star_active, AchievementsType.KEYBOARD, 1, 50, 30, ctx.getString(R.string.achievement_30_seconds_session))
							)));
		
		// LEVELS and SCORE_MODE entries always pass 1 as the last int. The level number or
		// percentage appears only in the texts and in the int after the type, so Reach Level 1
		// passes 1 there and Reach Level 13 passes 13.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				2,addAchievements(
				new Achievement(58, "Reach Level 1", "Reach Level 1",
								R.drawable.star_active, AchievementsType.LEVELS, 1, 50, 1, ctx.getString(R.string.achievement_reach_level_1)),
				new Achievement(2, "It's just the Beginning", "Tap keyboard 300 times",
								R.drawable.star_active, AchievementsType.PIANO_KEYS, 2, 30, 300, ctx.getString(R.string.achievement_its_just_the_beginning)),
				new Achievement(11, "Just 3 songs", "Play 3 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 2, 30, 3, ctx.getString(R.string.achievement_just_3_songs))									
							)));
		
		// For PIANO_KEYS, PLAY_MODE, LEARN_MODE and COLLECT_MODE the last int equals the count in
		// the title, for example 3 for Learn 3 songs and 100 for Collect 100 notes.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				3,addAchievements(
				new Achievement(20, "Learn 3 songs", "Learn 3 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 2, 30, 3, ctx.getString(R.string.achievement_learn_3_song)),
				new Achievement(29, "Score 40%", "Score 40% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 2, 20, 1, ctx.getString(R.string.achievement_score_40)),
				new Achievement(38, "Collect 100 notes", "Collect 100 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 2, 5, 100, ctx.getString(R.string.achievement_collect_100_notes))
							)));
		
		// The first int of each Achievement falls in a block per type: PIANO_KEYS 1–9, PLAY_MODE
		// 10–18, LEARN_MODE 19–27, SCORE_MODE 28–35, COLLECT_MODE 37–46, KEYBOARD 47–57, LEVELS
		// 58–70. Groups mix these out of numeric order, so the list order, not that int, decides
		// where an entry appears.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				4,addAchievements(
				new Achievement(48, "60 seconds session", "Play the piano for 60 second in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD,2, 100, 60, ctx.getString(R.string.achievement_60_seconds_session)),
				new Achievement(59, "Reach Level 2", "Reach Level 2",
						R.drawable.star_active, AchievementsType.LEVELS, 2, 50, 1, ctx.getString(R.string.achievement_reach_level_2)),
				new Achievement(12, "Play 10 songs", "Play 10 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 3, 100, 10, ctx.getString(R.string.achievement_play_10_songs))
							)));
		
		// The int just before the localized string is set per entry, not derived from the others.
		// Here SCORE_MODE passes 30 and KEYBOARD passes 200, though both pass 3 after the type.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				5,addAchievements(
				new Achievement(30, "Score 50%", "Score 50% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 3, 30, 1, ctx.getString(R.string.achievement_score_50)),
				new Achievement(39, "Collect 200 notes", "Collect 200 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 3, 10, 200, ctx.getString(R.string.achievement_collect_200_notes)),
				new Achievement(49, "120 seconds session", "Play the piano for 120 second in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD,3, 200, 120, ctx.getString(R.string.achievement_120_seconds_session))							
							)));
		
		// The ints after the type no longer line up across types: this group pairs PIANO_KEYS at 3
		// with PLAY_MODE at 4, so a group number does not imply one shared value.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				6,addAchievements(
				new Achievement(60, "Reach Level 3", "Reach Level 3",
						R.drawable.star_active, AchievementsType.LEVELS, 3, 100, 1, ctx.getString(R.string.achievement_reach_level_3)),
				new Achievement(3, "Keep Playing", "Tap keyboard 500 times",
						R.drawable.star_active, AchievementsType.PIANO_KEYS, 3, 50, 500, ctx.getString(R.string.achievement_keep_playing)),
				new Achievement(13, "Play 20 songs", "Play 20 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 4, 200, 20, ctx.getString(R.string.achievement_play_20_songs))
										)));
		
		// Every entry passes the same R.drawable.star_active, so the drawable does not tell types
		// or steps apart.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				7,addAchievements(
				new Achievement(31, "Score 60%", "Score 60% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 4, 40, 1, ctx.getString(R.string.achievement_score_60)),
				new Achievement(40, "Collect 500 notes", "Collect 500 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 4, 25, 500, ctx.getString(R.string.achievement_collect_500_notes)),
				new Achievement(50, "3 minutes session", "Play the piano for  minutes in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD,4, 300, 180, ctx.getString(R.string.achievement_3_minutes_session))
							)));
		
		// From here LEARN_MODE runs one step behind PIANO_KEYS: Learn 10 songs passes 3 beside
		// Play even more at 4.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				8,addAchievements(
				new Achievement(61, "Reach Level 4", "Reach Level 4",
						R.drawable.star_active, AchievementsType.LEVELS, 4, 100, 1, ctx.getString(R.string.achievement_reach_level_4)),
				new Achievement(4, "Play even more", "Tap keyboard 750 times",
						R.drawable.star_active, AchievementsType.PIANO_KEYS, 4, 75, 750, ctx.getString(R.string.achievement_play_even_more)),
				new Achievement(21, "Learn 10 songs", "Learn 10 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 3, 100, 10, ctx.getString(R.string.achievement_learn_10_song))
							)));
		
		// The KEYBOARD last int 240 is 4 × 60 seconds. SCORE_MODE reaches 5 after the type while
		// its last int stays 1.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				9,addAchievements(
				new Achievement(32, "Score 70%", "Score 70% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 5, 100, 1, ctx.getString(R.string.achievement_score_70)),
				new Achievement(41, "Collect 1000 notes", "Collect 1000 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 5, 50, 1000, ctx.getString(R.string.achievement_collect_1000_notes)),
				new Achievement(51, "4 minutes session", "Play the piano for 4 minutes in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD,5, 400, 240, ctx.getString(R.string.achievement_4_minutes_session))
							)));
		
		// Reach Level 5 passes 5 after the type, matching its level number as every LEVELS entry
		// does.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				10,addAchievements(
				new Achievement(62, "Reach Level 5", "Reach Level 5",
						R.drawable.star_active, AchievementsType.LEVELS, 5, 200, 1, ctx.getString(R.string.achievement_reach_level_5)),
				new Achievement(5, "Don't stop the Music", "Tap keyboard 1000 times",
						R.drawable.star_active, AchievementsType.PIANO_KEYS, 5, 100, 1000, ctx.getString(R.string.achievement_dont_stop_the_music)),
				new Achievement(22, "Learn 20 songs", "Learn 20 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 4, 200, 20, ctx.getString(R.string.achievement_learn_20_song))
							)));
		
		// Six minutes gives 6 × 60 = 360 as the KEYBOARD last int.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				11,addAchievements(
				new Achievement(33, "Score 80%", "Score 80% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 6, 200, 1, ctx.getString(R.string.achievement_score_80)),
				new Achievement(42, "Collect 2000 notes", "Collect 2000 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 6, 100, 2000, ctx.getString(R.string.achievement_collect_2000_notes)),
				new Achievement(52, "6 minutes session ", "Play the piano for 6 minutes in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD, 6, 600, 360, ctx.getString(R.string.achievement_6_minutes_session))
							)));
		
		// Play 50 songs passes 5 after the type and 50 as the last int, keeping the
		// count-equals-title rule.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				12,addAchievements(
				new Achievement(63, "Reach Level 6", "Reach Level 6",
						R.drawable.star_active, AchievementsType.LEVELS, 6, 200, 1, ctx.getString(R.string.achievement_reach_level_6)),
				new Achievement(6, "You are at It", "Tap keyboard 1500 times",
						R.drawable.star_active, AchievementsType.PIANO_KEYS, 6, 150, 1500, ctx.getString(R.string.achievement_you_are_at_it)),
				new Achievement(14, "Play 50 songs", "Play 50 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 5,500, 50, ctx.getString(R.string.achievement_play_50_songs))
							)));
		
		// Score 90% and Collect 5000 notes both pass 7 after the type, while Learn 50 songs passes
		// 5.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				13,addAchievements(
				new Achievement(23, "Learn 50 songs", "Learn 50 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 5, 500, 50, ctx.getString(R.string.achievement_learn_50_song)),
				new Achievement(34, "Score 90%", "Score 90% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 7, 500, 1, ctx.getString(R.string.achievement_score_90)),
				new Achievement(43, "Collect 5000 notes", "Collect 5000 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 7, 250, 5000, ctx.getString(R.string.achievement_collect_5000_notes))
							)));
		
		// Ten minutes gives 10 × 60 = 600 as the last int, and Tap keyboard 3000 times passes
		// 3000.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				14,addAchievements(
				new Achievement(53, "10 minutes session ", "Play the piano for 10 minutes in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD, 7, 1000, 600, ctx.getString(R.string.achievement_10_minutes_session)),
				new Achievement(64, "Reach Level 7", "Reach Level 7",
						R.drawable.star_active, AchievementsType.LEVELS, 7, 500, 1, ctx.getString(R.string.achievement_reach_level_7)),
				new Achievement(7, "You are Titan of Music", "Tap keyboard 3000 times",
						R.drawable.star_active, AchievementsType.PIANO_KEYS, 7, 300, 3000, ctx.getString(R.string.achievement_you_are_titan_of_music))
							)));
		
		// This is the last SCORE_MODE entry, at 8 after the type; no later group adds that type.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				15,addAchievements(
				new Achievement(15, "Play 100 songs", "Play 100 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 6, 1000, 100, ctx.getString(R.string.achievement_play_100_songs)),
				new Achievement(24, "Learn 100 songs", "Learn 100 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 6, 1000, 100, ctx.getString(R.string.achievement_learn_100_song)),
				new Achievement(35, "Score 95%", "Score 95% in Play mode",
						R.drawable.star_active, AchievementsType.SCORE_MODE, 8, 1500, 1, ctx.getString(R.string.achievement_score_95))
							)));
		
		// Fifteen minutes gives 15 × 60 = 900 as the last int.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				16,addAchievements(
				new Achievement(44, "Collect 7500 notes", "Collect 7500 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 8, 300, 7500, ctx.getString(R.string.achievement_collect_7500_notes)),
				new Achievement(54, "15 minutes session ", "Play the piano for 15 minutes in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD, 8, 1500, 900, ctx.getString(R.string.achievement_15_minutes_session)),												
				new Achievement(65, "Reach Level 8", "Reach Level 8",
						R.drawable.star_active, AchievementsType.LEVELS,8, 500, 1, ctx.getString(R.string.achievement_reach_level_8))
							)));
		
		// From here PLAY_MODE and LEARN_MODE move in step. Both pass 7 and 200 here, then 8 and
		// 500, and finally 9 and 1000 in later groups.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				17,addAchievements(
				new Achievement(8, "Mozart?", "Tap keyboard 5000 times",
						R.drawable.star_active, AchievementsType.PIANO_KEYS, 8, 500, 5000, ctx.getString(R.string.achievement_mozart)),
				new Achievement(16, "Play 200 songs", "Play 200 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 7, 2000, 200, ctx.getString(R.string.achievement_play_200_songs)),
				new Achievement(25, "Learn 200 songs", "Learn 200 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 7, 2000, 200, ctx.getString(R.string.achievement_learn_200_song))
							)));
			
		// Twenty minutes gives 20 × 60 = 1200 as the last int.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				18,addAchievements(
				new Achievement(66, "Reach Level 9", "Reach Level 9",
						R.drawable.star_active, AchievementsType.LEVELS, 9, 1000, 1, ctx.getString(R.string.achievement_reach_level_9)),
				new Achievement(45, "Collect 10000 notes", "Collect 10000 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 9, 500, 10000, ctx.getString(R.string.achievement_collect_10000_notes)),
				new Achievement(55, "20 minutes session ", "Play the piano for 20 minutes in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD, 9, 2000, 1200, ctx.getString(R.string.achievement_20_minutes_session))
							)));
				
		// This is the last PIANO_KEYS entry, passing 9 after the type and 10000 taps as the last
		// int.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				19,addAchievements(
				new Achievement(67, "Reach Level 10", "Reach Level 10",
								R.drawable.star_active, AchievementsType.LEVELS, 10, 1000, 1, ctx.getString(R.string.achievement_reach_level_10)),
				new Achievement(9, "Bravo Maestro", "Tap keyboard 10000 times",
						R.drawable.star_active, AchievementsType.PIANO_KEYS, 9, 1000, 10000, ctx.getString(R.string.achievement_bravo_maestro)),
				new Achievement(17, "Play 500 songs", "Play 500 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 8, 5000, 500, ctx.getString(R.string.achievement_play_500_songs))
				
									)));
							
		// Half an hour gives 30 × 60 = 1800 as the last int.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				20,addAchievements(
				new Achievement(26, "Learn 500 songs", "Learn 500 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 8, 5000, 500, ctx.getString(R.string.achievement_learn_500_song)),
						new Achievement(68, "Reach Level 11", "Reach Level 11",
								R.drawable.star_active, AchievementsType.LEVELS, 11, 1000, 1, ctx.getString(R.string.achievement_reach_level_11)),
				new Achievement(56, "Half and hour session ", "Play the piano for hald an hour in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD, 10, 3000, 1800, ctx.getString(R.string.achievement_half_an_hour_session))
									)));
							
		// COLLECT_MODE ends here, passing 10 after the type and 15000 as the last int.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				21,addAchievements(
				new Achievement(46, "Collect 15000 notes", "Collect 15000 notes",
						R.drawable.star_active, AchievementsType.COLLECT_MODE, 10, 1000, 15000, ctx.getString(R.string.achievement_collect_15000_notes)),
				new Achievement(69, "Reach Level 12", "Reach Level 12",
						R.drawable.star_active, AchievementsType.LEVELS, 12, 2000, 1, ctx.getString(R.string.achievement_reach_level_12)),
				new Achievement(18, "Play 1000 songs", "Play 1000 songs",
						R.drawable.star_active, AchievementsType.PLAY_MODE, 9, 10000, 1000, ctx.getString(R.string.achievement_play_1000_songs))
									)));
									
		// This final group sits at index 22, so init leaves 23 groups and 69 Achievement objects.
		// The hour session passes 60 × 60 = 3600.
		ACHIEVEMENTS
		.add(new AchievementsGroup(
				22,addAchievements(
				new Achievement(27, "Learn 1000 songs", "Learn 1000 songs",
						R.drawable.star_active, AchievementsType.LEARN_MODE, 9, 10000, 1000, ctx.getString(R.string.achievement_learn_1000_song)),           
						new Achievement(70, "Reach Level 13", "Reach Level 13",
								R.drawable.star_active, AchievementsType.LEVELS, 13, 3000, 1, ctx.getString(R.string.achievement_reach_level_13)),
				new Achievement(57, "1 hour session ", "Play the piano for 1 hour in one session",
						R.drawable.star_active, AchievementsType.KEYBOARD, 11, 6000, 3600, ctx.getString(R.string.achievement_1_hour_session))
									)));

	}
	
	/**
	 * Packs exactly three entries into a new array in argument order, which fixes every group at
	 * size three. It does not check for null, so a null argument would be stored in the array as
	 * it is. Being private, it is used only by init.
	 */
	private static Achievement[] addAchievements (Achievement achievement1, Achievement achievement2, Achievement achievement3){
		return new Achievement[] {achievement1, achievement2, achievement3};
	}

}
