/*
 * Sends a login form POST through the shared Volley queue and turns the JSON reply into a saved
 * session or an error callback. login stores the listener, credentials and session type on the
 * singleton, then queues a FormPostRequest whose success and error callbacks are this same object.
 * onResponse reads the account and feature fields, the optional KYC block, the notices and the
 * last recharge, and hands them to SessionManager.saveSession. onErrorResponse maps HTTP status
 * codes to AppConfig messages. Every request reuses the instance fields, so a reply is handled
 * with whatever listener and credentials the latest login call stored, and getInstance must have
 * run so that userDatabase exists.
 */
package app.account;

import android.content.Context;
import android.util.Log;

import app.config.AppConfig;
import app.session.SessionManager;
import app.listener.ResponseListener;
import app.model.NoticeItem;
import app.network.FormPostRequest;
import app.network.NetworkSingleton;
import app.store.AppDataStore;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages HTTP request and response to and from server while logging in
 **/
public class LoginClient implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Log tag for every Log.e call in this class; it is the simple class name, so renaming the
     * class changes the tag.
     */
    public static final String TAG = LoginClient.class.getSimpleName();
    /**
     * Set once by getInstance and never cleared, so the first caller's context is the one kept for
     * the life of the process.
     */
    public static LoginClient instance; // it's for singleton based instance
    /**
     * Static and assigned only inside getInstance; a LoginClient built with the public constructor
     * alone leaves this null, and onResponse then throws at saveSession, which the catch reports
     * as the generic error.
     */
    public static SessionManager userDatabase;
    /**
     * Passed to saveSession on each save; it is the context handed to the first getInstance call
     * or to the constructor.
     */
    public Context context;

    /**
     * Rebuilt as a new list at the start of each onResponse, so notices from an earlier reply
     * never mix with the current one; after a save it is the same list object published to
     * AppDataStore.notices.
     */
    public List<NoticeItem> notices; // To keep notices of a account
    /**
     * Written by login from its requested flag and passed to saveSession only in the SUCCESS
     * branch; the LOGINOTP branch ignores it and saves "logout".
     */
    public String sessionType = "logout"; // session type saved with the session
    /**
     * Kept only to derive sessionType inside login; nothing else in this class reads it.
     */
    public boolean loginRequested = false;
    /**
     * Stored by login so onResponse can save them with the session; a second login call before the
     * first reply arrives replaces them.
     */
    public String username, password;
    /**
     * Receives each outcome as a status tag and a message; it must be set by login before any
     * response or error arrives, since both callbacks call it without a null check.
     */
    public ResponseListener listener;
    /**
     * Context string attached to Crashlytics reports: the request URL plus the parameter names,
     * not their values; "blank" marks an error seen before any login call.
     */
    public String lastRequestDetails = "blank";
    /**
     * Obtained once in the constructor from NetworkSingleton; login adds each request to it.
     */
    public RequestQueue requestQueue;

    /**
     * this is the first method and constructor
     * method initializes Activity context and singleton network instance queue based
     */

    public LoginClient(Context context) {
        // Assign application local context
        this.context = context;
        // Define network queue
        requestQueue = NetworkSingleton.getInstance(context).getRequestQueue();
    }

    /**
     * Call it On demand of requesting user instance
     *
     * @param context request for making instance of Model
     *                for both local and network usage.
     */

    public static LoginClient getInstance(Context context) {
        // The first call builds both the client and its SessionManager; later calls return the
        // same object whatever context they pass.
        if (instance == null) {
            instance = new LoginClient(context);
            // The session store is created here and not in the constructor, which is why
            // getInstance has to be the entry point before any reply is handled.
            userDatabase = new SessionManager(context);
        }
        return instance;
    }


    /**
     * This method will call if error occurred while requesting
     *
     * @param volleyError request contains any error has been encountered.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Each branch below reports to the listener with the "ERROR" tag; only the message varies
        // with the failure.
        try {
            // A response body is required before the status is used; timeouts and connection
            // failures carry no networkResponse and fall to the else branch with the internal
            // server error message.
            if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                // Now checking for status code then define condition
                int status = 0;

                if (volleyError.networkResponse != null)
                    status = volleyError.networkResponse.statusCode;

                // check for client error
                if (status == 404) {
                    // Example: a 404 reply with a body gives ("ERROR", AppConfig.notFoundMessage).
                    listener.onResponse("ERROR", AppConfig.notFoundMessage);
                }
                // check for server side error
                else if (status == 500) {
                    listener.onResponse("ERROR", AppConfig.genericErrorMessage);
                    // check for maintenance
                } else if (status == 503) {
                    listener.onResponse("ERROR", AppConfig.maintenanceMessage);
                    // check for gateway
                } else if (status == 504) {
                    listener.onResponse("ERROR", AppConfig.badGatewayMessage);
                    // else others
                } else {
                    // Codes without their own case land here; a 401 or 502 with a body gets the
                    // internal server error message, the same as a reply with no body.
                    listener.onResponse("ERROR", AppConfig.internalServerErrorMessage);
                }

                // Debug logging covers only the path with a body; the else branch below sends its
                // message without logging.
                if (AppConfig.debugLoggingEnabled)
                    Log.e(TAG, "onErrorResponse " + " :: " + volleyError.getMessage());
            } else {
                // no response data from the server
                listener.onResponse("ERROR", AppConfig.internalServerErrorMessage);
            }
        } catch (Exception e) {
            // If reading the error or calling the listener throws, the listener is called again
            // with the internal server error message; a throw from that second call leaves the
            // method before the Crashlytics line.
            e.printStackTrace();
            listener.onResponse("ERROR", AppConfig.internalServerErrorMessage);
        }
        // Runs after the try whichever branch was taken, tagging the Volley error with the URL and
        // parameter names stored by login.
        FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestDetails + " " + volleyError.toString()));
    }

    /**
     * This method will call if any response come from network request
     *
     * @param json contains request Response.
     */
    @Override
    public void onResponse(String json) {
        // Any missing key, wrong JSON shape or exception from the session store lands in the catch
        // below, which replaces the whole result with one generic "ERROR" message.
        try {
            // Reset before parsing so a failed or empty reply leaves an empty list rather than the
            // previous login's notices; AppDataStore is only updated on a save, so it keeps older
            // notices in those cases.
            notices = new ArrayList<>();

            // These three exact bodies count as no answer; a body with whitespace around them, or
            // a JSON array with items, goes to the JSONObject constructor and ends in the catch.
            if (json.equals("null") || json.equals("") || json.equals("[]")) {

                // The listener gets "ELSE" rather than "ERROR", and no session or notices are
                // saved.
                listener.onResponse("ELSE", "Server not Responding!");

            } else {

                JSONObject jsonObject = new JSONObject(json);

                // Both keys are read before the status is checked, so even a FAILED reply without
                // a "status" key ends in the generic error, not in FAILED.
                String statuscode = jsonObject.getString("statuscode");
                String message = jsonObject.getString("status");

                // SUCCESS is a finished login: the account and feature fields are read, then saved
                // with the token only when otpstatus says no OTP step is pending.
                if (statuscode.equals("SUCCESS")) {

                    // getString is strict about presence but not type: a missing key throws, while
                    // numbers and booleans come back as text, so a JSON true arrives as "true".
                    String balance = jsonObject.getString("balance");
                    String dmrbalance = jsonObject.getString("dmrbalance");
                    String lastlogin = jsonObject.getString("lastlogin");
                    String lastactivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showad = jsonObject.getString("showad");
                    String addunitid = jsonObject.getString("addunitid");

                    String enablemobile = jsonObject.getString("enablemobile");
                    String enabledth = jsonObject.getString("enabledth");
                    String enabledatacard = jsonObject.getString("enabledatacard");
                    String enablepostpaid = jsonObject.getString("enablepostpaid");
                    String enableelectricity = jsonObject.getString("enableelectricity");
                    String enablegas = jsonObject.getString("enablegas");
                    String enableinsurance = jsonObject.getString("enableinsurance");
                    String enablemoneytransferimps = jsonObject.getString("enablemoneytransferimps");
                    String enabledthconnection = jsonObject.getString("enabledthconnection");
                    String enablebusbooking = jsonObject.getString("enablebusbooking");
                    String enablepancardapplication = jsonObject.getString("enablepancardapplication");
                    String enablejiophonebooking = jsonObject.getString("enablejiophonebooking");
                    String enablelandline = jsonObject.getString("enablelandline");

                    String enablewaterbill = jsonObject.getString("enablewaterbill");
                    String firstname = jsonObject.getString("firstname");
                    String lastname = jsonObject.getString("lastname");
                    String outletname = jsonObject.getString("outletname");
                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");

                    String allowaddbalance = jsonObject.getString("allowaddbalance");
                    String allowreversebalance = jsonObject.getString("allowreversebalance");
                    String allowrequestpayment = jsonObject.getString("allowrequestpayment");
                    String allowupdatepaymentrequests = jsonObject.getString("allowupdatepaymentrequests");
                    String otpstatus = jsonObject.getString("otpstatus");
                    // The token is read only in this branch; the LOGINOTP branch has no apiToken
                    // to read.
                    String apiToken = jsonObject.getString("apiToken");
                    String showbackground = jsonObject.getString("showbackground");
                    String backgroundimagepath = jsonObject.getString("backgroundimagepath");
                    String enableclareimps = jsonObject.getString("enableclareimps");
                    String enableekoimps = jsonObject.getString("enableekoimps");
                    String separatedmrbalance = jsonObject.getString("separatedmrbalance");
                    String iconpath = jsonObject.getString("iconpath");
                    String showcustomermobileinelectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enablemembers = jsonObject.getString("enablemembers");

                    String aadhaarnumber = jsonObject.getString("aadhaarnumber");
                    String pancard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    String isAadharVerifield = jsonObject.getString("isaadharverified");
                    String isPanCardVerifield = jsonObject.getString("ispancardverified");
                    String isGstinVerifield = jsonObject.getString("isgstinverified");
                    String aadharfilepath = jsonObject.getString("aadhaarfilepath");
                    String panfilepath = jsonObject.getString("pancardfilepath");
                    String validateaadharandpan = jsonObject.getString("validateaadharandpan");
                    String totalsuccess = jsonObject.getString("totalsuccess");
                    String totalfailed = jsonObject.getString("totalfailed");
                    String totalpending = jsonObject.getString("totalpending");
                    String totalrefund = jsonObject.getString("totalrefund");

                    String saletarget = jsonObject.getString("saletarget");
                    String totalsales = jsonObject.getString("totalsales");
                    String remainingtarget = jsonObject.getString("remainingtarget");
                    String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");

                    String enabletranservedmr = jsonObject.getString("enabletranservedmr");
                    String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                    String utiusername = jsonObject.getString("utiusername");
                    String utipassword = jsonObject.getString("utipassword");

                    String pancardbookingopcode = jsonObject.getString("pancardbookingopcode");
                    String pancardbookingamount = jsonObject.getString("pancardbookingamount");
                    String jiophonebookingopcode = jsonObject.getString("jiophonebookingopcode");
                    String jiophonebookingamount = jsonObject.getString("jiophonebookingamount");

                    String enablepg = jsonObject.getString("enablepg");
                    String pgminamt = jsonObject.getString("pgminamt");
                    String pgmaxamt = jsonObject.getString("pgmaxamt");
                    String enablepgmain = jsonObject.getString("enablepgmain");
                    String enablepgdmr = jsonObject.getString("enablepgdmr");

                    String razorpay_key = jsonObject.getString("razorpay_key");
                    String razorpay_key_dmr = jsonObject.getString("razorpay_key_dmr");
                    String enableaeps = jsonObject.getString("enableaeps");
                    String enableaepssettlement = jsonObject.getString("enableaepssettlement");

                    String enableupinative = jsonObject.getString("enableupinative");
                    String enablescantopay = jsonObject.getString("enablescantopay");
                    String showqrcode = jsonObject.getString("showqrcode");
                    String pgupinativeminamt = jsonObject.getString("pgupinativeminamt");
                    String pgupinativemaxamt = jsonObject.getString("pgupinativemaxamt");

                    String  enablekyc = jsonObject.getString("enablekyc");
                    String  kycstatus = jsonObject.getString("kycstatus");
                    String kycremark = jsonObject.getString("kycremark");

                    String kycaadhaarnumber = "";
                    String kycpancard = "";
                    String kycaadharfilepath = "";
                    String kycaadharfile2path = "";
                    String kycpanfilepath = "";
                    String kycprofilepicturepath = "";
                    String kycshoppicturepath = "";
                    // The kyc block is optional: an absent key, or a JSON null that getString
                    // turns into the text "null", keeps the seven empty strings above; when it is
                    // an object, all seven inner keys must exist or the whole reply fails.
                    if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                        JSONObject kycRes = jsonObject.getJSONObject("kyc");
                        kycaadhaarnumber = kycRes.getString("aadhaarnumber");
                        kycpancard = kycRes.getString("pancard");
                        kycaadharfilepath = kycRes.getString("aadhaarfilepath");
                        kycaadharfile2path = kycRes.getString("aadhaarfile2path");
                        kycpanfilepath = kycRes.getString("pancardfilepath");
                        kycprofilepicturepath = kycRes.getString("profilepicturepath");
                        kycshoppicturepath = kycRes.getString("shoppicturepath");
                    }

                    // Unlike kyc, the notices array is mandatory; each entry needs both message
                    // and type, and an empty array saves an empty list.
                    JSONArray jsonArray = jsonObject.getJSONArray("notices");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Getting JSON Object
                        JSONObject obj = jsonArray.getJSONObject(i);
                        NoticeItem item = new NoticeItem();

                        // Adding value to Pojo
                        item.setMessage(obj.getString("message"));
                        item.setType(obj.getString("type"));
                        notices.add(item);

                    }

                    // Defaults passed to saveSession when lastrecharge is JSON null: empty
                    // provider, number and status, amount "0.0" and the timestamp as the text
                    // "null".
                    String providername = "";
                    String mn = "";
                    String amt = "0.0";
                    String tm = "null";
                    String rs = "";
                    // Read as text first so a JSON null can be told apart from an object; the key
                    // itself must exist.
                    String lastrecharge = jsonObject.getString("lastrecharge");

                    if (!lastrecharge.equals("null")) {

                        JSONObject ob = jsonObject.getJSONObject("lastrecharge");
                        providername = ob.getString("providername");
                        mn = ob.getString("mn");
                        amt = ob.getString("amt");
                        tm = ob.getString("timestamp");
                        rs = ob.getString("status");

                    }

                    // Only the exact text "false" saves here; any other otpstatus in a SUCCESS
                    // reply, such as "true", skips the save and the listener, so the caller gets
                    // no callback for that reply.
                    if (otpstatus.equals("false")) {
                        // Every argument is a String passed by position, so the order must match
                        // SessionManager.saveSession exactly, since a swap still compiles; the
                        // literals "hi" and "" fill their slots unchanged.
                        userDatabase.saveSession(context, sessionType, username, password, balance, lastlogin, lastactivity, email, showad, addunitid, apiToken, "hi",
                                firstname, lastname, enablemobile, enablepostpaid, enabledth,
                                enabledatacard, enableelectricity, enablegas, enableinsurance, enablelandline, enablewaterbill, outletname, enablemoneytransferimps,
                                enabledthconnection, enablebusbooking, dob, role, providername, mn, amt, tm, rs,
                                allowaddbalance, allowreversebalance, allowrequestpayment, allowupdatepaymentrequests, showbackground, backgroundimagepath, enableclareimps, enableekoimps,
                                separatedmrbalance, dmrbalance, iconpath, showcustomermobileinelectricity, enablemembers, aadhaarnumber, pancard, gstin,
                                isAadharVerifield, isPanCardVerifield, isGstinVerifield, aadharfilepath, panfilepath, validateaadharandpan, "", totalsuccess, totalfailed, totalpending, totalrefund,
                                downlinemasterdistpackage, downlinedistributorpackage, downlineretailerpackage, enabletranservedmr,enableinstantpaydmr,enablepancardapplication,enablejiophonebooking,
                                utiusername,utipassword,pancardbookingopcode,pancardbookingamount,jiophonebookingopcode,jiophonebookingamount,
                                kycaadhaarnumber,kycpancard,kycaadharfilepath,kycaadharfile2path,kycpanfilepath,kycprofilepicturepath,kycshoppicturepath,
                                enablekyc, kycstatus,kycremark,saletarget,totalsales,remainingtarget,
                                pgminamt, pgmaxamt,enablepg,
                                enableaeps, enableaepssettlement,enablepgmain,enablepgdmr,razorpay_key,razorpay_key_dmr,enableupinative,enablescantopay, showqrcode,
                                pgupinativeminamt, pgupinativemaxamt);

                        // share this list through the data store
                        AppDataStore.notices = notices;

                        // Saving locally
                        userDatabase.saveNotices(notices);

                        // Called only after the session and notices are saved, so the listener can
                        // read them as soon as it sees SUCCESS.
                        listener.onResponse(statuscode, message);

                    }

                } else if (statuscode.equals("LOGINOTP")) {

                    // LOGINOTP reads the same fields as SUCCESS except apiToken, so both lists
                    // must change together when the server adds or drops a key.
                    String balance = jsonObject.getString("balance");
                    String dmrbalance = jsonObject.getString("dmrbalance");
                    String lastlogin = jsonObject.getString("lastlogin");
                    String lastactivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showad = jsonObject.getString("showad");
                    String addunitid = jsonObject.getString("addunitid");

                    String enablemobile = jsonObject.getString("enablemobile");
                    String enabledth = jsonObject.getString("enabledth");
                    String enabledatacard = jsonObject.getString("enabledatacard");
                    String enablepostpaid = jsonObject.getString("enablepostpaid");
                    String enableelectricity = jsonObject.getString("enableelectricity");
                    String enablegas = jsonObject.getString("enablegas");
                    String enableinsurance = jsonObject.getString("enableinsurance");
                    String enablemoneytransferimps = jsonObject.getString("enablemoneytransferimps");
                    String enabledthconnection = jsonObject.getString("enabledthconnection");
                    String enablebusbooking = jsonObject.getString("enablebusbooking");
                    String enablepancardapplication = jsonObject.getString("enablepancardapplication");
                    String enablejiophonebooking = jsonObject.getString("enablejiophonebooking");
                    String enablelandline = jsonObject.getString("enablelandline");

                    String enablewaterbill = jsonObject.getString("enablewaterbill");
                    String firstname = jsonObject.getString("firstname");
                    String lastname = jsonObject.getString("lastname");

                    String outletname = jsonObject.getString("outletname");
                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");
                    String allowaddbalance = jsonObject.getString("allowaddbalance");
                    String allowreversebalance = jsonObject.getString("allowreversebalance");
                    String allowrequestpayment = jsonObject.getString("allowrequestpayment");
                    String allowupdatepaymentrequests = jsonObject.getString("allowupdatepaymentrequests");
                    String otpstatus = jsonObject.getString("otpstatus");
                    String showbackground = jsonObject.getString("showbackground");
                    String backgroundimagepath = jsonObject.getString("backgroundimagepath");
                    String enableclareimps = jsonObject.getString("enableclareimps");
                    String enableekoimps = jsonObject.getString("enableekoimps");
                    String separatedmrbalance = jsonObject.getString("separatedmrbalance");
                    String iconpath = jsonObject.getString("iconpath");
                    String showcustomermobileinelectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enablemembers = jsonObject.getString("enablemembers");

                    String aadhaarnumber = jsonObject.getString("aadhaarnumber");
                    String pancard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    String isAadharVerifield = jsonObject.getString("isaadharverified");
                    String isPanCardVerifield = jsonObject.getString("ispancardverified");
                    String isGstinVerifield = jsonObject.getString("isgstinverified");
                    String aadharfilepath = jsonObject.getString("aadhaarfilepath");
                    String panfilepath = jsonObject.getString("pancardfilepath");
                    String validateaadharandpan = jsonObject.getString("validateaadharandpan");
                    String totalsuccess = jsonObject.getString("totalsuccess");
                    String totalfailed = jsonObject.getString("totalfailed");
                    String totalpending = jsonObject.getString("totalpending");
                    String totalrefund = jsonObject.getString("totalrefund");

                    String saletarget = jsonObject.getString("saletarget");
                    String totalsales = jsonObject.getString("totalsales");
                    String remainingtarget = jsonObject.getString("remainingtarget");
                    String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");

                    String enabletranservedmr = jsonObject.getString("enabletranservedmr");
                    String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                    String utiusername = jsonObject.getString("utiusername");
                    String utipassword = jsonObject.getString("utipassword");

                    String pancardbookingopcode = jsonObject.getString("pancardbookingopcode");
                    String pancardbookingamount = jsonObject.getString("pancardbookingamount");
                    String jiophonebookingopcode = jsonObject.getString("jiophonebookingopcode");
                    String jiophonebookingamount = jsonObject.getString("jiophonebookingamount");

                    String enablepg = jsonObject.getString("enablepg");
                    String pgminamt = jsonObject.getString("pgminamt");
                    String pgmaxamt = jsonObject.getString("pgmaxamt");
                    String enablepgmain = jsonObject.getString("enablepgmain");
                    String enablepgdmr = jsonObject.getString("enablepgdmr");

                    String razorpay_key = jsonObject.getString("razorpay_key");
                    String razorpay_key_dmr = jsonObject.getString("razorpay_key_dmr");

                    String enableaeps = jsonObject.getString("enableaeps");
                    String enableaepssettlement = jsonObject.getString("enableaepssettlement");
                    String enableupinative = jsonObject.getString("enableupinative");
                    String enablescantopay = jsonObject.getString("enablescantopay");
                    String showqrcode = jsonObject.getString("showqrcode");
                    String pgupinativeminamt = jsonObject.getString("pgupinativeminamt");
                    String pgupinativemaxamt = jsonObject.getString("pgupinativemaxamt");

                    String kycaadhaarnumber = "";
                    String kycpancard = "";
                    String kycaadharfilepath = "";
                    String kycaadharfile2path = "";
                    String kycpanfilepath = "";
                    String kycprofilepicturepath = "";
                    String kycshoppicturepath = "";
                    String  enablekyc = jsonObject.getString("enablekyc");
                    String  kycstatus = jsonObject.getString("kycstatus");
                    String kycremark = jsonObject.getString("kycremark");
                    if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                        JSONObject kycRes = jsonObject.getJSONObject("kyc");
                        kycaadhaarnumber = kycRes.getString("aadhaarnumber");
                        kycpancard = kycRes.getString("pancard");
                        kycaadharfilepath = kycRes.getString("aadhaarfilepath");
                        kycaadharfile2path = kycRes.getString("aadhaarfile2path");
                        kycpanfilepath = kycRes.getString("pancardfilepath");
                        kycprofilepicturepath = kycRes.getString("profilepicturepath");
                        kycshoppicturepath = kycRes.getString("shoppicturepath");
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("notices");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Getting JSON Object
                        JSONObject obj = jsonArray.getJSONObject(i);
                        NoticeItem item = new NoticeItem();

                        // Adding value to Pojo
                        item.setMessage(obj.getString("message"));
                        item.setType(obj.getString("type"));
                        notices.add(item);

                    }

                    String providername = "";
                    String mn = "";
                    String amt = "0.0";
                    String tm = "null";
                    String rs = "";
                    String lastrecharge = jsonObject.getString("lastrecharge");

                    if (!lastrecharge.equals("null")) {

                        JSONObject ob = jsonObject.getJSONObject("lastrecharge");
                        providername = ob.getString("providername");
                        mn = ob.getString("mn");
                        amt = ob.getString("amt");
                        tm = ob.getString("timestamp");
                        rs = ob.getString("status");

                    }

                    // Here the check is reversed: the session is saved only when otpstatus is
                    // exactly "true", and any other value leaves the listener without a callback.
                    if (otpstatus.equals("true")) {

                        // Saved with session type "logout" and with "0" in the slot where SUCCESS
                        // passes apiToken, whatever flag login received; username and password are
                        // still stored.
                        userDatabase.saveSession(context, "logout", username, password, balance, lastlogin,
                                lastactivity, email, showad, addunitid, "0", "hi", firstname, lastname, enablemobile, enablepostpaid,
                                enabledth, enabledatacard, enableelectricity, enablegas, enableinsurance, enablelandline, enablewaterbill, outletname, enablemoneytransferimps,
                                enabledthconnection, enablebusbooking, dob, role, providername, mn, amt, tm, rs
                                , allowaddbalance, allowreversebalance, allowrequestpayment, allowupdatepaymentrequests, showbackground, backgroundimagepath, enableclareimps, enableekoimps,
                                separatedmrbalance, dmrbalance, iconpath, showcustomermobileinelectricity, enablemembers, aadhaarnumber, pancard, gstin,
                                isAadharVerifield, isPanCardVerifield, isGstinVerifield, aadharfilepath, panfilepath, validateaadharandpan, "", totalsuccess, totalfailed, totalpending, totalrefund,
                                downlinemasterdistpackage, downlinedistributorpackage, downlineretailerpackage, enabletranservedmr, enableinstantpaydmr, enablepancardapplication, enablejiophonebooking,
                                utiusername,utipassword,pancardbookingopcode,pancardbookingamount,jiophonebookingopcode,jiophonebookingamount,
                                kycaadhaarnumber,kycpancard,kycaadharfilepath,kycaadharfile2path,kycpanfilepath,kycprofilepicturepath,
                                kycshoppicturepath, enablekyc, kycstatus,kycremark,saletarget,totalsales,remainingtarget,
                                pgminamt, pgmaxamt,enablepg,
                                enableaeps, enableaepssettlement,enablepgmain,enablepgdmr,razorpay_key,razorpay_key_dmr,enableupinative,enablescantopay, showqrcode,
                                pgupinativeminamt, pgupinativemaxamt);

                        // share this list through the data store
                        AppDataStore.notices = notices;

                        // Saving locally
                        userDatabase.saveNotices(notices);

                        // Passes the LOGINOTP tag through unchanged, so the listener can tell the
                        // OTP step apart from a completed SUCCESS.
                        listener.onResponse(statuscode, message);

                    }

                } else if (statuscode.equals("FAILED")) {

                    // Getting message from JSON
                    listener.onResponse(statuscode, message);

                } else {

                    // Any unknown statuscode is reported as "ERROR", with the server's own status
                    // text as the message.
                    listener.onResponse("ERROR", message);
                }

            }

        } catch (Exception e) {


            // The listener sees a fixed message, not the exception; the cause goes only to
            // Crashlytics and the debug log.
            listener.onResponse("ERROR", "Something wrong happening!!!");
            // Only the body length is reported, not its content, which holds account details; the
            // exception is attached as the cause.
            FirebaseCrashlytics.getInstance().recordException(new Exception(lastRequestDetails + " response length " + json.length(), e));
            if (AppConfig.debugLoggingEnabled)
                Log.e(TAG, e.toString());
        }

        // Runs after both success and failure; when debug logging is on it prints the whole reply
        // body, including every field read above.
        if (AppConfig.debugLoggingEnabled)
            Log.e(TAG, "Response " + " :: " + json);

    }

    /**
     * Call it on the singleton from getInstance; it overwrites the shared listener, credentials
     * and session type, so a second call before the first reply arrives sends that reply to the
     * new listener. params is changed in place, so the caller's map gains the version entry and
     * must be mutable.
     */
    public void login(ResponseListener responseListener, String username, String password, boolean requested, String url, Map<String, String> params) {
        // Extending parameters to add the version of App
        params.put(AppConfig.versionKey, AppConfig.appVersion);
        // Holds only the parameter names for now; it is replaced with the URL plus names once the
        // request is built.
        lastRequestDetails = params.keySet().toString();
        listener = responseListener;
        this.username = username;
        this.password = password;
        loginRequested = requested;
        // A true flag saves a SUCCESS session as "login"; false saves it as "logout".
        sessionType = loginRequested ? "login" : "logout";
        // This object is both the success and the error listener, so the reply comes back to
        // onResponse or onErrorResponse above.
        Request<String> request = new FormPostRequest(url, params, this, this);
        if (AppConfig.debugLoggingEnabled)
            Log.e(TAG, url + params.toString());
        lastRequestDetails = url + params.keySet().toString();
        // 300000 ms is five minutes for the single attempt.
        int socketTimeout = 300000; // Time of request giving
        // Zero retries means the request is sent once, so the backoff multiplier of 1 never takes
        // effect; a timeout reaches onErrorResponse without a network response.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        request.setRetryPolicy(policy);
        // Queued on the shared queue; the method returns at once and the result arrives later
        // through the callbacks.
        requestQueue.add(request);
    }
}
