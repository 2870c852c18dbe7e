/*
 * Stores the signed-in account's values as strings in the private "session" SharedPreferences file
 * and reads them back by key. saveSession writes the login reply's values by position against
 * SESSION_KEYS. The other save methods overwrite a few named keys through the shared put helper.
 * Every getter goes through get, which turns an unset key into an empty string. Writes use apply,
 * so later reads see them at once while the disk write finishes in the background.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.NoticeItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in account, kept in SharedPreferences: what login returns (saveSession), and what
 * later replies and the login form add (settings, offers, balances, device values).
 */
public class SessionManager {

    /** The keys of saveSession's values, in the order LoginClient passes them. */
    private static final String[] SESSION_KEYS = {
            "sessiontype", "username", "password", "balance", "lastlogin", "lastactivity", "email",
            "showad", "addunitid", "apiToken", "greeting", "firstname", "lastname", "enablemobile",
            "enablepostpaid", "enabledth", "enabledatacard", "enableelectricity", "enablegas",
            "enableinsurance", "enablelandline", "enablewaterbill", "outletname",
            "enablemoneytransferimps", "enabledthconnection", "enablebusbooking", "dob", "role",
            "providername", "mn", "amt", "tm", "rs", "allowaddbalance", "allowreversebalance",
            "allowrequestpayment", "allowupdatepaymentrequests", "showbackground",
            "backgroundimagepath", "enableclareimps", "enableekoimps", "separatedmrbalance",
            "dmrbalance", "iconpath", "showcustomermobileinelectricity", "enablemembers",
            "aadhaarnumber", "pancard", "gstin", "isaadharverified", "ispancardverified",
            "isgstinverified", "aadhaarfilepath", "pancardfilepath", "validateaadharandpan",
            "kycmessage", "totalsuccess", "totalfailed", "totalpending", "totalrefund",
            "downlinemasterdistpackage", "downlinedistributorpackage", "downlineretailerpackage",
            "enabletranservedmr", "enableinstantpaydmr", "enablepancardapplication",
            "enablejiophonebooking", "utiusername", "utipassword", "pancardbookingopcode",
            "pancardbookingamount", "jiophonebookingopcode", "jiophonebookingamount",
            "kycaadhaarnumber", "kycpancard", "kycaadharfilepath", "kycaadharfile2path",
            "kycpanfilepath", "kycprofilepicturepath", "kycshoppicturepath", "enablekyc",
            "kycstatus", "kycremark", "saletarget", "totalsales", "remainingtarget", "pgminamt",
            "pgmaxamt", "enablepg", "enableaeps", "enableaepssettlement", "enablepgmain",
            "enablepgdmr", "razorpay_key", "razorpay_key_dmr", "enableupinative", "enablescantopay",
            "showqrcode", "pgupinativeminamt", "pgupinativemaxamt"
    };

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        // Every instance opens this same file, so a value saved through one SessionManager is read
        // by any other.
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * Pairs values[i] with SESSION_KEYS[i], so the caller must pass the values in exactly the key
     * order. Fewer values than keys throws ArrayIndexOutOfBoundsException before apply runs, so
     * nothing is written. Values past the last key are ignored.
     */
    public void saveSession(Context context, String... values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < SESSION_KEYS.length; i++) {
            editor.putString(SESSION_KEYS[i], values[i]);
        }
        editor.apply();
    }

    /**
     * Writes each notice as an object with "message" and "type" into one JSON array string kept
     * under "notices". An empty list stores "[]".
     */
    public void saveNotices(List<NoticeItem> notices) {
        JSONArray array = new JSONArray();
        try {
            for (NoticeItem notice : notices) {
                array.put(new JSONObject().put("message", notice.getMessage()).put("type", notice.getType()));
            }
        } catch (Exception e) {
            // JSONObject.put declares the checked JSONException, so it is rethrown unchecked here.
            // When that happens, nothing is stored.
            throw new IllegalStateException(e);
        }
        put("notices", array.toString());
    }

    /** Replaces the session type, the API token and the balance, as logout does. */
    public void updateSession(String sessionType, String apiToken, String balance) {
        put("sessiontype", sessionType, "apiToken", apiToken, "balance", balance);
    }

    public void saveBalances(String balance, String dmrBalance) {
        put("balance", balance, "dmrbalance", dmrBalance);
    }

    public void saveSettings(String marquee, String whatsapp) {
        put("marquee", marquee, "whatsapp", whatsapp);
    }

    public void saveOffers(String enabled, String title, String html) {
        put("offersenabled", enabled, "offerstitle", title, "offershtml", html);
    }

    public void saveDevice(String ip, String location, String regId) {
        put("ip", ip, "location", location, "regid", regId);
    }

    public String getSessionType() {
        return get("sessiontype");
    }

    public String getUsername() {
        return get("username");
    }

    public String getPassword() {
        return get("password");
    }

    /**
     * Written by saveSession, updateSession and saveBalances, so it holds whichever of them ran
     * last.
     */
    public String getBalance() {
        return get("balance");
    }

    public String getDmrBalance() {
        return get("dmrbalance");
    }

    public String getEmail() {
        return get("email");
    }

    public String getFirstName() {
        return get("firstname");
    }

    public String getLastName() {
        return get("lastname");
    }

    /**
     * Set at login by saveSession and replaced by updateSession.
     */
    public String getApiToken() {
        return get("apiToken");
    }

    public String getUserRole() {
        return get("role");
    }

    public String getKycStatus() {
        return get("kycstatus");
    }

    /**
     * Set only by saveSession, from the value in the "enablekyc" position, so it changes only at
     * the next login.
     */
    public String getProfileStatus() {
        return get("enablekyc");
    }

    public String getImageFolder() {
        return get("iconpath");
    }

    public String getRechargeStatus() {
        return get("enablemobile");
    }

    public String getPostpaidStatus() {
        return get("enablepostpaid");
    }

    public String getDthStatus() {
        return get("enabledth");
    }

    public String getDthConnectionStatus() {
        return get("enabledthconnection");
    }

    public String getElectricityStatus() {
        return get("enableelectricity");
    }

    public String getInsuranceStatus() {
        return get("enableinsurance");
    }

    public String getDataCardStatus() {
        return get("enabledatacard");
    }

    public String getLandlineStatus() {
        return get("enablelandline");
    }

    public String getGasStatus() {
        return get("enablegas");
    }

    public String getWaterStatus() {
        return get("enablewaterbill");
    }

    public String getJioPhoneStatus() {
        return get("enablejiophonebooking");
    }

    public String getPanCardStatus() {
        return get("enablepancardapplication");
    }

    public String getBusStatus() {
        return get("enablebusbooking");
    }

    public String getDmrEnabled() {
        return get("separatedmrbalance");
    }

    public String getPaymentRequestEnabled() {
        return get("allowrequestpayment");
    }

    public String getCreditDebitEnabled() {
        return get("allowaddbalance");
    }

    public String getDebitEnabled() {
        return get("allowreversebalance");
    }

    public String getUserPaymentRequestEnabled() {
        return get("allowupdatepaymentrequests");
    }

    public String getMDealerPackage() {
        return get("downlinemasterdistpackage");
    }

    public String getDealerPackage() {
        return get("downlinedistributorpackage");
    }

    public String getVendorPackage() {
        return get("downlineretailerpackage");
    }

    /**
     * The four totals come only from saveSession, so they stay as of the last login until the next
     * one.
     */
    public String getSuccessText() {
        return get("totalsuccess");
    }

    public String getPendingText() {
        return get("totalpending");
    }

    public String getRefundText() {
        return get("totalrefund");
    }

    public String getFailedText() {
        return get("totalfailed");
    }

    public String getSaleTarget() {
        return get("saletarget");
    }

    public String getTotalSales() {
        return get("totalsales");
    }

    public String getRemainingTarget() {
        return get("remainingtarget");
    }

    /**
     * Set only by saveDevice, which the login screen calls with the device's IPv4 address before
     * each login.
     */
    public String getIpAddress() {
        return get("ip");
    }

    public String getLocation() {
        return get("location");
    }

    public String getRegId() {
        return get("regid");
    }

    /**
     * Not among SESSION_KEYS, so only saveSettings writes it. Before that it reads "".
     */
    public String getMarqueeText() {
        return get("marquee");
    }

    public String getWhatsappText() {
        return get("whatsapp");
    }

    /**
     * Returns the stored string, not a boolean. Like the title and the HTML, it reads "" until
     * saveOffers runs.
     */
    public String isOffersEnabled() {
        return get("offersenabled");
    }

    public String getOffersTitle() {
        return get("offerstitle");
    }

    public String getOffersHtml() {
        return get("offershtml");
    }

    private String get(String key) {
        // Putting a null string removes the key in SharedPreferences, so a null passed to any save
        // method also reads back as "" here.
        return preferences.getString(key, "");
    }

    /**
     * Takes keys and values in turn, so the argument count must be even. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and nothing is written. All pairs go through
     * one editor and one apply, so they are saved together.
     */
    private void put(String... keysAndValues) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.apply();
    }
}
