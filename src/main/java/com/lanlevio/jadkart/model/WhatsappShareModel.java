/*
 * The fields are public and set directly by whoever builds the list; only packagename has a
 * getter.
 */
package com.lanlevio.jadkart.model;

/**
 * An installed chat app offered in the share sheet; built in code, not read from JSON.
 */
public class WhatsappShareModel {

    public int id;
    public String packagename;

    public String getPackagename() {
        return packagename;
    }

}
