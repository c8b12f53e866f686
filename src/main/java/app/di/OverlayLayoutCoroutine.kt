package app.di

import android.view.View
import kotlinx.coroutines.delay
import app.di.OverlayBase as StatusOverlay

suspend fun StatusOverlay.runOverlayLayout() {
        val currentText = statusText
        currentText?.elevation = 0f
        // Start the overlay just below the parent's bottom edge, then slide it up into view
        parentView.let {
            overlayView.y = it.height.toFloat()
            overlayView.visibility = View.VISIBLE
        }
        
        // Target y puts the overlay's bottom edge on the parent's bottom edge.
        slideAnimator.animateTo(parentView.height - overlayView.height)
        
        slideAnimator.awaitEnd()
        
        // Waits 400 ms after the slide settles before raising the text's elevation again.
        delay(400L)
        
        currentText?.let { text ->
            highlightedText = text
            setupElevationHighlight(text)
        }
    }
