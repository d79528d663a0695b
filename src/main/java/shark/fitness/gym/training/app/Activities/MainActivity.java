/*
 * Main screen with three pages in a ViewPager (home, exercises, diet) and a bottom navigation bar.
 * Each one follows the other, so a tap moves the page and a swipe checks the matching item. A side
 * drawer holds a RecyclerView menu and hides the bottom bar while it is open. onCreate first runs
 * init, which assigns the views and fires two Database_Helper refreshes. setupViewPager and
 * setOnclicklistners must run after init because they use the fields it sets. Both the back key
 * and the back button ask before closing the app.
 */
package shark.fitness.gym.training.app.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import shark.fitness.gym.training.app.Adapters.UserItemsMenuAdapter;
import shark.fitness.gym.training.app.Adapters.ViewPagerAdapter;
import shark.fitness.gym.training.app.Fragments.DietPlan_Fragment;
import shark.fitness.gym.training.app.Fragments.Exercises_Fragment;
import shark.fitness.gym.training.app.Fragments.HomeFragment;
import shark.fitness.gym.training.app.R;
import shark.fitness.gym.training.app.Utilites.Database_Helper;

public class MainActivity extends AppCompatActivity {
    public RecyclerView rvDrawerItems;
    public ViewPager viewPager;
    public BottomNavigationView mBottomNavigation;

    NavigationView navigationView;

    public DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        setupViewPager(viewPager);
        setOnclicklistners();

    }

    private void init() {
        mBottomNavigation = findViewById(R.id.nav_view);
        viewPager = findViewById(R.id.viewpager);
        rvDrawerItems = findViewById(R.id.rvDrawerItems);
        // Two separate helper instances are created with the application context, one for each
        // refresh call.
        new Database_Helper(getApplicationContext()).updateYourPlanList();
        new Database_Helper(getApplicationContext()).update_Your_Plan_Exercises_List();


        //Drawer layout code

        drawer = findViewById(R.id.drawer_layout_main);
        // syncState makes the toggle's indicator match whether the drawer is currently open or
        // closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        setRvDrawerItems();
        navigationView = findViewById(R.id.nav_view2);


    }



    private void setupViewPager(ViewPager mViewPager) {
        ViewPagerAdapter mAdapter=new ViewPagerAdapter(getSupportFragmentManager());
        // The order in which fragments are added sets the page indices 0, 1 and 2. Both navigation
        // switches below depend on that order.
        mAdapter.addFragment(new HomeFragment()," ");
        mAdapter.addFragment(new Exercises_Fragment()," ");
        mAdapter.addFragment(new DietPlan_Fragment()," ");
        mViewPager.setAdapter(mAdapter);

    }
    private void setRvDrawerItems(){
        // Fixed size lets the RecyclerView skip a layout pass of itself when the adapter's
        // contents change.
        rvDrawerItems.setHasFixedSize(true);
        UserItemsMenuAdapter adapter=new UserItemsMenuAdapter(this);
        rvDrawerItems.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rvDrawerItems.setLayoutManager(linearLayoutManager);
    }

    private void setOnclicklistners() {
        mBottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.home:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.execise:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.level:
                        viewPager.setCurrentItem(2);
                        break;
                }
                // Returning false keeps this listener from marking the item. The check comes from
                // onPageSelected instead, once setCurrentItem actually changes the page. For
                // example, tapping the exercise item moves the pager to page 1, and page 1 then
                // checks that item.
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe reaches this method without going through the bottom bar, so the bar is
                // kept in step here. Positions outside 0 to 2 change nothing.
                switch (position){
                    case 0:
                        mBottomNavigation.getMenu().findItem(R.id.home).setChecked(true);
                        break;
                    case 1:
                        mBottomNavigation.getMenu().findItem(R.id.execise).setChecked(true);
                        break;
                    case 2:
                        mBottomNavigation.getMenu().findItem(R.id.level).setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerStateChanged(int newState) {
                // The drawer state is read once it has come to rest. If the drawer ended open,
                // the bottom bar is hidden. Otherwise it ended closed, so the bar is restored.
                if (newState == DrawerLayout.STATE_IDLE){
                    if (drawer.isDrawerOpen(GravityCompat.START)){

                        mBottomNavigation.setVisibility(View.INVISIBLE);
                        // The status bar colour is changed along with the bar's visibility, and is
                        // reset when the drawer closes.
                        getWindow().setStatusBarColor(getResources().getColor(R.color.primary_darkblack));
                    }else {
                        mBottomNavigation.setVisibility(View.VISIBLE);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.layout_background));
                    }
                }
            }
        });
    }

    /**
     * Takes a View so it can be used as a click handler for a view; it shows the same prompt as
     * the back key.
     */
    public void backClicked(View view) {
        backPressesDialog();
    }

    public void settingClicked(View view) {
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        backPressesDialog();
    }

    private void backPressesDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        builder.setTitle("You Want To Exit");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity closes this activity and every activity below it in the task with
                // the same affinity.
                finishAffinity();
            }
        });
        // "No" has no action of its own; the dialog simply closes and the screen stays as it was.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }
}
