/*
 * Builds a grid menu that depends on the user's role and routes taps to other activities. onCreate
 * creates the SessionManager. onCreateView then inflates the layout, fills the marquee, finds the
 * panel label and the grid, and calls setupMenuGrid, which installs a MenuAdapter over the list
 * that buildMenuItems derives from the session's role and feature flags. buildMenuItems also
 * writes the panel label, so panelText must be found before the grid is set up. Each tap rebuilds
 * the same list and dispatches on the tapped entry's string id, and a separate floating button
 * opens ReportActivity.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pridavex.R;
import com.pridavex.activity.AccountFillsActivity;
import com.pridavex.activity.BankDetailsActivity;
import com.pridavex.activity.CommActivity;
import com.pridavex.activity.CreateUsersActivity;
import com.pridavex.activity.CreditAndDebitActivity;
import com.pridavex.activity.DMRAccountFillsActivity;
import com.pridavex.activity.DMRHistoryActivity;
import com.pridavex.activity.DownActivity;
import com.pridavex.activity.HistoryActivity;
import com.pridavex.activity.PaymentRequestActivity;
import com.pridavex.activity.ReportActivity;
import com.pridavex.activity.UserListActivity;
import com.pridavex.activity.UserPaymentRequestActivity;

import app.adapter.MenuAdapter;
import app.config.AppConfig;
import app.model.MenuItem2;
import app.session.SessionManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the floating button wired at the end of onCreateView;
 * grid taps go through a separate item listener set in setupMenuGrid.
 */
public class DashboardFragment2 extends Fragment implements View.OnClickListener {
    public static final String TAG = DashboardFragment2.class.getSimpleName();
    /**
     * Inflated layout kept so setupMenuGrid can hide the panel container when the menu comes out
     * empty.
     */
    public View rootView;
    /**
     * panelText is written by buildMenuItems for each dealer role, cleared and hidden for Vendor,
     * and left untouched for API Member.
     */
    public TextView marqueeText, panelText;
    public GridView gridView;
    /**
     * Passed to MenuAdapter as is; this class never assigns it anything other than the empty
     * string.
     */
    public String query = "";
    public MenuAdapter menuAdapter;

    /**
     * Created in onCreate; onCreateView and buildMenuItems read the marquee text, role and feature
     * flags from it, so neither may run before onCreate.
     */
    public SessionManager session;

    static {
        // Runs once when the class is loaded, turning on AppCompat's support for vector drawables
        // referenced from resources before any instance inflates its layout.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Factory with no arguments; the fragment takes all of its state from the session in onCreate.
     */
    public static DashboardFragment2 newInstance() {
        return new DashboardFragment2();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Calls buildMenuItems once to test for emptiness and again to feed the adapter. An empty
     * list, which happens for any role other than the five handled, hides the panelliner view
     * instead of installing an adapter. Any exception, such as a view or session value being null,
     * is printed and recorded in Crashlytics so the screen still opens.
     */
    public final void setupMenuGrid() {
        try {
            if (buildMenuItems().size() > 0) {
                menuAdapter = new MenuAdapter(getActivity(), buildMenuItems(), query);
                // set the adapter
                gridView.setAdapter(menuAdapter);


                // The tapped position is turned into a menu entry by rebuilding the list here
                // rather than reading the adapter, so positions only match the cells on screen
                // while the session's role and flags are unchanged since setup. For example, an
                // API Member with DMR disabled gets 11, 15, 16 and so on, so position 1 resolves
                // to id 15 and opens BankDetailsActivity.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        String menuId = buildMenuItems().get(position).getId();
                        Intent i = null;

                        // Ids are compared as strings. Ids 1, 2 and 11 to 19 each open one screen,
                        // 3 to 5 open the same user list with a different role extra, 20 logs out,
                        // and any other id does nothing.
                        if(menuId.equals("1")){
                            i = new Intent(getActivity(), CreateUsersActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("2")){
                            i = new Intent(getActivity(), CreditAndDebitActivity.class);
                            startActivity(i);
                        } else  if(menuId.equals("3")){
                            i = new Intent(getActivity(), UserListActivity.class);
                            // Ids 3, 4 and 5 launch the same activity and differ only in the role
                            // string stored under AppConfig.keyRole.
                            i.putExtra(AppConfig.keyRole, "MDealer");
                            startActivity(i);
                        } else  if(menuId.equals("4")){
                            i = new Intent(getActivity(), UserListActivity.class);
                            i.putExtra(AppConfig.keyRole, "Dealer");
                            startActivity(i);
                        } else  if(menuId.equals("5")){
                            i = new Intent(getActivity(), UserListActivity.class);
                            i.putExtra(AppConfig.keyRole, "Vendor");
                            startActivity(i);
                        } else  if(menuId.equals("11")){
                            i = new Intent(getActivity(), HistoryActivity.class);
                            startActivity(i);
                        }  else  if(menuId.equals("12")){
                            i = new Intent(getActivity(), DMRHistoryActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("13")){
                            i = new Intent(getActivity(), DownActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("14")){
                            i = new Intent(getActivity(), CommActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("15")){
                            i = new Intent(getActivity(), BankDetailsActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("16")){
                            i = new Intent(getActivity(), AccountFillsActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("17")){
                            i = new Intent(getActivity(), DMRAccountFillsActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("18")){
                            i = new Intent(getActivity(), PaymentRequestActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("19")){
                            i = new Intent(getActivity(), UserPaymentRequestActivity.class);
                            startActivity(i);
                        }
                        else  if(menuId.equals("20")){

                            // Logout writes the logout action with zero codes into the session and
                            // closes the host activity; the early return skips the slide
                            // transition because no new activity was started.
                            session.updateSession(AppConfig.logoutAction, AppConfig.zeroCode,AppConfig.zeroCode);
                            getActivity().finish();
                            return;
                        }
                        else {
                            // Unmatched ids return before the transition call, so no animation is
                            // applied without a launch.
                            return;
                        }

                        // Reached by every branch that starts an activity; replaces the default
                        // animation for the activity just started.
                        getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    }
                });

            } else {
                // Nothing to show for this role, so the whole panel container is hidden.
                rootView.findViewById(R.id.panelliner).setVisibility(View.GONE);
            }
        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Returns a new list on every call, in the order the grid shows it. The role string picks one
     * of five branches, and feature flags compared against the literal "true" add optional
     * entries. As a side effect it sets or hides panelText, so panelText must already be
     * initialised. Example: an MDealer with credit/debit on, debit off, DMR off and both payment
     * flags on gets 1, 2 (labelled labelCredit), 4, 5, 14, 15, 11, 13, 16, 18, 19, 20.
     */
    public List<MenuItem2> buildMenuItems() {


        List<MenuItem2> items = new ArrayList<>();

        // API Member gets no user-management entries and leaves panelText as the layout set it.
        if (session.getUserRole().equals("API Member")) {

            items.add(new MenuItem2(0, R.drawable.ic_hours, AppConfig.menuRechargeTransactions, "11"));
            // DMR entries come in pairs gated on the same flag: transactions (12) here and account
            // fills (17) further down.
            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_money, AppConfig.menuDmrTransactions, "12"));
            }

            items.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConfig.menuBankDetails, "15"));

            items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuAccountFills, "16"));


            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuDmrAccountFills, "17"));
            }

            if (session.getPaymentRequestEnabled().equals("true") ) {
                items.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConfig.menuPaymentRequest, "18"));
            }

            // Logout (20) is appended last in each of the five branches, so it is the final cell
            // whenever the menu is not empty.
            items.add(new MenuItem2(0, R.drawable.ic_logout, AppConfig.logoutTitle, "20"));


        } else if (session.getUserRole().equals("SDealer")) {

            // Each dealer branch writes its own panel title before adding entries.
            panelText.setText(AppConfig.panelSuperDistributor);
            items.add(new MenuItem2(0, R.drawable.ic_adduser, AppConfig.menuAddUsers, "1"));

            // Entry 2 appears only when the credit/debit flag is on; the debit flag then picks
            // between the combined label and the credit-only label, while the id stays 2 either
            // way.
            if (session.getCreditDebitEnabled().equals("true")) {
                if (session.getDebitEnabled().equals("true")) {
                    items.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConfig.menuCreditDebit, "2"));
                } else {
                    items.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConfig.labelCredit, "2"));
                }
            }

            items.add(new MenuItem2(0, R.drawable.ic_commission, AppConfig.menuCommission, "14"));

            // Only SDealer lists all three lower tiers (3, 4, 5); MDealer gets 4 and 5, and Dealer
            // gets only 5.
            items.add(new MenuItem2(2, R.drawable.ic_userlist, AppConfig.menuMasterDistributorList, "3"));

            items.add(new MenuItem2(3, R.drawable.ic_userlist, AppConfig.menuDistributorList, "4"));

            items.add(new MenuItem2(4, R.drawable.ic_userlist, AppConfig.menuRetailerList, "5"));


            items.add(new MenuItem2(0, R.drawable.ic_hours, AppConfig.menuRechargeTransactions, "11"));

            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_money, AppConfig.menuDmrTransactions, "12"));
            }

            // Inside this branch the role is already SDealer, so this test always passes and entry
            // 13 is always added; the same holds in the MDealer and Dealer branches.
            if (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer")) {
                items.add(new MenuItem2(0, R.drawable.ic_downline, AppConfig.menuDownlineTransactions, "13"));
            }


            items.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConfig.menuBankDetails, "15"));

            items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuAccountFills, "16"));


            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuDmrAccountFills, "17"));
            }

            if (session.getPaymentRequestEnabled().equals("true") ) {
                items.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConfig.menuPaymentRequest, "18"));
            }

            // Here entry 19 depends only on the user payment request flag, since the role part of
            // the test is already satisfied in this branch.
            if (session.getUserPaymentRequestEnabled().equals("true") && (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer"))) {
                items.add(new MenuItem2(0, R.drawable.ic_user_request, AppConfig.menuUserPaymentRequest, "19"));
            }


            items.add(new MenuItem2(0, R.drawable.ic_logout, AppConfig.logoutTitle, "20"));

        } else if (session.getUserRole().equals("MDealer")) {

            panelText.setText(AppConfig.panelMasterDistributor);
            items.add(new MenuItem2(0, R.drawable.ic_adduser, AppConfig.menuAddUsers, "1"));

            if (session.getCreditDebitEnabled().equals("true")) {
                if (session.getDebitEnabled().equals("true")) {
                    items.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConfig.menuCreditDebit, "2"));
                } else {
                    items.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConfig.labelCredit, "2"));
                }
            }

            items.add(new MenuItem2(3, R.drawable.ic_userlist, AppConfig.menuDistributorList, "4"));

            items.add(new MenuItem2(4, R.drawable.ic_userlist, AppConfig.menuRetailerList, "5"));

            items.add(new MenuItem2(0, R.drawable.ic_commission, AppConfig.menuCommission, "14"));
            items.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConfig.menuBankDetails, "15"));


            items.add(new MenuItem2(0, R.drawable.ic_hours, AppConfig.menuRechargeTransactions, "11"));
            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_money, AppConfig.menuDmrTransactions, "12"));
            }

            if (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer")) {
                items.add(new MenuItem2(0, R.drawable.ic_downline, AppConfig.menuDownlineTransactions, "13"));
            }


            items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuAccountFills, "16"));


            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuDmrAccountFills, "17"));
            }

            if (session.getPaymentRequestEnabled().equals("true") ) {
                items.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConfig.menuPaymentRequest, "18"));
            }

            if (session.getUserPaymentRequestEnabled().equals("true") && (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer"))) {
                items.add(new MenuItem2(0, R.drawable.ic_user_request, AppConfig.menuUserPaymentRequest, "19"));
            }
            items.add(new MenuItem2(0, R.drawable.ic_logout, AppConfig.logoutTitle, "20"));

        } else if (session.getUserRole().equals("Dealer")) {
            panelText.setText(AppConfig.panelDistributor);
            items.add(new MenuItem2(0, R.drawable.ic_adduser, AppConfig.menuAddUsers, "1"));

            if (session.getCreditDebitEnabled().equals("true")) {
                if (session.getDebitEnabled().equals("true")) {
                    items.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConfig.menuCreditDebit, "2"));
                } else {
                    items.add(new MenuItem2(1, R.drawable.ic_credit_debit, AppConfig.labelCredit, "2"));
                }
            }


            items.add(new MenuItem2(4, R.drawable.ic_userlist, AppConfig.menuRetailerList, "5"));

            items.add(new MenuItem2(0, R.drawable.ic_hours, AppConfig.menuRechargeTransactions, "11"));
            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_money, AppConfig.menuDmrTransactions, "12"));
            }

            if (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer")) {
                items.add(new MenuItem2(0, R.drawable.ic_downline, AppConfig.menuDownlineTransactions, "13"));
            }


            items.add(new MenuItem2(0, R.drawable.ic_commission, AppConfig.menuCommission, "14"));
            items.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConfig.menuBankDetails, "15"));


            items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuAccountFills, "16"));


            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuDmrAccountFills, "17"));
            }

            if (session.getPaymentRequestEnabled().equals("true") ) {
                items.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConfig.menuPaymentRequest, "18"));
            }
            if (session.getUserPaymentRequestEnabled().equals("true") && (session.getUserRole().equals("SDealer") || session.getUserRole().equals("MDealer") || session.getUserRole().equals("Dealer"))) {
                items.add(new MenuItem2(0, R.drawable.ic_user_request, AppConfig.menuUserPaymentRequest, "19"));
            }
            items.add(new MenuItem2(0, R.drawable.ic_logout, AppConfig.logoutTitle, "20"));


        } else if (session.getUserRole().equals("Vendor")) {
            // Vendor has no panel title, so the label is cleared and removed from the layout;
            // Vendor also gets no user-management, downline or user payment request entries.
            panelText.setText("");
            panelText.setVisibility(View.GONE);
            items.add(new MenuItem2(0, R.drawable.ic_hours, AppConfig.menuRechargeTransactions, "11"));
            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_money, AppConfig.menuDmrTransactions, "12"));
            }
            items.add(new MenuItem2(0, R.drawable.ic_commission, AppConfig.menuCommission, "14"));
            items.add(new MenuItem2(0, R.drawable.ic_menu_bank, AppConfig.menuBankDetails, "15"));
            items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuAccountFills, "16"));

            if (session.getDmrEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_account_fill, AppConfig.menuDmrAccountFills, "17"));
            }

            if (session.getPaymentRequestEnabled().equals("true")) {
                items.add(new MenuItem2(0, R.drawable.ic_payment_req, AppConfig.menuPaymentRequest, "18"));
            }
            items.add(new MenuItem2(0, R.drawable.ic_logout, AppConfig.logoutTitle, "20"));

        }

        // Stays empty for any role not matched above, which makes setupMenuGrid hide the panel.
        return items;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate; the fragment is already attached at this point, so the
        // host window is available. Keeps the soft keyboard hidden when this screen is entered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, which reads the marquee text and builds the menu from
        // it.
        session = new SessionManager(getActivity());


        ImageLoader imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, so it is given default settings only if nothing
        // has initialised it yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Repeated here because a fragment coming back from the back stack gets onCreateView again
        // without onCreate.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_mores, container, false);

        marqueeText = rootView.findViewById(R.id.marqueetext);

        // The session text is parsed as HTML so its markup renders rather than showing literally;
        // being single-line and selected is what lets a TextView with marquee ellipsizing scroll.
        marqueeText.setText(Html.fromHtml(session.getMarqueeText()));
        marqueeText.setSingleLine(true);
        marqueeText.setSelected(true);


        // Both views must be looked up before setupMenuGrid, which writes panelText and fills
        // gridView.
        panelText = rootView.findViewById(R.id.panel);
        gridView = rootView.findViewById(R.id.gridview);


        // building menu options
        setupMenuGrid();

        // The floating button is the only view whose clicks reach onClick.
        rootView.findViewById(R.id.fab).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // There are two nested handlers: the inner one covers the launch and transition, and the
        // outer one covers anything thrown while reading the id. Both log to Crashlytics and
        // swallow the error.
        try {
            switch (v.getId()) {

                // Only the fab id is handled; a click from any other view falls through the switch
                // and does nothing.
                case R.id.fab:

                    try {
                        startActivity(new Intent(getActivity(), ReportActivity.class));
                        getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                    } catch (Exception e) {

                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(TAG);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    break;

            }
        } catch (Exception e) {

            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
