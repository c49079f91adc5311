package com.RalbeTix.learnjs;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
