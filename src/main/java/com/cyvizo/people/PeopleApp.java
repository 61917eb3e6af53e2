/*
 * Keeps one access token, its receipt time and a not-valid flag in static fields shared by the
 * whole process. Each setter works alone: storing a token neither stamps its time nor clears the
 * flag.
 */
package com.cyvizo.people;

import android.app.Application;

import java.util.Calendar;

public class PeopleApp extends Application {

  private static  String token = null;
  private static boolean tokenNotValid = false;
  /** time when token is received*/
  private static Calendar tokenTime = null;

  /**
   * Constructor
   */
  public PeopleApp() {

  }

  public static void setTokenTime(Calendar tokenTime) {
    PeopleApp.tokenTime = tokenTime;
  }

  public static Calendar getTokenTime() {
    return tokenTime;
  }

  /**
   * Stamps the current moment as the receipt time; unlike its static overload, this needs an
   * instance.
   */
  public void setTokenTime() {
    PeopleApp.tokenTime = Calendar.getInstance();
  }

  public static void setToken(String token) {
    PeopleApp.token = token;
  }

  public static String getToken() {
    return token;
  }

  public static void setTokenNotValid() {
    PeopleApp.tokenNotValid = true;
  }

  public static void setTokenValid() {
    PeopleApp.tokenNotValid = false;
  }

  public static boolean isTokenNotValid() {
    return PeopleApp.tokenNotValid;
  }

}
