/*
 * Enumerates the five list types, from level mode to examples.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

public
enum ListType{
  LEVEL_MODE,
  RECORD,
  DOWNLOAD,
  FAVOURITE,
  EXAMPLE,
}
