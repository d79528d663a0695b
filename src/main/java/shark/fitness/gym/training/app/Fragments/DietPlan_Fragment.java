/*
 * Shows a fixed vertical list of three diet entries, each built from a title, an image address and
 * a second address. onCreateView inflates the layout and keeps it in rootView. onActivityCreated
 * then finds the RecyclerView inside it, builds the list and hands it to setRvDiet_Plan, which
 * attaches a vertical LinearLayoutManager and the adapter.
 */
package shark.fitness.gym.training.app.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import shark.fitness.gym.training.app.Adapters.Diet_Fragment_Recycler_View_Adapter;
import shark.fitness.gym.training.app.Models.Diet_Model;
import shark.fitness.gym.training.app.R;

public class DietPlan_Fragment extends Fragment {


    private View rootView;
    private RecyclerView rvDiet_Plan;

    public DietPlan_Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; the view is stored so onActivityCreated can look up its children later.
        rootView = inflater.inflate(R.layout.fragment_diet_plan, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already run by this point, so rootView is set.
        rvDiet_Plan = rootView.findViewById(R.id.rvTips_Diet_Fragment);
        // A new list is built on each call, so the three entries are recreated whenever the host
        // activity is created again.
        List<Diet_Model> diet_modelList = new ArrayList<>();
        diet_modelList.add(new Diet_Model("CALCULATE YOUR CALORIE NEEDS","https://www.vitacost.com/blog/wp-content/uploads/2014/07/What-are-macros-e1406221795251.jpg","https://www.freedieting.com/calorie-calculator"));
        diet_modelList.add(new Diet_Model("DIET PLAN","https://cdn.muscleandstrength.com/sites/default/files/field/feature-wide-image/article/clean-eating.jpg","https://nutrition-pages.example/meals"));
        diet_modelList.add(new Diet_Model("SUPPLEMENTS","https://cdn.muscleandstrength.com/sites/all/themes/mnsnew/images/taxonomy/nutrition/supplements.jpg","https://nutrition-pages.example/extras"));
        setRvDiet_Plan(diet_modelList);

    }

    private void setRvDiet_Plan(List<Diet_Model> diet_modelList) {
        final Diet_Fragment_Recycler_View_Adapter diet_fragment_recycler_view_adapter = new Diet_Fragment_Recycler_View_Adapter(getContext(),diet_modelList);

        // setHasFixedSize lets RecyclerView skip re-measuring itself on item changes; the list is
        // not changed after it is set.
        rvDiet_Plan.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvDiet_Plan.setLayoutManager(mLayoutManager);
        rvDiet_Plan.setAdapter(diet_fragment_recycler_view_adapter);
    }
}
