/*
 * Decides whether to show promotional UI: a welcome header, home and session toasters, an exit
 * popup, interstitial capping and a rating popup. Every rule combines the hasCrm resource flag,
 * whether the app has never been updated since install, and counters and flags kept in
 * UserPreferences. The instance holds no fields, so all shared state lives in those preference
 * keys. Callers record events through the set and update methods, which later checks read back.
 */
package com.gardenor.puresocle.crm;

import android.content.Context;
import android.content.pm.PackageManager;

import com.gardenor.puresocle.R;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

public class CRMManager {

    private static CRMManager instance;

    /**
     * Lazily creates the single instance on first call.
     */
    public static CRMManager get() {
        if (instance == null) {
            instance = new CRMManager();
        }
        return instance;
    }

    private final static String CRM_SESSIONS = "crm_sessions";
    private static final String CRM_SHOW_TOASTER_NEWS = "crm_show_toaster_news";
    private static final String CRM_SHOW_POPUP_EXIT = "crm_show_popup_exit";
    private static final String CRM_SHOW_HAS_SHOW_HOME = "crm_show_has_show_home";
    private static final String CRM_SHOW_TOASTER_SESSION = "crm_show_toaster_session";
    private static final String CRM_INTER_CAPPING = "crm_inter_capping";
    private static final String CRM_SHOW_POPUP_RATING = "show_popup_rating";

    /**
     * Seeds the interstitial cap, then clears the session-toaster flag so that toaster may show
     * again after this call.
     */
    public void init(Context context){
        addCappingInterSession(context);
        setShowToasterSession(context,false);
    }


    /**
     * Equal install and update times mean the app has not been updated since it was installed. A
     * failed package lookup returns false, which turns off every rule that needs a first install.
     */
    public static boolean isFirstInstall(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime ==
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }


    public boolean applicationUseCrm(Context context) {
        return context.getResources().getBoolean(R.bool.hasCrm);
    }


    //---Welcome banner---//

    //show Welcome Header
    public boolean addWelcomeHeader(Context context) {
        return applicationUseCrm(context) && getNumberOfSessions(context) == 0 && isFirstInstall(context);
    }

    //---number of session---//

    //get number the number of session for this install
    public int getNumberOfSessions(Context context) {
        // Defaults to 0 when never stored, so the app counts as being in its first session until
        // updateNumberOfSessions runs.
        return UserPreferences.getInt(context, CRM_SESSIONS, 0);
    }

    //check number session
    public boolean isFirstSession(Context context) {
        return getNumberOfSessions(context) == 0;
    }

    //set number of session
    public void updateNumberOfSessions(Context context) {
        UserPreferences.putInt(context, CRM_SESSIONS, getNumberOfSessions(context) + 1);
    }

    //---show article---//

    //set show article
    public void setShowArticle(Context context){
        UserPreferences.putBoolean(context, CRM_SHOW_TOASTER_NEWS,true);
    }

    //has show article
    public boolean hasShowArticle(Context context){
        return UserPreferences.getBoolean(context,CRM_SHOW_TOASTER_NEWS,false);
    }

    //---exit popup---//

    //set show exit popup
    public void setShowPopupExit(Context context){
        UserPreferences.putBoolean(context, CRM_SHOW_POPUP_EXIT,true);
    }

    //has show exit popup
    public boolean hasShowPopupExit(Context context){
        return UserPreferences.getBoolean(context,CRM_SHOW_POPUP_EXIT,false);
    }

     //---rules---//

    //show toaster home
    public boolean showHomeToaster(Context context){
        return applicationUseCrm(context) && isFirstInstall(context) && isFirstSession(context) && !hasShowArticle(context);
    }

    //show exit popup application
    public boolean showExitPopupApplication(Context context){
        return applicationUseCrm(context) && isFirstInstall(context) && isFirstSession(context) && !hasShowPopupExit(context) && !hasShowArticle(context);
    }

    //show toaster session
    public boolean showToasterSession(Context context) {
        // For example, an updated app with 9 sessions passes, an updated app with 8 fails, and a
        // fresh install with 1 session passes until the flag is set.
        return applicationUseCrm(context) && (isFirstInstall(context) || getNumberOfSessions(context) >= 9) && !isFirstSession(context) && !hasShowToasterSession(context);
    }

    //set show toaster session
    public void setShowToasterSession(Context context, boolean value){
        if(context != null) {
            UserPreferences.putBoolean(context, CRM_SHOW_TOASTER_SESSION, value);
        }
    }

    //inter capping
    public void addCappingInterSession(Context context){
        // Seeds 5 only when the key is absent, so later calls do not undo the decrements.
        if(applicationUseCrm(context) && isFirstInstall(context)  && !UserPreferences.contains(context,CRM_INTER_CAPPING)){
            UserPreferences.putInt(context, CRM_INTER_CAPPING,5);
        }
    }

    /**
     * Apps without CRM and updated installs can always show interstitials. Otherwise the counter
     * must fall to 0 or below: a seeded 5 allows it after five updateCappingInter calls, and a
     * missing key reads as 0, which allows it at once.
     */
    public boolean canShowInter(Context context){
        if(applicationUseCrm(context) && isFirstInstall(context)){
            int inters = UserPreferences.getInt(context, CRM_INTER_CAPPING,0);
            return inters <= 0;
        }
        return true;
    }

    public void updateCappingInter(Context context) {
        // There is no lower bound; a missing key starts from 0 and becomes -1.
        int inters = UserPreferences.getInt(context, CRM_INTER_CAPPING,0);
        UserPreferences.putInt(context,CRM_INTER_CAPPING,inters - 1);
    }

    //has show toaster session
    public boolean hasShowToasterSession(Context context){
        return UserPreferences.getBoolean(context,CRM_SHOW_TOASTER_SESSION,false);
    }

    //set show has show home
    public void setCrmShowHasShowHome(Context context){
        UserPreferences.putBoolean(context, CRM_SHOW_HAS_SHOW_HOME,true);
    }

    //set show has show popup rating
    public void setShowPopupRating(Context context,boolean show){
        // Stores the value as given, so the flag can also be cleared.
        UserPreferences.putBoolean(context, CRM_SHOW_POPUP_RATING,show);
    }

    public boolean showPopupRating(Context context){
        return UserPreferences.getBoolean(context,CRM_SHOW_POPUP_RATING,false);
    }

    public boolean hasShowHome(Context context){
        return UserPreferences.getBoolean(context,CRM_SHOW_HAS_SHOW_HOME,false);
    }
}
