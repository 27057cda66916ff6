package com.evrevel.photoeditor;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the edited image whose URI string comes in the extra "data", and counts it as a saved edit.
 */
public class FinalImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);
        ImageView imageView = findViewById(R.id.final_image);
        imageView.setImageURI(Uri.parse(getIntent().getStringExtra("data")));
        if (savedInstanceState == null) {
            ConstantDataFunctions.setHowManyTimeImageDownload(this);
        }
    }
}
