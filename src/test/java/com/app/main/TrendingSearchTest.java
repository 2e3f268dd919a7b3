/*
 * Robolectric tests of the bird lists: the trending list from WrapActivity.start(5), the search
 * list from startWithKeyword(1, keyword) or from the trending toolbar, and the favourites they
 * share with the collection tab of MainBottomActivity as BirdDao rows of type 1. The fields
 * activity and list hold the screen under test; open and show set them, and names, card and icon
 * read only from list, so a test that moves between screens reassigns list first. Tapped cards are
 * checked against WebActivity or its intent extras, with URLs built on the test server's base URL.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.AppTest;
import com.app.MainBottomActivity;
import com.app.main.myPlant.CollectionFragment;
import com.app.main.myPlant.MyPlantFragment;
import com.app.main.plantCare.AppDatabase;
import com.google.android.birdsdk.R;
import com.google.android.utils.base.AbsApiRecyclerFragment;
import com.google.android.utils.base.AbstractItem;
import com.google.android.utils.base.ItemAD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;
import java.util.TreeSet;

import unnamed.BirdDao;
import unnamed.ListItem;
import unnamed.PlantRecord;

public class TrendingSearchTest extends AppTest {
    WrapActivity activity;
    AbsApiRecyclerFragment list;

    /**
     * A null keyword opens the trending screen; any other value opens a search screen for that
     * keyword.
     */
    void open(String keyword) throws Exception {
        if (keyword == null) WrapActivity.start(5); else WrapActivity.startWithKeyword(1, keyword);
        show();
    }

    /**
     * Tests expect the list loaded once show returns, so settle comes before the fragment lookup.
     */
    void show() throws Exception {
        activity = startNext(WrapActivity.class);
        settle();
        list = (AbsApiRecyclerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Rows that are not AbstractItem, such as the ad row, are skipped and the TreeSet drops
     * repeats, so the first test counts 15 adapter rows but 13 names.
     */
    Set<String> names() {
        Set<String> names = new TreeSet<>();
        for (ListItem row : list.adapter.rows) {
            if (row instanceof AbstractItem) names.add(((PlantRecord) ((AbstractItem) row).getModel()).getName());
        }
        return names;
    }

    /**
     * Scrolling to the row and settling first matters because RecyclerView holds view holders only
     * for laid-out positions, and findViewHolderForAdapterPosition gives null for the rest. Tests
     * call card again after each change rather than keeping the View, since a rebind may give the
     * position another holder.
     */
    View card(String name) throws Exception {
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            ListItem row = list.adapter.rows.get(i);
            if (row instanceof AbstractItem && name.equals(((PlantRecord) ((AbstractItem) row).getModel()).getName())) {
                list.getRecyclerView().scrollToPosition(i);
                settle();
                return list.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * getCreatedFromResId gives the drawable resource the like icon was loaded from, which tests
     * compare with ic_favorite and ic_nofavorite.
     */
    static int icon(View card) {
        return shadowOf(((ImageView) card.findViewById(R.id.img_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void trendingShowsCardsWithAdAndSavedStateAndTapOpensPage() throws Exception {
        // Saving Mallard as a type 1 record before the list opens lets the test check that a
        // stored favourite shows ic_favorite on first load.
        PlantRecord saved = new PlantRecord();
        saved.setTitle("Mallard");
        saved.setType(1);
        AppDatabase.getInstance().getBirdDao().insert(saved);
        open(null);
        assertEquals(15, list.adapter.getItemCount());
        assertTrue(list.adapter.rows.get(6) instanceof ItemAD);
        assertEquals(13, names().size());
        assertTrue(names().contains("Rüppell's vulture"));
        assertEquals(View.GONE, list.progress.getVisibility());
        View mallard = card("Mallard");
        assertEquals("Mallard", ((TextView) mallard.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) mallard.findViewById(R.id.tv_genus)).getText().toString().contains("duck"));
        assertTrue(((ImageView) mallard.findViewById(R.id.img_background)).getDrawable() instanceof BitmapDrawable);
        assertEquals(R.drawable.ic_favorite, icon(mallard));
        View jay = card("Blue jay");
        assertEquals(R.drawable.ic_nofavorite, icon(jay));
        jay.findViewById(R.id.img_like).performClick();
        // Two records: the Mallard saved above plus Blue jay, which a like on trending adds
        // without any dialog.
        assertEquals(2, AppDatabase.getInstance().getBirdDao().findByType(1).size());
        assertEquals(R.drawable.ic_favorite, icon(card("Blue jay")));

        card("Mallard").performClick();
        WebActivity web = startNext(WebActivity.class);
        assertEquals(server.baseUrl() + "/wiki/Mallard", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("Mallard", web.toolbar.getTitle().toString());
        // The progress bar follows the chrome client: at 40 it shows 40 and stays visible, at 100
        // it is hidden.
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 40);
        assertEquals(40, web.progressBar.getProgress());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        shadowOf(web.webView).getWebChromeClient().onProgressChanged(web.webView, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());
    }

    @Test
    public void keywordOnTrendingOpensSearchWithMatchesAndSearchFieldReplacesThem() throws Exception {
        open(null);
        // A query submitted on trending is expected to start a new search screen, which show picks
        // up; its results are laid out in two columns.
        search("b");
        show();
        assertEquals(Set.of("Bald eagle", "Barn owl", "Blue jay"), names());
        assertEquals(2, ((GridLayoutManager) list.getRecyclerView().getLayoutManager()).getSpanCount());
        search("b");
        // On the search screen a new query is expected to replace the rows in place, so list is
        // not looked up again.
        search("m");
        settle();
        assertEquals(Set.of("Mallard", "Mute swan"), names());
        search("zz");
        settle();
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.GONE, list.progress.getVisibility());
        search("Rü");
        settle();
        assertEquals(Set.of("Rüppell's vulture"), names());
        card("Rüppell's vulture").performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page URL encodes the title: spaces become underscores and UTF-8 bytes are
        // percent-escaped, so "Rüppell's vulture" turns into R%C3%BCppell%27s_vulture.
        assertEquals(server.baseUrl() + "/wiki/R%C3%BCppell%27s_vulture", web.getStringExtra("url"));
        assertEquals("Rüppell's vulture", web.getStringExtra("title"));
    }

    /**
     * The action view is expanded first so its SearchView is active; setQuery with submit true
     * fires the query-submit handling.
     */
    void search(String keyword) {
        MenuItem item = activity.mToolbar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(keyword, true);
    }

    @Test
    public void searchLikeAddsFavouriteAndRemovesOnlyAfterConfirming() throws Exception {
        open("b");
        BirdDao dao = AppDatabase.getInstance().getBirdDao();
        // The test expects the saved row's id to equal that of a fresh PlantRecord built from the
        // same constructor arguments.
        int id = new PlantRecord("Barn owl", 1, 0).getId();
        card("Barn owl").findViewById(R.id.img_like).performClick();
        assertEquals(1, dao.findByType(1).size());
        assertEquals(id, dao.findByType(1).get(0).getId());
        assertEquals(R.drawable.ic_favorite, icon(card("Barn owl")));
        // Unliking from search asks for confirmation: the negative button keeps the record, and
        // only the positive one deletes it and restores ic_nofavorite.
        card("Barn owl").findViewById(R.id.img_like).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, dao.findById(id).size());
        card("Barn owl").findViewById(R.id.img_like).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, dao.findById(id).size());
        assertEquals(R.drawable.ic_nofavorite, icon(card("Barn owl")));
    }

    @Test
    public void aLikeOrUnlikeOnAnyListReachesEveryOpenList() throws Exception {
        MainBottomActivity home = Robolectric.buildActivity(MainBottomActivity.class).setup().get();
        // Selecting open_layout first creates MyPlantFragment under tag "nav_1_0", whose pager
        // item 1 is the collection checked below; switching back to generate_layout then gives the
        // trending fragment under "nav_0_0", which becomes list.
        home.bottomNavBar.setSelectedItemId(R.id.open_layout);
        settle();
        MyPlantFragment myPlants = (MyPlantFragment) home.getSupportFragmentManager().findFragmentByTag("nav_1_0");
        CollectionFragment favorite = (CollectionFragment) myPlants.pagerAdapter.getItem(1);
        home.bottomNavBar.setSelectedItemId(R.id.generate_layout);
        AbsApiRecyclerFragment trending = list = (AbsApiRecyclerFragment) home.getSupportFragmentManager().findFragmentByTag("nav_0_0");
        card("Blue jay").findViewById(R.id.img_like).performClick();
        home.bottomNavBar.setSelectedItemId(R.id.open_layout);
        myPlants.viewPager.setCurrentItem(1);
        settle();
        assertEquals("Blue jay", MyPlantsTest.name(favorite, 0));
        // Unliking in the collection removes its row at once, without a dialog, and the trending
        // card is expected to lose its favourite icon.
        MyPlantsTest.row(favorite, 0).findViewById(R.id.img_like).performClick();
        assertEquals(0, favorite.adapter.getItemCount());
        home.bottomNavBar.setSelectedItemId(R.id.generate_layout);
        assertEquals(R.drawable.ic_nofavorite, icon(card("Blue jay")));

        // The home's collection fragment stays alive while the search screen is in front, and is
        // expected to follow likes made there.
        open("b");
        card("Barn owl").findViewById(R.id.img_like).performClick();
        assertEquals("Barn owl", MyPlantsTest.name(favorite, 0));
        card("Barn owl").findViewById(R.id.img_like).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(1, favorite.adapter.getItemCount());
        card("Barn owl").findViewById(R.id.img_like).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, favorite.adapter.getItemCount());
        // list still points at the search screen, so it is switched back to trending to check that
        // the removal reached it too.
        list = trending;
        assertEquals(R.drawable.ic_nofavorite, icon(card("Barn owl")));
    }

    @Test
    public void serverDownEndsLoadingWithEmptyLists() throws Exception {
        // The bird.server property is pointed at port 1 on the loopback address, where nothing
        // listens; both screens are expected to end loading with empty lists and a hidden progress
        // bar.
        System.setProperty("bird.server", "http://127.0.0.1:1");
        open(null);
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.GONE, list.progress.getVisibility());
        open("b");
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.GONE, list.progress.getVisibility());
    }
}
