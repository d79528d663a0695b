/*
 * Lets the user pick exercises for one day of a plan and stage them in the shared Splash_Activity
 * list before uploading them to Firebase. onCreate reads the plan id, day id and week tag from the
 * launching intent, then shows a horizontal row of category buttons above a vertical list that
 * starts with every exercise. Tapping a category replaces the vertical list by building a new
 * adapter on that category's exercises. Tapping an exercise opens a sheet with a looping video.
 * Its add icon opens a sheet where sets, reps and rest are chosen and the exercise is added to or
 * removed from the shared list. Both the back arrow and the system back press ask whether to save;
 * either answer returns to Days_Exercises_activity, but only "Yes" uploads, and only when the
 * shared list is not empty.
 */
package shark.fitness.gym.training.app.Activities;

import static shark.fitness.gym.training.app.Activities.Splash_Activity.all_plans_allexercieses_List;
import static shark.fitness.gym.training.app.Activities.Splash_Activity.allexerciseList;
import static shark.fitness.gym.training.app.Activities.Splash_Activity.exercisetype;
import static shark.fitness.gym.training.app.Utilites.FireBase_Utilities.getExercise_Type_Data;
import static shark.fitness.gym.training.app.Utilites.FireBase_Utilities.getSingle_Exercise_Data;
import static shark.fitness.gym.training.app.Utilites.FireBase_Utilities.update_Plan_Exercises_To_Firebase;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Adapters.Add_Exercises_To_Plan_CardAdapter;
import shark.fitness.gym.training.app.Adapters.YourPlan.YourPlan_Exercise_List_Adapter;
import shark.fitness.gym.training.app.Models.All_Exercise_Details_List_Model;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

public class InsertExercise_To_Firebase_Activity extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView cardviewRV;
    /**
     * Read from the "plan_id" extra, defaulting to 0. It is stamped into every staged entry and is
     * used to match entries on delete.
     */
    int plan_id;
    /**
     * Read from the "day_id" extra as an int, but sent back to Days_Exercises_activity as a String
     * under the same key.
     */
    int dayid;
    TextView tv_planname;
    YourPlan_Exercise_List_Adapter exercise_list_adapter;
    Add_Exercises_To_Plan_CardAdapter cardAdapter;
    LinearLayoutManager linearLayoutManager;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView workoutTime;
    TextView no_of_exe;
    ImageView imageButtonBackButton;
    TextView weeks;
    /**
     * The highlighted category button of this activity instance. It is only reset when a different
     * button is tapped.
     */
    private TextView ref_TextView;
    private Database_Helper database_helper;
    private String weekTag = "";

    public boolean add = true;
    /**
     * Rest value shared by the sheet's rest buttons and addExercise_to_List. It is reset to 10
     * each time an add sheet opens, so each sheet starts from 10 rather than from the previous
     * sheet's value.
     */
    private int rest = 0;

    /**
     * Holds the list handed to the adapter after a category tap. updateCard_Recycler_View_Data
     * empties the old object before pointing this field at the new result.
     */
    List<All_Exercise_Details_List_Model> all_Exercises_List_of_Particular_Type = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__exercises__to_plan);
        // init must run first, because the two setup calls below use cardviewRV, recyclerView and
        // the ids it reads from the intent.
        init();
        setExercise_Category_CardView_Recycler();
        setExercisesList_RecyclerView(allexerciseList);
    }

    public void init() {
        database_helper = new Database_Helper(getApplicationContext());
        plan_id = getIntent().getIntExtra("plan_id", 0);
        dayid = getIntent().getIntExtra("day_id", 0);
        // getStringExtra returns null when the extra is absent, which would replace the
        // empty-string default.
        weekTag = getIntent().getStringExtra("weektag");
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is built from the int day id, so a missing extra shows "Day 0".
        toolbar.setTitle("Day "+dayid);
        collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);


        workoutTime = findViewById(R.id.workoutTime);
        no_of_exe = findViewById(R.id.no_of_exe);
        weeks = findViewById(R.id.weeks);
        weeks.setText(weekTag);
        // setExercisesList_RecyclerView relies on recyclerView being set, even while the shared
        // plan list is still empty.
        recyclerView = findViewById(R.id.recyclerView);

        cardviewRV = findViewById(R.id.cardviewRV);
        imageButtonBackButton = findViewById(R.id.imageButtonBackButton);
    }


    public void setExercise_Category_CardView_Recycler() {
        cardAdapter = new Add_Exercises_To_Plan_CardAdapter(getApplicationContext());
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        cardviewRV.setItemAnimator(new DefaultItemAnimator());
        cardviewRV.setLayoutManager(linearLayoutManager);
        cardviewRV.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListenerNew(new Add_Exercises_To_Plan_CardAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position, Button button) {
                // The identity check skips resetting the button when the highlighted one is tapped
                // again, so it keeps its highlight.
                if(ref_TextView != null && ref_TextView != button) {
                    ref_TextView.setBackground(getResources().getDrawable(R.drawable.roundcorners));
                    // Padding is reapplied after each background swap, so both the plain and
                    // highlighted states keep the same 50-pixel inset.
                    ref_TextView.setPadding(50,50,50,50);
                }
                button.setBackground(getResources().getDrawable(R.drawable.setting_background));
                button.setPadding(50,50,50,50);
                ref_TextView = button;
                updateCard_Recycler_View_Data(position);
            }
        });

    }

    public void setExercisesList_RecyclerView(List<All_Exercise_Details_List_Model> all_Exercise_Details_List_Model) {

        // A new adapter is built on every call, so the item listeners below must be attached again
        // each time. Otherwise the new adapter would have no click handling.
        exercise_list_adapter = new YourPlan_Exercise_List_Adapter(InsertExercise_To_Firebase_Activity.this, all_Exercise_Details_List_Model, plan_id, dayid, 0);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(exercise_list_adapter);

        // Also re-registers the back arrow listener on each call, which only replaces the previous
        // identical listener.
        all_ClickListners_Buttons();
    }


    public void updateCard_Recycler_View_Data(int position) {
        // clear() empties the list object the previous adapter was built on, before the field is
        // reassigned to the newly fetched list.
        all_Exercises_List_of_Particular_Type.clear();
        // The category's type id is stored as a string and parsed here. A non-numeric id would
        // throw NumberFormatException.
        all_Exercises_List_of_Particular_Type = getExercise_Type_Data(Integer.parseInt(exercisetype.get(position).getId_type()));
        setExercisesList_RecyclerView(all_Exercises_List_of_Particular_Type);
    }


    public void all_ClickListners_Buttons() {

        imageButtonBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areYouSure_Dialog();
            }
        });

        exercise_list_adapter.setOnItemClickListener(new YourPlan_Exercise_List_Adapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Resolves the tapped position against the adapter's static list rather than
                // against this activity's field, so it follows whatever list that static field
                // currently holds.
                int id_exercice = YourPlan_Exercise_List_Adapter.list.get(position).getId_exercice();
                showExerciseDetails_BottomSheet(id_exercice);
            }

            @Override
            public void onAddViewClicked(int position,ImageView addIcon,TextView imageViewSwitchListner) {
                showBottomSheetDialog(position,addIcon,imageViewSwitchListner);
            }
        });
    }

    /**
     * Builds the save prompt shared by the back arrow and onBackPressed. Both buttons navigate
     * with the same extras and CLEAR_TOP flag; only the confirm path uploads. The shared list is
     * not cleared here in either path.
     */
    private void areYouSure_Dialog() {
        new SweetAlertDialog(InsertExercise_To_Firebase_Activity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to save workout ?")
                .setConfirmButtonTextColor(getResources().getColor(R.color.yellow))
                .setConfirmButtonBackgroundColor(getResources().getColor(R.color.primary_darkblack))
                .setCancelButtonBackgroundColor(getResources().getColor(R.color.primary_darkblack))
                .setCancelButtonTextColor(getResources().getColor(R.color.yellow))
                .setConfirmButton("Yes", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // An empty staged list is not uploaded; a toast explains why. Navigation
                        // still happens afterwards.
                        if(all_plans_allexercieses_List.size() != 0) {
                            update_Plan_Exercises_To_Firebase(all_plans_allexercieses_List);
                        } else {
                            Toast.makeText(getApplicationContext(),"Custom Exercises List Can't Be 0 ,at least 1 Exercise is Required",Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(InsertExercise_To_Firebase_Activity.this, Days_Exercises_activity.class);
                        intent.putExtra("plan_id", plan_id);
                        intent.putExtra("day_id",String.valueOf(dayid));
                        intent.putExtra("weektag",weekTag);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                })
                .setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        Intent intent = new Intent(InsertExercise_To_Firebase_Activity.this, Days_Exercises_activity.class);
                        intent.putExtra("plan_id", plan_id);
                        intent.putExtra("day_id",String.valueOf(dayid));
                        intent.putExtra("weektag",weekTag);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                })
                .show();
    }

    /**
     * Opens the add/delete sheet for one list row. The mode comes from the row's text view: "add"
     * shows ADD EXERCISE; any other text shows DELETE EXERCISE. After an add the text becomes
     * "delete", so reopening the same row offers deletion.
     */
    public void showBottomSheetDialog(int recycler_item_position,ImageView addIconRef, TextView imageViewSwitchListner) {
        int exeid = YourPlan_Exercise_List_Adapter.list.get(recycler_item_position).getId_exercice();
        // Every sheet starts at 10 seconds of rest. For example, two plus taps give 20, and that
        // value is what addExercise_to_List stores.
        rest = 10;
        All_Exercise_Details_List_Model single_Exercise_Data = getSingle_Exercise_Data(exeid);
        View sheetView = getLayoutInflater().inflate(R.layout.add_exercise_to_plan_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        dialog.setContentView(sheetView);
        dialog.show();
        TextView planname = dialog.findViewById(R.id.planname);
        TextView dayid_text = dialog.findViewById(R.id.dayid);
        planname.setText(Database_Helper.getPlan_Name(plan_id));
        dayid_text.setText(String.valueOf(dayid));
        TextView exeName = dialog.findViewById(R.id.exeName);
        TextView sets_btn = dialog.findViewById(R.id.sets);
        TextView reps_btn = dialog.findViewById(R.id.reps);
        TextView rest_btn = dialog.findViewById(R.id.rest);
        RoundedImageView roundedImageView = dialog.findViewById(R.id.imageView);
        ImageView plusSets = dialog.findViewById(R.id.plusSet);
        ImageView minusSets = dialog.findViewById(R.id.minusSet);
        ImageView plusReps = dialog.findViewById(R.id.plusReps);
        ImageView minusReps = dialog.findViewById(R.id.minusReps);
        ImageView plusRest= dialog.findViewById(R.id.plusRest);
        ImageView minusRest= dialog.findViewById(R.id.minusRest);
        Button addExercise = dialog.findViewById(R.id.addExercise);
        rest_btn.setText(String.valueOf(rest) + " sec");
        sets_btn.setText("1");
        // A fresh reps list is created for each sheet. Each add click appends the displayed reps
        // count, so a single add stores a one-element list.
        List<Integer> reps = new ArrayList<>();
        if(imageViewSwitchListner.getText().equals("add"))
        {
            addExercise.setText("ADD EXERCISE");
            Log.e("True : ", "showBottomSheetDialog ");
        } else {
            addExercise.setText("DELETE EXERCISE");
            Log.e("False : ", "showBottomSheetDialog ");
        }


        exeName.setText(single_Exercise_Data.getNume());
        setExerciseImage_at_BottomSheetDialog(String.valueOf(exeid),roundedImageView);

            // The add/delete decision is taken again from the row's text at click time, not from
            // the label set when the sheet opened.
            addExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(imageViewSwitchListner.getText().equals("add")) {
                        // Parses the reps text straight from the view. Sets starts at "1" above,
                        // while the reps text comes from the layout itself.
                        reps.add(Integer.parseInt(String.valueOf(reps_btn.getText())));
                        addExercise_to_List(exeid, Integer.parseInt(String.valueOf(sets_btn.getText())), reps, addIconRef,dialog);
                        imageViewSwitchListner.setText("delete");
                    } else {
                        deleteExercise_from_List(exeid,addIconRef,dialog);
                        imageViewSwitchListner.setText("add");

                    }
                }
            });



        plusSets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap parses the displayed number and writes it back one higher. The text
                // view itself is the only store of the sets count.
                int sets = Integer.parseInt(String.valueOf(sets_btn.getText()));
                sets++;
                sets_btn.setText(String.valueOf(sets));
            }
        });
        minusSets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sets = Integer.parseInt(String.valueOf(sets_btn.getText()));
                sets--;
                sets_btn.setText(String.valueOf(sets));
            }
        });


        plusReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int reps = Integer.parseInt(String.valueOf(reps_btn.getText()));
                reps++;
                reps_btn.setText(String.valueOf(reps));
            }
        });
        minusReps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int reps = Integer.parseInt(String.valueOf(reps_btn.getText()));
                reps--;
                reps_btn.setText(String.valueOf(reps));
            }
        });


        plusRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rest moves in steps of 5 on the shared field. The label adds the " sec" suffix,
                // so the field, not the label, is the source for the stored value.
                rest = rest + 5;
                rest_btn.setText(String.valueOf(rest) + " sec");
            }
        });
        minusRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rest = rest - 5;
                rest_btn.setText(String.valueOf(rest) + " sec");
            }
        });
    }

    /**
     * The stored entry takes the day, plan and rest in effect at click time. The last two
     * constructor arguments are the same fixed values for every entry.
     */
    private void addExercise_to_List(int exeid,int sets,List<Integer> reps,ImageView addIconRef, Dialog dialog) {
        // Appends to the static list owned by Splash_Activity, so staged entries outlive this
        // activity instance until they are uploaded or removed.
        all_plans_allexercieses_List.add(new Plan_Exercise_Model_For_Firebase_Insert(dayid,plan_id,exeid,sets,reps,rest,70,"Total Body Workout"));
        // Marks the id as added in the adapter's list, stored as a String.
        // deleteExercise_from_List removes it by the same string form.
        exercise_list_adapter.already_added_exercises_list.add(String.valueOf(exeid));
        addIconRef.setImageDrawable(getResources().getDrawable(R.drawable.delete_icon));
        dialog.dismiss();
        Log.e("Data : "," " + new Gson().toJson(all_plans_allexercieses_List));
    }

    private void deleteExercise_from_List(int exeid, ImageView addIconRef, Dialog dialog) {
        // Removes every entry with the same day, exercise and plan, so duplicates staged by
        // repeated adds all go.
        for (int i = 0; i < all_plans_allexercieses_List.size(); i++) {
            if(all_plans_allexercieses_List.get(i).getDayid() == dayid && all_plans_allexercieses_List.get(i).getExeid() == exeid && all_plans_allexercieses_List.get(i).getPlanid() == plan_id)
            {
                // Stepping i back keeps the loop on the same index after a removal. For example,
                // with [match, match, other], removing index 0 shifts the second match to index 0,
                // and i-- ensures it is checked next.
                all_plans_allexercieses_List.remove(i--);
            }
        }
        // List.remove(Object) drops only the first matching string, even though several staged
        // entries may have been removed above.
        exercise_list_adapter.already_added_exercises_list.remove(String.valueOf(exeid));
        addIconRef.setImageDrawable(getResources().getDrawable(R.drawable.ic_signs));
                dialog.dismiss();
        }

    /**
     * Loads "images/<id>-min.png" from the app assets. If the asset cannot be opened, the
     * IOException is printed and the image view keeps its current drawable.
     */
    private void setExerciseImage_at_BottomSheetDialog(String imagename, ImageView imageView) {
        InputStream inputStream = null;
        //load image as Drawable
        try {
            inputStream = getApplicationContext().getAssets().open("images/"+imagename + "-min.png");
            Drawable d = Drawable.createFromStream(inputStream, null);
            imageView.setImageDrawable(d);
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Performs the same upload-then-navigate steps as the dialog's confirm button, without asking
     * first.
     */
    public void saveWorkout(View view) {
        if(all_plans_allexercieses_List.size() != 0) {
            update_Plan_Exercises_To_Firebase(all_plans_allexercieses_List);
        } else {
            Toast.makeText(getApplicationContext(),"Custom Exercises List Can't Be 0 ,at least 1 Exercise is Required",Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent(InsertExercise_To_Firebase_Activity.this, Days_Exercises_activity.class);
        intent.putExtra("plan_id", plan_id);
        intent.putExtra("day_id",String.valueOf(dayid));
        intent.putExtra("weektag",weekTag);
        // CLEAR_TOP returns to an existing Days_Exercises_activity in the back stack instead of
        // stacking a new copy above this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // The default call is not made, so back never closes the screen directly; the save prompt
        // decides where to go.
        areYouSure_Dialog();
    }

    /**
     * Finds every child of "workoutplandetails" whose "planid" equals the given id and removes
     * each one. The listener runs once, and a cancelled query is only logged.
     */
    private void deletecompletePlan(int id) {
        Query query = Splash_Activity.mDatabase.getReference("workoutplandetails").orderByChild("planid").equalTo(id);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                        postSnapshot.getRef().removeValue();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("TAG", "onCancelled", databaseError.toException());
            }
        });
    }

    private void showExerciseDetails_BottomSheet(int exerciseID) {
        View sheetView = getLayoutInflater().inflate(R.layout.exercise_info_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        dialog.setContentView(sheetView);
        dialog.show();
        VideoView videoView = sheetView.findViewById(R.id.imageView);
        TextView exeName = sheetView.findViewById(R.id.name_exercise);
        TextView descriptionText = sheetView.findViewById(R.id.des_exercise);

        All_Exercise_Details_List_Model single_Exercise_Data = getSingle_Exercise_Data(exerciseID);
        // name of the video file on the /res/raw directory
        String name = "ex"+String.valueOf(exerciseID);
        // getIdentifier returns 0 when no raw resource named "ex<id>" exists, and that 0 is then
        // placed in the video URI.
        int rawId = getResources().getIdentifier(name,
                "raw", getPackageName());
        //creating the video uri
        String path = "android.resource://" + getPackageName() + "/" + rawId;
        videoView.setVideoURI(Uri.parse(path));
        // AUDIOFOCUS_NONE keeps the preview from requesting audio focus, so other audio playing on
        // the device is not interrupted.
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set once the player is prepared, so the clip repeats for as long as
                // the sheet is open.
                mp.setLooping(true);
            }
        });
        videoView.start();
        exeName.setText(single_Exercise_Data.getNume());
        descriptionText.setText(single_Exercise_Data.getText());
    }

    /**
     * Worked example: 3 sets of 10 reps with rest 30 gives (10*3)*2 + 30*3 = 60 + 90 = 150. That
     * is two units per rep plus one rest per set, computed in int arithmetic before being widened
     * to long.
     */
    private long getTime_To_Perform_Single_Exercise(int sets,int reps,int rest) {
        return ((reps * sets) * 2) + (rest * sets);
    }
}
