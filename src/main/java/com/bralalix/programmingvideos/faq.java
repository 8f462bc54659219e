/*
 * Shows a fixed list of frequently asked questions in an expandable list, each question expanding
 * to one answer. Each answer is a one-element list keyed by its question text in a LinkedHashMap.
 * The question list is taken from the map's key set, so its order matches insertion order.
 * ChapterExpandableAdapter receives the activity, the ordered questions and the map to render
 * groups and children.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class faq extends Fragment
{
    public View rootView;
    public ExpandableListAdapter expandableAdapter;
    public ExpandableListView expandableListView;
    /**
     * Declared as HashMap but filled with a LinkedHashMap, so iteration follows insertion order.
     */
    public HashMap<String, List<String>> answers;
    /**
     * Group order for the list. It is built from the keys of answers, so every entry has a
     * matching answer list.
     */
    public List<String> questions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to container; the returned view is what the fragment shows.
        rootView = inflater.inflate(R.layout.fragment_faq,container,false);

        expandableListView = rootView.findViewById(R.id.expandableListView);

        // LinkedHashMap keeps the put order. A plain HashMap would not preserve it, so the
        // questions could appear in a different order on screen.
        answers = new LinkedHashMap<>();
        // Variable numbers do not follow display order: question7Answer is put first and so
        // belongs to the first question shown.
        List<String> question7Answer = new ArrayList<>();
        question7Answer.add("No, Once paid for a course that particular course will be available to you forever only on the registered device.");

        List<String> question1Answer = new ArrayList<>();
        question1Answer.add("The course subscription will include all the videos and the program video/files as well. You will also get the access of the updated videos if any.");

        List<String> question2Answer = new ArrayList<>();
        question2Answer.add("No, till now we have not provided any facility of course completion certification. In future if there will be any such facility will give you notification");

        List<String> question3Answer = new ArrayList<>();
        question3Answer.add("On the Homepage click for the prefered course and click on the Buy Now Button for purchasing that particular course.");

        List<String> question4Answer = new ArrayList<>();
        question4Answer.add("On the Homepage click on the three dash sign (Toggle Button), from options select SUPPORT");

        List<String> question5Answer = new ArrayList<>();
        question5Answer.add("As all the courses are explained using animated real time examples which makes the learning much easier. From this complete practical oriented course you will become very thorough with the intended course with proper understanding. Furthermore as we have provided multiple example for your practice you will be to practice the particular language properly which will eventually help you to clear your each and every doubts properly and perfectly.");

        List<String> question6Answer = new ArrayList<>();
        question6Answer.add("Go to the offers section, on the above you can view the FREE CLASSES section. Click on the ENROL NOW button for registering yourself in the program.");

        List<String> question8Answer = new ArrayList<>();
        question8Answer.add("No, as the name suggests this program is completely free and so is the enrollment. Just click on the ENROL NOW button and you will be able to register yourself fo the program.");

        // questionAnswer has no number and is shown ninth, between the answers held in
        // question8Answer and question9Answer.
        List<String> questionAnswer = new ArrayList<>();
        questionAnswer.add("Yes, once paid you can unlock all the courses mentioned in the combo offer at the same time.");

        // The next three answers have identical text but are separate lists, one per question.
        List<String> question9Answer = new ArrayList<>();
        question9Answer.add("If this is the concern then raise a ticket for the same. Go to the Home Page and click of the 3-dash (Toggle Button) on the top-left corner, select the SUPPORT option and raise a ticket for your query.");

        List<String> question10Answer = new ArrayList<>();
        question10Answer.add("If this is the concern then raise a ticket for the same. Go to the Home Page and click of the 3-dash (Toggle Button) on the top-left corner, select the SUPPORT option and raise a ticket for your query.");

        List<String> question11Answer = new ArrayList<>();
        question11Answer.add("If this is the concern then raise a ticket for the same. Go to the Home Page and click of the 3-dash (Toggle Button) on the top-left corner, select the SUPPORT option and raise a ticket for your query.");

        List<String> question12Answer = new ArrayList<>();
        question12Answer.add("Irrespective of the age group all the students who have interest to learn they can enrol for the classes.");

        List<String> question13Answer = new ArrayList<>();
        question13Answer.add("All your data like credential and register course will be applicable only on the device registered intially. If the device is change then all your data will get removed and you have to register for everything again.");

        List<String> question14Answer = new ArrayList<>();
        question14Answer.add("Once video is downloaded it will automatically start playing offline without usage of data/wifi. All the downloaded video are restricted only on App i.e you cannot view it outside the application.");

        // Question texts must be unique. Putting the same text a second time would replace its
        // answer, keep its first position and add no new row.
        answers.put("Will my subscription end after I completed the course ?",question7Answer);
        answers.put("What all the course subscription includes ?",question1Answer);
        answers.put("Will I be receiving any type of certificate after the completion of a course ?",question2Answer);
        answers.put("How can I pay for a course ?",question3Answer);
        answers.put("Where can I go for help ?",question4Answer);
        answers.put("What skills can I build through the course ?",question5Answer);
        answers.put("How can I enrol for the FREE CLASSES ?",question6Answer);
        answers.put("Do I have to pay anything while applying for the FREE CLASSES program ?",question8Answer);
        answers.put("Once paid can I unlock all the courses mentioned in the combo offer at a time ?",questionAnswer);
        answers.put("Paid for a course still not able to unlock it ?",question9Answer);
        answers.put("Not able to pay using UPI ?",question10Answer);
        answers.put("Not able to pay using my debit/credit card ?",question11Answer);
        answers.put("Who is eligible to enrol for the FREE CLASSES program ?",question12Answer);
        answers.put("Change my mobile device but not able to login with my credentials ?",question13Answer);
        answers.put("I Cannot view the downloaded files ?",question14Answer);

        // Copies the keys into a list so the adapter can index groups by position. With fifteen
        // distinct puts, this list holds fifteen questions.
        questions = new ArrayList<>(answers.keySet());

        // getActivity() supplies the context. The fragment is attached while onCreateView runs, so
        // a context is available here.
        expandableAdapter = new ChapterExpandableAdapter(getActivity(), questions, answers);

        expandableListView.setAdapter(expandableAdapter);

        return  rootView;
    }
}
