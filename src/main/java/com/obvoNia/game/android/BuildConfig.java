package com.obvoNia.game.android;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
