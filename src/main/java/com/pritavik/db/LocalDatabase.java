/*
 * Stores animal records, the entries of MY_ANIMAL_INFO_TABLE with their SYNC_FLAG, comments, like
 * states, sync times, machines, sub-categories, countries, states, cities and an address lookup
 * table, all in one local SQLite file. init(Context) builds the single LocalDatabase, and its
 * constructor opens one writable connection through the inner OpenHelper. That helper creates the
 * twelve tables on first open and rebuilds them when DATABASE_VERSION rises. Every public method
 * then runs its SQL on that shared connection: inserts turn model objects into ContentValues,
 * reads walk cursors back into the same models, and updates pick rows either by the local _ID or
 * by ANIMAL_ID. getInstance returns null until init has run.
 */
package com.pritavik.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pritavik.model.Animal;
import com.pritavik.model.City;
import com.pritavik.model.Comment;
import com.pritavik.model.Country;
import com.pritavik.model.LikeUnLike;
import com.pritavik.model.Machine;
import com.pritavik.model.Owner;
import com.pritavik.model.OwnerTehsil;
import com.pritavik.model.OwnerVillage;
import com.pritavik.model.State;
import com.pritavik.model.SubCate;
import com.pritavik.model.SyncTime;
import com.pritavik.utill.LogUtil;
import com.pritavik.utill.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing DatabaseField lets the SQL below use its table and column name constants
 * unqualified. The schema built in OpenHelper and every query here share those constants, so a
 * changed constant changes both. A file already on a device keeps its old column names until
 * onCreate or onUpgrade builds the tables again.
 */
public class LocalDatabase implements DatabaseField {
    /**
     * The one connection every method uses. It is opened in the constructor, held for the object's
     * life and closed only from finalize.
     */
    private SQLiteDatabase database;
    private static final String DATABASE_NAME = "AnimalSale-db";
    /**
     * SQLite keeps this number inside the database file. When a device's file holds a smaller
     * number, the next open calls onUpgrade with the stored value and this one.
     */
    private static final int DATABASE_VERSION = 6;
    private OpenHelper dbHelper;
    private Context context;
    /**
     * The shared instance handed out by getInstance. Only init ever assigns it.
     */
    private static LocalDatabase localDatabase;

    /**
     * Private, so init is the only way to get an instance. The database is opened eagerly here
     * rather than on the first query. Any schema creation or upgrade work therefore runs inside
     * init, on the thread that calls it.
     */
    private LocalDatabase(Context context) {
        this.context = context;
        dbHelper = new OpenHelper(context);
        // getWritableDatabase runs OpenHelper.onCreate when the file is new, and onUpgrade when
        // its stored version is below DATABASE_VERSION. So all twelve tables exist before any
        // method below can query them.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Must run before getInstance is used. Only the first call builds the instance; a later call
     * with another Context is ignored, so the Context passed first is the one whose database stays
     * open.
     */
    public static void init(Context context) {
        if (localDatabase == null)
            localDatabase = new LocalDatabase(context);
    }

    /**
     * Returns null when init has not been called yet. A caller that invokes a method on the result
     * at that point gets a NullPointerException.
     */
    public static LocalDatabase getInstance() {

        return localDatabase;
    }

    /**
     * Returns the _ID of the row with the largest ROWID in the table named in the query text, or 0
     * when there is no row. When _ID is that table's integer primary key it equals ROWID, so rows
     * with _ID 3, 7 and 9 give a one-row result holding 9. On a one-row cursor moveToLast reaches
     * that row, because its last row is its first.
     */
    public int getLastId() {
        int last_id = 0;
        String last_inserted_row_query = "SELECT _ID from MY_ANIMAL_INFO_TABLE order by ROWID DESC limit 1";
        Cursor cursor = database.rawQuery(last_inserted_row_query, null);
        try {
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    last_id = cursor.getInt(0);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return last_id;
    }

    /**
     * Removes every COMMENT_TABLE row whose ANIMAL_ID equals the argument, which is passed as a
     * bound parameter. An id with no rows deletes nothing and raises no error. insertCommentList
     * never looks for an existing copy, so inserting the same comments again without this delete
     * leaves duplicates.
     */
    public void deleteAllCommentOfAnimalId(String animalId) {
        String deleteTeam = "Delete" + " from " + COMMENT_TABLE + " where " + ANIMAL_ID + " = ?";
        database.execSQL(deleteTeam, new Object[]{animalId});
    }

    /**
     * The same delete for MY_ANIMAL_COMMENT_TABLE, the table that insertMyAnimalCommentList fills
     * and getCommentFromDataBaseMyAnimal reads. Neither delete touches the other comment table.
     */
    public void deleteAllCommentOfAnimalIdMyAnimal(String animalId) {
        String deleteTeam = "Delete" + " from " + MY_ANIMAL_COMMENT_TABLE + " where " + ANIMAL_ID + " = ?";
        database.execSQL(deleteTeam, new Object[]{animalId});
    }

    /**
     * Builds one Owner per distinct (DTName, DTCode) pair in USER_ADDRESS_INFO_TABLE, the table
     * that readFile loads. Only the district id and district name fields are set. An empty table,
     * such as one readFile has not filled, returns an empty list, not null.
     */
    public List<Owner> getAllDistrictName() {
        List<Owner> ownerList = new ArrayList<Owner>();

        // DISTINCT applies to the pair. If readFile ran twice and every line is stored twice, each
        // pair still appears once. A code stored with two different spellings of its name yields
        // two entries.
        String query = "Select DISTINCT DTName,DTCode from USER_ADDRESS_INFO_TABLE";


        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor != null) {
                // moveToFirst returns false on an empty result, which skips the do-while. Without
                // this check the first getString would read from a cursor that has no row.
                if (cursor.moveToFirst()) {
                    do {
                        Owner owner = new Owner();

                        // getColumnIndex finds columns by name, so the order of names in the
                        // SELECT does not matter here. DTCode goes into the id field and DTName
                        // into the name field.
                        owner.setOwnerDistrictId(cursor.getString(cursor.getColumnIndex("DTCode")));
                        owner.setOwnerDistrict(cursor.getString(cursor.getColumnIndex("DTName")));
                        ownerList.add(owner);

                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ownerList;
    }

    /**
     * Returns the distinct (SDTName, SDTCode) pairs under one DTCode as OwnerTehsil objects. The
     * DTCode is meant to come from getAllDistrictName. A code with no match gives an empty list.
     */
    public List<OwnerTehsil> getAllTehsil(String DTCODE) {
        List<OwnerTehsil> ownerTehsilList = new ArrayList<OwnerTehsil>();

        // The SDTCode filter compares text with the two-character literal '0 ' using SQLite's
        // binary text order. "0" sorts before it because it is a shorter prefix, so it is dropped;
        // an empty string and NULL are dropped too. "00" passes because '0' sorts after a space,
        // and "1" passes.
        String query = "SELECT DISTINCT SDTName,SDTCode FROM USER_ADDRESS_INFO_TABLE where DTCode = ? and SDTCode >'0 '";


        // A String argument goes to String.valueOf(Object), which returns it unchanged but turns
        // null into the text "null". A null DTCODE therefore searches for that four-letter text
        // rather than for NULL.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(DTCODE)});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        OwnerTehsil tehsil = new OwnerTehsil();
                        tehsil.setOwnerTehsilId(cursor.getString(cursor.getColumnIndex("SDTCode")));
                        tehsil.setOwnerTehsil(cursor.getString(cursor.getColumnIndex("SDTName")));
                        ownerTehsilList.add(tehsil);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ownerTehsilList;
    }

    /**
     * Returns the distinct (TVCode, Name) pairs whose SDTCode equals the argument, as OwnerVillage
     * objects. Unlike getAllTehsil it does not filter the codes it returns, so rows with an empty
     * TVCode come back too.
     */
    public List<OwnerVillage> getAllVillage(String SDTCODE) {
        List<OwnerVillage> ownerVillageList = new ArrayList<OwnerVillage>();

        String query = "SELECT DISTINCT TVCode, Name FROM USER_ADDRESS_INFO_TABLE where SDTCode = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(SDTCODE)});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        OwnerVillage ownerVillage = new OwnerVillage();
                        ownerVillage.setOwnerVillageId(cursor.getString(cursor.getColumnIndex("TVCode")));
                        ownerVillage.setOwnerVillage(cursor.getString(cursor.getColumnIndex("Name")));
                        ownerVillageList.add(ownerVillage);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ownerVillageList;
    }

    /**
     * Reads every SUB_CATEGORY_TABLE row whose GROUP_ID matches and copies _ID, HI_NAME, EN_NAME
     * and IMAGE into a SubCate. The group id is not copied back into the objects. A group with no
     * rows gives an empty list.
     */
    public ArrayList<SubCate> getSubCategory(int groupId) {
        List<SubCate> subCateList = new ArrayList<SubCate>();

        // groupId is an int, so only digits and a possible minus sign end up inside the quotes.
        // GROUP_ID was declared integer, and SQLite turns the quoted text into a number before
        // comparing with an integer column. So groupId 3 builds GROUP_ID ='3', which still matches
        // rows storing 3.
        String query = "SELECT * FROM " + SUB_CATEGORY_TABLE + " where " + GROUP_ID +
                " ='" + groupId + "'";

        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        SubCate subCate = new SubCate();
                        subCate.setSubCateId(cursor.getInt(cursor.getColumnIndex(_ID)));
                        subCate.setSubCateNameHi(cursor.getString(cursor.getColumnIndex(HI_NAME)));
                        subCate.setSubCateNameEn(cursor.getString(cursor.getColumnIndex(EN_NAME)));
                        subCate.setSubCateImageName(cursor.getString(cursor.getColumnIndex(IMAGE)));
                        subCateList.add(subCate);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The cast works because the list was created as an ArrayList at the top of the method.
        // Creating a different List type there would make this line throw ClassCastException.
        return (ArrayList<SubCate>) subCateList;
    }

    /**
     * Returns every COUNTRY_TABLE row as a Country with its id, name and phone code.
     * COUNTRY_SORT_NAME is stored by insertCountryListInDB but not read back here. Rows arrive in
     * SQLite's scan order, and calling insertCountryListInDB twice makes each country appear
     * twice.
     */
    public ArrayList<Country> getCountry() {
        List<Country> countryList = new ArrayList<Country>();

        String query = "SELECT * FROM " + COUNTRY_TABLE;

        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Country country = new Country();
                        country.setId(cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)));
                        country.setCountryName(cursor.getString(cursor.getColumnIndex(COUNTRY_NAME)));
                        // PHONE_CODE was declared integer, so getInt returns the stored number
                        // directly. getCountryCode reads the same column as text instead.
                        country.setPhoneCode(cursor.getInt(cursor.getColumnIndex(PHONE_CODE)));
                        countryList.add(country);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return (ArrayList<Country>) countryList;
    }

    /**
     * Returns the STATE_TABLE rows whose S_COUNTRY_ID equals countryId, with STATE_ID, STATE_NAME
     * and S_COUNTRY_ID copied over; the autoincrement _ID is ignored. Pass the id a Country got
     * from getCountry, not its table _ID.
     */
    public ArrayList<State> getState(int countryId) {
        List<State> stateList = new ArrayList<State>();

        // Quoted the same way as in getSubCategory. countryId is an int, and the quoted text is
        // turned into a number for the integer S_COUNTRY_ID column, so countryId 5 matches a
        // stored 5.
        String query = "SELECT * FROM " + STATE_TABLE + " where " + S_COUNTRY_ID + " ='" + countryId + "'";

        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        State states = new State();
                        states.setStateId(cursor.getInt(cursor.getColumnIndex(STATE_ID)));
                        states.setStateName(cursor.getString(cursor.getColumnIndex(STATE_NAME)));
                        states.setCountryId(cursor.getInt(cursor.getColumnIndex(S_COUNTRY_ID)));
                        stateList.add(states);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return (ArrayList<State>) stateList;
    }

    /**
     * Loads USER_ADDRESS_INFO_TABLE from a comma-separated text stream. Each line with exactly
     * seven fields becomes one row, stored in the order STCode, DTCode, DTName, SDTCode, SDTName,
     * TVCode, Name. Nothing is cleared first, so running it on a filled table adds a second copy
     * of every line. The DISTINCT lookups above hide such copies; getCountDistrict counts them.
     */
    public void readFile(InputStream Resource) {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(Resource));
        String line = "";
        // All inserts share one transaction, so a long file is written in a single commit instead
        // of one commit per row. The rows become visible together when that commit happens.
        database.beginTransaction();
        try {
            while ((line = reader.readLine()) != null) {
                // String.split drops trailing empty fields, so a line such as a,b,c,d,e,f, with an
                // empty last field gives six parts and is skipped. A value that contains a comma
                // gives eight parts and is skipped as well. A blank line gives one part and is
                // skipped.
                String id_value[] = line.split(",");
                // Lines of any other length are skipped without a count or a log entry. A badly
                // formed file therefore shows up only as missing entries in the lookups.
                if (id_value.length == 7) {
                    ContentValues contentValues = new ContentValues();
                    // Each field is trimmed, so a line written as "a, b" stores "b" without its
                    // leading space. The equality and DISTINCT lookups above then compare the
                    // codes exactly as trimmed.
                    contentValues.put("STCode", id_value[0].trim());
                    contentValues.put("DTCode", id_value[1].trim());
                    contentValues.put("DTName", id_value[2].trim());
                    contentValues.put("SDTCode", id_value[3].trim());
                    contentValues.put("SDTName", id_value[4].trim());
                    contentValues.put("TVCode", id_value[5].trim());
                    contentValues.put("Name", id_value[6].trim());
                    // This table has no key or constraint, so identical lines become identical
                    // rows.
                    database.insert("USER_ADDRESS_INFO_TABLE", null, contentValues);
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // On an IOException the loop stops, the stack trace is printed and execution reaches this
        // line. The rows read before the error are still committed.
        database.setTransactionSuccessful();
        database.endTransaction();


    }

    /**
     * Returns the COMMENT_TABLE comments for one animal id, each with user name, comment text,
     * time and phone. An id with no comments gives an empty list. ANIMAL_ID is a varchar column in
     * this table, so "12" and "012" are different keys.
     */
    public List<Comment.CommentInfo> getCommentFromDataBase(String animalIdReturn) {
        List<Comment.CommentInfo> commentInfoList = new ArrayList<Comment.CommentInfo>();

        String query = "SELECT * FROM " + COMMENT_TABLE + " where " + ANIMAL_ID + " = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(animalIdReturn)});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Comment comment = new Comment();
                        // CommentInfo is an inner class, so every instance needs an enclosing
                        // Comment. One Comment is created per row to act as that enclosing object.
                        Comment.CommentInfo info = comment.new CommentInfo();
                        info.setUserName(cursor.getString(cursor.getColumnIndex(DatabaseField.USER_NAME)));
                        info.setComment(cursor.getString(cursor.getColumnIndex(DatabaseField.USER_COMMENT)));
                        info.setTime(cursor.getString(cursor.getColumnIndex(DatabaseField.COMMENT_TIME)));
                        // Of the two comment readers, only this one reads USER_PHONE.
                        info.setContactNo(cursor.getString(cursor.getColumnIndex(DatabaseField.USER_PHONE)));
                        commentInfoList.add(info);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return commentInfoList;
    }


    /**
     * Same as getCommentFromDataBase, but it reads MY_ANIMAL_COMMENT_TABLE and skips the phone
     * column. contactNo keeps whatever default CommentInfo has.
     */
    public List<Comment.CommentInfo> getCommentFromDataBaseMyAnimal(String animalId) {
        List<Comment.CommentInfo> commentInfoList = new ArrayList<Comment.CommentInfo>();

        String query = "SELECT * FROM " + MY_ANIMAL_COMMENT_TABLE + " where " + ANIMAL_ID + " = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(animalId)});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Comment comment = new Comment();
                        Comment.CommentInfo info = comment.new CommentInfo();
                        info.setUserName(cursor.getString(cursor.getColumnIndex(DatabaseField.USER_NAME)));
                        info.setComment(cursor.getString(cursor.getColumnIndex(DatabaseField.USER_COMMENT)));
                        info.setTime(cursor.getString(cursor.getColumnIndex(DatabaseField.COMMENT_TIME)));
                        commentInfoList.add(info);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return commentInfoList;
    }

    /**
     * Deletes from MY_ANIMAL_INFO_TABLE by ANIMAL_ID, not by the local _ID. Every local row that
     * shares the given ANIMAL_ID is removed in the same statement.
     */
    public void deleteAnimalRow(Animal.AnimalInfo animalInfo) {
        String deleteTeam = "Delete" + " from " + MY_ANIMAL_INFO_TABLE + " where " + ANIMAL_ID + " = ?";
        database.execSQL(deleteTeam, new Object[]{animalInfo.getAnimalId()});
    }

    /**
     * Deletes exactly one MY_ANIMAL_INFO_TABLE row, chosen by its autoincrement _ID.
     * getMyAnimalInfo puts that _ID into animalIdDB, so the object passed here should come from
     * that method.
     */
    public void deleteMyAnimalRow(Animal.AnimalInfo animalInfo) {
        String deleteTeam = "Delete" + " from " + MY_ANIMAL_INFO_TABLE + " where " + _ID + " = ?";
        database.execSQL(deleteTeam, new Object[]{animalInfo.getAnimalIdDB()});
    }

    /**
     * Adds a new row to SYNC_TIME_INFO_TABLE on every call; nothing here looks for an existing
     * row. getCountSyncTimeTable reports how many rows exist, and updateLastSyncTime changes a
     * value in place by _ID. Any exception is swallowed, and the call then has no effect.
     */
    public void insertSyncTimeOnce(SyncTime syncTime) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(ANIMAL_SYNC_TIME, syncTime.getSyncTime());
            database.insert(SYNC_TIME_INFO_TABLE, null, contentValues);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the ANIMAL_SYNC_TIME of the last row the cursor visits, or "0" when the table is
     * empty or the query fails. With rows "A" then "B" in scan order it returns "B"; an empty
     * table leaves the starting "0".
     */
    public String getSyncTime() {
        String syncTime = "0";
        try {
            String countQuery = "SELECT * FROM " + SYNC_TIME_INFO_TABLE;
            Cursor c = database.rawQuery(countQuery, null);
            while (c.moveToNext()) {
                syncTime = c.getString(c.getColumnIndex(ANIMAL_SYNC_TIME));

            }
            c.close();
        } catch (Exception e) {
        }
        return syncTime;
    }

    /**
     * Returns true whenever rawQuery returns a cursor, even for an empty table, because it tests
     * the cursor rather than its row count. It stays false only when the query throws, for example
     * when SYNC_TIME_INFO_TABLE does not exist.
     */
    public boolean checkSynctime() {
        boolean exists = false;
        try {
            String countQuery = "SELECT * FROM " + SYNC_TIME_INFO_TABLE;
            Cursor c = database.rawQuery(countQuery, null);
            if (c != null)
                c.close();
            exists = (c != null);
        } catch (Exception e) {
        }
        LogUtil.printLog("data", "database " + exists);
        return exists;
    }

    /**
     * Returns the row count of SYNC_TIME_INFO_TABLE. 0 means insertSyncTimeOnce has not stored a
     * row since the table was last created. Unlike getSyncTime, this method does not catch errors,
     * so they reach the caller.
     */
    public int getCountSyncTimeTable() {
        int count = 0;
        String countQuery = "Select * from " + SYNC_TIME_INFO_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();

        return count;
    }


    /**
     * Rewrites ANIMAL_SYNC_TIME on the row whose _ID equals id. On a freshly created table the
     * first row from insertSyncTimeOnce gets _ID 1, because autoincrement starts at 1. An id with
     * no row updates nothing and the transaction still commits.
     */
    public void updateLastSyncTime(String syncTime, int id) {

        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put(ANIMAL_SYNC_TIME, syncTime);
            database.update(SYNC_TIME_INFO_TABLE, values, _ID + " = ? ", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. If update
            // throws, that call is skipped, the change is rolled back and the stack trace is
            // printed.
            database.endTransaction();
        }

    }

    /**
     * Inserts one COUNTRY_TABLE row per list element, each in its own implicit transaction, with
     * id, short name, name and phone code. COUNTRY_ID has no unique constraint, so running this
     * twice stores every country twice. getCountryCount tells whether the table already holds
     * rows.
     */
    public void insertCountryListInDB(ArrayList<Country> countryList) {
        Country country;
        ContentValues contentValues;
        for (int i = 0; i < countryList.size(); i++) {
            country = countryList.get(i);
            contentValues = new ContentValues();
            contentValues.put(COUNTRY_ID, country.getId());
            contentValues.put(COUNTRY_SORT_NAME, country.getCountrySortName());
            contentValues.put(COUNTRY_NAME, country.getCountryName());
            contentValues.put(PHONE_CODE, country.getPhoneCode());
            database.insert(COUNTRY_TABLE, null, contentValues);
        }
    }

    /**
     * Same pattern for STATE_TABLE: one insert per element and no duplicate check. Five log lines
     * are written for each state, so a long list produces a lot of log output.
     */
    public void insertStateListInDB(ArrayList<State> stateList) {
        ContentValues contentValues;
        State state;
        for (int i = 0; i < stateList.size(); i++) {
            state = stateList.get(i);
            LogUtil.printLog("data", "---------------------");
            LogUtil.printLog("data", "state id " + state.getStateId());
            LogUtil.printLog("data", "state name " + state.getStateName());
            LogUtil.printLog("data", "country id " + state.getCountryId());
            LogUtil.printLog("data", "---------------------");

            contentValues = new ContentValues();
            contentValues.put(STATE_ID, state.getStateId());
            contentValues.put(STATE_NAME, state.getStateName());
            contentValues.put(S_COUNTRY_ID, state.getCountryId());
            database.insert(STATE_TABLE, null, contentValues);
        }
    }

    /**
     * Inserts CITY_TABLE rows holding the city id, the name and the parent state id in C_STATE_ID.
     * Like the country and state loaders, it appends without checking for rows already present.
     */
    public void insertCityListInDB(ArrayList<City> cityList) {
        City city;
        ContentValues contentValues;
        for (int i = 0; i < cityList.size(); i++) {
            city = cityList.get(i);

            contentValues = new ContentValues();
            contentValues.put(CITY_ID, city.getCityId());
            contentValues.put(CITY_NAME, city.getCityName());
            contentValues.put(C_STATE_ID, city.getStateId());
            database.insert(CITY_TABLE, null, contentValues);
        }
    }

    /**
     * Adds server animal records to ANIMAL_INFO_TABLE and skips any whose ANIMAL_ID is already
     * stored, so existing rows keep their old values. updateAnimalInfoForServer is the method that
     * rewrites existing rows. Each element costs one lookup query plus at most one insert, and the
     * loop runs without an enclosing transaction.
     */
    public void insertAnimalInfo(List<Animal.AnimalInfo> animalInfo) {
        for (int i = 0; i < animalInfo.size(); i++) {
            Animal.AnimalInfo animalInfoDB = animalInfo.get(i);
            ContentValues contentValues = new ContentValues();
            // Integer.parseInt turns the id into an int for the integer ANIMAL_ID column. An id
            // that is null or not a whole number, such as "12a", throws NumberFormatException. The
            // rows inserted for earlier elements stay, and the remaining elements are not
            // processed.
            contentValues.put(ANIMAL_ID, Integer.parseInt(animalInfoDB.getAnimalId()));
            contentValues.put(CATEGORY_ID, animalInfoDB.getCategoryId());
            contentValues.put(SUB_CATEGORY_ID, animalInfoDB.getSubCategoryId());
            contentValues.put(ANIMAL_TYPE, animalInfoDB.getAnimalType());
            contentValues.put(ANIMAL_COLOR, animalInfoDB.getColor());
            contentValues.put(MILK_QUANTITY, animalInfoDB.getMilkQty());
            contentValues.put(AGE, animalInfoDB.getAge());
            contentValues.put(TOTAL_CHILD, animalInfoDB.getTotalChild());
            contentValues.put(WEIGHT, animalInfoDB.getWeight());
            // BUSINESS_NATURE always gets the same fixed text, not a value from the model. Every
            // animal insert and update below does the same.
            contentValues.put(BUSINESS_NATURE, "business nature");
            contentValues.put(DESCRIPTION, animalInfoDB.getDiscription());
            contentValues.put(PRICE, animalInfoDB.getPrice());
            // This table has no *_BASE64 columns. getFrontImage and its siblings go into the
            // IMAGE_* columns, and the owner image goes into OWNER_IMG, which only getAnimalInfo
            // reads back.
            contentValues.put(OWNER_IMG, animalInfoDB.getUserImg());
            contentValues.put(IMAGE_FRONT, animalInfoDB.getFrontImage());
            contentValues.put(IMAGE_BACK, animalInfoDB.getBackImage());
            contentValues.put(IMAGE_LEFT, animalInfoDB.getLeftImage());
            contentValues.put(IMAGE_RIGHT, animalInfoDB.getRightImage());
            contentValues.put(TOTAL_LIKE, animalInfoDB.getTotalLike());
            contentValues.put(TOTAL_UNLIKE, animalInfoDB.getTotalUnLike());
            contentValues.put(TOTAL_COMMENT, animalInfoDB.getTotalComment());
            contentValues.put(OWNER_NAME, animalInfoDB.getOwnerName());
            contentValues.put(OWNER_PHONE, animalInfoDB.getOwnerPhone());
            contentValues.put(OWNER_ALTERNATE_PHONE, animalInfoDB.getOwnerAlternetPhone());
            contentValues.put(OWNER_LAT, animalInfoDB.getLatitude());
            contentValues.put(OWNER_LANG, animalInfoDB.getLongitude());
            contentValues.put(COUNTRY_ID, animalInfoDB.getOwnerCountryId());
            contentValues.put(STATE_ID, animalInfoDB.getOwnerStateId());
            contentValues.put(OWNER_ADDRESS, animalInfoDB.getOwnerAddress());
            contentValues.put(OWNER_COUNTRY, animalInfoDB.getOwnerCountry());
            contentValues.put(OWNER_STATE, animalInfoDB.getOwnerState());
            contentValues.put(OWNER_CITY, animalInfoDB.getOwnerCity());
            contentValues.put(OWNER_DISTRICT, animalInfoDB.getOwnerDistrict());
            contentValues.put(OWNER_TEHSIL, animalInfoDB.getOwnerTehsil());
            contentValues.put(OWNER_VILLAGE, animalInfoDB.getOwnerVillage());
            contentValues.put(SOLD_STATUS, animalInfoDB.getSoldStatus());
            contentValues.put(DEMO_STATUS, animalInfoDB.getDemoStatus());
            contentValues.put(OWNER_DISTANCE, animalInfoDB.getDistance());
            contentValues.put(ANIMAL_TIME, animalInfoDB.getAddedTime());
            // The id is bound as text while the column is integer. SQLite turns "12" into 12
            // before comparing, so this check matches a row inserted earlier with the parsed
            // value.
            String selectQuery = "SELECT * FROM " + ANIMAL_INFO_TABLE + " "
                    + "WHERE " + ANIMAL_ID + "= ?";
            Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(animalInfoDB.getAnimalId())});
            // moveToFirst is false only when no row matched, and that is the only case that
            // inserts. The cursor is closed either way before the next element.
            if (!c.moveToFirst()) {
                database.insert(ANIMAL_INFO_TABLE, null, contentValues);
            }
            c.close();
        }

    }

    /**
     * Stores each SubCate with its own id in _ID. In SUB_CATEGORY_TABLE that column is a plain
     * integer, not a key, so running this again with the same list stores every row twice, and
     * getSubCategory then returns each entry twice.
     */
    public void insertSubCategoryInfo(List<SubCate> subCateList) {
        for (int i = 0; i < subCateList.size(); i++) {
            SubCate subCate = subCateList.get(i);
            LogUtil.printLog("data", "database = " + subCate.getSubCateId());
            ContentValues contentValues = new ContentValues();
            // Putting the sub-category id into _ID is what lets getSubCategoryName find a name
            // from the subCategoryId stored on an animal, since that method filters on _ID.
            contentValues.put(_ID, subCate.getSubCateId());
            contentValues.put(GROUP_ID, subCate.getGroupId());
            contentValues.put(EN_NAME, subCate.getSubCateNameEn());
            contentValues.put(HI_NAME, subCate.getSubCateNameHi());
            contentValues.put(IMAGE, subCate.getSubCateImageName());
            database.insert(SUB_CATEGORY_TABLE, null, contentValues);
        }
    }

    /**
     * Inserts every element into MY_ANIMAL_INFO_TABLE without any lookup and marks each row with
     * SYNC_FLAG "1". Calling it twice for the same animals gives two rows for each, and
     * getMyAnimalInfo returns both.
     */
    public void insertMyAnimalInfoIntoDB(List<Animal.AnimalInfo> animalInfoList) {

        for (int i = 0; i < animalInfoList.size(); i++) {
            Animal.AnimalInfo animalInfo = animalInfoList.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put(ANIMAL_ID, animalInfo.getAnimalId());
            contentValues.put(CATEGORY_ID, animalInfo.getCategoryId());
            contentValues.put(SUB_CATEGORY_ID, animalInfo.getSubCategoryId());
            contentValues.put(ANIMAL_TYPE, animalInfo.getAnimalType());
            contentValues.put(ANIMAL_COLOR, animalInfo.getColor());
            contentValues.put(MILK_QUANTITY, animalInfo.getMilkQty());
            contentValues.put(AGE, animalInfo.getAge());
            contentValues.put(TOTAL_CHILD, animalInfo.getTotalChild());
            contentValues.put(WEIGHT, animalInfo.getWeight());
            contentValues.put(BUSINESS_NATURE, "business nature");
            contentValues.put(DESCRIPTION, animalInfo.getDiscription());
            contentValues.put(PRICE, animalInfo.getPrice());
            // Two image forms are stored side by side. The path getters fill the IMAGE_* columns,
            // and getFrontImage and its siblings fill the IMAGE_*_BASE64 columns. getMyAnimalInfo
            // reverses exactly this mapping, while getMyAnimalRow() reads back only the *_BASE64
            // values.
            contentValues.put(IMAGE_FRONT, animalInfo.getImageFrontPath());
            contentValues.put(IMAGE_BACK, animalInfo.getImageBackPath());
            contentValues.put(IMAGE_LEFT, animalInfo.getImageLeftPath());
            contentValues.put(IMAGE_RIGHT, animalInfo.getImageRightPath());
            contentValues.put(IMAGE_FRONT_BASE64, animalInfo.getFrontImage());
            contentValues.put(IMAGE_BACK_BASE64, animalInfo.getBackImage());
            contentValues.put(IMAGE_LEFT_BASE64, animalInfo.getLeftImage());
            contentValues.put(IMAGE_RIGHT_BASE64, animalInfo.getRightImage());
            contentValues.put(TOTAL_LIKE, animalInfo.getTotalLike());
            contentValues.put(TOTAL_UNLIKE, animalInfo.getTotalUnLike());
            contentValues.put(TOTAL_COMMENT, animalInfo.getTotalComment());
            contentValues.put(OWNER_NAME, animalInfo.getOwnerName());
            contentValues.put(OWNER_PHONE, animalInfo.getOwnerPhone());
            contentValues.put(OWNER_ALTERNATE_PHONE, animalInfo.getOwnerAlternetPhone());
            contentValues.put(OWNER_TYPE, animalInfo.getOwnerType());
            contentValues.put(OWNER_PIN, animalInfo.getOwnerPinNo());
            contentValues.put(OWNER_LAT, animalInfo.getLatitude());
            contentValues.put(OWNER_LANG, animalInfo.getLongitude());
            contentValues.put(COUNTRY_ID, animalInfo.getOwnerCountryId());
            contentValues.put(STATE_ID, animalInfo.getOwnerStateId());
            contentValues.put(OWNER_ADDRESS, animalInfo.getOwnerAddress());
            contentValues.put(OWNER_COUNTRY, animalInfo.getOwnerCountry());
            contentValues.put(OWNER_STATE, animalInfo.getOwnerState());
            contentValues.put(OWNER_CITY, animalInfo.getOwnerCity());
            contentValues.put(OWNER_DISTRICT, animalInfo.getOwnerDistrict());
            contentValues.put(OWNER_TEHSIL, animalInfo.getOwnerTehsil());
            contentValues.put(OWNER_DISTANCE, animalInfo.getDistance());
            contentValues.put(OWNER_VILLAGE, animalInfo.getOwnerVillage());
            contentValues.put(SOLD_STATUS, animalInfo.getSoldStatus());
            contentValues.put(DEMO_STATUS, animalInfo.getDemoStatus());
            contentValues.put(OWNER_DISTANCE, animalInfo.getDistance());
            // SYNC_FLAG is stored as the text "1". getMyAnimalRow() selects rows whose flag is 0,
            // so rows written here are not picked up by it while their flag stays "1".
            contentValues.put(DatabaseField.SYNC_FLAG, "1");
            contentValues.put(DatabaseField.ANIMAL_TIME, animalInfo.getAddedTime());
            database.insert(MY_ANIMAL_INFO_TABLE, null, contentValues);
        }
    }

    /**
     * Returns the first MY_ANIMAL_INFO_TABLE row whose SYNC_FLAG is 0. Its _ID goes into lastId
     * and its *_BASE64 columns into the image fields. If no row matches, moveToFirst fails, the
     * first getString throws and the outer catch swallows it, so a blank AnimalInfo with no lastId
     * comes back. Only one row is returned per call, even when several have flag 0.
     */
    public Animal.AnimalInfo getMyAnimalRow() {
        Animal.AnimalInfo animalInfo = new Animal().new AnimalInfo();
        try {
            // SYNC_FLAG is a TEXT column, so the number 0 is compared as the text '0'. Rows stored
            // with "0" match; rows stored with "1" or NULL do not.
            String countQuery = "SELECT * FROM " + MY_ANIMAL_INFO_TABLE + " where SYNC_FLAG  =" + " 0";
            Cursor cursor = database.rawQuery(countQuery, null);
            try {
                if (cursor != null) {
                    cursor.moveToFirst();
                    animalInfo.setLastId(cursor.getString(cursor.getColumnIndex(_ID)));
                    animalInfo.setImeiNo(cursor.getString(cursor.getColumnIndex(IMEI_NO)));
                    animalInfo.setAnimalId(cursor.getString(cursor.getColumnIndex(ANIMAL_ID)));
                    animalInfo.setCategoryId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)));
                    animalInfo.setSubCategoryId(cursor.getInt(cursor.getColumnIndex(SUB_CATEGORY_ID)));
                    animalInfo.setAnimalType(cursor.getString(cursor.getColumnIndex(ANIMAL_TYPE)));
                    animalInfo.setColor(cursor.getString(cursor.getColumnIndex(ANIMAL_COLOR)));
                    animalInfo.setMilkQty(cursor.getString(cursor.getColumnIndex(MILK_QUANTITY)));
                    animalInfo.setAge(cursor.getString(cursor.getColumnIndex(AGE)));
                    animalInfo.setTotalChild(cursor.getString(cursor.getColumnIndex(TOTAL_CHILD)));
                    animalInfo.setWeight(cursor.getString(cursor.getColumnIndex(WEIGHT)));
                    animalInfo.setBusinessNature(cursor.getString(cursor.getColumnIndex(BUSINESS_NATURE)));
                    animalInfo.setDiscription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    animalInfo.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
                    animalInfo.setFrontImage(cursor.getString(cursor.getColumnIndex(IMAGE_FRONT_BASE64)));
                    animalInfo.setBackImage(cursor.getString(cursor.getColumnIndex(IMAGE_BACK_BASE64)));
                    animalInfo.setLeftImage(cursor.getString(cursor.getColumnIndex(IMAGE_LEFT_BASE64)));
                    animalInfo.setRightImage(cursor.getString(cursor.getColumnIndex(IMAGE_RIGHT_BASE64)));
                    animalInfo.setTotalLike(cursor.getString(cursor.getColumnIndex(TOTAL_LIKE)));
                    animalInfo.setTotalUnLike(cursor.getString(cursor.getColumnIndex(TOTAL_UNLIKE)));
                    animalInfo.setTotalComment(cursor.getString(cursor.getColumnIndex(TOTAL_COMMENT)));
                    animalInfo.setOwnerName(cursor.getString(cursor.getColumnIndex(OWNER_NAME)));
                    animalInfo.setOwnerPhone(cursor.getString(cursor.getColumnIndex(OWNER_PHONE)));
                    animalInfo.setOwnerAlternetPhone(cursor.getString(cursor.getColumnIndex(OWNER_ALTERNATE_PHONE)));
                    animalInfo.setOwnerType(cursor.getString(cursor.getColumnIndex(OWNER_TYPE)));
                    animalInfo.setOwnerPinNo(cursor.getString(cursor.getColumnIndex(OWNER_PIN)));
                    animalInfo.setLatitude(cursor.getString(cursor.getColumnIndex(OWNER_LAT)));
                    animalInfo.setLongitude(cursor.getString(cursor.getColumnIndex(OWNER_LANG)));
                    animalInfo.setOwnerAddress(cursor.getString(cursor.getColumnIndex(OWNER_ADDRESS)));
                    animalInfo.setOwnerCountryId(cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)));
                    animalInfo.setOwnerStateId(cursor.getInt(cursor.getColumnIndex(STATE_ID)));
                    animalInfo.setOwnerCountry(cursor.getString(cursor.getColumnIndex(OWNER_COUNTRY)));
                    animalInfo.setOwnerState(cursor.getString(cursor.getColumnIndex(OWNER_STATE)));
                    animalInfo.setOwnerCity(cursor.getString(cursor.getColumnIndex(OWNER_CITY)));
                    animalInfo.setOwnerDistrict(cursor.getString(cursor.getColumnIndex(OWNER_DISTRICT)));
                    animalInfo.setOwnerTehsil(cursor.getString(cursor.getColumnIndex(OWNER_TEHSIL)));
                    animalInfo.setOwnerVillage(cursor.getString(cursor.getColumnIndex(OWNER_VILLAGE)));
                    animalInfo.setSoldStatus(cursor.getString(cursor.getColumnIndex(SOLD_STATUS)));
                    animalInfo.setDemoStatus(cursor.getString(cursor.getColumnIndex(DEMO_STATUS)));
                    animalInfo.setDistance(cursor.getString(cursor.getColumnIndex(OWNER_DISTANCE)));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return animalInfo;

    }

    /**
     * Returns every ANIMAL_INFO_TABLE row in SQLite's scan order with all mapped fields, including
     * OWNER_IMG and ANIMAL_TIME. An empty table gives an empty list. Each row gets its own Animal
     * instance because AnimalInfo is an inner class.
     */
    public List<Animal.AnimalInfo> getAnimalInfo() {
        List<Animal.AnimalInfo> animalInfoList = new ArrayList<Animal.AnimalInfo>();
        String countQuery = "Select * from  " + ANIMAL_INFO_TABLE;

        Cursor cursor = database.rawQuery(countQuery, null);

        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Animal animal = new Animal();
                        Animal.AnimalInfo info = animal.new AnimalInfo();
                        info.setImeiNo(cursor.getString(cursor.getColumnIndex(IMEI_NO)));
                        info.setAnimalId(cursor.getString(cursor.getColumnIndex(ANIMAL_ID)));
                        info.setCategoryId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)));
                        info.setSubCategoryId(cursor.getInt(cursor.getColumnIndex(SUB_CATEGORY_ID)));
                        info.setAnimalType(cursor.getString(cursor.getColumnIndex(ANIMAL_TYPE)));
                        info.setColor(cursor.getString(cursor.getColumnIndex(ANIMAL_COLOR)));
                        info.setMilkQty(cursor.getString(cursor.getColumnIndex(MILK_QUANTITY)));
                        info.setAge(cursor.getString(cursor.getColumnIndex(AGE)));
                        info.setTotalChild(cursor.getString(cursor.getColumnIndex(TOTAL_CHILD)));
                        info.setWeight(cursor.getString(cursor.getColumnIndex(WEIGHT)));
                        info.setBusinessNature(cursor.getString(cursor.getColumnIndex(BUSINESS_NATURE)));
                        info.setDiscription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                        info.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
                        // Only ANIMAL_INFO_TABLE has an OWNER_IMG column, and getAnimalInfoByOrder
                        // does not read it, so this is the only place userImg is filled from the
                        // database.
                        info.setUserImg(cursor.getString(cursor.getColumnIndex(OWNER_IMG)));
                        info.setFrontImage(cursor.getString(cursor.getColumnIndex(IMAGE_FRONT)));
                        info.setBackImage(cursor.getString(cursor.getColumnIndex(IMAGE_BACK)));
                        info.setLeftImage(cursor.getString(cursor.getColumnIndex(IMAGE_LEFT)));
                        info.setRightImage(cursor.getString(cursor.getColumnIndex(IMAGE_RIGHT)));
                        info.setTotalLike(cursor.getString(cursor.getColumnIndex(TOTAL_LIKE)));
                        info.setTotalUnLike(cursor.getString(cursor.getColumnIndex(TOTAL_UNLIKE)));
                        info.setTotalComment(cursor.getString(cursor.getColumnIndex(TOTAL_COMMENT)));
                        info.setOwnerName(cursor.getString(cursor.getColumnIndex(OWNER_NAME)));
                        info.setOwnerPhone(cursor.getString(cursor.getColumnIndex(OWNER_PHONE)));
                        info.setOwnerAlternetPhone(cursor.getString(cursor.getColumnIndex(OWNER_ALTERNATE_PHONE)));
                        info.setOwnerType(cursor.getString(cursor.getColumnIndex(OWNER_TYPE)));
                        info.setOwnerPinNo(cursor.getString(cursor.getColumnIndex(OWNER_PIN)));
                        info.setLatitude(cursor.getString(cursor.getColumnIndex(OWNER_LAT)));
                        info.setLongitude(cursor.getString(cursor.getColumnIndex(OWNER_LANG)));
                        info.setOwnerAddress(cursor.getString(cursor.getColumnIndex(OWNER_ADDRESS)));
                        info.setOwnerCountryId(cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)));
                        info.setOwnerStateId(cursor.getInt(cursor.getColumnIndex(STATE_ID)));
                        info.setOwnerCountry(cursor.getString(cursor.getColumnIndex(OWNER_COUNTRY)));
                        info.setOwnerState(cursor.getString(cursor.getColumnIndex(OWNER_STATE)));
                        info.setOwnerCity(cursor.getString(cursor.getColumnIndex(OWNER_CITY)));
                        info.setOwnerDistrict(cursor.getString(cursor.getColumnIndex(OWNER_DISTRICT)));
                        info.setOwnerTehsil(cursor.getString(cursor.getColumnIndex(OWNER_TEHSIL)));
                        info.setOwnerVillage(cursor.getString(cursor.getColumnIndex(OWNER_VILLAGE)));
                        info.setSoldStatus(cursor.getString(cursor.getColumnIndex(SOLD_STATUS)));
                        info.setDemoStatus(cursor.getString(cursor.getColumnIndex(DEMO_STATUS)));
                        info.setDistance(cursor.getString(cursor.getColumnIndex(OWNER_DISTANCE)));
                        info.setAddedTime(cursor.getString(cursor.getColumnIndex(ANIMAL_TIME)));
                        animalInfoList.add(info);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return animalInfoList;
    }

    /**
     * Same mapping as getAnimalInfo, but sorted, and without OWNER_IMG or ANIMAL_TIME. userImg and
     * addedTime keep their defaults in the returned objects.
     */
    public List<Animal.AnimalInfo> getAnimalInfoByOrder() {
        List<Animal.AnimalInfo> animalInfoList = new ArrayList<Animal.AnimalInfo>();
        // ANIMAL_ID is an integer column in ANIMAL_INFO_TABLE, so DESC sorts by number: 100 comes
        // before 99, whereas a text sort would put "99" first.
        String countQuery = "Select * from  " + ANIMAL_INFO_TABLE + " order by " + ANIMAL_ID + " DESC";

        Cursor cursor = database.rawQuery(countQuery, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Animal animal = new Animal();
                        Animal.AnimalInfo info = animal.new AnimalInfo();
                        info.setImeiNo(cursor.getString(cursor.getColumnIndex(IMEI_NO)));
                        info.setAnimalId(cursor.getString(cursor.getColumnIndex(ANIMAL_ID)));
                        info.setCategoryId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)));
                        info.setSubCategoryId(cursor.getInt(cursor.getColumnIndex(SUB_CATEGORY_ID)));
                        info.setAnimalType(cursor.getString(cursor.getColumnIndex(ANIMAL_TYPE)));
                        info.setColor(cursor.getString(cursor.getColumnIndex(ANIMAL_COLOR)));
                        info.setMilkQty(cursor.getString(cursor.getColumnIndex(MILK_QUANTITY)));
                        info.setAge(cursor.getString(cursor.getColumnIndex(AGE)));
                        info.setTotalChild(cursor.getString(cursor.getColumnIndex(TOTAL_CHILD)));
                        info.setWeight(cursor.getString(cursor.getColumnIndex(WEIGHT)));
                        info.setBusinessNature(cursor.getString(cursor.getColumnIndex(BUSINESS_NATURE)));
                        info.setDiscription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                        info.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
                        info.setFrontImage(cursor.getString(cursor.getColumnIndex(IMAGE_FRONT)));
                        info.setBackImage(cursor.getString(cursor.getColumnIndex(IMAGE_BACK)));
                        info.setLeftImage(cursor.getString(cursor.getColumnIndex(IMAGE_LEFT)));
                        info.setRightImage(cursor.getString(cursor.getColumnIndex(IMAGE_RIGHT)));
                        info.setTotalLike(cursor.getString(cursor.getColumnIndex(TOTAL_LIKE)));
                        info.setTotalUnLike(cursor.getString(cursor.getColumnIndex(TOTAL_UNLIKE)));
                        info.setTotalComment(cursor.getString(cursor.getColumnIndex(TOTAL_COMMENT)));
                        info.setOwnerName(cursor.getString(cursor.getColumnIndex(OWNER_NAME)));
                        info.setOwnerPhone(cursor.getString(cursor.getColumnIndex(OWNER_PHONE)));
                        info.setOwnerAlternetPhone(cursor.getString(cursor.getColumnIndex(OWNER_ALTERNATE_PHONE)));
                        info.setOwnerType(cursor.getString(cursor.getColumnIndex(OWNER_TYPE)));
                        info.setOwnerPinNo(cursor.getString(cursor.getColumnIndex(OWNER_PIN)));
                        info.setLatitude(cursor.getString(cursor.getColumnIndex(OWNER_LAT)));
                        info.setLongitude(cursor.getString(cursor.getColumnIndex(OWNER_LANG)));
                        info.setOwnerAddress(cursor.getString(cursor.getColumnIndex(OWNER_ADDRESS)));
                        info.setOwnerCountryId(cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)));
                        info.setOwnerStateId(cursor.getInt(cursor.getColumnIndex(STATE_ID)));
                        info.setOwnerCountry(cursor.getString(cursor.getColumnIndex(OWNER_COUNTRY)));
                        info.setOwnerState(cursor.getString(cursor.getColumnIndex(OWNER_STATE)));
                        info.setOwnerCity(cursor.getString(cursor.getColumnIndex(OWNER_CITY)));
                        info.setOwnerDistrict(cursor.getString(cursor.getColumnIndex(OWNER_DISTRICT)));
                        info.setOwnerTehsil(cursor.getString(cursor.getColumnIndex(OWNER_TEHSIL)));
                        info.setOwnerVillage(cursor.getString(cursor.getColumnIndex(OWNER_VILLAGE)));
                        info.setSoldStatus(cursor.getString(cursor.getColumnIndex(SOLD_STATUS)));
                        info.setDemoStatus(cursor.getString(cursor.getColumnIndex(DEMO_STATUS)));
                        info.setDistance(cursor.getString(cursor.getColumnIndex(OWNER_DISTANCE)));
                        animalInfoList.add(info);
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return animalInfoList;
    }

    /**
     * Empties ANIMAL_INFO_TABLE but keeps its schema. Because _ID uses AUTOINCREMENT, the next _ID
     * continues above the highest one ever used instead of starting again at 1.
     */
    public void deleteAnimalInfoTable() {
        database.execSQL("Delete from " + ANIMAL_INFO_TABLE);
    }

    /**
     * Empties MY_ANIMAL_INFO_TABLE, including every row whose SYNC_FLAG is still 0.
     */
    public void deleteMyAnimalInfoTable() {
        database.execSQL("Delete from " + MY_ANIMAL_INFO_TABLE);
    }

    /**
     * Clears COMMENT_TABLE only; MY_ANIMAL_COMMENT_TABLE keeps its rows.
     */
    public void deleteCommentTable() {
        database.execSQL("Delete from " + COMMENT_TABLE);
    }

    /**
     * Adds one like/unlike row holding getOwnerCont in IMEI_NO, the animal id and the click
     * status. Nothing prevents two rows for the same animal. getLikeUnlikeStatus then reports the
     * one visited last, and updateLikeUnlikeStatus rewrites all of them.
     */
    public void insertLikeUnlikeStatus(LikeUnLike likeUnLike) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(IMEI_NO, likeUnLike.getOwnerCont());
            contentValues.put(ANIMAL_ID, likeUnLike.getAnimalId());
            contentValues.put(STATUS, likeUnLike.getClickStatus());
            database.insert(LIKE_UNLIKE_STATUS_TABLE, null, contentValues);
        } catch (Exception e) {
        }
    }

    /**
     * Adds every comment to COMMENT_TABLE. The try is inside the loop, so an exception from one
     * element's getters skips only that element. SQLiteDatabase.insert itself reports failure by
     * returning -1 rather than throwing.
     */
    public void insertCommentList(List<Comment.CommentInfo> commentInfo) {

        for (int i = 0; i < commentInfo.size(); i++) {

            Comment.CommentInfo commentInfo1 = commentInfo.get(i);
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(ANIMAL_ID, commentInfo1.getAnimalId());
                contentValues.put(USER_NAME, commentInfo1.getUserName());
                contentValues.put(USER_PHONE, commentInfo1.getContactNo());
                contentValues.put(USER_COMMENT, commentInfo1.getComment());
                contentValues.put(COMMENT_TIME, commentInfo1.getTime());
                database.insert(COMMENT_TABLE, null, contentValues);
            } catch (Exception e) {
            }
        }

    }


    /**
     * Same as insertCommentList, but into MY_ANIMAL_COMMENT_TABLE. It stores the phone even though
     * getCommentFromDataBaseMyAnimal does not read it back.
     */
    public void insertMyAnimalCommentList(List<Comment.CommentInfo> commentInfo) {

        for (int i = 0; i < commentInfo.size(); i++) {

            Comment.CommentInfo commentInfo1 = commentInfo.get(i);
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(ANIMAL_ID, commentInfo1.getAnimalId());
                contentValues.put(USER_NAME, commentInfo1.getUserName());
                contentValues.put(USER_PHONE, commentInfo1.getContactNo());
                contentValues.put(USER_COMMENT, commentInfo1.getComment());
                contentValues.put(COMMENT_TIME, commentInfo1.getTime());
                database.insert(MY_ANIMAL_COMMENT_TABLE, null, contentValues);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Looks up a sub-category by _ID. It returns the HI_NAME column when
     * Util.getUserCurrentLanguage equals "hi" ignoring case, and EN_NAME otherwise. An id with no
     * row, or any exception, returns "".
     */
    public String getSubCategoryName(int subCategoryId) {
        String subCategoryEnName = "";
        try {
            String countQuery = "SELECT * FROM " + SUB_CATEGORY_TABLE + " where " + _ID + " ='" + subCategoryId + "'";
            Cursor c = database.rawQuery(countQuery, null);
            while (c.moveToNext()) {
                // The language is checked again for each row. If several rows share the id, the
                // name from the last row visited wins.
                if (Util.getUserCurrentLanguage().equalsIgnoreCase("hi")) {
                    subCategoryEnName = c.getString(c.getColumnIndex(HI_NAME));
                } else {
                    subCategoryEnName = c.getString(c.getColumnIndex(EN_NAME));
                }
            }
            c.close();
        } catch (Exception e) {
        }
        return subCategoryEnName;
    }

    /**
     * Returns PHONE_CODE for the country whose COUNTRY_ID matches, read as text, so an integer
     * stored as 44 comes back as "44". No match or an exception returns "".
     */
    public String getCountryCode(int countryId) {
        String countryCode = "", countQuery = "";
        try {
            countQuery = "SELECT * FROM " + COUNTRY_TABLE + " where " + COUNTRY_ID + " ='" + countryId + "'";
            Cursor c = database.rawQuery(countQuery, null);
            while (c.moveToNext()) {
                countryCode = c.getString(c.getColumnIndex(PHONE_CODE));
            }
            c.close();
        } catch (Exception e) {
        }
        return countryCode;
    }

    /**
     * The same COUNTRY_ID lookup, returning COUNTRY_NAME, with "" when there is no match or the
     * query fails.
     */
    public String getCountryName(int countryId) {
        String countryName = "", countQuery = "";
        try {
            countQuery = "SELECT * FROM " + COUNTRY_TABLE + " where " + COUNTRY_ID + " ='" + countryId + "'";
            Cursor c = database.rawQuery(countQuery, null);
            while (c.moveToNext()) {
                countryName = c.getString(c.getColumnIndex(COUNTRY_NAME));
            }
            c.close();
        } catch (Exception e) {
        }
        return countryName;
    }


    /**
     * Returns the STATUS of the last matching LIKE_UNLIKE_STATUS_TABLE row in scan order. It
     * returns "" when the table has no row for that animal or the query fails.
     */
    public String getLikeUnlikeStatus(String animalId) {
        String status = "", countQuery = "";
        try {
            countQuery = "SELECT * FROM " + LIKE_UNLIKE_STATUS_TABLE + " where " + ANIMAL_ID + " = ?";
            Cursor c = database.rawQuery(countQuery, new String[]{String.valueOf(animalId)});
            while (c.moveToNext()) {
                status = c.getString(c.getColumnIndex(STATUS));
            }
            c.close();
        } catch (Exception e) {
        }
        return status;
    }


    /**
     * Returns the number of rows in LIKE_UNLIKE_STATUS_TABLE, the same figure
     * getLikeUnlikeStatusCount gives.
     */
    public int getLikeUnlikeList() {
        int count = 0;
        List<LikeUnLike> likeUnLikeList = new ArrayList<LikeUnLike>();
        String countQuery = "Select * from " + LIKE_UNLIKE_STATUS_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }


    /**
     * Counts every row in MY_ANIMAL_INFO_TABLE, whatever its SYNC_FLAG.
     */
    public int getCount() {
        int count = 0;
        String countQuery = "Select * from " + MY_ANIMAL_INFO_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }

    /**
     * Counts raw rows of USER_ADDRESS_INFO_TABLE, not distinct codes. 0 means readFile has stored
     * nothing since the table was created, and a file loaded twice shows a doubled count.
     */
    public int getCountDistrict() {
        int count = 0;
        String countQuery = "Select * from USER_ADDRESS_INFO_TABLE";
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }

    /**
     * Counts SUB_CATEGORY_TABLE rows. A nonzero result means insertSubCategoryInfo has stored
     * something since the table was last created.
     */
    public int getSubCategoryCount() {
        int count = 0;
        String countQuery = "Select * from " + SUB_CATEGORY_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }

    /**
     * Counts COUNTRY_TABLE rows. Duplicates from repeated loads are counted, so the figure can
     * exceed the number of distinct countries.
     */
    public int getCountryCount() {
        int count = 0;
        String countQuery = "Select * from " + COUNTRY_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }

    /**
     * Counts STATE_TABLE rows, duplicates included, in the same way as getCountryCount.
     */
    public int getStateCount() {
        int count = 0;
        String countQuery = "Select * from " + STATE_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }

    public int getLikeUnlikeStatusCount() {
        int count = 0;
        String countQuery = "Select * from " + LIKE_UNLIKE_STATUS_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }


    /**
     * Sets STATUS on every LIKE_UNLIKE_STATUS_TABLE row for the animal, inside its own
     * transaction. If no row exists, nothing changes, so for a new animal insertLikeUnlikeStatus
     * has to run first.
     */
    public void updateLikeUnlikeStatus(LikeUnLike likeUnLike) {

        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put(STATUS, likeUnLike.getClickStatus());
            // ANIMAL_ID is varchar in this table, so the bound id must match the stored text
            // exactly.
            database.update(LIKE_UNLIKE_STATUS_TABLE, values, ANIMAL_ID + " = ? ", new String[]{String.valueOf(likeUnLike.getAnimalId())});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Overwrites TOTAL_LIKE on the ANIMAL_INFO_TABLE rows with that ANIMAL_ID;
     * MY_ANIMAL_INFO_TABLE is not touched. The caller supplies the new total, not an amount to
     * add.
     */
    public void upDateLikeCount(String animalId, int likeCount) {

        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            // The count is stored as text because TOTAL_LIKE is a TEXT column that is read back
            // with getString, so likeCount 5 is stored as "5".
            values.put(TOTAL_LIKE, String.valueOf(likeCount));
            database.update(ANIMAL_INFO_TABLE, values, ANIMAL_ID + " = ? ", new String[]{String.valueOf(animalId)});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Writes both totals in one update. Switching from like to unlike therefore changes both
     * columns together, or neither if an exception rolls the transaction back.
     */
    public void updateLikeToUnlike(String animalId, int likeCount, int unLikeCount) {

        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put(TOTAL_LIKE, String.valueOf(likeCount));
            values.put(TOTAL_UNLIKE, String.valueOf(unLikeCount));
            database.update(ANIMAL_INFO_TABLE, values, ANIMAL_ID + " = ? ", new String[]{String.valueOf(animalId)});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Overwrites TOTAL_UNLIKE only, as text, keyed and wrapped in a transaction the same way as
     * upDateLikeCount.
     */
    public void upDateUnLikeCount(String animalId, int unLikeCount) {

        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put(TOTAL_UNLIKE, String.valueOf(unLikeCount));
            database.update(ANIMAL_INFO_TABLE, values, ANIMAL_ID + " = ? ", new String[]{String.valueOf(animalId)});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Copies getSoldStatus into every MY_ANIMAL_INFO_TABLE row with that ANIMAL_ID.
     * ANIMAL_INFO_TABLE keeps its own SOLD_STATUS until updateAnimalInfoForServer rewrites it.
     */
    public void updateSoldStatus(Animal.AnimalInfo animalInfo) {

        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put(SOLD_STATUS, animalInfo.getSoldStatus());
            database.update(MY_ANIMAL_INFO_TABLE, values, ANIMAL_ID + " = ? ", new String[]{String.valueOf(animalInfo.getAnimalId())});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            database.endTransaction();
        }
    }

    /**
     * Writes the given ANIMAL_ID and SYNC_FLAG into one local row, chosen by _ID. The lastId that
     * getMyAnimalRow() reads from _ID is that kind of value. Once the flag is something other than
     * "0", getMyAnimalRow() no longer returns this row and reaches the next one with flag 0.
     */
    public void updateLastInsertedAnimalId(int id, String animalId, String syncFlag) {
        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put(ANIMAL_ID, animalId);
            values.put(SYNC_FLAG, syncFlag);
            database.update(MY_ANIMAL_INFO_TABLE, values, _ID + " = ? ", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets only SYNC_FLAG, taken from the model, on the row with this _ID. The model's animalIdDB
     * is not used, so the row id has to be passed separately.
     */
    public void updateMyAnimalSyncFlag(Animal.AnimalInfo animalInfo, int id) {
        database.beginTransaction();

        try {

            ContentValues values = new ContentValues();
            values.put(DatabaseField.SYNC_FLAG, animalInfo.getSyncFlag());
            database.update(MY_ANIMAL_INFO_TABLE, values, _ID + " = ? ", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Refreshes the like, unlike and comment totals in MY_ANIMAL_INFO_TABLE by ANIMAL_ID. Each
     * element runs in its own transaction, so a failure rolls back only that element and the loop
     * continues.
     */
    public void updateLikeUnlikeAndCommentMyAnimalInfo(List<Animal.AnimalInfo> animalInfoList) {
        for (int i = 0; i < animalInfoList.size(); i++) {

            database.beginTransaction();

            try {
                Animal.AnimalInfo animalInfo = animalInfoList.get(i);
                ContentValues values = new ContentValues();
                values.put(DatabaseField.TOTAL_LIKE, animalInfo.getTotalLike());
                values.put(DatabaseField.TOTAL_UNLIKE, animalInfo.getTotalUnLike());
                values.put(DatabaseField.TOTAL_COMMENT, animalInfo.getTotalComment());
                database.update(MY_ANIMAL_INFO_TABLE, values, ANIMAL_ID + " = ? ", new String[]{String.valueOf(animalInfo.getAnimalId())});
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }

    }

    /**
     * Rewrites most fields of local rows chosen by _ID through getAnimalIdDB. ANIMAL_ID, the like
     * and comment totals, coordinates, owner type, pin, sold and demo status, and ANIMAL_TIME are
     * left as stored. Each element has its own transaction.
     */
    public void updateMyAnimalInfo(List<Animal.AnimalInfo> animalInfoList) {

        for (int i = 0; i < animalInfoList.size(); i++) {

            database.beginTransaction();

            try {
                Animal.AnimalInfo animal = animalInfoList.get(i);
                ContentValues values = new ContentValues();
                values.put(CATEGORY_ID, animal.getCategoryId());
                values.put(SUB_CATEGORY_ID, animal.getSubCategoryId());
                values.put(ANIMAL_TYPE, animal.getAnimalType());
                values.put(ANIMAL_COLOR, animal.getColor());
                values.put(MILK_QUANTITY, animal.getMilkQty());
                values.put(AGE, animal.getAge());
                values.put(TOTAL_CHILD, animal.getTotalChild());
                values.put(WEIGHT, animal.getWeight());
                values.put(BUSINESS_NATURE, "business nature");
                values.put(DESCRIPTION, animal.getDiscription());
                values.put(PRICE, animal.getPrice());
                values.put(IMAGE_FRONT, animal.getImageFrontPath());
                values.put(IMAGE_BACK, animal.getImageBackPath());
                values.put(IMAGE_LEFT, animal.getImageLeftPath());
                values.put(IMAGE_RIGHT, animal.getImageRightPath());
                values.put(IMAGE_FRONT_BASE64, animal.getFrontImage());
                values.put(IMAGE_BACK_BASE64, animal.getBackImage());
                values.put(IMAGE_LEFT_BASE64, animal.getLeftImage());
                values.put(IMAGE_RIGHT_BASE64, animal.getRightImage());
                values.put(OWNER_NAME, animal.getOwnerName());
                values.put(OWNER_PHONE, animal.getOwnerPhone());
                values.put(OWNER_ALTERNATE_PHONE, animal.getOwnerAlternetPhone());
                values.put(OWNER_ADDRESS, animal.getOwnerAddress());
                values.put(COUNTRY_ID, animal.getOwnerCountryId());
                values.put(STATE_ID, animal.getOwnerStateId());
                values.put(OWNER_COUNTRY, animal.getOwnerCountry());
                values.put(OWNER_STATE, animal.getOwnerState());
                values.put(OWNER_CITY, animal.getOwnerCity());
                values.put(OWNER_DISTRICT, animal.getOwnerDistrict());
                values.put(OWNER_TEHSIL, animal.getOwnerTehsil());
                values.put(OWNER_VILLAGE, animal.getOwnerVillage());
                values.put(DatabaseField.SYNC_FLAG, animal.getSyncFlag());
                values.put(DatabaseField.OWNER_DISTANCE, animal.getDistance());
                LogUtil.printLog("data", " update animal id = " + animal.getAnimalId());
                // The row is chosen by the local _ID, not by ANIMAL_ID, so rows that share an
                // ANIMAL_ID or have none are still updated one at a time. The log line prints the
                // ANIMAL_ID.
                database.update(MY_ANIMAL_INFO_TABLE, values, _ID + " = ? ", new String[]{String.valueOf(animal.getAnimalIdDB())});
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
    }
    /**
     * Refreshes ANIMAL_INFO_TABLE rows from server objects by ANIMAL_ID, one transaction per
     * element. Elements with no matching row are not inserted; insertAnimalInfo is the method that
     * adds new ones.
     */
    public void updateAnimalInfoForServer(List<Animal.AnimalInfo> animalInfoList) {

        for (int i = 0; i < animalInfoList.size(); i++) {

            database.beginTransaction();

            try {
                Animal.AnimalInfo animal = animalInfoList.get(i);
                ContentValues values = new ContentValues();
                values.put(ANIMAL_ID, animal.getAnimalId());
                values.put(CATEGORY_ID, animal.getCategoryId());
                values.put(SUB_CATEGORY_ID, animal.getSubCategoryId());
                values.put(ANIMAL_TYPE, animal.getAnimalType());
                values.put(ANIMAL_COLOR, animal.getColor());
                values.put(MILK_QUANTITY, animal.getMilkQty());
                values.put(AGE, animal.getAge());
                values.put(TOTAL_CHILD, animal.getTotalChild());
                values.put(WEIGHT, animal.getWeight());
                values.put(BUSINESS_NATURE, "business nature");
                values.put(DESCRIPTION, animal.getDiscription());
                values.put(PRICE, animal.getPrice());
                // As in insertAnimalInfo, getFrontImage and its siblings go into IMAGE_*, so both
                // writers of this table fill it the same way. OWNER_IMG, OWNER_TYPE, OWNER_PIN and
                // ANIMAL_TIME are not rewritten.
                values.put(IMAGE_FRONT, animal.getFrontImage());
                values.put(IMAGE_BACK, animal.getBackImage());
                values.put(IMAGE_LEFT, animal.getLeftImage());
                values.put(IMAGE_RIGHT, animal.getRightImage());
                values.put(TOTAL_LIKE, animal.getTotalLike());
                values.put(TOTAL_UNLIKE, animal.getTotalUnLike());
                values.put(TOTAL_COMMENT, animal.getTotalComment());
                values.put(OWNER_NAME, animal.getOwnerName());
                values.put(OWNER_PHONE, animal.getOwnerPhone());
                values.put(OWNER_ALTERNATE_PHONE, animal.getOwnerAlternetPhone());
                values.put(OWNER_LAT, animal.getLatitude());
                values.put(OWNER_LANG, animal.getLongitude());
                values.put(COUNTRY_ID, animal.getOwnerCountryId());
                values.put(STATE_ID, animal.getOwnerStateId());
                values.put(OWNER_ADDRESS, animal.getOwnerAddress());
                values.put(OWNER_COUNTRY, animal.getOwnerCountry());
                values.put(OWNER_STATE, animal.getOwnerState());
                values.put(OWNER_CITY, animal.getOwnerCity());
                values.put(OWNER_DISTRICT, animal.getOwnerDistrict());
                values.put(OWNER_TEHSIL, animal.getOwnerTehsil());
                values.put(OWNER_VILLAGE, animal.getOwnerVillage());
                values.put(SOLD_STATUS, animal.getSoldStatus());
                values.put(DEMO_STATUS, animal.getDemoStatus());
                values.put(OWNER_DISTANCE, animal.getDistance());
                LogUtil.printLog("data", " update animal id = " + animal.getAnimalId());
                // The text id is turned into a number for the integer ANIMAL_ID column, as in
                // insertAnimalInfo. ANIMAL_ID is written back with the same value it was matched
                // on.
                database.update(ANIMAL_INFO_TABLE, values, ANIMAL_ID + " = ? ", new String[]{String.valueOf(animal.getAnimalId())});
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }

    }

    /**
     * Inserts rows into MY_ANIMAL_INFO_TABLE and takes SYNC_FLAG from each model instead of
     * forcing "1". A model whose flag is "0" therefore becomes a row that getMyAnimalRow() can
     * return. There is no duplicate check, and ANIMAL_TIME is not written.
     */
    public void insertMyAnimalInfo(List<Animal.AnimalInfo> myAnimalInfo) {
        for (int i = 0; i < myAnimalInfo.size(); i++) {
            Animal.AnimalInfo animalInfoDB = myAnimalInfo.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put(ANIMAL_ID, animalInfoDB.getAnimalId());
            contentValues.put(CATEGORY_ID, animalInfoDB.getCategoryId());
            contentValues.put(SUB_CATEGORY_ID, animalInfoDB.getSubCategoryId());
            contentValues.put(ANIMAL_TYPE, animalInfoDB.getAnimalType());
            contentValues.put(ANIMAL_COLOR, animalInfoDB.getColor());
            contentValues.put(MILK_QUANTITY, animalInfoDB.getMilkQty());
            contentValues.put(AGE, animalInfoDB.getAge());
            contentValues.put(TOTAL_CHILD, animalInfoDB.getTotalChild());
            contentValues.put(WEIGHT, animalInfoDB.getWeight());
            contentValues.put(BUSINESS_NATURE, "business nature");
            contentValues.put(DESCRIPTION, animalInfoDB.getDiscription());
            contentValues.put(PRICE, animalInfoDB.getPrice());
            contentValues.put(IMAGE_FRONT, animalInfoDB.getImageFrontPath());
            contentValues.put(IMAGE_BACK, animalInfoDB.getImageBackPath());
            contentValues.put(IMAGE_LEFT, animalInfoDB.getImageLeftPath());
            contentValues.put(IMAGE_RIGHT, animalInfoDB.getImageRightPath());
            contentValues.put(IMAGE_FRONT_BASE64, animalInfoDB.getFrontImage());
            contentValues.put(IMAGE_BACK_BASE64, animalInfoDB.getBackImage());
            contentValues.put(IMAGE_LEFT_BASE64, animalInfoDB.getLeftImage());
            contentValues.put(IMAGE_RIGHT_BASE64, animalInfoDB.getRightImage());
            contentValues.put(TOTAL_LIKE, animalInfoDB.getTotalLike());
            contentValues.put(TOTAL_UNLIKE, animalInfoDB.getTotalUnLike());
            contentValues.put(TOTAL_COMMENT, animalInfoDB.getTotalComment());
            contentValues.put(OWNER_NAME, animalInfoDB.getOwnerName());
            contentValues.put(OWNER_PHONE, animalInfoDB.getOwnerPhone());
            contentValues.put(OWNER_ALTERNATE_PHONE, animalInfoDB.getOwnerAlternetPhone());
            contentValues.put(OWNER_TYPE, animalInfoDB.getOwnerType());
            contentValues.put(OWNER_PIN, animalInfoDB.getOwnerPinNo());
            contentValues.put(OWNER_LAT, animalInfoDB.getLatitude());
            contentValues.put(OWNER_LANG, animalInfoDB.getLongitude());
            contentValues.put(COUNTRY_ID, animalInfoDB.getOwnerCountryId());
            contentValues.put(STATE_ID, animalInfoDB.getOwnerStateId());
            contentValues.put(OWNER_ADDRESS, animalInfoDB.getOwnerAddress());
            contentValues.put(OWNER_COUNTRY, animalInfoDB.getOwnerCountry());
            contentValues.put(OWNER_STATE, animalInfoDB.getOwnerState());
            contentValues.put(OWNER_CITY, animalInfoDB.getOwnerCity());
            contentValues.put(OWNER_DISTRICT, animalInfoDB.getOwnerDistrict());
            contentValues.put(OWNER_TEHSIL, animalInfoDB.getOwnerTehsil());
            contentValues.put(OWNER_VILLAGE, animalInfoDB.getOwnerVillage());
            contentValues.put(SOLD_STATUS, animalInfoDB.getSoldStatus());
            contentValues.put(DEMO_STATUS, animalInfoDB.getDemoStatus());
            contentValues.put(DatabaseField.SYNC_FLAG, animalInfoDB.getSyncFlag());
            contentValues.put(DatabaseField.OWNER_DISTANCE, animalInfoDB.getDistance());
            database.insert(MY_ANIMAL_INFO_TABLE, null, contentValues);

        }
    }

    /**
     * Merges server copies into MY_ANIMAL_INFO_TABLE. An ANIMAL_ID not yet stored is inserted; one
     * already stored is rewritten through updateAnimalsAfterRefresh. Either way SYNC_FLAG ends up
     * "1", so a refresh marks matching local rows as flagged 1.
     */
    public void insertMyAnimalInfoServer(List<Animal.AnimalInfo> myAnimalInfo) {

        for (int i = 0; i < myAnimalInfo.size(); i++) {
            Animal.AnimalInfo animalInfoDB = myAnimalInfo.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put(ANIMAL_ID, animalInfoDB.getAnimalId());
            contentValues.put(CATEGORY_ID, animalInfoDB.getCategoryId());
            contentValues.put(SUB_CATEGORY_ID, animalInfoDB.getSubCategoryId());
            contentValues.put(ANIMAL_TYPE, animalInfoDB.getAnimalType());
            contentValues.put(ANIMAL_COLOR, animalInfoDB.getColor());
            contentValues.put(MILK_QUANTITY, animalInfoDB.getMilkQty());
            contentValues.put(AGE, animalInfoDB.getAge());
            contentValues.put(TOTAL_CHILD, animalInfoDB.getTotalChild());
            contentValues.put(WEIGHT, animalInfoDB.getWeight());
            contentValues.put(BUSINESS_NATURE, "business nature");
            contentValues.put(DESCRIPTION, animalInfoDB.getDiscription());
            contentValues.put(PRICE, animalInfoDB.getPrice());
            contentValues.put(IMAGE_FRONT, animalInfoDB.getImageFrontPath());
            contentValues.put(IMAGE_BACK, animalInfoDB.getImageBackPath());
            contentValues.put(IMAGE_LEFT, animalInfoDB.getImageLeftPath());
            contentValues.put(IMAGE_RIGHT, animalInfoDB.getImageRightPath());
            contentValues.put(IMAGE_FRONT_BASE64, animalInfoDB.getFrontImage());
            contentValues.put(IMAGE_BACK_BASE64, animalInfoDB.getBackImage());
            contentValues.put(IMAGE_LEFT_BASE64, animalInfoDB.getLeftImage());
            contentValues.put(IMAGE_RIGHT_BASE64, animalInfoDB.getRightImage());
            contentValues.put(TOTAL_LIKE, animalInfoDB.getTotalLike());
            contentValues.put(TOTAL_UNLIKE, animalInfoDB.getTotalUnLike());
            contentValues.put(TOTAL_COMMENT, animalInfoDB.getTotalComment());
            contentValues.put(OWNER_NAME, animalInfoDB.getOwnerName());
            contentValues.put(OWNER_PHONE, animalInfoDB.getOwnerPhone());
            contentValues.put(OWNER_ALTERNATE_PHONE, animalInfoDB.getOwnerAlternetPhone());
            contentValues.put(OWNER_TYPE, animalInfoDB.getOwnerType());
            contentValues.put(OWNER_PIN, animalInfoDB.getOwnerPinNo());
            contentValues.put(OWNER_LAT, animalInfoDB.getLatitude());
            contentValues.put(OWNER_LANG, animalInfoDB.getLongitude());
            contentValues.put(COUNTRY_ID, animalInfoDB.getOwnerCountryId());
            contentValues.put(STATE_ID, animalInfoDB.getOwnerStateId());
            contentValues.put(OWNER_ADDRESS, animalInfoDB.getOwnerAddress());
            contentValues.put(OWNER_COUNTRY, animalInfoDB.getOwnerCountry());
            contentValues.put(OWNER_STATE, animalInfoDB.getOwnerState());
            contentValues.put(OWNER_CITY, animalInfoDB.getOwnerCity());
            contentValues.put(OWNER_DISTRICT, animalInfoDB.getOwnerDistrict());
            contentValues.put(OWNER_TEHSIL, animalInfoDB.getOwnerTehsil());
            contentValues.put(OWNER_VILLAGE, animalInfoDB.getOwnerVillage());
            contentValues.put(OWNER_DISTANCE, animalInfoDB.getDistance());
            contentValues.put(SOLD_STATUS, animalInfoDB.getSoldStatus());
            contentValues.put(DEMO_STATUS, animalInfoDB.getDemoStatus());
            contentValues.put(DatabaseField.SYNC_FLAG, "1");
            String selectQuery = "SELECT * FROM " + MY_ANIMAL_INFO_TABLE + " "
                    + "WHERE " + ANIMAL_ID + "= ?";
            Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(animalInfoDB.getAnimalId())});
            // ANIMAL_ID is varchar in this table, so the lookup matches text exactly: "12" finds
            // "12" but not "012".
            if (!c.moveToFirst()) {
                database.insert(MY_ANIMAL_INFO_TABLE, null, contentValues);
            } else {
                // The lookup cursor is still open during this update; it is closed right after,
                // whichever branch ran.
                updateAnimalsAfterRefresh(animalInfoDB);
            }
            c.close();

        }

    }

    /**
     * Rewrites every field except ANIMAL_ID and ANIMAL_TIME on all MY_ANIMAL_INFO_TABLE rows with
     * the model's ANIMAL_ID, in one transaction, and sets SYNC_FLAG to "1". If several local rows
     * share that id, they all receive the same values.
     */
    public void updateAnimalsAfterRefresh(Animal.AnimalInfo animalInfoDB) {
        database.beginTransaction();

        try {

            ContentValues contentValues = new ContentValues();
            contentValues.put(CATEGORY_ID, animalInfoDB.getCategoryId());
            contentValues.put(SUB_CATEGORY_ID, animalInfoDB.getSubCategoryId());
            contentValues.put(ANIMAL_TYPE, animalInfoDB.getAnimalType());
            contentValues.put(ANIMAL_COLOR, animalInfoDB.getColor());
            contentValues.put(MILK_QUANTITY, animalInfoDB.getMilkQty());
            contentValues.put(AGE, animalInfoDB.getAge());
            contentValues.put(TOTAL_CHILD, animalInfoDB.getTotalChild());
            contentValues.put(WEIGHT, animalInfoDB.getWeight());
            contentValues.put(BUSINESS_NATURE, "business nature");
            contentValues.put(DESCRIPTION, animalInfoDB.getDiscription());
            contentValues.put(PRICE, animalInfoDB.getPrice());
            contentValues.put(IMAGE_FRONT, animalInfoDB.getImageFrontPath());
            contentValues.put(IMAGE_BACK, animalInfoDB.getImageBackPath());
            contentValues.put(IMAGE_LEFT, animalInfoDB.getImageLeftPath());
            contentValues.put(IMAGE_RIGHT, animalInfoDB.getImageRightPath());
            contentValues.put(IMAGE_FRONT_BASE64, animalInfoDB.getFrontImage());
            contentValues.put(IMAGE_BACK_BASE64, animalInfoDB.getBackImage());
            contentValues.put(IMAGE_LEFT_BASE64, animalInfoDB.getLeftImage());
            contentValues.put(IMAGE_RIGHT_BASE64, animalInfoDB.getRightImage());
            contentValues.put(TOTAL_LIKE, animalInfoDB.getTotalLike());
            contentValues.put(TOTAL_UNLIKE, animalInfoDB.getTotalUnLike());
            contentValues.put(TOTAL_COMMENT, animalInfoDB.getTotalComment());
            contentValues.put(OWNER_NAME, animalInfoDB.getOwnerName());
            contentValues.put(OWNER_PHONE, animalInfoDB.getOwnerPhone());
            contentValues.put(OWNER_ALTERNATE_PHONE, animalInfoDB.getOwnerAlternetPhone());
            contentValues.put(OWNER_TYPE, animalInfoDB.getOwnerType());
            contentValues.put(OWNER_PIN, animalInfoDB.getOwnerPinNo());
            contentValues.put(OWNER_LAT, animalInfoDB.getLatitude());
            contentValues.put(OWNER_LANG, animalInfoDB.getLongitude());
            contentValues.put(COUNTRY_ID, animalInfoDB.getOwnerCountryId());
            contentValues.put(STATE_ID, animalInfoDB.getOwnerStateId());
            contentValues.put(OWNER_ADDRESS, animalInfoDB.getOwnerAddress());
            contentValues.put(OWNER_COUNTRY, animalInfoDB.getOwnerCountry());
            contentValues.put(OWNER_STATE, animalInfoDB.getOwnerState());
            contentValues.put(OWNER_CITY, animalInfoDB.getOwnerCity());
            contentValues.put(OWNER_DISTRICT, animalInfoDB.getOwnerDistrict());
            contentValues.put(OWNER_TEHSIL, animalInfoDB.getOwnerTehsil());
            contentValues.put(OWNER_VILLAGE, animalInfoDB.getOwnerVillage());
            contentValues.put(OWNER_DISTANCE, animalInfoDB.getDistance());
            contentValues.put(SOLD_STATUS, animalInfoDB.getSoldStatus());
            contentValues.put(DEMO_STATUS, animalInfoDB.getDemoStatus());
            contentValues.put(DatabaseField.SYNC_FLAG, "1");
            database.update(MY_ANIMAL_INFO_TABLE, contentValues, ANIMAL_ID + " = ? ", new String[]{String.valueOf(animalInfoDB.getAnimalId())});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns all MY_ANIMAL_INFO_TABLE rows, newest _ID first. _ID goes into animalIdDB, the value
     * that deleteMyAnimalRow and updateMyAnimalInfo look rows up by. SYNC_FLAG is read back into
     * the model; ANIMAL_TIME is not.
     */
    public List<Animal.AnimalInfo> getMyAnimalInfo() {
        List<Animal.AnimalInfo> myAnimalList = new ArrayList<Animal.AnimalInfo>();

        // _ID uses AUTOINCREMENT, so each inserted row gets a larger _ID than every earlier one,
        // even after deletes. Sorting by _ID DESC therefore lists rows from last inserted to
        // first.
        String selectQuery = "SELECT * FROM " + MY_ANIMAL_INFO_TABLE + " ORDER BY " + _ID + " DESC";

        Cursor cursor = database.rawQuery(selectQuery, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Animal animal = new Animal();
                        Animal.AnimalInfo info = animal.new AnimalInfo();
                        info.setAnimalIdDB(cursor.getString(cursor.getColumnIndex(_ID)));
                        info.setImeiNo(cursor.getString(cursor.getColumnIndex(IMEI_NO)));
                        info.setAnimalId(cursor.getString(cursor.getColumnIndex(ANIMAL_ID)));
                        info.setCategoryId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)));
                        info.setSubCategoryId(cursor.getInt(cursor.getColumnIndex(SUB_CATEGORY_ID)));
                        info.setAnimalType(cursor.getString(cursor.getColumnIndex(ANIMAL_TYPE)));
                        info.setColor(cursor.getString(cursor.getColumnIndex(ANIMAL_COLOR)));
                        info.setMilkQty(cursor.getString(cursor.getColumnIndex(MILK_QUANTITY)));
                        info.setAge(cursor.getString(cursor.getColumnIndex(AGE)));
                        info.setTotalChild(cursor.getString(cursor.getColumnIndex(TOTAL_CHILD)));
                        info.setWeight(cursor.getString(cursor.getColumnIndex(WEIGHT)));
                        info.setBusinessNature(cursor.getString(cursor.getColumnIndex(BUSINESS_NATURE)));
                        info.setDiscription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                        info.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
                        // This reverses the insert mapping: the *_BASE64 columns fill frontImage
                        // and its siblings, and the IMAGE_* columns fill the path fields.
                        info.setFrontImage(cursor.getString(cursor.getColumnIndex(IMAGE_FRONT_BASE64)));
                        info.setBackImage(cursor.getString(cursor.getColumnIndex(IMAGE_BACK_BASE64)));
                        info.setLeftImage(cursor.getString(cursor.getColumnIndex(IMAGE_LEFT_BASE64)));
                        info.setRightImage(cursor.getString(cursor.getColumnIndex(IMAGE_RIGHT_BASE64)));
                        info.setImageFrontPath(cursor.getString(cursor.getColumnIndex(IMAGE_FRONT)));
                        info.setImageBackPath(cursor.getString(cursor.getColumnIndex(IMAGE_BACK)));
                        info.setImageLeftPath(cursor.getString(cursor.getColumnIndex(IMAGE_LEFT)));
                        info.setImageRightPath(cursor.getString(cursor.getColumnIndex(IMAGE_RIGHT)));
                        info.setTotalLike(cursor.getString(cursor.getColumnIndex(TOTAL_LIKE)));
                        info.setTotalUnLike(cursor.getString(cursor.getColumnIndex(TOTAL_UNLIKE)));
                        info.setTotalComment(cursor.getString(cursor.getColumnIndex(TOTAL_COMMENT)));
                        info.setOwnerName(cursor.getString(cursor.getColumnIndex(OWNER_NAME)));
                        info.setOwnerPhone(cursor.getString(cursor.getColumnIndex(OWNER_PHONE)));
                        info.setOwnerAlternetPhone(cursor.getString(cursor.getColumnIndex(OWNER_ALTERNATE_PHONE)));
                        info.setOwnerType(cursor.getString(cursor.getColumnIndex(OWNER_TYPE)));
                        info.setOwnerPinNo(cursor.getString(cursor.getColumnIndex(OWNER_PIN)));
                        info.setLatitude(cursor.getString(cursor.getColumnIndex(OWNER_LAT)));
                        info.setLongitude(cursor.getString(cursor.getColumnIndex(OWNER_LANG)));
                        info.setOwnerAddress(cursor.getString(cursor.getColumnIndex(OWNER_ADDRESS)));
                        info.setOwnerCountryId(cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)));
                        info.setOwnerStateId(cursor.getInt(cursor.getColumnIndex(STATE_ID)));
                        info.setOwnerCountry(cursor.getString(cursor.getColumnIndex(OWNER_COUNTRY)));
                        info.setOwnerState(cursor.getString(cursor.getColumnIndex(OWNER_STATE)));
                        info.setOwnerCity(cursor.getString(cursor.getColumnIndex(OWNER_CITY)));
                        info.setOwnerDistrict(cursor.getString(cursor.getColumnIndex(OWNER_DISTRICT)));
                        info.setOwnerTehsil(cursor.getString(cursor.getColumnIndex(OWNER_TEHSIL)));
                        info.setOwnerVillage(cursor.getString(cursor.getColumnIndex(OWNER_VILLAGE)));
                        info.setSoldStatus(cursor.getString(cursor.getColumnIndex(SOLD_STATUS)));
                        info.setDemoStatus(cursor.getString(cursor.getColumnIndex(DEMO_STATUS)));
                        info.setSyncFlag(cursor.getString(cursor.getColumnIndex(SYNC_FLAG)));
                        info.setDistance(cursor.getString(cursor.getColumnIndex(OWNER_DISTANCE)));
                        myAnimalList.add(info);
                    } while (cursor.moveToNext());

                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return myAnimalList;
    }

    /**
     * Adds one LIKE_UNLIKE_STATUS_TABLE row per element, with the same columns as
     * insertLikeUnlikeStatus. Each element has its own try, so an exception on one element leaves
     * the earlier rows in place and the loop goes on.
     */
    public void insertUserLikeUnlike(List<LikeUnLike> likeUnLike) {

        for (int i = 0; i < likeUnLike.size(); i++) {
            LikeUnLike likeUnLike1 = likeUnLike.get(i);
            ContentValues contentValues;
            try {
                contentValues = new ContentValues();
                contentValues.put(IMEI_NO, likeUnLike1.getOwnerCont());
                contentValues.put(ANIMAL_ID, likeUnLike1.getAnimalId());
                contentValues.put(STATUS, likeUnLike1.getClickStatus());
                database.insert(LIKE_UNLIKE_STATUS_TABLE, null, contentValues);
                database.setTransactionSuccessful();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike the no-argument getMyAnimalRow, this reads ANIMAL_INFO_TABLE by ANIMAL_ID and fills
     * fewer fields: no category ids, images, alternate phone, owner type or pin. For an id with no
     * row, the getString in the log line throws; the catch prints it and a blank AnimalInfo is
     * returned.
     */
    public Animal.AnimalInfo getMyAnimalRow(int id) {
        Animal.AnimalInfo animalInfo = new Animal().new AnimalInfo();
        try {
            // id is an int, so only digits or a minus sign go inside the quotes. The quoted text
            // is turned into a number for the integer ANIMAL_ID column.
            String countQuery = "SELECT * FROM " + ANIMAL_INFO_TABLE + " where  " + ANIMAL_ID + " = '" + id + "'";
            LogUtil.printLog("data", "query" + countQuery);
            Cursor cursor = database.rawQuery(countQuery, null);
            try {
                if (cursor != null) {
                    cursor.moveToFirst();
                    LogUtil.printLog("data", "ANIMAL_TYPE" + cursor.getString(cursor.getColumnIndex(ANIMAL_TYPE)));
                    animalInfo.setLastId(cursor.getString(cursor.getColumnIndex(_ID)));
                    animalInfo.setImeiNo(cursor.getString(cursor.getColumnIndex(IMEI_NO)));
                    animalInfo.setAnimalId(cursor.getString(cursor.getColumnIndex(ANIMAL_ID)));
                    animalInfo.setAnimalType(cursor.getString(cursor.getColumnIndex(ANIMAL_TYPE)));
                    animalInfo.setColor(cursor.getString(cursor.getColumnIndex(ANIMAL_COLOR)));
                    animalInfo.setMilkQty(cursor.getString(cursor.getColumnIndex(MILK_QUANTITY)));
                    animalInfo.setAge(cursor.getString(cursor.getColumnIndex(AGE)));
                    animalInfo.setTotalChild(cursor.getString(cursor.getColumnIndex(TOTAL_CHILD)));
                    animalInfo.setWeight(cursor.getString(cursor.getColumnIndex(WEIGHT)));
                    animalInfo.setBusinessNature(cursor.getString(cursor.getColumnIndex(BUSINESS_NATURE)));
                    animalInfo.setDiscription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                    animalInfo.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
                    animalInfo.setTotalLike(cursor.getString(cursor.getColumnIndex(TOTAL_LIKE)));
                    animalInfo.setTotalUnLike(cursor.getString(cursor.getColumnIndex(TOTAL_UNLIKE)));
                    animalInfo.setTotalComment(cursor.getString(cursor.getColumnIndex(TOTAL_COMMENT)));
                    animalInfo.setOwnerName(cursor.getString(cursor.getColumnIndex(OWNER_NAME)));
                    animalInfo.setOwnerPhone(cursor.getString(cursor.getColumnIndex(OWNER_PHONE)));
                    animalInfo.setLatitude(cursor.getString(cursor.getColumnIndex(OWNER_LAT)));
                    animalInfo.setLongitude(cursor.getString(cursor.getColumnIndex(OWNER_LANG)));
                    animalInfo.setOwnerAddress(cursor.getString(cursor.getColumnIndex(OWNER_ADDRESS)));
                    animalInfo.setOwnerCountryId(cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)));
                    animalInfo.setOwnerStateId(cursor.getInt(cursor.getColumnIndex(STATE_ID)));
                    animalInfo.setOwnerCountry(cursor.getString(cursor.getColumnIndex(OWNER_COUNTRY)));
                    animalInfo.setOwnerState(cursor.getString(cursor.getColumnIndex(OWNER_STATE)));
                    animalInfo.setOwnerCity(cursor.getString(cursor.getColumnIndex(OWNER_CITY)));
                    animalInfo.setOwnerDistrict(cursor.getString(cursor.getColumnIndex(OWNER_DISTRICT)));
                    animalInfo.setOwnerTehsil(cursor.getString(cursor.getColumnIndex(OWNER_TEHSIL)));
                    animalInfo.setOwnerVillage(cursor.getString(cursor.getColumnIndex(OWNER_VILLAGE)));
                    animalInfo.setSoldStatus(cursor.getString(cursor.getColumnIndex(SOLD_STATUS)));
                    animalInfo.setDemoStatus(cursor.getString(cursor.getColumnIndex(DEMO_STATUS)));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animalInfo;

    }

    /**
     * Counts ANIMAL_INFO_TABLE rows. Because insertAnimalInfo skips ids already present, this
     * equals the number of distinct ANIMAL_ID values that method has stored.
     */
    public int getAnimalInfoCount() {
        int count = 0;
        String countQuery = "Select * from " + ANIMAL_INFO_TABLE;
        Cursor mcursor = database.rawQuery(countQuery, null);
        count = mcursor.getCount();
        mcursor.close();
        return count;
    }

    /**
     * Returns true when ANIMAL_INFO_TABLE holds at least one row with this ANIMAL_ID. The text
     * argument is turned into a number for the integer column, so "12" finds a stored 12.
     */
    public boolean checkIdExist(String animalId) {
        boolean exist = false;
        String selectQuery = "SELECT * from " + ANIMAL_INFO_TABLE + " WHERE " + ANIMAL_ID + "= ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(animalId)});
        if (cursor.getCount() > 0) {
            exist = true;
        }
        cursor.close();
        return exist;
    }

    /**
     * Rows go into MACHINE_INFO_TABLE.
     */
    public void insertMachineInfo(List<Machine.MachineInfo> machineInfoList) {
        // Inserts every element without checking MACHINE_ID, so repeated calls store each machine
        // again. The columns follow the owner and image layout of MY_ANIMAL_INFO_TABLE but leave
        // out the animal type, colour, milk, age, child count, weight and business nature fields.
        for (int i = 0; i < machineInfoList.size(); i++) {
            Machine.MachineInfo machineInfo = machineInfoList.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put(MACHINE_ID, machineInfo.getMachineId());
            contentValues.put(CATEGORY_ID, machineInfo.getCategoryId());
            contentValues.put(SUB_CATEGORY_ID, machineInfo.getSubCategoryId());
            contentValues.put(DESCRIPTION, machineInfo.getDiscription());
            contentValues.put(PRICE, machineInfo.getPrice());
            contentValues.put(IMAGE_FRONT, machineInfo.getImageFrontPath());
            contentValues.put(IMAGE_BACK, machineInfo.getImageBackPath());
            contentValues.put(IMAGE_LEFT, machineInfo.getImageLeftPath());
            contentValues.put(IMAGE_RIGHT, machineInfo.getImageRightPath());
            contentValues.put(IMAGE_FRONT_BASE64, machineInfo.getFrontImage());
            contentValues.put(IMAGE_BACK_BASE64, machineInfo.getBackImage());
            contentValues.put(IMAGE_LEFT_BASE64, machineInfo.getLeftImage());
            contentValues.put(IMAGE_RIGHT_BASE64, machineInfo.getRightImage());
            contentValues.put(TOTAL_LIKE, machineInfo.getTotalLike());
            contentValues.put(TOTAL_UNLIKE, machineInfo.getTotalUnLike());
            contentValues.put(TOTAL_COMMENT, machineInfo.getTotalComment());
            contentValues.put(OWNER_NAME, machineInfo.getOwnerName());
            contentValues.put(OWNER_PHONE, machineInfo.getOwnerPhone());
            contentValues.put(OWNER_ALTERNATE_PHONE, machineInfo.getOwnerAlternetPhone());
            contentValues.put(OWNER_TYPE, machineInfo.getOwnerType());
            contentValues.put(OWNER_PIN, machineInfo.getOwnerPinNo());
            contentValues.put(OWNER_LAT, machineInfo.getLatitude());
            contentValues.put(OWNER_LANG, machineInfo.getLongitude());
            contentValues.put(COUNTRY_ID, machineInfo.getOwnerCountryId());
            contentValues.put(STATE_ID, machineInfo.getOwnerStateId());
            contentValues.put(OWNER_ADDRESS, machineInfo.getOwnerAddress());
            contentValues.put(OWNER_COUNTRY, machineInfo.getOwnerCountry());
            contentValues.put(OWNER_STATE, machineInfo.getOwnerState());
            contentValues.put(OWNER_CITY, machineInfo.getOwnerCity());
            contentValues.put(OWNER_DISTRICT, machineInfo.getOwnerDistrict());
            contentValues.put(OWNER_TEHSIL, machineInfo.getOwnerTehsil());
            contentValues.put(OWNER_VILLAGE, machineInfo.getOwnerVillage());
            contentValues.put(SOLD_STATUS, machineInfo.getSoldStatus());
            contentValues.put(DEMO_STATUS, machineInfo.getDemoStatus());
            contentValues.put(DatabaseField.SYNC_FLAG, machineInfo.getSyncFlag());
            contentValues.put(DatabaseField.OWNER_DISTANCE, machineInfo.getDistance());
            database.insert(MACHINE_INFO_TABLE, null, contentValues);
        }
    }

    /**
     * Closes the shared connection when the object is finalized. Errors from close are ignored, so
     * super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {
            }
        }
        super.finalize();
    }

    /**
     * Helper tied to DATABASE_NAME and DATABASE_VERSION. The framework calls onCreate when the
     * file does not exist, and onUpgrade when the file's stored version is below DATABASE_VERSION.
     * Both calls run inside a transaction that the framework manages.
     */
    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context) {
            // A null cursor factory means queries return the framework's default cursors.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.e("data", "on DB create");
            // The tables are created one execSQL at a time. Because the framework wraps onCreate
            // in a transaction, a failing statement leaves no half-built schema, and the next open
            // tries again.
            String createLikeUnlikeTable = "create table " + LIKE_UNLIKE_STATUS_TABLE + "(" + _ID
                    + "  integer primary key autoincrement, "
                    + " " + IMEI_NO + "  varchar,"
                    + " " + ANIMAL_ID + " varchar,"
                    + STATUS + " varchar" + ")";

            db.execSQL(createLikeUnlikeTable);
            // Builds ANIMAL_INFO_TABLE. Its ANIMAL_ID is integer, unlike the varchar ANIMAL_ID of
            // MY_ANIMAL_INFO_TABLE and the comment tables, so sorting and equality follow numbers
            // here and text there.
            String createDistrictTable = "create table " + ANIMAL_INFO_TABLE + "(" + _ID
                    + "  integer primary key autoincrement, "
                    + " " + IMEI_NO + "  varchar,"
                    + " " + ANIMAL_ID + " integer,"
                    + CATEGORY_ID + " integer,"
                    + CATEGORY_NAME + " TEXT,"
                    + SUB_CATEGORY_ID + " integer,"
                    + SUB_CATEGORY_NAME + " TEXT,"
                    + ANIMAL_TYPE + " TEXT,"
                    + ANIMAL_COLOR + " TEXT,"
                    + MILK_QUANTITY + " TEXT,"
                    + AGE + " TEXT,"
                    + TOTAL_CHILD + " TEXT,"
                    + WEIGHT + " TEXT,"
                    + BUSINESS_NATURE + " TEXT,"
                    + DESCRIPTION + " TEXT,"
                    + PRICE + " TEXT,"
                    + OWNER_IMG + " TEXT,"
                    + IMAGE_FRONT + " TEXT,"
                    + IMAGE_BACK + " TEXT,"
                    + IMAGE_LEFT + " TEXT,"
                    + IMAGE_RIGHT + " TEXT,"
                    + TOTAL_LIKE + " TEXT,"
                    + TOTAL_UNLIKE + " TEXT,"
                    + TOTAL_COMMENT + " TEXT,"
                    + OWNER_NAME + " TEXT,"
                    + OWNER_PHONE + " TEXT,"
                    + OWNER_DISTANCE + " TEXT,"
                    + OWNER_ALTERNATE_PHONE + " TEXT,"
                    + OWNER_TYPE + " TEXT,"
                    + OWNER_PIN + " integer,"
                    + OWNER_LAT + " TEXT,"
                    + OWNER_LANG + " TEXT,"
                    + COUNTRY_ID + " integer,"
                    + STATE_ID + " integer,"
                    + OWNER_ADDRESS + " TEXT,"
                    + OWNER_COUNTRY + " TEXT,"
                    + OWNER_STATE + " TEXT,"
                    + OWNER_CITY + " TEXT,"
                    + OWNER_DISTRICT + " TEXT,"
                    + OWNER_TEHSIL + " TEXT,"
                    + OWNER_VILLAGE + " TEXT,"
                    + SOLD_STATUS + " TEXT,"
                    + DEMO_STATUS + " TEXT,"
                    + ANIMAL_TIME + " TEXT" + ")";
            db.execSQL(createDistrictTable);

            // Builds MY_ANIMAL_INFO_TABLE. It has both path and *_BASE64 image columns and a
            // SYNC_FLAG, which ANIMAL_INFO_TABLE lacks, but no OWNER_IMG column.
            String createMyAnimalDistrictTable = "create table " + MY_ANIMAL_INFO_TABLE + "(" + _ID
                    + "  integer primary key autoincrement, "
                    + " " + IMEI_NO + "  varchar,"
                    + " " + ANIMAL_ID + " varchar,"
                    + CATEGORY_ID + " integer,"
                    + CATEGORY_NAME + " TEXT,"
                    + SUB_CATEGORY_ID + " integer,"
                    + SUB_CATEGORY_NAME + " TEXT,"
                    + ANIMAL_TYPE + " TEXT,"
                    + ANIMAL_COLOR + " TEXT,"
                    + MILK_QUANTITY + " TEXT,"
                    + AGE + " TEXT,"
                    + TOTAL_CHILD + " TEXT,"
                    + WEIGHT + " TEXT,"
                    + BUSINESS_NATURE + " TEXT,"
                    + DESCRIPTION + " TEXT,"
                    + PRICE + " TEXT,"
                    + IMAGE_FRONT + " TEXT,"
                    + IMAGE_BACK + " TEXT,"
                    + IMAGE_LEFT + " TEXT,"
                    + IMAGE_RIGHT + " TEXT,"
                    + IMAGE_FRONT_BASE64 + " TEXT,"
                    + IMAGE_BACK_BASE64 + " TEXT,"
                    + IMAGE_LEFT_BASE64 + " TEXT,"
                    + IMAGE_RIGHT_BASE64 + " TEXT,"
                    + TOTAL_LIKE + " TEXT,"
                    + TOTAL_UNLIKE + " TEXT,"
                    + TOTAL_COMMENT + " TEXT,"
                    + OWNER_NAME + " TEXT,"
                    + OWNER_PHONE + " TEXT,"
                    + OWNER_ALTERNATE_PHONE + " TEXT,"
                    + OWNER_TYPE + " TEXT,"
                    + OWNER_PIN + " integer,"
                    + OWNER_LAT + " TEXT,"
                    + OWNER_LANG + " TEXT,"
                    + COUNTRY_ID + " integer,"
                    + STATE_ID + " integer,"
                    + OWNER_ADDRESS + " TEXT,"
                    + OWNER_COUNTRY + " TEXT,"
                    + OWNER_STATE + " TEXT,"
                    + OWNER_CITY + " TEXT,"
                    + OWNER_DISTRICT + " TEXT,"
                    + DatabaseField.OWNER_DISTANCE + " TEXT,"
                    + OWNER_TEHSIL + " TEXT,"
                    + OWNER_VILLAGE + " TEXT,"
                    + SOLD_STATUS + " TEXT,"
                    + DEMO_STATUS + " TEXT,"
                    + DatabaseField.SYNC_FLAG + " TEXT,"
                    + ANIMAL_TIME + " TEXT" + ")";
            db.execSQL(createMyAnimalDistrictTable);
            // USER_ADDRESS_INFO_TABLE has no _ID, key or constraint, which is why readFile can add
            // duplicate rows. Its seven columns match the seven fields readFile accepts per line.
            String createTableAddress = "create table USER_ADDRESS_INFO_TABLE(STCode  varchar,"
                    + " DTCode varchar,"
                    + "DTName varchar,"
                    + "SDTCode varchar,"
                    + "SDTName varchar,"
                    + "TVCode varchar,"
                    + "Name varchar" + ")";
            db.execSQL(createTableAddress);
            // COMMENT_TABLE and MY_ANIMAL_COMMENT_TABLE have the same columns; only their table
            // names differ.
            String createCommentTable = "create table " + COMMENT_TABLE + "(" + _ID
                    + "  integer primary key autoincrement, "
                    + " " + IMEI_NO + "  varchar,"
                    + " " + ANIMAL_ID + " varchar,"
                    + USER_NAME + " varchar,"
                    + USER_PHONE + " varchar,"
                    + USER_COMMENT + " varchar,"
                    + COMMENT_TIME + " varchar" + ")";
            db.execSQL(createCommentTable);

            String createMyAnimalCommentTable = "create table " + MY_ANIMAL_COMMENT_TABLE + "(" + _ID
                    + "  integer primary key autoincrement, "
                    + " " + IMEI_NO + "  varchar,"
                    + " " + ANIMAL_ID + " varchar,"
                    + USER_NAME + " varchar,"
                    + USER_PHONE + " varchar,"
                    + USER_COMMENT + " varchar,"
                    + COMMENT_TIME + " varchar" + ")";
            db.execSQL(createMyAnimalCommentTable);

            // Here _ID is a plain integer with no primary key or autoincrement.
            // insertSubCategoryInfo therefore supplies its values and can store the same id twice.
            String createSubCategoryTable = "create table " + SUB_CATEGORY_TABLE + "(" + _ID + "  integer,"
                    + " " + GROUP_ID + " integer,"
                    + EN_NAME + " varchar,"
                    + HI_NAME + " varchar,"
                    + IMAGE + " varchar,"
                    + STATUS + "integer" + ")";
            db.execSQL(createSubCategoryTable);

            // COUNTRY_TABLE keeps its own autoincrement _ID next to COUNTRY_ID; every lookup in
            // this class filters on COUNTRY_ID.
            String createCountryTable = "create table " + COUNTRY_TABLE + "(" + _ID + "  integer primary key autoincrement, "
                    + " " + COUNTRY_ID + "  integer,"
                    + " " + COUNTRY_SORT_NAME + " varchar,"
                    + COUNTRY_NAME + " varchar,"
                    + PHONE_CODE + " integer" + ")";
            db.execSQL(createCountryTable);

            // STATE_TABLE points to its country through S_COUNTRY_ID, the column getState filters
            // on.
            String createStateTable = "create table " + STATE_TABLE + "(" + _ID + "  integer primary key autoincrement, "
                    + " " + STATE_ID + "  integer,"
                    + " " + STATE_NAME + " varchar,"
                    + S_COUNTRY_ID + " integer" + ")";
            db.execSQL(createStateTable);

            createCityAndMachineTables(db);

            // SYNC_TIME_INFO_TABLE has an autoincrement _ID, which updateLastSyncTime uses to
            // choose the row it rewrites.
            String createSyncTime = "create table " + SYNC_TIME_INFO_TABLE + "(" + _ID
                    + "  integer primary key autoincrement, "
                    + " " + ANIMAL_SYNC_TIME + " varchar" + ")";
            db.execSQL(createSyncTime);

        }

        /**
         * Runs on open when the stored version is lower than DATABASE_VERSION, with both numbers
         * passed in. The framework records the new version only after this method returns without
         * throwing.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.e("data", "on DB upgrade");
            // Every schema version change drops all twelve tables and recreates them empty, so a
            // version bump discards every row stored on the device, including unsynced entries in
            // MY_ANIMAL_INFO_TABLE. Tables the app needs filled must be refilled after an upgrade,
            // for example through readFile or the insert...ListInDB methods.
            if (newVersion > oldVersion) {
                db.execSQL("DROP TABLE IF EXISTS " + LIKE_UNLIKE_STATUS_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + ANIMAL_INFO_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + MY_ANIMAL_INFO_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + MY_ANIMAL_COMMENT_TABLE);
                db.execSQL("DROP TABLE IF EXISTS USER_ADDRESS_INFO_TABLE");
                db.execSQL("DROP TABLE IF EXISTS " + COMMENT_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + SYNC_TIME_INFO_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + SUB_CATEGORY_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + COUNTRY_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + STATE_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + CITY_TABLE);
                db.execSQL("DROP TABLE IF EXISTS " + MACHINE_INFO_TABLE);

                // The create statements from here on repeat the text in onCreate, except the city
                // and machine tables that the shared helper builds. A column added in one place
                // must be added in the other, or new installs and upgraded installs end up with
                // different schemas.
                String createLikeUnlikeTable = "create table " + LIKE_UNLIKE_STATUS_TABLE + "(" + _ID
                        + "  integer primary key autoincrement, "
                        + " " + IMEI_NO + "  varchar,"
                        + " " + ANIMAL_ID + " varchar,"
                        + STATUS + " varchar" + ")";

                db.execSQL(createLikeUnlikeTable);
                String createDistrictTable = "create table " + ANIMAL_INFO_TABLE + "(" + _ID
                        + "  integer primary key autoincrement, "
                        + " " + IMEI_NO + "  varchar,"
                        + " " + ANIMAL_ID + " integer,"
                        + CATEGORY_ID + " integer,"
                        + CATEGORY_NAME + " TEXT,"
                        + SUB_CATEGORY_ID + " integer,"
                        + SUB_CATEGORY_NAME + " TEXT,"
                        + ANIMAL_TYPE + " TEXT,"
                        + ANIMAL_COLOR + " TEXT,"
                        + MILK_QUANTITY + " TEXT,"
                        + AGE + " TEXT,"
                        + TOTAL_CHILD + " TEXT,"
                        + WEIGHT + " TEXT,"
                        + BUSINESS_NATURE + " TEXT,"
                        + DESCRIPTION + " TEXT,"
                        + PRICE + " TEXT,"
                        + OWNER_IMG + " TEXT,"
                        + IMAGE_FRONT + " TEXT,"
                        + IMAGE_BACK + " TEXT,"
                        + IMAGE_LEFT + " TEXT,"
                        + IMAGE_RIGHT + " TEXT,"
                        + TOTAL_LIKE + " TEXT,"
                        + TOTAL_UNLIKE + " TEXT,"
                        + TOTAL_COMMENT + " TEXT,"
                        + OWNER_NAME + " TEXT,"
                        + OWNER_PHONE + " TEXT,"
                        + OWNER_DISTANCE + " TEXT,"
                        + OWNER_ALTERNATE_PHONE + " TEXT,"
                        + OWNER_TYPE + " TEXT,"
                        + OWNER_PIN + " integer,"
                        + OWNER_LAT + " TEXT,"
                        + OWNER_LANG + " TEXT,"
                        + COUNTRY_ID + " integer,"
                        + STATE_ID + " integer,"
                        + OWNER_ADDRESS + " TEXT,"
                        + OWNER_COUNTRY + " TEXT,"
                        + OWNER_STATE + " TEXT,"
                        + OWNER_CITY + " TEXT,"
                        + OWNER_DISTRICT + " TEXT,"
                        + OWNER_TEHSIL + " TEXT,"
                        + OWNER_VILLAGE + " TEXT,"
                        + SOLD_STATUS + " TEXT,"
                        + DEMO_STATUS + " TEXT,"
                        + ANIMAL_TIME + " TEXT" + ")";
                db.execSQL(createDistrictTable);

                String createMyAnimalDistrictTable = "create table " + MY_ANIMAL_INFO_TABLE + "(" + _ID
                        + "  integer primary key autoincrement, "
                        + " " + IMEI_NO + "  varchar,"
                        + " " + ANIMAL_ID + " varchar,"
                        + CATEGORY_ID + " integer,"
                        + CATEGORY_NAME + " TEXT,"
                        + SUB_CATEGORY_ID + " integer,"
                        + SUB_CATEGORY_NAME + " TEXT,"
                        + ANIMAL_TYPE + " TEXT,"
                        + ANIMAL_COLOR + " TEXT,"
                        + MILK_QUANTITY + " TEXT,"
                        + AGE + " TEXT,"
                        + TOTAL_CHILD + " TEXT,"
                        + WEIGHT + " TEXT,"
                        + BUSINESS_NATURE + " TEXT,"
                        + DESCRIPTION + " TEXT,"
                        + PRICE + " TEXT,"
                        + IMAGE_FRONT + " TEXT,"
                        + IMAGE_BACK + " TEXT,"
                        + IMAGE_LEFT + " TEXT,"
                        + IMAGE_RIGHT + " TEXT,"
                        + IMAGE_FRONT_BASE64 + " TEXT,"
                        + IMAGE_BACK_BASE64 + " TEXT,"
                        + IMAGE_LEFT_BASE64 + " TEXT,"
                        + IMAGE_RIGHT_BASE64 + " TEXT,"
                        + TOTAL_LIKE + " TEXT,"
                        + TOTAL_UNLIKE + " TEXT,"
                        + TOTAL_COMMENT + " TEXT,"
                        + OWNER_NAME + " TEXT,"
                        + OWNER_PHONE + " TEXT,"
                        + OWNER_ALTERNATE_PHONE + " TEXT,"
                        + OWNER_TYPE + " TEXT,"
                        + OWNER_PIN + " integer,"
                        + OWNER_LAT + " TEXT,"
                        + OWNER_LANG + " TEXT,"
                        + COUNTRY_ID + " integer,"
                        + STATE_ID + " integer,"
                        + OWNER_ADDRESS + " TEXT,"
                        + OWNER_COUNTRY + " TEXT,"
                        + OWNER_STATE + " TEXT,"
                        + OWNER_CITY + " TEXT,"
                        + OWNER_DISTRICT + " TEXT,"
                        + DatabaseField.OWNER_DISTANCE + " TEXT,"
                        + OWNER_TEHSIL + " TEXT,"
                        + OWNER_VILLAGE + " TEXT,"
                        + SOLD_STATUS + " TEXT,"
                        + DEMO_STATUS + " TEXT,"
                        + DatabaseField.SYNC_FLAG + " TEXT,"
                        + ANIMAL_TIME + " TEXT" + ")";
                db.execSQL(createMyAnimalDistrictTable);
                String createTableAddress = "create table USER_ADDRESS_INFO_TABLE(STCode  varchar,"
                        + " DTCode varchar,"
                        + "DTName varchar,"
                        + "SDTCode varchar,"
                        + "SDTName varchar,"
                        + "TVCode varchar,"
                        + "Name varchar" + ")";
                db.execSQL(createTableAddress);
                String createCommentTable = "create table " + COMMENT_TABLE + "(" + _ID
                        + "  integer primary key autoincrement, "
                        + " " + IMEI_NO + "  varchar,"
                        + " " + ANIMAL_ID + " varchar,"
                        + USER_NAME + " varchar,"
                        + USER_PHONE + " varchar,"
                        + USER_COMMENT + " varchar,"
                        + COMMENT_TIME + " varchar" + ")";
                db.execSQL(createCommentTable);

                String createMyAnimalCommentTable = "create table " + MY_ANIMAL_COMMENT_TABLE + "(" + _ID
                        + "  integer primary key autoincrement, "
                        + " " + IMEI_NO + "  varchar,"
                        + " " + ANIMAL_ID + " varchar,"
                        + USER_NAME + " varchar,"
                        + USER_PHONE + " varchar,"
                        + USER_COMMENT + " varchar,"
                        + COMMENT_TIME + " varchar" + ")";
                db.execSQL(createMyAnimalCommentTable);

                String createSubCategoryTable = "create table " + SUB_CATEGORY_TABLE + "(" + _ID + "  integer,"
                        + " " + GROUP_ID + " integer,"
                        + EN_NAME + " varchar,"
                        + HI_NAME + " varchar,"
                        + IMAGE + " varchar,"
                        + STATUS + "integer" + ")";
                db.execSQL(createSubCategoryTable);

                String createCountryTable = "create table " + COUNTRY_TABLE + "(" + _ID + "  integer primary key autoincrement, "
                        + " " + COUNTRY_ID + "  integer,"
                        + " " + COUNTRY_SORT_NAME + " varchar,"
                        + COUNTRY_NAME + " varchar,"
                        + PHONE_CODE + " integer" + ")";
                db.execSQL(createCountryTable);

                String createStateTable = "create table " + STATE_TABLE + "(" + _ID + "  integer primary key autoincrement, "
                        + " " + STATE_ID + "  integer,"
                        + " " + STATE_NAME + " varchar,"
                        + S_COUNTRY_ID + " integer" + ")";
                db.execSQL(createStateTable);

                createCityAndMachineTables(db);
                String createSyncTime = "create table " + SYNC_TIME_INFO_TABLE + "(" + _ID
                        + "  integer primary key autoincrement, "
                        + " " + ANIMAL_SYNC_TIME + " varchar" + ")";
                db.execSQL(createSyncTime);

            }
        }

        /**
         * onCreate and onUpgrade both call this, so the two tables come out the same either way.
         */
        private void createCityAndMachineTables(SQLiteDatabase db) {
            // CITY_TABLE holds the city id, the name and C_STATE_ID. insertCityListInDB is the
            // only method in this class that writes it.
            String createCityTable = "create table " + CITY_TABLE + "(" + _ID + "  integer primary key autoincrement, "
                    + " " + CITY_ID + "  integer,"
                    + " " + CITY_NAME + " varchar,"
                    + C_STATE_ID + " integer" + ")";
            db.execSQL(createCityTable);

            // MACHINE_ID is varchar, so machine ids compare as text: "7" and "07" are different
            // keys.
            String createMachineTable = "create table " + MACHINE_INFO_TABLE + "(" + _ID
                    + "  integer primary key autoincrement, "
                    + " " + MACHINE_ID + " varchar,"
                    + CATEGORY_ID + " integer,"
                    + SUB_CATEGORY_ID + " integer,"
                    + DESCRIPTION + " TEXT,"
                    + PRICE + " TEXT,"
                    + IMAGE_FRONT + " TEXT,"
                    + IMAGE_BACK + " TEXT,"
                    + IMAGE_LEFT + " TEXT,"
                    + IMAGE_RIGHT + " TEXT,"
                    + IMAGE_FRONT_BASE64 + " TEXT,"
                    + IMAGE_BACK_BASE64 + " TEXT,"
                    + IMAGE_LEFT_BASE64 + " TEXT,"
                    + IMAGE_RIGHT_BASE64 + " TEXT,"
                    + TOTAL_LIKE + " TEXT,"
                    + TOTAL_UNLIKE + " TEXT,"
                    + TOTAL_COMMENT + " TEXT,"
                    + OWNER_NAME + " TEXT,"
                    + OWNER_PHONE + " TEXT,"
                    + OWNER_ALTERNATE_PHONE + " TEXT,"
                    + OWNER_TYPE + " TEXT,"
                    + OWNER_PIN + " integer,"
                    + OWNER_LAT + " TEXT,"
                    + OWNER_LANG + " TEXT,"
                    + COUNTRY_ID + " integer,"
                    + STATE_ID + " integer,"
                    + OWNER_ADDRESS + " TEXT,"
                    + OWNER_COUNTRY + " TEXT,"
                    + OWNER_STATE + " TEXT,"
                    + OWNER_CITY + " TEXT,"
                    + OWNER_DISTRICT + " TEXT,"
                    + OWNER_TEHSIL + " TEXT,"
                    + OWNER_VILLAGE + " TEXT,"
                    + SOLD_STATUS + " TEXT,"
                    + DEMO_STATUS + " TEXT,"
                    + DatabaseField.SYNC_FLAG + " TEXT,"
                    + DatabaseField.OWNER_DISTANCE + " TEXT" + ")";
            db.execSQL(createMachineTable);
        }
    }
}
