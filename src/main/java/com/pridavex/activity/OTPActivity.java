package com.pridavex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton: its issue fills it in.
 */
public class OTPActivity extends AppCompatActivity {
}
