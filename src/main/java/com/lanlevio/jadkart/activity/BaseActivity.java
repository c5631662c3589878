/*
 * Gives every screen a loading dialog and an ApiService, both made in onCreate, plus toast and
 * snackbar helpers and input checks that show their own message when they fail. A subclass must
 * call super.onCreate before it touches helper or apiService, since both are null until then.
 */
package com.lanlevio.jadkart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.data.remote.api.ApiClient;
import app.data.remote.api.ApiService;

import com.google.android.material.snackbar.Snackbar;
import com.lanlevio.jadkart.util.LoadingDialog;

/**
 * Superclass of every screen: the loading dialog, the API service, and the messages and input
 * checks the screens share. Both fields are ready once super.onCreate has run.
 */
public class BaseActivity extends AppCompatActivity {

    protected LoadingDialog helper;
    protected ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = LoadingDialog.create(this);
        // Each screen creates its own service from the one shared Retrofit client.
        apiService = ApiClient.getClient().create(ApiService.class);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        // Errors and successes end up as the same short toast.
        showMessage(message);
    }

    public void showSuccessMessage(String message) {
        showMessage(message);
    }

    public void showSnackbar(String message) {
        // Anchors to the content root, so the snackbar appears over whatever layout setContentView
        // installed.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * False, with errorMsg shown, when the value is empty or only blanks.
     */
    public boolean validateNotEmpty(String value, String errorMsg) {
        // Trimming happens before the emptiness check, so a value of only spaces fails. The value
        // must not be null, because trim is called on it first.
        if (TextUtils.isEmpty(value.trim())) {
            showSnackbar(errorMsg);
            return false;
        }
        return true;
    }

    public boolean isValidMobile(String mobile) {
        // Exactly ten digits and nothing else, so "98765 43210" and "+919876543210" both fail.
        if (!mobile.matches("\\d{10}")) {
            showSnackbar("Please Enter Valid Mobile Number");
            return false;
        }
        return true;
    }

    public boolean isValidEmail(String email) {
        // Uses the platform's email pattern; a failure shows a fixed snackbar text.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showSnackbar("Please Enter Valid Email");
            return false;
        }
        return true;
    }
}
