/*
 * Shows the first-run language picker, which lists up to six languages. The device language comes
 * first when DocumentUtils.getLanguages has it, and the supported languages follow without
 * repeating that code. The adapter's callback writes the user's choice into selectedLanguage.
 * Continue saves that choice and the first-run flag through LocaleHelper, then opens
 * AskPermissionActivity and clears the task. A native ad loads into the ad container at the same
 * time, with a shimmer placeholder shown until it arrives, unless a string resource turns ads off.
 */
package com.sysafen.document.viewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppAdLoader;
import unnamed.DocumentUtils;
import unnamed.Language;
import unnamed.LanguageAdapter;
import unnamed.LanguageBinding;
import unnamed.LocaleHelper;

public class WelcomeLanguageActivity extends AppCompatActivity {

    public LanguageBinding binding;
    /**
     * Empty until the device language is matched; it becomes "en" if there is no match, and then
     * follows the user's taps.
     */
    public String selectedLanguage = "";
    public RecyclerView languageRecycler;
    public LanguageAdapter languageAdapter;
    /**
     * The list shown in the recycler, capped at six entries.
     */
    public ArrayList<Language> languages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DocumentUtils.isDarkMode) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        binding = LanguageBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);

        // The ad callbacks read binding later, so loading starts only after the layout has been
        // inflated.
        loadNativeAd();

        getSupportActionBar().setTitle("");
        binding.title.setText(getString(R.string.app_launage));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            applyLightStatusBar(toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        languageRecycler = binding.content.recycler;
        // The recycler does not take part in nested scrolling with its parent.
        languageRecycler.setNestedScrollingEnabled(false);


        // The device's default language code, such as "fr", checked against the full language
        // list.
        String lang = Locale.getDefault().getLanguage();
        ArrayList<Language> items = new ArrayList<>();
        items.addAll(DocumentUtils.getLanguages(WelcomeLanguageActivity.this));
        // The search runs from the end, so it finds the last entry with a matching code; it adds
        // that one entry and stops.
        for (int i = items.size() - 1; i >= 0; i--) {
            Language item = items.get(i);
            if (lang.equals(item.getCode())) {
                selectedLanguage = lang;
                languages.add(item);
                break;
            }
        }
        // The same list is refilled with the supported languages.
        items.clear();
        items.addAll(DocumentUtils.getSupportedLanguages(WelcomeLanguageActivity.this));
        // The size check comes before each add, so the list never passes six. Example: a matched
        // "fr" comes first, then five supported languages other than "fr". With no match, the
        // first six supported languages are used and none is skipped.
        for (int i = 0; i < items.size(); i++) {
            if (languages.size() == 6)
                break;
            Language item = items.get(i);
            if (!selectedLanguage.equals(item.getCode()))
                languages.add(item);
        }
        // A device language that is not listed falls back to "en".
        if (selectedLanguage.equals("")) {
            selectedLanguage = "en";
        }

        // The adapter gets the first selection to highlight; its callback stores every new choice
        // for the Continue button.
        languageAdapter = new LanguageAdapter(selectedLanguage, languages, WelcomeLanguageActivity.this, new LanguageAdapter.OnLanguageSelected() {
            @Override
            public void onLanguageSelected(String code) {
                selectedLanguage = code;
            }
        });

        LinearLayoutManager layoutmanager = new LinearLayoutManager(WelcomeLanguageActivity.this);
        languageRecycler.setLayoutManager(layoutmanager);
        languageRecycler.setAdapter(languageAdapter);

        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity removes this screen and any below it in the task, so Back cannot
                // return to the picker.
                LocaleHelper.setFirstRunDone(WelcomeLanguageActivity.this, true);
                LocaleHelper.saveLanguage(WelcomeLanguageActivity.this, selectedLanguage);

                Intent intent = new Intent(WelcomeLanguageActivity.this, AskPermissionActivity.class);
                startActivity(intent);
                finishAffinity();
            }
        });
    }

    /**
     * If the Stop_All_ADS string is "true", the ad container is hidden and nothing else happens.
     * Otherwise the shimmer runs until an ad arrives. The ad is requested only when
     * AppAdLoader.canLoadAds allows it, using the ad unit from the string resource, with video
     * starting unmuted and multiple images requested.
     */
    public final void loadNativeAd() {
        if (getString(R.string.Stop_All_ADS).equals("true")) {
            binding.content.adContainer.setVisibility(View.GONE);
            return;
        }
        ShimmerTextView shimmerText = binding.content.nativeAdLayout.shimmerText;
        final com.romainpiel.shimmer.Shimmer shimmer = new com.romainpiel.shimmer.Shimmer();
        shimmer.start(shimmerText);
        shimmerText.setVisibility(View.VISIBLE);
        if (AppAdLoader.canLoadAds(WelcomeLanguageActivity.this) == true) {
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.Native_Ads_Language_Screen));
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setRequestMultipleImages(true).build();
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The subviews are bound by id before populateNativeAd, which reads them back
                    // from the ad view; a null ad hides the whole container.
                    if (nativeAd != null) {
                        shimmerText.setVisibility(View.GONE);
                        NativeAdView adView = getBinding(WelcomeLanguageActivity.this).content.nativeAdLayout.nativeAdView;
                        adView.setMediaView(adView.findViewById(R.id.ad_media));
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

                        adView.setIconView(adView.findViewById(R.id.ad_icon));
                        shimmer.cancel();

                        populateNativeAd(nativeAd, adView);
                    } else {
                        getBinding(WelcomeLanguageActivity.this).content.adContainer.setVisibility(View.GONE);
                    }
                }
            }).withNativeAdOptions(adOptions).withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load hides the container so no empty placeholder stays on screen.
                    getBinding(WelcomeLanguageActivity.this).content.adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            shimmer.cancel();
        }

    }

    /**
     * The layout must give a TextView for the headline and body and a Button for the call to
     * action, or the casts fail. The icon is hidden when the ad has none. setNativeAd comes last,
     * after the views are filled.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = (TextView) adView.getHeadlineView();
        TextView bodyView = (TextView) adView.getBodyView();
        Button callToActionView = (Button) adView.getCallToActionView();

        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Used by the ad callbacks to reach this activity's binding.
     */
    public static LanguageBinding getBinding(
            WelcomeLanguageActivity welcomeLanguageActivity) {
        return welcomeLanguageActivity.binding;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same as in the splash: light status-bar icons on a white bar, on API 23 and up only.
     */
    public static void applyLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }
}
