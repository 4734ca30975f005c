/*
 * Shows a circular percent counter that climbs from 0 to 100 at a fixed pace, then opens the next
 * page chosen by the static type. Control loops between startTime and the handler: each startTime
 * call schedules one timer task, which bumps progress and posts a message, and the handler then
 * calls startTime again to draw the value and schedule the next step. When progress passes 100,
 * the timer is cancelled and the page either starts AnglePageActivity or sends a tour address to a
 * viewer. That address is chosen from MyRenderer's static apartName, floor and tableName, and the
 * page then finishes.
 */
package branelin.newprototype2.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import branelin.newprototype2.R;
import branelin.newprototype2.engine.MyRenderer;
import branelin.newprototype2.load.CirclePercentView;

/**
 * 漫游与全景加载页面
 */

public class RenderLoadingPageActivity extends AppCompatActivity {
    /**
     * Must be set before this page starts, since onCreate calls equals on it without a null check.
     * Any other value leaves delay at 0, so ticks follow each other with no wait and nothing opens
     * at the end.
     */
    public static String type;// “angle”与“panorama”
    private Timer timer = null;
    private CirclePercentView circlePercentView;
    /**
     * The value drawn, 0 to 100; it reaches 101 only to signal the end. The timer thread writes it
     * and startTime reads it on the handler's thread.
     */
    private int progress;
    /**
     * Milliseconds before each tick. With 101 ticks, "angle" (80 ms) takes about 8.1 s and
     * "panorama" (150 ms) about 15.2 s.
     */
    private int delay;//速度
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.render_loading_page);
        circlePercentView = (CirclePercentView) findViewById(R.id.circleView);
        // Starting from 0 means 101 ticks pass before startTime takes its ending branch.
        progress = 0;
        if(type.equals("angle")){
            delay = 80;
        }
        else if(type.equals("panorama")){
            delay = 150;
        }
        // Only the first tick starts here; every later tick is started from the handler.
        startTime();

    }

    /**
     * Runs once per tick. While progress is at most 100, it draws the value and schedules one
     * task; at 101 it ends the loop. Trace: 0 is drawn and scheduled, the task sets 1 and posts,
     * the handler calls back here to draw 1, and so on; the task that runs after 100 is drawn sets
     * 101, and the next call navigates.
     */
    private void startTime() {
        // The same Timer serves every tick. It is created once and cancelled when loading ends
        // or the page is destroyed.
        if (timer == null) {
            timer = new Timer();
        }
        // A fresh task is built each time because a java.util.TimerTask can be scheduled only
        // once.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so it leaves the view alone and hands
                // control back through the handler.
                progress++;
                Message message = Message.obtain();
                message.arg1 = progress;
                handler.sendMessage(message);
            }
        };

        if (progress < 101) {
            // A one-shot schedule, not a fixed rate, so the next tick is queued only after the
            // handler has drawn this one.
            timer.schedule(task, delay);
            circlePercentView.setPercent(progress);
        } else {
            // Only one task is ever pending, and it has already run by now, so cancelling here
            // just ends the Timer's thread before the page leaves.
            stopTime();
            if(type.equals("angle")) {
                Intent intent = new Intent();
                intent.setClass(this, AnglePageActivity.class);
                startActivity(intent);
                // finish drops the loading page so that Back from the opened page does not land on
                // it again.
                finish();
            }
            else if(type.equals("panorama")) {
                // flag maps floor "DiBan1".."DiBan5" to 0..4, and tableFlag maps tableName
                // "XianDai"/"HongMu" to 0/1. A value that matches none leaves -1, so no branch
                // starts an activity and this page stays on screen showing 100.
                int flag = -1;
                int tableFlag = -1;
                Uri uri;
                // A switch on a String compares with equals, so apartName, floor and tableName
                // must be non-null when reached. "卧室1.BJ" depends only on floor (5 addresses);
                // "客厅1.BJ" depends on floor and tableName (10 addresses).
                switch (MyRenderer.apartName) {
                    case "卧室1.BJ" :
                        switch (MyRenderer.floor){
                            case "DiBan1":
                                flag = 0;
                                break;
                            case "DiBan2":
                                flag = 1;
                                break;
                            case "DiBan3":
                                flag = 2;
                                break;
                            case "DiBan4":
                                flag = 3;
                                break;
                            case "DiBan5":
                                flag = 4;
                                break;
                        }
                        switch (flag) {
                            case 0 :
                                // Each branch wraps an http address in an ACTION_VIEW intent, so
                                // the system opens whatever app handles web links, and then this
                                // page finishes.
                                uri = Uri.parse("http://tours.example/PanoramaImage/db6ac210-821d-11e6-9f20-00163e01435f/vtour/tour.html");
                                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent1);
                                finish();
                                break;
                            case 1 :
                                uri = Uri.parse("http://tours.example/PanoramaImage/01038476-821e-11e6-9f20-00163e01435f/vtour/tour.html");
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent2);
                                finish();
                                break;
                            case 2 :
                                uri = Uri.parse("http://tours.example/PanoramaImage/22b0c20a-821e-11e6-9f20-00163e01435f/vtour/tour.html");
                                Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent3);
                                finish();
                                break;
                            case 3 :
                                uri = Uri.parse("http://tours.example/PanoramaImage/3f8934b6-821e-11e6-9f20-00163e01435f/vtour/tour.html");
                                Intent intent4 = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent4);
                                finish();
                                break;
                            case 4 :
                                uri = Uri.parse("http://tours.example/PanoramaImage/582c00d4-821e-11e6-9f20-00163e01435f/vtour/tour.html");
                                Intent intent5 = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent5);
                                finish();
                                break;
                            default:break;
                        }
                        break;
                    case "客厅1.BJ" :
                        switch (MyRenderer.floor){
                            case "DiBan1":
                                flag = 0;
                                break;
                            case "DiBan2":
                                flag = 1;
                                break;
                            case "DiBan3":
                                flag = 2;
                                break;
                            case "DiBan4":
                                flag = 3;
                                break;
                            case "DiBan5":
                                flag = 4;
                                break;
                        }
                        switch (flag) {
                            case 0 :
                                // For this room the table name is a second key: flag picks the
                                // floor and tableFlag picks between the two table styles.
                                switch (MyRenderer.tableName){
                                    case "XianDai" :
                                        tableFlag = 0;
                                        break;
                                    case "HongMu" :
                                        tableFlag = 1;
                                        break;
                                }
                                switch (tableFlag) {
                                    case 0 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/94ba5db8-821c-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent6 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent6);
                                        finish();
                                        break;
                                    case 1 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/d2e18272-975e-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent7 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent7);
                                        finish();
                                        break;
                                }
                                break;
                            case 1 :
                                switch (MyRenderer.tableName){
                                    case "XianDai" :
                                        tableFlag = 0;
                                        break;
                                    case "HongMu" :
                                        tableFlag = 1;
                                        break;
                                }
                                switch (tableFlag) {
                                    case 0 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/e63109c6-821c-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent7 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent7);
                                        finish();
                                        break;
                                    case 1 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/4ecb38d8-975f-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent8 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent8);
                                        finish();
                                        break;
                                }
                                break;
                            case 2 :
                                switch (MyRenderer.tableName){
                                    case "XianDai" :
                                        tableFlag = 0;
                                        break;
                                    case "HongMu" :
                                        tableFlag = 1;
                                        break;
                                }
                                switch (tableFlag) {
                                    case 0 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/2d8dd7ea-821d-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent6 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent6);
                                        finish();
                                        break;
                                    case 1 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/9f0667be-975f-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent7 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent7);
                                        finish();
                                        break;
                                }
                                break;
                            case 3 :
                                switch (MyRenderer.tableName){
                                    // Floor index 3 switches on tableName directly instead of
                                    // going through tableFlag, which gives the same two outcomes.
                                    case "XianDai" :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/6f9bf69e-821d-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent6 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent6);
                                        finish();
                                        break;
                                    case "HongMu" :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/01ad8bf4-9760-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent7 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent7);
                                        finish();
                                        break;
                                }
                                break;
                            case 4 :
                                switch (MyRenderer.tableName){
                                    case "XianDai" :
                                        tableFlag = 0;
                                        break;
                                    case "HongMu" :
                                        tableFlag = 1;
                                        break;
                                }
                                switch (tableFlag) {
                                    case 0 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/a4b843aa-821d-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent7 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent7);
                                        finish();
                                        break;
                                    case 1 :
                                        uri = Uri.parse("http://tours.example/PanoramaImage/49f2e7a6-9760-11e6-9f20-00163e01435f/vtour/tour.html");
                                        Intent intent8 = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent8);
                                        finish();
                                        break;
                                }
                                break;
                            default:break;
                        }
                        break;
                    default:break;
                }

            }
        }
    }

    /**
     * Timer.cancel has no effect when repeated, so onDestroy may call this again after the ending
     * branch already did.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Leaving the page, or its recreation, ends its loading; no page opens after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
        // Drops any tick the timer thread has already posted, so startTime is not reached after
        // the page is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A Handler built with no Looper binds to the thread constructing the activity, the main
     * thread, so handleMessage may update circlePercentView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startTime();
        }
    };

}
