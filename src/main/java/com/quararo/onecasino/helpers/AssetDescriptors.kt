/*
 * Pairs each file name from GameAssets with the Texture type, giving descriptors that a libGDX
 * AssetManager can load and look up by. The properties live in a companion object, so they are
 * built once and every caller shares the same instances. Slots refers to the symbol descriptors by
 * name, so renaming one here means changing it there too.
 */
package com.quararo.onecasino.helpers

import com.badlogic.gdx.assets.AssetDescriptor
import com.badlogic.gdx.graphics.Texture

class AssetDescriptors { companion object {
    //Textures
    val bg_slots_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.bg_slots_path, Texture::class.java)
    /**
     * Unlike its neighbours, this one uses the path constant named bg rather than one ending in
     * path.
     */
    val bg: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.bg, Texture::class.java)
    val button_spin_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.button_spin_path, Texture::class.java)
    val panel_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.panelpath, Texture::class.java)
    //Symbols

    val symbol_wild_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym1_wild_doublestacks_path, Texture::class.java)

    val symbol_diamond_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym3_diamond_doublestacks_path, Texture::class.java)
    val symbol_seven_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym4_seven_doublestacks_path, Texture::class.java)
    val symbol_bar_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym5_bar_doublestacks_path, Texture::class.java)
    val symbol_bell_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym6_bell_doublestacks_path, Texture::class.java)
    val symbol_cherry_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym7_cherry_doublestacks_path, Texture::class.java)
    val symbol_plum_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym8_plum_doublestacks_path, Texture::class.java)
    val symbol_lemon_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym9_lemon_doublestacks_path, Texture::class.java)
    /**
     * The property is spelled waterlemon, matching Slots.WATERLEMON, while the path constant is
     * spelled watermelon.
     */
    val symbol_waterlemon_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.sym10_watermelon_doublestacks_path, Texture::class.java)

    val winner_texture: AssetDescriptor<Texture> = AssetDescriptor(GameAssets.winner_path, Texture::class.java)
}}
