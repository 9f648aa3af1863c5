/*
 * Stand-in for the support library's AppCompatActivity: that library is served only as AARs, whose
 * classes and resources this Maven build can't put on a class path. A plain Activity here.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
