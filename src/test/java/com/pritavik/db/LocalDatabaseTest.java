/*
 * Robolectric tests that drive LocalDatabase only through its insert and query methods, each
 * starting from the empty database that AppState.freshDatabase hands back. They check that
 * listings are kept once per animal id, that an offline listing moves from pending to synced, that
 * an animal's comments are replaced rather than added twice, and that each insert lands in its own
 * table. Tables without a count method are read through the private database field.
 */
package com.pritavik.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.pritavik.app.Root;
import com.pritavik.model.Animal;
import com.pritavik.model.City;
import com.pritavik.model.Comment;
import com.pritavik.model.Machine;
import com.pritavik.testutil.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
    private LocalDatabase db;

    @Before
    public void setUp() throws Exception {
        db = AppState.freshDatabase();
    }

    /**
     * Fixed category 1 and sub-category 3 let a test check that non-text fields survive the round
     * trip.
     */
    private static Animal.AnimalInfo animal(String id, String price) {
        // AnimalInfo is an inner class, so it needs an enclosing Animal instance.
        Animal.AnimalInfo info = new Animal().new AnimalInfo();
        info.setAnimalId(id);
        info.setPrice(price);
        info.setCategoryId(1);
        info.setSubCategoryId(3);
        return info;
    }

    private static Comment.CommentInfo comment(String animalId, String text) {
        Comment.CommentInfo info = new Comment().new CommentInfo();
        info.setAnimalId(animalId);
        info.setUserName("Ravi");
        info.setContactNo("9876543210");
        info.setComment(text);
        info.setTime("2026-12-18 10:00");
        return info;
    }

    @Test
    public void rootOpensTheDatabaseWithEmptyTables() {
        assertNotNull(Root.getInstance());
        // The database from freshDatabase must be the same singleton instance that the app reaches
        // through getInstance.
        assertSame(db, LocalDatabase.getInstance());
        assertEquals(0, db.getAnimalInfoCount());
        assertEquals(0, db.getMyAnimalInfo().size());
        assertEquals(0, db.getSubCategoryCount());
        assertEquals(0, db.getCountryCount());
    }

    @Test
    public void listingsAreStoredOncePerAnimalId() {
        db.insertAnimalInfo(Arrays.asList(animal("7", "50000"), animal("9", "42000")));
        // Id "7" comes again with price "1". The assertions below expect the first row to stay
        // untouched, with no second row added.
        db.insertAnimalInfo(Collections.singletonList(animal("7", "1")));

        List<Animal.AnimalInfo> stored = db.getAnimalInfo();
        assertEquals(2, stored.size());
        // The order of the two stored rows is not assumed, so the row for id 7 is picked by its
        // id.
        Animal.AnimalInfo seven = stored.get(0).getAnimalId().equals("7") ? stored.get(0) : stored.get(1);
        assertEquals("50000", seven.getPrice());
        assertEquals(3, seven.getSubCategoryId());
    }

    @Test
    public void offlineAnimalKeepsSyncFlagZeroUntilMarkedSynced() {
        // Id "0" with sync flag "0" is how a listing saved while offline is stored, before the
        // server has given it an id.
        Animal.AnimalInfo offline = animal("0", "30000");
        offline.setSyncFlag("0");
        db.insertMyAnimalInfo(Collections.singletonList(offline));
        // getLastId gives the local row id, which identifies the pending row until the server id
        // arrives.
        int localId = db.getLastId();

        Animal.AnimalInfo pending = db.getMyAnimalRow();
        assertEquals(String.valueOf(localId), pending.getLastId());
        assertEquals("30000", pending.getPrice());

        // Swaps in the server id 501 and flag "1" for the local row. After that no pending row
        // should remain, so getLastId below reads null.
        db.updateLastInsertedAnimalId(localId, "501", "1");

        assertEquals(null, db.getMyAnimalRow().getLastId());
        Animal.AnimalInfo synced = db.getMyAnimalInfo().get(0);
        assertEquals("501", synced.getAnimalId());
        assertEquals("1", synced.getSyncFlag());
    }

    @Test
    public void commentsOfAnAnimalAreReplacedNotAddedTwice() {
        db.insertCommentList(Arrays.asList(comment("7", "Is she healthy?"), comment("8", "Price?")));

        // Deleting id 7's comments first is what keeps the re-sent list from doubling. Id 8's
        // comment must survive the delete.
        db.deleteAllCommentOfAnimalId("7");
        db.insertCommentList(Arrays.asList(comment("7", "Is she healthy?"), comment("7", "Yes")));

        List<Comment.CommentInfo> seven = db.getCommentFromDataBase("7");
        assertEquals(2, seven.size());
        // Index 1 holds "Yes", so rows come back in insertion order.
        assertEquals("Yes", seven.get(1).getComment());
        assertEquals(1, db.getCommentFromDataBase("8").size());
    }

    @Test
    public void myAnimalsFromTheServerCitiesAndMachinesEachFindTheirTable() throws Exception {
        Animal.AnimalInfo mine = animal("12", "36000");
        mine.setAddedTime("2026-12-18 10:00");
        // insertMyAnimalInfoIntoDB is the path for the user's own listings as the server returns
        // them. It must feed the same table that getMyAnimalInfo reads.
        db.insertMyAnimalInfoIntoDB(Collections.singletonList(mine));
        assertEquals("36000", db.getMyAnimalInfo().get(0).getPrice());

        City city = new City();
        city.setCityId(5);
        city.setCityName("Jaipur");
        city.setStateId(21);
        db.insertCityListInDB(new ArrayList<>(Collections.singletonList(city)));
        Machine.MachineInfo tractor = new Machine().new MachineInfo();
        tractor.setMachineId("0");
        tractor.setPrice("300000");
        db.insertMachineInfo(Collections.singletonList(tractor));

        // Reflection on the private field "database" counts rows in the city and machine tables.
        // Renaming that field breaks this test.
        Field field = LocalDatabase.class.getDeclaredField("database");
        field.setAccessible(true);
        SQLiteDatabase tables = (SQLiteDatabase) field.get(db);
        assertEquals(1, DatabaseUtils.queryNumEntries(tables, DatabaseField.CITY_TABLE));
        assertEquals(1, DatabaseUtils.queryNumEntries(tables, DatabaseField.MACHINE_INFO_TABLE));
    }
}
