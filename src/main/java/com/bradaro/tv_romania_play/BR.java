package com.bradaro.tv_romania_play;

/**
 * Ids of the data binding variables, in alphabetical order; setVariable and notifyPropertyChanged
 * take these.
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int category = 2;

  public static final int channel = 3;

  public static final int listener = 4;

  public static final int mainViewModel = 5;

  public static final int option = 6;
}
