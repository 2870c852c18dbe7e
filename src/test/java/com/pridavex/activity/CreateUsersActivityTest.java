/*
 * Robolectric tests of the user-creation form for a master distributor and a retailer. The request
 * singletons are reset and a login is done before the activity is built, so the form loads its
 * roles and packages for that account. Successful creations are checked against the user record
 * that the test server stores. The last test steps through each form check and confirms that no
 * request reaches the server until the checks pass.
 */
package com.pridavex.activity;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.account.CreateUserRequest;
import app.account.PackageListRequest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.pridavex.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;
import testing.Server;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreateUsersActivityTest {

    private AppServer server;
    private CreateUsersActivity activity;

    @Before
    public void setUp() throws Exception {
        // Keeps the started server so tests can read and seed its user list.
        server = Server.start();
        // Cleared so the package and create requests are built again for this test's login.
        PackageListRequest.instance = null;
        CreateUserRequest.instance = null;
        Server.login("md1000", "md@1234");
        activity = Robolectric.buildActivity(CreateUsersActivity.class).setup().get();
    }

    private void fill(String username, String email) {
        ((EditText) activity.findViewById(R.id.input_username)).setText(username);
        ((EditText) activity.findViewById(R.id.input_first)).setText("Nina");
        ((EditText) activity.findViewById(R.id.input_number)).setText("9811122233");
        ((EditText) activity.findViewById(R.id.input_address)).setText("12 Park Street");
        ((EditText) activity.findViewById(R.id.input_email)).setText(email);
    }

    private String dialogText() {
        Object dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not a SweetAlert dialog, for example before any
        // dialog has been shown.
        return dialog instanceof SweetAlertDialog ? ((SweetAlertDialog) dialog).getContentText() : null;
    }

    private void pickRole(int position) throws Exception {
        ((Spinner) activity.findViewById(R.id.role)).setSelection(position, false);
        // An always-true wait, used only to let work queued by the selection run before the next
        // step.
        Server.await(() -> true);
    }

    /** Picks a row of the loaded package list, fills the form and adds the user; answers it from the server. */
    private JSONObject createWithPackage(int position, String username, String email) throws Exception {
        Spinner packages = activity.findViewById(R.id.packages);
        // The package spinner is ready once it holds four rows.
        Server.await(() -> packages.getCount() == 4);
        packages.setSelection(position, false);
        Server.await(() -> true);
        fill(username, email);
        activity.findViewById(R.id.btn_add).performClick();
        // Waits for the success dialog for this username, then returns the record the server
        // stored.
        Server.await(() -> dialogText() != null && dialogText().startsWith("User " + username + " created"));
        return server.findUser(username);
    }

    @Test
    public void createsAUserOfAPickedTypeAndPackage() throws Exception {
        Spinner roles = activity.findViewById(R.id.role);
        // The role spinner has three rows; Distributor is at position 1 and Retailer at position
        // 2.
        assertEquals(3, roles.getCount());
        assertEquals("Distributor", roles.getItemAtPosition(1));
        assertEquals("Retailer", roles.getItemAtPosition(2));

        pickRole(1);
        JSONObject user = createWithPackage(2, "nina000001", "nina@example.com");

        // The username field is emptied once the user has been created.
        assertEquals("", ((EditText) activity.findViewById(R.id.input_username)).getText().toString());
        // Picking Distributor stores the role "Dealer", package row 2 gives packageid "2", and the
        // logged-in account becomes the parent.
        assertEquals("Dealer", user.getString("role"));
        assertEquals("2", user.getString("packageid"));
        assertEquals("md1000", user.getString("parent"));
    }

    @Test
    public void aRetailerCreatesRetailersThroughItsHiddenRole() throws Exception {
        // The retailer picks no role at all; its form still creates a user, with the role
        // "Vendor".
        Server.login("ret1000", "ret@1234");
        activity = Robolectric.buildActivity(CreateUsersActivity.class).setup().get();
        JSONObject user = createWithPackage(3, "ravi000001", "ravi@example.com");

        assertEquals("Vendor", user.getString("role"));
        assertEquals("3", user.getString("packageid"));
        assertEquals("ret1000", user.getString("parent"));
    }

    @Test
    public void checksStopTheRequestWithTheirMessage() throws Exception {
        // The user count before any attempt, to show later that the checks sent nothing to the
        // server.
        int users = server.list("users").size();

        fill("nina000001", "nina@example.com");
        activity.findViewById(R.id.btn_add).performClick();
        // No role is picked yet, so the role check fails first.
        assertEquals(activity.getString(R.string.select_user_type), dialogText());

        pickRole(2);
        // An empty username is refused with the required-field message, and a short one with the
        // invalid-format message.
        fill("", "nina@example.com");
        activity.findViewById(R.id.btn_add).performClick();
        TextView usernameError = activity.findViewById(R.id.errorinputUserName);
        assertEquals(activity.getString(R.string.err_msg_usernamep), usernameError.getText().toString());

        fill("nina", "nina@example.com");
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals(activity.getString(R.string.err_v_msg_usernamep), usernameError.getText().toString());

        fill("nina000001", "nina@");
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals(activity.getString(R.string.err_v_msg_email),
                ((TextView) activity.findViewById(R.id.errorinputEmail)).getText().toString());
        Server.await(() -> true);
        // None of the three failed attempts added a user.
        assertEquals(users, server.list("users").size());

        pickRole(1);
        Server.await(() -> ((Spinner) activity.findViewById(R.id.packages)).getCount() == 4);
        fill("nina000001", "nina@example.com");
        activity.findViewById(R.id.btn_add).performClick();
        // A role whose form needs a package is refused until a package row is picked.
        assertEquals(activity.getString(R.string.select_package), dialogText());

        pickRole(2);
        server.data.getJSONArray("users").put(new JSONObject().put("username", "retailer0002"));
        fill("retailer0002", "nina@example.com");
        activity.findViewById(R.id.btn_add).performClick();
        // The duplicate name is caught by the server, not the form; the count is one higher only
        // because of the record the test added itself.
        Server.await(() -> "Username retailer0002 already exists".equals(dialogText()));
        assertEquals(users + 1, server.list("users").size());
    }
}
