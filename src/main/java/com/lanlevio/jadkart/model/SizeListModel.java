/*
 * Plain entry pairing a name_size string with a selection flag. It carries no Gson annotations.
 */
package com.lanlevio.jadkart.model;

public class SizeListModel {

    private String name_size;
    /**
     * Public, and also reachable through setSelected, so either path changes the same flag. Starts
     * false under the no-argument constructor.
     */
    public boolean isSelected=false;

    public SizeListModel() {
    }

    public SizeListModel(String name_size, boolean isSelected) {
        this.name_size = name_size;
        this.isSelected = isSelected;
    }

    public String getName_size() {
        return name_size;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setName_size(String name_size) {
        this.name_size = name_size;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
