/*
 * Shared helpers for app metadata, connectivity, package presence, random strings, dates, number
 * display and request signing. The only static state is one Gson instance and the public counter
 * updateNum, which this class never changes itself. All number formatters go through toDecimal, so
 * empty or unparsable input shows as zero, and every cut of digits uses RoundingMode.DOWN. Signing
 * takes two steps: sortParams builds the canonical parameter string, and getSign hashes it
 * together with a timestamp and a key.
 */
package com.hn.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hn.library.App;
import com.hn.library.view.HnLoadingDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * 常用工具：版本、设备、数字格式、签名、安装检测等
 */
public class HnUtils {

    /**
     * A single Gson is shared. Gson instances are thread-safe, so it can be used from any thread.
     */
    public static final Gson gson = new Gson();

    /**
     * 本次运行里版本更新提示已弹出的次数
     */
    public static int updateNum = 0;

    public static String getPackageName() {
        return App.getApplication().getPackageName();
    }

    public static boolean checkConnectionOk(Context context) {
        if (context == null) {
            return false;
        }
        // A null context, a missing ConnectivityManager or no active network (a null NetworkInfo)
        // all count as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------- 版本与设备 ----------------

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 带 V 前缀的版本名，例如 V1.0
     */
    public static String getVersionName(Context context) {
        return "V" + getVersionNameNotV(context);
    }

    public static String getVersionNameNotV(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Any exception becomes null, including NameNotFoundException and the
            // NullPointerException from a null context. Both version getters therefore fall back
            // to defaults instead of throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 设备唯一标识：ANDROID_ID，取不到时用一次生成并保存的 UUID
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueid(Context context) {
        String id = null;
        try {
            // Errors reading ANDROID_ID are swallowed, so a null or empty id always falls through
            // to the stored fallback below.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            // The saved id under device_uuid is read from HnPrefUtils before a new one is
            // generated, so a saved value is returned rather than replaced. Stripping the dashes
            // from the UUID leaves 32 hex characters.
            id = HnPrefUtils.getString("device_uuid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                HnPrefUtils.setString("device_uuid", id);
            }
        }
        return id;
    }

    // ---------------- 安装检测 ----------------

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQAvilible(Context context) {
        // Either of the two package names counts as installed.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isSinaAvilible(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * A package is present when PackageManager returns its info; NameNotFoundException means it is
     * not installed, and a null context reads as not installed.
     */
    private static boolean isInstalled(Context context, String pkg) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---------------- 加载框 ----------------

    public static HnLoadingDialog progressLoading(Context context, String msg, DialogInterface.OnCancelListener onCancel) {
        // The dialog is configured and returned but not shown here. msg is handed to setTag, and
        // showing the dialog is left to the caller.
        HnLoadingDialog dialog = new HnLoadingDialog(context);
        dialog.setTag(msg);
        dialog.setOnCancelListener(onCancel);
        return dialog;
    }

    // ---------------- 随机数与日期 ----------------

    /**
     * 随机串
     *
     * @param numberFlag true 只含数字，false 含数字和字母
     */
    public static String createRandom(boolean numberFlag, int length) {
        // The letter set has no 'l' or 'o'. Each character is drawn on its own with
        // java.util.Random, so length 0 returns an empty string.
        String chars = numberFlag ? "1234567890" : "1234567890abcdefghijkmnpqrstuvwxyz";
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String getCurrentDateYMD() {
        // A new SimpleDateFormat is made on each call, so no instance of that non-thread-safe
        // class is shared. The device's default time zone applies, as it does in
        // getDateToString_2.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm
     */
    public static String getDateToString_2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    // ---------------- 数字格式 ----------------

    private static BigDecimal toDecimal(String num) {
        // Input is trimmed before parsing, so " 12.5 " parses. Null, empty or unparsable text
        // becomes zero, so every formatter below shows 0 instead of throwing.
        if (TextUtils.isEmpty(num)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    /**
     * 整数显示；满一万时显示为 x.xw
     */
    public static String setNoPoint(String num) {
        BigDecimal d = toDecimal(num);
        // From 10000 up the value is divided to one decimal and truncated: 12345 gives 1.2, shown
        // as "1.2w", and 20000 gives 2.0, stripped to "2w". Below that the fraction is cut toward
        // zero, so 999.9 gives 999 and -3.7 gives -3.
        if (d.compareTo(TEN_THOUSAND) >= 0) {
            return d.divide(TEN_THOUSAND, 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "w";
        }
        return d.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 同 setNoPoint，后面接上单位
     */
    public static String setNoPoint(String num, String unit) {
        return setNoPoint(num) + (unit == null ? "" : unit);
    }

    public static String setNoPoint(int num, String unit) {
        return setNoPoint(String.valueOf(num), unit);
    }

    /**
     * 保留两位小数
     */
    public static String setTwoPoint(String num) {
        // Truncates rather than rounds: "3.999" gives 3.99, and "5" gives 5.00.
        return toDecimal(num).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 保留两位小数
     */
    public static String setTwoPoints(String num) {
        return setTwoPoint(num);
    }

    /**
     * 满一万时除以一万、保留两位小数并接上单位，否则保留两位小数
     */
    public static String setTwoPoints(String num, String unit) {
        BigDecimal d = toDecimal(num);
        // The unit is appended only from 10000 up. "12345" gives 1.23 plus the unit, while "9999"
        // gives "9999.00" with no unit.
        if (d.compareTo(TEN_THOUSAND) >= 0) {
            return d.divide(TEN_THOUSAND, 2, RoundingMode.DOWN).toPlainString() + (unit == null ? "" : unit);
        }
        return d.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 满一万时除以一万（去掉多余的零）并接上单位，否则原样
     */
    public static String setWStrs(String num, String unit) {
        BigDecimal d = toDecimal(num);
        if (d.compareTo(TEN_THOUSAND) >= 0) {
            // Same split as setTwoPoints with a unit, but trailing zeros are stripped. "20000"
            // gives "2" plus the unit, "15000" gives "1.5" plus the unit, and "100.50" below the
            // threshold gives "100.5" with no unit.
            return d.divide(TEN_THOUSAND, 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + (unit == null ? "" : unit);
        }
        return d.stripTrailingZeros().toPlainString();
    }

    // ---------------- 签名 ----------------

    /**
     * 业务字段按键名升序拼成 key=value&key=value（空值不参与）
     */
    public static String sortParams(HashMap<String, Object> params) {
        // Keys are sorted in natural String order, so uppercase letters sort before lowercase.
        // Values are written through String.valueOf and are not URL-encoded.
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            // Null values and values whose text is empty are skipped. The '&' is added only after
            // an earlier pair, so a skipped key never leaves a doubled or leading separator.
            if (value == null || TextUtils.isEmpty(String.valueOf(value))) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * 签名：md5(排好序的参数 + 时间戳(秒) + 密钥)，小写十六进制
     */
    public static String getSign(String sortParams, String timestamp, String key) {
        // Null parts count as empty. The digest input is the three parts joined with no
        // separators, e.g. "a=1&b=2" + ts + key.
        String src = (sortParams == null ? "" : sortParams) + (timestamp == null ? "" : timestamp) + (key == null ? "" : key);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte is masked to 0-255 and printed as two lowercase hex digits, giving 32
                // characters. Any exception returns an empty string.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
