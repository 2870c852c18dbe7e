/*
 * Holds process-wide lists in static fields. One screen's loader fills a list, and another screen
 * reads the same object, so they share state for as long as the process lives.
 */
package app.store;

import app.model.Bank;
import app.model.NoticeItem;
import app.model.PackageItem;
import app.model.PaymentMode;
import app.model.PaymentRequest;
import app.model.SliderImage;
import app.model.StatementEntry;
import app.model.Transaction;
import app.model.UserType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists that one screen loads from the server and another shows.
 */
public class AppDataStore {

    /**
     * Each list starts empty, so a screen that reads it before any load finds no items rather than
     * null.
     */
    public static List<NoticeItem> notices = new ArrayList<>();
    public static List<StatementEntry> statementEntries = new ArrayList<>();
    public static List<PaymentRequest> paymentRequests = new ArrayList<>();
    public static List<PaymentMode> paymentModes = new ArrayList<>();
    public static List<Bank> banks = new ArrayList<>();
    public static List<UserType> userTypes = new ArrayList<>();
    public static List<PackageItem> packages = new ArrayList<>();
    public static List<SliderImage> banners = new ArrayList<>();
    public static List<Transaction> lastTenTransactions = new ArrayList<>();
}
