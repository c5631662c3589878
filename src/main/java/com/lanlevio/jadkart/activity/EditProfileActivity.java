/*
 * Shows the signed-in user's profile in an editable form and sends the edited values back to the
 * server. onCreate binds the views and, when a network is available, starts two independent
 * requests: one for the profile, which fills the fields, and one for the state list, which fills
 * the spinner. Either reply can arrive first, so both try to point the spinner at the profile's
 * state. Whichever lands second makes the match, and until then the spinner falls back to position
 * 0. The save button posts the form with the chosen state name, and a successful save closes the
 * screen.
 */
package com.lanlevio.jadkart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.lanlevio.jadkart.R;
import com.lanlevio.jadkart.model.CommanModel;
import com.lanlevio.jadkart.model.StateModel;
import com.lanlevio.jadkart.model.StateResponceModel;
import com.lanlevio.jadkart.model.usermodel.UserModel;
import com.lanlevio.jadkart.model.usermodel.UserResponceModel;
import com.lanlevio.jadkart.util.Logger;
import com.lanlevio.jadkart.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class  EditProfileActivity extends BaseActivity {
    @BindView(R.id.edt_full_name)
    TextInputEditText edt_full_name;
    @BindView(R.id.edt_mobile)
    TextInputEditText edt_mobile;
    @BindView(R.id.edt_mobile_alternative)
    TextInputEditText edt_mobile_alternative;
    @BindView(R.id.edt_email)
    TextInputEditText edt_email;
    @BindView(R.id.edt_address)
    TextInputEditText edt_address;
    @BindView(R.id.edt_landmark)
    TextInputEditText edt_landmark;
    @BindView(R.id.edt_city)
    TextInputEditText edt_city;
    @BindView(R.id.edt_pincode)
    TextInputEditText edt_pincode;
    @BindView(R.id.edt_country)
    TextInputEditText edt_country;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.btn_save_profile)
    RelativeLayout btn_save_profile;
    /**
     * Id of the state whose name matches the spinner's current item, ignoring case. It keeps its
     * previous value when the chosen item, such as the "Select State" prompt, matches no state.
     */
    private String stateId;
    /**
     * Stays empty until the spinner reports a selection. Once the adapter is set, the spinner
     * shows the profile's state, or the "Select State" prompt at position 0 when it has none.
     */
    private String selectedState="";
    /**
     * Starts as an empty model so that loadStates can call getState on it before the profile reply
     * arrives. loadUserProfile replaces it with the server's data.
     */
    private UserModel userModel;
    /**
     * States in server order. The entry at index i of stateList appears in stateNames at i + 1,
     * because stateNames holds the prompt at position 0.
     */
    private ArrayList<StateModel> stateList;
    private ArrayList<String> stateNames;
    private ArrayAdapter stateAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        userModel=new UserModel();
        getSupportActionBar().setTitle("Edit Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        stateNames = new ArrayList<String>();
        stateList = new ArrayList<StateModel>();
        // The two requests are checked and started separately, and neither waits for the other.
        // With no network neither runs, leaving the form empty and the spinner without an adapter.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadUserProfile();
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadStates();
        }
        // The network is checked again on each click. With none, the click does nothing, not even
        // a message.
        btn_save_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(EditProfileActivity.this)) {
                    saveProfile();
                }
            }
        });



    }

    /**
     * Fetches the state list, builds the spinner adapter from it and attaches the listener that
     * tracks the chosen state. It is called once from onCreate. Each call prepends another prompt
     * to stateNames, so a second run would leave duplicates in the list.
     */
    private void loadStates() {
        helper.show();
        apiService.getStates().enqueue(new Callback<StateResponceModel>() {
            @Override
            public void onResponse(Call<StateResponceModel> call, Response<StateResponceModel> response) {
                StateResponceModel model = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (model.getCode() == 200) {
                            // The prompt goes in first so that position 0 is a neutral choice,
                            // with state names following at positions 1 onward.
                            stateNames.add(0, "Select State");
                            // The cast expects getData to return an ArrayList. Any other list type
                            // throws ClassCastException, which lands in the catch below.
                            stateList = (ArrayList<StateModel>) model.getData();
                            Logger.debug("STATE"+stateList.size());
                            for (int i = 0; i < stateList.size(); i++) {
                                stateNames.add(stateList.get(i).getName());
                            }
                            stateAdapter = new ArrayAdapter<String>(EditProfileActivity.this, android.R.layout.simple_spinner_item, stateNames);
                            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(stateAdapter);
                            // indexOf gives -1 when the profile has no state yet or its name is
                            // not in the list, and Math.max turns that into 0, the prompt. For
                            // example, a state at index 4 of stateList sits at 5 here and gets
                            // selected. This match is exact and case-sensitive, unlike the
                            // listener below.
                            spinner.setSelection(Math.max(0, stateNames.indexOf(userModel.getState())));
                            // The listener is attached after setSelection, but the spinner reports
                            // its selection after layout. So selectedState and stateId are filled
                            // from the preselected item as well as from the user's picks.
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                                    // Reads the label, not the StateModel. Position 0 therefore
                                    // yields the prompt text, which then becomes the state that
                                    // saveProfile sends.
                                    selectedState = parent.getItemAtPosition(i).toString();
                                    for (int j = 0; j < stateList.size(); j++) {
                                        // Linear search by name, ignoring case. The first state
                                        // with an equal name wins, and break stops the loop there.
                                        if (selectedState.equalsIgnoreCase(stateList.get(j).getName())) {
                                            stateId = stateList.get(j).getId();
                                            break;
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                        }
                    } else {
                        // Only reached for a non-2xx HTTP status, which has no body; a 2xx reply
                        // whose code is not 200 shows nothing.
                        showMessage(response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("Error" + e.getMessage());
                    showMessage(model.getMessage());
                }

            }

            @Override
            public void onFailure(Call<StateResponceModel> call, Throwable t) {
                helper.dismiss();
                showMessage(getResources().getString(R.string.error));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen
        // without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts the form to updateProfile, with the authorization header taken from string resources.
     * edt_mobile is never read, so the primary number cannot change through this screen. The state
     * is sent by name from selectedState, not as stateId.
     */
    private void saveProfile() {
        helper.show();
        Map<String, String> map = new HashMap<>();
        map.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> body = new HashMap<>();
        body.put("user_id", com.lanlevio.jadkart.util.PreferenceUtils.getString(getApplicationContext(), "USERID"));
        // Name, email and alternative mobile are trimmed. Address, zip code, country, landmark and
        // city are sent exactly as typed, spaces included.
        body.put("fullname", edt_full_name.getText().toString().trim());
        body.put("email", edt_email.getText().toString().trim());
        body.put("cmobile_secondary",edt_mobile_alternative.getText().toString().trim());
        body.put("address", edt_address.getText().toString());
        body.put("zipcode", edt_pincode.getText().toString());
        body.put("state", selectedState);
        body.put("country", edt_country.getText().toString());
        body.put("landmark_1", edt_landmark.getText().toString());
        body.put("city", edt_city.getText().toString());
        // Logs every key and value of the body, including the user id, before the call is made.
        for (String name : body.keySet()) {
            Logger.debug("Map=key" + name + "==" + body.get(name));
        }
        apiService.updateProfile(map, body).enqueue(new Callback<CommanModel>() {
            @Override
            public void onResponse(Call<CommanModel> call, Response<CommanModel> response) {
                helper.dismiss();
                CommanModel commanModel = response.body();
                try {
                    // The activity finishes straight after showing the success message; a refusal
                    // (code other than 200) keeps the form open with the server's message.
                    if (response.isSuccessful()) {
                        showSnackbar(commanModel.getMessage());
                        if (commanModel.getCode() == 200) {
                            finish();
                        }
                    }else {
                        showMessage(response.message());
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                    com.lanlevio.jadkart.util.PreferenceUtils.showToast(getApplicationContext(), commanModel.getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommanModel> call, Throwable t) {
                helper.dismiss();
                Logger.error("Error"+t.getMessage());
                showMessage(getString(R.string.error));

            }
        });
    }
    /**
     * Requests the stored user's profile and hands the reply's data to populateFields. The user id
     * comes from preferences under "USERID", the same key that saveProfile sends.
     */
    private void loadUserProfile() {
        helper.show();
        Map<String, String> map = new HashMap<>();
        map.put(getResources().getString(R.string.autorization), getResources().getString(R.string.api_header));
        Map<String, String> body = new HashMap<>();
        body.put("user_id", com.lanlevio.jadkart.util.PreferenceUtils.getString(this, "USERID"));
        for (String name : body.keySet()) {
            Logger.debug("Map=key" + name + ":" + body.get(name));
        }
        apiService.getUserProfile(map, body).enqueue(new Callback<UserResponceModel>() {
            @Override
            public void onResponse(Call<UserResponceModel> call, Response<UserResponceModel> response) {
                UserResponceModel model = response.body();
                helper.dismiss();
                try {
                    if (response.isSuccessful()) {
                         // Any 2xx reply replaces userModel without checking the body's code. A
                         // null body or null data throws inside the try, and the technical error
                         // message is shown instead.
                         userModel = model.getData();
                         populateFields();

                    } else {
                        showMessage(response.message());
                    }

                } catch (Exception e) {
                    showMessage(getString(R.string.technical_error));
                }

            }

            @Override
            public void onFailure(Call<UserResponceModel> call, Throwable t) {
                showMessage(getString(R.string.error));
                Logger.error("Error" + t.getMessage());
            }
        });
    }

    /**
     * Copies each non-empty profile value into its field. An empty or null value leaves the field
     * unchanged, so a blank value on the server does not erase text already in the form.
     */
    private void populateFields() {
        if(!TextUtils.isEmpty(userModel.getFullname())){
            edt_full_name.setText(userModel.getFullname());
        }
        // When a primary mobile exists, it is shown but disabled for editing.
        if(!TextUtils.isEmpty(userModel.getCmobile())){
            edt_mobile.setText(userModel.getCmobile());
            edt_mobile.setEnabled(false);
        }
        if(!TextUtils.isEmpty(userModel.getCmobileSecondary())){
            edt_mobile_alternative.setText(userModel.getCmobileSecondary());
        }
        if(!TextUtils.isEmpty(userModel.getEmail())){
            edt_email.setText(userModel.getEmail());
        }
        if(!TextUtils.isEmpty(userModel.getAddress1())){
            edt_address.setText(userModel.getAddress1());
        }
        if(!TextUtils.isEmpty(userModel.getLandmark1())){
            edt_landmark.setText(userModel.getLandmark1());
        }
        if(!TextUtils.isEmpty(userModel.getCity())){
            edt_city.setText(userModel.getCity());
        }
        if(!TextUtils.isEmpty(userModel.getZipcode())){
            edt_pincode.setText(userModel.getZipcode());
        }
        if(!TextUtils.isEmpty(userModel.getCountry())){
            edt_country.setText(userModel.getCountry());
        }
        // If the states have not arrived yet, stateNames is empty, indexOf returns -1 and the
        // spinner stays at 0. loadStates repeats this lookup once the list is in.
        if(!TextUtils.isEmpty(userModel.getState())){
            spinner.setSelection(Math.max(0, stateNames.indexOf(userModel.getState())));
        }
    }
}
