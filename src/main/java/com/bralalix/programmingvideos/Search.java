/*
 * Lists a fixed set of courses and subjects in a one-column RecyclerView through SubjectAdapter,
 * and lets the toolbar SearchView filter them. onCreate builds each CourseItem, a title plus a
 * mipmap icon, in display order without reading any network or stored data. Submitting a query
 * passes it to the adapter's filter, and the back button closes the screen.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Search extends AppCompatActivity {
    public RecyclerView recyclerView;
    public SubjectAdapter categoryAdapter;
    public ImageButton backButton;

    public Search() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.actiobar);
        setSupportActionBar(toolbar);



        recyclerView =  findViewById(R.id.recyclerView);

        List<String> nameList1 = new ArrayList<>();
        List<Integer> thumbnailIds1 = new ArrayList<>();


        backButton = findViewById(R.id.BackButton);
        // The back button only finishes this activity, returning to whatever screen started it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Items appear in the order they are added below, and every entry sets both its title and
        // its icon before being added.
        ArrayList<CourseItem> courseItemList = new ArrayList<CourseItem>();

        CourseItem c_prog = new CourseItem();
        c_prog.title = ("C Programming");
        c_prog.icon = R.mipmap.cr;
        courseItemList.add(c_prog);

        CourseItem ds = new CourseItem();
        ds.title = ("Data Structure");
        ds.icon = R.mipmap.dsr;
        courseItemList.add(ds);

        CourseItem c_Plus = new CourseItem();
        c_Plus.title = ("Cpp Programming");
        c_Plus.icon = R.mipmap.c_plusr;
        courseItemList.add(c_Plus);

        CourseItem java = new CourseItem();
        java.title = ("Java");
        java.icon = R.mipmap.javar;
        courseItemList.add(java);

        CourseItem python = new CourseItem();
        python.title = ("Python");
        python.icon = R.mipmap.python;
        courseItemList.add(python);

        CourseItem android = new CourseItem();
        android.title = ("Android");
        android.icon = R.mipmap.android;
        courseItemList.add(android);

        CourseItem advJava = new CourseItem();
        advJava.title = ("Advanced Java");
        // Shares the javar icon with the plain Java entry.
        advJava.icon = R.mipmap.javar;
        courseItemList.add(advJava);

        CourseItem arduino = new CourseItem();
        arduino.title = ("Arduino");
        arduino.icon = R.mipmap.arduino;
        courseItemList.add(arduino);

        CourseItem html = new CourseItem();
        html.title = ("HTML and CSS");
        html.icon = R.mipmap.htmlr;
        courseItemList.add(html);

        CourseItem bootstrap = new CourseItem();
        bootstrap.title = ("Bootstrap");
        bootstrap.icon = R.mipmap.bootstrapr;
        courseItemList.add(bootstrap);

        CourseItem js = new CourseItem();
        js.title = ("JS and JQuery");
        js.icon = R.mipmap.javascriptr;
        courseItemList.add(js);

        CourseItem aj = new CourseItem();
        aj.title = ("AngularJs");
        aj.icon = R.mipmap.angularjsr;
        courseItemList.add(aj);

        CourseItem ang = new CourseItem();
        ang.title = ("Angular");
        ang.icon = R.mipmap.ang;
        courseItemList.add(ang);

        CourseItem php = new CourseItem();
        php.title = ("PHP");
        php.icon = R.mipmap.phpr;
        courseItemList.add(php);

        CourseItem laravel = new CourseItem();
        laravel.title = ("Laravel");
        laravel.icon = R.mipmap.laravelr;
        courseItemList.add(laravel);

        CourseItem mysql = new CourseItem();
        mysql.title =("MySQL");
        mysql.icon = R.mipmap.mysql;
        courseItemList.add(mysql);

        // The last seven titles use exactly the spellings that ProgrammingVideos compares
        // HomeFragment.subjectName against when choosing its background.
        CourseItem msbte = new CourseItem();
        msbte.title =("MSBTE");
        msbte.icon = R.mipmap.msbte;
        courseItemList.add(msbte);

        CourseItem pune = new CourseItem();
        pune.title = ("Pune University");
        pune.icon = R.mipmap.pune;
        courseItemList.add(pune);

        CourseItem mumbai = new CourseItem();
        mumbai.title =("Mumbai University");
        mumbai.icon = R.mipmap.mumbai;
        courseItemList.add(mumbai);

        CourseItem amravati = new CourseItem();
        amravati.title = ("Amravati University");
        amravati.icon = R.mipmap.amravti;
        courseItemList.add(amravati);

        CourseItem marathwada = new CourseItem();
        marathwada.title =("Aurangabad University");
        marathwada.icon = R.mipmap.marathwada;
        courseItemList.add(marathwada);

        CourseItem sola = new CourseItem();
        sola.title = ("Solapur University");
        sola.icon = R.mipmap.sola;
        courseItemList.add(sola);

        CourseItem kolha = new CourseItem();
        kolha.title =("Kohlapur University");
        kolha.icon = R.mipmap.kolha;
        courseItemList.add(kolha);

        // The adapter is built once from this list; nothing here reloads or changes it after
        // onCreate.
        categoryAdapter = new SubjectAdapter(Search.this, courseItemList);
        int numberOfColumns = 1;
        // With one column the grid behaves as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(categoryAdapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem myActionMenuItem1 = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem1.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // categoryAdapter is assigned in onCreate, which runs before the options menu is
                // created; returning false keeps SearchView's default submit behavior.
                categoryAdapter.filter.filter(s);
                return false;

            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone changes nothing, and the list narrows only when the query is
                // submitted.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }


}
