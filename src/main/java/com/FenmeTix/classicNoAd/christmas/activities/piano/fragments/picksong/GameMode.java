/*
 * Lists the three modes: LISTEN, PLAY and LEARN.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

public
enum GameMode{
  LISTEN,
  PLAY,
  LEARN,
}
