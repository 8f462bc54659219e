/*
 * Decides where the app goes after launch and fills the static data fields that later screens
 * read. onCreate reads the stored mobile number from the private "mypref" preferences. With no
 * number it opens FirstScreen after a three-second delay. With a number and a connection it queues
 * a batch of POST requests, handing each request and each listener this activity. With a number
 * but no connection it copies cached JSON strings from the same preferences into the static fields
 * and opens MainActivity after the same delay. After whichever branch runs, it subscribes to a
 * messaging topic and only logs the outcome, while onDestroy cancels any delayed navigation still
 * pending.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * A launch screen that never stays: every path ends in a delayed jump to another activity, or in
 * requests whose listeners receive this activity.
 */
public class  SplashActivity extends AppCompatActivity {

    /**
     * Holds the activity itself as a Context; it is assigned at construction, so it always refers
     * to this instance.
     */
    public Context context =this;
    /**
     * Created with the no-argument constructor during construction on the main thread, so it is
     * bound to the main Looper and the delayed Runnables run on the UI thread. onDestroy clears
     * this same instance, which is why both delayed navigations are posted through it rather than
     * through a new Handler.
     */
    public Handler handler = new Handler();
    public SharedPreferences prefs;
    /**
     * Null when nothing was ever saved under the "mobile" key; that null alone selects the
     * FirstScreen route.
     */
    public String mobileNumber;
    public static String defaultCode ="3";

    /**
     * Static fields live for the whole process and are read directly by other screens. Univeristy,
     * for one, parses uniData and videoCount as JSON objects holding a "result" array. The offline
     * branch fills them from preference keys, and any key absent from the file leaves its field
     * null.
     */
    public static  String urlPdfData,paidData;
    public static String uniData;
    public static String checkedData;
    public static String animationData;
    public static String offerCheckData;
    public static String allChapterData;
    public static String comingSoonData;
    public static String offStatus;
    public static String workshopPaidData;

    public static  String earnChapData,privacyData;
    public static  String newsData;
    public static  String pointsData;
    public static  String callData,callAdapData;


    public static  String workshopData2,noteData;
    public static  String allOfferData;
    public static  String videoCount;
    public static  String meetingInfo;
    public static  String videoData;
    public  static String videoLink;
    public static  String workshopData;
    public static  String pendingData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS lets the splash layout draw under a see-through status bar. It
        // is set before setContentView, so the layout is laid out with that flag already in place.
        Window window = getWindow();
        window.addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_splash);
        // MODE_PRIVATE keeps the file to this app. The offline branch later reads all its cached
        // strings from this same file.
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        mobileNumber = prefs.getString("mobile", null);


        // Three outcomes. A missing number always goes to FirstScreen, connected or not. A
        // stored number with a connection queues the network requests. A stored number without one
        // uses the cached copies.
        if (NetworkCheck.isConnected(getApplicationContext()) || mobileNumber == null) {
            // The outer condition is also true when a number exists and the device is connected.
            // This inner null test is what separates the FirstScreen path from the request batch.
            if (mobileNumber == null) {
                // Posted through the handler field so that onDestroy can cancel it. The 3000 ms
                // delay is what keeps the splash layout on screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), FirstScreen.class);
                        startActivity(intent);
                        // finish removes the splash from the back stack, so pressing Back on
                        // FirstScreen does not return here.
                        finish();
                    }
                }, 3000);

            } else {

                // Every block below follows the same four steps: build the request with this
                // activity, fetch the queue from VolleySingleton, call initialize() on its cache, then add.
                // Adding does not wait for completion, so responses can arrive in any order.
                // Listeners must not rely on another request having finished first.
                SplashLanguageRequest2 stringRequest = new SplashLanguageRequest2(this, Request.Method.POST, "https://videos.example/api/calladap.php",
                        new SaveCallDapListener(this), new SplashErrorListener8(this));
                // Each block fetches the queue again through VolleySingleton with this activity,
                // then works only with its own local variables, so the blocks share no state here.
                RequestQueue requestQueue = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                // The cast needs the queue's cache to be a DiskBasedCache. Any other Cache
                // implementation would throw ClassCastException here, before this block's request
                // is added, and every later block would be skipped with it.
                DiskBasedCache diskBasedCache = (DiskBasedCache) requestQueue.getCache();
                // DiskBasedCache.initialize() scans the cache directory and loads the entry
                // headers so that cached responses can be looked up. Every block below repeats
                // this call before adding its request.
                diskBasedCache.initialize();
                // add only enqueues the request. The response or error listener runs later, after
                // onCreate has moved on, so nothing in this method can use the result.
                requestQueue.add(stringRequest);


                // Each request is paired with its own error listener instance. A failing endpoint
                // is reported only by that listener, and the other requests, already queued, still
                // go ahead.
                LanguageRequestHi languageRequestHiNew = new LanguageRequestHi(this, Request.Method.POST, "https://videos.example/api/call.php",
                        new SplashCallResponseListener(this), new SplashErrorListenerFour(this));
                RequestQueue requestQueue1 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache1 = (DiskBasedCache) requestQueue1.getCache();
                diskBasedCache1.initialize();
                requestQueue1.add(languageRequestHiNew);


                SplashLangRequestTwo2 demoLang = new SplashLangRequestTwo2(this, Request.Method.POST, "https://videos.example/api/demo.php",
                        new OfferCheckResponseListener(this), new SplashErrorListener6(this));
                RequestQueue requestQueue20 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache20 = (DiskBasedCache) requestQueue20.getCache();
                diskBasedCache20.initialize();
                requestQueue20.add(demoLang);


                SplashLangRequestTwo languageRequest123 = new SplashLangRequestTwo(this, Request.Method.POST, "https://videos.example/api/animationvideo.php",
                        new SplashAnimationListener(this), new SplashErrorListener5(this));
                RequestQueue requestQueue23 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache23 = (DiskBasedCache) requestQueue23.getCache();
                diskBasedCache23.initialize();
                requestQueue23.add(languageRequest123);

                LanguageParamRequest languageParamRequest = new LanguageParamRequest(this, Request.Method.POST, "https://videos.example/api/getAllOffer.php",
                        new OfflineResponseListener(this), new SplashErrorListener(this));
                RequestQueue requestQueue10 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache2 = (DiskBasedCache) requestQueue10.getCache();
                diskBasedCache2.initialize();
                requestQueue10.add(languageParamRequest);



                SplashLangRequestThree2 splashLangRequestThree2 = new SplashLangRequestThree2(this, Request.Method.POST, "https://videos.example/api/urlpdf.php",
                        new PdfUrlResponseListener(this), new SplashErrorListenerTwo2(this));
                RequestQueue requestQueue21 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache21 = (DiskBasedCache) requestQueue21.getCache();
                diskBasedCache21.initialize();
                requestQueue21.add(splashLangRequestThree2);


                SplashLanguageRequest languageRequest1 = new SplashLanguageRequest(this, Request.Method.POST, "https://videos.example/api/getAllChapter.php",
                        new AllChaptersListener(this), new SplashNetworkErrorListener(this));
                RequestQueue requestQueue12 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache12 = (DiskBasedCache) requestQueue12.getCache();
                diskBasedCache12.initialize();
                requestQueue12.add(languageRequest1);


                SplashLanguageRequest3 languageRequest123123 = new SplashLanguageRequest3(this, Request.Method.POST, "https://videos.example/api/workshop.php",
                        new WorkshopSuccessListener(this), new SplashErrorListener10(this));
                RequestQueue requestQueue231 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache231 = (DiskBasedCache) requestQueue231.getCache();
                diskBasedCache231.initialize();
                requestQueue231.add(languageRequest123123);


                SplashLangRequestThree languageRequest12312 = new SplashLangRequestThree(this, Request.Method.POST, "https://videos.example/api/workshopdata.php",
                        new WorkshopDataListener(this), new SplashErrorListenerTwo(this));
                RequestQueue requestQueue2312 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache2312 = (DiskBasedCache) requestQueue2312.getCache();
                diskBasedCache2312.initialize();
                requestQueue2312.add(languageRequest12312);

                // Same four steps as the blocks above, with the request, success listener and
                // error listener all built from this activity.
                UpcomingCoursesRequest request3 = new UpcomingCoursesRequest(this, Request.Method.POST, "https://videos.example/api/UpcomingCourses.php",
                        new UpcomingCoursesSuccessListener(this), new UpcomingCoursesErrorListener(this));
                RequestQueue requestQueue3 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache3 = (DiskBasedCache) requestQueue3.getCache();
                diskBasedCache3.initialize();
                requestQueue3.add(request3);


                SplashLangRequest languageRequest12313 = new SplashLangRequest(this, Request.Method.POST, "https://videos.example/api/getAllChapterCount.php",
                        new VideoCountListener(this), new SplashErrorListener4(this));
                RequestQueue requestQueue2313 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache2313 = (DiskBasedCache) requestQueue2313.getCache();
                diskBasedCache2313.initialize();
                requestQueue2313.add(languageRequest12313);


                SplashLangRequest2 languageRequest12314 = new SplashLangRequest2(this, Request.Method.POST, "https://videos.example/api/getAllVideoLinks.php",
                        new VideoLinkResponseListener(this), new SplashErrorListenerThree(this));
                RequestQueue requestQueue2314 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache2314 = (DiskBasedCache) requestQueue2314.getCache();
                diskBasedCache2314.initialize();
                requestQueue2314.add(languageRequest12314);


                SplashLangRequestFour languageRequest12315 = new SplashLangRequestFour(this, Request.Method.POST, "https://videos.example/api/getAllCheckedData.php",
                        new SplashCheckResponseListener(this), new SplashErrorListenerThree2(this));
                RequestQueue requestQueue2315 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache2315 = (DiskBasedCache) requestQueue2315.getCache();
                diskBasedCache2315.initialize();
                requestQueue2315.add(languageRequest12315);


                LanguageParamsRequest languageRequest12312312 = new LanguageParamsRequest(this, Request.Method.POST, "https://videos.example/api/getInternshipoffer.php",
                        new SaveAllOfferListener(this), new SplashErrorListener7(this));
                RequestQueue requestQueue23123 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache23123 = (DiskBasedCache) requestQueue23123.getCache();
                diskBasedCache23123.initialize();
                requestQueue23123.add(languageRequest12312312);


                SplashLanguageRequestTwo languageRequest123123121 = new SplashLanguageRequestTwo(this, Request.Method.POST, "https://videos.example/api/getUni.php",
                        new UniversityResponseListener(this), new SplashToastErrorListener(this));
                RequestQueue requestQueue231231 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache231231 = (DiskBasedCache) requestQueue231231.getCache();
                diskBasedCache231231.initialize();
                requestQueue231231.add(languageRequest123123121);


                PaidChapterRequest languageRequest1231231 = new PaidChapterRequest(this, Request.Method.POST, "https://videos.example/api/getPaidChapter.php",
                        new PaidDataResponseListener(this), new PaidChapterErrorListener(this));
                RequestQueue requestQueue212 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache212 = (DiskBasedCache) requestQueue212.getCache();
                diskBasedCache212.initialize();
                requestQueue212.add(languageRequest1231231);


                HindiLanguageRequest languageRequestHindi1 = new HindiLanguageRequest(this, Request.Method.POST,"https://videos.example/api/note.php" ,
                        new NoteResponseListener2(this), new SplashErrorListener3(this));
                RequestQueue requestQueue11 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache11 = (DiskBasedCache) requestQueue11.getCache();
                diskBasedCache11.initialize();
                requestQueue11.add(languageRequestHindi1);


                PointsRequest languageRequest12312312312 = new PointsRequest(this, Request.Method.POST, "https://videos.example/api/points.php",
                        new PointsSuccessListener(this), new PointsErrorListener(this));
                RequestQueue requestQueue231231231 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache231231231 = (DiskBasedCache) requestQueue231231231.getCache();
                diskBasedCache231231231.initialize();
                requestQueue231231231.add(languageRequest12312312312);


                // This request is built the same way as the others in the batch: POST, this
                // activity first, then its own success and error listeners.
                MobileParamsRequest languageRequestHi = new MobileParamsRequest(this, Request.Method.POST, "https://videos.example/api/deviceUpdate.php",
                        new DeviceUpdateSuccessListener(this), new SplashErrorListener2(this));
                RequestQueue requestQueue2123 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache214 = (DiskBasedCache) requestQueue2123.getCache();
                diskBasedCache214.initialize();
                requestQueue2123.add(languageRequestHi);


                SplashStringRequest languageRequest123123123 = new SplashStringRequest(this, Request.Method.POST, "https://videos.example/api/getworkshoppaid.php",
                        new PaidWorkshopListener(this), new SplashErrorListener11(this));
                RequestQueue requestQueue2312312 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache2312312 = (DiskBasedCache) requestQueue2312312.getCache();
                diskBasedCache2312312.initialize();
                requestQueue2312312.add(languageRequest123123123);

                PrivacyRequest languageRequestHi2 = new PrivacyRequest(this, Request.Method.POST, "https://videos.example/api/privacy.php",
                        new PrivacySuccessListener(this), new PrivacyErrorListener(this));
                RequestQueue requestQueue21231231231 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache21231231231 = (DiskBasedCache) requestQueue21231231231.getCache();
                diskBasedCache21231231231.initialize();
                requestQueue21231231231.add(languageRequestHi2);



                HindiLanguageRequestAlt languageRequestHindi = new HindiLanguageRequestAlt(this, Request.Method.POST,"https://videos.example/api/meetingcred.php" ,
                        new NoteResponseListener(this), new SplashRetryErrorListener(this));
                RequestQueue requestQueueMeeting = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCacheMeeting = (DiskBasedCache) requestQueueMeeting.getCache();
                diskBasedCacheMeeting.initialize();
                requestQueueMeeting.add(languageRequestHindi);


                EarnChapRequest languageRequestParam = new EarnChapRequest(this, Request.Method.POST, "https://videos.example/api/earnchap.php",
                        new SplashSaveResponseListener(this), new SplashErrorListener9(this));
                RequestQueue requestQueue2123123 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache214123 = (DiskBasedCache) requestQueue2123123.getCache();
                diskBasedCache214123.initialize();
                requestQueue2123123.add(languageRequestParam);


                LanguageRequestHindi languageRequestHindilang1 = new LanguageRequestHindi(this, Request.Method.POST, "https://videos.example/api/news.php",
                        new SplashNewsResponseListener(this), new SplashErrorListenerFive(this));
                RequestQueue requestQueue21231 = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCache2141231 = (DiskBasedCache) requestQueue21231.getCache();
                diskBasedCache2141231.initialize();
                requestQueue21231.add(languageRequestHindilang1);



                SplashLanguageRetryRequest languageRequestParamRetry = new SplashLanguageRetryRequest(this, Request.Method.POST, "https://videos.example/api/getAllChapterTopics.php",
                        new SplashResponseListener(this), new SplashFailureListener(this));
                RequestQueue requestQueueRetry = VolleySingleton.getInstance(SplashActivity.this).getRequestQueue();
                DiskBasedCache diskBasedCacheRetry = (DiskBasedCache) requestQueueRetry.getCache();
                diskBasedCacheRetry.initialize();
                // Last of the batch. Nothing waits on the queue, so onCreate falls through to the
                // messaging subscription at once while all these requests are still in flight.
                requestQueueRetry.add(languageRequestParamRetry);
            }
        } else {
            // Use the data cached in preferences and go straight to the main screen
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Runs inside the delayed Runnable, so the fields are filled three seconds
                    // after onCreate, just before MainActivity starts. Keys do not always match
                    // field names: videoData comes from "getVideo" and comingSoonData from
                    // "getcommingsoon". These exact key strings must stay in step with the code
                    // that saves them.
                    workshopData2 = prefs.getString("getworkshopdata2", null);
                    newsData =  prefs.getString("getnews", null);
                    earnChapData =  prefs.getString("getearnchap", null);
                    urlPdfData =  prefs.getString("geturlpdf", null);
                    workshopData = prefs.getString("getworkshopdata", null);
                    workshopPaidData = prefs.getString("getworkshoppaiddata", null);
                    meetingInfo = prefs.getString("getmeetinginfo", null);
                    pointsData = prefs.getString("getpoints", null);
                    allChapterData = prefs.getString("getAllChapter", null);
                    callData = prefs.getString("getcall", null);
                    callAdapData = prefs.getString("getcalldap", null);
                    videoData = prefs.getString("getVideo", null);
                    uniData = prefs.getString("getUni", null);
                    videoCount = prefs.getString("getVideoCount", null);
                    videoLink = prefs.getString("getVideoLink", null);
                    checkedData = prefs.getString("getCheck", null);
                    allOfferData = prefs.getString("getAlloffer", null);
                    paidData = prefs.getString("getPaidData", null);
                    comingSoonData = prefs.getString("getcommingsoon", null);
                    offStatus = prefs.getString("getOff", null);
                    noteData = prefs.getString("getnote", null);
                    animationData = prefs.getString("getAnimation", null);
                    offerCheckData = prefs.getString("getofferchecking", null);
                    privacyData = prefs.getString("getprivacy", null);
                    // The fields are assigned before startActivity, so MainActivity is launched
                    // with the cached values already in place.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // finish keeps the splash out of the back stack, just as on the FirstScreen
                    // path.
                    finish();
                }
            }, 3000);
        }
        // Reached on all three paths. The subscription completes asynchronously, and nothing here
        // waits for it.
        FirebaseMessaging.getInstance().subscribeToTopic("learn")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // isSuccessful() is false for a failed or cancelled task, which gives
                        // "Failed". Either word is only written to the error log under the tag
                        // "Message : ".
                        String msg = (task.isSuccessful()) ? "Done" : "Failed";
                        Log.e("Message : ", msg + "");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Back within the delay leaves the app: the next screen is not opened after all.
        handler.removeCallbacksAndMessages(null);
    }
}
