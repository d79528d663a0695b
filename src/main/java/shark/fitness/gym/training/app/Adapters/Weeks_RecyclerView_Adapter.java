/*
 * Shows a training plan as a list of weeks, one row per SectionDataModel, with seven day circles
 * joined by connector images and ending in a cup. When the adapter is built it reads the plan's
 * completed days from Database_Helper and its rest days from FireBase_Utilities, each one time
 * only. Binding compares each day's title with the completed set to choose highlighted or grey
 * styling. It also stores the week id and plan name as view tags, which the row's click handler
 * reads back. Tapping a day looks up that day's exercises: a working day opens
 * Days_Exercises_activity, and any other day shows a rest dialog and is saved as completed.
 */
package shark.fitness.gym.training.app.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import shark.fitness.gym.training.app.Activities.Days_Exercises_activity;
import shark.fitness.gym.training.app.Models.Plan_Exercise_Model_For_Firebase_Insert;
import shark.fitness.gym.training.app.Models.SectionDataModel;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;
import shark.fitness.gym.training.app.Utilites.FireBase_Utilities;

/**
 * Each adapter instance belongs to one plan id. The completion set and rest-day list are taken in
 * the constructor, and nothing in this class reloads them.
 */
public class Weeks_RecyclerView_Adapter extends RecyclerView.Adapter<Weeks_RecyclerView_Adapter.ItemRowHolder> {


    /**
     * Weeks in display order, so row position i shows dataList.get(i). It may be null, and then
     * getItemCount reports zero rows.
     */
    private ArrayList<SectionDataModel> dataList;
    /**
     * Used for resources, drawables, the rest dialog and starting activities, so it must be an
     * Activity context. Android will not show a dialog on a non-activity context, and it needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity from one.
     */
    private Context mContext;
    private int plan_id;
    private String planName="";
    /**
     * Day ids the plan marks as rest days, compared with the text of a tapped day circle.
     */
    List<String> listofRestDays;

    /**
     * Day titles the local database lists as completed for this plan. The match is exact string
     * equality, so "3" matches only a title written exactly as "3".
     */
    Set<String> listofcompletedworkouts;

    /**
     * Both lookups run on the calling thread while the adapter is built, so it starts with
     * whatever data exists at that moment. planId chooses which plan's completion rows and rest
     * days are loaded, and the click handler uses it again.
     */
    public Weeks_RecyclerView_Adapter(Context context, ArrayList<SectionDataModel> dataList, int planId, String planN) {
        this.dataList = dataList;
        this.mContext = context;
        this.plan_id = planId;
        this.planName=planN;
        listofcompletedworkouts=new Database_Helper(mContext).getworkoutCompletedList(planId);
        listofRestDays=FireBase_Utilities.get_Rest_Days_List_For_Plan_Particular_Plan(planId);

    }

    /**
     * Inflates one week row without attaching it, because RecyclerView adds the view to its parent
     * itself. All child view lookups happen once, in the ItemRowHolder constructor.
     */
    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weeks_recycler_items, parent, false);
        ItemRowHolder mh = new ItemRowHolder(v);

        return mh;
    }

    /**
     * Fills a recycled row for week i. When getDay_titlel is not null it must hold at least seven
     * entries, because indexes 0 to 6 are read with no length check, and a shorter array throws
     * ArrayIndexOutOfBoundsException. When it is null, only the title is written and the day views
     * keep what their previous binding gave them.
     */
    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {

        final String week_id = dataList.get(i).getHeaderTitle();
        String[] day_titlel = dataList.get(i).getDay_titlel();

        // The header is "Week " followed by the title, so a header title of "2" shows "Week 2".
        itemRowHolder.itemTitle.setText("Week "+week_id);
        if (day_titlel != null) {

            // The dayRef labels show the same titles as the day circles but have no click
            // listener.
            itemRowHolder.dayRef1.setText(day_titlel[0]);
            itemRowHolder.dayRef2.setText(day_titlel[1]);
            itemRowHolder.dayRef3.setText(day_titlel[2]);
            itemRowHolder.dayRef4.setText(day_titlel[3]);
            itemRowHolder.dayRef5.setText(day_titlel[4]);
            itemRowHolder.dayRef6.setText(day_titlel[5]);
            itemRowHolder.dayRef7.setText(day_titlel[6]);

            // The week and the plan name are kept as tags for the click handler
            itemRowHolder.dayRef1.setTag(week_id);
            itemRowHolder.dayRef2.setTag(planName);

            // The circle text is the value onClick parses as the day number, so these titles must
            // be plain decimal integers.
            itemRowHolder.day1.setText(day_titlel[0]);
            itemRowHolder.day2.setText(day_titlel[1]);
            itemRowHolder.day3.setText(day_titlel[2]);
            itemRowHolder.day4.setText(day_titlel[3]);
            itemRowHolder.day5.setText(day_titlel[4]);
            itemRowHolder.day6.setText(day_titlel[5]);
            itemRowHolder.day7.setText(day_titlel[6]);

             // All seven days follow one pattern. A completed title gets the filled circle, white
             // text and the selected connector; any other title loses its background and gets grey
             // text and the unselected connector. Both branches set every property because the
             // holder may have been styled for another week before it was recycled.
             if (listofcompletedworkouts.contains(day_titlel[0])) {
                 itemRowHolder.day1.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                 itemRowHolder.day1.setTextColor(mContext.getResources().getColor(R.color.white));
                 itemRowHolder.line1.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));
            } else {
                 itemRowHolder.day1.setText(day_titlel[0]);
                 itemRowHolder.day1.setBackground(null);
                 itemRowHolder.day1.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                 itemRowHolder.line1.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));

             }


            if (listofcompletedworkouts.contains(day_titlel[1])) {
                itemRowHolder.day2.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day2.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line2.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));
            } else {
                itemRowHolder.day2.setText(day_titlel[1]);
                itemRowHolder.day2.setBackground(null);
                itemRowHolder.day2.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line2.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));

            }


            if (listofcompletedworkouts.contains(day_titlel[2])) {
                itemRowHolder.day3.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day3.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line3.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day3.setText(day_titlel[2]);
                itemRowHolder.day3.setBackground(null);
                itemRowHolder.day3.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line3.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));

            }


            // The fourth connector uses the vertical drawables, unlike the other six. A completed
            // day4 gets selected_line_vertical, not selected_line.
            if (listofcompletedworkouts.contains(day_titlel[3])) {
                itemRowHolder.day4.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day4.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line4.setImageDrawable(mContext.getDrawable(R.drawable.selected_line_vertical));

            } else {
                itemRowHolder.day4.setText(day_titlel[3]);
                itemRowHolder.day4.setBackground(null);
                itemRowHolder.day4.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line4.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line_vertical));
            }


            if (listofcompletedworkouts.contains(day_titlel[4])) {
                itemRowHolder.day5.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day5.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line5.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day5.setText(day_titlel[4]);
                itemRowHolder.day5.setBackground(null);
                itemRowHolder.day5.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line5.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));
            }



            if (listofcompletedworkouts.contains(day_titlel[5])) {
                itemRowHolder.day6.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day6.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line6.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day6.setText(day_titlel[5]);
                itemRowHolder.day6.setBackground(null);
                itemRowHolder.day6.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line6.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));
            }

            // The cup depends on day 7 alone. If day_titlel[6] is in the completed set the cup is
            // highlighted, even when earlier days of the week are not.
            if (listofcompletedworkouts.contains(day_titlel[6])) {
                itemRowHolder.day7.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day7.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line7.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));
                itemRowHolder.cup.setBackground(mContext.getDrawable(R.drawable.selected_cup));

            } else {
                itemRowHolder.day7.setText(day_titlel[6]);
                itemRowHolder.day7.setBackground(null);
                itemRowHolder.day7.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line7.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));
                itemRowHolder.cup.setBackground(mContext.getDrawable(R.drawable.unslected_cup));
            }



        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows and avoids a NullPointerException.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * An inner, non-static class, so its click handler can read plan_id, mContext and
     * listofRestDays from the adapter. The holder is the single listener for all seven day circles
     * and tells them apart by view id.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        protected TextView itemTitle;
        protected ImageView line1;
        protected ImageView line2;
        protected ImageView line3;
        protected ImageView line4;
        protected ImageView line5;
        protected ImageView line6;
        protected ImageView line7;
        protected ImageView  cup;


        /**
         * Label views. dayRef1 and dayRef2 also hold the week id and plan name tags that onClick
         * passes on.
         */
        protected TextView dayRef1,dayRef2,dayRef3,dayRef4,dayRef5,dayRef6,dayRef7;

        protected TextView day1;
        protected TextView day2;
        protected TextView day3;
        protected TextView day4;
        protected TextView day5;
        protected TextView day6;
        protected TextView day7;



        /**
         * Finds every child view once for each inflated row. Only day1 to day7 get the click
         * listener; the connectors, cup and labels do not respond to taps.
         */
        public ItemRowHolder(View view) {
            super(view);

            this.itemTitle = view.findViewById(R.id.itemTitle);

            this.line1 = view.findViewById(R.id.line1);
            this.line2 = view.findViewById(R.id.line2);
            this.line3 = view.findViewById(R.id.line3);
            this.line4 = view.findViewById(R.id.line4);
            this.line5 = view.findViewById(R.id.line5);
            this.line6 = view.findViewById(R.id.line6);
            this.line7 = view.findViewById(R.id.line7);
            this.cup = view.findViewById(R.id.cup);




            this.day1 = view.findViewById(R.id.day1);
            this.day2 = view.findViewById(R.id.day2);
            this.day3 = view.findViewById(R.id.day3);
            this.day4 = view.findViewById(R.id.day4);
            this.day5 = view.findViewById(R.id.day5);
            this.day6 = view.findViewById(R.id.day6);
            this.day7 = view.findViewById(R.id.day7);


            this.dayRef1  = view.findViewById(R.id.dayRef1);
            this.dayRef2  = view.findViewById(R.id.dayRef2);
            this.dayRef3  = view.findViewById(R.id.dayRef3);
            this.dayRef4  = view.findViewById(R.id.dayRef4);
            this.dayRef5  = view.findViewById(R.id.dayRef5);
            this.dayRef6  = view.findViewById(R.id.dayRef6);
            this.dayRef7  = view.findViewById(R.id.dayRef7);

            day1.setOnClickListener(this);
            day2.setOnClickListener(this);
            day3.setOnClickListener(this);
            day4.setOnClickListener(this);
            day5.setOnClickListener(this);
            day6.setOnClickListener(this);
            day7.setOnClickListener(this);


        }

        /**
         * Works from the text now shown in the tapped circle, so it follows the holder's latest
         * binding. For a circle showing "5", it parses 5 and fetches plan_id's exercises for day
         * 5. It then checks whether "5" is a rest day and whether that exercise list is empty. The
         * dayRef1 and dayRef2 tags are read with toString(), so onBindViewHolder must already have
         * set them, and it only does that for a week that has day titles.
         */
        @Override
        public void onClick(View view) {

            // day_id keeps its empty value only if no case matches. That cannot happen, because
            // only the seven day circles use this listener.
            String day_id="";
            // list only holds the fetched exercises. Each case replaces it with the result for the
            // tapped day, and only its size is used.
            List<Plan_Exercise_Model_For_Firebase_Insert> list = new ArrayList<Plan_Exercise_Model_For_Firebase_Insert>();

            // Days with exercises open the exercise screen; rest days show a dialog and are marked completed
            switch (view.getId()) {

                // Integer.parseInt throws NumberFormatException if the circle text is not a plain
                // integer, before any lookup or dialog.
                case R.id.day1:
                    day_id = String.valueOf(day1.getText());
                    list.clear();
                    list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(Integer.parseInt(day_id), plan_id);
                    // Both conditions must hold to open the exercises. A day missing from the rest
                    // list still gets the rest dialog if its exercise list is empty.
                    if (!(listofRestDays.contains(day_id))&&list.size()!=0){
                        // The extras are plan_id as an int, weektag and planName as Strings from
                        // the tags, and day_id as the circle's CharSequence. The receiving screen
                        // must read these keys with the same types.
                        mContext.startActivity(new Intent(mContext, Days_Exercises_activity.class).putExtra("plan_id", plan_id).putExtra("weektag",dayRef1.getTag().toString()).putExtra("planName",dayRef2.getTag().toString()).putExtra("day_id", day1.getText()));

                    }else {
                         // The dialog is built and titled with the day id, and then its confirm
                         // button is recoloured black.
                         SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        sDialog.setTitleText("Day: " + day_id).show();
                        sDialog.setContentText("off (light cardio 20-40 minutes of walking for active recovery)");
                        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        sDialog.show();

                        // Saves the day as completed in the local database for this plan. This
                        // adapter's listofcompletedworkouts is not updated and no rebind is
                        // requested, so the circle keeps its current style.
                        new Database_Helper(mContext).setworkoutCompleted(Integer.parseInt(day_id),plan_id);

                    }


                    break;

                // Cases day2 to day7 repeat the day1 steps using their own circle's text. The week
                // and plan name always come from the dayRef1 and dayRef2 tags of the same row.
                case R.id.day2:
                    day_id = String.valueOf(day2.getText());
                    list.clear();
                    list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(Integer.parseInt(day_id), plan_id);
                    if (!(listofRestDays.contains(day_id))&&list.size()!=0){
                        mContext.startActivity(new Intent(mContext, Days_Exercises_activity.class).putExtra("plan_id", plan_id).putExtra("weektag",dayRef1.getTag().toString()).putExtra("planName",dayRef2.getTag().toString()).putExtra("day_id", day2.getText()));

                    }else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        sDialog.setTitleText("Day: " + day_id).show();
                        sDialog.setContentText("off (light cardio 20-40 minutes of walking for active recovery)");
                        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        sDialog.show();

                        new Database_Helper(mContext).setworkoutCompleted(Integer.parseInt(day_id),plan_id);

                    }



                    break;

                case R.id.day3:
                    day_id = String.valueOf(day3.getText());
                    list.clear();
                    list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(Integer.parseInt(day_id), plan_id);
                    if (!(listofRestDays.contains(day_id))&&list.size()!=0){
                        mContext.startActivity(new Intent(mContext, Days_Exercises_activity.class).putExtra("plan_id", plan_id).putExtra("weektag",dayRef1.getTag().toString()).putExtra("planName",dayRef2.getTag().toString()).putExtra("day_id", day3.getText()));

                    }else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        sDialog.setTitleText("Day: " + day_id).show();
                        sDialog.setContentText("off (light cardio 20-40 minutes of walking for active recovery)");
                        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        sDialog.show();
                        new Database_Helper(mContext).setworkoutCompleted(Integer.parseInt(day_id),plan_id);

                    }


                    break;

                case R.id.day4:
                    day_id = String.valueOf(day4.getText());
                    list.clear();
                    list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(Integer.parseInt(day_id), plan_id);
                    if (!(listofRestDays.contains(day_id))&&list.size()!=0){
                        mContext.startActivity(new Intent(mContext, Days_Exercises_activity.class).putExtra("plan_id", plan_id).putExtra("weektag",dayRef1.getTag().toString()).putExtra("planName",dayRef2.getTag().toString()).putExtra("day_id", day4.getText()));

                    }else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        sDialog.setTitleText("Day: " + day_id).show();
                        sDialog.setContentText("off (light cardio 20-40 minutes of walking for active recovery)");
                        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        sDialog.show();
                        new Database_Helper(mContext).setworkoutCompleted(Integer.parseInt(day_id),plan_id);

                    }
                    break;

                case R.id.day5:
                    day_id = String.valueOf(day5.getText());
                    list.clear();
                    list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(Integer.parseInt(day_id), plan_id);
                    if (!(listofRestDays.contains(day_id))&&list.size()!=0){
                        mContext.startActivity(new Intent(mContext, Days_Exercises_activity.class).putExtra("plan_id", plan_id).putExtra("weektag",dayRef1.getTag().toString()).putExtra("planName",dayRef2.getTag().toString()).putExtra("day_id", day5.getText()));

                    }else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        sDialog.setTitleText("Day: " + day_id).show();
                        sDialog.setContentText("off (light cardio 20-40 minutes of walking for active recovery)");
                        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        sDialog.show();

                        new Database_Helper(mContext).setworkoutCompleted(Integer.parseInt(day_id),plan_id);

                    }

                    break;

                case R.id.day6:
                    day_id = String.valueOf(day6.getText());
                    list.clear();
                    list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(Integer.parseInt(day_id), plan_id);
                    if (!(listofRestDays.contains(day_id))&&list.size()!=0){
                        mContext.startActivity(new Intent(mContext, Days_Exercises_activity.class).putExtra("plan_id", plan_id).putExtra("weektag",dayRef1.getTag().toString()).putExtra("planName",dayRef2.getTag().toString()).putExtra("day_id", day6.getText()));

                    }else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        sDialog.setTitleText("Day: " + day_id).show();
                        sDialog.setContentText("off (light cardio 20-40 minutes of walking for active recovery)");
                        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        sDialog.show();

                        new Database_Helper(mContext).setworkoutCompleted(Integer.parseInt(day_id),plan_id);

                    }


                    break;

                // Day 7's completed state is also what onBindViewHolder uses to style the cup, so
                // saving it here affects both the circle and the cup the next time they are bound.
                case R.id.day7:
                    day_id = String.valueOf(day7.getText());
                    list.clear();
                    list = FireBase_Utilities.get_Plan_Particular_Day_Exercises_Data(Integer.parseInt(day_id), plan_id);
                    if (!(listofRestDays.contains(day_id))&&list.size()!=0){
                        mContext.startActivity(new Intent(mContext, Days_Exercises_activity.class).putExtra("plan_id", plan_id).putExtra("weektag",dayRef1.getTag().toString()).putExtra("planName",dayRef2.getTag().toString()).putExtra("day_id", day7.getText()));

                    }else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                        sDialog.setTitleText("Day: " + day_id).show();
                        sDialog.setContentText("off (light cardio 20-40 minutes of walking for active recovery)");
                        sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        sDialog.show();
                        new Database_Helper(mContext).setworkoutCompleted(Integer.parseInt(day_id),plan_id);

                    }

                    break;
            }
        }


    }
}
