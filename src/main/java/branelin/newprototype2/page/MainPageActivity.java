/*
 * Runs the 3D design screen: a GL SurfaceView is the bottom layer, and a side drawer, the toolbar
 * page and a loading overlay are stacked over it through addContentView. A Timer thread raises a
 * shared progress counter and posts to a main-thread Handler, which redraws the CirclePercentView
 * and schedules the next tick until stopTime clears the overlay. Toolbar clicks all arrive in one
 * onClick switch, which toggles the isShow flags, keeps the room, tile and render panels mutually
 * exclusive, and hands choices to the 3D engine by writing MyRenderer's static name fields
 * together with their change flags. Touches on the GL view show the model detail buttons while
 * furniture mode is on and mGLView.modelID is 13. The back key and the apartment button both open
 * a confirmation dialog whose positive button finishes the activity.
 */
package branelin.newprototype2.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import branelin.newprototype2.R;
import branelin.newprototype2.engine.MyRenderer;
import branelin.newprototype2.engine.SurfaceView;
import branelin.newprototype2.load.CirclePercentView;

public class MainPageActivity extends AppCompatActivity implements View.OnClickListener {

    private DrawerLayout drawerLayout;
    private RelativeLayout leftLayout;

    private ImageView sofa_icon;
    private ImageView table_icon;
    private ImageView chair_icon;
    private ImageView wardrobe_icon;
    private ImageView bed_icon;

    /**
     * Toolbar buttons, bound to imageView1 through imageView6 in initUI; each swaps between its
     * plain drawable and its _2 drawable to show whether it is on.
     */
    private ImageView apartment_button;
    private ImageView room_button;
    private ImageView tile_button;
    private ImageView furniture_lib_button;
    private ImageView furniture_button;
    private ImageView render_button;
    private ImageView room_backoff_icon;
    private ImageView canzhuo_1;
    private ImageView canzhuo_2;
    private ImageView box_model;
    private ImageView vr_model;

    private ImageView bedroom_icon;
    private ImageView livingroom_icon;
    private ImageView all_icon;
    private ImageView cizhuan1;
    private ImageView cizhuan2;
    private ImageView cizhuan3;
    private ImageView cizhuan4;
    private ImageView cizhuan5;
    private ImageView angle_icon;
    private ImageView panorama_icon;

    /**
     * Activity content view and bottom layer; onClick writes its isFurniture flag, and the touch
     * listener reads isFurniture and modelID.
     */
    SurfaceView mGLView;
    /**
     * Toggle state for each toolbar button, read by onClick to choose between show and hide;
     * isShowApart starts false by Java default like the rest. Every path that sets one of
     * isShowRoom, isShowTile or isShowRender to true clears the other two, so at most one of them
     * is true at a time.
     */
    private boolean isShowApart;
    private boolean isShowRoom=false;
    private boolean isShowTile=false;
    private boolean isShowFurnLib=false;
    private boolean isShowFurn=false;
    private boolean isShowRender=false;

    private LinearLayout load_page;
    private CirclePercentView circlePercentView;
    private ViewGroup circle;
    private RadioGroup select_radio;

    /**
     * firstLoad tells startLoading whether the percent view is still in place from inflation;
     * progress is the percentage being shown and is raised on the timer thread; delay is the tick
     * interval in milliseconds.
     */
    private boolean firstLoad=true;
    private Timer timer = null;
    private int progress;
    private int delay;
    public static String type;
    /**
     * Layers are added bottom to top: the GL view becomes the content view, then the drawer, the
     * toolbar page and the loading page are added over it, so load_page ends up topmost and covers
     * the scene until stopTime makes it transparent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
//----------------------------------------------主页面------------------------------------------
        LinearLayout linearLayoutMain = new LinearLayout(MainPageActivity.this);
        ViewGroup.LayoutParams paramsMain = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        linearLayoutMain.setLayoutParams(paramsMain);
        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
        // Inflating against a parent with attachToRoot false gives the root the layout params from
        // its XML without attaching it; linearLayoutMain serves only as that parent here.
        RelativeLayout main_page=(RelativeLayout)inflater.inflate(R.layout.main_page, linearLayoutMain, false);


        DrawerLayout linearLayoutSide = new DrawerLayout(MainPageActivity.this);
        DrawerLayout.LayoutParams paramsSide = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
        paramsSide.topMargin = 1;
        linearLayoutSide.setLayoutParams(paramsSide);
        // Same pattern: linearLayoutSide and paramsSide only shape the inflation, and
        // layout.getLayoutParams() below carries the params read from side_pull_main.
        DrawerLayout layout = (DrawerLayout)inflater.inflate(R.layout.side_pull_main, linearLayoutSide, false);///----------------------侧滑-------------------

        // The reference is kept in mGLView because onClick and the touch listener read and write
        // fields on it.
        mGLView=new SurfaceView(MainPageActivity.this,null);
        setContentView(mGLView);
        // The drawer is stacked under the toolbar, so the toolbar's taps reach the toolbar first.
        addContentView(layout, layout.getLayoutParams());
        addContentView(main_page,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // initUI has to come after these addContentView calls, because findViewById only searches
        // views already attached to the window; called earlier, the lookups would return null and
        // the setVisibility calls in initUI would throw.
        initUI();

//--------------------------------添加加载动画页面布局-------------------------------
        LinearLayout linearLayoutLoad = new LinearLayout(MainPageActivity.this);
        LinearLayout.LayoutParams paramsLoad = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsLoad.gravity=Gravity.TOP | Gravity.CENTER;

        linearLayoutLoad.setLayoutParams(paramsLoad);

        load_page = (LinearLayout) inflater.inflate(R.layout.loading_page2, linearLayoutLoad, false);
        addContentView(load_page,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // These lookups follow the adding of load_page for the same reason; circle is the
        // container that stopTime takes the percent view out of and startLoading puts it back
        // into.
        circlePercentView = (CirclePercentView) findViewById(R.id.circleView2);
        circle = (ViewGroup)findViewById(R.id.Circle);
        // At 300 ms per tick, progress 0 through 100 is shown and one last tick raises it to 101,
        // so 101 ticks take about 30.3 seconds plus message delivery before the overlay clears.
        startLoading(300);
    }

    private Handler handler;


    {
        // Built in an instance initializer, which runs while the activity is constructed on the
        // main thread, so the no-argument Handler binds to the main looper and handleMessage may
        // touch views. It only re-enters startTime, which reads the progress field directly.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                startTime();

            }

        };
    }

    /**
     * A new Timer is made each time because stopTime cancels the old one, and a cancelled
     * java.util.Timer rejects further schedule calls with IllegalStateException. On the first call
     * the percent view is still in place from inflation; on any later call it is added back to
     * circle, since stopTime removed it, and the background is made opaque white again.
     */
    private void startLoading(int time){

        progress = 0;
        delay=time;
        timer = new Timer();

        if(firstLoad){
            firstLoad=false;
        }else{
            circle.addView(circlePercentView);
            load_page.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        startTime();
    }

    /**
     * Runs on the main thread, first from startLoading and then from the handler. progress is
     * incremented on the timer thread before the message is sent, so each call sees the next value.
     * For example, progress = 100 schedules one more tick and shows 100%. The tick then raises
     * progress to 101, and this call stops the loading instead.
     */
    private void startTime(){

        // A fresh TimerTask is needed for every tick, since a TimerTask can be scheduled only
        // once. It runs on the timer's background thread, so it only increments progress and posts
        // a message, and the view update happens on the main thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                progress++;
                Message message = Message.obtain();
                message.arg1 = progress;
                handler.sendMessage(message);
            }
        };

        // timer.schedule with a single delay fires once; the chain continues only because each
        // tick leads back here through the handler.
        if(progress<101){
            timer.schedule(timerTask, delay);
            circlePercentView.setPercent(progress);
        }else{
            stopTime();
        }

    }

    /**
     * Cancelling the Timer discards any pending tick, and removing the percent view leaves
     * load_page attached but empty. The null check covers a call made before startLoading has
     * created a timer.
     */
    private void stopTime(){
        if(timer != null){
            timer.cancel();
        }
        circle.removeView(circlePercentView);
        load_page.setBackgroundColor(Color.parseColor("#00000000"));//背景透明
    }

    /**
     * Stops a loading that is still running, so no tick reaches the finished activity.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        stopTime();
        // Drops any tick message already queued, so handleMessage cannot call startTime afterwards
        // and try to schedule on the cancelled timer, which would throw.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.imageView1:
                // Turning the apartment button on shows the highlighted icon and a confirmation
                // dialog; the positive button finishes the activity, and the negative one turns
                // the flag and icon back off.
                if(isShowApart==true) {
                    isShowApart = false;
                    apartment_button.setImageResource(R.drawable.apartment_icon);
                }
                else{

                    apartment_button.setImageResource(R.drawable.apartment_icon_2);
                    isShowApart=true;

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainPageActivity.this);
                    builder.setTitle("确定退出三维空间吗？");
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setPositiveButton("是",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    finish();

                                }
                            });
                    builder.setNegativeButton("否",
                            new android.content.DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isShowApart = false;
                                    apartment_button.setImageResource(R.drawable.apartment_icon);

                                }
                            });
                    builder.show();
                }
                break;
            case R.id.imageView2:
                // Opening the room panel closes the tile and render panels and hides the model
                // detail buttons, which keeps at most one panel open.
                if(isShowRoom==true){
                    isShowRoom=false;
                    room_button.setImageResource(R.drawable.room_icon);
                    buttonHide(bedroom_icon);
                    buttonHide(livingroom_icon);
                    buttonHide(all_icon);
                }
                else{
                    room_button.setImageResource(R.drawable.room_icon_2);
                    isShowRoom=true;
                    buttonShow(bedroom_icon);
                    buttonShow(livingroom_icon);
                    buttonShow(all_icon);
                    //房间化初始置为不显示瓷砖按钮
                    isShowTile=false;
                    tile_button.setImageResource(R.drawable.tile_icon);
                    buttonHide(cizhuan1);
                    buttonHide(cizhuan2);
                    buttonHide(cizhuan3);
                    buttonHide(cizhuan4);
                    buttonHide(cizhuan5);
                    //房间化初始设置为不显示渲染按钮
                    isShowRender=false;
                    render_button.setImageResource(R.drawable.render_icon);
                    buttonHide(angle_icon);
                    buttonHide(panorama_icon);
                    //初始时将模型细节隐藏
                    box_model.setVisibility(View.GONE);
                    vr_model.setVisibility(View.GONE);
                    canzhuo_1.setVisibility(View.GONE);
                    canzhuo_2.setVisibility(View.GONE);

                }
                break;
            case R.id.imageView3:
                // Mirrors the room case: the tile panel shows the five cizhuan buttons and clears
                // the room and render panels.
                if(isShowTile==true){
                    isShowTile=false;
                    tile_button.setImageResource(R.drawable.tile_icon);
                    buttonHide(cizhuan1);
                    buttonHide(cizhuan2);
                    buttonHide(cizhuan3);
                    buttonHide(cizhuan4);
                    buttonHide(cizhuan5);
                }
                else{
                    tile_button.setImageResource(R.drawable.tile_icon_2);
                    isShowTile=true;
                    buttonShow(cizhuan1);
                    buttonShow(cizhuan2);
                    buttonShow(cizhuan3);
                    buttonShow(cizhuan4);
                    buttonShow(cizhuan5);
                    //初始时将房间化隐藏
                    isShowRoom=false;
                    room_button.setImageResource(R.drawable.room_icon);
                    buttonHide(bedroom_icon);
                    buttonHide(livingroom_icon);
                    buttonHide(all_icon);
                    //初始时将渲染隐藏
                    isShowRender=false;
                    render_button.setImageResource(R.drawable.render_icon);
                    buttonHide(angle_icon);
                    buttonHide(panorama_icon);
                    //初始时将模型细节隐藏
                    box_model.setVisibility(View.GONE);
                    vr_model.setVisibility(View.GONE);
                    canzhuo_1.setVisibility(View.GONE);
                    canzhuo_2.setVisibility(View.GONE);
                }
                break;
            case R.id.imageView4:
                // Opens or closes leftLayout inside drawerLayout and records the new state in
                // isShowFurnLib.
                if(isShowFurnLib==false){
                    isShowFurnLib=true;
                    drawerLayout.openDrawer(leftLayout);
                }
                else{
                    isShowFurnLib=false;
                    drawerLayout.closeDrawer(leftLayout);
                }
                break;
            case R.id.imageView5:
                // Furniture mode lives on mGLView.isFurniture; the touch listener in initUI shows
                // the model detail buttons only while it is true.
                if(isShowFurn==false){
                    isShowFurn=true;
                    furniture_button.setImageResource(R.drawable.furniture_icon_2);
                    mGLView.isFurniture=true;
                }
                else{
                    isShowFurn=false;
                    furniture_button.setImageResource(R.drawable.furniture_icon);
                    mGLView.isFurniture=false;
                }
                break;
            case R.id.imageView6:
                // render_button is visible only after the bedroom or living room case, so this
                // panel of angle and panorama buttons opens only while a single room is shown.
                if(isShowRender==false){
                    //显示渲染按钮
                    isShowRender=true;
                    render_button.setImageResource(R.drawable.render_icon_2);
                    buttonShow(angle_icon);
                    buttonShow(panorama_icon);
                    //初始时将房间化隐藏
                    isShowRoom=false;
                    room_button.setImageResource(R.drawable.room_icon);
                    buttonHide(bedroom_icon);
                    buttonHide(livingroom_icon);
                    buttonHide(all_icon);
                    //初始时将瓷砖隐藏
                    isShowTile=false;
                    tile_button.setImageResource(R.drawable.tile_icon);
                    buttonHide(cizhuan1);
                    buttonHide(cizhuan2);
                    buttonHide(cizhuan3);
                    buttonHide(cizhuan4);
                    buttonHide(cizhuan5);
                    //初始时将模型细节隐藏
                    box_model.setVisibility(View.GONE);
                    vr_model.setVisibility(View.GONE);
                    canzhuo_1.setVisibility(View.GONE);
                    canzhuo_2.setVisibility(View.GONE);
                }
                else{
                    //隐藏渲染按钮，不显示角度和全景
                    isShowRender=false;
                    render_button.setImageResource(R.drawable.render_icon);
                    buttonHide(angle_icon);
                    buttonHide(panorama_icon);
                }
                break;
            // Each tile button only publishes a floor name and raises floorChange; nothing else on
            // the screen changes, so the tile panel stays open for another choice.
            case R.id.cizhuan1:
                MyRenderer.floor="DiBan1";
                MyRenderer.floorChange=true;
                break;
            case R.id.cizhuan2:
                MyRenderer.floor="DiBan2";
                MyRenderer.floorChange=true;
                break;
            case R.id.cizhuan3:
                MyRenderer.floor="DiBan3";
                MyRenderer.floorChange=true;
                break;
            case R.id.cizhuan4:
                MyRenderer.floor="DiBan4";
                MyRenderer.floorChange=true;
                break;
            case R.id.cizhuan5:
                MyRenderer.floor="DiBan5";
                MyRenderer.floorChange=true;
                break;
            // resetButton closes the room and render panels first; then the render and leave-room
            // buttons, which exist only inside a single room, are shown, and apartmentChange is
            // raised alongside the new apartName.
            case R.id.bedroom_icon:
                resetButton();
                //显示渲染和退出房间化按钮
                render_button.setVisibility(View.VISIBLE);
                room_backoff_icon.setVisibility(View.VISIBLE);
                MyRenderer.apartName="卧室1.BJ";
                MyRenderer.apartmentChange=true;
                break;
            case R.id.livingroom_icon:
                resetButton();
                //显示渲染和退出房间化按钮
                render_button.setVisibility(View.VISIBLE);
                room_backoff_icon.setVisibility(View.VISIBLE);
                MyRenderer.apartName="客厅1.BJ";
                MyRenderer.apartmentChange=true;
                break;
            case R.id.all_icon:
                resetButton();
                //隐藏渲染和退出房间化按钮
                render_button.setVisibility(View.GONE);
                room_backoff_icon.setVisibility(View.GONE);
                MyRenderer.apartName="R1_H1_T1.SJ";
                MyRenderer.apartmentChange=true;
                break;
            case R.id.angle_icon:
                resetButton();
                // The render type is passed through the static RenderLoadingPageActivity.type
                // field rather than an Intent extra, so it must be set before startActivity;
                // panorama_icon does the same with "panorama".
                RenderLoadingPageActivity.type="angle";
                Intent intentA = new Intent();
                intentA.setClass(MainPageActivity.this, RenderLoadingPageActivity.class);
                startActivity(intentA);
                break;
            case R.id.panorama_icon:
                resetButton();
                RenderLoadingPageActivity.type="panorama";
                Intent intentP = new Intent();
                intentP.setClass(MainPageActivity.this, RenderLoadingPageActivity.class);
                startActivity(intentP);
                break;
            case R.id.room_backoff_icon:
                resetButton();
                //隐藏渲染和退出房间化按钮
                render_button.setVisibility(View.GONE);
                room_backoff_icon.setVisibility(View.GONE);
                MyRenderer.apartName="R1_H1_T1.SJ";
                MyRenderer.apartmentChange=true;
                break;
            case R.id.vr_model:
                // Starts VRPageActivity without finishing this one, so back returns to this
                // screen.
                Intent intentVR = new Intent();
                intentVR.setClass(MainPageActivity.this, VRPageActivity.class);
                startActivity(intentVR);
                break;

            case R.id.canzhuo_1:
                // The table buttons set tableChange and tableName; they are only visible while the
                // touch listener's modelID 13 condition holds.
                MyRenderer.tableChange=true;
                MyRenderer.tableName="XianDai";
                break;
            case R.id.canzhuo_2:
                MyRenderer.tableChange=true;
                MyRenderer.tableName="HongMu";
                break;

            case R.id.sofa_icon:
                System.out.println("点击沙发按钮！");
                // removeAllViews runs first, so repeated taps replace the two sofa radio buttons
                // instead of adding more; setPadding takes pixels, so the left padding is 5 px.
                select_radio.removeAllViews();
                RadioButton single_sofa = new RadioButton(this);
                single_sofa.setPadding(5,0,0,0);
                single_sofa.setText("单人沙发");
                select_radio.addView(single_sofa);
                RadioButton double_sofa = new RadioButton(this);
                double_sofa.setPadding(5,0,0,0);
                double_sofa.setText("双人沙发");
                select_radio.addView(double_sofa);
                break;
        }
    }

    /**
     * Closes the room and render panels and resets their icons, but leaves the tile panel as it
     * is; each room, render and leave-room sub-button calls it after a choice is made.
     */
    private void resetButton(){
        isShowRoom=false;
        room_button.setImageResource(R.drawable.room_icon);
        buttonHide(bedroom_icon);
        buttonHide(livingroom_icon);
        buttonHide(all_icon);
        //初始时将渲染隐藏
        isShowRender=false;
        render_button.setImageResource(R.drawable.render_icon);
        buttonHide(angle_icon);
        buttonHide(panorama_icon);
    }
    /**
     * Visibility helpers that tolerate a null view; GONE also removes the view from layout, so
     * hidden buttons take no space.
     */
    private void buttonShow(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
    private void buttonHide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the drawer and toolbar views, sets the starting visibility with the model detail,
     * render and leave-room buttons hidden, and registers this activity as click listener for each
     * button that onClick handles.
     */
    private void initUI(){
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        leftLayout = (RelativeLayout)findViewById(R.id.left);
        sofa_icon = (ImageView)findViewById(R.id.sofa_icon);
        table_icon = (ImageView)findViewById(R.id.table_icon);
        chair_icon = (ImageView)findViewById(R.id.chair_icon);
        wardrobe_icon = (ImageView)findViewById(R.id.wardrobe_icon);
        bed_icon = (ImageView)findViewById(R.id.bed_icon);
        select_radio = (RadioGroup)findViewById(R.id.select_radio);

        canzhuo_1 = (ImageView)findViewById(R.id.canzhuo_1);
        canzhuo_2 = (ImageView)findViewById(R.id.canzhuo_2);
        canzhuo_1.setVisibility(View.GONE);
        canzhuo_2.setVisibility(View.GONE);
        box_model = (ImageView)findViewById(R.id.box_model);
        vr_model = (ImageView)findViewById(R.id.vr_model);
        box_model.setVisibility(View.GONE);
        vr_model.setVisibility(View.GONE);

        apartment_button = (ImageView)findViewById(R.id.imageView1);
        room_button = (ImageView)findViewById(R.id.imageView2);
        tile_button = (ImageView)findViewById(R.id.imageView3);
        furniture_lib_button = (ImageView)findViewById(R.id.imageView4);
        furniture_button = (ImageView)findViewById(R.id.imageView5);
        render_button = (ImageView)findViewById(R.id.imageView6);
        render_button.setVisibility(View.GONE);

        room_backoff_icon = (ImageView)findViewById(R.id.room_backoff_icon);
        room_backoff_icon.setVisibility(View.GONE);

        bedroom_icon = (ImageView)findViewById(R.id.bedroom_icon);
        livingroom_icon = (ImageView)findViewById(R.id.livingroom_icon);
        all_icon = (ImageView)findViewById(R.id.all_icon);
        cizhuan1 = (ImageView)findViewById(R.id.cizhuan1);
        cizhuan2 = (ImageView)findViewById(R.id.cizhuan2);
        cizhuan3 = (ImageView)findViewById(R.id.cizhuan3);
        cizhuan4 = (ImageView)findViewById(R.id.cizhuan4);
        cizhuan5 = (ImageView)findViewById(R.id.cizhuan5);
        angle_icon = (ImageView)findViewById(R.id.angle_icon);
        panorama_icon = (ImageView)findViewById(R.id.panorama_icon);

        sofa_icon.setOnClickListener(this);
        canzhuo_1.setOnClickListener(this);
        canzhuo_2.setOnClickListener(this);
        vr_model.setOnClickListener(this);

        apartment_button.setOnClickListener(this);
        room_button.setOnClickListener(this);
        tile_button.setOnClickListener(this);
        furniture_lib_button.setOnClickListener(this);
        furniture_button.setOnClickListener(this);
        render_button.setOnClickListener(this);

        room_backoff_icon.setOnClickListener(this);

        bedroom_icon.setOnClickListener(this);
        livingroom_icon.setOnClickListener(this);
        all_icon.setOnClickListener(this);
        cizhuan1.setOnClickListener(this);
        cizhuan2.setOnClickListener(this);
        cizhuan3.setOnClickListener(this);
        cizhuan4.setOnClickListener(this);
        cizhuan5.setOnClickListener(this);
        angle_icon.setOnClickListener(this);
        panorama_icon.setOnClickListener(this);

        // Fires for each touch event, whether down, move or up, and decides the model detail
        // buttons from the current isFurniture and modelID; showing them also closes the room,
        // tile and render panels. Returning false lets mGLView's own touch handling still receive
        // the event.
        mGLView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mGLView.isFurniture&&mGLView.modelID==13){
                    box_model.setVisibility(View.VISIBLE);
                    vr_model.setVisibility(View.VISIBLE);
                    canzhuo_1.setVisibility(View.VISIBLE);
                    canzhuo_2.setVisibility(View.VISIBLE);
                    //初始时将房间化隐藏
                    isShowRoom=false;
                    room_button.setImageResource(R.drawable.room_icon);
                    buttonHide(bedroom_icon);
                    buttonHide(livingroom_icon);
                    buttonHide(all_icon);
                    //初始时将瓷砖隐藏
                    isShowTile=false;
                    tile_button.setImageResource(R.drawable.tile_icon);
                    buttonHide(cizhuan1);
                    buttonHide(cizhuan2);
                    buttonHide(cizhuan3);
                    buttonHide(cizhuan4);
                    buttonHide(cizhuan5);
                    //初始时将渲染隐藏
                    isShowRender=false;
                    render_button.setImageResource(R.drawable.render_icon);
                    buttonHide(angle_icon);
                    buttonHide(panorama_icon);
                }else {
                    box_model.setVisibility(View.GONE);
                    vr_model.setVisibility(View.GONE);
                    canzhuo_1.setVisibility(View.GONE);
                    canzhuo_2.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same confirmation as the apartment button; its negative button
        // does nothing beyond closing the dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            AlertDialog.Builder builder = new AlertDialog.Builder(MainPageActivity.this);
            builder.setTitle("确定退出三维空间吗？");
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setPositiveButton("是",
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finish();

                        }
                    });
            builder.setNegativeButton("否",
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.show();
            //返回键由确认对话框处理，不交给默认行为
            return true;
        }
        // Any other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
