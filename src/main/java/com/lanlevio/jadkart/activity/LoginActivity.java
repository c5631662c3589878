/*
 * Checks that the mobile and password fields are filled, posts them to the login endpoint and, on
 * code 200, copies the user's profile into preferences. It then sets RESULT_OK and finishes. The
 * loading dialog covers the request and is dismissed on every outcome.
 */
package com.lanlevio.jadkart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.usermodel.UserModel;
import com.lanlevio.jadkart.model.usermodel.UserResponceModel;
import com.lanlevio.jadkart.util.NetworkUtils;
import com.lanlevio.jadkart.util.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a user in with mobile number and password. Screens that need a login start it for a result
 * and continue on RESULT_OK; as the root of its task (after logout) it opens MainActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.btn_login)
    Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click on another view, or with no network available, falls through without sending a
        // request.
        if (view == btn_login && NetworkUtils.isNetworkAvailable(this)) {
            // The two checks short-circuit in order, so only the first empty field's snackbar
            // shows.
            if (validateNotEmpty(edt_mobile.getText().toString(), "Please Enter Mobile Number")
                    && validateNotEmpty(edt_password.getText().toString(), "Please Enter Password")) {
                // The mobile number is trimmed, but the password is sent exactly as typed, spaces
                // included.
                login(edt_mobile.getText().toString().trim(), edt_password.getText().toString());
            }
        }
    }

    private void login(String mobile, String password) {
        helper.show();
        Map<String, String> headers = new HashMap<>();
        // Both the header's key and its value come from string resources.
        headers.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> params = new HashMap<>();
        // The server's field for the mobile number is "username".
        params.put("username", mobile);
        params.put("password", password);

        apiService.login(headers, params).enqueue(new Callback<UserResponceModel>() {
            @Override
            public void onResponse(Call<UserResponceModel> call, Response<UserResponceModel> response) {
                helper.dismiss();
                UserResponceModel responce = response.body();
                // With no body (a non-2xx status or an unreadable reply), the HTTP status text is
                // shown instead.
                if (responce == null) {
                    showMessage(response.message());
                    return;
                }
                // The server reports failure through the JSON code, so an HTTP 200 reply carrying
                // any other code still stops here and stores nothing.
                if (responce.getCode() != 200) {
                    showMessage(responce.getMessage());
                    return;
                }
                // The same profile values MainActivity refreshes on resume, so the screen that
                // asked for the login prices and fills its forms for this user at once.
                UserModel user = responce.getData();
                PreferenceUtils.putBoolean(getApplicationContext(), "ISLOGIN", true);
                PreferenceUtils.putString(getApplicationContext(), "USERID", user.getId());
                PreferenceUtils.putString(getApplicationContext(), "USERNAME", user.getFullname());
                PreferenceUtils.putString(getApplicationContext(), "USERMOBILE", user.getUsername());
                PreferenceUtils.putString(getApplicationContext(), "USERTYPE", user.getUserType());
                PreferenceUtils.putString(getApplicationContext(), "USEREMAIL", user.getEmail());
                PreferenceUtils.putString(getApplicationContext(), "USERDISCOUNT", user.getUserDiscount());
                showMessage(responce.getMessage());
                // RESULT_OK must be set before finish, or the calling screen will not continue.
                setResult(RESULT_OK);
                if (isTaskRoot()) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onFailure(Call<UserResponceModel> call, Throwable t) {
                // On a network or decoding failure the dialog closes, the generic error shows and
                // no preferences are written.
                helper.dismiss();
                showMessage(getString(R.string.error));
            }
        });
    }
}
