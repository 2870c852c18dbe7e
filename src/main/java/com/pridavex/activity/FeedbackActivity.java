package com.pridavex.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app opens but whose work is not part of it yet: it shows its title (the
 * manifest's label) and nothing more.
 */
public class FeedbackActivity extends AppCompatActivity {
}
