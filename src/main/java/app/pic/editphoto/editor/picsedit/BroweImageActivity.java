/*
 * Screen that only inflates the activity_browe_image layout when created; it holds no fields and
 * handles no input of its own.
 */
package app.pic.editphoto.editor.picsedit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.pic.editphoto.editor.R;

public class BroweImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browe_image);
    }
}
