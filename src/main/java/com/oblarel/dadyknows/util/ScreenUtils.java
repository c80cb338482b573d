/*
 * Stateless static helpers that each take what they need as arguments: screen metrics and dp
 * conversion, the installed version name and a dotted version comparison, a process-name lookup by
 * pid, a phone-number check against one precompiled pattern, an MD5 hex digest, and a new-message
 * alert that plays the notification sound and vibrates. The only shared state is that immutable
 * pattern.
 */
package com.oblarel.dadyknows.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Screen sizes, app facts, the phone-number rule and the password hash shared by sign-up, login
 * and the chat login.
 */
public class ScreenUtils {
    /**
     * Compiled once and reused; the anchors make matches() and find() agree, so only the whole
     * string can match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 rather than the truncated 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get an empty string rather than an exception when the package lookup fails.
            return "";
        }
    }

    /** Whether version latest is newer than current, part by part: "1.10" is newer than "1.9". */
    public static boolean isNewerVersion(String latest, String current) {
        // The dot is escaped because split takes a regex. Any part that is not a plain integer
        // makes Integer.parseInt throw NumberFormatException, and a null argument throws
        // NullPointerException.
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            // A missing part counts as 0, so "1.0" against "1" compares 1 with 1, then 0 with 0,
            // and ends equal.
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (latestPart != currentPart) {
                return latestPart > currentPart;
            }
        }
        // Equal versions, including ones that differ only in trailing zero parts, are not newer.
        return false;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // Null when the activity manager is unavailable or no running process has that pid.
        return null;
    }

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumber(String phone) {
        // A null phone returns false instead of reaching the matcher, which would throw. For
        // example "12345" fails on length and "12000000000" fails because its second digit is not
        // in 3 to 9.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** MD5 of the text, as 32 lower-case hex digits. */
    public static String encryptPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x turns a negative byte into its unsigned value and pads to two digits, so -1
                // becomes "ff" and 10 becomes "0a"; the 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no try/catch; a null
            // password throws NullPointerException before the digest is taken.
            throw new IllegalStateException(e);
        }
    }

    /** Plays the notification sound and vibrates. */
    public static void notifyNewMessage(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates for 200 ms; either the sound or the vibration is skipped on its own if its
            // service or ringtone is unavailable.
            vibrator.vibrate(200);
        }
    }
}
