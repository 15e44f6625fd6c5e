/*
 * Draws a tappable floating card that points to the next news item and, when tapped, tells the
 * host screen to move to a given article position and records two analytics events. The card reads
 * its expand flag from a shared MutableLiveData, so the flag's owner decides whether the "coming
 * next" text is shown; the arrow always shows. A tap runs three top-level helpers in a fixed
 * order: a local broadcast carrying the position, then a GA360 event, then a GA4 event.
 * ArticleFragment adds the news item and an "Article" label to both events.
 */
package com.gardenor.puresocle.widget.composable

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.PureSocleApplication
import com.gardenor.puresocle.R
import com.gardenor.puresocle.data.image.ResizableImage
import com.gardenor.puresocle.fragments.article.ArticleFragment
import com.gardenor.puresoclesdk.model.`object`.News
import com.gardenor.puresoclesdk.model.`object`.NewsBlock

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FloatingRebound(news: News, position: Int, expandState: MutableLiveData<Boolean>) {
    // observeAsState yields null until the LiveData holds a value, and the later check uses ==
    // true, so both null and false keep the title collapsed.
    val expand = expandState.observeAsState()

    // One brush is built per composition and used twice: as the card background and as a faint
    // tint over the thumbnail. This keeps the two surfaces matching.
    val gradient = Brush.horizontalGradient(
        0f to colorResource(R.color.rebounds_gradiant_start),
        0.43f to colorResource(R.color.rebounds_gradiant_middle),
        1f to colorResource(R.color.rebounds_gradiant_end)
    )

    // CenterEnd pins the card to the end edge, centred vertically within whatever space the caller
    // gives.
    Box(
        contentAlignment = Alignment.CenterEnd

    ) {
        // Padding comes before clip, background and clickable, so the 20 dp end and bottom margins
        // stay outside the rounded, tinted and tappable area.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 20.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(gradient)
                .wrapContentSize()
                .clickable {
                    // The broadcast is sent before tagging, and both events describe the upcoming
                    // item passed in, not the article currently on screen.
                    goToArticlePosition(position)
                    tagGa360(news)
                    tagGa4(news)
                },
            contentAlignment = Alignment.TopStart


        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val imageModifier = Modifier.size(70.dp, 48.dp)
                // The thumbnail is the first media of the first MEDIAS block in the body. If the
                // body is null, has no such block or that block has no medias, the result is null
                // and the image is skipped.
                val media =
                    news.body?.firstOrNull { it.type == NewsBlock.Type.MEDIAS }?.medias?.firstOrNull()
                media?.let {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The fixed 70×48 dp slot plus Crop keeps the card height stable whatever
                        // the source image's aspect ratio.
                        GlideImage(
                            model = ResizableImage(it.image, 1),
                            contentDescription = news.title,
                            modifier = imageModifier,
                            contentScale = ContentScale.Crop
                        )

                        // matchParentSize fits the overlay to the image's Box without enlarging
                        // it, giving a 30% gradient tint over the photo.
                        Box(modifier = Modifier
                            .matchParentSize()
                            .alpha(0.3f)
                            .background(gradient))

                    }
                }

                //Title
                AnimatedVisibility(expand.value == true) {

                    // Capping the width at 180 dp, together with the single-line ellipsized title,
                    // stops long titles from stretching the card across the screen.
                    Column(
                        modifier = Modifier
                            .alpha(0.75f)
                            .padding(
                                start = 10.dp,
                                top = 5.dp,
                                end = 5.dp,
                                bottom = 5.dp
                            )
                            .widthIn(0.dp, 180.dp)
                    ) {

                        Text(
                            text = stringResource(id = R.string.coming_next),
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = news.title,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                Image(
                    painter = painterResource(id = R.drawable.arrow_right),
                    contentDescription = stringResource(id = R.string.next_article),
                    modifier = Modifier.padding(end = 5.dp)
                )
            }
        }
    }
}

fun tagGa360(news: News) {
    // The event uses category UX, action "Bounce" and label "Next_News"; nothing is sent until
    // tag() runs on the enriched builder.
    ArticleFragment.attachCustomDimGa360(
        TagManager.ga().event(Category.UX, "Bounce")
            .label("Next_News"),
        news,
        "Article"
    ).tag()
}

fun tagGa4(news: News) {
    // This is the GA4 counterpart, using the event name "Next_News" with the same news item and
    // "Article" label.
    ArticleFragment.attachCustomDimGa4(
        TagManager.fa().event("Next_News"),
        news,
        "Article"
    ).tag()
}

fun goToArticlePosition(position: Int) {
    // A receiver only gets this if it registered the exact action string on the same
    // LocalBroadcastManager and reads the "position" extra; sendBroadcast queues delivery to the
    // main thread rather than calling receivers inline.
    val intent = Intent("article_item_change")
    intent.putExtra("position", position)
    LocalBroadcastManager.getInstance(PureSocleApplication.getContext()).sendBroadcast(intent)
}
