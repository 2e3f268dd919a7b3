/*
 * Checks the My birds screen against rows inserted directly into the database: which tab lists
 * which record type, the grid span, tapping a row, deleting, reloading after an identification,
 * and paging with ads mixed in. The tab helper opens My birds in a WrapActivity of type 2 on first
 * use and reuses that fragment afterwards, so records saved before the first call are already
 * shown when the tabs load.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.AppTest;
import com.app.main.myPlant.CollectionFragment;
import com.app.main.myPlant.MyPlantFragment;
import com.app.main.plantCare.AppDatabase;
import com.bird.identification.R;
import com.google.android.utils.base.AbstractItem;
import com.google.android.utils.base.ItemAD;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

import unnamed.ImageHelper;
import unnamed.PlantRecord;

public class MyPlantsTest extends AppTest {
    MyPlantFragment myPlants;

    /**
     * Builds an unsaved record whose url is the article path for its title and whose type decides
     * which tab lists it.
     */
    static PlantRecord bird(String title, int type) {
        PlantRecord record = new PlantRecord();
        record.setTitle(title);
        record.setUrl("https://en.wikipedia.org/wiki/" + title);
        record.setType(type);
        record.setDescription("A bird");
        return record;
    }

    static PlantRecord save(String title, int type) {
        PlantRecord record = bird(title, type);
        AppDatabase.getInstance().getBirdDao().insert(record);
        return record;
    }

    /**
     * Tab 0 is the collection and tab 1 the favourites, as the tab titles checked below show.
     */
    CollectionFragment tab(int i) throws Exception {
        if (myPlants == null) {
            WrapActivity.start(2);
            WrapActivity activity = startNext(WrapActivity.class);
            myPlants = (MyPlantFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            settle();
        }
        return (CollectionFragment) myPlants.pagerAdapter.getItem(i);
    }

    static String name(CollectionFragment tab, int row) {
        // Each row is an adapter item wrapping a record, and the name read back is the title that
        // was set.
        return ((PlantRecord) ((AbstractItem) tab.adapter.getItem(row)).getModel()).getName();
    }

    static View row(CollectionFragment tab, int row) {
        // Only rows that are laid out have a holder, so this fails for a row scrolled out of view.
        return tab.getRecyclerView().findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    @Config(qualifiers = "w360dp-xhdpi")
    public void tabsListTheirTypeAndTapOpensThePage() throws Exception {
        // Type 2 goes to the collection tab and type 1 to favourites.
        save("Robin", 2);
        save("Wren", 1);
        CollectionFragment collection = tab(0), favorite = tab(1);
        assertEquals("Collection", myPlants.tabLayout.getTabAt(0).getText());
        assertEquals("Favorite", myPlants.tabLayout.getTabAt(1).getText());
        assertEquals(1, collection.adapter.getItemCount());
        assertEquals("Robin", name(collection, 0));
        assertEquals(1, favorite.adapter.getItemCount());
        assertEquals("Wren", name(favorite, 0));
        assertEquals(3, ((GridLayoutManager) collection.getRecyclerView().getLayoutManager()).getSpanCount());

        row(collection, 0).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://en.wikipedia.org/wiki/Robin", web.getStringExtra("url"));
        assertEquals("Robin", web.getStringExtra("title"));

        // The snap button asks for three permissions; answering with a zero-filled array, where
        // zero is PERMISSION_GRANTED, opens the scan screen with ARG_TYPE 6.
        collection.btnSnap.performClick();
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(myPlants.getActivity()).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);
        myPlants.getActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        assertEquals(6, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("ARG_TYPE", 0));
    }

    @Test
    public void deleteIconRemovesTheRecordFromDatabaseAndGrid() throws Exception {
        save("Robin", 2);
        save("Wren", 2);
        CollectionFragment collection = tab(0);
        // The second row's name is noted so the surviving row can be checked after the first one
        // is deleted through its like icon.
        String kept = name(collection, 1);
        PlantRecord shown = (PlantRecord) ((AbstractItem) collection.adapter.getItem(0)).getModel();
        row(collection, 0).findViewById(R.id.img_like).performClick();
        assertTrue(AppDatabase.getInstance().getBirdDao().findById(shown.getId()).isEmpty());
        assertEquals(1, AppDatabase.getInstance().getBirdDao().findByType(2).size());
        assertEquals(1, collection.adapter.getItemCount());
        assertEquals(kept, name(collection, 0));
    }

    @Test
    public void identificationReloadsOnlyTheCollection() throws Exception {
        CollectionFragment collection = tab(0), favorite = tab(1);
        save("Wren", 1);
        // Opening the detail of an unsaved type 0 bird puts it in the collection and reloads only
        // that tab; favourites still shows 0 because it loaded empty before Wren was saved.
        ImageHelper.openDetail(myPlants.getActivity(), bird("Owl", 0), record -> { });
        assertEquals("Owl", name(collection, 0));
        assertEquals(0, favorite.adapter.getItemCount());
    }

    @Test
    public void pageTwoAppendsOnlyNewRowsWithAdsCarriedOverAndPageZeroRebuilds() throws Exception {
        // Four rows fill the first load, and three more are then fetched as page 2.
        for (String title : new String[]{"A", "B", "C", "D"}) save(title, 2);
        CollectionFragment collection = tab(0);
        assertEquals(4, collection.adapter.getItemCount());
        for (String title : new String[]{"E", "F", "G"}) save(title, 2);
        collection.loadData(2);
        // Seven rows plus one ad make 8 items, with the ad at position 6; a set of 7 distinct
        // names shows that no row was appended twice.
        assertEquals(8, collection.adapter.getItemCount());
        assertTrue(collection.adapter.getItem(6) instanceof ItemAD);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 8; i++) if (i != 6) names.add(name(collection, i));
        assertEquals(7, names.size());
        // Page 0 rebuilds the list from scratch, so it again holds 8 items instead of adding to
        // those already shown.
        collection.loadData(0);
        assertEquals(8, collection.adapter.getItemCount());
    }
}
