package diy.hightech.greenlight.laser.neon.theme.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen that the splash opens.
 */
public class MainActivity extends AppCompatActivity {
}
