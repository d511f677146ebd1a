/*
 * Draws one city from a shared list as a tappable, full-width row holding a single text label, for
 * use inside a lazy list. A click stores that city in the shared selection state, then sets the
 * shared visibility flag to false; any composable reading those MutableState values recomposes.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syvivex.punyada.content.City
import com.syvivex.punyada.ui.theme.gold
import com.syvivex.punyada.ui.theme.textPrimary

// One row of the birth city picker; tapping it selects the city and closes the list.
private class OnboardingCityItem(
    private val items: List<City>,
    private val cityState: MutableState<City>,
    private val showCitiesState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val city = items[index]
        // Clickable comes before padding on the Row, so the whole padded row is the tap target,
        // not just the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    cityState.value = city
                    showCitiesState.value = false
                }
                .padding(horizontal = 4.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A row counts as selected when its name matches the current city's name, so cities
            // sharing a name are highlighted together.
            Text(
                text = city.name,
                color = if (city.name == cityState.value.name) gold else textPrimary,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
