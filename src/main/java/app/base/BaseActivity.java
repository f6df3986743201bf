/*
 * AppCompatActivity subclass with no members, shared as a common activity base.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
