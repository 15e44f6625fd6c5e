/*
 * Hosts the FloatingRebound composable inside the given ComposeView under MaterialTheme, passing
 * on the news, its position and the shared LiveData that holds the expanded state.
 */
package com.gardenor.puresocle.widget.composable

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import com.gardenor.puresoclesdk.model.`object`.News

object FloatingReboundContent {

    fun setContent(
        composeView: ComposeView,
        news: News,
        position: Int,
        expandState: MutableLiveData<Boolean>,
    ) {
        composeView.setContent {
            MaterialTheme {
                FloatingRebound(news, position, expandState)
            }
        }
    }
}
