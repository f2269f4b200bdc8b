/*
 * Shows a swipeable full-page gallery of the images passed in the intent and lets the user share
 * the one on screen. onCreate applies the saved language, takes the FileItem list from the "Array"
 * extra and the start index from "position", and gives the list to ImageAdapter, which loads each
 * item's path into a page with Glide. The page-change callback keeps the position field in step
 * with the visible page, and the share menu item reads it to build a FileProvider URI for that
 * image.
 */
package com.sysafen.document.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivitySingleImageBinding;
import unnamed.DocumentUtils;
import unnamed.FileItem;
import unnamed.ItemImageBinding;
import unnamed.LocaleHelper;

public class SingleImageViewActivity extends AppCompatActivity {

    public ViewPager2 pager;
    public ImageAdapter adapter;
    public ArrayList<FileItem> images;
    /**
     * Index of the visible page: 0 unless the "position" extra is present, then updated by
     * onPageSelected; onOptionsItemSelected uses it to pick the file to share.
     */
    public int position;
    public ActivitySingleImageBinding binding;



    /**
     * On API 23 and above, sets the activity's status bar to colorPrimaryDark; on older versions
     * it does nothing.
     */
    public static void applyStatusBarColor(View root, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //enable fullscreen if loading app
        if (DocumentUtils.isLoading) {
            // While DocumentUtils.isLoading is set, the navigation bar is hidden with sticky
            // immersive mode.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        String language = LocaleHelper.getLanguage(this);
        Locale locale = new Locale(language);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        // Applied before the layout is inflated so the views pick up the chosen language.
        resources.updateConfiguration(configuration, displayMetrics);

        binding=ActivitySingleImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar=binding.toolbar;
        setSupportActionBar(toolbar);




        pager=findViewById(R.id.container);
        images=new ArrayList<>();
        // Callers must pass an ArrayList<FileItem> under "Array". If the extra is absent, addAll
        // throws a NullPointerException.
        images.addAll((ArrayList<FileItem>) getIntent().getSerializableExtra("Array"));

        // Without the extra, position keeps its default 0 and the pager opens on the first image.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getExtras().getInt("position");
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            this.getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));

            // Replaces the toolbar's system UI flags with just the light-navigation flag, before
            // the status bar color is set.
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            applyStatusBarColor(toolbar,this);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        // The adapter keeps the same images list that the share action indexes with position.
        adapter=new ImageAdapter(this,images);
        pager.setAdapter(adapter);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) { finish(); }  });

        // Called after setAdapter so the pages exist; false jumps straight to the page without
        // scrolling through the ones before it.
        pager.setCurrentItem(position,false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Qualified with the outer class because the parameter shadows the field.
                SingleImageViewActivity.this.position=position;
            }
        });

    }


    /**
     * Pager adapter with one page per FileItem; as an inner class, each instance holds a reference
     * to the activity.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public ArrayList<FileItem> images;
        public Context context;

        public ImageAdapter(Context context,ArrayList<FileItem> images) {
            this.images = images;
            this.context=context;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            FileItem currentItem = images.get(position);

            // Each bind starts a Glide load of the item's path into the page's image view, which
            // also covers holders reused for another position.
            Glide.with(context)
                    .load(currentItem.getPath())
                    .into(holder.binding.imageView);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ItemImageBinding binding;

            public ImageViewHolder(ItemImageBinding bind) {
                super(bind.getRoot());
                binding=bind;
            }
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the page itself.
            ItemImageBinding itemBinding = ItemImageBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new ImageViewHolder(itemBinding);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_slider, menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.ic_share) {
            // The authority, package name plus ".provider", has to match a FileProvider declared
            // in the app manifest, or getUriForFile throws.
            Uri path = FileProvider.getUriForFile(SingleImageViewActivity.this,
                    getApplicationContext()
                            .getPackageName()+ ".provider", new File(images.get(position).getPath()));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, path);
            // The wildcard MIME type lets any app that accepts a stream appear in the chooser.
            intent.setType("*/*");
            Intent shareIntent = Intent.createChooser(intent, "Share File");
            // Every app that can handle the send intent is granted read and write access to the
            // URI, because which chooser target the user will pick is not known in advance.
            List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, path, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivity(shareIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
