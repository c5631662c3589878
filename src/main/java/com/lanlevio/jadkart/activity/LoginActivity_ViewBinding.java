/*
 * Assigns LoginActivity's mobile, password and login-button fields by view id when
 * ButterKnife.bind runs. A missing id or a wrong view type throws at that point and names the
 * field.
 */
package com.lanlevio.jadkart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.jadkart.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    }

    /**
     * Holds no references, so unbinding has nothing to clear.
     */
    @Override
    public void unbind() {
    }
}
