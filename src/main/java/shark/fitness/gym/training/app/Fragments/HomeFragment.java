/*
 * Builds the home screen from plan lists held in static fields of Splash_Activity: a carousel of
 * featured plans, the user's own plans, and four horizontal rows of ready-made plans. onCreateView
 * inflates and stores the root view. onActivityCreated then finds the views in init, fills each
 * list and registers the listeners, in that order, because each step uses fields set by an earlier
 * one. The carousel header labels (name, weeks, level, FREE/PRO) follow the shown page through the
 * image listener and the page-change listener, and the carousel click handler reads the PRO label
 * back to decide access. Adding a plan goes through a bottom sheet that writes to Database_Helper,
 * reloads Splash_Activity.yourPlanList and rebinds the user's row.
 */
package shark.fitness.gym.training.app.Fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fuzzproductions.ratingbar.RatingBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import java.util.List;

import shark.fitness.gym.training.app.Activities.Splash_Activity;
import shark.fitness.gym.training.app.Activities.Weeks_Activity;
import shark.fitness.gym.training.app.Adapters.Plans_RecyclerView_dapter;
import shark.fitness.gym.training.app.Adapters.YourPlan.Your_Plan_RecyclerView_Adapter;
import shark.fitness.gym.training.app.Models.Plan_Model;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.InputFilterMinMax;
import shark.fitness.gym.training.app.Utilites.Pro_Version_Dailog;

public class HomeFragment extends Fragment {

    private View rootView;
    private CarouselView featured_workout;
    private RecyclerView rvYourPlans, rvBeginners_Plan, rvIntermidate_Plan, rvAdvanced_Plan, rvAtHome_Plan;
    private Plans_RecyclerView_dapter rvPlans_Adapter;
    private ImageView addPlan_Icon;
    /**
     * These reference codes tell the lists apart: 0 featured, 1 beginner, 2 intermediate, 3
     * advanced, 4 at home. All but 0 go to Plans_RecyclerView_dapter; 0 goes to Weeks_Activity as
     * ref_of_Plan.
     */
    private int ref_atHomePlan = 4;
    private int ref_of_FeaturedWorkout = 0,
            ref_of_BeginnersPlan = 1,
            ref_of_Intermidate_Plan = 2,
            ref_of_Advanced_Plan = 3;
    private TextView planName, no_ofWeeks, addPlan, planaccess;
    private RatingBar level_dots;
    private Your_Plan_RecyclerView_Adapter rvYourPlans_Adapter;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;

    }


    /**
     * Loads the image for the requested position with Glide, scaled by fitCenter and showing the
     * loading drawable until it arrives. It then refreshes the header from the page the carousel
     * currently shows.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {

            Glide.with(getActivity()).load(Splash_Activity.featuredPlanList.get(position).getPlanimage()).fitCenter().placeholder(R.drawable.loading).into(imageView);
            // The header labels show the page on screen, which a neighbouring page's load must
            // not change.
            int shown = featured_workout.getCurrentItem();
            planName.setText(Splash_Activity.featuredPlanList.get(shown).getPlanname());
            no_ofWeeks.setText(String.valueOf(Splash_Activity.featuredPlanList.get(shown).getPlanweeks()) + " Weeks");
            // The level is turned into text with an f suffix and parsed back, so a level of 2
            // becomes "2f" and then the rating 2.0; Float.parseFloat accepts the trailing f.
            level_dots.setRating(Float.parseFloat(Splash_Activity.featuredPlanList.get(shown).getPlanlevel() + "f"));
            // An access value of 0 shows FREE and any other value shows PRO; the carousel click
            // handler later compares this label text.
            if (Splash_Activity.featuredPlanList.get(shown).getPlanaccess() == 0) {
                planaccess.setText("FREE");
            } else {
                planaccess.setText("PRO");
            }

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init must run first, since every later setter uses the views it looks up.
        init();

        // With no saved plans the row is hidden instead of bound, and the addPlan prompt stays
        // visible because only setRvYour_Plan hides it.
        if (Splash_Activity.yourPlanList.size() != 0) {
            setRvYour_Plan(Splash_Activity.yourPlanList);
        } else {
            rvYourPlans.setVisibility(View.INVISIBLE);

        }
        setCvFeatured_Plan(Splash_Activity.featuredPlanList);
        setRvAtHome_Plan(Splash_Activity.athomePlanList);
        setRvBeginners_Plan(Splash_Activity.beginnerPlanList);
        setRvIntermidate_Plan(Splash_Activity.intermidiatePlanList);
        setRvAdvanced_Plan(Splash_Activity.advancedPlanList);
        // Registered last, after init has found addPlan_Icon and the carousel has its listener and
        // page count.
        setClickListners_FeaturedPlans_CarouselView();
    }

    private void init() {
        addPlan_Icon = rootView.findViewById(R.id.addPlan_Icon);
        addPlan = rootView.findViewById(R.id.addPlan);
        rvYourPlans = rootView.findViewById(R.id.rvYourPlans);
        rvBeginners_Plan = rootView.findViewById(R.id.rvRecommended);
        rvIntermidate_Plan = rootView.findViewById(R.id.rvRecommended2);
        rvAdvanced_Plan = rootView.findViewById(R.id.rvRecommended3);
        rvAtHome_Plan = rootView.findViewById(R.id.rvAtHome);
        featured_workout = rootView.findViewById(R.id.featured_workout);
        planName = rootView.findViewById(R.id.planNameFeatured);
        no_ofWeeks = rootView.findViewById(R.id.no_ofWeeks);
        level_dots = rootView.findViewById(R.id.level_dots);
        planaccess = rootView.findViewById(R.id.planaccess);

    }

    private void setCvFeatured_Plan(List<Plan_Model> featuredPlanList) {
        featured_workout.setImageListener(imageListener);
        // An empty featured list gives a page count of zero.
        featured_workout.setPageCount(featuredPlanList.size());
    }


    private void setClickListners_FeaturedPlans_CarouselView() {

        // Pro users can always add a plan. Other users may add one only while they have fewer than
        // two, so with one saved plan the sheet opens and with two the pro dialog shows instead.
        addPlan_Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Splash_Activity.proVersion) {
                    showAddPlan_Bottom_Sheet(v);
                } else {
                    if (Splash_Activity.yourPlanList.size() < 2) {
                        showAddPlan_Bottom_Sheet(v);
                    } else {
                        Pro_Version_Dailog.showProDialog(getContext());
                    }
                }

            }
        });


        // Pro users open Weeks_Activity for any featured plan; other users are blocked only when
        // the header label reads PRO. The id and image come from the tapped position, while
        // planName is taken from the header label, which onPageSelected and imageListener keep set
        // to the shown page.
        featured_workout.setImageClickListener(new ImageClickListener() {
            @Override
            public void onClick(int position) {
                if (Splash_Activity.proVersion) {
                    startActivity(new Intent(getContext(), Weeks_Activity.class)
                            .putExtra("clickposition", Splash_Activity.featuredPlanList.get(position).getPlanid())
                            .putExtra("ref_of_Plan", ref_of_FeaturedWorkout)
                            .putExtra("planImageURL", Splash_Activity.featuredPlanList.get(position).getPlanimage())
                            .putExtra("planName", planName.getText())
                    );
                } else {
                    // Access is decided from the label text, not from the plan model, so it relies
                    // on the label tracking the visible page.
                    if (String.valueOf(planaccess.getText()).equals("PRO")) {
                        Pro_Version_Dailog.showProDialog(getContext());
                    } else {
                        startActivity(new Intent(getContext(), Weeks_Activity.class)
                                .putExtra("clickposition", Splash_Activity.featuredPlanList.get(position).getPlanid())
                                .putExtra("ref_of_Plan", ref_of_FeaturedWorkout)
                                .putExtra("planImageURL", Splash_Activity.featuredPlanList.get(position).getPlanimage())
                                .putExtra("planName", planName.getText())
                        );
                    }
                }
            }
        });

        featured_workout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the header update from imageListener, using the newly selected position
                // directly.
                planName.setText(Splash_Activity.featuredPlanList.get(position).getPlanname());
                no_ofWeeks.setText(String.valueOf(Splash_Activity.featuredPlanList.get(position).getPlanweeks()) + " Weeks");
                level_dots.setRating(Float.parseFloat(Splash_Activity.featuredPlanList.get(position).getPlanlevel() + "f"));
                if (Splash_Activity.featuredPlanList.get(position).getPlanaccess() == 0) {
                    planaccess.setText("FREE");
                } else {
                    planaccess.setText("PRO");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Level picked in the bottom sheet: 0 means none picked, 1 beginner, 2 intermediate, 3
     * advanced. Being a field, it is not reset when a new sheet opens, so a value picked in an
     * earlier sheet carries over.
     */
    private int levelPosition = 0;

    private void showAddPlan_Bottom_Sheet(View viewBottomSheet) {
        // Inflated with a null parent because the dialog takes the view through setContentView.
        View view = getLayoutInflater().inflate(R.layout.add_plan_bottom_sheet, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialog);
        dialog.setContentView(view);

        dialog.show();
        // These lookups run on the dialog after setContentView, so they find the views of the
        // inflated sheet.
        final Button beginner_tv = dialog.findViewById(R.id.beginner_tv);
        final Button intermidiate_tv = dialog.findViewById(R.id.intermidiate_tv);
        final Button advanced_tv = dialog.findViewById(R.id.advanced_tv);
        final EditText et_planname = dialog.findViewById(R.id.et_planname);
        final EditText et_planweeks = dialog.findViewById(R.id.et_planweeks);
        // InputFilterMinMax is given the bounds 1 and 12 for the weeks field.
        et_planweeks.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});
        dialog.findViewById(R.id.addPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String planName = String.valueOf(et_planname.getText());
                String planWeeks = String.valueOf(et_planweeks.getText());
                int planlevel = levelPosition;

                // A plan is saved only when both fields have text and a level has been picked;
                // otherwise a toast asks for all details and the sheet stays open.
                if ((et_planname.getText().length() != 0) && (et_planweeks.getText().length() != 0) && (levelPosition != 0)) {


                    // A new Database_Helper is created for the write, and updateYourPlanList opens
                    // another one for the read back.
                    Database_Helper database_helper = new Database_Helper(getContext());
                    database_helper.addYourPlan(planName, Integer.parseInt(planWeeks), planlevel);
                    dialog.dismiss();
                    // Runs only once a plan was saved, reloading the list and rebuilding its
                    // adapter.
                    updateYourPlanList();
                    setRvYour_Plan(Splash_Activity.yourPlanList);
                } else {
                    Toast.makeText(getContext(), "Please fill all details", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Each level button stores its level, paints itself yellow and resets the other two to the
        // transparent bordered drawable, so only the last pick stays highlighted.
        beginner_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelPosition = 1;
                beginner_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                intermidiate_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
                advanced_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
            }
        });
        intermidiate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelPosition = 2;
                intermidiate_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                beginner_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
                advanced_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
            }
        });
        advanced_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelPosition = 3;
                advanced_tv.setBackgroundColor(getResources().getColor(R.color.yellow));
                intermidiate_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
                beginner_tv.setBackground(getResources().getDrawable(R.drawable.border_radius_5_trans));
            }
        });


    }


    /**
     * Rebuilds the shared Splash_Activity.yourPlanList in place from the custom-plan cursor, so
     * any holder of that same list object sees the new contents. Only id, name, weeks and level
     * are set on each model.
     */
    private void updateYourPlanList() {
        Splash_Activity.yourPlanList.clear();

        Database_Helper db = new Database_Helper(getContext());
        Cursor cursor = db.getCustomWorkoutPlanDetails();

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The do-while starts only when moveToFirst found a row, so an empty table leaves the
            // cleared list empty.
            do {
                Plan_Model new_plan = new Plan_Model();
                // Columns are looked up by name; getColumnIndex returns -1 for a name the cursor
                // does not have.
                int planid = cursor.getInt(cursor.getColumnIndex("planid"));
                String planName = cursor.getString(cursor.getColumnIndex("planname"));
                int planWeeks = cursor.getInt(cursor.getColumnIndex("planweeks"));
                int planLevel = cursor.getInt(cursor.getColumnIndex("planlevel"));

                new_plan.setPlanid(planid);
                new_plan.setPlanname(planName);
                new_plan.setPlanweeks(planWeeks);
                new_plan.setPlanlevel(planLevel);
                Splash_Activity.yourPlanList.add(new_plan);

                Log.d("planName  Database : ", planName);
            } while (cursor.moveToNext());
        }
        // The cursor and helper are closed once every row has been copied into a model.
        cursor.close();
        db.close();
    }


    /**
     * Shows the row and hides the addPlan prompt, then builds a new adapter on each call, so
     * calling it again after a save replaces the old adapter with one over the refreshed list.
     */
    private void setRvYour_Plan(List<Plan_Model> yourPlanList) {
        rvYourPlans.setVisibility(View.VISIBLE);
        addPlan.setVisibility(View.GONE);

        rvYourPlans_Adapter = new Your_Plan_RecyclerView_Adapter(getContext(), yourPlanList, 0);

        rvYourPlans.setHasFixedSize(true);
        // The horizontal layout makes the user's plans scroll sideways, like the other plan rows.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvYourPlans.setLayoutManager(mLayoutManager);

        rvYourPlans.setAdapter(rvYourPlans_Adapter);

    }

    private void setRvAtHome_Plan(List<Plan_Model> atHomePlanList) {

        // rvPlans_Adapter is reassigned by each of the four row setters, so after
        // onActivityCreated it holds only the advanced row's adapter; each RecyclerView still
        // keeps its own.
        rvPlans_Adapter = new Plans_RecyclerView_dapter(getContext(), atHomePlanList, ref_atHomePlan);

        rvAtHome_Plan.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvAtHome_Plan.setLayoutManager(mLayoutManager);

        rvAtHome_Plan.setAdapter(rvPlans_Adapter);


    }


    private void setRvBeginners_Plan(List<Plan_Model> beginnerPlanList) {

        // Same wiring as the at-home row, with only the list and reference code changed; the
        // intermediate and advanced setters follow the same pattern.
        rvPlans_Adapter = new Plans_RecyclerView_dapter(getContext(), beginnerPlanList, ref_of_BeginnersPlan);

        rvBeginners_Plan.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvBeginners_Plan.setLayoutManager(mLayoutManager);

        rvBeginners_Plan.setAdapter(rvPlans_Adapter);


    }

    private void setRvIntermidate_Plan(List<Plan_Model> intermidiatePlanList) {
        rvPlans_Adapter = new Plans_RecyclerView_dapter(getContext(), intermidiatePlanList, ref_of_Intermidate_Plan);

        rvIntermidate_Plan.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIntermidate_Plan.setLayoutManager(mLayoutManager);

        rvIntermidate_Plan.setAdapter(rvPlans_Adapter);


    }

    private void setRvAdvanced_Plan(List<Plan_Model> advancedPlanList) {
        rvPlans_Adapter = new Plans_RecyclerView_dapter(getContext(), advancedPlanList, ref_of_Advanced_Plan);

        rvAdvanced_Plan.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvAdvanced_Plan.setLayoutManager(mLayoutManager);

        rvAdvanced_Plan.setAdapter(rvPlans_Adapter);


    }


}
