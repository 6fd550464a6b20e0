/*
 * Keeps the values in static fields, so one creation step's setter and a later step's getter reach
 * the same value without passing objects between screens. Nothing here checks input or the order
 * of calls. Each getter returns null until its setter has run, or again after clearUnionInfo. The
 * values live only in memory and have no synchronization, so they do not survive the process and
 * give no ordering guarantee across threads.
 */
package com.lanlalor.xiubo.config;

/**
 * What the union-creation steps have entered so far (union info, company certificate, legal
 * person's ID photos). The last step sends it all in one request; clearUnionInfo forgets it.
 */
public class HnUnionCreateConfig {

    /**
     * Each field is written only by its own setter and by clearUnionInfo; the class has no
     * instances, so all callers share one copy.
     */
    private static String unionCode;
    private static String unionName;
    private static String unionPhone;
    private static String unionIntro;
    private static String unionLogo;
    private static String companyName;
    private static String companyLogo;
    private static String userName;
    private static String idCard;
    private static String userLogo1;
    private static String userLogo2;
    private static String userLogo3;

    /**
     * Sets all twelve fields back to null at once. The statics outlive every screen, so without
     * this call a later run of the steps would start with the previous run's values.
     */
    public static void clearUnionInfo() {
        unionCode = null;
        unionName = null;
        unionPhone = null;
        unionIntro = null;
        unionLogo = null;
        companyName = null;
        companyLogo = null;
        userName = null;
        idCard = null;
        userLogo1 = null;
        userLogo2 = null;
        userLogo3 = null;
    }

    public static String getUnionCode() {
        return unionCode;
    }

    /**
     * Setters store the value exactly as given, including null or empty, with no trimming or
     * validation.
     */
    public static void setUnionCode(String value) {
        unionCode = value;
    }

    public static String getUnionName() {
        return unionName;
    }

    public static void setUnionName(String value) {
        unionName = value;
    }

    public static String getUnionPhone() {
        return unionPhone;
    }

    public static void setUnionPhone(String value) {
        unionPhone = value;
    }

    public static String getUnionIntro() {
        return unionIntro;
    }

    public static void setUnionIntro(String value) {
        unionIntro = value;
    }

    public static String getUnionLogo() {
        return unionLogo;
    }

    public static void setUnionLogo(String value) {
        unionLogo = value;
    }

    public static String getCompanyName() {
        return companyName;
    }

    public static void setCompanyName(String value) {
        companyName = value;
    }

    public static String getCompanyLogo() {
        return companyLogo;
    }

    public static void setCompanyLogo(String value) {
        companyLogo = value;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String value) {
        userName = value;
    }

    public static String getIdCard() {
        return idCard;
    }

    public static void setIdCard(String value) {
        idCard = value;
    }

    public static String getUserLogo1() {
        return userLogo1;
    }

    public static void setUserLogo1(String value) {
        userLogo1 = value;
    }

    public static String getUserLogo2() {
        return userLogo2;
    }

    public static void setUserLogo2(String value) {
        userLogo2 = value;
    }

    public static String getUserLogo3() {
        return userLogo3;
    }

    public static void setUserLogo3(String value) {
        userLogo3 = value;
    }
}
