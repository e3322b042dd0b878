/*
 * Picks a random pixel below the screen size minus offset times worldScale, then divides it by
 * worldScale.
 */
package com.quararo.onecasino.helpers

import com.badlogic.gdx.Gdx
import kotlin.random.Random

fun getRandomX(xOffset: Float, worldScale: Int) = Random.nextInt(0, Gdx.graphics.width - (xOffset * worldScale).toInt()).toFloat() / worldScale

fun getRandomY(yOffset: Float, worldScale: Int) = Random.nextInt(0, Gdx.graphics.height - (yOffset * worldScale).toInt()).toFloat() / worldScale
