/*
 * Exposes one author's fields as display text for a bound view, and opens the author screen when
 * the picture is clicked. The factory sets the author after construction, so every getter needs
 * the instance to come from build rather than the bare constructor.
 */
package com.gardenor.puresocle.ui.viewmodel.author;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.author.AuthorActivity;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.gardenor.util.context.ContextUtil;

public class AuthorVM extends BaseViewModel {

    private Author mAuthor;

    protected AuthorVM(Context context) {
        super(context);
    }

    public static AuthorVM build(Context context, Author author) {
        AuthorVM result = new AuthorVM(context);
        result.mAuthor = author;
        return result;
    }

    /**
     * Joins first and last name with one space, so "A" and "B" give "A B"; getPublication reuses
     * this text.
     */
    public String getName() {
        return mAuthor.getFirstname() + " " + mAuthor.getLastname();
    }

    /**
     * Requires the author to have a social network object, otherwise this throws.
     */
    public String getSocial() {
        return mAuthor.getSocialNetwork().getNickname();
    }

    public String getPicture() {
        return mAuthor.getPicture();
    }

    public String getDescription() {
        return mAuthor.getDescription();
    }

    public String getPublication() {
        return String.format(getContext().getString(R.string.author_publication_title), getName());
    }

    /**
     * The context may not lead to an activity, and then the click does nothing.
     */
    public void onClickPicture() {
        AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
        if (activity != null) {
            AuthorActivity.openMe(activity, mAuthor);
        }
    }




}
