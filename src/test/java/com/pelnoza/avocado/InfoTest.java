/*
 * Drives the info screen under Robolectric and checks which raw HTML page an article loads for the
 * user's country. Each test reaches the article list either through openInfo (profile, then its
 * info entry) or straight from a profile launched without a name, then taps a row with
 * Host.tapRow. The page helper returns the URL the article's WebView last loaded and also asserts
 * that its file name is a packaged raw resource. Because of that, every URL comparison also checks
 * that the file exists.
 */
package com.pelnoza.avocado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Before
    public void reset() throws Exception {
        // Runs before every test so each one starts from Host's reset state rather than from what
        // an earlier test left behind.
        Host.reset();
    }

    private static Activity openInfo(String country) throws Exception {
        Activity profile = Host.launchSubscribed("Ann", country);
        // Each click starts a new activity; waitForStartedActivity returns its intent and
        // Host.open turns that into the screen, whose tvInfo then starts the list.
        profile.findViewById(R.id.cvMenuProfile).performClick();
        profile = Host.open(Host.waitForStartedActivity());
        profile.findViewById(R.id.tvInfo).performClick();
        return Host.open(Host.waitForStartedActivity());
    }

    private static String caption(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row, so the caption can be
        // read without laying out the list.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * The page that the article screen loads, which must be one of the app's raw resources.
     */
    private static String page(Activity article) {
        String url = shadowOf((WebView) article.findViewById(R.id.wvArticle)).getLastLoadedUrl();
        String name = Uri.parse(url).getLastPathSegment().replace(".html", "");
        assertNotEquals(0, article.getResources().getIdentifier(name, "raw", article.getPackageName()));
        return url;
    }

    @Test
    public void articlesOpenTheirPageAndOkCloses() throws Exception {
        Activity info = openInfo("kw");
        ListView list = info.findViewById(R.id.lvInfo);
        assertEquals(3, list.getCount());
        assertEquals(info.getString(R.string.info_terms), caption(list, 1));

        Activity article = Host.tapRow(info, R.id.lvInfo, 1);

        assertEquals(info.getString(R.string.info_terms), ((TextView) article.findViewById(R.id.tvName)).getText().toString());
        // Row 1 maps to page 2, so the page number is the row index plus one.
        assertEquals("file:///android_res/raw/kw_info_2.html", page(article));
        article.findViewById(R.id.tvOk).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void anotherCountryReadsTheEnglishArticles() throws Exception {
        // For pl the expected URL uses the en prefix with the same numbering: row 2 gives
        // en_info_3.
        Activity article = Host.tapRow(openInfo("pl"), R.id.lvInfo, 2);
        assertEquals("file:///android_res/raw/en_info_3.html", page(article));
    }

    @Test
    public void withoutNameTheMenuAsksToRegisterAndProfileGoesBack() throws Exception {
        Activity profile = Host.launchSubscribed(null, "fr");
        profile.findViewById(R.id.tvInfo).performClick();
        Activity info = Host.open(Host.waitForStartedActivity());
        assertEquals("file:///android_res/raw/fr_info_1.html", page(Host.tapRow(info, R.id.lvInfo, 0)));

        info.findViewById(R.id.cvMenuCalendar).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Marks the screen as not the task root before the profile entry is tapped, which is the
        // case in which that tap is expected to finish the screen.
        shadowOf(info).setIsTaskRoot(false);
        info.findViewById(R.id.cvMenuProfile).performClick();
        assertTrue(info.isFinishing());
    }
}
