/*
 * Runs the share action for the social bonus types and then claims the bonus. For Facebook,
 * Google+ and email, the claim goes out right after the share screen is launched, whether or not
 * the user completes the share. For Twitter, the tweet composer is started for a result with
 * request code 100, and the claim waits until onTweetSent is called. Other types do nothing. Share
 * texts are picked at random from string resources and end with the app's Play Store web link.
 */
package com.dorbevex.client.bonus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.util.Log;
import android.widget.Toast;

import com.obrovex.vpn.api.model.Bonus;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.dorbevex.client.R;
import com.dorbevex.client.helpers.HLog;
import com.dorbevex.client.helpers.Utils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShareCommand extends Command {
    public static final String GOOGLE_PLAY_APP_URI = "market://details?id=";
    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
    private Activity activity;
    public ShareCommand(Activity activity, BonusListener listener) {
        super(activity, listener);
        this.activity = activity;
    }

    @Override
    public void obtain(final Bonus bonus) {
        // Cleared for Twitter, whose claim waits for onTweetSent, and for unknown types, which are
        // never claimed.
        boolean obtain = true;
        switch (bonus.type) {
            case Bonus.TYPE_SOCIAL_FACEBOOK:
                shareViaFacebook();
                break;
            case Bonus.TYPE_SOCIAL_TWITTER:
                shareTwitterRandom();
                obtain = false;
                break;
            case Bonus.TYPE_SOCIAL_GOOGLE_PLUS:
                shareGooglePlusRandom();
                break;
            case Bonus.TYPE_SOCIAL_EMAIL:
                sendEmail();
                break;
            default:
                obtain = false;
                break;
        }
        if (obtain) {
            sendServer(bonus);
        }
    }

    /**
     * The tweet composer that shareViaTwitter started (request 100) came back with a sent tweet:
     * the Twitter bonus is claimed now.
     */
    public void onTweetSent(Bonus bonus) {
        sendServer(bonus);
    }

    private void shareGooglePlusRandom() {
        List<String> messages = new ArrayList<String>();
        messages.add(context.getString(R.string.google_plus_share_message_1));
        messages.add(context.getString(R.string.google_plus_share_message_2));
        messages.add(context.getString(R.string.google_plus_share_message_3));
        messages.add(context.getString(R.string.google_plus_share_message_4));

        // A time-seeded Random picks one of the four messages: nextInt(4) yields 0 to 3.
        shareViaGooglePlus(messages.get(new Random(System.currentTimeMillis()).nextInt(messages.size())));
    }

    private void shareTwitterRandom() {
        List<String> messages = new ArrayList<String>();
        messages.add(context.getString(R.string.twitter_share_message_1));
        messages.add(context.getString(R.string.twitter_share_message_2));
        messages.add(context.getString(R.string.twitter_share_message_3));
        messages.add(context.getString(R.string.twitter_share_message_4));
        messages.add(context.getString(R.string.twitter_share_message_5));

        // Same pick as for Google+, but among five messages: nextInt(5) yields 0 to 4.
        shareViaTwitter(messages.get(new Random(System.currentTimeMillis()).nextInt(messages.size())));
    }

    private void sendEmail() {
        // A mailto with an empty address leaves the recipient for the user to choose in the mail
        // app.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.dorbevex_hi));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getEmailBody());
        try {
            // If no app handles the chooser, the exception is caught and nothing appears, yet
            // obtain still claims the bonus.
            activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (ActivityNotFoundException e) {
        }
    }

    private String getEmailBody() {
        // The Play Store URL fills both placeholders of the body format string.
        return String.format(context.getString(R.string.share_email_body), getPlayStoreUrl(), getPlayStoreUrl());
    }

    private void shareViaGooglePlus(String message) {
        Intent shareIntent = ShareCompat.IntentBuilder.from(activity)
                .setText(message + " " + getPlayStoreUrl())
                .setType("text/plain")
                .getIntent();

        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        // Every package starting with the Google+ prefix is assigned, so the last match wins. With
        // no match the intent stays open to any handler.
        for (final ResolveInfo app : activityList) {
            if (app.activityInfo.packageName.toLowerCase().startsWith("com.google.android.apps.plus")) {
                shareIntent.setPackage(app.activityInfo.packageName);
            }
        }

        activity.startActivity(shareIntent);
    }

    private void shareViaTwitter(String message) {
        // Without a Twitter client the user only gets a toast; no composer starts and nothing is
        // claimed.
        if(!Utils.hasTwitterClient(activity)) {
            Toast.makeText(activity, "Please install Twitter client", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // If the Play URL is malformed, the stack trace is printed and no composer starts.
                URL url = new URL(Utils.getGooglePlayUrl(activity));
                Intent intent = new TweetComposer.Builder(activity)
                        .text(message)
                        .url(url)
                        .createIntent();
                activity.startActivityForResult(intent, 100);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public static String urlEncode(String s) {
        try {
            // Encodes with UTF-8; the checked encoding exception is rethrown unchecked.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.wtf("SHARE", "UTF-8 should always be supported", e);
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }

    private void shareViaFacebook() {

        String url = getPlayStoreUrl();

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setType("text/plain");

            // See if official Facebook app is found
            boolean facebookAppFound = false;
            List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(intent, 0);
            // The first resolved activity whose class name contains "facebook" receives the share.
            for (ResolveInfo info : matches) {
                if (info.activityInfo.name.contains("facebook")) {
                    intent.setPackage(info.activityInfo.packageName);
                    facebookAppFound = true;
                    break;
                }
            }

            // As fallback, open sharer.php in a browser
            if (!facebookAppFound) {
                // The Play Store URL is appended as is, without urlEncode.
                String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            }

            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure is only logged; obtain still claims the bonus afterwards.
            HLog.e("SHARE", e.getMessage());
        }
    }

    private String getPlayStoreUrl() {
        // The web store link, e.g. the details URL ending in this app's package name.
        return GOOGLE_PLAY_URL + activity.getPackageName();
    }
}
