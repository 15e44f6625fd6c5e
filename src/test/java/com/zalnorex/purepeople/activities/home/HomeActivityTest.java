package com.zalnorex.purepeople.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardenor.puresocle.activities.article.ArticleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import contentserver.ContentServerRule;
import start.StartApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class HomeActivityTest {

    @Rule
    public ContentServerRule mServer = new ContentServerRule();

    private static Activity launch() throws Exception {
        return StartApp.follow(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void theLauncherOpensHomeWithTheFeedAndATapOpensTheArticle() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        View article = StartApp.find(home.getWindow().getDecorView(), "Léa Martin : premières images de son nouveau film");
        assertNotNull(article);
        article.performClick();
        Intent next = StartApp.settle(home);
        assertEquals(ArticleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDrawerItemOpensItsList() throws Exception {
        Activity home = launch();
        StartApp.find(home.getWindow().getDecorView(), home.getString(com.gardenor.puresocle.R.string.open)).performClick();
        StartApp.settle(home);
        StartApp.find(home.getWindow().getDecorView(), "Beauty").performClick();
        StartApp.settle(home);
        // tag 55's list: its one article, and none of the home feed's others
        assertNotNull(StartApp.find(home.getWindow().getDecorView(), "Les soins d'hiver préférés de la rédaction"));
        assertEquals(null, StartApp.find(home.getWindow().getDecorView(), "Léa Martin : premières images de son nouveau film"));
    }
}
