/*
 * Gathers static helpers that report device locale, build and screen data, convert between dp, sp
 * and pixels through one shared system DisplayMetrics, and translate single-character codes
 * received from a measuring instrument into gear and unit labels. The code tables come in pairs:
 * fixed Chinese strings, and Context-based lookups that load string resources so the label follows
 * the app's language. The model-specific variants reuse most resource keys and differ in only a
 * few entries. The last method maps the other way, from a mode label back to a code letter.
 */
package com.example.bluetoothTool.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.example.bluetoothTool.R;

import java.util.Locale;

public class SystemUtil {

    /**
     * Every size method below reads this one object. It is taken from the system Resources when
     * the class initializes, not from an app or Activity Context, so display overrides made for a
     * single Context are not seen here.
     */
    private static DisplayMetrics mdisplayMetrics = Resources.getSystem().getDisplayMetrics();

    public static String getSystemLanguage() {
        // Returns only the language code of the default Locale, such as zh or en, without its
        // country part.
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getScreenWidth() {
        return mdisplayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return mdisplayMetrics.heightPixels;
    }

    public static float getDensity() {
        return mdisplayMetrics.density;
    }

    public static int dpToPx(int dp) {
        // Widens the int to float and delegates, so both overloads share the same truncating
        // conversion.
        return dpToPx((float) dp);
    }

    public static int dpToPx(float dp) {
        // applyDimension multiplies dp by density, and the int cast truncates toward zero. For
        // example, 3 dp at density 1.5 gives 4.5, which is returned as 4, so a result can be one
        // pixel below the rounded value.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mdisplayMetrics);
    }

    public static int spToPx(float sp) {
        // Scaled pixels also follow the user's font size setting through the metrics' scaled
        // density. The result is truncated the same way as in dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mdisplayMetrics);
    }

    public static int pxToDp(int px) {
        // Divides by density and rounds to the nearest value instead of truncating. For example, 5
        // px at density 1.5 is 3.33, returned as 3, and 4 px gives 2.67, also returned as 3, so a
        // dpToPx then pxToDp round trip gets back the starting dp.
        return Math.round((float) px / getDensity());
    }

    /**
     * 根据接收到的数据，判断ET3200的档位
     *
     * @return gear ET3200的档位
     */
    public static String checkRecv_gear(String recv) {
        String gear = "未知模式";
        // Switching on a String throws NullPointerException when recv is null. Matching is exact
        // and case-sensitive, so any code other than 1-9, A and B, including a lowercase a, keeps
        // the default label set above.
        switch (recv) {
            case "1":
                gear = "二极法交流";
                break;
            case "2":
                gear = "二极法直流";
                break;
            case "3":
                gear = "三极法交流";
                break;
            case "4":
                gear = "四极法交流";
                break;
            case "5":
                gear = "四极法直流";
                break;
            case "6":
                gear = "三极法单钳";
                break;
            case "7":
                gear = "四极法单钳";
                break;
            case "8":
                gear = "双钳模式";
                break;
            case "9":
                gear = "土壤电阻率";
                break;
            case "A":
                gear = "电流" ;
                break;
            case "B":
                gear = "电压";
                break;
        }
        return gear;
    }

    /**
     * 根据接收到的数据，判断ET3200的档位
     *
     * @return gear ET3200的档位
     */
    public static String checkRecv_gearByEn(String recv, Context mcontext) {
        String gear ;
        // Each case loads a string resource through the Context, so the label follows that
        // Context's current language. mcontext must be non-null, and a null recv throws
        // NullPointerException.
        switch (recv) {
            case "1":
                gear = mcontext.getString(R.string.etcr3200gear_1);
                break;
            case "2":
                gear = mcontext.getString(R.string.etcr3200gear_2);
                break;
            case "3":
                gear = mcontext.getString(R.string.etcr3200gear_3);
                break;
            case "4":
                gear = mcontext.getString(R.string.etcr3200gear_4);
                break;
            case "5":
                gear = mcontext.getString(R.string.etcr3200gear_5);
                break;
            case "6":
                gear = mcontext.getString(R.string.etcr3200gear_6);
                break;
            case "7":
                gear = mcontext.getString(R.string.etcr3200gear_7);
                break;
            case "8":
                gear = mcontext.getString(R.string.etcr3200gear_8);
                break;
            case "9":
                gear = mcontext.getString(R.string.etcr3200gear_9);
                break;
            case "A":
                gear =  mcontext.getString(R.string.etcr3200gear_A) ;
                break;
            case "B":
                gear =  mcontext.getString(R.string.etcr3200gear_B);
                break;
            case "C":
                // Codes C and D take their keys from a different resource group than codes 1
                // through B.
                gear =  mcontext.getString(R.string.etcr3250gear_C);
                break;
            case "D":
                gear =  mcontext.getString(R.string.etcr3250gear_D);
                break;
            default:
                // Any unmatched code, lowercase letters included, gets the etcr3200gear_C
                // resource, which is a different key from the one used for code C above.
                gear = mcontext.getString(R.string.etcr3200gear_C);
                break;
        }
        return gear;
    }
    /**
     * 根据接收到的数据，判断ET3200的档位
     *
     * @return gear ET3200的档位
     */
    public static String checkRecv_gearByEn2300(String recv, Context mcontext) {
        String gear ;
        // Codes 1 through C use the same table as checkRecv_gearByEn. Only D maps to a different
        // key, and E is added.
        switch (recv) {
            case "1":
                gear = mcontext.getString(R.string.etcr3200gear_1);
                break;
            case "2":
                gear = mcontext.getString(R.string.etcr3200gear_2);
                break;
            case "3":
                gear = mcontext.getString(R.string.etcr3200gear_3);
                break;
            case "4":
                gear = mcontext.getString(R.string.etcr3200gear_4);
                break;
            case "5":
                gear = mcontext.getString(R.string.etcr3200gear_5);
                break;
            case "6":
                gear = mcontext.getString(R.string.etcr3200gear_6);
                break;
            case "7":
                gear = mcontext.getString(R.string.etcr3200gear_7);
                break;
            case "8":
                gear = mcontext.getString(R.string.etcr3200gear_8);
                break;
            case "9":
                gear = mcontext.getString(R.string.etcr3200gear_9);
                break;
            case "A":
                gear =  mcontext.getString(R.string.etcr3200gear_A) ;
                break;
            case "B":
                gear =  mcontext.getString(R.string.etcr3200gear_B);
                break;
            case "C":
                gear =  mcontext.getString(R.string.etcr3250gear_C);
                break;
            case "D":
                gear =  mcontext.getString(R.string.etcr2300gear_D);
                break;
            case "E":
                gear =  mcontext.getString(R.string.etcr2300gear_E);
                break;
            default:
                gear = mcontext.getString(R.string.etcr3200gear_C);
                break;
        }
        return gear;
    }

    /**
     * 根据接收到的数据，判断 ETCR3660的档位
     *
     * @return gear ETCR3660的档位
     */
    public static String gearToIdentify_3660(String recv, Context mcontext) {
        String gear ;
        switch (recv) {
            // Codes here start at 0, one below the resource suffix: 0 gives etcr3660_gear_1 and 6
            // gives etcr3660_gear_7.
            case "0":
                gear = mcontext.getString(R.string.etcr3660_gear_1);
                break;
            case "1":
                gear = mcontext.getString(R.string.etcr3660_gear_2);
                break;
            case "2":
                gear = mcontext.getString(R.string.etcr3660_gear_3);
                break;
            case "3":
                gear = mcontext.getString(R.string.etcr3660_gear_4);
                break;
            case "4":
                gear = mcontext.getString(R.string.etcr3660_gear_5);
                break;
            case "5":
                gear = mcontext.getString(R.string.etcr3660_gear_6);
                break;
            case "6":
                gear = mcontext.getString(R.string.etcr3660_gear_7);
                break;
            default:
                // Unknown codes reuse the same fallback resource as the other gear tables.
                gear = mcontext.getString(R.string.etcr3200gear_C);
                break;
        }
        return gear;
    }
    /**
     * 根据接收到的数据，判断ET3200的单位
     *
     * @return unit ET3200的单位
     */
    public static String checkRecv_unit(String recv) {
        String unit = "未知单位";
        // Only codes 1 through 8 are recognised. Anything else keeps the default label, and a null
        // recv throws NullPointerException.
        switch (recv) {
            case "1":
                unit = "欧姆";
                break;
            case "2":
                unit = "千欧";
                break;
            case "3":
                unit = "欧每米";
                break;
            case "4":
                unit = "千欧每米";
                break;
            case "5":
                unit = "伏特";
                break;
            case "6":
                unit = "米";
                break;
            case "7":
                unit = "毫安" ;
                break;
            case "8":
                unit = "安培";
                break;
        }
        return unit;
    }

    /**
     * 根据接收到的数据，判断ET3200的单位
     *
     * @return unit ET3200的单位
     */
    public static String checkRecv_unitByEn(String recv, Context mcontext) {
        String unit ;
        switch (recv) {
            case "1":
                unit = mcontext.getString(R.string.etcr3200unit_1);
                break;
            case "2":
                unit = mcontext.getString(R.string.etcr3200unit_2);
                break;
            case "3":
                unit = mcontext.getString(R.string.etcr3200unit_3);
                break;
            case "4":
                unit = mcontext.getString(R.string.etcr3200unit_4);
                break;
            case "5":
                unit = mcontext.getString(R.string.etcr3200unit_5);
                break;
            case "6":
                unit = mcontext.getString(R.string.etcr3200unit_6);
                break;
            case "7":
                unit = mcontext.getString(R.string.etcr3200unit_7);
                break;
            case "8":
                unit = mcontext.getString(R.string.etcr3200unit_8);
                break;
            default:
                // Unknown codes fall back to the etcr3200unit_9 resource. There is no case for 9,
                // so code 9 also lands here.
                unit = mcontext.getString(R.string.etcr3200unit_9);
                break;
        }
        return unit;
    }
    /**
     * 根据接收到的数据，判断ET3200的单位
     *
     * @return unit ET3200的单位
     */
    public static String checkRecv_unitByEn2300(String recv, Context mcontext) {
        String unit ;
            switch (recv) {
                case "1":
                    unit = mcontext.getString(R.string.etcr3200unit_1);
                    break;
                case "2":
                    unit = mcontext.getString(R.string.etcr3200unit_2);
                    break;
                case "3":
                    unit = mcontext.getString(R.string.etcr3200unit_3);
                    break;
                case "4":
                    unit = mcontext.getString(R.string.etcr3200unit_4);
                    break;
                case "5":
                    unit = mcontext.getString(R.string.etcr3200unit_5);
                    break;
                case "6":
                    unit = mcontext.getString(R.string.etcr3200unit_6);
                    break;
                case "7":
                    // Code 7 is the only entry that differs from checkRecv_unitByEn.
                    unit = mcontext.getString(R.string.etcr2300unit_7);
                    break;
                case "8":
                    unit = mcontext.getString(R.string.etcr3200unit_8);
                    break;
                default:
                    unit = mcontext.getString(R.string.etcr3200unit_9);
                    break;
            }
        return unit;
    }

    /**
     * 根据接收到的数据，判断 ETCR3660的单位
     *
     * @return unit ETCR3660的单位
     */
    public static String unitIdentification_3660(String unit, Context context) {
        String rst ;
        switch (unit) {
            case "1":
                rst = context.getString(R.string.etcr3660_unit_1);
                break;
            case "2":
                rst = context.getString(R.string.etcr3660_unit_2);
                break;
            case "3":
                rst = context.getString(R.string.etcr3660_unit_3);
                break;
            case "4":
                rst = context.getString(R.string.etcr3660_unit_4);
                break;
            default:
                // Codes outside 1-4 share the fallback unit resource used by the other unit
                // tables.
                rst = context.getString(R.string.etcr3200unit_9);
                break;
        }
        return rst;
    }
    /**
     * 识别 ETCR3300的是哪种模式
     *
     * @return identification 字符
     */
    public static String checkRecv_3300unit(String unit) {
        // Each mode label is accepted in either its Chinese form or its upper-case English form.
        // Calling equals on the literal means a null unit throws nothing and falls through to A.
        if ("地网".equals(unit) || "EARTH".equals(unit)) {
            return "A";
        } else if ("电流桩".equals(unit) || "CURRENT PILE".equals(unit)) {
            return "B";
        } else if ("电压桩".equals(unit) || "VOLTAGE PILE".equals(unit)) {
            return "C";
        } else if ("导通接地".equals(unit) || "GROUND CONTINUITY".equals(unit)) {
            return "D";
        } else if ("土壤电阻率".equals(unit) || "SOIL RESISTIVITY".equals(unit)) {
            return "E";
        } else if ("跨步电压".equals(unit) || "STEP VOLTAGE".equals(unit)) {
            return "F";
        } else {
            // Unmatched labels, lower-case English ones included, also return A, so a caller
            // cannot tell an unknown label from the first mode.
            return "A";
        }
    }
}
