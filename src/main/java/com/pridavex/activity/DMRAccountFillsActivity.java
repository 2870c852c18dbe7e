package com.pridavex.activity;

import app.config.AppConfig;

/**
 * The account's statement of its DMR wallet, listed as AccountFillsActivity lists the main one.
 */
public class DMRAccountFillsActivity extends AccountFillsActivity {

    @Override
    protected String statementUrl() {
        // Only the URL differs; the request and rows are the parent's.
        return AppConfig.myStatementNewDmrUrl;
    }
}
