// Stand-in for androidx.appcompat.app.AppCompatActivity (the app's toolbar screens): hands on to AppCompat 1.1.0.
package compat;

import androidx.appcompat.app.AppCompatActivity;

public class CompatActivity extends AppCompatActivity {
}
