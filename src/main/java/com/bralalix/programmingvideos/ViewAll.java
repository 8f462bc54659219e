/*
 * Activity that lists the courses of one subject, chosen by the static HomeFragment.subjectName
 * set elsewhere. onCreate builds a list of CourseItem objects, each with a mipmap image and a
 * title, from one of four hard-coded branches. It hands that list to a CourseListAdapter in a
 * single-column RecyclerView. The options menu adds a SearchView whose submitted query is passed
 * to the adapter's searchFilter, so the menu only works once onCreate has set the adapter. The
 * toolbar's back button just finishes the activity.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewAll extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Set in onCreate and read by the search listener, which would fail if the menu were created
     * before onCreate had assigned it.
     */
    public CourseListAdapter adapter;
    public ImageButton backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all);

        Toolbar toolbar = (Toolbar) findViewById(R.id.actiobar);
        // The toolbar becomes the action bar, so the menu inflated in onCreateOptionsMenu,
        // including the search item, appears in it.
        super.setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backButton = (ImageButton) findViewById(R.id.BackButton);
        List<CourseListAdapter> newlist = new ArrayList<>();
        List<CourseItem> newlist2 = new ArrayList<>();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

            // Stays empty when subjectName matches none of the four values, giving an empty list.
            // A null subjectName throws a NullPointerException at the first equals call.
            ArrayList<CourseItem> newlist1 = new ArrayList<CourseItem>();
            // "core" gives seven courses, in the order added, and that order is the display order.
            if(HomeFragment.subjectName.equals("core")) {
                CourseItem item0 = new CourseItem();
                // image holds a resource id, not a bitmap; the adapter resolves it when binding.
                item0.image = R.mipmap.cr;
                item0.title = "C Programming";
                newlist1.add(item0);
                CourseItem item = new CourseItem();
                item.image = R.mipmap.c_plusr;
                item.title = "Cpp Programming";
                newlist1.add(item);
                CourseItem item1 = new CourseItem();
                item1.image = R.mipmap.javar;
                item1.title = "Java";
                newlist1.add(item1);
                CourseItem item2 = new CourseItem();
                item2.image = R.mipmap.dsr;
                item2.title = "Data Structure";
                newlist1.add(item2);
                CourseItem item3 = new CourseItem();
                item3.image = R.mipmap.python;
                item3.title = "Python";
                newlist1.add(item3);
                CourseItem item4 = new CourseItem();
                item4.image = R.mipmap.android;
                item4.title = "Android";
                newlist1.add(item4);
                CourseItem item5 = new CourseItem();
                item5.image = R.mipmap.arduino;
                item5.title = "Arduino";
                newlist1.add(item5);
            }    else if(HomeFragment.subjectName.equals("web")) {

                    CourseItem item = new CourseItem();
                    item.image = R.mipmap.htmlr;
                    item.title = "HTML and CSS";
                    newlist1.add(item);

                    CourseItem item0 = new CourseItem();
                    item0.image = R.mipmap.bootstrapr;
                    item0.title = "Bootstrap";
                    newlist1.add(item0);

                    CourseItem item1 = new CourseItem();
                    item1.image = R.mipmap.javascriptr;
                    item1.title = "JS and JQuery";
                    newlist1.add(item1);

                    CourseItem item2 = new CourseItem();
                    item2.image = R.mipmap.angularjsr;
                    item2.title = "AngularJs";
                    newlist1.add(item2);

                    CourseItem item3 = new CourseItem();
                    item3.image = R.mipmap.ang;
                    item3.title = "Angular";
                    newlist1.add(item3);

                    CourseItem item4 = new CourseItem();
                    item4.image = R.mipmap.phpr;
                    item4.title = "PHP";
                    newlist1.add(item4);

                    CourseItem item5 = new CourseItem();
                    item5.image = R.mipmap.laravelr;
                    item5.title = "Laravel";
                    newlist1.add(item5);
                }
                else if(HomeFragment.subjectName.equals("db")) {

                        CourseItem item0 = new CourseItem();
                        item0.image = R.mipmap.mysql;
                        item0.title = "MySQL";
                        newlist1.add(item0);
                    }
                    else if(HomeFragment.subjectName.equals("university")) {

                            CourseItem item0 = new CourseItem();
                            item0.image = R.mipmap.msbte;
                            item0.title = "MSBTE";
                            newlist1.add(item0);

                            CourseItem item1 = new CourseItem();
                            item1.image = R.mipmap.pune;
                            item1.title = "Pune University";
                            newlist1.add(item1);

                            CourseItem item2 = new CourseItem();
                            item2.image = R.mipmap.mumbai;
                            item2.title = "Mumbai University";
                            newlist1.add(item2);

                            CourseItem item3 = new CourseItem();
                            item3.image = R.mipmap.amravti;
                            item3.title = "Amravati University";
                            newlist1.add(item3);

                            CourseItem item4 = new CourseItem();
                            item4.image = R.mipmap.marathwada;
                            item4.title = "Aurangabad University";
                            newlist1.add(item4);

                            CourseItem item5 = new CourseItem();
                            item5.image = R.mipmap.sola;
                            item5.title = "Solapur University";
                            newlist1.add(item5);

                            CourseItem item6 = new CourseItem();
                            item6.image = R.mipmap.kolha;
                            item6.title = "Kohlapur University";
                            newlist1.add(item6);
                    }



        adapter = new CourseListAdapter(ViewAll.this, newlist1);

        // A span count of 1 with vertical, non-reversed orientation lays the cards out one per
        // row, top to bottom, like a plain list.
        final GridLayoutManager manager = new GridLayoutManager(ViewAll.this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        // The cast needs the menu item to use the AppCompat SearchView as its action view,
        // matching the import.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();


        // Each query arriving through onQueryTextSubmit(...) is passed to the adapter's filter, and both callbacks
        // return false.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only when a query is submitted; typing alone leaves the list
                // unchanged because onQueryTextChange does nothing. Returning false leaves the
                // SearchView's default submit handling in place.
                adapter.searchFilter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

}
