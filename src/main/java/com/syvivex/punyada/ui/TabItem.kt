package com.syvivex.punyada.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private to this file, so tab items cannot be built elsewhere.
 */
private data class TabItem(val route: String, val label: String, val icon: ImageVector)
