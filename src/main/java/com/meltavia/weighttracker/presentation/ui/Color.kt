/*
 * Color constants for the UI. Each hex literal is ARGB, and the leading FF makes every one fully
 * opaque.
 */
package com.meltavia.weighttracker.presentation.ui

import androidx.compose.ui.graphics.Color

val gray = Color(0xFFE3E3E3)
val light_gray = Color(0xFFD6D6D6)
val dark_gray = Color(0xFFE3E3E3)
val white = Color(0xFF333333)
val white2 = Color(0xFF0D0D0D)
val white3 = Color(0xFF212121)
val blue = Color(0xFF3B65FF)
val dark_blue = Color(0xFF1F5AB8)
val red = Color(0xFFE00000)
val green = Color(0xFF09821B)
