/*
 * Typed accessors over the private userinfo SharedPreferences file, which holds user, patient and
 * hospital session values under string keys. Most setters write through QrFileUtils.putString,
 * while setPatientDetails, setOldDrDesk and clearAll commit their own Editor. Every string getter
 * defaults to an empty string, and getPatientDetails parses stored Gson JSON into a
 * DepartmentItem. The mode chosen at construction is kept and switched on, but every branch reads
 * and writes the same keys in the same file.
 */
package com.lanrano.aiimsgeneric.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cambotutorial.sovary.qrscanner.mobile.QrFileUtils;
import com.lanrano.aiimsgeneric.teleconsultency.model.DepartmentItem;
import com.google.gson.Gson;

public final class SessionPreferences {
    /**
     * Picks a branch in each switch below; any value other than 0 goes to default, which does the
     * same thing.
     */
    public  final int mode;
    /**
     * Opened once in the constructor and shared by every accessor; MODE_PRIVATE restricts the file
     * to this app.
     */
    public  final SharedPreferences prefs;

    public SessionPreferences(Context context,int mode){
        this.mode=mode;
        switch (mode){
            case 0:
                prefs = context.getSharedPreferences( "userinfo", Context.MODE_PRIVATE);
                break;
                default:
                    prefs = context.getSharedPreferences( "userinfo", Context.MODE_PRIVATE);
        }

    }

    public void setStrParaCode(String strParaCode) {
        QrFileUtils.putString(prefs, "strParaCode", strParaCode);
    }

    /**
     * Returns the stored display name, or "" if the key was never written; clearAll does not reset
     * this key.
     */
    public String getUserDisplayName() {
        switch (mode){
            case 0: return prefs.getString("userdisplayname", "");
            default: return prefs.getString("userdisplayname", "");
        }

    }

    public void setUserDisplayName(String displayName) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "userdisplayname", displayName);
                break;
            default :
                QrFileUtils.putString(prefs, "userdisplayname", displayName);
                break;
        }
    }

    /**
     * An empty string means no user id is stored, either because it was never set or because
     * clearAll reset it.
     */
    public String  getUserId() {
        switch (mode){
            case 0: return prefs.getString("userId", "");
            default: return prefs.getString("userId", "");
        }

    }

    public void setUserId(String userId) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "userId", userId);
                break;
            default :
                QrFileUtils.putString(prefs, "userId", userId);
                break;
        }
    }

    public String  getUsername() {
        switch (mode){
            case 0: return prefs.getString("username", "");
            default: return prefs.getString("username", "");
        }

    }

    public void setUsername(String username) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "username", username);
                break;
            default :
                QrFileUtils.putString(prefs, "username", username);
                break;
        }
    }

    public String  getModuleName() {
        switch (mode){
            case 0: return prefs.getString("moduleName", "");
            default: return prefs.getString("moduleName", "");
        }

    }
    public void setModuleName(String moduleName) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "moduleName", moduleName);
                break;
            default :
                QrFileUtils.putString(prefs, "moduleName", moduleName);
                break;
        }
    }
    /**
     * fcmToken is one of the keys clearAll blanks, so it reads back as "" after a reset.
     */
    public String  getFcmToken() {
        switch (mode){
            case 0: return prefs.getString("fcmToken", "");
            default: return prefs.getString("fcmToken", "");
        }

    }

    public void setFcmToken(String fcmToken) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "fcmToken", fcmToken);
                break;
            default :
                QrFileUtils.putString(prefs, "fcmToken", fcmToken);
                break;
        }
    }

    /**
     * password, seatid and salt are only read in this class; of the three, clearAll resets only
     * seatid.
     */
    public String  getPassword() {
        switch (mode){
            case 0: return prefs.getString("password", "");
            default: return prefs.getString("password", "");
        }

    }

    public String  getSeatId() {
        switch (mode){
            case 0: return prefs.getString("seatid", "");
            default: return prefs.getString("seatid", "");
        }

    }

    public String  getSalt() {
        switch (mode){
            case 0: return prefs.getString("salt", "");
            default: return prefs.getString("salt", "");
        }

    }

    /**
     * crno and crlist are separate keys, and clearAll blanks both.
     */
    public String  getCrNo() {
        switch (mode){
            case 0: return prefs.getString("crno", "");
            default: return prefs.getString("crno", "");
        }

    }
    public void setCrNo(String crNo) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "crno", crNo);
                break;
            default :
                QrFileUtils.putString(prefs, "crno", crNo);
                break;
        }
    }



    /**
     * crlist and patName skip the mode switch, which gives the same result because every branch
     * uses the same key.
     */
    public String getCrList() {

        return prefs.getString("crlist", "");
    }

    public void setCrList(String crList) {

        QrFileUtils.putString(prefs,"crlist", crList);
    }


    public String getPatName() {

        return prefs.getString("patName", "");
    }

    public void setPatName(String patName) {

        QrFileUtils.putString(prefs,"patName", patName);

    }

    public String  getMobileNo() {
        switch (mode){
            case 0: return prefs.getString("mobileno", "");
            default: return prefs.getString("mobileno", "");
        }

    }
    public void setMobileNo(String mobileNo) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "mobileno", mobileNo);
                break;
            default :
                QrFileUtils.putString(prefs, "mobileno", mobileNo);
                break;
        }
    }



    /**
     * ndhmHealthId is stored outside the mode switch and is not among the keys clearAll resets.
     */
    public void setNdhmHealthId(String ndhmId) {

        QrFileUtils.putString(prefs,"ndhmHealthId", ndhmId);

    }

    public String  getNdhmHealthId() {

        return prefs.getString("ndhmHealthId", "");
    }


    /**
     * Blanks session keys instead of removing them, so each getter then returns "", the same as
     * for a missing key. Keys not listed here, such as userdisplayname, password, salt,
     * strParaCode, ndhmHealthId, regcardexp and IS_OLD_DRDESK, keep their values.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("crno", "");
        editor.putString("mobileno", "");
        editor.putString("patientHasWallet", "");
        editor.putString("isMultiCr", "");
        editor.putString("crlist", "");
        editor.putString("signupname", "");
        editor.putString("patName", "");
        editor.putString("newpatientcrno", "");
        editor.putString("accountNumber", "");
        editor.putString("fcmToken", "");
        editor.putString("username", "");
        editor.putString("seatid", "");
        editor.putString("moduleName", "");
        editor.putString("userId", "");
        editor.putString("doctorusername", "");
        editor.putString("employeeCode", "");
        editor.putString("newPatientDetails", "");
        editor.putString("hospCode", "");
        editor.putString("hospName", "");
        editor.putString("PatientDetails", "");
        // commit writes synchronously and returns only after the change has been persisted.
        editor.commit();
    }

    /**
     * hospCode is one of the keys clearAll blanks, so a reset session reads "".
     */
    public String  getHospCode() {
        switch (mode){
            case 0: return prefs.getString("hospCode", "");
            default: return prefs.getString("hospCode", "");
        }

    }

    public void setHospCode(String hospCode) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "hospCode", hospCode);
                break;
            default :
                QrFileUtils.putString(prefs, "hospCode", hospCode);
                break;
        }
    }


    /**
     * clearAll leaves regcardexp as it is.
     */
    public void setRegCardExp(String regExp) {

        QrFileUtils.putString(prefs,"regcardexp", regExp);
    }


    /**
     * Unlike the string getters, the default here is null, so an unset value passes null to Gson's fromJson.
     * After clearAll, fromJson receives an empty string instead.
     */
    public DepartmentItem getPatientDetails() {

    return new Gson().fromJson(prefs.getString("PatientDetails", null), DepartmentItem.class);
    }

    /**
     * Stores the Gson JSON of details under PatientDetails, the same key that clearAll empties.
     */
    public void setPatientDetails(DepartmentItem details) {
        SharedPreferences.Editor editor = prefs.edit();

        // A null details value serialises as the JSON literal null, which getPatientDetails then
        // reads back as null.
        String json = new Gson().toJson(details);

        editor.putString("PatientDetails", json);
        editor.commit();
    }

    /**
     * IS_OLD_DRDESK is stored as a boolean, the only non-string key written here, and clearAll
     * leaves it unchanged.
     */
    public void setOldDrDesk(boolean oldDr) {
        switch (mode){
            case 0:
                SharedPreferences.Editor editor = prefs.edit();

                editor.putBoolean("IS_OLD_DRDESK", oldDr);
                editor.commit();
                break;
            default :
                 // editor, declared under case 0, is in scope for the whole switch block, so this
                 // branch reassigns it without redeclaring it.
                 editor = prefs.edit();

                editor.putBoolean("IS_OLD_DRDESK", oldDr);
                editor.commit();
                break;
        }
    }

    /**
     * employeeCode is one of the keys clearAll blanks.
     */
    public void setEmployeeCode(String empCode) {
        switch (mode){
            case 0:
                QrFileUtils.putString(prefs, "employeeCode", empCode);
                break;
            default :
                QrFileUtils.putString(prefs, "employeeCode", empCode);
                break;
        }
    }
}
