/*
 * Shows each week of one plan as a row of seven day circles, joined by connector lines and ending
 * in a cup icon. The constructor loads, once, the set of completed day labels for the plan from
 * Database_Helper. onBindViewHolder fills a row from one SectionDataModel: a day whose label is in
 * that set gets a filled circle, white text and a selected connector, and any other day gets the
 * plain style. The holder registers itself as the click listener for the circles. A tap opens
 * Your_Plan_Days_Activity, passing the plan id, the week, the plan name and the tapped day's
 * label, which it reads back from tags and texts that the bind step wrote into the same holder.
 */
package shark.fitness.gym.training.app.Adapters.YourPlan;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;

import shark.fitness.gym.training.app.Activities.YourPlan.Your_Plan_Days_Activity;
import shark.fitness.gym.training.app.Models.SectionDataModel;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

/**
 * Adapter for the week rows of one plan. It needs the plan id and name at construction, because
 * they go into the extras of every click.
 */
public class Your_Plan_Week_Recycler_Adapter extends RecyclerView.Adapter<Your_Plan_Week_Recycler_Adapter.ItemRowHolder> {
    /**
     * One element per week row. A null list gives an empty RecyclerView rather than an exception,
     * because getItemCount returns 0.
     */
    private ArrayList<SectionDataModel> dataList;
    private Context mContext;
    private int plan_id;
    /**
     * Copied into a tag on dayRef2 at each bind, so the click handler can read it back without
     * reaching the adapter field.
     */
    private String planName = "";
    /**
     * Day labels already marked done for this plan, matched by exact string equality against the
     * day titles. It is read only in the constructor, so completions recorded later show only in a
     * newly built adapter.
     */
    Set<String> listofcompletedworkouts;

    public Your_Plan_Week_Recycler_Adapter(Context context, ArrayList<SectionDataModel> dataList, int planid, String planName) {
        this.dataList = dataList;
        this.mContext = context;
        this.plan_id = planid;
        this.planName = planName;
        // The database is queried here, at construction and not at each bind. onBindViewHolder
        // calls contains on the result without a null check, so the helper must return a non-null
        // set.
        listofcompletedworkouts = new Database_Helper(mContext).getyourPlan_workoutCompletedList(planid);

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root element's layout_ attributes in
        // weeks_recycler_items have no parent to resolve against.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.weeks_recycler_items, null);
        ItemRowHolder mh = new ItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {

        // The header title is shown after a fixed prefix; for example, a title of "3" is displayed
        // as "Week 3".
        String sectionName = dataList.get(i).getHeaderTitle();
        // When the array is non-null it must hold at least seven labels. Index 0 through 6 map to
        // day1 through day7, and a shorter array throws ArrayIndexOutOfBoundsException.
        String[] weekdays = dataList.get(i).getDay_titlel();
        itemRowHolder.itemTitle.setText("Week " + sectionName);

        // A null day array leaves every day view, connector, cup and tag exactly as the recycled
        // holder last had it from another position.
        if (weekdays != null) {
            // The dayRef views carry the raw label text, which onClick sends as day_id. The day
            // circles show the same label.
            itemRowHolder.dayRef1.setText(weekdays[0]);
            itemRowHolder.dayRef2.setText(weekdays[1]);
            itemRowHolder.dayRef3.setText(weekdays[2]);
            itemRowHolder.dayRef4.setText(weekdays[3]);
            itemRowHolder.dayRef5.setText(weekdays[4]);
            itemRowHolder.dayRef6.setText(weekdays[5]);
            itemRowHolder.dayRef7.setText(weekdays[6]);

            // The week and plan name travel as tags and are read back in onClick
            itemRowHolder.dayRef1.setTag(sectionName);
            itemRowHolder.dayRef2.setTag(planName);
            // Each day has two branches, and both set the text, background, text colour and
            // connector, so a recycled row never keeps a previous week's styling. For example, if
            // weekdays[0] is "1" and the completed set contains "1", day1 gets selected_circle and
            // white text.
            if (listofcompletedworkouts.contains(weekdays[0])) {
                itemRowHolder.day1.setText(weekdays[0]);
                itemRowHolder.day1.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day1.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line1.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day1.setText(weekdays[0]);
                // Clearing the background removes a selected_circle that this recycled holder may
                // still show from an earlier bind.
                itemRowHolder.day1.setBackground(null);
                itemRowHolder.day1.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line1.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));

            }

            // Days two, three, five and six repeat the first day's logic with their own index,
            // circle and connector.
            if (listofcompletedworkouts.contains(weekdays[1])) {
                itemRowHolder.day2.setText(weekdays[1]);
                itemRowHolder.day2.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day2.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line2.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day2.setText(weekdays[1]);
                itemRowHolder.day2.setBackground(null);
                itemRowHolder.day2.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line2.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));

            }

            if (listofcompletedworkouts.contains(weekdays[2])) {
                itemRowHolder.day3.setText(weekdays[2]);
                itemRowHolder.day3.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day3.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line3.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day3.setText(weekdays[2]);
                itemRowHolder.day3.setBackground(null);
                itemRowHolder.day3.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line3.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));

            }

            // The fourth day differs only in its connector: line4 uses the vertical variants of
            // the selected and unselected line drawables.
            if (listofcompletedworkouts.contains(weekdays[3])) {
                itemRowHolder.day4.setText(weekdays[3]);
                itemRowHolder.day4.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day4.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line4.setImageDrawable(mContext.getDrawable(R.drawable.selected_line_vertical));

            } else {
                itemRowHolder.day4.setText(weekdays[3]);
                itemRowHolder.day4.setBackground(null);
                itemRowHolder.day4.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line4.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line_vertical));

            }

            if (listofcompletedworkouts.contains(weekdays[4])) {
                itemRowHolder.day5.setText(weekdays[4]);
                itemRowHolder.day5.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day5.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line5.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day5.setText(weekdays[4]);
                itemRowHolder.day5.setBackground(null);
                itemRowHolder.day5.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line5.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));
            }

            if (listofcompletedworkouts.contains(weekdays[5])) {
                itemRowHolder.day6.setText(weekdays[5]);
                itemRowHolder.day6.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day6.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line6.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));

            } else {
                itemRowHolder.day6.setText(weekdays[5]);
                itemRowHolder.day6.setBackground(null);
                itemRowHolder.day6.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line6.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));

            }
            // Only the seventh day also drives the cup. The cup shows selected_cup when day 7's
            // label is in the completed set, whatever the state of days one to six.
            if (listofcompletedworkouts.contains(weekdays[6])) {
                itemRowHolder.day7.setText(weekdays[6]);
                itemRowHolder.day7.setBackground(mContext.getDrawable(R.drawable.selected_circle));
                itemRowHolder.day7.setTextColor(mContext.getResources().getColor(R.color.white));
                itemRowHolder.line7.setImageDrawable(mContext.getDrawable(R.drawable.selected_line));
                // The cup is styled through its background, while the connectors are set with
                // setImageDrawable.
                itemRowHolder.cup.setBackground(mContext.getDrawable(R.drawable.selected_cup));
            } else {
                itemRowHolder.day7.setText(weekdays[6]);
                itemRowHolder.day7.setBackground(null);
                itemRowHolder.day7.setTextColor(mContext.getResources().getColor(R.color.greyDarker));
                itemRowHolder.line7.setImageDrawable(mContext.getDrawable(R.drawable.unselected_line));
                // Resetting the cup in this branch keeps a recycled row from showing another
                // week's selected cup.
                itemRowHolder.cup.setBackground(mContext.getDrawable(R.drawable.unslected_cup));
            }


        }
    }


    @Override
    public int getItemCount() {
        // Counts one row per week element, and a null list gives zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * A non-static inner class, so its click handler can reach the adapter's mContext and plan_id
     * directly. It holds the views of one week row.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView itemTitle;

        /**
         * The seven tappable circles. Their text and styling come from onBindViewHolder, and
         * clicks on them start the days activity.
         */
        protected TextView day1;
        protected TextView day2;
        protected TextView day3;
        protected TextView day4;
        protected TextView day5;
        protected TextView day6;
        protected TextView day7;

        /**
         * Companion views for the seven days. Their text is the day label sent on click, and
         * dayRef1 and dayRef2 also carry the week and plan-name tags.
         */
        protected TextView dayRef1;
        protected TextView dayRef2;
        protected TextView dayRef3;
        protected TextView dayRef4;
        protected TextView dayRef5;
        protected TextView dayRef6;
        protected TextView dayRef7;

        /**
         * Connector images drawn beside each day circle, switched between selected and unselected
         * drawables by completion.
         */
        protected ImageView line1;
        protected ImageView line2;
        protected ImageView line3;
        protected ImageView line4;
        protected ImageView line5;
        protected ImageView line6;
        protected ImageView line7;

        /**
         * Trophy-style icon at the end of the row, tied only to the seventh day's completion.
         */
        protected ImageView cup;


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

            this.dayRef1 = view.findViewById(R.id.dayRef1);
            this.dayRef2 = view.findViewById(R.id.dayRef2);
            this.dayRef3 = view.findViewById(R.id.dayRef3);
            this.dayRef4 = view.findViewById(R.id.dayRef4);
            this.dayRef5 = view.findViewById(R.id.dayRef5);
            this.dayRef6 = view.findViewById(R.id.dayRef6);
            this.dayRef7 = view.findViewById(R.id.dayRef7);

            // A single listener, the holder itself, serves all seven circles. onClick tells them
            // apart by view id.
            day1.setOnClickListener(this);
            day2.setOnClickListener(this);
            day3.setOnClickListener(this);
            day4.setOnClickListener(this);
            day5.setOnClickListener(this);
            day6.setOnClickListener(this);
            day7.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Only the seven day ids have cases. Any other view id falls through the switch and
            // starts nothing.
            switch (v.getId()) {
                case R.id.day1:
                    // Every case builds the same Intent except for day_id. weektag and planName
                    // come from the tags set at bind time, so a holder bound with a null day array
                    // throws NullPointerException on getTag().toString(). day_id is put as the
                    // CharSequence returned by getText, not as a String.
                    mContext.startActivity(new Intent(mContext, Your_Plan_Days_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("weektag", dayRef1.getTag().toString())
                            .putExtra("planName", dayRef2.getTag().toString())
                            .putExtra("day_id", dayRef1.getText()));
                    break;
                // Tapping the second circle sends dayRef2's text, the label of weekdays[1], while
                // weektag and planName still come from the dayRef1 and dayRef2 tags.
                case R.id.day2:
                    mContext.startActivity(new Intent(mContext, Your_Plan_Days_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("weektag", dayRef1.getTag().toString())
                            .putExtra("planName", dayRef2.getTag().toString())
                            .putExtra("day_id", dayRef2.getText()));
                    break;
                // The third circle maps to dayRef3, so the day_id extra is the label of
                // weekdays[2] from the latest bind.
                case R.id.day3:
                    mContext.startActivity(new Intent(mContext, Your_Plan_Days_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("weektag", dayRef1.getTag().toString())
                            .putExtra("planName", dayRef2.getTag().toString())
                            .putExtra("day_id", dayRef3.getText()));
                    break;
                // The fourth circle maps to dayRef4, and the vertical connector styling has no
                // effect on what is sent.
                case R.id.day4:
                    mContext.startActivity(new Intent(mContext, Your_Plan_Days_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("weektag", dayRef1.getTag().toString())
                            .putExtra("planName", dayRef2.getTag().toString())
                            .putExtra("day_id", dayRef4.getText()));
                    break;
                // The fifth circle maps to dayRef5, carrying weekdays[4] as day_id.
                case R.id.day5:
                    mContext.startActivity(new Intent(mContext, Your_Plan_Days_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("weektag", dayRef1.getTag().toString())
                            .putExtra("planName", dayRef2.getTag().toString())
                            .putExtra("day_id", dayRef5.getText()));
                    break;
                // The sixth circle maps to dayRef6, carrying weekdays[5] as day_id.
                case R.id.day6:
                    mContext.startActivity(new Intent(mContext, Your_Plan_Days_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("weektag", dayRef1.getTag().toString())
                            .putExtra("planName", dayRef2.getTag().toString())
                            .putExtra("day_id", dayRef6.getText()));
                    break;
                // The seventh circle maps to dayRef7, carrying weekdays[6]. Its completion state
                // is also what sets the cup icon for the row.
                case R.id.day7:
                    mContext.startActivity(new Intent(mContext, Your_Plan_Days_Activity.class)
                            .putExtra("plan_id", plan_id)
                            .putExtra("weektag", dayRef1.getTag().toString())
                            .putExtra("planName", dayRef2.getTag().toString())
                            .putExtra("day_id", dayRef7.getText()));
                    break;
            }
        }
    }
}
