/*
 * Shows a screen where the user picks one of nine app languages, previews the screen's texts in
 * that language, and saves the choice when the Continue button is tapped. onCreate applies the
 * stored language to the resources before inflating the layout. It points every language row,
 * every check icon and the button at onClick, and then marks the stored language through
 * updateLanguageSelection. A language tap only records a pending code and index in two fields. The
 * button saves them through LocaleHelper and LanguagePrefs, then opens SplashActivity or
 * AskPermissionActivity, chosen by hasStoragePermission, which also sets how the toolbar looks at
 * startup.
 */
package com.sysafen.document.viewer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import unnamed.ActivityChooseLaunageBinding;
import unnamed.ContentChooseLaunageBinding;
import unnamed.DocumentUtils;
import unnamed.LanguagePrefs;
import unnamed.LocaleHelper;

/**
 * The activity is its own click listener, so every language row, check icon and the Continue
 * button lands in the single onClick switch. The view fields below are filled in onCreate and read
 * later by updateLanguageSelection and onClick, so they must be assigned before either runs.
 */
public class ChooseLaunageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each language has a row layout, whose background shows the selection border, and a check
     * icon, which shows a tick or an empty circle. Exactly one pair is drawn as selected after any
     * tap.
     */
    public LinearLayout llEnglish;
    public LinearLayout llFrench;
    public LinearLayout llGerman;
    public ImageView imgGerman;
    public LinearLayout llHindi;
    public ImageView imgHindi;
    public ImageView imgEnglish;
    public ImageView imgFrench;
    public LinearLayout llIndonesian;
    public ImageView imgIndonesian;
    public LinearLayout llKorean;
    public ImageView imgKorean;
    public LinearLayout llPortuguese;
    public ImageView imgPortuguese;
    public LinearLayout llSpanish;
    public ImageView imgSpanish;
    public LinearLayout llRussian;
    public ImageView imgRussian;
    /**
     * Button whose click saves the pending choice and leaves the screen; its text is also replaced
     * by the preview text on each language tap.
     */
    public Button btnContinue;
    /**
     * Subtitle under the language list, rewritten on each language tap to preview the chosen
     * language.
     */
    public TextView subtitleText;
    /**
     * Large heading in the layout; it is hidden or shown in onCreate depending on storage
     * permission, and its text is previewed on each tap.
     */
    public TextView titleText;
    /**
     * Assigned from getSupportActionBar in onCreate after the toolbar is installed; onClick relies
     * on it being set, which holds because clicks only arrive after onCreate finishes.
     */
    public ActionBar actionBarHelper;
    /**
     * Language code of the latest tap, or the empty string if the user has tapped no language
     * since the screen opened; the Continue handler saves nothing while it is empty.
     */
    public String selectedLang = "";
    /**
     * Generated view binding, inflated once in onCreate; all views are reached through it, most
     * through its nested content and languages bindings.
     */
    public ActivityChooseLaunageBinding binding;

    /**
     * The light flag is ORed onto the view's current flags so the others survive. The bar is set
     * to opaque white, and the light flag keeps the icons dark against it.
     * Below API 23 the light flag is not available, so nothing is done.
     */
    public static void setLightStatusBar(View view, Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), which is why the check is on M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Flags set on any attached view are combined into the window's system UI state, so
            // setting them on the toolbar affects the real status bar.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Steps run in a fixed order: the locale is set, then the layout is inflated, then the views
     * are wired, then the current language is marked, then the toolbar mode is chosen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static flag in DocumentUtils decides whether the screen opens with the navigation bar
        // hidden. The flags go on the decor view, which is a different view from the toolbar that
        // gets flags below, so neither overwrites the other.
        if (DocumentUtils.isLoading) {
            // hide navigation bar, sticky immersive
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The stored language code becomes the locale for this activity's resources. This must
        // happen before inflation, because string resources in the layout are resolved when it is
        // inflated; done after, the first frame would show the previous language.
        Locale locale = new Locale(LocaleHelper.getLanguage(this));
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Configuration.setLocale was added in API 17 (JELLY_BEAN_MR1); older releases only offer
        // the public locale field used in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        // Pushes the changed configuration back into the activity's Resources so later getString
        // and inflation calls use the new locale.
        resources.updateConfiguration(configuration, displayMetrics);

        // Inflation happens only now, after the locale update, for the reason given at the top of
        // onCreate.
        binding = ActivityChooseLaunageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar;
        // Installs the toolbar as the support action bar; without this, getSupportActionBar later
        // in onCreate would have no toolbar to return.
        setSupportActionBar(toolbar);
        // Three cases: API 26 and up gets a colored navigation bar and light status and navigation
        // bars, API 21 to 25 gets a colored status bar only, and older releases keep the default
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
            // setSystemUiVisibility replaces the toolbar's flags, and setLightStatusBar then ORs
            // its flag onto them. The order matters: swapping these two lines would clear the
            // light status bar flag again, leaving only the light navigation flag set.
            toolbar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            setLightStatusBar(toolbar, this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // In this range no light status flag is set, so the status bar keeps light icons on
            // the colorPrimaryDark background.
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Both the row and its icon get the listener, and onClick groups their ids in one case, so
        // a tap anywhere on a language entry has the same effect.
        llEnglish = binding.content.languages.LLenglish;
        llEnglish.setOnClickListener(this);
        llGerman = binding.content.languages.LLgerman;
        llGerman.setOnClickListener(this);
        llHindi = binding.content.languages.LLhindi;
        llHindi.setOnClickListener(this);
        llIndonesian = binding.content.languages.LLindonesian;
        llIndonesian.setOnClickListener(this);
        llKorean = binding.content.languages.LLkorean;
        llKorean.setOnClickListener(this);
        llPortuguese = binding.content.languages.LLportugues;
        llPortuguese.setOnClickListener(this);
        llSpanish = binding.content.languages.LLspanish;
        llSpanish.setOnClickListener(this);
        llRussian = binding.content.languages.LLrussian;
        llRussian.setOnClickListener(this);
        llFrench = binding.content.languages.LLfrench;
        llFrench.setOnClickListener(this);
        imgEnglish = binding.content.languages.imgenglish;
        imgEnglish.setOnClickListener(this);
        imgGerman = binding.content.languages.imggerman;
        imgGerman.setOnClickListener(this);
        imgHindi = binding.content.languages.imghindi;
        imgHindi.setOnClickListener(this);
        imgIndonesian = binding.content.languages.imgindonesian;
        imgIndonesian.setOnClickListener(this);
        imgKorean = binding.content.languages.imgkorean;
        imgKorean.setOnClickListener(this);
        imgPortuguese = binding.content.languages.imgportuges;
        imgPortuguese.setOnClickListener(this);
        imgSpanish = binding.content.languages.imgspanish;
        imgSpanish.setOnClickListener(this);
        imgRussian = binding.content.languages.imgrussian;
        imgRussian.setOnClickListener(this);
        imgFrench = binding.content.languages.imgfrench;
        imgFrench.setOnClickListener(this);
        // The button id is the last case of the switch in onClick; clicks on any view not
        // registered here reach the default branch and are ignored.
        btnContinue = binding.content.languages.btncontinues;
        btnContinue.setOnClickListener(this);
        // Local shortcut to the content binding; titleText comes from the outer binding, not from
        // the content, because the heading sits outside the language list.
        ContentChooseLaunageBinding contentBinding = binding.content;
        subtitleText = contentBinding.subtitle;
        titleText = binding.title;
        // selected state lets the labels scroll as marquee
        contentBinding.languages.englishLabel.setSelected(true);
        binding.content.languages.englishSubLabel.setSelected(true);
        binding.content.languages.germanLabel.setSelected(true);
        binding.content.languages.germanSubLabel.setSelected(true);
        binding.content.languages.hindiLabel.setSelected(true);
        binding.content.languages.hindiSubLabel.setSelected(true);
        binding.content.languages.indonesianLabel.setSelected(true);
        binding.content.languages.indonesianSubLabel.setSelected(true);
        binding.content.languages.koreanLabel.setSelected(true);
        binding.content.languages.koreanSubLabel.setSelected(true);
        binding.content.languages.portugueseLabel.setSelected(true);
        binding.content.languages.portugueseSubLabel.setSelected(true);
        binding.content.languages.spanishLabel.setSelected(true);
        binding.content.languages.spanishSubLabel.setSelected(true);
        binding.content.languages.russianLabel.setSelected(true);
        binding.content.languages.russianSubLabel.setSelected(true);
        binding.content.languages.frenchLabel.setSelected(true);
        binding.content.languages.frenchSubLabel.setSelected(true);

        // Must run after all row and icon fields are assigned above, since it writes to every one
        // of them. It marks the stored language, not a pending tap, because selectedLang is still
        // empty here.
        updateLanguageSelection();
        // Non-null here because setSupportActionBar was called with the toolbar earlier in this
        // method.
        actionBarHelper = getSupportActionBar();
        // The permission check picks one of two layouts. With access, the toolbar shows an up
        // arrow and a translated title and the big heading is hidden. Without access, the toolbar
        // has no arrow and an empty title, and the big heading carries the title instead.
        if (hasStoragePermission()) {

            actionBarHelper.setDisplayHomeAsUpEnabled(true);
            // Uses the string resource, so it appears in the locale applied at the start of
            // onCreate.
            actionBarHelper.setTitle(getResources().getString(R.string.change_lang));

            titleText.setVisibility(View.GONE);
        } else {

            actionBarHelper.setDisplayHomeAsUpEnabled(false);
            // An empty title leaves the toolbar blank until a language tap, which sets a literal
            // title in either mode.
            actionBarHelper.setTitle("");

            titleText.setVisibility(View.VISIBLE);
        }
        // The navigation icon only appears when home-as-up is enabled, so in practice this fires
        // only in the with-permission layout; it behaves like the system back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseLaunageActivity.this.onBackPressed();
            }
        });
    }

    /**
     * From API 30 this checks all-files access through Environment.isExternalStorageManager. Below
     * 30 it checks WRITE_EXTERNAL_STORAGE.
     */
    public final boolean hasStoragePermission() {
        // API 30 (R) and up measure storage access by all-files access rather than by the write
        // permission, so the two branches test different things.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            // Below API 30 access counts as granted only when WRITE_EXTERNAL_STORAGE reports
            // PERMISSION_GRANTED.
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Numeric partner of selectedLang, saved alongside it. The mapping set in onClick is en 1, de
     * 2, hi 3, in 4, ko 5, pt 6, es 7, ru 8, fr 9. The default 1 is never saved on its own,
     * because saving needs a non-empty selectedLang, and every tap sets both fields together.
     */
    public int selectedLangIndex = 1;

    /**
     * Marks whichever language LocaleHelper currently returns by giving its row the selected
     * border and its icon the checked image, and resetting the other eight. The code is compared
     * against nine fixed strings, one per branch; a code matching none of them changes nothing,
     * leaving the layout's own backgrounds and images. For example, a stored "ko" skips the first
     * four branches and selects only the Korean row and icon.
     */
    public void updateLanguageSelection() {
        if (LocaleHelper.getLanguage(this).equals("en")) {
            // Each branch writes all nine rows and all nine icons, so the result does not depend
            // on what was drawn before; a new language must be added to every branch and to
            // onClick.
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_checked_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("de")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_checked_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("hi")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_checked_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("in")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_checked_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("ko")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_checked_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("pt")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_checked_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("es")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_checked_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("ru")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_checked_lng);
            imgFrench.setImageResource(R.mipmap.ic_circle_lng);
        } else if (LocaleHelper.getLanguage(this).equals("fr")) {
            llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
            llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
            imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
            imgGerman.setImageResource(R.mipmap.ic_circle_lng);
            imgHindi.setImageResource(R.mipmap.ic_circle_lng);
            imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
            imgKorean.setImageResource(R.mipmap.ic_circle_lng);
            imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
            imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
            imgRussian.setImageResource(R.mipmap.ic_circle_lng);
            imgFrench.setImageResource(R.mipmap.ic_checked_lng);
        }
    }

    /**
     * Handles every registered click. A language tap records a pending choice and previews it
     * without saving. The Continue button saves any pending choice and navigates. Each case ends
     * with return, so no case falls through into the next.
     */
    @Override
    public void onClick(View v) {

        // Each language case lists the row id and the icon id together, matching the pair
        // registered in onCreate.
        switch (v.getId()) {
            case R.id.LLenglish:
            case R.id.imgenglish:
                // The code and index are only held in fields here; nothing is written to storage
                // until the Continue button is tapped.
                selectedLang = "en";
                selectedLangIndex = 1;
                // The highlight is redrawn for all nine entries, as in updateLanguageSelection, so
                // the previously selected entry is cleared whichever it was.
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_checked_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                // The preview texts are literal strings, not resources, so they appear in the
                // tapped language while the resources stay in the stored locale. The toolbar title
                // is set even in the layout where onCreate left it empty.
                actionBarHelper.setTitle("Change Language");
                titleText.setText("Change Language");
                // Only the button's label changes; it still runs the btncontinues case below.
                btnContinue.setText("Change Language");
                subtitleText.setText("choose a preferred language");
                return;
            case R.id.LLgerman:
            case R.id.imggerman:
                selectedLang = "de";
                selectedLangIndex = 2;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_checked_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                // German preview; the same four views get the same literal text pattern as in
                // every other language case.
                actionBarHelper.setTitle("Sprache ändern");
                titleText.setText("Sprache ändern");
                btnContinue.setText("Sprache ändern");
                subtitleText.setText("wähle eine bevorzugte Sprache");
                return;
            case R.id.LLhindi:
            case R.id.imghindi:
                selectedLang = "hi";
                selectedLangIndex = 3;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_checked_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                actionBarHelper.setTitle("भाषा बदलें");
                titleText.setText("भाषा बदलें");
                btnContinue.setText("भाषा बदलें");
                subtitleText.setText("पसंदीदा भाषा चुनें");
                return;
            case R.id.LLindonesian:
            case R.id.imgindonesian:
                // Stored as "in", matching the Indonesian branch of updateLanguageSelection.
                selectedLang = "in";
                selectedLangIndex = 4;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_checked_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                actionBarHelper.setTitle("Ganti BAHASA");
                titleText.setText("Ganti BAHASA");
                btnContinue.setText("Ganti BAHASA");
                subtitleText.setText("pilih bahasa yang disukai");
                return;
            case R.id.LLkorean:
            case R.id.imgkorean:
                // Korean keeps index 5, one past Indonesian, following the mapping described on
                // selectedLangIndex.
                selectedLang = "ko";
                selectedLangIndex = 5;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_checked_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                actionBarHelper.setTitle("언어 변경");
                titleText.setText("언어 변경");
                btnContinue.setText("언어 변경");
                subtitleText.setText("선호하는 언어를 선택");
                return;
            case R.id.LLportugues:
            case R.id.imgportuges:
                selectedLang = "pt";
                // Portuguese is index 6; the next two cases appear as Russian then Spanish in the
                // switch, but their indexes are 8 and 7, so the index follows the mapping and not
                // the order of cases.
                selectedLangIndex = 6;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_checked_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                actionBarHelper.setTitle("Mudar idioma");
                titleText.setText("Mudar idioma");
                btnContinue.setText("Mudar idioma");
                subtitleText.setText("escolha um idioma preferido");
                return;
            case R.id.LLrussian:
            case R.id.imgrussian:
                selectedLang = "ru";
                // Russian takes index 8 although it comes before Spanish here.
                selectedLangIndex = 8;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_checked_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                actionBarHelper.setTitle("Изменить язык");
                titleText.setText("Изменить язык");
                btnContinue.setText("Изменить язык");
                subtitleText.setText("выберите предпочтительный язык");
                return;
            case R.id.LLspanish:
            case R.id.imgspanish:
                selectedLang = "es";
                // Spanish takes index 7 although it comes after Russian here.
                selectedLangIndex = 7;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_checked_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_circle_lng);
                actionBarHelper.setTitle("Cambiar idioma");
                titleText.setText("Cambiar idioma");
                btnContinue.setText("Cambiar idioma");
                subtitleText.setText("elige un idioma preferido");
                return;
            case R.id.LLfrench:
            case R.id.imgfrench:
                selectedLang = "fr";
                // French has the highest index, 9.
                selectedLangIndex = 9;
                llEnglish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llGerman.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llHindi.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llIndonesian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llKorean.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llPortuguese.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llSpanish.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llRussian.setBackground(getResources().getDrawable(R.drawable.style_round_border));
                llFrench.setBackground(getResources().getDrawable(R.drawable.style_round_border_selected));

                imgEnglish.setImageResource(R.mipmap.ic_circle_lng);
                imgGerman.setImageResource(R.mipmap.ic_circle_lng);
                imgHindi.setImageResource(R.mipmap.ic_circle_lng);
                imgIndonesian.setImageResource(R.mipmap.ic_circle_lng);
                imgKorean.setImageResource(R.mipmap.ic_circle_lng);
                imgPortuguese.setImageResource(R.mipmap.ic_circle_lng);
                imgSpanish.setImageResource(R.mipmap.ic_circle_lng);
                imgRussian.setImageResource(R.mipmap.ic_circle_lng);
                imgFrench.setImageResource(R.mipmap.ic_checked_lng);
                actionBarHelper.setTitle("Changer de langue");
                titleText.setText("Changer de langue");
                btnContinue.setText("Changer de langue");
                subtitleText.setText("choisir une langue préférée");
                return;
            // Continue. For example, tapping German then Continue saves "de" and 2; tapping
            // Continue with no language tap saves nothing, and the stored language stays in
            // effect.
            case R.id.btncontinues:

                // Both values are written before the next activity starts, so that activity reads
                // the new choice. Without a tap the stored language, highlighted, stays.
                if (!selectedLang.equals("")) {
                    // The saved string is the same code that the top of onCreate and
                    // updateLanguageSelection later read back. This activity does not re-apply the
                    // locale to itself, so the new language shows in activities whose creation
                    // reads it, such as a new instance of this one.
                    LocaleHelper.saveLanguage(this, selectedLang);
                    // Saved only together with the code, so the two stored values always come from
                    // the same tap.
                    LanguagePrefs.setLanguageIndex(this, selectedLangIndex);
                }

                // Permission is checked again at click time instead of reusing the onCreate
                // result, so access granted in the meantime is taken into account.
                if (hasStoragePermission()) {
                    // Started before any finish, so a screen is always shown when this activity
                    // goes away.
                    Intent intent = new Intent(ChooseLaunageActivity.this, SplashActivity.class);
                    startActivity(intent);
                    // The "type" extra of the intent that opened this screen decides whether it
                    // closes. With "start" it falls through to finish below; with any other value
                    // it returns here and stays in the back stack under the new screen.
                    if (!getIntent().getStringExtra("type").equals("start")) {
                        return;
                    }
                } else {
                    // Without storage access the next screen is AskPermissionActivity, with the
                    // same rule about the "type" extra deciding whether this screen stays.
                    Intent intent = new Intent(ChooseLaunageActivity.this, AskPermissionActivity.class);
                    startActivity(intent);
                    if (!getIntent().getStringExtra("type").equals("start")) {
                        return;
                    }
                }
                // Reached only when the launching intent's "type" was "start", in either branch
                // above.
                finish();
                return;
            // Clicks from any view id not listed above are ignored.
            default:
                return;
        }
    }


}
