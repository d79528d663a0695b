/*
 * Keeps user-built plans, their per-day exercises and day-completion records in a local SQLite
 * database. It mirrors the plan and exercise tables into the static lists
 * Splash_Activity.yourPlanList and yourplan_exerciese_List. Write methods open the database,
 * insert or delete rows and close it; deleteWorkoutPlan, addExercises_To_YourPlan and
 * delete_exercise then reload the mirrored lists. The static lookups read only those lists, so
 * they match the database only after updateYourPlanList or update_Your_Plan_Exercises_List has
 * run. Completion records sit in two separate tables with matching set, get and reset methods, and
 * deleteWorkoutPlan clears only one of them.
 */
package shark.fitness.gym.training.app.Utilites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Model;

public class Database_Helper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "SharkFitness.db";
    /**
     * Shared handle used only by deleteWorkoutPlan and delete_exercise; the other methods open
     * their own local handle.
     */
    private SQLiteDatabase db;
    /**
     * Raising this makes onUpgrade drop and recreate every table, losing all stored rows.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String yourPlans = "yourPlans";
    /**
     * These constants serve as column keys in ContentValues and delete clauses, while the CREATE
     * statements spell the same names literally, so a rename must change both.
     */
    public static final String id = "id";
    public static final String planid = "planid";
    public static final String planname = "planname";
    public static final String planweeks = "planweeks";
    public static final String planlevel = "planlevel";
    public static final String yourPlansExercisesTable = "yourPlansExercisesTable";
    public static final String dayid = "dayid";
    public static final String exeid = "exeid";
    public static final String sets = "sets";
    public static final String reps = "reps";
    public static final String rest = "rest";
    public static final String load = "load";
    /**
     * The value is lowercase while getworkoutCompletedList queries completedWorkouts; SQLite table
     * names are case-insensitive, so both refer to the same table.
     */
    public static final String completedWorkouts = "completedworkouts";
    public static final String yourPlancompletedWorkouts = "yourPlancompletedWorkouts";


    public Database_Helper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite assign planid on insert and never reuse the id of a deleted
        // plan, so leftover rows keyed by an old planid cannot attach to a new plan.
        String createTable1 = "CREATE TABLE yourPlans(planid INTEGER PRIMARY KEY AUTOINCREMENT, planname TEXT, planweeks INTEGER, planlevel INTEGER)";
        // reps is one INTEGER per row here, unlike the reps lists in the plan exercise models.
        String createTable2 = "CREATE TABLE yourPlansExercisesTable(id INTEGER PRIMARY KEY AUTOINCREMENT, dayid INTEGER, planid INTEGER, exeid INTEGER, sets INTEGER, reps INTEGER, rest INTEGER, load INTEGER)";
        // Neither completion table has a uniqueness constraint on planid and dayid, so marking the
        // same day twice stores two rows; the getters collapse these through a HashSet.
        String createTable3 = "CREATE TABLE " + completedWorkouts + "(id INTEGER PRIMARY KEY AUTOINCREMENT, planid INTEGER, dayid INTEGER)";
        String createTable4 = "CREATE TABLE " + yourPlancompletedWorkouts + "(id INTEGER PRIMARY KEY AUTOINCREMENT, planid INTEGER, dayid INTEGER)";
        db.execSQL(createTable1);
        db.execSQL(createTable2);
        db.execSQL(createTable3);
        db.execSQL(createTable4);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all four tables whatever oldVersion is, so every upgrade starts from empty tables.
        String deleteTable1 = "DROP TABLE IF EXISTS yourPlans";
        String deleteTable2 = "DROP TABLE IF EXISTS yourPlansExercisesTable";
        String deleteTable3 = "DROP TABLE IF EXISTS " + completedWorkouts;
        String deleteTable4 = "DROP TABLE IF EXISTS " + yourPlancompletedWorkouts;
        db.execSQL(deleteTable1);
        db.execSQL(deleteTable2);
        db.execSQL(deleteTable3);
        db.execSQL(deleteTable4);

        onCreate(db);
    }

    /**
     * The insert's row id, or -1 if the insert fails, is discarded, and the method returns true in
     * every case.
     */
    public boolean setyourPlan_workoutCompleted(int Today, int Plan) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(dayid, Today);
        contentValues.put(planid, Plan);
        db.insert(yourPlancompletedWorkouts, null, contentValues);
        db.close();
        return true;
    }

    public Set<String> getyourPlan_workoutCompletedList(int Plan_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Plan_id is an int, so concatenating it into the SQL cannot break the quoting.
        String selectQuery = "SELECT dayid FROM " + yourPlancompletedWorkouts + " WHERE planid=" + String.valueOf(Plan_id);
        List<String> exeList = new ArrayList<String>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // dayid is read as text, so day 3 comes back as "3".
                String day_tag = cursor.getString(cursor.getColumnIndex(dayid));
                exeList.add(day_tag);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.e("Plan Id : " + Plan_id, " Exe List : " + new Gson().toJson(exeList));
        // For example, rows with dayid 1, 1 and 2 give the set {"1", "2"}; row order is not kept.
        return new HashSet<String>(exeList);
    }

    /**
     * Removes every completion row of the plan, binding the id as a string argument; the result is
     * true even when no row matched.
     */
    public boolean resetYourPlan(String plan_Id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(yourPlancompletedWorkouts, "planid = ?", new String[]{plan_Id});
        db.close();
        return true;
    }

    public boolean setworkoutCompleted(int Today, int Plan) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(dayid, Today);
        contentValues.put(planid, Plan);
        db.insert(completedWorkouts, null, contentValues);
        db.close();
        return true;
    }

    /**
     * Works the same way as getyourPlan_workoutCompletedList but reads the completedworkouts
     * table.
     */
    public Set<String> getworkoutCompletedList(int Plan_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT dayid FROM completedWorkouts WHERE planid=" + String.valueOf(Plan_id);
        List<String> exeList = new ArrayList<String>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String day_tag = cursor.getString(cursor.getColumnIndex(dayid));
                exeList.add(day_tag);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        Log.e("Plan Id : " + Plan_id, " Exe List : " + new Gson().toJson(exeList));
        return new HashSet<String>(exeList);
    }

    public boolean resetPlan(String plan_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(completedWorkouts, "planid = ?", new String[]{plan_ID});
        db.close();
        return true;
    }


    /**
     * planid is left for AUTOINCREMENT to assign. yourPlanList is not reloaded here, so
     * getPlan_Name sees the new plan only after updateYourPlanList runs.
     */
    public boolean addYourPlan(String plan_name, int plan_weeks, int plan_level) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(planname, plan_name);
        contentValues.put(planweeks, plan_weeks);
        contentValues.put(planlevel, plan_level);
        db.insert(yourPlans, null, contentValues);
        db.close();
        return true;
    }

    /**
     * Returns an open cursor over every plan row, and the caller must close it, as
     * updateYourPlanList does.
     */
    public Cursor getCustomWorkoutPlanDetails() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + yourPlans, null);
        return cursor;
    }

    /**
     * Deletes the plan, its exercises and its rows in yourPlancompletedWorkouts, but not its rows
     * in completedworkouts. It then reloads both mirrored lists so the static lookups stop
     * returning the deleted plan.
     */
    public boolean deleteWorkoutPlan(String plan_id) {
        db = this.getWritableDatabase();
        db.delete(yourPlans, "planid = ?", new String[]{plan_id});
        db.delete(yourPlansExercisesTable, "planid = ?", new String[]{plan_id});
        db.delete(yourPlancompletedWorkouts, "planid = ?", new String[]{plan_id});
        db.close();
        updateYourPlanList();
        update_Your_Plan_Exercises_List();
        return true;
    }

    /**
     * The shared list is cleared first so it holds exactly the current rows, and only id, name,
     * weeks and level are set on each Plan_Model.
     */
    public void updateYourPlanList() {
        Splash_Activity.yourPlanList.clear();
        Cursor cursor = getCustomWorkoutPlanDetails();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Plan_Model model = new Plan_Model();
                int planid = cursor.getInt(cursor.getColumnIndex("planid"));
                String planname = cursor.getString(cursor.getColumnIndex("planname"));
                int planweeks = cursor.getInt(cursor.getColumnIndex("planweeks"));
                int planlevel = cursor.getInt(cursor.getColumnIndex("planlevel"));
                model.setPlanid(planid);
                model.setPlanname(planname);
                model.setPlanweeks(planweeks);
                model.setPlanlevel(planlevel);
                Splash_Activity.yourPlanList.add(model);
                Log.d("planName  Database : ", planname);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Inserts one exercise row, whose id SQLite assigns, then reloads the mirrored list so the row
     * and its new id are there before the handle is closed.
     */
    public boolean addExercises_To_YourPlan(Plan_Exercises_List_Model model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(dayid, model.getDayid());
        contentValues.put(planid, model.getPlanid());
        contentValues.put(exeid, model.getExeid());
        contentValues.put(sets, model.getSets());
        contentValues.put(reps, model.getReps());
        contentValues.put(rest, model.getRest());
        contentValues.put(load, model.getLoad());

        db.insert(yourPlansExercisesTable, null, contentValues);
        update_Your_Plan_Exercises_List();
        db.close();
        return true;
    }

    /**
     * Finds the rows to delete in the in-memory list rather than the table, then deletes each one
     * by its row id. It therefore removes only rows already loaded by
     * update_Your_Plan_Exercises_List, and the reload at the end drops them from the list. For
     * example, two exercises on day 2 of plan 5 lead to two deletes by id.
     */
    public void delete_exercise(int DAY_ID, int PLAN_ID) {
        List<Plan_Exercises_List_Model> list=new ArrayList<>();
        list.clear();
        list=get_YourPlan_Particular_Day_Exercises_Data(DAY_ID,PLAN_ID);
        for (int x = 0; x < list.size(); x++) {
            db = this.getWritableDatabase();
            db.delete(yourPlansExercisesTable, "id = ?", new String[]{String.valueOf(list.get(x).getId())});
        }
        update_Your_Plan_Exercises_List();
    }

    /**
     * Rebuilds yourplan_exerciese_List from every row of the exercise table, across all plans and
     * days.
     */
    public void update_Your_Plan_Exercises_List() {
        Splash_Activity.yourplan_exerciese_List.clear();
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM " + yourPlansExercisesTable, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Plan_Exercises_List_Model model = new Plan_Exercises_List_Model();

                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int planid=cursor.getInt(cursor.getColumnIndex("planid"));
                int dayid=cursor.getInt(cursor.getColumnIndex("dayid"));
                int exeid=cursor.getInt(cursor.getColumnIndex("exeid"));
                int sets=cursor.getInt(cursor.getColumnIndex("sets"));
                int reps=cursor.getInt(cursor.getColumnIndex("reps"));
                int rest=cursor.getInt(cursor.getColumnIndex("rest"));
                int load=cursor.getInt(cursor.getColumnIndex("load"));

                model.setId(id);
                model.setPlanid(planid);
                model.setDayid(dayid);
                model.setExeid(exeid);
                model.setSets(sets);
                model.setReps(reps);
                model.setRest(rest);
                model.setLoad(load);

                Splash_Activity.yourplan_exerciese_List.add(model);

                cursor.moveToNext();
            }
        }
        cursor.close();
        Log.e("yourplan_exerciese : ", " " + new Gson().toJson(Splash_Activity.yourplan_exerciese_List));
    }

    /**
     * Scans the mirrored plan list: if several entries share the id, the last one wins, and an
     * unknown id returns an empty string.
     */
    public static String getPlan_Name(int id) {
        String name = "";

        for (int x = 0; x < Splash_Activity.yourPlanList.size(); x++) {

            if (Splash_Activity.yourPlanList.get(x).getPlanid() == id) {
                name = Splash_Activity.yourPlanList.get(x).getPlanname();
            }
        }

        return name;
    }
    /**
     * Returns the shared model objects themselves, not copies, so setters called on them also
     * change the cached list; the result is empty when no entry matches.
     */
    public static List<Plan_Exercises_List_Model> get_YourPlan_Particular_Day_Exercises_Data(int Day_ID,int PLAN_ID) {
        List<Plan_Exercises_List_Model> list=new ArrayList<>();
        list.clear();

        for (int x = 0; x < Splash_Activity.yourplan_exerciese_List.size(); x++) {

            if (Splash_Activity.yourplan_exerciese_List.get(x).getDayid()==Day_ID && Splash_Activity.yourplan_exerciese_List.get(x).getPlanid()==PLAN_ID) {
                list.add(Splash_Activity.yourplan_exerciese_List.get(x));
            }
        }
        return list;
    }

    /**
     * Takes PLAN_ID first, the reverse order of get_YourPlan_Particular_Day_Exercises_Data, and
     * returns exercise ids as strings. For example, exeid 12 and 7 on that day give ["12", "7"],
     * and duplicates are kept if an exercise was added twice.
     */
    public static List<String> getList_of_already_added_exercises(int PLAN_ID,int Day_ID){
        List<String> list=new ArrayList<>();

        if (Splash_Activity.yourplan_exerciese_List.size() != 0){
            for (int x = 0; x < Splash_Activity.yourplan_exerciese_List.size(); x++) {
                if (Splash_Activity.yourplan_exerciese_List.get(x).getDayid()==Day_ID && Splash_Activity.yourplan_exerciese_List.get(x).getPlanid()==PLAN_ID) {
                    list.add(String.valueOf(Splash_Activity.yourplan_exerciese_List.get(x).getExeid()));
                }
            }
        }

        return list;
    }

}
