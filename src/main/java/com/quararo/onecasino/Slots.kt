/*
 * Lists the slot symbols and pairs each one with a weight and the texture descriptor used to draw
 * it. All nine weights are 2, so each symbol holds 2 of a total of 18.
 */
package com.quararo.onecasino

import com.quararo.onecasino.helpers.AssetDescriptors
import com.badlogic.gdx.assets.AssetDescriptor
import com.badlogic.gdx.graphics.Texture

enum class Slots(val weight: Int, val assetDescriptor: AssetDescriptor<Texture>) {

    DIAMOND(2, AssetDescriptors.symbol_diamond_texture),
    SEVEN(2, AssetDescriptors.symbol_seven_texture),
    BAR(2, AssetDescriptors.symbol_bar_texture),
    BELL(2, AssetDescriptors.symbol_bell_texture),
    CHERRY(2, AssetDescriptors.symbol_cherry_texture),
    PLUM(2, AssetDescriptors.symbol_plum_texture),
    LEMON(2, AssetDescriptors.symbol_lemon_texture),
    WATERLEMON(2, AssetDescriptors.symbol_waterlemon_texture),
    WILD(2, AssetDescriptors.symbol_wild_texture)
}
