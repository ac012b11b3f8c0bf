/*
 * Lets the user place sticker images over a photo and save the result. onCreate loads the photo
 * whose path arrives in the ImageUri extra, then wires the seven category buttons and seven
 * galleries to this activity. A category button stores its number in galleryCode and shows one
 * gallery strip; a click in that strip decodes the matching resource and adds it to mImages, which
 * is handed to photoSorter. The done button renders ImageLayout into imageFile, then, after an
 * interstitial ad if one is loaded, opens FingerPaintingActivity with that path. galleryCode and
 * imageFile are the state shared between the setup, click and save paths.
 */
package com.RensaZa.faceapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.RensaZa.faceapp.Adapter.GalleryAgeAdapter;
import com.RensaZa.faceapp.Adapter.GalleryCapAdapter;
import com.RensaZa.faceapp.Adapter.GalleryCrownAdapter;
import com.RensaZa.faceapp.Adapter.GalleryGogglesAdapter;
import com.RensaZa.faceapp.Adapter.GalleryMouthsAdapter;
import com.RensaZa.faceapp.Adapter.GalleryMustachesAdapter;
import com.RensaZa.faceapp.Adapter.GalleryWigsAdapter;
import com.RensaZa.faceapp.MainActivity;
import com.RensaZa.faceapp.R;
import com.RensaZa.faceapp.Utils.photosortr.PhotoSortrView;
import com.RensaZa.faceapp.controller.ImageEntity;
import com.RensaZa.faceapp.controller.MultiTouchEntity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the single click listener for every toolbar button and the single item listener for all
 * seven galleries; onItemClick does not look at which gallery fired, only at galleryCode.
 */
@SuppressWarnings("deprecation")
public class EditPhoto extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Created and first requested in initilize_google_ads; the done button and back press both
     * show it when loaded and install a listener whose onAdClosed finishes the activity.
     */
    InterstitialAd interstitialAd;
    /**
     * Used as the file name in the app's internal files directory when external storage is not
     * mounted.
     */
    public static final String TEMP_PHOTO_FILE_NAME1 = "Face_Changer_1.jpg";
    /**
     * Target that saveViewtoImage writes and path passed to FingerPaintingActivity; in the mounted
     * case it ends up as the opened photo's own path, so done writes the composite back to that
     * file.
     */
    private File imageFile;
    /**
     * Container that saveViewtoImage renders to JPEG.
     */
    private RelativeLayout ImageLayout;
    /**
     * One strip per sticker category; each adapter must list its items in the same order as the
     * matching resource array below, because onItemClick indexes that array with the clicked
     * position.
     */
    Gallery galleryCap, galleryCrown, galleryMustaches, galleryWig,
            galleryMouth, galleryGoggles, gallery_age;
    PhotoSortrView photoSorter;

    /**
     * Decoded from the input path in initilize_components and shown in mainImgview.
     */
    private Bitmap mainBitmap = null;

    /**
     * Every sticker added so far, in order of addition; the whole list is passed to photoSorter
     * again after each addition.
     */
    public ArrayList<MultiTouchEntity> mImages = new ArrayList<>();
    private ImageView mainImgview;
    private Display display;
    /**
     * Screen width in pixels, read once during initialization.
     */
    private int Dwidth;
    /**
     * Default preferences holding the Help1 counter that limits how often the help dialog opens.
     */
    SharedPreferences helpSharedPrefrences;
    SharedPreferences.Editor helpSharedPrefrencesEditor;
    /**
     * Resource ids read when galleryCode is 1; position n maps to entry n, so the 69 entries here
     * must match the cap gallery's item count.
     */
    private Integer[] caps = {R.mipmap.cap_1, R.mipmap.cap_2,
            R.mipmap.cap_3, R.mipmap.cap_4, R.mipmap.cap_5, R.mipmap.cap_6,
            R.mipmap.cap_7, R.mipmap.cap_8, R.mipmap.cap_9, R.mipmap.cap_10,
            R.mipmap.cap_11, R.mipmap.cap_12, R.mipmap.cap_13,
            R.mipmap.cap_14, R.mipmap.cap_15, R.mipmap.cap_16,
            R.mipmap.cap_17, R.mipmap.cap_18, R.mipmap.cap_19,
            R.mipmap.cap_20, R.mipmap.cap_21, R.mipmap.cap_22,
            R.mipmap.cap_23, R.mipmap.cap_24, R.mipmap.cap_25,
            R.mipmap.cap_26, R.mipmap.cap_27, R.mipmap.cap_28,
            R.mipmap.cap_29, R.mipmap.cap_30, R.mipmap.cap_31,
            R.mipmap.cap_32, R.mipmap.cap_33, R.mipmap.cap_34,
            R.mipmap.cap_35, R.mipmap.cap_36, R.mipmap.cap_37,
            R.mipmap.cap_38, R.mipmap.cap_39, R.mipmap.cap_40,
            R.mipmap.cap_41, R.mipmap.cap_42, R.mipmap.cap_43,
            R.mipmap.cap_44, R.mipmap.cap_45, R.mipmap.cap_46,
            R.mipmap.cap_47, R.mipmap.cap_48, R.mipmap.cap_49,
            R.mipmap.cap_50, R.mipmap.cap_51, R.mipmap.cap_52,
            R.mipmap.cap_53, R.mipmap.cap_54, R.mipmap.cap_55,
            R.mipmap.cap_56, R.mipmap.cap_57, R.mipmap.cap_58,
            R.mipmap.cap_59, R.mipmap.cap_60, R.mipmap.cap_61,
            R.mipmap.cap_62, R.mipmap.cap_63, R.mipmap.cap_64,
            R.mipmap.cap_65, R.mipmap.cap_66, R.mipmap.cap_67,
            R.mipmap.cap_68, R.mipmap.cap_69};
    /**
     * Read when galleryCode is 3; 47 entries.
     */
    private Integer[] goggles = {R.mipmap.goggle_1,
            R.mipmap.goggle_2, R.mipmap.goggle_3, R.mipmap.goggle_4,
            R.mipmap.goggle_5, R.mipmap.goggle_6, R.mipmap.goggle_7,
            R.mipmap.goggle_8, R.mipmap.goggle_9, R.mipmap.goggle_10,
            R.mipmap.goggle_11, R.mipmap.goggle_12, R.mipmap.goggle_13,
            R.mipmap.goggle_14, R.mipmap.goggle_15, R.mipmap.goggle_16,
            R.mipmap.goggle_17, R.mipmap.goggle_18, R.mipmap.goggle_19,
            R.mipmap.goggle_20, R.mipmap.goggle_21, R.mipmap.goggle_22,
            R.mipmap.goggle_23, R.mipmap.goggle_24, R.mipmap.goggle_25,
            R.mipmap.goggle_26, R.mipmap.goggle_27, R.mipmap.goggle_28,
            R.mipmap.goggle_29, R.mipmap.goggle_30, R.mipmap.goggle_31,
            R.mipmap.goggle_32, R.mipmap.goggle_33, R.mipmap.goggle_34,
            R.mipmap.goggle_35, R.mipmap.goggle_36, R.mipmap.goggle_37,
            R.mipmap.goggle_38, R.mipmap.goggle_39, R.mipmap.goggle_40,
            R.mipmap.goggle_41, R.mipmap.goggle_42, R.mipmap.goggle_43,
            R.mipmap.goggle_44, R.mipmap.goggle_45, R.mipmap.goggle_46,
            R.mipmap.goggle_47};
    /**
     * Read when galleryCode is 2; 36 entries.
     */
    private Integer[] crowns = {R.mipmap.crown_1,
            R.mipmap.crown_2, R.mipmap.crown_3, R.mipmap.crown_4,
            R.mipmap.crown_5, R.mipmap.crown_6, R.mipmap.crown_7,
            R.mipmap.crown_8, R.mipmap.crown_9, R.mipmap.crown_10,
            R.mipmap.crown_11, R.mipmap.crown_12, R.mipmap.crown_13,
            R.mipmap.crown_14, R.mipmap.crown_15, R.mipmap.crown_16,
            R.mipmap.crown_17, R.mipmap.crown_18, R.mipmap.crown_19,
            R.mipmap.crown_20, R.mipmap.crown_21, R.mipmap.crown_22,
            R.mipmap.crown_23, R.mipmap.crown_24, R.mipmap.crown_25,
            R.mipmap.crown_26, R.mipmap.crown_27, R.mipmap.crown_28,
            R.mipmap.crown_29, R.mipmap.crown_30, R.mipmap.crown_31,
            R.mipmap.crown_32, R.mipmap.crown_33, R.mipmap.crown_34,
            R.mipmap.crown_35, R.mipmap.crown_36};
    /**
     * Read when galleryCode is 4; four beard images come first, then 33 moustaches, 37 entries in
     * all, so gallery position 4 maps to moustaches_1.
     */
    private Integer[] mustaches = {R.mipmap.beared_1,
            R.mipmap.beared_2, R.mipmap.beared_3, R.mipmap.beared_4,
            R.mipmap.moustaches_1, R.mipmap.moustaches_2,
            R.mipmap.moustaches_3, R.mipmap.moustaches_4,
            R.mipmap.moustaches_5, R.mipmap.moustaches_6,
            R.mipmap.moustaches_7, R.mipmap.moustaches_8,
            R.mipmap.moustaches_9, R.mipmap.moustaches_10,
            R.mipmap.moustaches_11, R.mipmap.moustaches_12,
            R.mipmap.moustaches_13, R.mipmap.moustaches_14,
            R.mipmap.moustaches_15, R.mipmap.moustaches_16,
            R.mipmap.moustaches_17, R.mipmap.moustaches_18,
            R.mipmap.moustaches_19, R.mipmap.moustaches_20,
            R.mipmap.moustaches_21, R.mipmap.moustaches_22,
            R.mipmap.moustaches_23, R.mipmap.moustaches_24,
            R.mipmap.moustaches_25, R.mipmap.moustaches_26,
            R.mipmap.moustaches_27, R.mipmap.moustaches_28,
            R.mipmap.moustaches_29, R.mipmap.moustaches_30,
            R.mipmap.moustaches_31, R.mipmap.moustaches_32,
            R.mipmap.moustaches_33,};
    /**
     * Read when galleryCode is 5; 59 entries.
     */
    private Integer[] wigs = {R.mipmap.wig_1,
            R.mipmap.wig_2, R.mipmap.wig_3, R.mipmap.wig_4,
            R.mipmap.wig_5, R.mipmap.wig_6, R.mipmap.wig_7,
            R.mipmap.wig_8, R.mipmap.wig_9, R.mipmap.wig_10,
            R.mipmap.wig_11, R.mipmap.wig_12, R.mipmap.wig_13,
            R.mipmap.wig_14, R.mipmap.wig_15, R.mipmap.wig_16,
            R.mipmap.wig_17, R.mipmap.wig_18, R.mipmap.wig_19,
            R.mipmap.wig_20, R.mipmap.wig_21, R.mipmap.wig_22,
            R.mipmap.wig_23, R.mipmap.wig_24, R.mipmap.wig_25,
            R.mipmap.wig_26, R.mipmap.wig_27, R.mipmap.wig_28,
            R.mipmap.wig_29, R.mipmap.wig_30, R.mipmap.wig_31,
            R.mipmap.wig_32, R.mipmap.wig_33, R.mipmap.wig_34,
            R.mipmap.wig_35, R.mipmap.wig_36, R.mipmap.wig_37,
            R.mipmap.wig_38, R.mipmap.wig_39, R.mipmap.wig_40,
            R.mipmap.wig_41, R.mipmap.wig_42, R.mipmap.wig_43,
            R.mipmap.wig_44, R.mipmap.wig_45, R.mipmap.wig_46,
            R.mipmap.wig_47, R.mipmap.wig_48, R.mipmap.wig_49,
            R.mipmap.wig_50, R.mipmap.wig_51, R.mipmap.wig_52,
            R.mipmap.wig_53, R.mipmap.wig_54, R.mipmap.wig_55,
            R.mipmap.wig_56, R.mipmap.wig_57, R.mipmap.wig_58,
            R.mipmap.wig_59};
    /**
     * Read when galleryCode is 6; 42 entries.
     */
    private Integer[] mouths = {R.mipmap.mouth_1,
            R.mipmap.mouth_2, R.mipmap.mouth_3, R.mipmap.mouth_4,
            R.mipmap.mouth_5, R.mipmap.mouth_6, R.mipmap.mouth_7,
            R.mipmap.mouth_8, R.mipmap.mouth_9, R.mipmap.mouth_10,
            R.mipmap.mouth_11, R.mipmap.mouth_12, R.mipmap.mouth_13,
            R.mipmap.mouth_14, R.mipmap.mouth_15, R.mipmap.mouth_16,
            R.mipmap.mouth_17, R.mipmap.mouth_18, R.mipmap.mouth_19,
            R.mipmap.mouth_20, R.mipmap.mouth_21, R.mipmap.mouth_22,
            R.mipmap.mouth_23, R.mipmap.mouth_24, R.mipmap.mouth_25,
            R.mipmap.mouth_26, R.mipmap.mouth_27, R.mipmap.mouth_28,
            R.mipmap.mouth_29, R.mipmap.mouth_30, R.mipmap.mouth_31,
            R.mipmap.mouth_32, R.mipmap.mouth_33, R.mipmap.mouth_34,
            R.mipmap.mouth_35, R.mipmap.mouth_36, R.mipmap.mouth_37,
            R.mipmap.mouth_38, R.mipmap.mouth_39,
            R.mipmap.mouth_40, R.mipmap.mouth_41, R.mipmap.mouth_42};
    /**
     * Read when galleryCode is 7; 15 entries.
     */
    private Integer[] age = {R.mipmap.sticker1, R.mipmap.sticker2,
            R.mipmap.sticker3, R.mipmap.sticker4, R.mipmap.sticker5,
            R.mipmap.sticker6, R.mipmap.sticker7, R.mipmap.sticker8,
            R.mipmap.sticker9, R.mipmap.sticker10, R.mipmap.sticker11,
            R.mipmap.sticker12, R.mipmap.sticker13, R.mipmap.sticker14,
            R.mipmap.sticker15,};

    /**
     * galleryCode stays 0 until a category button is pressed, and while it is 0 onItemClick adds
     * nothing; setHelp1Code mirrors the stored Help1 count.
     */
    private int galleryCode = 0, setHelp1Code = 0;
    private Point size;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before the two init calls below, since both look up views by
        // id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        initilize_google_ads();
        initilize_components();
    }

    private void initilize_google_ads() {
        // Set to VISIBLE only when onAdLoaded fires on the listener below.
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(MainActivity.test_device_j5).build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);

            }
        });
        // The unit id comes from a string resource; loading starts here so an ad may be ready by
        // the time the user presses done or back.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inaterstitial));
        requestNewInterstitial();
    }
    /**
     * Builds a request that registers the listed devices as test devices and starts loading; it is
     * called only from initilize_google_ads, so once this ad has been shown no new one is
     * requested on this screen.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(MainActivity.test_device_j5)
                .addTestDevice("6B338D30CA599F3811A19AF4F61BFC33")
                .addTestDevice("A8BB8AEB69BF610A80EC8C21AACF3E20")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @SuppressWarnings("deprecation")
    private void initilize_components() {
        helpSharedPrefrences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        helpSharedPrefrencesEditor = helpSharedPrefrences.edit();
        // A missing key reads as 0.
        setHelp1Code = helpSharedPrefrences.getInt("Help1", 0);

        // Show the help dialog the first two times
        if (setHelp1Code < 2) {
            Help1_Activity cdd = new Help1_Activity(EditPhoto.this);
            cdd.setCancelable(true);
            cdd.show();
            // Incremented and committed synchronously on each showing: a stored 0 shows the dialog
            // and stores 1, a stored 1 shows it and stores 2, and from 2 onward the dialog is
            // skipped.
            helpSharedPrefrencesEditor.putInt("Help1", ++setHelp1Code);
            helpSharedPrefrencesEditor.commit();
        }

        display = ((WindowManager) getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        size = new Point();

        // Display.getSize needs API 13 or later, which is what greater than HONEYCOMB_MR1 selects;
        // older versions fall back to the deprecated getWidth.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            display.getSize(size);
            Dwidth = size.x;
        } else {
            Dwidth = display.getWidth();
        }

        ImageLayout = findViewById(R.id.mainPhoto);
        mainImgview = findViewById(R.id.mainImgview);

        // ********** Now Init all Buttons **********
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.cap_btn).setOnClickListener(this);
        findViewById(R.id.crown_btn).setOnClickListener(this);
        findViewById(R.id.goggle_btn).setOnClickListener(this);
        findViewById(R.id.mustache_btn).setOnClickListener(this);
        findViewById(R.id.wig_btn).setOnClickListener(this);
        findViewById(R.id.mouth_btn).setOnClickListener(this);
        findViewById(R.id.age_btn).setOnClickListener(this);

        // *** Now Init All Galleries ***
        galleryCap = findViewById(R.id.gallery_Cap);
        // Gallery spacing is in pixels, so the gap between items does not scale with screen
        // density.
        galleryCap.setSpacing(5);
        galleryCap.setAdapter(new GalleryCapAdapter(this));
        galleryCap.setOnItemClickListener(this);

        galleryCrown = findViewById(R.id.gallery_Crown);
        galleryCrown.setSpacing(5);
        galleryCrown.setAdapter(new GalleryCrownAdapter(this));
        galleryCrown.setOnItemClickListener(this);

        galleryGoggles = findViewById(R.id.gallery_Goggles);
        galleryGoggles.setSpacing(5);
        galleryGoggles.setAdapter(new GalleryGogglesAdapter(this));
        galleryGoggles.setOnItemClickListener(this);

        galleryMustaches = findViewById(R.id.gallery_Mustaches);
        galleryMustaches.setSpacing(5);
        galleryMustaches.setAdapter(new GalleryMustachesAdapter(this));
        galleryMustaches.setOnItemClickListener(this);

        galleryWig = findViewById(R.id.gallery_Wig);
        galleryWig.setSpacing(5);
        galleryWig.setAdapter(new GalleryWigsAdapter(this));
        galleryWig.setOnItemClickListener(this);

        galleryMouth = findViewById(R.id.gallery_Mouth);
        galleryMouth.setSpacing(5);
        galleryMouth.setAdapter(new GalleryMouthsAdapter(this));
        galleryMouth.setOnItemClickListener(this);

        gallery_age = findViewById(R.id.gallery_age);
        gallery_age.setSpacing(5);
        gallery_age.setAdapter(new GalleryAgeAdapter(this));
        gallery_age.setOnItemClickListener(this);
        // Overlay view that receives stickers through loadImages in addImage; made visible here.
        photoSorter = findViewById(R.id.photoSorter);
        photoSorter.setVisibility(View.VISIBLE);

        String path = Environment.getExternalStorageDirectory().toString();
        // Creates the app's temp folder on external storage before anything is written there;
        // mkdirs returns false when the folder already exists, and that result is ignored.
        new File(path + "/"+getString(R.string.app_name)+"/temp").mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            imageFile = new File(path + "/"+getString(R.string.app_name)+"/temp/", "TEMP_PHOTO_FILE_NAME1");
            try {
                new FileOutputStream(imageFile).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Callers must start this activity with a string extra named ImageUri holding a file
            // path; the same key is used when handing the saved file to the next screen.
            String picPath = getIntent().getExtras().getString("ImageUri");
            imageFile = new File(picPath);
            // decodeFile returns null when the file cannot be decoded, which leaves the image view
            // empty.
            mainBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            mainImgview.setImageBitmap(mainBitmap);
        } else {
            // In this branch only the output file is set; no photo is decoded into the view.
            imageFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME1);
        }
    }

    /**
     * Renders the whole ImageLayout, photo plus stickers, into imageFile as JPEG at quality 90,
     * replacing the file's contents. If the file cannot be written the stack trace is printed and
     * false is returned, so the caller can stay on this screen.
     */
    protected boolean saveViewtoImage() {
        ImageLayout.setDrawingCacheEnabled(true);
        int measuredWidth = ImageLayout.getMeasuredWidth();
        int measuredHeight = ImageLayout.getMeasuredHeight();
        // Lays the container out at its measured size so the drawing cache is built at those
        // dimensions.
        ImageLayout.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap viewBitmap = ImageLayout.getDrawingCache(true);
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // compress reports whether encoding succeeded; that flag becomes the result after the
            // stream is closed.
            boolean saved = viewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hides all seven gallery strips so each category button can then show exactly one.
     */
    private void Invisiable() {
        findViewById(R.id.galley_cap_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_goggle_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_crown_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_mustaches_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_wig_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_mouth_layout).setVisibility(View.GONE);
        findViewById(R.id.galley_age_layout).setVisibility(View.GONE);
    }

    /**
     * Cancel finishes without saving; done saves and moves on; each category button switches the
     * visible strip and sets galleryCode; unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.done:
                // Disabling the cache discards any capture left from an earlier press, so
                // saveViewtoImage, which re-enables it, renders the stickers as they are now.
                ImageLayout.setDrawingCacheEnabled(false);
                // On a failed save the user stays on this screen with the stickers still in place.
                if (!saveViewtoImage()) {
                    Toast.makeText(getApplicationContext(), "changes could not be saved", Toast.LENGTH_SHORT).show();
                    break;
                }
                // When an ad is ready it is shown and navigation waits for onAdClosed below;
                // otherwise the next screen opens at once.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                }else {
                    Intent intent = new Intent(getBaseContext(), FingerPaintingActivity.class);
                    // The next screen receives the saved file's absolute path under the same
                    // ImageUri key this activity reads.
                    intent.putExtra("ImageUri", imageFile.getAbsolutePath());
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "changes are saved successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
                // Set on every done press, replacing any earlier listener; its onAdClosed repeats
                // the navigation of the branch without an ad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdLoaded();
                        Intent intent = new Intent(getBaseContext(), FingerPaintingActivity.class);
                        intent.putExtra("ImageUri", imageFile.getAbsolutePath());
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(), "changes are saved successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                break;
            case R.id.cap_btn:
                Invisiable();
                // galleryCode tells onItemClick which array to read: 1 caps, 2 crowns, 3 goggles,
                // 4 mustaches, 5 wigs, 6 mouths, 7 age.
                galleryCode = 1;
                findViewById(R.id.galley_cap_layout).setVisibility(View.VISIBLE);
                break;

            case R.id.crown_btn:
                Invisiable();
                galleryCode = 2;
                findViewById(R.id.galley_crown_layout).setVisibility(View.VISIBLE);
                break;

            case R.id.goggle_btn:
                Invisiable();
                galleryCode = 3;
                findViewById(R.id.galley_goggle_layout).setVisibility(View.VISIBLE);
                break;

            case R.id.mustache_btn:
                Invisiable();
                galleryCode = 4;
                findViewById(R.id.galley_mustaches_layout).setVisibility(View.VISIBLE);
                break;

            case R.id.wig_btn:
                Invisiable();
                galleryCode = 5;
                findViewById(R.id.galley_wig_layout).setVisibility(View.VISIBLE);
                break;

            case R.id.mouth_btn:
                Invisiable();
                galleryCode = 6;
                findViewById(R.id.galley_mouth_layout).setVisibility(View.VISIBLE);
                break;
            case R.id.age_btn:
                Invisiable();
                galleryCode = 7;
                findViewById(R.id.galley_age_layout).setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Appends a new entity for the bitmap, passes the full list to photoSorter, and invalidate
     * schedules a redraw so the sticker appears.
     */
    private void addImage(Bitmap bmp) {
        mImages.add(new ImageEntity(bmp));
        photoSorter.loadImages(this, mImages);
        photoSorter.invalidate();
    }

    /**
     * Decodes the resource at the clicked position from the array galleryCode selects, e.g.
     * galleryCode 3 with position 0 adds goggle_1. Each click decodes a fresh bitmap, so clicking
     * the same item twice adds two separate stickers.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bitmap bm;
        if (galleryCode == 1) {
            bm = BitmapFactory
                    .decodeResource(getResources(), caps[position]);
            Log.i("Bitmap", "" + bm);
            addImage(bm);
        } else if (galleryCode == 2) {
            bm = BitmapFactory.decodeResource(getResources(),
                    crowns[position]);
            Log.i("Bitmap", "" + bm);
            addImage(bm);
        } else if (galleryCode == 3) {
            bm = BitmapFactory.decodeResource(getResources(),
                    goggles[position]);
            addImage(bm);
        } else if (galleryCode == 4) {
            bm = BitmapFactory.decodeResource(getResources(),
                    mustaches[position]);
            addImage(bm);
        } else if (galleryCode == 5) {
            bm = BitmapFactory.decodeResource(getResources(),
                    wigs[position]);
            addImage(bm);
        } else if (galleryCode == 6) {
            bm = BitmapFactory.decodeResource(getResources(),
                    mouths[position]);
            addImage(bm);
        }else if (galleryCode == 7) {
            bm = BitmapFactory.decodeResource(getResources(),
                    age[position]);
            addImage(bm);
        }
    }

    /**
     * Follows the same show-then-finish pattern as done but saves nothing: it finishes at once
     * when no ad is loaded, otherwise when the ad is closed.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        }else {
            finish();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdLoaded();
                finish();
            }
        });

    }

}
