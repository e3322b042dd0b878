/*
 * Holds analytics event names as constants. Each value is the same as its constant's name.
 */
package com.quararo.onecasino

/**
 * Анлитические переменные относящиеся ко всем событиям
 * */
class AnalyticsConstants {
  companion object {
  /*Common*/
  const val OPEN_LOGIN_EVENT = "OPEN_LOGIN_EVENT"
  const val OPEN_REGISTRATION_EVENT = "OPEN_REGISTRATION_EVENT"
  const val OPEN_GAME_EVENT = "OPEN_GAME_EVENT"
  const val OPEN_WEB_EVENT = "OPEN_WEB_EVENT"
  const val OPEN_PAYMENTS_EVENT = "OPEN_PAYMENTS_EVENT"

  }
}
