/*
 * Shows one angle picture loaded from the app's assets, chosen from three string values read from
 * static fields of MyRenderer. onCreate sets the base layout, lays a second inflated layout over
 * it, wires a back icon that closes the screen, and then walks nested switches over the room name,
 * the floor value and, for the living-room case only, the table value to pick one JPEG path. The
 * chosen file is decoded to a Bitmap and put into the angle_effect_diagram view. Those static
 * fields must hold their values before this activity starts, and any combination without a
 * matching case leaves the image view as the layout defines it.
 */
package branelin.newprototype2.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import branelin.newprototype2.R;
import branelin.newprototype2.engine.MyRenderer;

/**
 * The picture is chosen only once, in onCreate, from whatever the MyRenderer fields hold at that
 * moment.
 */
public class AnglePageActivity extends AppCompatActivity {



     /**
      * Package-private reference to the picture view, assigned in onCreate once both layouts are
      * in place and null before that.
      */
     ImageView angle_effect_diagram;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.angle_page);

        // framL is never put on screen; it is only the parent passed to inflate, so the root of
        // angle_icon gets layout params built for a vertical LinearLayout, which addContentView
        // then replaces with its own MATCH_PARENT params.
        LinearLayout framL = new LinearLayout(this);


        framL.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        framL.setOrientation(LinearLayout.VERTICAL);

        // attachToRoot is false, so the inflated view comes back detached and can be added below;
        // the cast throws ClassCastException, outside the try further down, if angle_icon's root
        // is not a LinearLayout.
        LinearLayout angle_icon_page = (LinearLayout)getLayoutInflater().inflate(R.layout.angle_icon,framL,false);
        // addContentView stacks this layout on top of the angle_page content instead of replacing
        // it, both filling the window.
        addContentView(angle_icon_page,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));


        // These lookups run after addContentView because findViewById only searches views already
        // attached to the window; a view from angle_icon looked up earlier would come back null.
        angle_effect_diagram = (ImageView)findViewById(R.id.angle_effect_diagram);
        ImageView back_off_icon=(ImageView)findViewById(R.id.back_off_icon);
        back_off_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity so the previous screen shows again; the page only displays,
                // so there is nothing to save.
                finish();

            }
        });




        // A null apartName, floor or tableName makes its string switch throw NullPointerException,
        // and a missing asset makes open throw IOException; both land in the catch below and the
        // page stays open without a new picture.
        try {

            // Pick the angle image for the current room, floor and table style
            switch (MyRenderer.apartName) {
                // Bedroom case: only floor is read, and DiBan1 to DiBan5 map to the files ending
                // ShiCai5, ShiCai7, ShiCai20, ShiCai21 and ShiCai22 in the 卧室角度 folder.
                case "卧室1.BJ":
                    switch (MyRenderer.floor) {
                        case "DiBan1": {
                            // decodeStream returns null when the bytes cannot be decoded, and
                            // setImageBitmap(null) then shows no image rather than throwing.
                            Bitmap numImage =
                                    BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/卧室角度/R1_H1_T1_ModernStyle_Bedroom_JiaoDu_ShiCai5.jpg"));
                            angle_effect_diagram.setImageBitmap(numImage);
                            break;
                        }

                        case "DiBan2": {
                            Bitmap numImage =
                                    BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/卧室角度/R1_H1_T1_ModernStyle_Bedroom_JiaoDu_ShiCai7.jpg"));
                            angle_effect_diagram.setImageBitmap(numImage);

                            break;
                        }
                        case "DiBan3": {
                            Bitmap numImage =
                                    BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/卧室角度/R1_H1_T1_ModernStyle_Bedroom_JiaoDu_ShiCai20.jpg"));
                            angle_effect_diagram.setImageBitmap(numImage);
                            break;
                        }
                        case "DiBan4": {
                            Bitmap numImage =
                                    BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/卧室角度/R1_H1_T1_ModernStyle_Bedroom_JiaoDu_ShiCai21.jpg"));
                            angle_effect_diagram.setImageBitmap(numImage);
                            break;
                        }
                        case "DiBan5": {
                            Bitmap numImage =
                                    BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/卧室角度/R1_H1_T1_ModernStyle_Bedroom_JiaoDu_ShiCai22.jpg"));
                            angle_effect_diagram.setImageBitmap(numImage);
                            break;
                        }
                        // Any other floor value in the bedroom leaves the image unchanged.
                        default:
                            break;
                    }

                    break;
                // Living-room case: floor picks the same ShiCai suffix as in the bedroom, and
                // tableName picks between the plain file and the one with _HongMu_ before the
                // suffix; for example floor "DiBan3" with tableName "HongMu" opens
                // R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_HongMu_ShiCai20.jpg, while
                // "XianDai" opens the same name without _HongMu.
                case "客厅1.BJ": {

                    switch(MyRenderer.floor){
                        case "DiBan1":{
                            // This switch has no default, so a tableName other than XianDai or
                            // HongMu sets no image.
                            switch (MyRenderer.tableName){
                                case "XianDai": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_ShiCai5.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                                case "HongMu": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_HongMu_ShiCai5.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                            }

                            // Without this break control would fall into the DiBan2 case and run
                            // its table switch as well, loading a second picture over the first.
                            break;
                        }

                        case "DiBan2":{
                            switch (MyRenderer.tableName){
                                case "XianDai": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_ShiCai7.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                                case "HongMu": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_HongMu_ShiCai7.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                            }

                            break;
                        }

                        case "DiBan3":{
                            switch (MyRenderer.tableName){
                                case "XianDai": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_ShiCai20.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                                case "HongMu": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_HongMu_ShiCai20.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                            }

                            break;
                        }
                        case "DiBan4":{
                            switch (MyRenderer.tableName){
                                case "XianDai": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_ShiCai21.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                                case "HongMu": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_HongMu_ShiCai21.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                            }

                            break;
                        }
                        case "DiBan5": {
                            switch (MyRenderer.tableName){
                                case "XianDai": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_ShiCai22.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                                case "HongMu": {
                                    Bitmap numImage =
                                            BitmapFactory.decodeStream(getResources().getAssets().open("R1_H1_T1/客厅角度/R1_H1_T1_ModernStyle_LivingRoom_JiaoDu_HongMu_ShiCai22.jpg"));
                                    angle_effect_diagram.setImageBitmap(numImage);
                                    break;
                                }
                            }

                            break;
                        }
                    }
                    // Leaves the room switch; an apartName other than the two handled names
                    // matches no case and the image stays as laid out.
                    break;
                }
            }


        }catch (Exception e)
        {
            // The failure is only printed as a stack trace: no message reaches the user and the
            // activity keeps running.
            e.printStackTrace();
        }


    }




}
