/*
 * Answers plan and exercise lookups from two static in-memory lists held by Splash_Activity, and
 * writes plan rows to the "workoutplandetails" node of its Firebase database.
 * updateAllPlanExercisesList registers a listener that refills the plan-row list on every change.
 * Until the first snapshot arrives, the day, rest-day and already-added lookups see an empty list
 * and return empty results. The exercise lookups filter the exercise catalogue by type or by id.
 * Writes go straight to Firebase, and the cached list catches up only when the listener fires.
 */
package shark.fitness.gym.training.app.Utilites;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.Models.Plan_Exercises_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Model;

public class FireBase_Utilities {
    /**
     * Scans every plan without stopping, so if several plans share the id the last one wins; for
     * example 4 weeks gives 7 × 4 = 28 days, and an unknown id gives 0.
     */
    public static int get_No_of_days_of_Particular_Plan(int planid, List<Plan_Model> allplansList) {

        int no_of_days = 0;
        for (int i = 0; i < allplansList.size(); i++) {

            if (allplansList.get(i).getPlanid() == planid) {
                no_of_days = 7 * allplansList.get(i).getPlanweeks();

            }

        }
        Log.e("No of days  :", " " + String.valueOf(no_of_days));

        return no_of_days;
    }

    /**
     * Counts the catalogue exercises whose type matches categoryid; the collected ids are used
     * only for their count.
     */
    public static int get_Total_No_of_Exercise_Each_Type_Category(int categoryid) {
        List<Integer> listofExercises = new ArrayList<>();

        for (int j = 0; j < Splash_Activity.allexerciseList.size(); j++) {
            if (Splash_Activity.allexerciseList.get(j).getId_type() == categoryid) {
                listofExercises.add(Splash_Activity.allexerciseList.get(j).getId_exercice());
            }

        }

        return listofExercises.size();
    }

    /**
     * Returns the cached rows for one plan and day in cache order in a new list, so adding or
     * removing entries leaves the cache alone, though the row objects are shared.
     */
    public static List<Plan_Exercise_Model_For_Firebase_Insert> get_Plan_Particular_Day_Exercises_Data(int day, int planid) {
        List<Plan_Exercise_Model_For_Firebase_Insert> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < Splash_Activity.all_plans_allexercieses_List.size(); i++) {
            if (Splash_Activity.all_plans_allexercieses_List.get(i).getDayid() == day &&
                    Splash_Activity.all_plans_allexercieses_List.get(i).getPlanid() == planid)

            {
                list.add(Splash_Activity.all_plans_allexercieses_List.get(i));
            }
        }

        return list;
    }

    public static void updateAllPlanExercisesList() {


        // addValueEventListener stays registered and fires with the whole node once at first and
        // again on each later change, so each call adds another listener refilling the same list.
        Splash_Activity.mDatabase.getReference().child("workoutplandetails").addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first makes each snapshot replace the cache instead of appending
                // duplicates to it.
                Splash_Activity.all_plans_allexercieses_List.clear();
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    try {


                        // A child that throws while being read is printed and skipped, so the
                        // cache can hold fewer rows than the node has children.
                        Plan_Exercise_Model_For_Firebase_Insert plan_exercise_model_for_firebase_insert = postSnapshot.getValue(Plan_Exercise_Model_For_Firebase_Insert.class);
                        Splash_Activity.all_plans_allexercieses_List.add(plan_exercise_model_for_firebase_insert);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("Error : ", "Failed to read !!!!!  :.", databaseError.toException());
            }
        });
    }

    /**
     * Collects, as strings, the day ids of this plan's rows whose exercise id is 135; the Gson
     * JSON form is built only for the log line.
     */
    public static List<String> get_Rest_Days_List_For_Plan_Particular_Plan(int planid) {
        List<String> restdays_List = new ArrayList<>();
        restdays_List.clear();
        for (int j = 0; j < Splash_Activity.all_plans_allexercieses_List.size(); j++) {
            if (Splash_Activity.all_plans_allexercieses_List.get(j).getPlanid() == planid &&
                    Splash_Activity.all_plans_allexercieses_List.get(j).getExeid() == 135)

            {
                restdays_List.add(String.valueOf(Splash_Activity.all_plans_allexercieses_List.get(j).getDayid()));
            }
        }

        String listofRestDays = new Gson().toJson(restdays_List);

        Log.e("listofRestDays : ", " " + listofRestDays);
        return restdays_List;
    }

    /**
     * Needs an existing id: with no matching exercise, get(0) throws IndexOutOfBoundsException,
     * and with duplicates the first in catalogue order is returned.
     */
    public static All_Exercise_Details_List_Model getSingle_Exercise_Data(int exceriseid) {
        List<All_Exercise_Details_List_Model> listOfSingleexercise = new ArrayList<All_Exercise_Details_List_Model>();
        listOfSingleexercise.clear();
        for (int i = 0; i < Splash_Activity.allexerciseList.size(); i++) {

            if (Splash_Activity.allexerciseList.get(i).getId_exercice() == exceriseid) {
                listOfSingleexercise.add(Splash_Activity.allexerciseList.get(i));

            }
        }

        return listOfSingleexercise.get(0);

    }

    /**
     * Returns every catalogue exercise of the given type in catalogue order, or an empty list if
     * none match.
     */
    public static List<All_Exercise_Details_List_Model> getExercise_Type_Data(int exercisetype) {
        List<All_Exercise_Details_List_Model> listOfexercise = new ArrayList<All_Exercise_Details_List_Model>();
        listOfexercise.clear();
        for (int i = 0; i < Splash_Activity.allexerciseList.size(); i++) {

            if (Splash_Activity.allexerciseList.get(i).getId_type() == exercisetype) {
                listOfexercise.add(Splash_Activity.allexerciseList.get(i));

            }
        }
        return listOfexercise;

    }

    //get List of already added exercises
    public static List<String> getList_of_already_added_exercises(int planid, int day) {
        List<String> already_exists_exercise_list = new ArrayList<>();
        // Exercise ids come back as strings; an empty cache, including before the listener's first
        // snapshot, gives an empty list.
        if (Splash_Activity.all_plans_allexercieses_List.size() != 0) {

            for (int j = 0; j < Splash_Activity.all_plans_allexercieses_List.size(); j++) {
                if (Splash_Activity.all_plans_allexercieses_List.get(j).getDayid() == day &&
                        Splash_Activity.all_plans_allexercieses_List.get(j).getPlanid() == planid) {

                    already_exists_exercise_list.add(String.valueOf(Splash_Activity.all_plans_allexercieses_List.get(j).getExeid()));
                }
            }
        }

        return already_exists_exercise_list;
    }

    //Saving plan details to firebase data
    public static void saving_Plan_Exercises_To_Firebase(Plan_Exercises_List_Model planExercises_list_model) {
        // push() creates a child under a new generated key, so the whole model becomes one new
        // entry and existing rows stay as they are.
        Splash_Activity.mDatabase.getReference("workoutplandetails").push().setValue(planExercises_list_model);
    }

    public static void update_Plan_Exercises_To_Firebase(List<Plan_Exercise_Model_For_Firebase_Insert> list_of_updaed_exercises_to_same_node) {
        // setValue on the node itself replaces everything under workoutplandetails with the given
        // list, which Firebase stores as children keyed by list index, so rows left out of the
        // list are removed.
        Splash_Activity.mDatabase.getReference("workoutplandetails").setValue(list_of_updaed_exercises_to_same_node);
    }

    // Copies the exercises of plan 100, day 1 into the given plan and day as new nodes
    public static void deletePlanFirst_and_then_push_new_nodes_ofPlan(int planid, int day) {

        List<Plan_Exercise_Model_For_Firebase_Insert> newList = new ArrayList<>();

        for (int i = 0; i < Splash_Activity.all_plans_allexercieses_List.size(); i++) {
            if (
                    Splash_Activity.all_plans_allexercieses_List.get(i).getPlanid() == 100 &&
                            Splash_Activity.all_plans_allexercieses_List.get(i).getDayid() == 1

            ) {
                // Each copy keeps the source row's exercise, sets, reps, rest and load, but takes
                // the target day and plan and a fixed "Total Body Workout" label.
                newList.add(new Plan_Exercise_Model_For_Firebase_Insert(day, planid, Splash_Activity.all_plans_allexercieses_List.get(i).getExeid(),
                        Splash_Activity.all_plans_allexercieses_List.get(i).getSets(), Splash_Activity.all_plans_allexercieses_List.get(i).getReps(),
                        Splash_Activity.all_plans_allexercieses_List.get(i).getRest(),
                        Splash_Activity.all_plans_allexercieses_List.get(i).getLoad(), "Total Body Workout"));

            }

        }

        // Each copied row gets its own push() key and its own write; the cache picks the rows up
        // through the listener from updateAllPlanExercisesList, if that listener is registered.
        for (int i = 0; i < newList.size(); i++) {

            Splash_Activity.mDatabase.getReference("workoutplandetails").push().setValue(newList.get(i));

        }


    }
}
