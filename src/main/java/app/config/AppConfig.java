/*
 * Holds the app's shared settings as public static fields of one class: display text, request and
 * reply key names, colour strings, date patterns, endpoint addresses, and a few mutable flags and
 * object references that screens share. Endpoint addresses are built during class initialization
 * by joining a base with path segments. Only a few of these bases come from the app.server.url
 * system property. Each address is fixed once the class has loaded. Fields initialize in the order
 * written, so a base must appear above anything that joins onto it. Flag and reference fields with
 * no initializer start as false or null and stay so until assigned.
 */
package app.config;

import android.content.Context;

import app.client.RemoteClientG;
import app.listener.PaymentListener;
import app.listener.RemoteClientB;
import app.transfer.data.TransferDataHelper;
import app.view.model.ViewModelHelper;

/**
 * Configuration constants — URLs, keys, labels, etc.
 */
public class AppConfig {

    // ------------------------------------------------------------------
    // Messages, app-level constants and base URLs
    // ------------------------------------------------------------------
    public static String genericErrorMessage = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    public static String maintenanceMessage = "We\u2019ll be back soon!<br/>Sorry for the inconvenience as we\u2019re performing some maintenance at the moment. We\u2019ll be back online shortly!<br/>\u2014 Dev Team<br/>";
    public static String badGatewayMessage = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";
    public static String internalServerErrorMessage = "Internal Server Error";
    public static String uploadDirErrorMessage = "Oops! Failed create  Android File Upload directory";
    public static String logoutAction     = "logout";
    /**
     * The two-character text "00", not a number; a string comparison with "0" would not match it.
     */
    public static String zeroCode         = "00";
    public static String pleaseWaitMessage = "please wait...";
    /**
     * Joined with appVersion this gives "Version 1.1"; vPrefix joined the same way gives "v1.1".
     */
    public static String appVersionPrefix = "Version ";
    public static String vPrefix          = "v";
    /**
     * Ends with id= so a package name appended directly completes the query; marketUrlPrefix takes
     * the same suffix in its market: scheme form.
     */
    public static String playStoreUrl     = "http://play.google.com/store/apps/details?id=";
    /**
     * Ends with an empty text parameter, so whatever is appended becomes the message; the phone
     * parameter holds the fixed word TEXT as written.
     */
    public static String whatsAppSendUrl  = "https://api.whatsapp.com/send?phone=TEXT&text=";
    public static String marketUrlPrefix  = "market://details?id=";
    /**
     * The system property "app.server.url" points the app at another server (the stand-in on this
     * machine in a run or a test); without it the app uses its own.
     */
    public static String siteBaseUrl      = System.getProperty("app.server.url", "https://www.appserver.example");
    /**
     * Both extensions carry their leading dot, so they are appended to a bare file name without
     * adding one.
     */
    public static String pngExtension     = ".png";
    public static String jpgExtension     = ".jpg";
    /**
     * Computed once at class load from siteBaseUrl as it stood then, so reassigning siteBaseUrl
     * later leaves this and every URL built from it unchanged. It must stay below siteBaseUrl:
     * static fields initialize top to bottom, and javac rejects a forward read by simple name. A
     * qualified read, AppConfig.siteBaseUrl, placed above would see null and build text starting
     * with "null/ws/...".
     */
    public static String apiBaseUrl       = siteBaseUrl + "/ws/mobile/v5";
    /**
     * Written out in full rather than built from siteBaseUrl, so the app.server.url property does
     * not redirect it. The same holds for the other bases typed out in full further down:
     * dthBaseUrl, dmrSpaisaBaseUrl, vendorBaseUrl, ipayBaseUrl, ekoBaseUrl, dmtBaseUrl and
     * mplanSiteUrl.
     */
    public static String viewBillUrl      = "https://www.appserver.example/ws/viewbill";
    /**
     * This and showSplashFlag have no initializer, so both start false, the default for a static
     * boolean. They keep their value for the life of the process unless reassigned.
     */
    public static boolean runtimeFlag;
    public static boolean showSplashFlag;
    /**
     * True until the main screen has fetched the balance once in this run: while it is set, the
     * main screen shows only the balance, fetches it, and relaunches itself in full.
     */
    public static boolean defaultSessionFlag = true;
    /**
     * When true, requests and replies are written to the log. Off, as replies carry account
     * details.
     */
    public static boolean debugLoggingEnabled = false;
    /**
     * Kept as text. If it is ever ordered against another version string character by character
     * rather than number by number, "1.10" sorts before "1.9".
     */
    public static String appVersion       = "1.1";
    public static String versionKey       = "version";

    // ------------------------------------------------------------------
    // Common date formats
    // ------------------------------------------------------------------
    public static String dateFormatDmy    = "dd-MM-yyyy";
    /**
     * In the usual Java date pattern letters, uppercase MM is month and lowercase mm would be
     * minutes. The year-first layout gives strings whose text order matches date order; the
     * day-first dateFormatDmy does not.
     */
    public static String dateFormatIso    = "yyyy-MM-dd";

    /**
     * The same tag that separates the lines of maintenanceMessage, for building further
     * HTML-rendered text.
     */
    public static String lineBreakTag     = "<br/>";
    /**
     * The four-letter word, not a null reference; equals against it matches only text that
     * literally reads null.
     */
    public static String nullString       = "null";
    /**
     * No initializer, so this is null until assigned, as are appContext and cachedExtraValue.
     * Being static, each value is shared by every reader of AppConfig in the process.
     */
    public static String cachedValue;
    public static Context appContext;

    // ------------------------------------------------------------------
    // Status/value strings
    // ------------------------------------------------------------------
    public static String statusSuccess    = "SUCCESS";
    public static String cachedExtraValue;
    /**
     * Status words are uppercase. String.equals is case-sensitive, so "Pending" would not match
     * this while equalsIgnoreCase would.
     */
    public static String statusPending    = "PENDING";
    public static String statusRefund     = "REFUND";
    public static String statusFailed     = "FAILED";

    // ------------------------------------------------------------------
    // Colour constants
    // ------------------------------------------------------------------
    public static String colorWhite       = "#FFFFFF";
    /**
     * Six-digit values such as colorWhite give only red, green and blue. The eight-digit ones put
     * an alpha pair first in the #AARRGGBB layout, where ff is fully opaque. Hex digits may be
     * either case.
     */
    public static String colorGreen       = "#ff43ba02";
    /**
     * Null until assigned; any screen reading it before then gets null.
     */
    public static ViewModelHelper viewModelHelper;
    public static String colorBlue        = "#ff33b5e5";
    public static String colorPurple      = "#9C27B0";
    public static String colorAmber       = "#f4b400";
    public static String colorRed         = "#ffff4444";
    public static String colorGrey        = "#FFA9A7A8";
    public static String colorGreenBright = "#22BB00";
    /**
     * Starts false, the default for a static boolean with no initializer.
     */
    public static boolean featureFlag;

    // ------------------------------------------------------------------
    // Static singletons used in multiple views
    // ------------------------------------------------------------------
    public static PaymentListener paymentListener;
    /**
     * Separate slots of the same type as paymentListener. Each holds its own reference, and any
     * slot left unassigned is null.
     */
    public static PaymentListener paymentListenerSecond;
    public static PaymentListener paymentListenerThird;
    /**
     * Together with remoteClientG below, these start null; code that reads them must run after
     * something has stored a reference.
     */
    public static RemoteClientB remoteClientB;
    public static RemoteClientG remoteClientG;
    /**
     * Whether the payment request form fetches the payment modes and banks again; cleared when
     * they arrive, so later forms reuse the stored lists.
     */
    public static boolean reloadPaymentModes = true;
    /**
     * Starts true like reloadPaymentModes, so the first form in a run fetches both lists. The two
     * flags are separate, so setting only one back to true refetches only that list.
     */
    public static boolean reloadBanks = true;

    public static String notFoundMessage = "The requested resource could not be found but may be available in the future.";

    // ------------------------------------------------------------------
    // URL constants  (base + path)
    // ------------------------------------------------------------------
    public static String loginUrl             = apiBaseUrl + "/login";
    /**
     * Every path in this block starts with a slash because apiBaseUrl ends without one. With no
     * system property, loginOtpUrl is the site base, then /ws/mobile/v5, then /loginOTP. Mixed
     * case in a segment, as in loginOTP, is kept exactly as written.
     */
    public static String loginOtpUrl          = apiBaseUrl + "/loginOTP";
    public static String forgotUrl            = apiBaseUrl + "/forgot";
    public static String registerUrl          = apiBaseUrl + "/register";
    public static String operatorsUrl         = apiBaseUrl + "/operators";
    public static String transactionsUrl      = apiBaseUrl + "/transactions";
    public static String dmrTransactionsUrl   = apiBaseUrl + "/transactionsdmr";
    public static String rechargeUrl          = apiBaseUrl + "/recharge";
    public static String complaintUrl         = apiBaseUrl + "/complaint";
    public static String changeUrl            = apiBaseUrl + "/change";
    public static String commissionUrl        = apiBaseUrl + "/commission";
    public static String banksUrl             = apiBaseUrl + "/banks";
    public static String settingsUrl          = apiBaseUrl + "/getsettings";
    public static String feedbackUrl          = apiBaseUrl + "/feedback";
    public static String lastTenTxnsUrl       = apiBaseUrl + "/getlasttentxns";
    public static String createUserUrl        = apiBaseUrl + "/createuser";
    public static String packagesUrl          = apiBaseUrl + "/packages";
    public static String paymentModesUrl      = apiBaseUrl + "/paymentmodes";
    public static String addBalanceUrl        = apiBaseUrl + "/addbalance";
    public static String reverseBalanceUrl    = apiBaseUrl + "/reversebalance";
    public static String usersUrl             = apiBaseUrl + "/users";
    public static String searchUserUrl        = apiBaseUrl + "/searchuser";
    public static String paymentRequestUrl    = apiBaseUrl + "/paymentrequest";
    public static String myPaymentRequestsUrl = apiBaseUrl + "/mypaymentrequests";
    public static String paymentRequestDeleteUrl = apiBaseUrl + "/paymentrequestdelete";
    public static String paymentRequestsUrl   = apiBaseUrl + "/paymentrequests";
    public static String updatePaymentRequestStatusUrl = apiBaseUrl + "/updatepaymentrequeststatus";
    public static String myStatementNewUrl    = apiBaseUrl + "/mystatementnew";
    public static String updateProfileUrl     = apiBaseUrl + "/updateprofile";
    public static String downlineUsersUrl     = apiBaseUrl + "/getdownlineusers";
    public static String downlineTransactionsUrl = apiBaseUrl + "/getdownlinetransactions";
    public static String myStatementNewDmrUrl = apiBaseUrl + "/mystatementnewdmr";
    public static String notificationsUrl     = apiBaseUrl + "/notifications";
    public static String clearNotificationsUrl = apiBaseUrl + "/clearnotifications";
    public static String todaysReportUrl      = apiBaseUrl + "/todaysreport";
    public static String todaysReportDmrUrl   = apiBaseUrl + "/todaysreportdmr";
    public static String jioPhoneRequestOtpUrl = apiBaseUrl + "/jiophonerequestotp";
    public static String jioPhoneValidateOtpUrl = apiBaseUrl + "/jiophonevalidateotp";
    public static String sliderImagesUrl      = apiBaseUrl + "/getsliderimages";
    public static String updateKycUrl         = apiBaseUrl + "/updatekyc";
    public static String nameByUsernameUrl    = apiBaseUrl + "/getnamebyusername";
    public static String addBalanceQrUrl      = apiBaseUrl + "/addbalanceqrcode";
    public static String offerDataUrl         = apiBaseUrl + "/getofferdata";
    public static String initiateEkoAepsUrl   = apiBaseUrl + "/initiateekoaeps";
    public static String generateIciciQrUrl   = apiBaseUrl + "/generatemyqr_icici";
    public static String generateUpiNativeUrl = apiBaseUrl + "/generatororderupinative_v3";
    /**
     * A fixed base, not derived from siteBaseUrl; dthPlansUrl appends /getplans to it.
     */
    public static String dthBaseUrl           = "https://www.appserver.example/ws/dthcon";
    public static String dthPlansUrl          = dthBaseUrl + "/getplans";
    /**
     * Also fixed. The dmr paths under it start with a slash, since this base has no trailing one.
     */
    public static String dmrSpaisaBaseUrl     = "https://www.appserver.example/ws/dmrSPaisa";
    public static String dmrValidateCustomerUrl = dmrSpaisaBaseUrl + "/validateCustomer";
    public static String dmrRegisterCustomerUrl = dmrSpaisaBaseUrl + "/registerCustomer";
    public static String dmrAddBeneficiaryUrl   = dmrSpaisaBaseUrl + "/addBeneficiary";
    public static String dmrAddBeneficiaryOtcUrl = dmrSpaisaBaseUrl + "/addBeneficiaryOTC";
    public static String dmrAddBeneficiaryOtcResendUrl = dmrSpaisaBaseUrl + "/addBeneficiaryOTCResend";
    public static String dmrBeneficiariesUrl    = dmrSpaisaBaseUrl + "/getBeneficiaries";
    public static String dmrRemitUrl            = dmrSpaisaBaseUrl + "/remit";
    public static String dmrDeleteBeneficiaryUrl = dmrSpaisaBaseUrl + "/deleteBeneficiary";
    public static String dmrReInitializeUrl     = dmrSpaisaBaseUrl + "/reInitialize";
    public static String dmrBanksUrl            = dmrSpaisaBaseUrl + "/getbanks";
    public static String dmrTransactionHistoryUrl = dmrSpaisaBaseUrl + "/getTransactionHistory";
    public static String dmrValidateBeneficiaryUrl = dmrSpaisaBaseUrl + "/validateBeneficiary";
    /**
     * Derived from siteBaseUrl, so it follows the app.server.url property, unlike the fixed bases
     * declared between here and apiBaseUrl.
     */
    public static String wsBaseUrl              = siteBaseUrl + "/ws";

    // ------------------------------------------------------------------
    // JSON request keys
    // ------------------------------------------------------------------
    public static String keyTitle         = "title";
    public static String keyMessage       = "message";
    /**
     * The same text as keyRblBeneficiaryCode and keyIpayBeneficiaryCode. They are separate fields,
     * so editing one leaves the others as they were. The same holds for the repeated acname, ifsc
     * and acno keys.
     */
    public static String keyBeneficiaryCode = "bencode";
    public static String keyAccountName   = "acname";
    public static String keyAccountNumber = "acno";
    public static String keyIfsc          = "ifsc";
    /**
     * "mob" and keyMobileNumber's "mobile" are distinct strings; in a request map they make
     * different entries.
     */
    public static String keyMobile        = "mob";
    public static String keyAgent         = "agent";
    public static String keyAmount        = "amt";
    public static String keyJson          = "json";
    public static String keyUid           = "uid";
    public static String keyPwd           = "pwd";
    public static String keyIp            = "ip";
    public static String keyLocation      = "location";
    public static String keyRegId         = "regid";
    public static String keyOtp           = "otp";
    public static String keyMobileNumber  = "mobile";
    public static String keyEmail         = "email";
    public static String keyName          = "name";
    public static String keyFirstName     = "fname";
    public static String keyLastName      = "lname";
    public static String keyDob           = "dob";
    public static String keyAadhaarNumber = "aadhaarnumber";
    public static String keyPanCard       = "pancard";
    public static String keyGstin         = "gstin";
    public static String keyAadhaarCopy   = "aadhaarcopy";
    public static String keyPanCopy       = "pancopy";
    /**
     * The same text as keyAadhaarNumber. In a map keyed by these strings, putting both leaves one
     * entry holding the later value. keyPanCardAlt relates to keyPanCard in the same way.
     */
    public static String keyAadhaarNumberAlt = "aadhaarnumber";
    public static String keyAadhaarCopyFront = "aadhaarcopyfront";
    public static String keyAadhaarCopyBack  = "aadhaarcopyback";
    public static String keyProfileImage  = "profileimage";
    public static String keyShopImage     = "shopimage";
    public static String keyPanCardAlt    = "pancard";
    /**
     * Camel case, unlike most keys here. JSON member names are case-sensitive, so apitoken would
     * be a different key. Likewise keyAuthToken, authtoken, is a separate key from this one.
     */
    public static String keyApiToken      = "apiToken";
    public static String keyOffset        = "offset";
    public static String keyRows          = "rows";
    public static String keyDate1         = "dt1";
    public static String keyDate2         = "dt2";

    // ------------------------------------------------------------------
    // Default values
    // ------------------------------------------------------------------
    public static String defaultRowCount  = "50";
    /**
     * This and defaultRowCount are text, while pageSize and initialOffset below are int. The row
     * count here is 50 against a pageSize of 20, so the two paging settings are independent
     * values.
     */
    public static String defaultOffset    = "0";
    public static int defaultIndex        = 0;
    public static boolean defaultTrueFlag = true;
    public static boolean defaultFalseFlag = false;
    /**
     * With initialOffset 0 and pageSize 20, offsets that step by the page size give 0, 20 and 40
     * for the first three pages.
     */
    public static int pageSize            = 20;
    public static int initialOffset       = 0;

    public static String keyMn            = "mn";
    public static String keyFormat        = "format";
    public static String keyOp            = "op";
    /**
     * The same "amt" as keyAmount, whereas keyAmountValue and keyRblAmount use "amount"; the two
     * spellings are different keys.
     */
    public static String keyAmountAlt     = "amt";
    public static String keyField1        = "field1";
    public static String keyField2        = "field2";
    public static String keyReqId         = "reqid";
    public static String keyReason        = "reason";
    public static String keyOldPassword   = "oldpassword";
    public static String keyNewPassword   = "newpassword";
    public static int timeoutMillis       = 3000;
    public static boolean enabledFlag     = true;

    // ------------------------------------------------------------------
    // Screen titles
    // ------------------------------------------------------------------
    public static String reportsTitle        = "Reports";
    public static String rechargeTransactionsTitle = "Recharge Transactions";
    public static String dmrTransactionsTitle = "DMR Transactions";
    public static String downlineHistoryTitle = "DownLine Transactions History";
    public static String bankDetailsTitle    = "Bank Details";
    public static String accountFillsTitle   = "Account Fills";
    public static String dmrAccountFillsTitle = "DMR Account Fills";
    public static String changePasswordTitle = "Change Password";
    public static String notificationsTitle  = "Notifications";
    public static String contactUsTitle      = "Contact Us";
    public static String aboutUsTitle        = "About Us";
    public static String feedbackTitle       = "Share Your Feedback";
    public static String logoutTitle         = "Logout";

    /**
     * The rupee sign U+20B9 followed by a space. Appending "100" gives the sign, a space, then
     * 100.
     */
    public static String rupeeSymbol         = "\u20b9 ";
    public static String mainPrefix          = "Main ";
    public static String dmrPrefix           = "DMR ";
    /**
     * The leading space in this and debitSuffix separates the marker from the amount: "100" joined
     * with creditSuffix reads "100 CR".
     */
    public static String creditSuffix        = " CR";
    public static String debitSuffix         = " DR";
    /**
     * Starts with a private-use code point written as an escape, whose look depends on the font
     * used. It ends with the rupee sign and a space, so an amount can be appended directly.
     * transferLimitLabel is built the same way.
     */
    public static String cardBalanceLabel    = "\uf0d6 Card Balance \u20b9 ";
    public static String transferLimitLabel  = "\uf283 Transfer Limit Available \u20b9 ";
    /**
     * The charges in this sentence are fixed text, not computed. The same sentence is repeated as
     * separate literals for RBL and IPay, and validateBeneficiaryWarning3 names 3 instead of 5, so
     * a change in charges means editing each field.
     */
    public static String validateBeneficiaryWarning = "This will deduct \u20b9 5 from your wallet and \u20b9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    // ------------------------------------------------------------------
    // Money transfer request keys
    // ------------------------------------------------------------------
    public static String keySession       = "session";
    public static String keyNumber        = "number";
    public static String keyFirstNameFull = "firstname";
    public static String keyLastNameFull  = "lastname";
    /**
     * Camel-case keys such as benAccountNumber and benIFSC must keep their exact case.
     * keyBeneIfsc, "beneifsc", is a different key from keyBenIfsc.
     */
    public static String keyBenAccountNumber = "benAccountNumber";
    public static String keyBenNick       = "benNick";
    public static String keyBenIfsc       = "benIFSC";
    public static String keyBenName       = "benName";
    public static String keyBenMobile     = "benMobile";
    public static String keyOtc           = "otc";
    public static String keyOtcRefCode    = "otcrefcode";
    public static String keyBeneCode      = "benecode";
    public static String keyBeneIfsc      = "beneifsc";
    public static String keyAmountValue   = "amount";
    public static String keyTransRefId    = "transRefId";
    public static String keyImpsType      = "impstype";
    /**
     * Values sent under keyImpsType: three uppercase words matched as exact text.
     */
    public static String impsTypeOtc      = "OTC";
    public static String impsTypeCust     = "CUST";
    public static String impsTypeIfsc     = "IFSC";

    // ------------------------------------------------------------------
    // User keys and roles
    // ------------------------------------------------------------------
    public static String keyRole          = "role";
    public static String keyPackageId     = "packageid";
    public static String keyUsername      = "username";
    /**
     * Capital A, unlike the other keys. JSON member names are case-sensitive, so address would be
     * a different key.
     */
    public static String keyAddress       = "Address";
    /**
     * Lowercase, while the other roles start with a capital. An equals comparison against a role
     * string must match that case exactly.
     */
    public static String roleUser         = "user";
    public static String roleVendor       = "Vendor";
    public static String roleMember       = "Member";
    public static String roleDealer       = "Dealer";
    public static String roleMDealer      = "MDealer";
    /**
     * Both option flags start true and are independent of each other.
     */
    public static boolean optionEnabled   = true;
    public static boolean optionEnabledSecond = true;

    // ------------------------------------------------------------------
    // JSON response keys
    // ------------------------------------------------------------------
    public static String keyPaymentModeId = "paymentmodeid";
    public static String keyPaymentInfo   = "paymentinfo";
    public static String keyBankId        = "bankid";
    public static String keyInput         = "input";
    /**
     * The same "type" as keyTransferType and keyPlanType; a map keyed by text cannot hold two of
     * them at once.
     */
    public static String keyType          = "type";
    public static String keyPrid          = "prid";
    public static String keyStatus        = "status";
    public static String keyId            = "id";

    // ------------------------------------------------------------------
    // Sub-category labels
    // ------------------------------------------------------------------
    public static String categoryPrepaid      = "Prepaid";
    public static String categoryPostpaid     = "Postpaid";
    public static String categoryDataCard     = "Data Card";
    public static String categoryDth          = "DTH";
    /**
     * The two DTH Connection spellings differ only in case. equals treats them as different, so a
     * comparison must use the spelling that matches the text being checked.
     */
    public static String categoryDthConnection = "DTH Connection";
    public static String categoryDthConnectionUpper = "DTH CONNECTION";
    public static String categoryElectricity  = "Electricity";
    public static String categoryGas          = "Gas";
    public static String categoryUtilities    = "Utilities";
    public static String categoryInsurance    = "Insurance";
    public static String insurancePaymentApiTitle = "Insurance Payment API";
    public static String categoryLandline     = "Landline";
    public static String categoryWaterBill    = "Water Bill";
    public static String categoryBroadband    = "Broadband";
    /**
     * Hyphenated "R-Offer" is display text, distinct from the modeRoffer value "ROFFER".
     */
    public static String categoryROffer       = "R-Offer";
    public static String categoryCashBack     = "CashBack";

    // ------------------------------------------------------------------
    // Menu labels
    // ------------------------------------------------------------------
    public static String menuMobileRecharge   = "Mobile\nRecharge";
    /**
     * The \n splits each tile label onto two lines. Single-line labels such as menuTollfreeNumbers
     * contain none.
     */
    public static String menuDthRecharge      = "DTH\nRecharge";
    public static String menuDataCardRecharge = "Data Card\nRecharge";
    public static String menuPostpaidBillPay  = "Postpaid\nBill Pay";
    public static String menuLandlineBillPay  = "Landline\nBill Pay";
    public static String menuBroadbandBillPay = "Broadband\nBill Pay";
    public static String menuUtilitiesPayments = "Utilities\nPayments";
    public static String menuElectricityBillPay = "Electricity\nBill Pay";
    public static String menuGasBillPay       = "Gas\nBill Pay";
    public static String menuWaterBillPay     = "Water\nBill Pay";
    public static String menuTollfreeNumbers  = "Tollfree Numbers";
    public static String menuPanApplication   = "PAN\nApplication";
    public static String menuPanServiceAgent  = "PAN Service Agent (PSA)";
    public static String menuPremiumPayments  = "Premium\nPayments";
    public static String menuBusTicket        = "Bus\nTicket";
    public static String menuJioPhoneBooking  = "Jio Phone\nBooking";
    public static String menuRailwayTicket    = "Railway\nTicket";
    public static String menuCashWithdrawal   = "Cash\nWithdrawal";
    public static String menuShoppingMall     = "Shopping\nMall";
    public static String menuNewDthConnection = "New DTH\nConnection";
    /**
     * Ends with \n, so the label has an empty second line and the same line count as the two-line
     * labels.
     */
    public static String menuCashBackSpaced   = "CashBack\n";
    public static String menuScanToPay        = "Scan to\nPay";
    /**
     * One word with no line break, unlike menuJioPhoneBooking.
     */
    public static String labelJioPhone        = "JioPhone";

    // ------------------------------------------------------------------
    // Profile / panel labels
    // ------------------------------------------------------------------
    public static String panelDistributor     = "Distributor Panel";
    public static String panelMasterDistributor = "Master Distributor Panel";
    public static String panelSuperDistributor = "Super Distributor Panel";
    public static String menuAddUsers         = "Add Users";
    public static String menuCreditDebit      = "Credit & Debit";
    public static String labelCredit          = "Credit";
    public static String menuMasterDistributorList = "Master\nDistributor list";
    public static String menuDistributorList  = "Distributor list";
    public static String menuRetailerList     = "Retailer list";
    public static String menuRechargeTransactions = "Recharge\nTransactions";
    public static String menuDmrTransactions  = "DMR\nTransactions";
    public static String menuDownlineTransactions = "DownLine\nTransactions";
    public static String menuCommission       = "Commission";
    public static String menuBankDetails      = "Bank Details";
    public static String menuPaymentRequest   = "Payment Request";
    public static String menuAccountFills     = "Account\nfills";
    public static String menuDmrAccountFills  = "DMR Account\nfills";
    public static String menuUserPaymentRequest = "User Payment\nRequest";

    /**
     * The explicit null here matches the default a static reference gets anyway. This field and
     * the two below stay null until assigned.
     */
    public static PaymentListener dmrListener = null;
    public static PaymentListener dmrListenerSecond = null;
    public static ViewModelHelper dmrViewModelHelper = null;

    // ------------------------------------------------------------------
    // RBL money transfer
    // ------------------------------------------------------------------
    public static String rblValidateBeneficiaryWarning = "This will deduct \u20b9 5 from your wallet and \u20b9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    /**
     * The RBL keys repeat earlier key values: bencode, acname, ifsc and acno. They are kept as
     * their own fields.
     */
    public static String keyRblBeneficiaryCode = "bencode";
    public static String keyOrgAckNo      = "orgackno";
    public static String keyRblAccountName = "acname";
    public static String keyBank          = "bank";
    public static String keyRblIfsc       = "ifsc";
    public static String keyRblAccountNumber = "acno";
    /**
     * "type", the same text as keyType, used here for the transfer type.
     */
    public static String keyTransferType  = "type";
    public static String keyRblAmount     = "amount";
    public static String keyTranId        = "tranid";
    public static int rblDefaultIndex     = 0;
    /**
     * Ends with a slash, while dmrRblPath and mobileV5Path have none at the start and one at the
     * end. Each join therefore gives single slashes: vendorBaseUrl, then ws/rbldmr/, then Login.
     */
    public static String vendorBaseUrl    = "https://www.appserver.example/";
    public static String mobileV5Path     = "ws/mobile/v5/";
    public static String dmrRblPath       = "ws/rbldmr/";
    /**
     * Marked final but built from non-final fields, so these are not compile-time constants. Each
     * is computed once at class load; later changes to vendorBaseUrl or dmrRblPath do not reach
     * them. The final keyword only stops these fields from being reassigned themselves.
     */
    public static final String rblLoginUrl           = vendorBaseUrl + dmrRblPath + "Login";
    public static final String rblKeepAliveUrl       = vendorBaseUrl + dmrRblPath + "KeepAlive";
    public static final String rblQueryRegistrationUrl = vendorBaseUrl + dmrRblPath + "QueryRegistration";
    public static final String rblSenderRegistrationUrl = vendorBaseUrl + dmrRblPath + "SenderRegistration";
    public static final String rblQueryBeneficiaryListUrl = vendorBaseUrl + dmrRblPath + "QueryBeneficiaryList";
    public static final String rblBeneficiaryRegistrationUrl = vendorBaseUrl + dmrRblPath + "BeneficiaryRegistration";
    public static final String rblResendBeneficiaryOtpUrl = vendorBaseUrl + dmrRblPath + "ReSendBeneficiaryRegistrationOTP";
    public static final String rblValidateBeneficiaryUrl = vendorBaseUrl + dmrRblPath + "ValidateBeneficiaryRegistration";
    public static final String rblDeactivateBeneficiaryUrl = vendorBaseUrl + dmrRblPath + "DeactivateBeneficiary";
    public static final String rblValidateDeactivateUrl = vendorBaseUrl + dmrRblPath + "ValidateDeactivateBeneficiary";
    public static final String rblHistoryUrl = vendorBaseUrl + dmrRblPath + "gethistory";
    public static final String rblValidateRefundAcVerifyUrl = vendorBaseUrl + dmrRblPath + "ValidateRefundTransactionAcVerify";
    public static final String rblRefundTransactionUrl = vendorBaseUrl + dmrRblPath + "RefundTransaction";
    public static final String rblValidateRefundTransactionUrl = vendorBaseUrl + dmrRblPath + "ValidateRefundTransaction";
    /**
     * Built on the mobile v5 path rather than the rbldmr path, like rblRechargeUrl below.
     */
    public static final String rblRechargeRblUrl = vendorBaseUrl + mobileV5Path + "Rechargerbl";
    /**
     * Uses "Recharge" with a capital R, unlike rechargeUrl's "/recharge". It joins the same texts
     * as ipayRechargeUrl, so the two strings are equal.
     */
    public static final String rblRechargeUrl = vendorBaseUrl + mobileV5Path + "Recharge";
    /**
     * Each label ends in " : ", so the value is appended directly after it.
     */
    public static String labelBankName    = "Bank Name : ";
    public static String labelBankAccountNumber = "Bank Account Number : ";
    public static String labelBankIfsc    = "Bank IFSC Code : ";
    public static String labelTransferType = "Transfer Type : ";
    public static String labelStatus      = "Status : ";
    public static String labelAmount      = "Amount : ";
    public static String labelTransId     = "Trans ID : ";
    public static String labelTimestamp   = "Timestamp : ";
    /**
     * Both RBL listener slots start null.
     */
    public static PaymentListener rblListener = null;
    public static PaymentListener rblListenerSecond = null;

    // ------------------------------------------------------------------
    // IPay money transfer
    // ------------------------------------------------------------------
    public static String ipayBaseUrl      = "https://www.appserver.example/";
    /**
     * The same text as mobileV5Path, held in a separate field, so changing one leaves the other as
     * it was.
     */
    public static String ipayMobilePath   = "ws/mobile/v5/";
    public static String ipayDmrPath      = "ws/ipaydmr/";
    /**
     * ipayBaseUrl, then ws/ipaydmr/, then bank_details. The IPay segments are snake case and carry
     * no leading slash, since both the base and the path end with one.
     */
    public static String ipayBankDetailsUrl = ipayBaseUrl + ipayDmrPath + "bank_details";
    public static String ipayKycRemitterUrl = ipayBaseUrl + ipayDmrPath + "kyc_remitter";
    public static String ipayKycRemitterValidateUrl = ipayBaseUrl + ipayDmrPath + "kyc_remitter_validate";
    public static String kycHint = "Upload KYC to increase limit";
    public static String kycPendingMessage = "Your KYC details Pending For Approval.....";
    /**
     * Not final, unlike several neighbours marked final, so it can be reassigned. Either way it is
     * first built once at class load.
     */
    public static String ipayRemitterDetailsUrl = ipayBaseUrl + ipayDmrPath + "remitter_details";
    public static final String ipayRemitterResendOtpUrl = ipayBaseUrl + ipayDmrPath + "remitter_resendotp";
    public static final String ipayRemitterValidateUrl = ipayBaseUrl + ipayDmrPath + "remitter_validate";
    public static String ipayHistoryUrl = ipayBaseUrl + ipayDmrPath + "gethistoryipaydmr";
    public static final String ipayBeneficiaryRegisterUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_register";
    public static final String ipayBeneficiaryResendOtpUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_resend_otp";
    public static final String ipayBeneficiaryRegisterValidateUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_register_validate";
    /**
     * Built from the same texts as rblRechargeUrl, so the two strings are equal.
     */
    public static final String ipayRechargeUrl         = ipayBaseUrl + ipayMobilePath + "Recharge";
    public static final String ipayRechargeIpayUrl      = ipayBaseUrl + ipayMobilePath + "rechargeipay";
    public static final String ipayBeneficiaryRemoveUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_remove";
    public static final String ipayBeneficiaryRemoveValidateUrl = ipayBaseUrl + ipayDmrPath + "beneficiary_remove_validate";
    public static String ipayValidateBeneficiaryWarning = "This will deduct \u20b9 5 from your wallet and \u20b9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static String keyIpayBeneficiaryCode = "bencode";
    public static String keyAcNameIpay    = "acname";
    public static String keyBankIpay      = "bank";
    public static String keyIfscIpay      = "ifsc";
    public static String keyAcNoIpay      = "acno";
    /**
     * Ends with a space, so a mobile number appended directly reads "+91 " followed by the number.
     */
    public static String countryCodePrefix = "+91 ";
    public static String otpVerificationInProgress = "Otp verification...";
    /**
     * A newline follows the caption, then the rupee sign and a space. Appending 500 puts "Total
     * Limit" on one line and the sign with 500 on the next. labelConsumed and labelRemaining
     * follow the same shape.
     */
    public static String labelTotalLimit = "Total Limit\n\u20b9 ";
    public static String labelConsumed   = "Consumed\n\u20b9 ";
    public static String labelRemaining  = "Remaining\n\u20b9 ";
    /**
     * Snake-case "mobile_number" is a different key from keyMobileNumber's "mobile".
     */
    public static String keyMobileNumberSnake = "mobile_number";
    public static String keyAadhaarNumberSnake = "aadhaar_number";
    public static String keyAadhaarCard   = "aadhaar_card";
    public static String keyAccount       = "account";
    public static String keyFilename      = "filename";
    /**
     * Starts null like the other listener slots.
     */
    public static PaymentListener ipayListener = null;
    /**
     * Unlike transferLimitLabel, this ends without the rupee sign, so the caller supplies whatever
     * follows.
     */
    public static String labelTransferLimit = "\uf283 Transfer Limit Available";
    public static String validateBeneficiaryWarning3 = "This will deduct \u20b9 3 from your wallet and \u20b9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    // ------------------------------------------------------------------
    // EKO money transfer
    // ------------------------------------------------------------------
    public static String ekoBaseUrl = "https://www.appserver.example/ws/ekodmr";
    /**
     * ekoBaseUrl ends without a slash, so every EKO path here starts with one.
     */
    public static String ekoGetCustomersUrl = ekoBaseUrl + "/GetCustomers";
    public static String ekoCreateCustomerUrl = ekoBaseUrl + "/CreateCustomer";
    public static String ekoVerificationUrl = ekoBaseUrl + "/Verification";
    public static String ekoAddRecipientUrl = ekoBaseUrl + "/AddReceipent";
    public static String ekoAllRecipientsUrl = ekoBaseUrl + "/GetAllReceipents";
    public static String ekoDeleteRecipientUrl = ekoBaseUrl + "/DeleteReceipent";
    public static String ekoHistoryUrl = ekoBaseUrl + "/gethistory";
    public static String ekoResendRefundOtpUrl = ekoBaseUrl + "/ResendRefundOtp";
    public static String ekoRefundUrl = ekoBaseUrl + "/Refund";
    /**
     * Built on apiBaseUrl rather than ekoBaseUrl, so unlike the other EKO URLs it follows the
     * app.server.url property.
     */
    public static String ekoRechargeUrl = apiBaseUrl + "/rechargeeko";
    public static String ekoBankListUrl = ekoBaseUrl + "/GetBankList";
    public static String ekoBankUrl = ekoBaseUrl + "/GetBank";
    /**
     * Snake-case keys such as cust_id and bank_id differ from the run-together forms used
     * elsewhere, such as bankid, and are not interchangeable with them.
     */
    public static String keyCustId        = "cust_id";
    public static String keyRecipientName = "recipient_name";
    public static String keyRecipientMobile = "recipient_mobile";
    public static String keyRecipientId   = "recipient_id";
    public static String keyBankIdSnake   = "bank_id";
    public static String keyState         = "state";
    public static String keyTransactionIdSnake = "t_id";
    public static String keyBid           = "bid";
    /**
     * The same "id" as keyId, held as its own field.
     */
    public static String keyIdEko         = "id";
    public static String keyBankEko       = "bank";
    public static String keyImpsScheduled = "is_imps_scheduled";
    public static String emptyString      = "";
    public static String keyTid           = "tid";
    public static String keyTxn           = "txn";

    // ------------------------------------------------------------------
    // Plan lookup keys
    // ------------------------------------------------------------------
    public static String mplanSiteUrl     = "https://www.appserver.example";
    /**
     * The plan-lookup keys are uppercase with an MPLAN_ prefix. mplanCircleKeyAlt and
     * mplanOpKeyAlt repeat the same text as the keys here.
     */
    public static String mplanUrlKey      = "MPLAN_URL";
    public static String mplanCircleKey   = "MPLAN_CIRCLE";
    public static String mplanDthOpKey    = "MPLAN_DTH_OP";
    public static String mplanOpKey       = "MPLAN_OP";
    /**
     * Both helper slots start null.
     */
    public static TransferDataHelper transferDataHelper = null;
    public static TransferDataHelper transferDataHelperAlt = null;
    public static String keyInputNumber   = "INPUTNUMBER";
    public static String planTypeMobile   = "MOBILE";
    public static String planTypeDth      = "DTH";
    public static String mplanTokenKey    = "MPLAN_TOKEN";
    public static String mplanCircleKeyAlt = "MPLAN_CIRCLE";
    public static String mplanOpKeyAlt    = "MPLAN_OP";
    public static String mplanNumberKey   = "MPLAN_NO";
    /**
     * Exact-text values. SIMPLE_ROFFER is a separate value from both SIMPLE and ROFFER, so
     * matching it needs the full string.
     */
    public static String planSimpleRoffer = "SIMPLE_ROFFER";
    public static String planSimple       = "SIMPLE";
    public static String modeRoffer       = "ROFFER";
    /**
     * "type" again, the same text as keyType and keyTransferType.
     */
    public static String keyPlanType      = "type";
    public static String keyOpCode        = "OPCODE";
    public static String keyOpIcon        = "OPICON";
    public static String keyOpName        = "OPNAME";
    public static long mplanDuration      = 3600L;
    public static String keyAuthToken     = "authtoken";
    public static String keyParamKey      = "key";
    /**
     * Both start null until assigned.
     */
    public static PaymentListener dmtListener = null;
    public static RemoteClientG dmtRemoteClientG = null;

    // ------------------------------------------------------------------
    // DMT money transfer
    // ------------------------------------------------------------------
    public static String dmtBaseUrl           = "https://www.appserver.example/ws/dmt";
    /**
     * dmtBaseUrl ends without a slash, so every DMT path starts with one and is all lowercase.
     */
    public static String dmtBeneficiariesUrl  = dmtBaseUrl + "/getbeneficiaries";
    public static String dmtAddBeneficiaryUrl = dmtBaseUrl + "/addbeneficiary";
    public static String dmtVerifyBankAccountUrl = dmtBaseUrl + "/verifybankaccount";
    public static String dmtVerifyUpiUrl      = dmtBaseUrl + "/verifyupi";
    public static String dmtTransactionsUrl   = dmtBaseUrl + "/gettransactions";
    public static String dmtDeleteBeneficiaryUrl = dmtBaseUrl + "/deletebeneficiary";
    public static String dmtInitiateImpsUrl   = dmtBaseUrl + "/initiateimps";
    public static String keyTransferer    = "transferer";
    public static String keyBidDmt        = "bid";
    public static String keyBeneMobile    = "benemobile";
    public static String keyAcNameDmt     = "acname";
    public static String keyAcNoDmt       = "acno";
    public static String keyIfscDmt       = "ifsc";
    public static String keyUpiHandle     = "upihandle";
    public static String keyLatLong       = "latlong";
    public static String keyIdProofType   = "idprooftype";
    public static String keyIdProofNumber = "idproofnumber";
    /**
     * "accountno" is a different key from keyAccountNumber's "acno" and keyAccount's "account".
     */
    public static String keyAccountNo     = "accountno";
    public static String keyBeneId        = "beneid";

    // ------------------------------------------------------------------
    // Settlement
    // ------------------------------------------------------------------
    public static String settlementTitle  = "Settlement";
    /**
     * Built on apiBaseUrl, so the settlement URLs follow the app.server.url property. Their place
     * near the end of the class is fine because apiBaseUrl is initialized above them.
     */
    public static String addSettlementAccountUrl = apiBaseUrl + "/addsettlementaccount";
    public static String settlementAccountsUrl = apiBaseUrl + "/getsettlementaccounts";
    public static String doSettlementUrl  = apiBaseUrl + "/dosettlement";
    public static String deleteSettlementAccountUrl = apiBaseUrl + "/deletesettlementaccount";

    static {
        // Endpoints that are built but not kept
        String getOperatorUrl = apiBaseUrl + "/getoperator";
        String tranSearchUrl = apiBaseUrl + "/tranSearch";
        String myStatementUrl = apiBaseUrl + "/mystatement";
        String callMeUrl = apiBaseUrl + "/callme";
        String dmrSpaisaBalanceUrl = dmrSpaisaBaseUrl + "/getBalance";
        String callbackPayUSuccessUrl = siteBaseUrl + "/callbackPayUSuccess.ashx";
        String callbackPayUFailUrl = siteBaseUrl + "/callbackPayUFail.ashx";
        String payUDataUrl = wsBaseUrl + "/getPayUData";
        String ipayBanksUrl = ipayBaseUrl + ipayDmrPath + "getbanks";
        String ekoGetRecipientUrl = ekoBaseUrl + "/GetReceipent";
        String ekoSendMoneyUrl = ekoBaseUrl + "/SendMoney";
        String dmtBalanceUrl = dmtBaseUrl + "/getBalance";
    }
}
