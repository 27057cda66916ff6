/*
 * Shows the photos of the folder picked on the previous screen in a two-column grid and returns
 * the tapped photo's path to GallaryFolderActivity. The photos come from ConstantData.photoItem,
 * which the folder screen sets before starting this one. They are copied into photoItemList with a
 * null ad slot before every third photo. A tap stores the path in the result under "path" and
 * finishes, and a banner ad loads once the Mobile Ads SDK has initialized.
 */
package com.evrevel.photoeditor.Gallary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jiajunhui.xapp.medialoader.bean.PhotoItem;
import com.evrevel.photoeditor.AdsUtilities;
import com.evrevel.photoeditor.ConstantData;
import com.evrevel.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class PhotosActivity extends AppCompatActivity {
    GridLayoutManager layoutManager;
    PhotosListAdapter photosListAdapter;
    RecyclerView rvFolder;
    List<PhotoItem>photoItemList=new ArrayList<>();
    AdView adView_banner;
    /**
     * Number of null slots in photoItemList; it is reset and recounted on each onCreate.
     */
    public static int adCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        setSupportActionBar(findViewById(R.id.ToolbarActivity));
        getSupportActionBar().setTitle("Select Image");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LoadAdd();
        rvFolder=findViewById(R.id.rvFolder);
        layoutManager=new GridLayoutManager(this,2);
        rvFolder.setLayoutManager(layoutManager);
        // The list is cleared and rebuilt, so each onCreate starts from the current
        // ConstantData.photoItem.
        photoItemList.clear();
        adCount=0;
        for (int i=0;i<ConstantData.photoItem.size();i++){
            // Same spacing as the folder list: five photos become P0 P1 P2 null P3 P4, with
            // adCount 1.
            if (i != 0 && i % 3 == 0) {
                adCount++;
                photoItemList.add(null);
            }
            photoItemList.add(ConstantData.photoItem.get(i));
        }



      photosListAdapter=new PhotosListAdapter(PhotosActivity.this,photoItemList) {
          @Override
          public void onClickItem(int position) {

              Intent intent = new Intent();
              // The position indexes photoItemList, null slots included. The "path" key matches
              // what GallaryFolderActivity reads in onActivityResult.
              intent.putExtra("path", photoItemList.get(position).getPath());
              setResult(Activity.RESULT_OK, intent);


              finish();
          }
      };
      rvFolder.setAdapter(photosListAdapter);
    }
    private void LoadAdd(){


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FrameLayout adContainer=findViewById(R.id.adView_banner);
                AdsUtilities.getInstance(PhotosActivity.this).showBannerAd(PhotosActivity.this,adContainer);

            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
