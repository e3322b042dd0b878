/*
 * File names for the backgrounds, the spin button, the money panel, nine symbol images and a
 * winner image. Each name is resolved by whatever loads the matching descriptor. The symbol files
 * run from 01.png to 09.png, with 01 used for the wild symbol.
 */
package com.quararo.onecasino.helpers

class GameAssets { companion object {
    const val bg_slots_path    = "bg_slots.png"
    const val bg          = "bg.png"
    const val button_spin_path = "button_spin.png"

    const val panelpath = "panel_money.png"

    const val sym1_wild_doublestacks_path = "01.png"

    const val sym3_diamond_doublestacks_path = "02.png"
    const val sym4_seven_doublestacks_path = "03.png"
    const val sym5_bar_doublestacks_path = "04.png"
    const val sym6_bell_doublestacks_path = "05.png"
    const val sym7_cherry_doublestacks_path = "06.png"
    const val sym8_plum_doublestacks_path = "07.png"
    const val sym9_lemon_doublestacks_path = "08.png"
    const val sym10_watermelon_doublestacks_path = "09.png"

    const val winner_path = "winner.png"
}}
