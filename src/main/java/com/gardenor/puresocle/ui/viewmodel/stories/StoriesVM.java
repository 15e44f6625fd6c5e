/*
 * A view model for one story. It exposes the story's text, the social network's colour, icon and
 * handle, and its first picture. It also builds a share intent on demand. onShareClick first finds
 * the hosting activity. For an image story it may stop to request storage permission. Otherwise it
 * broadcasts SHARE_STORY_INTENT locally, fills the intent from a raw HTML template and, for
 * images, adds a saved screenshot. Finally it opens a bottom-sheet sharer. Several methods read
 * the first media, so a story needs at least one.
 */
package com.gardenor.puresocle.ui.viewmodel.stories;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gardenor.core.share.views.EasySharerBuilder;
import com.gardenor.core.share.views.EasySharerStyle;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.utils.EmojiCompatUtil;
import com.gardenor.puresocle.utils.ImgUtils;
import com.gardenor.puresocle.utils.SocialUtils;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.puresoclesdk.model.object.StorySocial;
import com.gardenor.util.context.ContextUtil;
import com.gardenor.util.io.IOUtil;

public class StoriesVM extends BaseViewModel {
    public static final String SHARE_STORY_INTENT = "SHARE_STORY_INTENT";
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;

    private Story story;

    public Story getStory() {
        return story;
    }

    public int getSocialTextColor() {
        if (story.social != null && story.social.socialNetwork != null) {
            return SocialUtils.getColor(story.social.socialNetwork);
        }
        // When there is no network, the fallback is a colour resource id, not a colour value.
        return android.R.color.white;
    }

    public static void setBottomMargin(final View view, final float bottomMargin) {
        // The view's layout params must be MarginLayoutParams, or this cast throws. Only the
        // bottom margin changes. It is rounded from the float, so 12.5f becomes 13.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, Math.round(bottomMargin));
        view.setLayoutParams(layoutParams);
    }

    public Drawable getSocialPicto() {
        if (story.social != null && story.social.socialNetwork != null) {
            return ContextCompat.getDrawable(getContext(), SocialUtils.getPicto(story.social.socialNetwork));
        }
        // A transparent drawable stands in when there is no network, so bindings still get a
        // non-null drawable.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public String getSocialText() {
        if (story.social != null && !TextUtils.isEmpty(story.social.username)) {
            return "@" + story.social.username;
        }
        return "";
    }

    public CharSequence getText() {
        return EmojiCompatUtil.process(story.text);
    }

    public String getPicture() {
        return story.getMedias().get(0).getImage();
    }

    public void onShareClick(View view) {

        // If the context does not lead to an activity, nothing happens.
        AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
        if (activity != null) {
            //Demander les droits d'accès au directiories si besoin
            if (!story.getMedias()
                    .get(0).isVideo() && ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED) {
                // The call ends after asking for permission, so sharing needs another tap once
                // permission is granted. Video stories skip this check because no image is saved
                // for them.
                ActivityCompat.requestPermissions(
                        activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                );
                return;
            }
            Intent intent = new Intent(SHARE_STORY_INTENT);
            // Receivers are told about the share before the intent is built.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

            //Créer l'intent de partage
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Fills the $id$ and $title$ placeholders in the raw template with the story's id and
            // text.
            String html = IOUtil.getRawTextFile(getContext(), R.raw.share_story)
                    .replace("$id$", String.valueOf(story.id))
                    .replace("$title$", story.text);
            //add type like this. it helps share message applications to filter the message by type
            shareIntent.setType(story.getMedias().get(0).isVideo() ? "text/html" : "image/*");
            //add main subject
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, story.text);
            //add complex text with html tags
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N onward the compact flag is passed. Older versions use the
                // single-argument form. Both branches set the same two extras.
                Spanned htmlText = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText);
                shareIntent.putExtra(Intent.EXTRA_TEXT, htmlText);
            } else {
                Spanned htmlText = Html.fromHtml(html);
                shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, htmlText);
                shareIntent.putExtra(Intent.EXTRA_TEXT, htmlText);
            }
            //add a screenshot of the screen
            if (!story.getMedias().get(0).isVideo()) {
                Bitmap icon = ViewUtils.getScreenShot(activity.getWindow().getDecorView().getRootView());
                shareIntent.putExtra(Intent.EXTRA_STREAM, ImgUtils.saveBitmap(getContext(), story.text + ".png", icon));
            }

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            EasySharerBuilder.with(getContext(), fragmentManager, shareIntent).style(EasySharerStyle.BOTTOM_SHEET).show();
        }
    }

    /*
    Construct
     */
    protected StoriesVM(Context context) {
        super(context);
    }

    public static StoriesVM build(Context context, Story story) {
        StoriesVM vm = new StoriesVM(context);
        vm.story = story;
        return vm;
    }
}
