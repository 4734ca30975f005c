/*
 * Activity that only inflates the vr_page layout; it keeps no state and reads nothing from the
 * intent that starts it.
 */
package branelin.newprototype2.page;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import branelin.newprototype2.R;

/**
 * VR页面（占位）
 */
public class VRPageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_page);
    }
}
