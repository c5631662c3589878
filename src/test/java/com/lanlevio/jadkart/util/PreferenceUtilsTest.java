package com.lanlevio.jadkart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missingValuesReadAsEmptyZeroAndFalseAlsoAfterClear() {
        assertEquals("", PreferenceUtils.getString(context, "USERID"));
        assertEquals(0, PreferenceUtils.getInt(context, "cart_count"));
        assertFalse(PreferenceUtils.getBoolean(context, "ISLOGIN"));

        PreferenceUtils.putString(context, "USERID", "7");
        PreferenceUtils.putInt(context, "cart_count", 3);
        PreferenceUtils.putBoolean(context, "ISLOGIN", true);
        PreferenceUtils.clear(context);

        assertEquals("", PreferenceUtils.getString(context, "USERID"));
        assertEquals(0, PreferenceUtils.getInt(context, "cart_count"));
        assertFalse(PreferenceUtils.getBoolean(context, "ISLOGIN"));
    }
}
