package app.store;

import app.model.UserType;

import java.util.ArrayList;
import java.util.List;

/**
 * The user types each role may create: id is the role code, name the label the menu's list tiles
 * use.
 */
public class UserTypeLists {

    private static final UserType M_DEALER = new UserType("MDealer", "Master Distributor");
    private static final UserType DEALER = new UserType("Dealer", "Distributor");
    private static final UserType VENDOR = new UserType("Vendor", "Retailer");

    /**
     * Each call builds a new list, so a caller may change it without affecting others.
     */
    public static List<UserType> sDealerTypes() {
        return list(M_DEALER, DEALER, VENDOR);
    }

    public static List<UserType> mDealerTypes() {
        return list(DEALER, VENDOR);
    }

    public static List<UserType> dealerTypes() {
        return list(VENDOR);
    }

    /**
     * Vendor and Dealer get the same one-item list.
     */
    public static List<UserType> vendorTypes() {
        return list(VENDOR);
    }

    private static List<UserType> list(UserType... types) {
        List<UserType> list = new ArrayList<>();
        for (UserType type : types) {
            list.add(type);
        }
        return list;
    }
}
