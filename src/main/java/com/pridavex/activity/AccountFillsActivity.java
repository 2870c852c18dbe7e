/*
 * onCreate sends the API token to statementUrl() through StatementLoader. onResponse either binds
 * the shared AppDataStore.statementEntries list to the ListView or shows the server's message in a
 * warning dialog. A subclass changes only the URL, as the DMR screen does.
 */
package com.pridavex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.pridavex.R;

import app.account.StatementLoader;
import app.config.AppConfig;
import app.listener.ResponseListener;
import app.model.StatementEntry;
import app.session.SessionManager;
import app.store.AppDataStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The account's statement of its main wallet (account fills): each entry's time, summary, the
 * amount credited (CR) or debited (DR) and the balance after it.
 */
public class AccountFillsActivity extends AppCompatActivity implements ResponseListener {

    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_fills);
        listView = findViewById(R.id.list);
        Map<String, String> params = new HashMap<>();
        // The API token saved at login names the account. With no session it reads "" and is sent
        // that way.
        params.put(AppConfig.keyApiToken, new SessionManager(getApplicationContext()).getApiToken());
        params.put(AppConfig.keyFormat, AppConfig.keyJson);
        // Runs on each onCreate, so a recreated screen, after a rotation for example, sends the
        // request again.
        StatementLoader.getInstance(getApplicationContext()).fetchStatement(this, statementUrl(), params);
    }

    /** The statement this screen lists. */
    protected String statementUrl() {
        return AppConfig.myStatementNewUrl;
    }

    @Override
    public void onResponse(String tag, String message) {
        // Only the "PAYMENT" tag binds the list, and the list must already hold the entries by
        // then. Any other tag, such as "ERROR", shows its message instead.
        if (tag.equals("PAYMENT")) {
            // Resource 0 is passed because getView inflates its own row layout.
            listView.setAdapter(new ArrayAdapter<StatementEntry>(this, 0, AppDataStore.statementEntries) {
                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // A recycled row is reused as it is. All four texts are set each time, so none
                    // of an earlier entry's text is left.
                    if (view == null) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.account_fill_item, parent, false);
                    }
                    StatementEntry entry = getItem(position);
                    // The credit column picks the side. A credit of "150" shows the rupee symbol,
                    // then "150" and creditSuffix. A credit of "0" shows the debit with
                    // debitSuffix. A non-numeric credit such as "" throws NumberFormatException.
                    boolean credit = Double.parseDouble(entry.getCredit()) > 0;
                    ((TextView) view.findViewById(R.id.time)).setText(entry.getTimestamp());
                    ((TextView) view.findViewById(R.id.summary)).setText(entry.getSummary());
                    ((TextView) view.findViewById(R.id.amount)).setText(AppConfig.rupeeSymbol
                            + (credit ? entry.getCredit() + AppConfig.creditSuffix : entry.getDebit() + AppConfig.debitSuffix));
                    ((TextView) view.findViewById(R.id.balance)).setText(AppConfig.rupeeSymbol + entry.getBalance());
                    return view;
                }
            });
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText(getString(R.string.oops));
            dialog.setContentText(message);
            dialog.show();
        }
    }
}
