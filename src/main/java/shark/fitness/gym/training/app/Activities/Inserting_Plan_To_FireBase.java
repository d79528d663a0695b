/*
 * Builds a Plan_Model from six text fields and writes it to one of three Firebase lists, chosen by
 * the number in the type field. Whether the plan is inserted or updated depends on the planids
 * held in Splash_Activity's static lists. A new id is pushed under a generated key. An existing id
 * is looked up with a query, and each matching node is overwritten. Each write is followed by a
 * success dialog whose confirm button leads back to MainActivity.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.R;

public class Inserting_Plan_To_FireBase extends AppCompatActivity {

    private EditText plantype, planid, planname, planweeks, planlevel, planaccess;
    /**
     * No input field sets the image, so every plan saved from this screen gets this same address.
     */
    private String planimage = "https://cdn.example/banner_image.jpeg";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inserting__plan__to__fire_base);

        plantype = findViewById(R.id.plantype);
        planid = findViewById(R.id.planid);
        planname = findViewById(R.id.planname);
        planweeks = findViewById(R.id.planweeks);
        planlevel = findViewById(R.id.planlevel);
        planaccess = findViewById(R.id.planaccess);

    }

    /**
     * Every numeric field goes through Integer.parseInt, so an empty or non-numeric entry stops
     * with an error dialog before anything is written.
     */
    public void addClicked(View view) {

        try {
            // The arguments follow Plan_Model's constructor order: id, name, image, weeks, level,
            // access. The name is the only field not parsed, so an empty name is accepted.
            Plan_Model plan_model = new Plan_Model(
                    Integer.parseInt(String.valueOf(planid.getText())),
                    planname.getText().toString(),
                    planimage,
                    Integer.parseInt(planweeks.getText().toString()),
                    Integer.parseInt(String.valueOf(planlevel.getText())),
                    Integer.parseInt(String.valueOf(planaccess.getText()))


            );

            // The type is parsed after the model is built, so a non-numeric type still lands in
            // the catch below. Type 1 goes to beginner and 2 to intermediate. Any other number,
            // such as 0, 3 or -5, goes to advanced.
            if (Integer.parseInt(plantype.getText().toString()) == 1) {

                add_or_update_Beginners_Plan_To_Firebase(plan_model);
            } else if (Integer.parseInt(plantype.getText().toString()) == 2) {
                add_or_update_intermidiate_Plan_To_Firebase(plan_model);
            } else {
                add_or_update_Advanced_Plan_To_Firebase(plan_model);

            }
        } catch (NumberFormatException e) {
            // Only NumberFormatException is caught here; any other exception thrown while saving
            // is not handled.
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText("Please fill all details").setContentText("Type, id, weeks, level and access take numbers").show();
        }

    }

    /**
     * Checks the planid against the copy cached in Splash_Activity, not a fresh read. If that
     * cached list is empty, as before the first plan of the level, the plan is pushed as new.
     */
    private void add_or_update_Beginners_Plan_To_Firebase(Plan_Model plan_Model) {

        List<Integer> plan_id = new ArrayList<>();

        if (Splash_Activity.beginnerPlanList.size() != 0) {
            for (int i = 0; i < Splash_Activity.beginnerPlanList.size(); i++) {
                plan_id.add(Splash_Activity.beginnerPlanList.get(i).getPlanid());
            }
        }

        // The int id is boxed, and contains compares it by value against the cached ids. For
        // example, cached ids [1, 4] with planid 4 takes the update path.
        if (plan_id.contains(plan_Model.getPlanid())) {
            //update Plans
            updatePlan_To_Firebase("beginnerPlanList", "planid", Integer.parseInt(planid.getText().toString()), plan_Model);


        } else {

            // push() creates a child under a new generated key, so nothing already stored in the
            // list is touched.
            Splash_Activity.mDatabase.getReference("beginnerPlanList").push().setValue(plan_Model);
            // The dialog opens as soon as setValue is called; it does not wait for the write to
            // finish.
            successDialog("New Plan Added");

        }

    }

    /**
     * Same steps as the beginner method, but it reads the intermidiatePlanList cache and writes to
     * the intermidiatePlanList node.
     */
    private void add_or_update_intermidiate_Plan_To_Firebase(Plan_Model plan_Model) {
        List<Integer> plan_id = new ArrayList<>();

        if (Splash_Activity.intermidiatePlanList.size() != 0) {
            for (int i = 0; i < Splash_Activity.intermidiatePlanList.size(); i++) {
                plan_id.add(Splash_Activity.intermidiatePlanList.get(i).getPlanid());
            }
        }

        if (plan_id.contains(plan_Model.getPlanid())) {
            //update Plans
            updatePlan_To_Firebase("intermidiatePlanList", "planid", Integer.parseInt(planid.getText().toString()), plan_Model);

        } else {

            Splash_Activity.mDatabase.getReference("intermidiatePlanList").push().setValue(plan_Model);
            successDialog("New Plan Added");

        }
    }

    /**
     * Same steps again, using the advancedPlanList cache and node.
     */
    private void add_or_update_Advanced_Plan_To_Firebase(Plan_Model plan_Model) {
        List<Integer> plan_id = new ArrayList<>();

        if (Splash_Activity.advancedPlanList.size() != 0) {
            for (int i = 0; i < Splash_Activity.advancedPlanList.size(); i++) {
                plan_id.add(Splash_Activity.advancedPlanList.get(i).getPlanid());

            }
        }

        if (plan_id.contains(plan_Model.getPlanid())) {
            //update Plans
            updatePlan_To_Firebase("advancedPlanList", "planid", Integer.parseInt(planid.getText().toString()), plan_Model);

        } else {

            Splash_Activity.mDatabase.getReference("advancedPlanList").push().setValue(plan_Model);
            successDialog("New Plan Added");

        }
    }

    /**
     * Overwrites every node in the given list whose child field equals value. Each match shows its
     * own dialog.
     */
    private void updatePlan_To_Firebase(String listName, String field, int value, Plan_Model plan_model) {

        // The child listener stays attached after it runs. onChildAdded fires once for each node
        // already matching value, and again for any matching node added later. If nothing matches,
        // no write happens and no dialog is shown.
        Splash_Activity.mDatabase.getReference(listName)
                .orderByChild(field)
                .equalTo(value)
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                        // The generated key of the matching node is used, so the write replaces
                        // that node in place rather than adding a new one.
                        String key = snapshot.getKey();
                        //Update Plan
                        Splash_Activity.mDatabase.getReference(listName)
                                .child(key).setValue(plan_model);

                        // Overwriting an existing child raises onChildChanged, not onChildAdded,
                        // so this write does not trigger itself again.
                        successDialog("Plan Updated");

                    }

                    @Override
                    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

                    }

                    @Override
                    public void onChildRemoved(DataSnapshot snapshot) {

                    }

                    @Override
                    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Fires if the query is refused, for example by database rules, and shows
                        // the database's own error message.
                        new SweetAlertDialog(Inserting_Plan_To_FireBase.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Plan Not Updated").setContentText(error.toException().getMessage()).show();
                    }
                });

    }

    public void successDialog(String msg) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Inserted Into Firebase ").show();
        sweetAlertDialog.setContentText(msg);

        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(getResources().getColor(R.color.black));
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setTextColor(getResources().getColor(R.color.yellow));
        // Setting this listener replaces the button's default action. Confirm then opens
        // MainActivity.
        sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Inserting_Plan_To_FireBase.this, MainActivity.class);
                // If MainActivity is already in the back stack, CLEAR_TOP finishes the activities
                // above it, including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        sweetAlertDialog.show();
    }
}
