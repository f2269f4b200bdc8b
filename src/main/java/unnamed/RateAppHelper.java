/*
 * Drives the rating and feedback flow: an exit dialog can lead to a star-rating dialog, low
 * ratings open an email chooser and a top rating opens the app's store page. A preference flag
 * records that the user has rated; it is written only when the type argument is "rate", which the
 * exit-dialog path passes and the compact dialog does not. The store is chosen from static flags
 * on DocumentUtils. showRatingDialog needs an AppCompatActivity, and the Later handlers cast the
 * context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sysafen.document.viewer.R;
import com.whinc.widget.ratingbar.RatingBar;

public class RateAppHelper {
    /**
     * Returns false until setDontShowAgain has stored true.
     */
    public static boolean isDontShowAgain(Context context) {
        // Uses the same preference file and key as setDontShowAgain; both must change together or
        // the stored flag is no longer found.
        SharedPreferences prefs = context.getSharedPreferences("newdocumentreading", Context.MODE_PRIVATE);
        return prefs.getBoolean("newdrdontshowagain", false);
    }

    public static void openStore(Context context, boolean isGplay) {
        // First tries the store app's own URI scheme; the web URL below is used only when no
        // activity handles that.
        try {

            context.startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse((isGplay ? "market://details?id="
                            : "amzn://apps/android?p=") + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // If the web fallback also fails, the exception is swallowed and the user sees no
            // message.
            try {
                context.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri
                        .parse((isGplay ? "http://play.google.com/store/apps/details?id="
                                : "http://www.amazon.com/gp/mas/dl/android?p=")
                                + context.getPackageName())));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static void sendFeedbackEmail(Context context, String type) {
        Intent feedbackIntent;
        // The mailto selector limits the chooser to apps that handle email, while the ACTION_SEND
        // intent still carries the recipient and subject extras.
        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        emailSelectorIntent.setData(Uri.parse("mailto:"));

        feedbackIntent = new Intent(Intent.ACTION_SEND);
        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        // The subject is the app name and the feedback string joined by a space.
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name) + " "
                + context.getResources().getString(R.string.feedback));

        feedbackIntent.setSelector(emailSelectorIntent);
        try {
            // The flag is stored before the chooser starts, so it is set even if startActivity
            // then throws. type must not be null.
            if (type.equals("rate")) {
                setDontShowAgain(context, true);
            }
            context.startActivity(Intent.createChooser(feedbackIntent, "Send email..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "" + context.getString(R.string.no_mail_app),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The store is picked from DocumentUtils' store flags: Samsung first, then Amazon, otherwise Play. type must
     * not be null. In the Samsung and Play branches the flag is set only after startActivity
     * succeeds.
     */
    public static void openAppStore(Context context, String type) {
        if (DocumentUtils.isSamsungStore) {
            Intent intent;
            Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId="
                    + context.getPackageName());
            intent = new Intent();
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            intent.setData(uri);
            try {
                context.startActivity(intent);
                if (type.equals("rate")) {
                    setDontShowAgain(context, true);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "" + context.getString(R.string.app_not_found),
                        Toast.LENGTH_SHORT).show();

            }
        } else if (DocumentUtils.isAmazonStore) {
            // openStore catches its own ActivityNotFoundException, so this branch always reaches
            // the flag update.
            openStore(context, false);
            if (type.equals("rate")) {
                setDontShowAgain(context, true);
            }

        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                // Pinning the com.android.vending package stops other market handlers from taking
                // the intent; if that app is missing, startActivity throws into the catch.
                intent.setPackage("com.android.vending");
                context.startActivity(intent);
                if (type.equals("rate")) {
                    setDontShowAgain(context, true);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "" + context.getString(R.string.app_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void setDontShowAgain(Context context, boolean choose) {
        SharedPreferences.Editor editor = context.getSharedPreferences("newdocumentreading", Context.MODE_PRIVATE).edit();
        editor.putBoolean("newdrdontshowagain", choose);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static void showRatingDialog(final Context activity) {
        ExitConfirmDialog ratingDialog = new ExitConfirmDialog();
        // The cast requires an AppCompatActivity; any other Context throws ClassCastException
        // here.
        ratingDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), ratingDialog.getTag());
        ratingDialog.setOnChoiceListener(new ExitConfirmDialog.OnChoiceListener() {
            @Override
            public void onChoice(int i) {
                // 2 exits the app, 1 opens the rating dialog
                if (i == 2) {
                    ((AppCompatActivity) activity).finishAffinity();

                } else if (i == 1) {
                    // A new dialog and binding are inflated each time choice 1 arrives.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    DialogRateAppBinding binding = DialogRateAppBinding.inflate(LayoutInflater.from(activity), null, false);
                    builder.setView(binding.getRoot());
                    TextView tvLater = binding.tvLater;
                    // This replaces any existing paint flags with underline only.
                    tvLater.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    ImageView imvIconStar = binding.imvIconStar;
                    RatingBar ratingBar = binding.ratingBar;

                    final AlertDialog dialog = builder.create();
                    ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                        @Override
                        public void onChange(RatingBar ratingBar, int i, int i1) {
                            // The star count is compared as a string. Counts 0 to 4 set an icon
                            // and open the feedback email, 5 sets the love icon and opens the
                            // store, and any other count returns without dismissing. Because
                            // "rate" is passed, both paths can set the do-not-show flag.
                            String rate = String.valueOf(ratingBar.getCount());
                            if (rate.equals("0")) {
                                imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_normal));
                                sendFeedbackEmail(activity, "rate");
                            } else if (rate.equals("1")) {
                                imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_1));
                                sendFeedbackEmail(activity, "rate");
                            } else if (rate.equals("2")) {
                                imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_2));
                                sendFeedbackEmail(activity, "rate");
                            } else if (rate.equals("3")) {
                                imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_3));
                                sendFeedbackEmail(activity, "rate");
                            } else if (rate.equals("4")) {
                                imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_normal));
                                sendFeedbackEmail(activity, "rate");
                            } else if (rate.equals("5")) {
                                imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_love));
                                openAppStore(activity, "rate");
                            } else {
                                return;
                            }
                            // Reached for every count from 0 to 5, so the dialog closes once the
                            // email or store intent has been started.
                            dialog.dismiss();
                        }
                    });

                    tvLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Later closes the dialog, then finishes this activity and those below
                            // it in the task with the same affinity.
                            dialog.dismiss();
                            ((Activity) activity).finishAffinity();
                        }
                    });

                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    // The transparent window background replaces the default dialog frame, so only
                    // the inflated layout's own background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        });
    }

    /**
     * Standalone version of the rating dialog: the Later link is hidden and a close area is shown
     * instead. It passes type "" so this path never writes the do-not-show flag.
     */
    public static void showRatingDialogCompact(Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogRateAppBinding binding = DialogRateAppBinding.inflate(LayoutInflater.from(activity), null, false);
        builder.setView(binding.getRoot());
        TextView tvLater = binding.tvLater;
        tvLater.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvLater.setVisibility(View.GONE);
        ImageView imvIconStar = binding.imvIconStar;
        RelativeLayout rootLayout = binding.rlClose;
        // rlClose is made visible here; tapping it only dismisses the dialog and does not finish
        // the activity.
        rootLayout.setVisibility(View.VISIBLE);
        RatingBar ratingBar = binding.ratingBar;

        final AlertDialog dialog = builder.create();
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(RatingBar ratingBar, int i, int i1) {
                // Maps star counts to icons and actions as in showRatingDialog; counts outside 0
                // to 5 leave the dialog open.
                String rate = String.valueOf(ratingBar.getCount());
                if (rate.equals("0")) {
                    imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_normal));
                    sendFeedbackEmail(activity, "");
                } else if (rate.equals("1")) {
                    imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_1));
                    sendFeedbackEmail(activity, "");
                } else if (rate.equals("2")) {
                    imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_2));
                    sendFeedbackEmail(activity, "");
                } else if (rate.equals("3")) {
                    imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_3));
                    sendFeedbackEmail(activity, "");
                } else if (rate.equals("4")) {
                    imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_normal));
                    sendFeedbackEmail(activity, "");
                } else if (rate.equals("5")) {
                    imvIconStar.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_rating_love));
                    openAppStore(activity, "");
                } else {
                    return;
                }
                dialog.dismiss();
            }
        });

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((Activity) activity).finishAffinity();
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Back press and outside taps also close the dialog without starting any action.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
